/*
 * Adds a required persistency attribute to the tensor description inherited from TensorInfo. JAXB
 * binds it to XML through its fields.
 */
package alviTra.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "inputTensorInfo")
public class InputTensorInfo
    extends TensorInfo
{

    /**
     * The schema type is unsignedByte, 0 to 255, which does not fit Java's signed byte, hence a
     * short.
     */
    @XmlAttribute(name = "persistency", required = true)
    @XmlSchemaType(name = "unsignedByte")
    protected short persistency;

    /**
     * Gets the value of the persistency property.
     * 
     */
    public short getPersistency() {
        return persistency;
    }

    /**
     * Sets the value of the persistency property.
     * 
     */
    public void setPersistency(short value) {
        this.persistency = value;
    }

}
