package alviTra.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper element for the inputTensor entries, which are kept in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "inputTensor"
})
@XmlRootElement(name = "inputTensors")
public class InputTensors {

    protected List<InputTensorInfo> inputTensor;

    /**
     * Gets the value of the inputTensor property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the inputTensor property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInputTensor().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InputTensorInfo }
     * 
     * 
     */
    public List<InputTensorInfo> getInputTensor() {
        // Created lazily so this never returns null. With no children it returns an empty list,
        // and edits to it alter this object.
        if (inputTensor == null) {
            inputTensor = new ArrayList<InputTensorInfo>();
        }
        return this.inputTensor;
    }

}
