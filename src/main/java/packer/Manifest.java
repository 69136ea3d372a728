package packer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/**
 * Packer reads this class from JSON with Gson. A key that is absent from the file leaves its field
 * null.
 */
public class Manifest {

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
    @SerializedName("xml")
    private FileDesc xml;
    @SerializedName("coef")
    private FileDesc coef;
    @SerializedName("Versions")
    private FileDesc versions;

    /**
     * Same fall-through rule as DeployManifest: each key also sets every field whose case follows
     * it. The final values are correct only if the map iterates in case order.
     */
    public Manifest(String releaseVersion, String description, String target, String networkId, String networkName,
            String dateInfo, Map<String, FileDesc> fileDescMap) {
        this.releaseVersion = releaseVersion;
        this.description = description;
        this.target = target;
        this.networkId = networkId;
        this.networkName = networkName;
        this.dateInfo = dateInfo;
        for (Map.Entry<String, FileDesc> entry : fileDescMap.entrySet()) {
            String curKey = entry.getKey();
            FileDesc curFileDesc = entry.getValue();
            // Each key also fills all later entries; later keys in the map overwrite them
            switch (curKey) {
                case "SdspA":
                    this.sdspa      = curFileDesc;
                    this.sdspc      = curFileDesc;
                    this.cfgbank1   = curFileDesc;
                    this.cfgbank2   = curFileDesc;
                    this.xmlschema  = curFileDesc;
                    this.xml        = curFileDesc;
                    this.coef       = curFileDesc;
                case "SdspC":
                    this.sdspc      = curFileDesc;
                    this.cfgbank1   = curFileDesc;
                    this.cfgbank2   = curFileDesc;
                    this.xmlschema  = curFileDesc;
                    this.xml        = curFileDesc;
                    this.coef       = curFileDesc;
                case "CfgBank1":
                    this.cfgbank1   = curFileDesc;
                    this.cfgbank2   = curFileDesc;
                    this.xmlschema  = curFileDesc;
                    this.xml        = curFileDesc;
                    this.coef       = curFileDesc;
                case "CfgBank2":
                    this.cfgbank2   = curFileDesc;
                    this.xmlschema  = curFileDesc;
                    this.xml        = curFileDesc;
                    this.coef       = curFileDesc;
                // The key "xmlSchema" fills the field xmlschema.
                case "xmlSchema":
                    this.xmlschema  = curFileDesc;
                    this.xml        = curFileDesc;
                    this.coef       = curFileDesc;
                case "xml":
                    this.xml        = curFileDesc;
                    this.coef       = curFileDesc;
                case "coef":
                    this.coef       = curFileDesc;
                // Every case above falls through to here, so any recognised key also sets
                // versions. The default case only ends the switch.
                case "Versions":
                    this.versions   = curFileDesc;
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

    /**
     * If the file cannot be opened, the IOException is printed and swallowed. The caller gets no
     * signal.
     */
    public void toJson(String filePath) throws RuntimeException {
        PrintWriter out = null;
        String jsonStr = toJsonString(this);
        try {
            out = new PrintWriter(filePath);
            out.println(jsonStr);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) { // for avoiding NullPointerException
                out.close();
            }
        }
    }

    private static String toJsonString(Manifest etdModel) throws RuntimeException {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();

        Gson gson = gsonBuilder.create();

        String jsonStr = gson.toJson(etdModel);
        return jsonStr;
    }
}
