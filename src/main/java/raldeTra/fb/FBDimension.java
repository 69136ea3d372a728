/*
 * Reads and writes a FlatBuffers dimension table with four small unsigned fields: id, size,
 * serialization index and padding. Writers call createFBDimension while no other table is open;
 * readers wrap a ByteBuffer position and look up each field through the table's vtable.
 */
package raldeTra.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FBDimension extends Table {
  public static FBDimension getRootAsFBDimension(ByteBuffer _bb) { return getRootAsFBDimension(_bb, new FBDimension()); }
  /**
   * Reads the little-endian root offset at the buffer's position and adds that position to locate
   * the table.
   */
  public static FBDimension getRootAsFBDimension(ByteBuffer _bb, FBDimension obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public FBDimension __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot n's vtable entry sits at 4 + 2n, so id uses 4 and padding uses 10. A missing entry yields
   * 0, and masking returns bytes as unsigned, so a stored 0xFF reads as 255.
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
    FBDimension.addSize(builder, size);
    FBDimension.addPadding(builder, padding);
    FBDimension.addSerializationIndex(builder, serializationIndex);
    FBDimension.addId(builder, id);
    return FBDimension.endFBDimension(builder);
  }

  public static void startFBDimension(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addId(FlatBufferBuilder builder, int id) { builder.addByte(0, (byte)id, 0); }
  /**
   * Fields equal to the default 0 are not written; the reader's missing-field case returns that
   * same 0. The cast keeps the low 16 bits, so a size of 70000 comes back as 4464.
   */
  public static void addSize(FlatBufferBuilder builder, int size) { builder.addShort(1, (short)size, 0); }
  public static void addSerializationIndex(FlatBufferBuilder builder, int serializationIndex) { builder.addByte(2, (byte)serializationIndex, 0); }
  public static void addPadding(FlatBufferBuilder builder, int padding) { builder.addByte(3, (byte)padding, 0); }
  public static int endFBDimension(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
