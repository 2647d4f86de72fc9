/*
 * Describes one quality-check parameter. It holds a code and description, a sequence number, an
 * input method, minimum, maximum and standard values with a unit, recorded minimum and maximum
 * observations, a remark, a detail id and a list of supplier observations. GetInspectionReport
 * holds a list of these, and every accessor reads or replaces its field directly.
 */
package Model;

import java.util.List;

public class QCParamater {

    private String QCPCode;

    private String QCPDesc;

    /**
     * SeqNo and QCPDTId are boxed Integer and may be null. Comparing or unboxing either into an
     * int without a null check throws NullPointerException.
     */
    private Integer SeqNo;

    private String InpMethod;

    /**
     * The limits and the standard value are strings, so checking an observation of "4.2" against a
     * minimum of "4.0" needs a numeric parse first. Comparing the strings directly orders them as
     * text, where "10" sorts before "9".
     */
    private String MinValue;

    private String MaxValue;

    private String StdValue;

    private String UOMDesc;

    private String Remark;

    private String MaxObservation;

    private String MinObservation;

    private Integer QCPDTId;

    public Integer getQCPDTId() {
        return QCPDTId;
    }

    public void setQCPDTId(Integer qCPDTId) {
        QCPDTId = qCPDTId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getMaxObservation() {
        return MaxObservation;
    }

    public void setMaxObservation(String maxObservation) {
        MaxObservation = maxObservation;
    }

    public String getMinObservation() {
        return MinObservation;
    }

    public void setMinObservation(String minObservation) {
        MinObservation = minObservation;
    }

    /**
     * Starts null, not empty, and is returned as the stored reference, so callers must null-check
     * it before iterating.
     */
    private List<SuppObservation> SuppObservation = null;

    public String getQCPCode() {
        return QCPCode;
    }

    public void setQCPCode(String QCPCode) {
        this.QCPCode = QCPCode;
    }

    public String getQCPDesc() {
        return QCPDesc;
    }

    public void setQCPDesc(String QCPDesc) {
        this.QCPDesc = QCPDesc;
    }

    public Integer getSeqNo() {
        return SeqNo;
    }

    public void setSeqNo(Integer seqNo) {
        this.SeqNo = seqNo;
    }

    public String getInpMethod() {
        return InpMethod;
    }

    public void setInpMethod(String InpMethod) {
        this.InpMethod = InpMethod;
    }

    public String getMinValue() {
        return MinValue;
    }

    public void setMinValue(String minValue) {
        this.MinValue = minValue;
    }

    public String getMaxValue() {
        return MaxValue;
    }

    public void setMaxValue(String maxValue) {
        this.MaxValue = maxValue;
    }

    public String getStdValue() {
        return StdValue;
    }

    public void setStdValue(String stdValue) {
        this.StdValue = stdValue;
    }

    public String getUOMDesc() {
        return UOMDesc;
    }

    public void setUOMDesc(String UOMDesc) {
        this.UOMDesc = UOMDesc;
    }

    public List<SuppObservation> getSuppObservation() {
        return SuppObservation;
    }

    public void setSuppObservation(List<SuppObservation> suppObservation) {
        this.SuppObservation = suppObservation;
    }

}
