/*
 * Reads and writes one dimension record as a FlatBuffers table of four small unsigned fields: id,
 * size, serialization index and padding. Readers wrap a buffer with getRootAsFBDimension or
 * __assign, and each accessor looks up its slot in the table's vtable. Writers call
 * createFBDimension, or startFBDimension, the add methods and endFBDimension in that order on one
 * builder.
 */
package alviTra.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FBDimension extends Table {
	  public static FBDimension getRootAsFBDimension(ByteBuffer _bb) { return getRootAsFBDimension(_bb, new FBDimension()); }
	  /**
	   * Switches the buffer to little-endian, then adds the 32-bit offset stored at the current
	   * position to that position to find where the table starts.
	   */
	  public static FBDimension getRootAsFBDimension(ByteBuffer _bb, FBDimension obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
	  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
	  public FBDimension __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

	  /**
	   * A vtable entry of 0 means the field was never written, so 0 is returned. The mask turns
	   * the signed byte into 0..255.
	   */
	  public int id() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) & 0xFF : 0; }
	  public int size() { int o = __offset(6); return o != 0 ? bb.getShort(o + bb_pos) & 0xFFFF : 0; }
	  public int serializationIndex() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) & 0xFF : 0; }
	  public int padding() { int o = __offset(10); return o != 0 ? bb.get(o + bb_pos) & 0xFF : 0; }

	  public static int createFBDimension(FlatBufferBuilder builder,
	      int id,
	      int size,
	      int serializationIndex,
	      int padding) {
	    builder.startObject(4);
	    // The two-byte size goes in before the one-byte fields so they pack without alignment
	    // gaps. Readers find each field through its slot, so this order does not affect them.
	    FBDimension.addSize(builder, size);
	    FBDimension.addPadding(builder, padding);
	    FBDimension.addSerializationIndex(builder, serializationIndex);
	    FBDimension.addId(builder, id);
	    return FBDimension.endFBDimension(builder);
	  }

	  public static void startFBDimension(FlatBufferBuilder builder) { builder.startObject(4); }
	  /**
	   * The cast keeps only the low 8 bits, so an id of 300 is read back as 44.
	   */
	  public static void addId(FlatBufferBuilder builder, int id) { builder.addByte(0, (byte)id, 0); }
	  public static void addSize(FlatBufferBuilder builder, int size) { builder.addShort(1, (short)size, 0); }
	  public static void addSerializationIndex(FlatBufferBuilder builder, int serializationIndex) { builder.addByte(2, (byte)serializationIndex, 0); }
	  public static void addPadding(FlatBufferBuilder builder, int padding) { builder.addByte(3, (byte)padding, 0); }
	  public static int endFBDimension(FlatBufferBuilder builder) {
	    return builder.endObject();
	  }
}
