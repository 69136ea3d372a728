/*
 * Command-line entry point that reads up to seven positional arguments, using a default for each
 * one that is absent or empty. It checks that the named files exist, exiting with -1 before any
 * work if one is missing. It then runs IxdeTor.convertIxdeTor on the XML and afterwards
 * Packer.generateDeployManifest on the manifest JSON. Any exception from either step is printed
 * rather than rethrown.
 */
package postConverter;

import java.io.File;

import packer.Packer;

import ixdetor.IxdeTor;

public class PostConverter {
  public final static String DNN_PARAM_XML_NAME = "alviTra.xml";
  public final static String MANIFEST_JSON_NAME = "manifest.json";
  public final static String POST_CONVERTER_VERSION = "2.4.0";

  public static void main(String[] args) {
    // Only becomes true when a seventh argument names an existing file.
    boolean hasInputFormatInfo = false;

    try {

      String alviTraXml;
      // An empty argument counts as missing, so "" can skip a position. For example, args {"",
      // "123456"} keeps alviTra.xml but sets networkID to 123456.
      if (args.length > 0 && args[0].length() > 0)
        alviTraXml = args[0];
      else
        alviTraXml = DNN_PARAM_XML_NAME;

      String networkID;
      if (args.length > 1 && args[1].length() > 0)
        networkID = args[1];
      else
        networkID = "000000";

      String networkType;
      if (args.length > 2 && args[2].length() > 0)
        networkType = args[2];
      else
        networkType = "0";

      String majorVersion;
      if (args.length > 3 && args[3].length() > 0)
        majorVersion = args[3];
      else
        majorVersion = "01";

      String minorVersion;
      if (args.length > 4 && args[4].length() > 0)
        minorVersion = args[4];
      else
        minorVersion = "00";

      String manifestJson;
      if (args.length > 5 && args[5].length() > 0)
        manifestJson = args[5];
      else
        manifestJson = MANIFEST_JSON_NAME;
      

      String inputFormatFileName;
      if (args.length > 6 && args[6].length() > 0){
        inputFormatFileName = args[6];
        File inputFormatFile = new File(inputFormatFileName);
        // This check runs before the XML and manifest checks, so a bad format file is reported
        // first.
        if(!inputFormatFile.exists()){
          System.err.println(inputFormatFileName+": File doesnot exist!!");
          System.exit(-1);
        }
        hasInputFormatInfo = true;
      }else{
        hasInputFormatInfo = false;
        inputFormatFileName = "";
      }

      //checking for the input xml file.
      File inFile = new File(alviTraXml);
      if(!inFile.exists()){
          System.err.println(alviTraXml+": File doesnot exist!!");
          System.exit(-1);
      }

      //checking for the manifest json file.
      File manifestJsonFile = new File(manifestJson);
      if(!manifestJsonFile.exists()){
          System.err.println(manifestJson+": File doesnot exist!!");
          System.exit(-1);
      }


      // Conversion runs before packing, and both steps receive the same networkID.
      IxdeTor.convertIxdeTor(alviTraXml, networkID, networkType, hasInputFormatInfo, inputFormatFileName);

      Packer.generateDeployManifest(manifestJson, networkID, majorVersion, minorVersion);

    }catch(Exception e){
      e.printStackTrace();
    }
  }
}
