/*
 * Checks the deploy manifest PostConverter builds from a packer manifest. The manifest's file
 * entries are copied unchanged, except xml, xmlSchema and Versions. Entries for the written params
 * and network info files carry their real size and MD5. The version fields come from the arguments
 * and the manifest. A manifest that can't be parsed, or a deploy manifest that can't be written,
 * ends the run with status 255.
 */
package packer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import postConverter.ProgramRun;

class PackerTest {

  /**
   * Computes the size and the uppercase hex MD5 from the file the run wrote, so the entry must
   * describe the actual bytes on disk.
   */
  private static void assertEntry(JsonObject deploy, String key, String loadAddr, String file, String version, ProgramRun run)
      throws Exception {
    JsonObject entry = deploy.getAsJsonObject(key);
    byte[] bytes = run.bytes(file);
    assertEquals(loadAddr, entry.get("LoadAddr").getAsString());
    assertEquals(file, entry.get("File").getAsString());
    assertEquals(bytes.length, entry.get("Size").getAsLong());
    assertEquals(HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(bytes)),
        entry.get("md5").getAsString());
    assertEquals(version, entry.get("Version").getAsString());
  }

  @Test
  void deployManifestCarriesTheManifestAndTheWrittenFiles() throws Exception {
    String[] keys = {"SdspA", "SdspC", "CfgBank1", "CfgBank2", "xmlSchema", "xml", "coef", "Versions"};
    Map<String, FileDesc> fileDescMap = new LinkedHashMap<>();
    for (int i = 0; i < keys.length; i++) {
      // FileDesc takes load address, file, md5, version and size in that order, as the asserts
      // below read them back. Key i gets load address 0x9000000i, version 1.i.0 and size 100 + i.
      fileDescMap.put(keys[i], new FileDesc("0x9000000" + i, keys[i] + ".bin", "MD5OF" + keys[i], "1." + i + ".0", 100 + i));
    }
    // An entry the manifest lacks stays out, and takes no other entry's place
    fileDescMap.remove("SdspC");
    ProgramRun run = new ProgramRun().example("alviTra.xml");
    new Manifest("1.234.5", "description", "target", "000123", "name", "2026-12-01", fileDescMap)
        .toJson(run.dir.resolve("packer.json").toString());
    // Arguments, in order: default XML, network ID 000123, default network type, major 02, minor
    // 07, manifest packer.json.
    run.run("", "000123", "", "02", "07", "packer.json");
    assertEquals(0, run.status, run.stderr);

    JsonObject deploy = JsonParser.parseString(run.read("deployManifest.json")).getAsJsonObject();
    for (int i = 0; i < keys.length; i++) {
      // xml, xmlSchema and Versions are not copied as entries, and SdspC was removed above, so
      // these are checked as absent below instead.
      if (keys[i].startsWith("xml") || keys[i].equals("Versions") || keys[i].equals("SdspC")) {
        continue;
      }
      JsonObject entry = deploy.getAsJsonObject(keys[i]);
      assertEquals("0x9000000" + i, entry.get("LoadAddr").getAsString());
      assertEquals(keys[i] + ".bin", entry.get("File").getAsString());
      assertEquals("MD5OF" + keys[i], entry.get("md5").getAsString());
      assertEquals("1." + i + ".0", entry.get("Version").getAsString());
      assertEquals(100 + i, entry.get("Size").getAsLong());
    }
    assertEquals(false, deploy.has("xml") || deploy.has("xmlSchema") || deploy.has("Versions") || deploy.has("SdspC"));
    // Both params files take the manifest's xml Version
    assertEntry(deploy, "raldeTra", "0x8000f000", "ap_params.bin", "1.5.0", run);
    assertEntry(deploy, "alviTra", "0x80010400", "dnn_params.bin", "1.5.0", run);
    // NetworkInfo has no load address and takes the PostConverter version, 2.4.0.
    assertEntry(deploy, "NetworkInfo", "NA", "network_info.txt", "2.4.0", run);
    assertEquals("2.4.0", deploy.get("PostConverter Version").getAsString());
    assertEquals("1.234.5", deploy.get("Converter Version").getAsString());
    assertEquals("2026-12-01", deploy.get("Conversion Date Info").getAsString());
    assertEquals("target", deploy.get("Target").getAsString());
    assertEquals("000123", deploy.get("Network ID").getAsString());
    assertEquals("02", deploy.get("Major Version").getAsString());
    assertEquals("07", deploy.get("Minor Version").getAsString());
    // 1 -> 01, 234 -> its first two digits 23, 5 -> 05
    assertEquals("0123050001230207", deploy.get("DnnModelVersion").getAsString());
  }

  @Test
  void eachFileEntryKeepsItsOwnKey() {
    FileDesc networkInfo = new FileDesc("NA", "network_info.txt", "MD5", "2.4.0", 1);
    Map<String, FileDesc> fileDescMap = new LinkedHashMap<>();
    fileDescMap.put("NetworkInfo", networkInfo);
    fileDescMap.put("SdspA", new FileDesc("0x90000000", "sdspa.bin", "MD5", "1.0.0", 2));
    DeployManifest deploy = new DeployManifest("2.4.0", "1.0.0", "", "000000", "01", "00", "", "", "", fileDescMap);
    assertEquals(networkInfo, deploy.getNetworkInfo());
    assertNull(deploy.getSdspc());
  }

  @Test
  void aManifestThatCannotBeReadOrWrittenEndsTheRun() throws Exception {
    // A manifest of just "{" can't be parsed.
    ProgramRun run = new ProgramRun().example("alviTra.xml").write("manifest.json", "{").run();
    assertEquals(255, run.status);

    run = new ProgramRun().example("alviTra.xml", "manifest.json");
    // A directory in the place of deployManifest.json makes the final write fail.
    Files.createDirectory(run.dir.resolve("deployManifest.json"));
    assertEquals(255, run.run().status);
  }
}
