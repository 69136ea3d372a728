/*
 * Reads a DNN parameter XML file, checks it, and writes its content as a FlatBuffers binary file.
 * The file is first parsed to a DOM with DOCTYPE declarations refused, then JAXB maps the DOM to
 * AlviTra objects. A single FlatBufferBuilder then receives dimensions, strings, tensors, vectors
 * and networks from the bottom up, because each child must already be in the buffer before the
 * table that points to it is started. Networks and tensors are placed in their vectors by ordinal,
 * and the root table joins the networks vector with the l2memory table before the bytes are
 * written. An invalid ordinal or a parse, JAXB or I/O failure ends the process with status -1,
 * while the other checks only print an error.
 */
package alviTra;

import alviTra.fb.FBAlviTra;
import alviTra.fb.FBDimension;
import alviTra.fb.FBInputTensor;
import alviTra.fb.FBL2Memory;
import alviTra.fb.FBNetwork;
import alviTra.fb.FBOutputTensor;

import com.google.flatbuffers.FlatBufferBuilder;

import alviTra.xml.AlviTra;
import alviTra.xml.Dimension;
import alviTra.xml.InputTensorInfo;
import alviTra.xml.L2Memory;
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
 * Writes the DNN params Flat Buffer from the XML file. It is built like the AP params of
 * raldeTra.RaldeTraTool, but it carries every value of the XML: names are kept whole, and the l2
 * offsets, bits per element, persistency and the l2memory element are written too.
 */
public class AlviTraTool {

    /**
        This function creates a Flat Buffer with all the information that was given and defined inside of the XML file.
        @param inFileName this is the name of the input file that will be read
        @param outFileName this is the name of the output file that will be written to or created.
    */
    public static void createAlviTraFlatBuffer(String inFileName, String outFileName) {
        // These values mirror the FlatBuffers format enum, SIGNED = 0 and UNSIGNED = 1.
        class FBTensorFormatType {
            static final int SIGNED = 0;
            static final int UNSIGNED = 1;
        }

        try {
            File file = new File(inFileName);
            // The context is bound to the AlviTra root class, so the unmarshal result further down
            // is cast to that type.
            JAXBContext jaxbContext = JAXBContext.newInstance(AlviTra.class);
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                // A document containing a DOCTYPE fails in db.parse with a SAXException.
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            }
            catch (ParserConfigurationException e) {
                // If the feature cannot be set, the error is printed and parsing goes on without
                // the DOCTYPE rule.
                e.printStackTrace();
            }
            try {
                DocumentBuilder db = dbf.newDocumentBuilder();
                try {
                    // Parsing to a DOM first means the DOCTYPE rule applies before JAXB reads any
                    // content. A malformed document or an unreadable path ends in the
                    // SAXException/IOException handler, which exits.
                    Document document = db.parse(file);

                    AlviTra alviTra = (AlviTra) jaxbUnmarshaller.unmarshal(document);
                    // An initial capacity of 0 is accepted, because the builder grows its buffer
                    // as data is added.
                    FlatBufferBuilder fbb = new FlatBufferBuilder(0);

                    int numNetworks = alviTra.getNetworks().getNetwork().size();
                    System.out.println("Num of Networks = " + numNetworks);
                    System.out.println("================================");
                    // Each slot holds the offset of a network's table at the index of its ordinal,
                    // and 0 marks a slot that is still unused.
                    int networkOffsets[] = new int[numNetworks];

                    // Each network's dimensions, strings, tensors and vectors are finished before
                    // its own table is started.
                    for (int i = 0; i < numNetworks; i++) {
                        Network network = alviTra.getNetworks().getNetwork().get(i);
                        System.out.println("   ID: " + network.getOrdinal());
                        System.out.println("   Name: " + network.getName());
                        System.out.println("   Type: " + network.getType());
                        // Ordinals must be below the network count and must not repeat. With 2
                        // networks, ordinals 1 then 0 fill slots 1 and 0, but a second ordinal 1
                        // finds slot 1 already set and exits. Passing both tests makes the
                        // ordinals a permutation of 0..n-1, so no slot stays 0.
                        if (network.getOrdinal().shortValue() >= numNetworks || networkOffsets[network.getOrdinal().shortValue()] != 0) {
                            System.out.println("Invalid network Enumeration");
                            System.exit(-1);
                        }
                        //Input Tensors
                        int inputTensorsCount = network.getInputTensors().getInputTensor().size();
                        System.out.println("  Num of Input Tensors :" + inputTensorsCount);
                        int inputArray[] = new int[inputTensorsCount];

                        for (int j = 0; j < inputTensorsCount; j++) {
                            InputTensorInfo inputTensorInfo = network.getInputTensors().getInputTensor().get(j);
                            System.out.println("      Input Tensor" + j);
                            System.out.println("         Name = " + inputTensorInfo.getName());
                            System.out.println("         ID = " + inputTensorInfo.getOrdinal());
                            System.out.println("         Num of Dimensions  = " + inputTensorInfo.getNumOfDimensions());
                            int numOfDims = inputTensorInfo.getDimensions().getDimension().size();
                            // A mismatch is only reported. The declared count is still written as
                            // numOfDimensions, while the dimensions vector keeps the real list
                            // length, so the two can differ in the output.
                            if (numOfDims != inputTensorInfo.getNumOfDimensions()) {
                                System.out.println("Error: numOfDimensions mismatch in InputTensor " + j);
                            }
                            // Dimensions
                            int dimArray[] = new int[numOfDims];
                            // Dimension tables go into the vector in XML order, not sorted by
                            // dimension ordinal.
                            for (int k = 0; k < numOfDims; k++) {
                                Dimension dimension = inputTensorInfo.getDimensions().getDimension().get(k);
                                int serializationIndex = dimension.getSerializationOrder();
                                int padding = dimension.getPadding();
                                dimArray[k] = FBDimension.createFBDimension(fbb, dimension.getOrdinal(), dimension.getSize(), serializationIndex, padding);
                                // For an input tensor, a nonzero serialization order allows a
                                // padding of 0 or 1. The dimension table has already been built at
                                // this point, so a breach is only printed.
                                if (serializationIndex != 0 && padding > 1) {
                                    System.out.println("Error: Padding caanot be > 1 for dimension with SerializationOrder > 0 ");
                                }
                                System.out.println("         Dimension" + k + " = (size/serOrder/padding)" + dimension.getSize() + "/" + serializationIndex + "/" + padding);
                            }
                            // Every dimension table must be finished before this vector, and the
                            // vector must exist before the tensor table is started.
                            int dimArrayOffset = FBInputTensor.createDimensionsVector(fbb, dimArray);
                            // An unrecognised format prints an error and leaves format at 0, the
                            // SIGNED value, and the run continues.
                            int format = 0;
                            if (inputTensorInfo.getFormat().value().equals(TensorFormatType.SIGNED.value())) {
                                format = FBTensorFormatType.SIGNED;
                            }
                            else if (inputTensorInfo.getFormat().value().equals(TensorFormatType.UNSIGNED.value())) {
                                format = FBTensorFormatType.UNSIGNED;
                            }
                            else {
                                System.out.println("Error : Invalid Input Tensor type");
                            }
                            // Java evaluates the arguments before the call, so the name string is
                            // also placed in the buffer before createFBInputTensor starts its
                            // table.
                            int tensorOffset = FBInputTensor.createFBInputTensor(fbb, inputTensorInfo.getOrdinal(),
                                                                                 fbb.createString(inputTensorInfo.getName()),
                                                                                 inputTensorInfo.getNumOfDimensions(),
                                                                                 dimArrayOffset,
                                                                                 inputTensorInfo.getL2Offset(),
                                                                                 inputTensorInfo.getBitsPerElement(),
                                                                                 inputTensorInfo.getShift(),
                                                                                 inputTensorInfo.getScale(),
                                                                                 format,
                                                                                 inputTensorInfo.getPersistency());
                            int id = inputTensorInfo.getOrdinal();
                            // inputArray is created anew for each network, so tensor ordinals
                            // restart at 0 in each one. The same rule as for networks applies
                            // here: each ordinal must be below the count and unique, which fills
                            // every slot.
                            if (id >= inputTensorsCount || inputArray[id] != 0) {
                                System.out.println("Error : Invalid Input Tensor Ordinal");
                                System.exit(-1);
                            }
                            // The vector is ordered by tensor ordinal, not by XML order.
                            inputArray[id] = tensorOffset;
                        }
                        // Output tensors follow the same steps as input tensors, but they have no
                        // persistency field and use their own table type.
                        int outputTensorsCount = network.getOutputTensors().getOutputTensor().size();
                        int outputArray[] = new int[outputTensorsCount];
                        for (int j = 0; j < outputTensorsCount; j++) {
                            TensorInfo outputTensorInfo = network.getOutputTensors().getOutputTensor().get(j);
                            System.out.println("      Output Tensor" + outputTensorInfo.getOrdinal());
                            System.out.println("         ID = " + outputTensorInfo.getOrdinal());
                            System.out.println("         Name = " + outputTensorInfo.getName());
                            System.out.println("         bitsPerElement = " + outputTensorInfo.getBitsPerElement());
                            System.out.println("         shift = " + outputTensorInfo.getShift());
                            System.out.println("         scale = " + outputTensorInfo.getScale());
                            System.out.println("         Num of Dimensions  = " + outputTensorInfo.getNumOfDimensions());
                            // Dimensions
                            int numOfDims = outputTensorInfo.getDimensions().getDimension().size();
                            if (numOfDims != outputTensorInfo.getNumOfDimensions()) {
                                System.out.println("Error: numOfDimensions mismatch in OutputTensor " + j);
                            }
                            int dimArray[] = new int[numOfDims];
                            for (int k = 0; k < numOfDims; k++) {
                                Dimension dimension = outputTensorInfo.getDimensions().getDimension().get(k);
                                int serializationIndex = dimension.getSerializationOrder();
                                int padding = dimension.getPadding();
                                dimArray[k] = FBDimension.createFBDimension(fbb, dimension.getOrdinal(), dimension.getSize(), serializationIndex, padding);
                                // The output rule is stricter. With a nonzero serialization order,
                                // the padding must be exactly 0, so serialization order 1 with
                                // padding 1 is reported here but accepted for an input tensor.
                                if (serializationIndex != 0 && padding != 0) {
                                    System.out.println("Error: Padding must be 0 for dimension with SerializationOrder > 0 ");
                                }
                                // This label uses the dimension's ordinal, while the input loop
                                // labels by the loop index k.
                                System.out.println("         Dimension" + dimension.getOrdinal() + " = (size/serOrder/padding)" + dimension.getSize() + "/" + serializationIndex + "/" + padding);
                            }
                            int dimArrayOffset = FBOutputTensor.createDimensionsVector(fbb, dimArray);
                            int format = 0;
                            if (outputTensorInfo.getFormat().value().equals(TensorFormatType.SIGNED.value())) {
                                format = FBTensorFormatType.SIGNED;
                            }
                            else if (outputTensorInfo.getFormat().value().equals(TensorFormatType.UNSIGNED.value())) {
                                format = FBTensorFormatType.UNSIGNED;
                            }
                            else {
                                System.out.println("Error : Invalid Output Tensor type");
                            }
                            int tensorOffset = FBOutputTensor.createFBOutputTensor(fbb,
                                                                                   outputTensorInfo.getOrdinal(),
                                                                                   fbb.createString(outputTensorInfo.getName()),
                                                                                   outputTensorInfo.getNumOfDimensions(),
                                                                                   dimArrayOffset,
                                                                                   outputTensorInfo.getL2Offset(),
                                                                                   outputTensorInfo.getBitsPerElement(),
                                                                                   outputTensorInfo.getShift(),
                                                                                   outputTensorInfo.getScale(),
                                                                                   format);
                            int id = outputTensorInfo.getOrdinal();
                            if (id >= outputTensorsCount || outputArray[id] != 0) {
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
                                                                                          FBNetwork.createInputTensorsVector(fbb, inputArray),
                                                                                          FBNetwork.createOutputTensorsVector(fbb, outputArray));
                    }

                    // The vector is built only after the loop, once every network table exists,
                    // and it keeps ordinal order because networkOffsets is indexed by ordinal.
                    int networksOffset = FBAlviTra.createNetworksVector(fbb, networkOffsets);

                    // Every l2memory attribute is optional; an absent one is written as 0.
                    L2Memory l2Memory = alviTra.getL2Memory();
                    // Absent attributes print as "null" here but are written as 0 just below.
                    System.out.println("L2 Memory (total/reserved/networksRuntime/coefficients) = " + l2Memory.getTotalSize() + "/"
                                       + l2Memory.getReservedMemorySize() + "/" + l2Memory.getNetworksRuntimeSize() + "/" + l2Memory.getCoefficientsSize());
                    int l2MemoryOffset = FBL2Memory.createFBL2Memory(fbb,
                                                                     l2Memory.getTotalSize() != null ? l2Memory.getTotalSize() : 0,
                                                                     l2Memory.getReservedMemorySize() != null ? l2Memory.getReservedMemorySize() : 0,
                                                                     l2Memory.getNetworksRuntimeSize() != null ? l2Memory.getNetworksRuntimeSize() : 0,
                                                                     l2Memory.getCoefficientsSize() != null ? l2Memory.getCoefficientsSize() : 0);

                    // finish records the root table offset at the front of the buffer, so it must
                    // be the last builder call before the bytes are read.
                    fbb.finish(FBAlviTra.createFBAlviTra(fbb, networksOffset, l2MemoryOffset));
                    // Writing to output file
                    FileOutputStream o = null;
                    try {
                        // Opening the stream creates the file or truncates an existing one, and
                        // failing to open it exits.
                        o = new FileOutputStream(outFileName);
                    }
                    catch (FileNotFoundException e) {
                        e.printStackTrace();
                        System.exit(-1);
                    }

                    try {
                        // sizedByteArray copies only the bytes in use.
                        byte[] buf = fbb.sizedByteArray();
                        o.write(buf);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        System.exit(-1);
                    }
                    finally {
                        try {
                            // o cannot be null here, because the path that leaves it null exits at
                            // the catch above.
                            o.close();
                        } catch (IOException ie) {
                            ie.printStackTrace();
                        }
                    }
                }
                catch (SAXException | IOException e) {
                    e.printStackTrace();
                    System.exit(-1);
                }
            }
            catch (ParserConfigurationException e) {
                e.printStackTrace();
                System.exit(-1);
            }
        } catch (JAXBException e) {
            e.printStackTrace();
            System.exit(-1);
        }
    }
}
