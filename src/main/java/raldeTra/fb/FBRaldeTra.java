/*
 * Root table of ap_params.bin. A reader gets the root from the buffer's leading offset, then walks
 * the networks vector to FBNetwork tables. A writer builds every network, then the vector, and
 * only then this table.
 */
package raldeTra.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root table of the AP params, with one field in slot 0: networks, a vector of FBNetwork ordered
 * by network ordinal.
 */
public final class FBRaldeTra extends Table {
  public static FBRaldeTra getRootAsFBRaldeTra(ByteBuffer _bb) { return getRootAsFBRaldeTra(_bb, new FBRaldeTra()); }
  public static FBRaldeTra getRootAsFBRaldeTra(ByteBuffer _bb, FBRaldeTra obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public FBRaldeTra __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public FBNetwork networks(int j) { return networks(new FBNetwork(), j); }
  /**
   * Follows the 4-byte offset at slot j of the vector. j must be below networksLength(), and the
   * method returns null when no networks vector was written.
   */
  public FBNetwork networks(FBNetwork obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int networksLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  /**
   * networksOffset must come from createNetworksVector, called before startObject, because a
   * vector can't be built while a table is open.
   */
  public static int createFBRaldeTra(FlatBufferBuilder builder,
      int networksOffset) {
    builder.startObject(1);
    FBRaldeTra.addNetworks(builder, networksOffset);
    return FBRaldeTra.endFBRaldeTra(builder);
  }

  public static void startFBRaldeTra(FlatBufferBuilder builder) { builder.startObject(1); }
  /**
   * A zero offset equals the default, so it leaves the field out and networksLength() reads 0.
   */
  public static void addNetworks(FlatBufferBuilder builder, int networksOffset) { builder.addOffset(0, networksOffset, 0); }
  /**
   * Offsets are pushed last to first because the builder writes backwards, so data[0] ends up at
   * index 0.
   */
  public static int createNetworksVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endFBRaldeTra(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
