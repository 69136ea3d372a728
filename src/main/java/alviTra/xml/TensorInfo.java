/*
 * Holds one tensor's description as JAXB binds it to the schema type tensorInfo: a required
 * dimensions child element, plus required attributes for ordinal, name, offset, dimension count,
 * element width, shift, scale and format. JAXB reads and writes the fields directly. The getters
 * and setters pass values through with no checks, so ranges and consistency are left to the schema
 * and to callers.
 */
package alviTra.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the fields themselves, protected ones included, so editing a getter
 * or setter does not change the XML mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tensorInfo", propOrder = {
        "dimensions"
})
@XmlSeeAlso({
        // Listing the subclass here lets a JAXB context built from this class also recognise
        // InputTensorInfo elements.
        InputTensorInfo.class
})
public class TensorInfo {

    @XmlElement(required = true)
    protected Dimensions dimensions;

    // The schema's unsignedByte (0 to 255) is held in a short because Java's byte is signed; the
    // setter does not reject values outside that range.
    @XmlAttribute(name = "ordinal", required = true)
    @XmlSchemaType(name = "unsignedByte")
    protected short ordinal;

    @XmlAttribute(name = "name", required = true)
    protected String name;

    // unsignedInt needs a long to hold values above Integer.MAX_VALUE.
    @XmlAttribute(name = "l2Offset", required = true)
    @XmlSchemaType(name = "unsignedInt")
    protected long l2Offset;

    // Nothing here ties this count to the contents of dimensions; the two are set independently.
    @XmlAttribute(name = "numOfDimensions", required = true)
    @XmlSchemaType(name = "unsignedByte")
    protected short numOfDimensions;

    @XmlAttribute(name = "bitsPerElement", required = true)
    @XmlSchemaType(name = "unsignedByte")
    protected short bitsPerElement;

    @XmlAttribute(name = "shift", required = true)
    @XmlSchemaType(name = "unsignedShort")
    protected int shift;

    @XmlAttribute(name = "scale", required = true)
    protected float scale;

    @XmlAttribute(name = "format", required = true)
    protected TensorFormatType format;

    public Dimensions getDimensions() {
        return dimensions;
    }

    public void setDimensions(Dimensions value) {
        this.dimensions = value;
    }

    public short getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(short value) {
        this.ordinal = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public long getL2Offset() {
        return l2Offset;
    }

    public void setL2Offset(long value) {
        this.l2Offset = value;
    }

    public short getNumOfDimensions() {
        return numOfDimensions;
    }

    public void setNumOfDimensions(short value) {
        this.numOfDimensions = value;
    }

    public short getBitsPerElement() {
        return bitsPerElement;
    }

    public void setBitsPerElement(short value) {
        this.bitsPerElement = value;
    }

    public int getShift() {
        return shift;
    }

    public void setShift(int value) {
        this.shift = value;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float value) {
        this.scale = value;
    }

    public TensorFormatType getFormat() {
        return format;
    }

    public void setFormat(TensorFormatType value) {
        this.format = value;
    }

}
