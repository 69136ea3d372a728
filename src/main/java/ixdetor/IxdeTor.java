/*
 * Turns a post-converter XML description of networks into three outputs in the working directory.
 * First, dnn_params.bin and ap_params.bin are built through AlviTraTool and RaldeTraTool. Then
 * network_info.txt is written as CRLF-terminated key=value lines. convertIxdeTor fixes that order,
 * which matters because createNwInfoFile reads the byte length of ap_params.bin and exits if it is
 * missing. createNwInfoFile unmarshals the XML with JAXB and chooses an input format per network,
 * either from the tensor channel count or from a JSON list. It then quantizes normalization scale
 * and shift into masked fixed-point fields and appends output tensor sizes. Most validation
 * failures end the process with System.exit(-1).
 */
package ixdetor;

import postConverter.PostConverter;
import raldeTra.RaldeTraTool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import alviTra.AlviTraTool;
import alviTra.xml.AlviTra;
import alviTra.xml.InputTensorInfo;
import alviTra.xml.Network;
import alviTra.xml.TensorFormatType;
import alviTra.xml.TensorInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Holds only static entry points; every file name below is relative, so inputs are looked up and
 * outputs created against the process's working directory.
 */
public class IxdeTor {
  /**
   * Bounds the JSON ordinals and the number of JSON entries checked in createNwInfoFile.
   */
  public static final int MAX_NUM_OF_NETWORKS = 3;
  /**
   * Target of the AlviTra flatbuffer step in convertIxdeTor; createNwInfoFile reads the XML path
   * it is given, not this binary.
   */
  public static final String DNN_PARAM_BIN_NAME = "dnn_params.bin";
  /**
   * Read by createNwInfoFile only for its byte length, reported as apParamSize, so it has to exist
   * before that method runs.
   */
  public static final String AP_PARAM_BIN_NAME = "ap_params.bin";
  /**
   * Output of createNwInfoFile; opening it replaces any earlier file of the same name.
   */
  public static final String NW_INFO_TXT_NAME = "network_info.txt";
  
  //Input tensor format type (signed / unsigned)
  class FBTensorFormatType {
    static final int SIGNED = 0;
    static final int UNSIGNED = 1;
  }

  /**
   * Parses the XML once and resolves each network by its ordinal. hasInputFormatInfo chooses
   * between formats derived from channel count and the JSON list at inputFormatFileName. All
   * network blocks are then written in ordinal order. JAXB, parser-configuration, SAX and parse IO
   * errors are printed and the method returns; failures after parsing print and exit instead.
   */
  public static void createNwInfoFile(String dnnParamFileName, String networkId, String networkType, boolean hasInputFormatInfo, String inputFormatFileName) {
	// Replaced wholesale by the Gson result when a JSON file is given; otherwise it is filled with
	// one entry per network in ordinal order.
	List<InputFormatInfo> inputFormatList = new ArrayList<>();
	
    try {
      File file = new File(dnnParamFileName);
      JAXBContext jaxbContext = JAXBContext.newInstance(AlviTra.class);
      Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

      // Disable DTDs
      try {
      	// With this feature set, any document containing a DOCTYPE fails in db.parse. If the
      	// parser does not support the feature, the error is only printed and parsing continues
      	// with default settings.
      	dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      } catch (ParserConfigurationException e) {
    	  e.printStackTrace();
      }
      
      try {
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document document;
        try {
          // Parsing to a DOM first means the DocumentBuilder configured above, not JAXB's own
          // reader, handles the file; JAXB then maps that DOM to AlviTra.
          document = db.parse(file);
          AlviTra alviTra = (AlviTra) jaxbUnmarshaller.unmarshal(document);

          // to open ap_params.bin file to calculate its file size.
          File apParamBinFile = new File(AP_PARAM_BIN_NAME);
          if(!apParamBinFile.exists()) {
              System.err.println(AP_PARAM_BIN_NAME + " :File doesnot exist!!");
              System.exit(-1);
          }
          // The length in bytes is both printed and written as apParamSize in the file header.
          int apParamSize = (int) apParamBinFile.length();
          System.out.println("AP Param size:" + apParamSize);

          // map each network ordinal to its position in the XML list
          int numOfNetworks = alviTra.getNetworks().getNetwork().size();
          // Sized by network count, so ordinals are expected to be distinct values from 0 to
          // count-1. For example, ordinals [1, 0] give networkIndexes {1, 0}. An ordinal at or
          // above the count throws ArrayIndexOutOfBoundsException. A repeated ordinal leaves
          // another slot at 0, so the first XML network is used twice.
          int[] networkIndexes = new int[numOfNetworks];
          
          for (int index = 0; index < numOfNetworks; index++) {
            int ordinal = alviTra.getNetworks().getNetwork().get(index).getOrdinal().shortValue();
            networkIndexes[ordinal] = index;
          }
            
          //Input normalization Info  
          if(!hasInputFormatInfo) {
        	  System.out.println("input_format json not specified. Setting default values to input format");
        	  for(int i=0; i < numOfNetworks; i++) {
        		  Network network = alviTra.getNetworks().getNetwork().get(networkIndexes[i]);
        		  // In the default path, list position i is the network ordinal, so
        		  // inputFormatList.get(i) below lines up with networkIndexes[i].
        		  InputTensorInfo inputTensorInfo = network.getInputTensors().getInputTensor().get(0);
        		  // The channel count is taken from dimension index 2: 1 gives Y, 3 gives RGB and
        		  // 4 gives BayerRGB. Any other count leaves the format empty, which ends the run below.
        		  int channelSize = inputTensorInfo.getDimensions().getDimension().get(2).getSize();
        		  String format = ""; 
        		  if (channelSize == 1)
        			  format = "Y"; // Y
        		  else if (channelSize == 3)
        			  format = "RGB"; //RGB
        		  else if (channelSize == 4)
        			  format = "BayerRGB"; // RGGB
        		  
        		  InputFormatInfo inputFormatInfo = new InputFormatInfo(i, format);
        		  inputFormatList.add(inputFormatInfo);
        	  }
        
        	  System.out.println("Input format info:");
        	  for (InputFormatInfo inputFormatInfo : inputFormatList) {
        		  System.out.println(inputFormatInfo);
        	  }
          }
          else {
        	  //form normalization for inputTensor from Json file
        	  try {
        		  System.out.println("filename: " + inputFormatFileName);
        		  // Any exception while opening, reading or mapping the JSON reaches the catch
        		  // below, which prints it and exits.
        		  Reader reader = Files.newBufferedReader(Paths.get(inputFormatFileName));
        		  inputFormatList = new Gson().fromJson(reader, new TypeToken<ArrayList<InputFormatInfo>>() {}.getType());
        		  
        		  // Each entry must pass the ordinal range check and one of the four accepted
        		  // format strings; the list length is compared only after all entries are
        		  // checked.
        		  for(InputFormatInfo inputFormatInfo : inputFormatList) {
        			  // Entries are later read by list position i, not by this ordinal field.
        			  if(inputFormatInfo.getOrdinal() < 0 || inputFormatInfo.getOrdinal() >= MAX_NUM_OF_NETWORKS) {
        				  System.err.println("Invalid ordinal value! Valid range[0 ~ 2]");
        				  System.exit(-1);
        			  }
        			  // The null test comes first so the equals chain below never runs on a
        			  // missing format.
        			  if(inputFormatInfo.getFormat() == null) {
        				  System.err.println("Invalid Json! input format not specified!");
        				  System.exit(-1);
        			  }
        			  else if(!inputFormatInfo.getFormat().equals("RGB") && !inputFormatInfo.getFormat().equals("BGR")
        					  && !inputFormatInfo.getFormat().equals("Y") && !inputFormatInfo.getFormat().equals("BayerRGB")) {
        				  System.err.println("Invalid input format! " + inputFormatInfo.getFormat() + "Valid formats: RGB, BGR, Y, BayerRGB");
        				  System.exit(-1);
        			  }
        			  System.out.println(inputFormatInfo);	  
        		  }
        		  reader.close();
		  
        		  int listSize = inputFormatList.size();
        		  // Both conditions must hold, so a three-entry JSON passes only when the XML also
        		  // has three networks; with two networks and three entries the run exits.
        		  if (listSize > MAX_NUM_OF_NETWORKS || listSize != numOfNetworks) {
        			  System.err.println(" Error InputNormalization array size("+ listSize + ") doesnot match num of networks(" + numOfNetworks +")");
        			  System.exit(-1);
        		  }
        	  } catch (Exception ex){
        		  ex.printStackTrace();
        		  System.exit(-1);
        	  }
          }
            
          try {
            // Each append below ends in CRLF, so the file's line endings are the same on every
            // platform.
            FileWriter txtWriter = new FileWriter(NW_INFO_TXT_NAME);
            
            //write version number to network_info.txt
            String networkInfoVersion = "";
            // The regex [.] matches a literal dot; a bare dot would match every character. Each
            // part becomes two zero-padded decimal digits, so 1.2.10 gives 010210. A part of 100
            // or more keeps all its digits. A non-numeric part throws NumberFormatException, which
            // the catch below turns into an exit.
            String[] splitArr = PostConverter.POST_CONVERTER_VERSION.split("[.]");
            for (int i=0; i<splitArr.length; i++) {
            	String formattedString = String.format("%02d", Integer.parseInt(splitArr[i]));
            	networkInfoVersion = networkInfoVersion.concat(formattedString);
            }              	
            System.out.println("networkInfoVersion:" + networkInfoVersion);
            txtWriter.append("version=" + networkInfoVersion + "\r\n");
            txtWriter.append("networkID=" + networkId + "\r\n");
            txtWriter.append("networkType=" + networkType + "\r\n");
            txtWriter.append("apParamSize=" + apParamSize + "\r\n");
            txtWriter.append("networkNum=" + numOfNetworks + "\r\n");
            
            // Iterates in ordinal order: i picks the XML network through networkIndexes and the
            // format through inputFormatList.get(i), so both lists must line up by position.
            for (int i = 0; i < numOfNetworks; i++) {
              Network network = alviTra.getNetworks().getNetwork().get(networkIndexes[i]);
              //Arrays for Input Tensor Normalization, fresh for each network
              float[] tmp_kscale = new float[3];
              float[] tmp_kshift = new float[3];
              float[] tmp_rggb_scale = new float[4];
              float[] tmp_rggb_shift = new float[4];
              float tmp_yscale = 0, tmp_yshift = 0;
              int[] kscale = new int[3];
              int[] kshift = new int[3];
              int ygain=0, yadd=0;
              int[] clip_min = new int[3];
              int[] clip_max = new int[3];
              int[] rggb_bitshift = new int[4];
              int[] rggb_add = new int[4];
              int[] rggb_clip_min = new int[4];
              int[] rggb_clip_max = new int[4];
              txtWriter.append("networkOrdinal=" + i + "\r\n");
              
              // writing inputTensor Info
              int numInputTensors = network.getInputTensors().getInputTensor().size();
              if(numInputTensors != 1) {
        	      System.err.println("Invalid number of input Tensors. Only one input tensor is supported");
        	      System.exit(-1);
              }
              InputTensorInfo inputTensorInfo = network.getInputTensors().getInputTensor().get(0);
              int inputTensorWidth = 0;
              int inputTensorHeight = 0;
            
              // Width comes from the dimension whose serialization order is 0 and height from
              // order 1; if neither order appears, 0 is written for that value.
              for(int dimIndex = 0; dimIndex < inputTensorInfo.getNumOfDimensions(); dimIndex++) {
                  int serOrder = inputTensorInfo.getDimensions().getDimension().get(dimIndex).getSerializationOrder();
            	  if (serOrder == 0) {
            	      inputTensorWidth =  inputTensorInfo.getDimensions().getDimension().get(dimIndex).getSize();
                  }
                  else if(serOrder == 1) {
                      inputTensorHeight = inputTensorInfo.getDimensions().getDimension().get(dimIndex).getSize();
                  }	
              }
              
              txtWriter.append("inputTensorWidth=" + inputTensorWidth + "\r\n");
              txtWriter.append("inputTensorHeight=" + inputTensorHeight + "\r\n");

              //writing InputTensorNormalization
              InputFormatInfo inputFormatInfo = inputFormatList.get(i);
              // Scale stays 1.0 on every path here, so only signedness changes the numbers: signed
              // tensors get shift -128 in each lane their format uses, and unsigned tensors get 0.
              float input_tensor_scale = 1.0f;
              float input_tensor_shift = 0.0f;

              String inputTensorType = inputTensorInfo.getFormat().value();
              
              //inputTensorType can be either unsigned or signed. setting shift to -128 if signed
              if (inputTensorType.equals(TensorFormatType.SIGNED.value())) {
            	      input_tensor_shift = -128.0f;
              }

              // Setting scale and shift values for the different input format cases
              if (inputFormatInfo.getFormat().contentEquals("RGB")) { // RGB
                  // RGB and BGR set lanes 0 to 2 of both the K set and the RGGB set; RGGB lane 3
                  // stays 0.
                  tmp_kscale[0] = input_tensor_scale; tmp_kshift[0] = input_tensor_shift;
                  tmp_kscale[1] = input_tensor_scale; tmp_kshift[1] = input_tensor_shift;
                  tmp_kscale[2] = input_tensor_scale; tmp_kshift[2] = input_tensor_shift;
                  // RGGB
                  tmp_rggb_scale[0] = input_tensor_scale; tmp_rggb_shift[0] = input_tensor_shift;
                  tmp_rggb_scale[1] = input_tensor_scale; tmp_rggb_shift[1] = input_tensor_shift;
                  tmp_rggb_scale[2] = input_tensor_scale; tmp_rggb_shift[2] = input_tensor_shift;
              } 
              else if (inputFormatInfo.getFormat().contentEquals("BGR")) { // BGR
            	      tmp_kscale[0] = input_tensor_scale; tmp_kshift[0] = input_tensor_shift;
            	      tmp_kscale[1] = input_tensor_scale; tmp_kshift[1] = input_tensor_shift;
            	      tmp_kscale[2] = input_tensor_scale; tmp_kshift[2] = input_tensor_shift;
                  // RGGB
            	      tmp_rggb_scale[0] = input_tensor_scale; tmp_rggb_shift[0] = input_tensor_shift;
                  tmp_rggb_scale[1] = input_tensor_scale; tmp_rggb_shift[1] = input_tensor_shift;
                  tmp_rggb_scale[2] = input_tensor_scale; tmp_rggb_shift[2] = input_tensor_shift;
              } 
              else if (inputFormatInfo.getFormat().contentEquals("Y")) { // Y
            	      tmp_yscale = input_tensor_scale; tmp_yshift = input_tensor_shift;
            	      // RGGB
            	      tmp_rggb_scale[0] = input_tensor_scale; tmp_rggb_shift[0] = input_tensor_shift;
              }                            
              else if (inputFormatInfo.getFormat().contentEquals("BayerRGB")) { // RGGB
            	      // BayerRGB fills all four RGGB lanes but leaves tmp_kscale and tmp_kshift at
            	      // 0. Since kscale is computed only in the non-Bayer branch, its K
            	      // coefficients are all written as 0x0000.
            	      tmp_rggb_scale[0] = input_tensor_scale; tmp_rggb_shift[0] = input_tensor_shift;
                  tmp_rggb_scale[1] = input_tensor_scale; tmp_rggb_shift[1] = input_tensor_shift;
                  tmp_rggb_scale[2] = input_tensor_scale; tmp_rggb_shift[2] = input_tensor_shift;
                  tmp_rggb_scale[3] = input_tensor_scale; tmp_rggb_shift[3] = input_tensor_shift;
              }
              else   {
            	      System.err.println("Invalid Input Format\n");
            	      System.exit(-1);
              }
              
              // quantize values
              if (inputFormatInfo.getFormat().contentEquals("BayerRGB")) {
            	      // Scale 1.0 maps to bit shift 0. Scale 0.5 maps to bit shift 1 and first
            	      // doubles the shift. Any other scale prints an error and still continues
            	      // with bit shift 0.
            	      for(int idx=0; idx< tmp_rggb_scale.length; idx++) {
            		      rggb_bitshift[idx] = 0;
            		      if (tmp_rggb_scale[idx] == 1.0) {
                              rggb_bitshift[idx] = 0;
                          }
                          else if (tmp_rggb_scale[idx] == 0.5) {
                	          tmp_rggb_shift[idx] = (float)(tmp_rggb_shift[idx] * 2.0);
                	          rggb_bitshift[idx] = 1;
                          }
                          else{
                	          System.err.println("ERROR :Invalid value - Quantized Scale value should be either 1.0 or 0.5\n");
                          }
                          // Values are masked to 9 bits. For a signed tensor, shift -128 gives add
                          // and clip_min of 384 (0x180), and clip_max is round(255 - 128) = 127.
                          // For an unsigned tensor, they are 0, 0 and 255.
                          rggb_add[idx] = Math.round(tmp_rggb_shift[idx]) & 0x1FF;
                          rggb_clip_min[idx] = Math.round(tmp_rggb_shift[idx]) & 0x1FF;
                          rggb_clip_max[idx] = Math.round(tmp_rggb_scale[idx]*255 + tmp_rggb_shift[idx]) & 0x1FF;
            	      }
            	      // The Y gain is the lane-0 scale times 32, masked to 8 bits, so scale 1.0
            	      // gives 32 (0x20).
            	      ygain =  Math.round(tmp_rggb_scale[0]*32) & 0xFF;
          	        yadd =  Math.round(tmp_rggb_shift[0]) & 0x1FF;
              }
              else {
              	for(int idx=0; idx< tmp_kscale.length; idx++) {
              		// The scale is held with 10 fractional bits and masked to 12 bits: 1.0 becomes
              		// 1024, written as 0x0400.
              		kscale[idx] = Math.round(tmp_kscale[idx] * 1024);
              		kscale[idx] = (kscale[idx] & 0xFFF);
    	          	System.out.println("tmp_kscale["+idx+"] ="+tmp_kscale[idx]);
    	          	System.out.println("kscale["+idx+"] ="+kscale[idx]);

              		// The shift is held with 4 fractional bits and masked to 13 bits. Shift -128
              		// gives -2048 & 0x1FFF = 6144 (0x1800); shift 0 gives 0.
              		kshift[idx] = Math.round(tmp_kshift[idx]*16);
              		kshift[idx] = (kshift[idx] & 0x1FFF);
              		System.out.println("tmp_kshift["+idx+"] ="+tmp_kshift[idx]);
              		System.out.println("kshift["+idx+"] ="+kshift[idx]);
              		
              		// Clip bounds are the shift and scale*255 + shift, each masked to 9 bits.
              		// Unsigned RGB gives min 0 and max 255.
              		clip_min[idx] = Math.round(tmp_kshift[idx]) & 0x1FF;
              		clip_max[idx] = Math.round(tmp_kscale[idx]*255+tmp_kshift[idx]) & 0x1FF;
          	        System.out.println("clip_min["+idx+"] ="+clip_min[idx]+"clip_max["+idx+"] ="+clip_max[idx]);
            	  }

              	// Non-Bayer formats fill RGGB lanes 0 to 2 with bit shift 0 and leave lane 3 at
              	// zero; for Y only lane 0 carries a nonzero shift.
              	for(int idx=0; idx< 3; idx++) {
            		  rggb_bitshift[idx] = 0;
        	          rggb_add[idx] = Math.round(tmp_rggb_shift[idx]) & 0x1FF;
        	          rggb_clip_min[idx] = Math.round(tmp_rggb_shift[idx]) & 0x1FF;
        	          rggb_clip_max[idx] = Math.round(tmp_rggb_scale[idx]*255 + tmp_rggb_shift[idx]) & 0x1FF;
        	  	    }

              	// RGB and BGR take the Y gain and add from channel 0 of the K set.
              	if (inputFormatInfo.getFormat().contentEquals("RGB")) { // RGB
              		ygain =  Math.round(tmp_kscale[0]*32) & 0xFF;
              		yadd =  Math.round(tmp_kshift[0]) & 0x1FF;
              	}
              	else if (inputFormatInfo.getFormat().contentEquals("BGR")) { // BGR
              		ygain =  Math.round(tmp_kscale[0]*32) & 0xFF;
              		yadd =  Math.round(tmp_kshift[0]) & 0x1FF;
              	}
              	else if (inputFormatInfo.getFormat().contentEquals("Y")) { // Y
              		// For Y the K arrays are zero, so the loop above left clip_min[0] and
              		// clip_max[0] at 0; these lines replace them from the Y pair. kscale[0] still
              		// stays 0, so Y writes K00 as 0x0000.
              		clip_min[0] = Math.round(tmp_yshift) & 0x1FF;
              		clip_max[0] = Math.round(tmp_yscale*255+tmp_yshift) & 0x1FF;
              		ygain =  Math.round(tmp_yscale*32) & 0xFF;
              		yadd =  Math.round(tmp_yshift) & 0x1FF;
              	}
              }
            	  
              // write into file
              txtWriter.append("inputTensorFormat=" + inputFormatInfo.getFormat() + "\r\n");
              // Rows 0 and 2 depend on the format, while row 1 always writes K11; string
              // concatenation turns j followed by j or (j + 2) into keys such as K00 and K02. An
              // unsigned RGB network gives K00=0x0400, K02=0x0000 and K03=0x0000.
              for (int j = 0; j < 3; j++) {
            	      // For BGR the scale of channels 0 and 2 goes to the swapped coefficient
                  switch (j) {
                  case 0:
                	      if (inputFormatInfo.getFormat().contentEquals("RGB") || inputFormatInfo.getFormat().contentEquals("Y") 
                    		      || (inputFormatInfo.getFormat().contentEquals("BayerRGB"))) {
                            txtWriter.append("inputTensorNorm_K"+ j + j + "=0x" + String.format("%04X", kscale[j]) + "\r\n");
                            txtWriter.append("inputTensorNorm_K"+ j + (j + 2) + "=" + "0x0000" + "\r\n");
                    } 
                    else if (inputFormatInfo.getFormat().contentEquals("BGR")) {
                      txtWriter.append("inputTensorNorm_K"+ j + j + "=" + "0x0000" + "\r\n");
                    	txtWriter.append("inputTensorNorm_K"+ j + (j + 2) + "=0x" + String.format("%04X", kscale[j]) + "\r\n");
                    }
                    break;
                	case 1:
                	   txtWriter.append("inputTensorNorm_K"+ j + j + "=0x" + String.format("%04X", kscale[j]) + "\r\n");
                	  break;
                	case 2:
                	   if (inputFormatInfo.getFormat().contentEquals("RGB") || inputFormatInfo.getFormat().contentEquals("Y") 
                		      || (inputFormatInfo.getFormat().contentEquals("BayerRGB"))) {
                             txtWriter.append("inputTensorNorm_K"+ j + (j - 2) + "=" + "0x0000" + "\r\n");
                             txtWriter.append("inputTensorNorm_K"+ j + j + "=0x" + String.format("%04X", kscale[j]) + "\r\n");
                   } 
                   else if (inputFormatInfo.getFormat().contentEquals("BGR")) {
                	            txtWriter.append("inputTensorNorm_K"+ j + (j - 2) + "=0x" + String.format("%04X", kscale[j]) + "\r\n");
                        txtWriter.append("inputTensorNorm_K"+ j + j + "=" + "0x0000" + "\r\n");
                   }
                   break;
                }
                // Every row ends with its offset coefficient K_j3, taken from kshift regardless of
                // format.
                txtWriter.append("inputTensorNorm_K"+ j + "3=0x" + String.format("%04X", kshift[j]) + "\r\n");
              }
            		  
    	      // Each clip value packs the max into the upper four hex digits and the min into the
    	      // lower four, so unsigned RGB gives yClip=0x00FF0000.
    	      txtWriter.append("yClip=0x" + String.format("%04X", clip_max[0]) + String.format("%04X", clip_min[0]) + "\r\n");
            txtWriter.append("cbClip=0x" + String.format("%04X", clip_max[1]) + String.format("%04X", clip_min[1]) + "\r\n");
            txtWriter.append("crClip=0x" + String.format("%04X", clip_max[2]) + String.format("%04X", clip_min[2]) + "\r\n");
    	
            // All four RGGB lanes are written for every format: add and clip use four hex digits
            // each, and the bit shift uses two.
            for (int j = 0; j < 4; j++) {
            	txtWriter.append("inputNorm_CH" + j + "=0x" + String.format("%04X", rggb_add[j]) + "\r\n");
                txtWriter.append("inputNormShift_CH" + j + "=0x" + String.format("%02X", rggb_bitshift[j]) + "\r\n");
                txtWriter.append("inputNormClip_CH" + j + "=0x" + String.format("%04X", rggb_clip_max[j]) + String.format("%04X", rggb_clip_min[j]) + "\r\n");
            }        
                
            txtWriter.append("inputTensorNorm_YGain=0x" + String.format("%04X", ygain) + "\r\n");
            txtWriter.append("inputTensorNorm_YAdd=0x" + String.format("%04X", yadd) + "\r\n");
                        
              
              //writing Output tensor Info
              int numOfOutputTensor = network.getOutputTensors().getOutputTensor().size();
              txtWriter.append("outputTensorNum=" + numOfOutputTensor + "\r\n");
              
              int[] size_array = new int[numOfOutputTensor];
              int[] bpe_array = new int[numOfOutputTensor];
              int[] padding_array = new int[numOfOutputTensor];
              
              for(int outIndex = 0; outIndex < numOfOutputTensor; outIndex++) {
                  TensorInfo outputTensorInfo = network.getOutputTensors().getOutputTensor().get(outIndex);
            	  int ordinal = outputTensorInfo.getOrdinal();
            	  // Values are stored at their ordinal, so an ordinal at or above the tensor count
            	  // exits rather than writing past the arrays.
            	  if(ordinal >= numOfOutputTensor ) {
			          System.err.println("Error : Invalid Output Tensor Ordinal");
			          System.exit(-1);
            	  }
            	  int numDims = outputTensorInfo.getDimensions().getDimension().size();
            	  int bitsPerElement = outputTensorInfo.getBitsPerElement();
            	  int totalSize = 1, totalPadding = 0;
            	  
            	  int []serOrder_array = new int[numDims];
            	  
            	  // The element count is the product of all dimension sizes; for example, sizes
            	  // 10, 4 and 1 give 40, and a tensor with no dimensions gives 1.
            	  for(int k = 0; k < numDims; k++) {
            		    int size = outputTensorInfo.getDimensions().getDimension().get(k).getSize();
            		    totalSize = totalSize * size;
            		    serOrder_array[k] = outputTensorInfo.getDimensions().getDimension().get(k).getSerializationOrder();
                  }
            	  
                  // Entries of serOrder_array are used as dimension indexes. Padding is taken from
                  // the dimension picked by the first entry, then multiplied by the sizes of the
                  // dimensions picked by the rest. For example, orders {0, 1} with padding 2 on
                  // dimension 0 and size 5 on dimension 1 give 10.
                  for(int serIdx = 0; serIdx < numDims; serIdx++) {
            		    if(serIdx == 0) {
            			      totalPadding = outputTensorInfo.getDimensions().getDimension().get(serOrder_array[serIdx]).getPadding();
            		    }
            		    else {
            			      totalPadding *= outputTensorInfo.getDimensions().getDimension().get(serOrder_array[serIdx]).getSize();
            		    }
            	  }
            		
            	  size_array[ordinal] = totalSize;
                  // Integer division turns bits into whole bytes: 8 bits gives 1, 16 gives 2, and
                  // 4 gives 0.
                  bpe_array[ordinal] = bitsPerElement/8;
                  padding_array[ordinal] = totalPadding;
              }

              for(int j = 0; j < numOfOutputTensor; j++) {
            	  txtWriter.append("outputTensorDimSize" + (j+1) + "=" + size_array[j] + "\r\n");
              }
              
              for(int j = 0; j < numOfOutputTensor; j++) {
            	  txtWriter.append("outputTensorPadding" + (j+1) + "=" + padding_array[j] + "\r\n");
              }

              for(int j = 0; j < numOfOutputTensor; j++) {
            	  txtWriter.append("outputTensorBytesPerElement" + (j+1) + "=" + bpe_array[j] + "\r\n");
              }

             }

            // The file is flushed and closed once, after every network block has been appended.
            txtWriter.flush();
            txtWriter.close();
            
          } catch (Exception e) {
            e.printStackTrace();
            System.exit(-1);
          }
        } catch (SAXException | IOException e) {
          e.printStackTrace();
        }

      } catch (ParserConfigurationException e) {
        e.printStackTrace();
      }

    } catch (JAXBException e) {
      e.printStackTrace();
    }
  }
 
  /**
   * Runs the three steps in a fixed order so that both binaries exist when createNwInfoFile reads
   * ap_params.bin. An exception from any step is printed and ends the sequence, so later outputs
   * are not produced.
   */
  public static void convertIxdeTor(String alviTraXml, String networkID, String networkType, boolean hasInputFormatInfo, String inputFormatFileName) {
    try {
      File inFile = new File(alviTraXml);

      // The input is checked here, before any output file is created, so a wrong path leaves the
      // working directory untouched.
      if (!inFile.exists()) {
        System.err.println("File doesnot exist!!");
        System.exit(-1);
      }
      
      // Creation of DNN Params Flatbuffers from the post converter XML file
      System.out.println("Creating DNN Params from XML");
      AlviTraTool.createAlviTraFlatBuffer(alviTraXml, DNN_PARAM_BIN_NAME);
      System.out.println(DNN_PARAM_BIN_NAME + " generated!!");
      System.out.println("=======================");

      // Creation of AP Params Flatbuffers from the post converter XML file
      System.out.println("Creating AP Params from XML");
      RaldeTraTool.createRaldeTraFlatBuffer(alviTraXml, AP_PARAM_BIN_NAME);
      System.out.println(AP_PARAM_BIN_NAME + " generated!!");
      
      // Creation of Network Info File from the post converter XML file
      createNwInfoFile(alviTraXml, networkID, networkType, hasInputFormatInfo, inputFormatFileName);
      System.out.println("Network Info generated!!");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
