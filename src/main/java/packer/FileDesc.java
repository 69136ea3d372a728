/*
 * Describes one file in a manifest: its load address, file name, MD5 hex digest, version and size
 * in bytes. Gson serializes it under the SerializedName keys.
 */
package packer;

import com.google.gson.annotations.SerializedName;

public class FileDesc {
    @SerializedName("LoadAddr")
    public String loadAddr;
    @SerializedName("File")
    public String file;
    @SerializedName("md5")
    public String md5;
    @SerializedName("Version")
    public String version;
    @SerializedName("Size")
    public long size;

    public FileDesc(String loadAddr, String file, String md5, String version, long size) {
        this.loadAddr = loadAddr;
        this.file = file;
        this.md5 = md5;
        this.version = version;
        this.size = size;
    }
}
