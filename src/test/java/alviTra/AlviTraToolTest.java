/*
 * Runs PostConverter on the example XML and decodes the dnn_params.bin it writes with the
 * FBAlviTra accessors. Each asserted value is compared with the XML, including the L2 memory
 * sizes, and a second run checks what absent L2 sizes become.
 */
package alviTra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import alviTra.fb.FBAlviTra;
import alviTra.fb.FBInputTensor;
import alviTra.fb.FBL2Memory;
import alviTra.fb.FBNetwork;
import alviTra.fb.FBOutputTensor;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import postConverter.ProgramRun;

class AlviTraToolTest {

  /**
   * Fails the test with the child's stderr as the message when the run exits non-zero, so a
   * conversion error shows why.
   */
  private static FBAlviTra convert(ProgramRun run) throws Exception {
    run.run();
    assertEquals(0, run.status, run.stderr);
    return FBAlviTra.getRootAsFBAlviTra(ByteBuffer.wrap(run.bytes("dnn_params.bin")));
  }

  @Test
  void dnnParamsHoldEveryValueOfTheXml() throws Exception {
    FBAlviTra params = convert(new ProgramRun().example("alviTra.xml", "manifest.json"));
    assertEquals(2, params.networksLength());

    FBNetwork detector = params.networks(0);
    assertEquals(0, detector.id());
    assertEquals("object_detector", detector.name());
    assertEquals("detection", detector.type());
    FBInputTensor input = detector.inputTensors(0);
    assertEquals("camera_input_rgb_image", input.name());
    assertEquals(3, input.numOfDimensions());
    assertEquals(640, input.dimensions(0).size());
    assertEquals(1, input.dimensions(0).padding());
    assertEquals(2, input.dimensions(2).serializationIndex());
    assertEquals(0, input.l2MemoryOffset());
    assertEquals(8, input.bitsPerElement());
    assertEquals(7, input.shift());
    assertEquals(0.5f, input.scale());
    assertEquals(0, input.format());
    assertEquals(0, input.persistency());

    FBOutputTensor classes = detector.outputTensors(0);
    assertEquals("classes", classes.name());
    // Unlike ap_params.bin, the DNN params carry each tensor's L2 offset: 98304 for classes and
    // 131072 for boxes.
    assertEquals(98304, classes.l2MemoryOffset());
    assertEquals(2, classes.numOfDimensions());
    assertEquals(20, classes.dimensions(1).size());
    assertEquals(8, classes.bitsPerElement());
    assertEquals(2, classes.shift());
    assertEquals(0.125f, classes.scale());
    assertEquals(1, classes.format());
    FBOutputTensor boxes = detector.outputTensors(1);
    assertEquals("boxes", boxes.name());
    assertEquals(131072, boxes.l2MemoryOffset());
    assertEquals(16, boxes.bitsPerElement());

    FBNetwork lanes = params.networks(1);
    assertEquals(1, lanes.id());
    assertEquals("lane_detector", lanes.name());
    assertEquals(4096, lanes.inputTensors(0).l2MemoryOffset());
    // The lane network's input is the one persistent tensor with format 1 in the example.
    assertEquals(1, lanes.inputTensors(0).persistency());
    assertEquals(1, lanes.inputTensors(0).format());
    assertEquals(65536, lanes.outputTensors(0).l2MemoryOffset());

    FBL2Memory l2 = params.l2memory();
    assertEquals(1048576, l2.totalSize());
    assertEquals(65536, l2.reservedMemorySize());
    assertEquals(524288, l2.networksRuntimeSize());
    assertEquals(458752, l2.coefficientsSize());
  }

  @Test
  void absentL2MemorySizesAreWrittenAsZero() throws Exception {
    String xml = Files.readString(Paths.get("example", "alviTra.xml"))
        .replaceAll("<l2memory [^>]*>", "<l2memory coefficientsSize=\"4294967295\"/>");
    FBL2Memory l2 = convert(new ProgramRun().example("manifest.json").write("alviTra.xml", xml)).l2memory();
    assertEquals(0, l2.totalSize());
    assertEquals(0, l2.reservedMemorySize());
    assertEquals(0, l2.networksRuntimeSize());
    // Read as a long, the value comes back whole instead of as -1.
    assertEquals(4294967295L, l2.coefficientsSize());
  }
}
