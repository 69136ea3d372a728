/*
 * Reads an XML description of networks and their input and output tensors, checks it, and writes
 * it to a file as a FlatBuffer binary. The XML is parsed into a DOM with DOCTYPE declarations
 * refused, and JAXB then maps that DOM onto the AlviTra object tree. createRaldeTraFlatBuffer
 * walks networks, then each network's input and output tensors, then each tensor's dimensions. It
 * builds the innermost objects first in one shared FlatBufferBuilder, so each parent table only
 * refers to offsets that are already written. Bad ordinals and I/O or parse failures end the
 * process with status -1; the other checks only print an error and let the run go on.
 */
package raldeTra;

import raldeTra.fb.FBRaldeTra;
import raldeTra.fb.FBDimension;
import raldeTra.fb.FBInputTensor;
import raldeTra.fb.FBNetwork;
import raldeTra.fb.FBOutputTensor;

import com.google.flatbuffers.FlatBufferBuilder;

import alviTra.xml.AlviTra;
import alviTra.xml.InputTensorInfo;
import alviTra.xml.Network;
import alviTra.xml.TensorFormatType;
import alviTra.xml.TensorInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Class used to help with converting xmlToFlat
 */
public class RaldeTraTool {
    /**
     * Longer tensor names are cut to their last 20 characters before they are stored; a
     * 25-character name keeps characters 5 through 24.
     */
    public final static int MAX_NAME_LENGTH=20;

    /**
        This function creates a Flat Buffer with all the information that was given and defined inside of the XML file.
        @param inFileName this is the name of the input file that will be read
        @param outFileName this is the name of the output file that will be written to or created.
    */
    public static void createRaldeTraFlatBuffer(String inFileName, String outFileName)  {
		// Numeric codes written into the tensor format field; the XML enum is compared by its
		// string value and mapped onto these.
		class FBTensorFormatType {
			static final int SIGNED = 0;
			static final int UNSIGNED = 1;
		}

		try {
			File file = new File(inFileName);
			JAXBContext jaxbContext = JAXBContext.newInstance(AlviTra.class);
			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				// Refusing DOCTYPE declarations stops the parser from processing entity or DTD
				// definitions; if the parser lacks this feature, the stack trace is printed and
				// parsing goes on without it.
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			}
			catch(ParserConfigurationException e) {
				e.printStackTrace();
			}
			try{
				DocumentBuilder db = dbf.newDocumentBuilder();
				try{
					// Parsing into a DOM first makes the factory setting above apply; JAXB then
					// unmarshals from this Document, not from the file.
					Document document = db.parse(file);

					AlviTra alviTra = (AlviTra) jaxbUnmarshaller.unmarshal(document);
					// One builder holds the whole output. FlatBuffers are built back to front, so
					// every string, vector and child table must be finished before the table that
					// refers to it is started. A starting capacity of 0 means the buffer grows as
					// needed.
					FlatBufferBuilder fbb = new FlatBufferBuilder(0);

					int numNetworks = alviTra.getNetworks().getNetwork().size();
					System.out.println("Num of Networks = " + numNetworks);
					System.out.println("================================");
					// Slots are indexed by network ordinal, and 0 marks a free slot, since the
					// builder never returns offset 0 for an object it has written.
					int networkOffsets[] = new int[numNetworks];

					for ( int i=0; i<numNetworks; i++) {
						Network network = alviTra.getNetworks().getNetwork().get(i);
						//get the data
						System.out.println("   ID: "+ network.getOrdinal());
						System.out.println("   Name: " + network.getName());
						System.out.println("   Type: "+ network.getType());
				        // The ordinal indexes networkOffsets below, so it must lie in
				        // 0..numNetworks-1 and not repeat an earlier network's; else the run ends.
				        if (network.getOrdinal().shortValue() >= numNetworks || networkOffsets[network.getOrdinal().shortValue()] != 0) {
							System.out.println ("Invalid network Enumeration");
							System.exit(-1);
                        }
						//Input Tensors
						int inputTensorsCount = network.getInputTensors().getInputTensor().size();
                        System.out.println("  Num of Input Tensors :" + inputTensorsCount);
                        // Tensor offsets are stored by tensor ordinal, not by XML order; tensors
                        // listed with ordinals 1 then 0 give inputArray = {offset of the second,
                        // offset of the first}.
                        int inputArray[] = new int[inputTensorsCount];

						for ( int j=0; j<inputTensorsCount; j++ ) {
                            int dimArrayOffset ;
                            InputTensorInfo inputTensorInfo = network.getInputTensors().getInputTensor().get(j);
                            System.out.println("      Input Tensor" + j);
                            System.out.println("         Name = " + inputTensorInfo.getName());
                            System.out.println("         ID = "+ inputTensorInfo.getOrdinal());
					        System.out.println ("         Num of Dimensions  = "+ inputTensorInfo.getNumOfDimensions());
                            // The number of listed dimension elements decides what is serialized;
                            // a mismatch with the declared numOfDimensions is only reported, and
                            // the declared value is still stored in the tensor.
                            int numOfDims = inputTensorInfo.getDimensions().getDimension().size();
					        //To Make sure User provides right # of dimensions
					        if ( numOfDims != inputTensorInfo.getNumOfDimensions() )
					        {
   				 		        System.out.println("Error: numOfDimensions mismatch in InputTensor "+ j);
					        }
                            // Dimensions
                            int dimArray[] = new int[numOfDims];
                            for ( int k=0; k<numOfDims; k++ ) {
                                    int id = inputTensorInfo.getDimensions().getDimension().get(k).getOrdinal();
                                    int size = inputTensorInfo.getDimensions().getDimension().get(k).getSize();
                                    int serializationIndex = inputTensorInfo.getDimensions().getDimension().get(k).getSerializationOrder();
                                    int padding = inputTensorInfo.getDimensions().getDimension().get(k).getPadding();
                                    // Each dimension becomes its own small table, finished before
                                    // the tensor table starts; only its offset is kept for the
                                    // vector.
                                    dimArray[k] = FBDimension.createFBDimension ( fbb,id,size,serializationIndex,padding);
                                    //checking for legal Dimension values for padding
	                                if ( serializationIndex != 0 && padding > 1) {
   	                                // For input tensors, a dimension with a nonzero serialization
   	                                // order may have padding 0 or 1; larger padding is reported
   	                                // but still written.
   	                                System.out.println("Error: Padding caanot be > 1 for dimension with SerializationOrder > 0 ");
									}
                                    System.out.println("         Dimension" + k +" = (size/serOrder/padding)" + size + "/" + serializationIndex+"/"+padding);
                                }
                            // The dimension vector keeps XML order, unlike the tensor arrays,
                            // which are ordered by ordinal.
                            dimArrayOffset =FBInputTensor.createDimensionsVector(fbb,dimArray);
                            // The name string is created as an argument to createFBInputTensor,
                            // and Java evaluates it before the call, so it is written before the
                            // tensor table opens, as the builder requires.
                            String name = inputTensorInfo.getName();
                            if (name.length() > MAX_NAME_LENGTH) {
                                name = name.substring(name.length() - MAX_NAME_LENGTH);
                            }
                            int format = 0;
                            // An unknown format is reported, and format keeps its starting 0,
                            // which is the SIGNED code.
                            if ( inputTensorInfo.getFormat().value().equals(TensorFormatType.SIGNED.value()) ) {
                                format = FBTensorFormatType.SIGNED;
                            }
                            else if ( inputTensorInfo.getFormat().value().equals(TensorFormatType.UNSIGNED.value()) ) {
                                format = FBTensorFormatType.UNSIGNED;
                            }
                            else {
                                System.out.println("Error : Invalid Input Tensor type");
                            }
			                //add values to the InputTensor
                            int tensorOffset = FBInputTensor.createFBInputTensor(fbb, inputTensorInfo.getOrdinal(), 
                                                                                 fbb.createString(name), 
                                                                                 inputTensorInfo.getNumOfDimensions(), 
                                                                                 dimArrayOffset, 
                                                                                 inputTensorInfo.getShift(), 
                                                                                 inputTensorInfo.getScale(), 
                                                                                 format);
                            // The tensor is already serialized before its ordinal is checked. An
                            // ordinal that is not below inputTensorsCount, or one that is already
                            // used, ends the run. With n distinct ordinals all below n, every slot
                            // of inputArray is filled.
                            int id = inputTensorInfo.getOrdinal();
                            if (id >= inputTensorsCount || inputArray[id] != 0) {
                                    System.out.println("Error : Invalid Input Tensor Ordinal");
                                    System.exit(-1);
                            }
                            inputArray[id] = tensorOffset;
                        }		
                        // Output tensors go through the same steps as input tensors, with
                        // bitsPerElement as an extra field and a stricter padding rule.
                        int outputTensorsCount = network.getOutputTensors().getOutputTensor().size();
                        int outputArray[] = new int[outputTensorsCount];
                        for ( int j=0; j<outputTensorsCount; j++ ) {
                            int dimArrayOffset;
                            TensorInfo outputTensorInfo = network.getOutputTensors().getOutputTensor().get(j);
                            String name = outputTensorInfo.getName();
                            if (name.length() > MAX_NAME_LENGTH) {
                               name = name.substring(name.length() - MAX_NAME_LENGTH);
                            }		
                            System.out.println("      Output Tensor" + outputTensorInfo.getOrdinal());
                            System.out.println("         ID = "+ outputTensorInfo.getOrdinal());
                            System.out.println("         Name = " + name);
					        System.out.println("         bitsPerElement = "+ outputTensorInfo.getBitsPerElement());
					        System.out.println("         shift = "+ outputTensorInfo.getShift());
					        System.out.println("         scale = "+ outputTensorInfo.getScale());
					        System.out.println("         Num of Dimensions  = "+ outputTensorInfo.getNumOfDimensions());

                             // Dimensions

                            int numOfDims = outputTensorInfo.getDimensions().getDimension().size();
				 	        if( numOfDims != outputTensorInfo.getNumOfDimensions() )
					        {
                                System.out.println("Error: numOfDimensions mismatch in OutputTensor "+ j);
					        }
                            int dimArray[] = new int[numOfDims];
                            for ( int k=0; k<numOfDims; k++ ) {
                                int id = outputTensorInfo.getDimensions().getDimension().get(k).getOrdinal();
                                int size = outputTensorInfo.getDimensions().getDimension().get(k).getSize();
                                int serializationIndex = outputTensorInfo.getDimensions().getDimension().get(k).getSerializationOrder();
                                int padding = outputTensorInfo.getDimensions().getDimension().get(k).getPadding();
                                dimArray[k] = FBDimension.createFBDimension ( fbb,id,size,serializationIndex,padding);
                                //checking for legal values to use 0 for padding and serializationindex
                                if(serializationIndex != 0 && padding != 0) {
		                            // For outputs, a dimension with a nonzero serialization order
		                            // must have padding 0, while inputs allow up to 1; a violation
		                            // is only reported.
		                            System.out.println ("Error: Padding must be 0 for dimension with SerializationOrder > 0 ");
	                            }
								System.out.println ("         Dimension" + id+" = (size/serOrder/padding)" + size + "/" + serializationIndex+"/"+padding);
                                }
                            dimArrayOffset =FBOutputTensor.createDimensionsVector(fbb,dimArray);
							int format = 0;
                            if ( outputTensorInfo.getFormat().value().equals(TensorFormatType.SIGNED.value()) ) {
                                format = FBTensorFormatType.SIGNED;
							}
                            else if ( outputTensorInfo.getFormat().value().equals(TensorFormatType.UNSIGNED.value()) ) {
                               format = FBTensorFormatType.UNSIGNED;
                            }
                            else {
				                System.out.println("Error : Invalid Output Tensor type");
                            }
				            //add values to the OutputTensor
				            int tensorOffset = FBOutputTensor.createFBOutputTensor(fbb, 
				                                                                   outputTensorInfo.getOrdinal(), 
				                                                                   fbb.createString(name), 
				                                                                   outputTensorInfo.getNumOfDimensions(),
                                                                                   dimArrayOffset, 
                                                                                   outputTensorInfo.getBitsPerElement(),
                                                                                   outputTensorInfo.getShift(),
                                                                                   outputTensorInfo.getScale(), 
                                                                                   format);
                            int id = outputTensorInfo.getOrdinal(); 
                            // Same ordinal rule as for input tensors: it must be in range and
                            // unused, or the run ends.
                            if ( id >= outputTensorsCount || outputArray[id] != 0 ) {
                               	System.out.println("Error : Invalid Output Tensor Ordinal");
                               	System.exit(-1);
                            }
                            outputArray[id] = tensorOffset;
                        }
						//build the network table and store it at its ordinal
                        networkOffsets[network.getOrdinal().shortValue()] = FBNetwork.createFBNetwork(fbb, 
                                                                                          network.getOrdinal().shortValue(), 
                                                                                          fbb.createString(network.getName()), 
                                                                                          fbb.createString(network.getType()), 
                                                                                          FBNetwork.createInputTensorsVector(fbb,inputArray),
                                                                                          FBNetwork.createOutputTensorsVector(fbb, outputArray));
				        }

			        // Each network's strings and tensor vectors were created as arguments before
			        // its table opened. Because every network ordinal was checked to be distinct
			        // and below numNetworks, networkOffsets has no free slot here. The vector is
			        // in ordinal order, so networks listed as 2, 0, 1 are stored as 0, 1, 2.
			        int networksOffset = FBRaldeTra.createNetworksVector(fbb, networkOffsets) ;
				
			        // finish writes the root offset at the front of the buffer, which a root
			        // reader follows to the top table, as getRootAsFBDimension does for its own
			        // type.
			        fbb.finish(FBRaldeTra.createFBRaldeTra(fbb, networksOffset));
                    // Writing to output file
                    FileOutputStream o = null;
                    try {
                        // Creates the output file, or truncates it if it exists; if it can't be
                        // opened, the run ends before anything is written.
                        o = new FileOutputStream(outFileName);
                    } 
				    catch ( FileNotFoundException e ) {
				        e.printStackTrace();
				        System.exit(-1);
                    }

                    try {
				        // sizedByteArray copies only the used bytes, from the builder's current
				        // position to the end, because the builder fills its buffer from the back.
				        byte[] buf = fbb.sizedByteArray();
					    o.write(buf);
                    } catch(IOException ex) {
				        ex.printStackTrace();
				        System.exit(-1);
                    } 
				    finally {
				        try {
					        // Closes the stream after the write; a failure to close is only
					        // printed.
					        o.close();
                        } catch (IOException ie)
                        {
					        ie.printStackTrace();
                        }
                    }
			} 
			catch ( SAXException  | IOException e) {
				// A missing or unreadable file or malformed XML, including a document with a
				// DOCTYPE once that feature is set, ends the run with status -1.
				e.printStackTrace();
				System.exit(-1);
            }
		} 
		catch ( ParserConfigurationException e) {
			e.printStackTrace();
			System.exit(-1);
        }   
	    } catch (JAXBException e) {
			// JAXB failures, whether in building the context or in unmarshalling the DOM, end the
			// run.
			e.printStackTrace();
			System.exit(-1);
        }
        
    }
                                                    
}
