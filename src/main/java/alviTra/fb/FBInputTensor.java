/*
 * Describes one input tensor as a FlatBuffers table with ten slots: scalar fields, a name string
 * and a vector of FBDimension tables. Reading starts from getRootAsFBInputTensor or __assign and
 * resolves each field through the vtable, which gives 0 or null when the field is absent. The name
 * string and dimensions vector must be built before the table is started, because the builder
 * rejects nested construction while a table is open. Their offsets then go to createFBInputTensor,
 * or to addName and addDimensions between startFBInputTensor and endFBInputTensor.
 */
package alviTra.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FBInputTensor extends Table {
	  public static FBInputTensor getRootAsFBInputTensor(ByteBuffer _bb) { return getRootAsFBInputTensor(_bb, new FBInputTensor()); }
	  public static FBInputTensor getRootAsFBInputTensor(ByteBuffer _bb, FBInputTensor obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
	  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
	  public FBInputTensor __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

	  public int id() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) & 0xFF : 0; }
	  /**
	   * __string follows the stored offset to a length-prefixed UTF-8 string and decodes it. The
	   * result is null when no name was written.
	   */
	  public String name() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
	  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
	  public ByteBuffer nameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
	  public int numOfDimensions() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) & 0xFF : 0; }
	  public FBDimension dimensions(int j) { return dimensions(new FBDimension(), j); }
	  /**
	   * __vector(o) gives the first element, and each element is a 4-byte offset, so element j
	   * sits at j * 4. __indirect follows that offset to the dimension table, and obj is repointed
	   * at it. j must stay below dimensionsLength().
	   */
	  public FBDimension dimensions(FBDimension obj, int j) { int o = __offset(10); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
	  public int dimensionsLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
	  /**
	   * Stored as a 32-bit int. Masking with 0xFFFFFFFFL reads it back unsigned, so a written
	   * 3000000000 returns 3000000000 rather than a negative value.
	   */
	  public long l2MemoryOffset() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
	  public int bitsPerElement() { int o = __offset(14); return o != 0 ? bb.get(o + bb_pos) & 0xFF : 0; }
	  public int shift() { int o = __offset(16); return o != 0 ? bb.getShort(o + bb_pos) & 0xFFFF : 0; }
	  public float scale() { int o = __offset(18); return o != 0 ? bb.getFloat(o + bb_pos) : 0; }
	  public int format() { int o = __offset(20); return o != 0 ? bb.get(o + bb_pos) & 0xFF : 0; }
	  public int persistency() { int o = __offset(22); return o != 0 ? bb.get(o + bb_pos) & 0xFF : 0; }

	  public static int createFBInputTensor(FlatBufferBuilder builder,
	      int id,
	      int nameOffset,
	      int numOfDimensions,
	      int dimensionsOffset,
	      long l2MemoryOffset,
	      int bitsPerElement,
	      int shift,
	      float scale,
	      int format,
	      int persistency) {
	    builder.startObject(10);
	    // Fields go in from widest to narrowest so the table packs without alignment gaps: first
	    // the 4-byte scale, offset and references, then the 2-byte shift, then the bytes.
	    FBInputTensor.addScale(builder, scale);
	    FBInputTensor.addL2MemoryOffset(builder, l2MemoryOffset);
	    FBInputTensor.addDimensions(builder, dimensionsOffset);
	    FBInputTensor.addName(builder, nameOffset);
	    FBInputTensor.addShift(builder, shift);
	    FBInputTensor.addPersistency(builder, persistency);
	    FBInputTensor.addFormat(builder, format);
	    FBInputTensor.addBitsPerElement(builder, bitsPerElement);
	    FBInputTensor.addNumOfDimensions(builder, numOfDimensions);
	    FBInputTensor.addId(builder, id);
	    return FBInputTensor.endFBInputTensor(builder);
	  }

	  public static void startFBInputTensor(FlatBufferBuilder builder) { builder.startObject(10); }
	  public static void addId(FlatBufferBuilder builder, int id) { builder.addByte(0, (byte)id, 0); }
	  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(1, nameOffset, 0); }
	  public static void addNumOfDimensions(FlatBufferBuilder builder, int numOfDimensions) { builder.addByte(2, (byte)numOfDimensions, 0); }
	  public static void addDimensions(FlatBufferBuilder builder, int dimensionsOffset) { builder.addOffset(3, dimensionsOffset, 0); }
	  /**
	   * The builder fills its buffer from the end backwards, so offsets are added from the last
	   * index down. This way data[0] ends up as element 0.
	   */
	  public static int createDimensionsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
	  public static void startDimensionsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
	  public static void addL2MemoryOffset(FlatBufferBuilder builder, long l2MemoryOffset) { builder.addInt(4, (int)l2MemoryOffset, 0); }
	  public static void addBitsPerElement(FlatBufferBuilder builder, int bitsPerElement) { builder.addByte(5, (byte)bitsPerElement, 0); }
	  public static void addShift(FlatBufferBuilder builder, int shift) { builder.addShort(6, (short)shift, 0); }
	  public static void addScale(FlatBufferBuilder builder, float scale) { builder.addFloat(7, scale, 0.0); }
	  public static void addFormat(FlatBufferBuilder builder, int format) { builder.addByte(8, (byte)format, 0); }
	  public static void addPersistency(FlatBufferBuilder builder, int persistency) { builder.addByte(9, (byte)persistency, 0); }
	  public static int endFBInputTensor(FlatBufferBuilder builder) {
	    return builder.endObject();
	  }
}
