/*
 * Reads and builds one network table, which holds an id byte, name and type strings, and vectors
 * of input and output tensor tables. The readers look fields up at vtable offsets 4, 6, 8, 10 and
 * 12, which match slots 0 to 4 in the add methods. createFBNetwork runs the whole start, add and
 * end sequence in one call. The start, add and end methods can also be called one by one, but no
 * other object may be begun between start and end.
 */
package alviTra.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Flatbuffers table with five fields: id, name, type, inputTensors and outputTensors. The strings
 * and vectors must be built before the table is started.
 */
public final class FBNetwork extends Table {
	  public static FBNetwork getRootAsFBNetwork(ByteBuffer _bb) { return getRootAsFBNetwork(_bb, new FBNetwork()); }
	  public static FBNetwork getRootAsFBNetwork(ByteBuffer _bb, FBNetwork obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
	  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
	  public FBNetwork __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

	  /**
	   * The byte is read unsigned, so ids range from 0 to 255, and an absent id reads as 0.
	   */
	  public int id() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) & 0xFF : 0; }
	  public String name() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
	  public String type() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
	  public FBInputTensor inputTensors(int j) { return inputTensors(new FBInputTensor(), j); }
	  public FBInputTensor inputTensors(FBInputTensor obj, int j) { int o = __offset(10); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
	  public int inputTensorsLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
	  public FBOutputTensor outputTensors(int j) { return outputTensors(new FBOutputTensor(), j); }
	  public FBOutputTensor outputTensors(FBOutputTensor obj, int j) { int o = __offset(12); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
	  public int outputTensorsLength() { int o = __offset(12); return o != 0 ? __vector_len(o) : 0; }

	  public static int createFBNetwork(FlatBufferBuilder builder,
	      int id,
	      int nameOffset,
	      int typeOffset,
	      int inputTensorsOffset,
	      int outputTensorsOffset) {
	    // The 4-byte offsets go first, then the byte.
	    builder.startObject(5);
	    // Adding the larger fields before the smaller ones lets the builder pack them with little
	    // alignment padding.
	    FBNetwork.addOutputTensors(builder, outputTensorsOffset);
	    FBNetwork.addInputTensors(builder, inputTensorsOffset);
	    FBNetwork.addType(builder, typeOffset);
	    FBNetwork.addName(builder, nameOffset);
	    FBNetwork.addId(builder, id);
	    return FBNetwork.endFBNetwork(builder);
	  }

	  public static void startFBNetwork(FlatBufferBuilder builder) { builder.startObject(5); }
	  /**
	   * The cast keeps only the low 8 bits, so an id of 300 is stored and read back as 44. An id
	   * of 0 equals the default and is not written, and the reader's 0 default gives the same
	   * value.
	   */
	  public static void addId(FlatBufferBuilder builder, int id) { builder.addByte(0, (byte)id, 0); }
	  /**
	   * An offset of 0 equals the default, so the field is left out and name() returns null. The
	   * same holds for the other offset fields.
	   */
	  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(1, nameOffset, 0); }
	  public static void addType(FlatBufferBuilder builder, int typeOffset) { builder.addOffset(2, typeOffset, 0); }
	  public static void addInputTensors(FlatBufferBuilder builder, int inputTensorsOffset) { builder.addOffset(3, inputTensorsOffset, 0); }
	  /**
	   * Tensor offsets are pushed in reverse so that data[0] becomes element 0, and AlviTraTool's
	   * ordinal-indexed array then gives ordinal order.
	   */
	  public static int createInputTensorsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
	  public static void addOutputTensors(FlatBufferBuilder builder, int outputTensorsOffset) { builder.addOffset(4, outputTensorsOffset, 0); }
	  public static int createOutputTensorsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
	  public static int endFBNetwork(FlatBufferBuilder builder) {
	    return builder.endObject();
	  }
}
