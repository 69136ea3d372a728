/*
 * Reads and builds the root table of the params buffer. The reading side wraps a ByteBuffer and
 * finds each field through the table's vtable. The writing side takes the offsets of a networks
 * vector and an l2memory table already in the builder and joins them under one table.
 */
package alviTra.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root table of the DNN params with two fields: networks, a vector of FBNetwork ordered by network
 * ordinal, and l2memory, an FBL2Memory table.
 */
public final class FBAlviTra extends Table {
	  public static FBAlviTra getRootAsFBAlviTra(ByteBuffer _bb) { return getRootAsFBAlviTra(_bb, new FBAlviTra()); }
	  /**
	   * The 4 bytes at the buffer's position hold the root table's offset relative to that
	   * position. The buffer is switched to little-endian, the byte order FlatBuffers uses.
	   */
	  public static FBAlviTra getRootAsFBAlviTra(ByteBuffer _bb, FBAlviTra obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
	  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
	  public FBAlviTra __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

	  public FBNetwork networks(int j) { return networks(new FBNetwork(), j); }
	  /**
	   * Vtable byte offset 4 is field slot 0, and a missing field gives 0, so the method returns
	   * null. Element j is read 4*j bytes into the vector, and __indirect turns its relative
	   * offset into the network table's position.
	   */
	  public FBNetwork networks(FBNetwork obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
	  public int networksLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }
	  public FBL2Memory l2memory() { return l2memory(new FBL2Memory()); }
	  public FBL2Memory l2memory(FBL2Memory obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

	  public static int createFBAlviTra(FlatBufferBuilder builder,
	      int networksOffset,
	      int l2memoryOffset) {
	    builder.startObject(2);
	    FBAlviTra.addL2memory(builder, l2memoryOffset);
	    FBAlviTra.addNetworks(builder, networksOffset);
	    return FBAlviTra.endFBAlviTra(builder);
	  }

	  public static void startFBAlviTra(FlatBufferBuilder builder) { builder.startObject(2); }
	  public static void addNetworks(FlatBufferBuilder builder, int networksOffset) { builder.addOffset(0, networksOffset, 0); }
	  /**
	   * Elements are pushed from last to first because the builder writes back to front, so
	   * data[0] ends up as element 0.
	   */
	  public static int createNetworksVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
	  public static void addL2memory(FlatBufferBuilder builder, int l2memoryOffset) { builder.addOffset(1, l2memoryOffset, 0); }
	  public static int endFBAlviTra(FlatBufferBuilder builder) {
	    return builder.endObject();
	  }
}
