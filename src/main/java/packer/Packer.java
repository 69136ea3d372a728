/*
 * Builds deployManifest.json for a converted network from an existing manifest JSON and three
 * files already present in the working directory. It copies the SdspA, SdspC, CfgBank1, CfgBank2
 * and coef entries. It then adds entries with size and MD5 for the AP params binary, the DNN
 * params binary and the network info text. Finally it derives a model version string from the
 * release version and the caller's IDs. Missing input files and exceptions end the process with
 * exit code -1 instead of returning to the caller.
 */
package packer;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

import ixdetor.IxdeTor;
import postConverter.PostConverter;

public class Packer
{
    // Keys of the file entries in the manifests, and load addresses of the generated files
    private static final String SDSP_A          = "SdspA";
    private static final String SDSP_C          = "SdspC";
    private static final String CFG_BANK1       = "CfgBank1";
    private static final String CFG_BANK2       = "CfgBank2";
    private static final String COEF            = "coef";
    private static final String AP_PARAMS       = "raldeTra";
    private static final String DNN_PARAMS      = "alviTra";
    private static final String NETWORK_INFO    = "NetworkInfo";
    /**
     * These load addresses are written verbatim as the LoadAddr strings of the two binary entries;
     * the network info entry uses NA instead.
     */
    private static final String AP_PARAMS_LOAD_ADDRESS  = "0x8000f000";
    private static final String DNN_PARAMS_LOAD_ADDRESS = "0x80010400";
    private static final String NW_INFO_LOAD_ADDRESS = "NA";

    private static final String DEPLOY_MANIFEST_NAME = "deployManifest.json";

    /**
     * Reads the manifest JSON and adds ap_params.bin, dnn_params.bin and network_info.txt from the
     * working directory. It then writes deployManifest.json there. If any of the three files is
     * missing, the process exits. Any other exception is printed, no manifest is written, and the
     * process exits too.
     */
    public static void generateDeployManifest(String manifestJson, String networkID, String majorVersion, String minorVersion) {
        try {
            System.out.println("filename: " + manifestJson);
            Reader reader                         = Files.newBufferedReader(Paths.get(manifestJson));
            Manifest manifest                     = new Gson().fromJson(reader, Manifest.class);
            reader.close();
            // A LinkedHashMap keeps insertion order, but DeployManifest copies the entries into
            // fixed fields, so this order does not decide the JSON layout.
            Map<String, FileDesc> fileDescMap     = new LinkedHashMap<>();
            // Entries missing from the source manifest are stored as null here and are then left
            // out of the deploy manifest JSON.
            fileDescMap.put(SDSP_A, manifest.getSdspa());
            fileDescMap.put(SDSP_C, manifest.getSdspc());
            fileDescMap.put(CFG_BANK1, manifest.getCfgbank1());
            fileDescMap.put(CFG_BANK2, manifest.getCfgbank2());
            /* We will not add xmlschema and xml to deployManifest json */
            fileDescMap.put(COEF, manifest.getCoef());

            File apParamBin = new File(IxdeTor.AP_PARAM_BIN_NAME);
            if (!apParamBin.exists()) {
                System.err.println(IxdeTor.AP_PARAM_BIN_NAME + " :File doesnot exist!!");
                System.exit(-1); /* File is not exists so exit! */
            }
            long imageSize = apParamBin.length();
            String md5 = getMD5Checksum(apParamBin);
            // Both binaries take their version from the source manifest's xml entry. If that entry
            // is absent, getXml returns null, the dereference throws, and the outer catch exits.
            FileDesc fileDesc = new FileDesc(AP_PARAMS_LOAD_ADDRESS, apParamBin.getName(), md5, manifest.getXml().version, imageSize);
            fileDescMap.put(AP_PARAMS, fileDesc);

            File dnnParamBin = new File(IxdeTor.DNN_PARAM_BIN_NAME);
            if (!dnnParamBin.exists()) {
                System.err.println(IxdeTor.DNN_PARAM_BIN_NAME + " :File doesnot exist!!");
                System.exit(-1); /* File is not exists so exit! */
            }
            imageSize = dnnParamBin.length();
            md5 = getMD5Checksum(dnnParamBin);
            fileDesc = new FileDesc(DNN_PARAMS_LOAD_ADDRESS, dnnParamBin.getName(), md5, manifest.getXml().version, imageSize);
            fileDescMap.put(DNN_PARAMS, fileDesc);

            File networkInfo = new File(IxdeTor.NW_INFO_TXT_NAME);
            if (!networkInfo.exists()) {
                System.err.println(IxdeTor.NW_INFO_TXT_NAME + " :File doesnot exist!!");
                System.exit(-1); /* File is not exists so exit! */
            }
            imageSize = networkInfo.length();
            md5 = getMD5Checksum(networkInfo);
            // The network info entry is versioned with the post-converter's own version rather
            // than with a version from the manifest.
            fileDesc = new FileDesc(NW_INFO_LOAD_ADDRESS, networkInfo.getName(), md5, PostConverter.POST_CONVERTER_VERSION, imageSize);
            fileDescMap.put(NETWORK_INFO, fileDesc);

            String dateInfo = new Date().toString();

            // Calculate the dnnModelVersion
            String dnnModelVersion = "";
            String converterVersion = "";
            /* Each part of manifest.releaseVersion becomes a two-digit number,
               e.g. 0.70.0 gives converterVersion = 007000 */
            String[] versions =  manifest.getReleaseVersion().split("\\.", 3);
            for (int i = 0; i < versions.length; i++) {
                try {
                    String str = versions[i];
                    // Only the first two characters are kept, so 123 becomes 12, while 3.4 becomes
                    // 3. and then fails to parse.
                    if (str.length() > 2) {
                        /* Truncate more than 2 digits */
                        str = str.substring(0,2);
                    }
                    // %02d pads a single digit with a leading zero, e.g. 7 becomes 07, so every
                    // parsed part adds exactly two characters.
                    converterVersion = converterVersion.concat(String.format("%02d", Integer.parseInt(str)));
                } catch (NumberFormatException e) {
                    System.out.println("Version is not a valid decimal");
                }
            }
            // <converter-version><network-id><major-version><minor-version>
            dnnModelVersion = converterVersion + networkID + majorVersion + minorVersion;
            System.out.println("dnnModelVersion = " + dnnModelVersion);

            DeployManifest deployManifest         = new DeployManifest(PostConverter.POST_CONVERTER_VERSION, manifest.getReleaseVersion(),
            manifest.getDateInfo(), networkID, majorVersion, minorVersion, dnnModelVersion, manifest.getTarget(), dateInfo, fileDescMap);
            // The file is written to the working directory. DeployManifest.toJson throws
            // RuntimeException on failure, which the catch below turns into an exit.
            deployManifest.toJson(DEPLOY_MANIFEST_NAME);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(-1);
        }

    }

    /**
     * Reads the file in 4096-byte blocks into an MD5 digest and returns it as 32 hex characters.
     * Any error, including a missing file, is printed and null is returned, so callers store a
     * null md5 rather than stopping.
     */
    public static String getMD5Checksum(File input) {
        try {
            try (InputStream in = new FileInputStream(input)) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] block = new byte[4096];
                int length;
                while ((length = in.read(block)) > 0) {
                    digest.update(block, 0, length);
                }
                byte[] checkSumBytes = digest.digest();
                // printHexBinary produces uppercase hex, so comparisons with lowercase MD5 strings
                // must ignore case.
                return DatatypeConverter.printHexBinary(checkSumBytes);
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
