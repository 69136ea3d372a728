package alviTra.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element. propOrder writes networks before l2memory when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "networks",
    "l2Memory"
})
@XmlRootElement(name = "alviTra")
public class AlviTra {

    @XmlElement(required = true)
    protected Networks networks;
    // The element name is lowercase "l2memory" while the field is l2Memory. Changing the name
    // string changes which element is matched.
    @XmlElement(name = "l2memory", required = true)
    protected L2Memory l2Memory;

    /**
     * Gets the value of the networks property.
     * 
     * @return
     *     possible object is
     *     {@link Networks }
     *     
     */
    public Networks getNetworks() {
        // May be null if the element is absent and the input was not validated against the schema.
        return networks;
    }

    /**
     * Sets the value of the networks property.
     * 
     * @param value
     *     allowed object is
     *     {@link Networks }
     *     
     */
    public void setNetworks(Networks value) {
        this.networks = value;
    }

    /**
     * Gets the value of the l2Memory property.
     * 
     * @return
     *     possible object is
     *     {@link L2Memory }
     *     
     */
    public L2Memory getL2Memory() {
        return l2Memory;
    }

    /**
     * Sets the value of the l2Memory property.
     * 
     * @param value
     *     allowed object is
     *     {@link L2Memory }
     *     
     */
    public void setL2Memory(L2Memory value) {
        this.l2Memory = value;
    }

}
