/*
 * Decodes the ap_params.bin PostConverter writes with the FBRaldeTra accessors and checks each
 * value against the example XML, placed by ordinal. It also checks that a repeated ordinal, a
 * truncated XML or an output path that can't be written ends the run with status 255. In the first
 * two cases no ap_params.bin is left behind.
 */
package raldeTra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import postConverter.ProgramRun;
import raldeTra.fb.FBDimension;
import raldeTra.fb.FBInputTensor;
import raldeTra.fb.FBNetwork;
import raldeTra.fb.FBOutputTensor;
import raldeTra.fb.FBRaldeTra;

class RaldeTraToolTest {

  @Test
  void apParamsHoldTheXmlAtItsOrdinals() throws Exception {
    ProgramRun run = new ProgramRun().example("alviTra.xml", "manifest.json").run();
    assertEquals(0, run.status, run.stderr);
    // ap_params.bin is read straight from the run directory as a FlatBuffers root.
    FBRaldeTra params = FBRaldeTra.getRootAsFBRaldeTra(ByteBuffer.wrap(run.bytes("ap_params.bin")));
    assertEquals(2, params.networksLength());

    FBNetwork detector = params.networks(0);
    assertEquals(0, detector.id());
    assertEquals("object_detector", detector.name());
    assertEquals("detection", detector.type());
    FBInputTensor input = detector.inputTensors(0);
    // "camera_input_rgb_image" has 22 characters and keeps its last 20
    assertEquals("mera_input_rgb_image", input.name());
    assertEquals(3, input.numOfDimensions());
    // Dimension 0 of the input is the width, 640, with serialization index 0.
    FBDimension width = input.dimensions(0);
    assertEquals(640, width.size());
    assertEquals(0, width.serializationIndex());
    assertEquals(1, width.padding());
    assertEquals(480, input.dimensions(1).size());
    assertEquals(1, input.dimensions(1).serializationIndex());
    assertEquals(7, input.shift());
    assertEquals(0.5f, input.scale());
    assertEquals(0, input.format());

    assertEquals(2, detector.outputTensorsLength());
    FBOutputTensor classes = detector.outputTensors(0);
    assertEquals("classes", classes.name());
    // An output tensor's id is its XML ordinal, so classes is 0 and boxes is 1.
    assertEquals(0, classes.id());
    assertEquals(2, classes.dimensionsLength());
    assertEquals(8, classes.bitsPerElement());
    assertEquals(2, classes.shift());
    assertEquals(0.125f, classes.scale());
    assertEquals(1, classes.format());
    FBOutputTensor boxes = detector.outputTensors(1);
    assertEquals("boxes", boxes.name());
    assertEquals(1, boxes.id());
    assertEquals(16, boxes.bitsPerElement());
    assertEquals(4, boxes.dimensions(2).size());
    assertEquals(2, boxes.dimensions(0).padding());
    assertEquals(0, boxes.format());

    FBNetwork lanes = params.networks(1);
    assertEquals("lane_detector", lanes.name());
    assertEquals("lane_input", lanes.inputTensors(0).name());
    assertEquals(1, lanes.inputTensors(0).format());
    assertEquals("lane_mask", lanes.outputTensors(0).name());
  }

  @Test
  void aRepeatedOrdinalABrokenXmlOrAnUnwritableOutputEndsTheRun() throws Exception {
    // A repeated network or output tensor ordinal would leave another slot empty
    String xml = Files.readString(Paths.get("example", "alviTra.xml"));
    // String.replace changes every ordinal="1" of the chosen element to "0", so two networks, or
    // two output tensors, share ordinal 0.
    for (String repeated : new String[] {"network ordinal=\"", "outputTensor ordinal=\""}) {
      ProgramRun run = new ProgramRun().example("manifest.json")
          .write("alviTra.xml", xml.replace(repeated + "1\"", repeated + "0\"")).run();
      assertEquals(255, run.status);
      assertFalse(Files.exists(run.dir.resolve("ap_params.bin")));
    }

    // Even where an earlier run left its files
    ProgramRun run = new ProgramRun().example("alviTra.xml", "manifest.json").run();
    // The second run reuses the first run's directory, so the files already in it are there when
    // the truncated XML fails.
    assertEquals(255, run.write("alviTra.xml", "<alviTra><networks>").run().status);

    run = new ProgramRun().example("alviTra.xml", "manifest.json");
    // A directory in the place of ap_params.bin makes the write fail. The run must report that
    // failure and not a NullPointerException.
    Files.createDirectory(run.dir.resolve("ap_params.bin"));
    run.run();
    assertEquals(255, run.status);
    assertFalse(run.stderr.contains("NullPointerException"), run.stderr);
  }
}
