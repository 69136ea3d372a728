/*
 * Reads and writes one output-tensor table inside a FlatBuffers buffer. Each reader asks the
 * table's vtable for the field's offset and falls back to a default (0, or null for name and a
 * dimensions element) when the field was not stored. The static writers must run between
 * startObject and endObject on one FlatBufferBuilder. The name string and the dimensions vector
 * must already be built when the table starts, because the builder can't nest objects.
 */
package raldeTra.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * This is a table with eight fields in slots 0..7: id, name, numOfDimensions, dimensions,
 * bitsPerElement, shift, scale and format.
 */
public final class FBOutputTensor extends Table {
  public static FBOutputTensor getRootAsFBOutputTensor(ByteBuffer _bb) { return getRootAsFBOutputTensor(_bb, new FBOutputTensor()); }
  /**
   * The first int at the buffer's position is the root table's offset from that position. Calling
   * this also switches the caller's buffer to little-endian order.
   */
  public static FBOutputTensor getRootAsFBOutputTensor(ByteBuffer _bb, FBOutputTensor obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * The vtable sits before the table, at bb_pos minus the signed int stored at bb_pos. Its first
   * short is its size, which __offset uses to treat slots past its end as absent.
   */
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public FBOutputTensor __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot n has vtable entry 4 + 2n, so id (slot 0) is 4 and format (slot 7) is 18. Byte fields are
   * masked with 0xFF, so they read back unsigned, 0..255.
   */
  public int id() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) & 0xFF : 0; }
  public String name() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public int numOfDimensions() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) & 0xFF : 0; }
  public FBDimension dimensions(int j) { return dimensions(new FBDimension(), j); }
  /**
   * Element j is a 4-byte offset at __vector(o) + j * 4, and __indirect follows it to the
   * FBDimension table. j must be below dimensionsLength(). Passing obj reuses one accessor instead
   * of allocating one per element.
   */
  public FBDimension dimensions(FBDimension obj, int j) { int o = __offset(10); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int dimensionsLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  public int bitsPerElement() { int o = __offset(12); return o != 0 ? bb.get(o + bb_pos) & 0xFF : 0; }
  /**
   * addShift stores a short, and the 0xFFFF mask reads it back as 0..65535. For example, a shift
   * of -1 written here reads back as 65535.
   */
  public int shift() { int o = __offset(14); return o != 0 ? bb.getShort(o + bb_pos) & 0xFFFF : 0; }
  public float scale() { int o = __offset(16); return o != 0 ? bb.getFloat(o + bb_pos) : 0; }
  public int format() { int o = __offset(18); return o != 0 ? bb.get(o + bb_pos) & 0xFF : 0; }

  public static int createFBOutputTensor(FlatBufferBuilder builder,
      int id,
      int nameOffset,
      int numOfDimensions,
      int dimensionsOffset,
      int bitsPerElement,
      int shift,
      float scale,
      int format) {
    // The 4-byte fields go first, then the short, then the bytes.
    builder.startObject(8);
    // The order of add calls changes only the layout in the buffer, not the slot a field is read
    // from.
    FBOutputTensor.addScale(builder, scale);
    FBOutputTensor.addDimensions(builder, dimensionsOffset);
    FBOutputTensor.addName(builder, nameOffset);
    FBOutputTensor.addShift(builder, shift);
    FBOutputTensor.addFormat(builder, format);
    FBOutputTensor.addBitsPerElement(builder, bitsPerElement);
    FBOutputTensor.addNumOfDimensions(builder, numOfDimensions);
    FBOutputTensor.addId(builder, id);
    // Returns the table's offset in the builder, to pass into a parent's vector such as
    // FBRaldeTra's networks.
    return FBOutputTensor.endFBOutputTensor(builder);
  }

  public static void startFBOutputTensor(FlatBufferBuilder builder) { builder.startObject(8); }
  /**
   * A value equal to the given default, 0, is left out of the buffer unless the builder forces
   * defaults. It still reads back as 0 through id()'s fallback.
   */
  public static void addId(FlatBufferBuilder builder, int id) { builder.addByte(0, (byte)id, 0); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(1, nameOffset, 0); }
  public static void addNumOfDimensions(FlatBufferBuilder builder, int numOfDimensions) { builder.addByte(2, (byte)numOfDimensions, 0); }
  public static void addDimensions(FlatBufferBuilder builder, int dimensionsOffset) { builder.addOffset(3, dimensionsOffset, 0); }
  /**
   * data holds offsets of FBDimension tables that were already ended. The builder writes
   * backwards, so pushing from the last element down leaves data[0] at index 0.
   */
  public static int createDimensionsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void addBitsPerElement(FlatBufferBuilder builder, int bitsPerElement) { builder.addByte(4, (byte)bitsPerElement, 0); }
  public static void addShift(FlatBufferBuilder builder, int shift) { builder.addShort(5, (short)shift, 0); }
  /**
   * A scale of 0.0f is left out and reads back as 0 through scale().
   */
  public static void addScale(FlatBufferBuilder builder, float scale) { builder.addFloat(6, scale, 0.0f); }
  public static void addFormat(FlatBufferBuilder builder, int format) { builder.addByte(7, (byte)format, 0); }
  public static int endFBOutputTensor(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
