package alviTra.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * JAXB binds the fields directly. The element text goes to value and the attributes go to the
 * other fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "dimension")
public class Dimension {

    @XmlValue
    protected String value;
    // An unsignedShort is held in an int because a Java short cannot hold 65535. The flatbuffers
    // writer keeps only 16 bits of it.
    @XmlAttribute(name = "size", required = true)
    @XmlSchemaType(name = "unsignedShort")
    protected int size;
    // An unsignedByte is held in a short so that 0..255 fits.
    @XmlAttribute(name = "serializationOrder", required = true)
    @XmlSchemaType(name = "unsignedByte")
    protected short serializationOrder;
    // Primitive field: if the attribute is absent and no schema validation runs, it stays 0 rather
    // than failing.
    @XmlAttribute(name = "ordinal", required = true)
    @XmlSchemaType(name = "unsignedByte")
    protected short ordinal;
    @XmlAttribute(name = "padding", required = true)
    @XmlSchemaType(name = "unsignedByte")
    protected short padding;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the size property.
     * 
     */
    public int getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     * 
     */
    public void setSize(int value) {
        this.size = value;
    }

    /**
     * Gets the value of the serializationOrder property.
     * 
     */
    public short getSerializationOrder() {
        return serializationOrder;
    }

    /**
     * Sets the value of the serializationOrder property.
     * 
     */
    public void setSerializationOrder(short value) {
        this.serializationOrder = value;
    }

    /**
     * Gets the value of the ordinal property.
     * 
     */
    public short getOrdinal() {
        return ordinal;
    }

    /**
     * Sets the value of the ordinal property.
     * 
     */
    public void setOrdinal(short value) {
        this.ordinal = value;
    }

    /**
     * Gets the value of the padding property.
     * 
     */
    public short getPadding() {
        return padding;
    }

    /**
     * Sets the value of the padding property.
     * 
     */
    public void setPadding(short value) {
        // No range check, so values outside 0..255 are accepted here.
        this.padding = value;
    }

}
