/*
 * Checks the per-network register values PostConverter writes to network_info.txt. They are read
 * through ProgramRun.networkInfo by network ordinal. The input format comes either from the
 * channel count of the input tensor or from a JSON file given as the seventh argument. Invalid
 * JSON, an ordinal out of range, a count mismatch or a second input tensor must end the run with
 * status 255 and a message.
 */
package ixdetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.jupiter.api.Test;

import postConverter.ProgramRun;

class IxdeTorTest {

  /** A network whose input is width x height x channels; its one output is 2 x 3, 8 bits. */
  private static String network(int ordinal, int width, int height, int channels, String format) {
    // Dimension 0 holds the height and dimension 1 the width, with serializationOrder 1 and 0. The
    // test below shows the width reported as 320 for network(0, 320, 240, ...).
    return "<network ordinal=\"" + ordinal + "\" name=\"n" + ordinal + "\" type=\"t\"><inputTensors>"
        + "<inputTensor ordinal=\"0\" name=\"in\" l2Offset=\"0\" numOfDimensions=\"3\" bitsPerElement=\"8\" shift=\"0\""
        + " scale=\"1.0\" format=\"" + format + "\" persistency=\"0\"><dimensions>"
        + "<dimension ordinal=\"0\" size=\"" + height + "\" serializationOrder=\"1\" padding=\"0\"/>"
        + "<dimension ordinal=\"1\" size=\"" + width + "\" serializationOrder=\"0\" padding=\"0\"/>"
        + "<dimension ordinal=\"2\" size=\"" + channels + "\" serializationOrder=\"2\" padding=\"0\"/>"
        + "</dimensions></inputTensor></inputTensors><outputTensors>"
        + "<outputTensor ordinal=\"0\" name=\"out\" l2Offset=\"0\" numOfDimensions=\"2\" bitsPerElement=\"8\" shift=\"0\""
        + " scale=\"1.0\" format=\"unsigned\"><dimensions>"
        + "<dimension ordinal=\"0\" size=\"2\" serializationOrder=\"0\" padding=\"0\"/>"
        + "<dimension ordinal=\"1\" size=\"3\" serializationOrder=\"1\" padding=\"0\"/>"
        + "</dimensions></outputTensor></outputTensors></network>";
  }

  /**
   * An empty l2memory element is enough for network_info.txt, whose tests don't check the L2
   * sizes.
   */
  private static String xml(String... networks) {
    return "<alviTra><networks>" + String.join("", networks) + "</networks><l2memory/></alviTra>";
  }

  /**
   * The six empty strings take PostConverter's defaults, leaving only the input format file set.
   */
  private static ProgramRun withFormats(String json) throws Exception {
    return new ProgramRun().example("alviTra.xml", "manifest.json").write("formats.json", json)
        .run("", "", "", "", "", "", "formats.json");
  }

  @Test
  void withoutJsonTheFormatFollowsTheChannelCount() throws Exception {
    // The networks are written in ordinal order 2, 0, 1, so each lookup by ordinal also checks
    // that no value comes from the wrong network.
    ProgramRun run = new ProgramRun().example("manifest.json")
        .write("alviTra.xml", xml(network(2, 64, 32, 1, "signed"), network(0, 320, 240, 3, "unsigned"),
            network(1, 16, 8, 4, "signed")))
        .run();
    assertEquals(0, run.status, run.stderr);
    Map<String, String> rgb = run.networkInfo(0);
    assertEquals("320", rgb.get("inputTensorWidth"));
    assertEquals("240", rgb.get("inputTensorHeight"));
    // With no JSON, 3 channels give RGB, 4 give BayerRGB and 1 gives Y, as network 1 and network 2
    // show below.
    assertEquals("RGB", rgb.get("inputTensorFormat"));
    assertEquals("0x0400", rgb.get("inputTensorNorm_K00"));
    assertEquals("0x0000", rgb.get("inputTensorNorm_K03"));
    // This unsigned input gets yClip 0x00FF0000, while the signed Y network below gets 0x007F0180.
    assertEquals("0x00FF0000", rgb.get("yClip"));
    assertEquals("BayerRGB", run.networkInfo(1).get("inputTensorFormat"));
    assertEquals("16", run.networkInfo(1).get("inputTensorWidth"));
    assertEquals("Y", run.networkInfo(2).get("inputTensorFormat"));
    assertEquals("0x007F0180", run.networkInfo(2).get("yClip"));
    String info = run.read("network_info.txt");
    // Every line, the last included, ends in CRLF, and no bare LF appears anywhere.
    assertTrue(info.endsWith("\r\n"));
    assertFalse(info.replace("\r\n", "").contains("\n"));

    // The example: signed RGB input, and outputs listed out of ordinal order
    run = new ProgramRun().example("alviTra.xml", "manifest.json").run();
    Map<String, String> example = run.networkInfo(0);
    assertEquals("0x0400", example.get("inputTensorNorm_K00"));
    assertEquals("0x1800", example.get("inputTensorNorm_K03"));
    assertEquals("0x007F0180", example.get("yClip"));
    assertEquals("2", example.get("outputTensorNum"));
    // The suffixes 1 and 2 follow the output ordinals, not their order in the XML. Classes has 8
    // bits per element and so 1 byte; boxes has 16 bits and so 2 bytes.
    assertEquals("200", example.get("outputTensorDimSize1"));
    assertEquals("800", example.get("outputTensorDimSize2"));
    assertEquals("0", example.get("outputTensorPadding1"));
    assertEquals("160", example.get("outputTensorPadding2"));
    assertEquals("1", example.get("outputTensorBytesPerElement1"));
    assertEquals("2", example.get("outputTensorBytesPerElement2"));
  }

  @Test
  void jsonFormatsSetTheirOwnRegisters() throws Exception {
    ProgramRun run = withFormats("[{\"ordinal\": 0, \"format\": \"BGR\"}, {\"ordinal\": 1, \"format\": \"Y\"}]");
    assertEquals(0, run.status, run.stderr);
    Map<String, String> bgr = run.networkInfo(0);
    // BGR moves the 0x0400 gain RGB has at K00 to K02, and likewise from K22 to K20.
    assertEquals("0x0000", bgr.get("inputTensorNorm_K00"));
    assertEquals("0x0400", bgr.get("inputTensorNorm_K02"));
    assertEquals("0x0400", bgr.get("inputTensorNorm_K20"));
    assertEquals("0x0000", bgr.get("inputTensorNorm_K22"));
    // Network 1's input is unsigned: its Y scale and shift give the clip, not the RGB channels,
    // and network 0's signed shift is not carried over
    Map<String, String> y = run.networkInfo(1);
    assertEquals("0x00FF0000", y.get("yClip"));
    assertEquals("0x0000", y.get("inputTensorNorm_K03"));
    assertEquals("0x0020", y.get("inputTensorNorm_YGain"));
    assertEquals("0x0000", y.get("inputTensorNorm_YAdd"));

    run = withFormats("[{\"ordinal\": 0, \"format\": \"BayerRGB\"}, {\"ordinal\": 1, \"format\": \"RGB\"}]");
    assertEquals(0, run.status, run.stderr);
    Map<String, String> bayer = run.networkInfo(0);
    // BayerRGB fills four per-channel norm, shift and clip registers. An RGB network leaves CH3 at
    // 0x0000.
    for (int channel = 0; channel < 4; channel++) {
      assertEquals("0x0180", bayer.get("inputNorm_CH" + channel));
      assertEquals("0x00", bayer.get("inputNormShift_CH" + channel));
      assertEquals("0x007F0180", bayer.get("inputNormClip_CH" + channel));
    }
    assertEquals("0x0180", bayer.get("inputTensorNorm_YAdd"));
    assertEquals("0x0000", run.networkInfo(1).get("inputNorm_CH3"));
  }

  @Test
  void badJsonOrInputCountEndsWithItsMessage() throws Exception {
    // Each bad case exits with 255, the status of exit(-1), and names its cause on stderr.
    ProgramRun run = withFormats("[{\"ordinal\": 0, \"format\": \"YUV\"}, {\"ordinal\": 1, \"format\": \"Y\"}]");
    assertEquals(255, run.status);
    assertTrue(run.stderr.contains("Invalid input format! YUV"), run.stderr);

    run = withFormats("[{\"ordinal\": 0, \"format\": \"RGB\"}, {\"ordinal\": 3, \"format\": \"Y\"}]");
    assertEquals(255, run.status);
    assertTrue(run.stderr.contains("Invalid ordinal value! Valid range[0 ~ 2]"), run.stderr);

    // A JSON array missing its closing bracket fails, and no deploy manifest is written.
    run = withFormats("[{\"ordinal\": 0, \"format\": \"RGB\"}");
    assertEquals(255, run.status);
    assertFalse(Files.exists(run.dir.resolve("deployManifest.json")));

    // One format entry for the example's two networks fails the count check.
    run = withFormats("[{\"ordinal\": 0, \"format\": \"RGB\"}]");
    assertEquals(255, run.status);
    assertTrue(run.stderr.contains("Error InputNormalization array size(1) doesnot match num of networks(2)"), run.stderr);

    String xml = Files.readString(Paths.get("example", "alviTra.xml"));
    // Copies the example's input tensor as ordinal 1, so the network gets a second input tensor.
    String secondInput = xml.substring(xml.indexOf("<inputTensor "), xml.indexOf("</inputTensors>"))
        .replace("inputTensor ordinal=\"0\"", "inputTensor ordinal=\"1\"");
    run = new ProgramRun().example("manifest.json")
        .write("alviTra.xml", xml.replaceFirst("</inputTensors>", secondInput + "</inputTensors>")).run();
    assertEquals(255, run.status);
    assertTrue(run.stderr.contains("Invalid number of input Tensors. Only one input tensor is supported"), run.stderr);
  }
}
