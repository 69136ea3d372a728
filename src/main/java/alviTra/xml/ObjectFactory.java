package alviTra.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registry JAXB uses to create instances of these classes and to map global element names to
 * types.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The empty namespace means outputTensor and inputTensor are unqualified element names.
     */
    private final static QName _OutputTensor_QNAME = new QName("", "outputTensor");
    private final static QName _InputTensor_QNAME = new QName("", "inputTensor");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: alviTra.xml
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TensorInfo }
     * 
     */
    public TensorInfo createTensorInfo() {
        return new TensorInfo();
    }

    /**
     * Create an instance of {@link InputTensorInfo }
     * 
     */
    public InputTensorInfo createInputTensorInfo() {
        return new InputTensorInfo();
    }

    /**
     * Create an instance of {@link OutputTensors }
     * 
     */
    public OutputTensors createOutputTensors() {
        return new OutputTensors();
    }

    /**
     * Create an instance of {@link AlviTra }
     * 
     */
    public AlviTra createAlviTra() {
        return new AlviTra();
    }

    /**
     * Create an instance of {@link Networks }
     * 
     */
    public Networks createNetworks() {
        return new Networks();
    }

    /**
     * Create an instance of {@link Network }
     * 
     */
    public Network createNetwork() {
        return new Network();
    }

    /**
     * Create an instance of {@link InputTensors }
     * 
     */
    public InputTensors createInputTensors() {
        return new InputTensors();
    }

    /**
     * Create an instance of {@link L2Memory }
     * 
     */
    public L2Memory createL2Memory() {
        return new L2Memory();
    }

    /**
     * Create an instance of {@link Dimension }
     * 
     */
    public Dimension createDimension() {
        return new Dimension();
    }

    /**
     * Create an instance of {@link Dimensions }
     * 
     */
    public Dimensions createDimensions() {
        return new Dimensions();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TensorInfo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "outputTensor")
    public JAXBElement<TensorInfo> createOutputTensor(TensorInfo value) {
        // outputTensor elements are bound as plain TensorInfo. A null scope makes this a global
        // element declaration.
        return new JAXBElement<TensorInfo>(_OutputTensor_QNAME, TensorInfo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InputTensorInfo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "inputTensor")
    public JAXBElement<InputTensorInfo> createInputTensor(InputTensorInfo value) {
        // inputTensor elements are bound as InputTensorInfo, which adds persistency to TensorInfo.
        return new JAXBElement<InputTensorInfo>(_InputTensor_QNAME, InputTensorInfo.class, null, value);
    }

}
