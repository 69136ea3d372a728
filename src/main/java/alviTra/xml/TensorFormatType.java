/*
 * Maps the XML tokens signed and unsigned to enum constants and back.
 */
package alviTra.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tensorFormatType")
@XmlEnum
public enum TensorFormatType {

    @XmlEnumValue("signed")
    SIGNED("signed"),
    @XmlEnumValue("unsigned")
    UNSIGNED("unsigned");
    private final String value;

    TensorFormatType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Searches the constants in order with a case-sensitive match. Input such as "Signed", or
     * null, throws an IllegalArgumentException that carries the input as its message.
     */
    public static TensorFormatType fromValue(String v) {
        for (TensorFormatType c: TensorFormatType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
