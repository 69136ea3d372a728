/*
 * Runs PostConverter end to end as a separate process. The seven arguments are: XML file, network
 * ID, network type, major version, minor version, packer manifest and input format JSON. The tests
 * cover one run with all arguments given, one with every argument empty, and inputs that are
 * missing or refused.
 */
package postConverter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alviTra.fb.FBAlviTra;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class PostConverterTest {

  @Test
  void convertsTheExampleAsTheReadmeRunsIt() throws Exception {
    ProgramRun run = new ProgramRun().example("alviTra.xml", "manifest.json", "input_format.json")
        .run("alviTra.xml", "000123", "1", "01", "00", "manifest.json", "input_format.json");

    assertEquals(0, run.status, run.stderr);
    String info = run.read("network_info.txt");
    // apParamSize must equal the byte length of the ap_params.bin written in the same run.
    assertTrue(info.startsWith("version=020400\r\nnetworkID=000123\r\nnetworkType=1\r\napParamSize="
        + run.bytes("ap_params.bin").length + "\r\nnetworkNum=2\r\n"), info);
    assertEquals("BGR", run.networkInfo(0).get("inputTensorFormat"));
    assertEquals("Y", run.networkInfo(1).get("inputTensorFormat"));
    assertEquals(2, FBAlviTra.getRootAsFBAlviTra(ByteBuffer.wrap(run.bytes("dnn_params.bin"))).networksLength());
    JsonObject deploy = JsonParser.parseString(run.read("deployManifest.json")).getAsJsonObject();
    assertEquals(run.bytes("dnn_params.bin").length, deploy.getAsJsonObject("alviTra").get("Size").getAsLong());
    // The example manifest gives the leading 007000, followed by network ID 000123, major 01 and
    // minor 00.
    assertEquals("0070000001230100", deploy.get("DnnModelVersion").getAsString());
  }

  @Test
  void emptyArgumentsTakeTheDefaults() throws Exception {
    // Empty strings select the defaults: network ID 000000, network type 0, major 01 and minor 00,
    // as the DnnModelVersion below shows.
    ProgramRun run = new ProgramRun().example("alviTra.xml", "manifest.json").run("", "", "", "", "", "", "");

    assertEquals(0, run.status, run.stderr);
    assertTrue(run.read("network_info.txt").contains("networkID=000000\r\nnetworkType=0\r\n"));
    // No input format file: RGB from the three channels of network 0's input
    assertEquals("RGB", run.networkInfo(0).get("inputTensorFormat"));
    JsonObject deploy = JsonParser.parseString(run.read("deployManifest.json")).getAsJsonObject();
    assertEquals("0070000000000100", deploy.get("DnnModelVersion").getAsString());
  }

  @Test
  void aMissingOrRejectedInputEndsWithStatus255() throws Exception {
    ProgramRun run = new ProgramRun().example("manifest.json").run("absent.xml");
    assertEquals(255, run.status);
    assertTrue(run.stderr.contains("absent.xml: File doesnot exist!!"), run.stderr);

    // The sixth argument is the manifest, and a missing one is reported the same way as a missing
    // XML.
    run = new ProgramRun().example("alviTra.xml").run("", "", "", "", "", "absent.json");
    assertEquals(255, run.status);
    assertTrue(run.stderr.contains("absent.json: File doesnot exist!!"), run.stderr);

    run = new ProgramRun().example("alviTra.xml", "manifest.json").run("", "", "", "", "", "", "absent_format.json");
    assertEquals(255, run.status);
    assertTrue(run.stderr.contains("absent_format.json: File doesnot exist!!"), run.stderr);
    // The format file is checked before any params are written.
    assertFalse(Files.exists(run.dir.resolve("dnn_params.bin")));

    // A DOCTYPE is refused, so no params are written
    String xml = Files.readString(Paths.get("example", "alviTra.xml"));
    run = new ProgramRun().example("manifest.json")
        .write("alviTra.xml", xml.replace("<alviTra>", "<!DOCTYPE alviTra []>\n<alviTra>")).run();
    assertEquals(255, run.status);
    assertFalse(Files.exists(run.dir.resolve("dnn_params.bin")));
    assertTrue(run.stderr.contains("DOCTYPE is disallowed"), run.stderr);
  }
}
