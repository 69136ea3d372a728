/*
 * Models the release manifest JSON. Packer reads it with Gson, which fills these fields by their
 * SerializedName keys rather than through the constructor. Its file entries include xmlSchema, xml
 * and Versions, which the deploy manifest does not carry. toJson writes the object back out
 * pretty-printed, but unlike DeployManifest.toJson, a failure to open the output file is only
 * printed and the call returns normally.
 */
package packer;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public class Manifest {

    /**
     * Packer splits this value on dots to build the converter part of the model version, so it
     * must be present in the JSON, or the split throws and the run exits.
     */
    @SerializedName("Release Version")
    private String releaseVersion;
    @SerializedName("Description")
    private String description;
    @SerializedName("Target")
    private String target;
    @SerializedName("Network ID")
    private String networkId;
    @SerializedName("Network Name")
    private String networkName;
    @SerializedName("Date Info")
    private String dateInfo;
    @SerializedName("SdspA")
    private FileDesc sdspa;
    @SerializedName("SdspC")
    private FileDesc sdspc;
    @SerializedName("CfgBank1")
    private FileDesc cfgbank1;
    @SerializedName("CfgBank2")
    private FileDesc cfgbank2;
    @SerializedName("xmlSchema")
    private FileDesc xmlschema;
    /**
     * Packer takes the version string of this entry for both generated binary entries. A manifest
     * without an xml entry therefore makes generateDeployManifest throw and exit.
     */
    @SerializedName("xml")
    private FileDesc xml;
    @SerializedName("coef")
    private FileDesc coef;
    @SerializedName("Versions")
    private FileDesc versions;

    /**
     * As in DeployManifest, each map key sets only the field of its case; unknown keys are ignored.
     */
    public Manifest(String releaseVersion, String description, String target, String networkId, String networkName,
            String dateInfo, Map<String, FileDesc> fileDescMap) {
        this.releaseVersion = releaseVersion;
        this.description = description;
        this.target = target;
        this.networkId = networkId;
        this.networkName = networkName;
        this.dateInfo = dateInfo;
        // A null map throws NullPointerException, and so does a null key when it reaches the
        // switch.
        for (Map.Entry<String, FileDesc> entry : fileDescMap.entrySet()) {
            String curKey = entry.getKey();
            FileDesc curFileDesc = entry.getValue();
            switch (curKey) {
                case "SdspA":
                    this.sdspa      = curFileDesc;
                    break;
                case "SdspC":
                    this.sdspc      = curFileDesc;
                    break;
                case "CfgBank1":
                    this.cfgbank1   = curFileDesc;
                    break;
                case "CfgBank2":
                    this.cfgbank2   = curFileDesc;
                    break;
                case "xmlSchema":
                    this.xmlschema  = curFileDesc;
                    break;
                case "xml":
                    this.xml        = curFileDesc;
                    break;
                case "coef":
                    this.coef       = curFileDesc;
                    break;
                case "Versions":
                    this.versions   = curFileDesc;
                    break;
                default:
                    break;
            }
        }
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }

    public String getDescription() {
        return description;
    }

    public String getTarget() {
        return target;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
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

    public FileDesc getXmlschema() {
        return xmlschema;
    }

    public FileDesc getXml() {
        return xml;
    }

    public FileDesc getCoef() {
        return coef;
    }

    public FileDesc getVersions() {
        return versions;
    }

    public void toJson(String filePath) throws RuntimeException {
        PrintWriter out = null;
        // The JSON is built before opening, so the target file is not truncated if serialization
        // fails.
        String jsonStr = toJsonString(this);
        try {
            out = new PrintWriter(filePath);
            out.println(jsonStr);
            out.flush();
        } catch (IOException e) {
            // The error is only printed, and the caller cannot tell that no file was written.
            e.printStackTrace();
        } finally {
            if (out != null) { // for avoiding NullPointerException
                out.close();
            }
        }
    }

    /**
     * A fresh pretty-printing Gson is built per call; with its defaults, null FileDesc fields are
     * omitted from the output.
     */
    private static String toJsonString(Manifest manifest) throws RuntimeException {
        return new GsonBuilder().setPrettyPrinting().create().toJson(manifest);
    }
}
