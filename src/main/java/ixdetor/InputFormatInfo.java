package ixdetor;

/**
 * Input format of one network: its ordinal and one of RGB, BGR, Y or BayerRGB. Gson fills the
 * fields from a JSON list such as [{"ordinal": 0, "format": "RGB"}].
 */
public class InputFormatInfo {
  private int ordinal;
  private String format;

  public InputFormatInfo(int ordinal, String format) {
    this.ordinal = ordinal;
    this.format = format;
  }

  public int getOrdinal() {
    return ordinal;
  }

  public String getFormat() {
    return format;
  }

  @Override
  public String toString() {
    return "ordinal=" + ordinal + ", format=" + format;
  }
}
