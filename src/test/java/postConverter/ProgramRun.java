package postConverter;

import java.io.IOException;
import java.lang.ProcessBuilder.Redirect;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs PostConverter as users run it: its own java process on the test's class path, in a fresh
 * temporary working directory, then reads the files it wrote there.
 */
public final class ProgramRun {
  public final Path dir;
  public int status;
  public String stderr;

  public ProgramRun() throws IOException {
    dir = Files.createTempDirectory("postConverter");
  }

  /** Copies the named files of example/ into the working directory. */
  public ProgramRun example(String... names) throws IOException {
    for (String name : names) {
      Files.copy(Paths.get("example", name), dir.resolve(name));
    }
    return this;
  }

  public ProgramRun write(String name, String content) throws IOException {
    Files.writeString(dir.resolve(name), content);
    return this;
  }

  public ProgramRun run(String... args) throws IOException, InterruptedException {
    List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
        "-cp", System.getProperty("java.class.path"), "postConverter.PostConverter"));
    command.addAll(Arrays.asList(args));
    Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectOutput(Redirect.DISCARD).start();
    stderr = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
    status = process.waitFor();
    return this;
  }

  public String read(String name) throws IOException {
    return Files.readString(dir.resolve(name));
  }

  public byte[] bytes(String name) throws IOException {
    return Files.readAllBytes(dir.resolve(name));
  }

  /** The key=value lines of network_info.txt from "networkOrdinal=ordinal" up to the next network. */
  public Map<String, String> networkInfo(int ordinal) throws IOException {
    Map<String, String> values = new HashMap<>();
    boolean inside = false;
    for (String line : read("network_info.txt").split("\r\n")) {
      if (line.startsWith("networkOrdinal=")) {
        inside = line.equals("networkOrdinal=" + ordinal);
      }
      if (inside) {
        String[] pair = line.split("=", 2);
        values.put(pair[0], pair[1]);
      }
    }
    return values;
  }
}
