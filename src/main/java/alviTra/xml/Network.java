package alviTra.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Child elements are written inputTensors first, then outputTensors. The name, ordinal and type
 * attributes are optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "inputTensors",
    "outputTensors"
})
@XmlRootElement(name = "network")
public class Network {

    // Marked required, but the field can still be null if the input was not validated against the
    // schema.
    @XmlElement(required = true)
    protected InputTensors inputTensors;
    @XmlElement(required = true)
    protected OutputTensors outputTensors;
    @XmlAttribute(name = "name")
    protected String name;
    // Boxed so that null can mean absent. The unsignedByte range 0..255 fits in a short.
    @XmlAttribute(name = "ordinal")
    @XmlSchemaType(name = "unsignedByte")
    protected Short ordinal;
    @XmlAttribute(name = "type")
    protected String type;

    /**
     * Gets the value of the inputTensors property.
     * 
     * @return
     *     possible object is
     *     {@link InputTensors }
     *     
     */
    public InputTensors getInputTensors() {
        return inputTensors;
    }

    /**
     * Sets the value of the inputTensors property.
     * 
     * @param value
     *     allowed object is
     *     {@link InputTensors }
     *     
     */
    public void setInputTensors(InputTensors value) {
        this.inputTensors = value;
    }

    /**
     * Gets the value of the outputTensors property.
     * 
     * @return
     *     possible object is
     *     {@link OutputTensors }
     *     
     */
    public OutputTensors getOutputTensors() {
        return outputTensors;
    }

    /**
     * Sets the value of the outputTensors property.
     * 
     * @param value
     *     allowed object is
     *     {@link OutputTensors }
     *     
     */
    public void setOutputTensors(OutputTensors value) {
        this.outputTensors = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        // Returns null when the name attribute is absent.
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the ordinal property.
     * 
     * @return
     *     possible object is
     *     {@link Short }
     *     
     */
    public Short getOrdinal() {
        // Returns null when the attribute is absent. Unboxing it without a check throws
        // NullPointerException.
        return ordinal;
    }

    /**
     * Sets the value of the ordinal property.
     * 
     * @param value
     *     allowed object is
     *     {@link Short }
     *     
     */
    public void setOrdinal(Short value) {
        this.ordinal = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        // Returns null when the type attribute is absent.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

}
