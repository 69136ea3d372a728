package alviTra.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper element for the outputTensor entries, which are kept in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "outputTensor"
})
@XmlRootElement(name = "outputTensors")
public class OutputTensors {

    protected List<TensorInfo> outputTensor;

    /**
     * Gets the value of the outputTensor property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the outputTensor property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOutputTensor().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TensorInfo }
     * 
     * 
     */
    public List<TensorInfo> getOutputTensor() {
        // Created lazily so this never returns null. With no children it returns an empty list,
        // and edits to it alter this object.
        if (outputTensor == null) {
            outputTensor = new ArrayList<TensorInfo>();
        }
        return this.outputTensor;
    }

}
