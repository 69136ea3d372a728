/*
 * Holds four unsigned 32-bit memory sizes in a FlatBuffers table: total, reserved, network runtime
 * and coefficients. Readers wrap a buffer with getRootAsFBL2Memory or __assign, and each getter
 * reads its vtable slot. Writers call createFBL2Memory, or startFBL2Memory, the add methods and
 * endFBL2Memory in that order on one builder.
 */
package alviTra.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FBL2Memory extends Table {
	  public static FBL2Memory getRootAsFBL2Memory(ByteBuffer _bb) { return getRootAsFBL2Memory(_bb, new FBL2Memory()); }
	  public static FBL2Memory getRootAsFBL2Memory(ByteBuffer _bb, FBL2Memory obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
	  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
	  public FBL2Memory __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

	  /**
	   * A missing slot reads as 0. Otherwise the int is masked to unsigned, so values from 0 to
	   * 4294967295 come back as written.
	   */
	  public long totalSize() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
	  public long reservedMemorySize() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
	  public long networksRuntimeSize() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
	  public long coefficientsSize() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }

	  public static int createFBL2Memory(FlatBufferBuilder builder,
	      long totalSize,
	      long reservedMemorySize,
	      long networksRuntimeSize,
	      long coefficientsSize) {
	    builder.startObject(4);
	    FBL2Memory.addCoefficientsSize(builder, coefficientsSize);
	    FBL2Memory.addNetworksRuntimeSize(builder, networksRuntimeSize);
	    FBL2Memory.addReservedMemorySize(builder, reservedMemorySize);
	    FBL2Memory.addTotalSize(builder, totalSize);
	    return FBL2Memory.endFBL2Memory(builder);
	  }

	  public static void startFBL2Memory(FlatBufferBuilder builder) { builder.startObject(4); }
	  /**
	   * The cast keeps the low 32 bits: 3000000000 is stored as -1294967296 and read back as
	   * 3000000000, while anything above 4294967295 wraps. A value equal to the default 0 is not
	   * written, and readers see the same 0 either way.
	   */
	  public static void addTotalSize(FlatBufferBuilder builder, long totalSize) { builder.addInt(0, (int)totalSize, 0); }
	  public static void addReservedMemorySize(FlatBufferBuilder builder, long reservedMemorySize) { builder.addInt(1, (int)reservedMemorySize, 0); }
	  public static void addNetworksRuntimeSize(FlatBufferBuilder builder, long networksRuntimeSize) { builder.addInt(2, (int)networksRuntimeSize, 0); }
	  public static void addCoefficientsSize(FlatBufferBuilder builder, long coefficientsSize) { builder.addInt(3, (int)coefficientsSize, 0); }
	  public static int endFBL2Memory(FlatBufferBuilder builder) {
	    return builder.endObject();
	  }
}
