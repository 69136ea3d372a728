/*
 * Describes a deployable build as JSON: version strings, network identity, dates and one FileDesc
 * per generated file, each under the key given by its SerializedName. The constructor takes the
 * scalar values directly and sorts the file entries out of a map by key. toJson then serializes
 * the whole object with Gson and writes it to a path. There are no setters, so an instance keeps
 * the values it was constructed with.
 */
package packer;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public class DeployManifest {

    /**
     * The SerializedName strings, spaces included, are the exact JSON keys written. Renaming a
     * field leaves the output unchanged, but editing these strings changes the file format.
     */
    @SerializedName("PostConverter Version")
    private String postConverterVersion;
    @SerializedName("Converter Version")
    private String converterVersion;
    @SerializedName("Conversion Date Info")
    private String conversionDateInfo;
    @SerializedName("Network ID")
    private String networkId;
    @SerializedName("Major Version")
    private String majorVersion;
    @SerializedName("Minor Version")
    private String minorVersion;
    @SerializedName("DnnModelVersion")
    private String dnnModelVersion;
    @SerializedName("Target")
    private String target;
    @SerializedName("Date Info")
    private String dateInfo;
    /**
     * Each FileDesc stays null when the map has no matching key, and Gson's default settings leave
     * null fields out of the JSON entirely.
     */
    @SerializedName("SdspA")
    private FileDesc sdspa;
    @SerializedName("SdspC")
    private FileDesc sdspc;
    @SerializedName("CfgBank1")
    private FileDesc cfgbank1;
    @SerializedName("CfgBank2")
    private FileDesc cfgbank2;
    @SerializedName("coef")
    private FileDesc coef;
    @SerializedName("raldeTra")
    private FileDesc raldeTra;
    @SerializedName("alviTra")
    private FileDesc alviTra;
    @SerializedName("NetworkInfo")
    private FileDesc networkInfo;

    /**
     * Map keys must match the case labels exactly, and each sets only its own field. Unknown keys
     * are ignored, and a null map throws NullPointerException.
     */
    public DeployManifest(String postConverterVersion, String converterVersion, String conversionDateInfo,
                          String networkId, String majorVersion, String minorVersion,
                          String dnnModelVersion, String target, String dateInfo, Map<String, FileDesc> fileDescMap) {
        this.postConverterVersion = postConverterVersion;
        this.converterVersion = converterVersion;
        this.conversionDateInfo = conversionDateInfo;
        this.networkId = networkId;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.dnnModelVersion = dnnModelVersion;
        this.target = target;
        this.dateInfo = dateInfo;
        // Iteration order does not affect the result, since each key fills only its own field.
        for (Map.Entry<String, FileDesc> entry : fileDescMap.entrySet()) {
            String curKey = entry.getKey();
            FileDesc curFileDesc = entry.getValue();
            // A null key in the map throws NullPointerException at this switch. A null value
            // simply leaves its field null.
            switch (curKey) {
                case "SdspA":
                    this.sdspa       = curFileDesc;
                    break;
                case "SdspC":
                    this.sdspc       = curFileDesc;
                    break;
                case "CfgBank1":
                    this.cfgbank1    = curFileDesc;
                    break;
                case "CfgBank2":
                    this.cfgbank2    = curFileDesc;
                    break;
                case "coef":
                    this.coef        = curFileDesc;
                    break;
                case "raldeTra":
                    this.raldeTra    = curFileDesc;
                    break;
                case "alviTra":
                    this.alviTra   = curFileDesc;
                    break;
                case "NetworkInfo":
                    this.networkInfo = curFileDesc;
                break;
                default:
                    break;
            }
        }
    }
    public String getPostConverterVersion() {
        return postConverterVersion;
    }

    public String getConverterVersion() {
        return converterVersion;
    }

    public String getConversionDateInfo() {
        return conversionDateInfo;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    public String getMinorVersion() {
        return minorVersion;
    }

    public String getDnnModelVersion() {
        return dnnModelVersion;
    }

    public String getTarget() {
        return target;
    }

    public String getDateInfo() {
        return dateInfo;
    }

    public FileDesc getSdspa() {
        return sdspa;
    }

    public FileDesc getSdspc() {
        return sdspc;
    }

    public FileDesc getCfgbank1() {
        return cfgbank1;
    }

    public FileDesc getCfgbank2() {
        return cfgbank2;
    }

    public FileDesc getCoef() {
        return coef;
    }

    public FileDesc getRaldeTra() {
        return raldeTra;
    }

    public FileDesc getAlviTra() {
        return alviTra;
    }

    public FileDesc getNetworkInfo() {
        return networkInfo;
    }

    /**
     * If the file cannot be opened, no file is written and the exception is rethrown as a
     * RuntimeException.
     */
    public void toJson(String filePath) throws RuntimeException {
        PrintWriter out = null;
        // The JSON is built before the file is opened, so a serialization failure leaves any
        // existing file at that path untouched.
        String jsonStr = toJsonString(this);
        try {
            // Opening creates the file or truncates an existing one. Later write errors are kept
            // inside PrintWriter and do not reach the catch below.
            out = new PrintWriter(filePath);
            out.println(jsonStr);
            out.flush();
        } catch (IOException e) {
            // The IOException caught here is the FileNotFoundException from opening. It is wrapped
            // unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        } finally {
            if (out != null) { // for avoiding NullPointerException
                out.close();
            }
        }
    }

    /**
     * Builds a new pretty-printing Gson on each call, which gives indented, multi-line output.
     */
    private static String toJsonString(DeployManifest deployManifest) throws RuntimeException {
        return new GsonBuilder().setPrettyPrinting().create().toJson(deployManifest);
    }
}
