package alviTra.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Every attribute is optional, so each is a boxed Long and null means the attribute was absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "l2memory")
public class L2Memory {

    @XmlValue
    protected String value;
    // An unsignedInt ranges over 0..4294967295, which needs a long. The flatbuffers writer keeps
    // only 32 bits.
    @XmlAttribute(name = "totalSize")
    @XmlSchemaType(name = "unsignedInt")
    protected Long totalSize;
    @XmlAttribute(name = "coefficientsSize")
    @XmlSchemaType(name = "unsignedInt")
    protected Long coefficientsSize;
    @XmlAttribute(name = "reservedMemorySize")
    @XmlSchemaType(name = "unsignedInt")
    protected Long reservedMemorySize;
    @XmlAttribute(name = "networksRuntimeSize")
    @XmlSchemaType(name = "unsignedInt")
    protected Long networksRuntimeSize;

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
     * Gets the value of the totalSize property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getTotalSize() {
        // May return null. Unboxing it to a long without a check throws NullPointerException.
        return totalSize;
    }

    /**
     * Sets the value of the totalSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setTotalSize(Long value) {
        this.totalSize = value;
    }

    /**
     * Gets the value of the coefficientsSize property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCoefficientsSize() {
        // May return null when the attribute is absent.
        return coefficientsSize;
    }

    /**
     * Sets the value of the coefficientsSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCoefficientsSize(Long value) {
        this.coefficientsSize = value;
    }

    /**
     * Gets the value of the reservedMemorySize property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getReservedMemorySize() {
        // May return null when the attribute is absent.
        return reservedMemorySize;
    }

    /**
     * Sets the value of the reservedMemorySize property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setReservedMemorySize(Long value) {
        this.reservedMemorySize = value;
    }

    /**
     * Gets the value of the networksRuntimeSize property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNetworksRuntimeSize() {
        // May return null when the attribute is absent.
        return networksRuntimeSize;
    }

    /**
     * Sets the value of the networksRuntimeSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNetworksRuntimeSize(Long value) {
        this.networksRuntimeSize = value;
    }

}
