/*
 * Holds one inspection report: the part and its ERP code, bill and ASN numbers, lot and sample
 * quantities, a remark, supplier details and the list of quality-check parameters. Accessors read
 * and overwrite fields directly. The parameter list is returned as the stored reference, so
 * changes made through it alter this object.
 */
package Model;

import java.util.List;

public class GetInspectionReport {

    private int InspectionId;
    private String ERPCode;
    private String PartNo;
    private String PartDesc;
    private String BillNo;
    /**
     * ASNNo and SampleQty are boxed Integer, so they can be null. Unboxing either into an int
     * without a check throws NullPointerException.
     */
    private Integer ASNNo;
    private Integer SampleQty;
    private String Remark;
    /**
     * Starts null rather than empty, so callers must check for null before iterating when no list
     * was set.
     */
    private List<QCParamater> QCParamater = null;
    private String SupplierCode;
    private String SuppllierName;
    private String SuppInspDate;

    public Float getLotQty() {
        return LotQty;
    }

    public void setLotQty(Float lotQty) {
        LotQty = lotQty;
    }

    /**
     * LotQty is a boxed Float declared after its accessors. It may be null and can hold a
     * fractional lot size such as 12.5.
     */
    private Float LotQty;

    public String getSupplierCode() {
        return SupplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        SupplierCode = supplierCode;
    }

    public String getSuppllierName() {
        return SuppllierName;
    }

    public void setSuppllierName(String suppllierName) {
        SuppllierName = suppllierName;
    }

    public String getSuppInspDate() {
        return SuppInspDate;
    }

    public void setSuppInspDate(String suppInspDate) {
        SuppInspDate = suppInspDate;
    }

    public String getERPCode() {
        return ERPCode;
    }

    public void setERPCode(String ERPCode) {
        this.ERPCode = ERPCode;
    }

    public String getPartNo() {
        return PartNo;
    }

    public void setPartNo(String PartNo) {
        this.PartNo = PartNo;
    }

    public String getPartDesc() {
        return PartDesc;
    }

    public void setPartDesc(String PartDesc) {
        this.PartDesc = PartDesc;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String BillNo) {
        this.BillNo = BillNo;
    }

    public Integer getASNNo() {
        return ASNNo;
    }

    public void setASNNo(Integer ASNNo) {
        this.ASNNo = ASNNo;
    }

    public Integer getSampleQty() {
        return SampleQty;
    }

    public void setSampleQty(Integer SampleQty) {
        this.SampleQty = SampleQty;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public List<QCParamater> getQCParamater() {
        return QCParamater;
    }

    public void setQCParamater(List<QCParamater> QCParamater) {
        this.QCParamater = QCParamater;
    }

    public int getInspectionId() {
        return InspectionId;
    }

    public void setInspectionId(int inspectionId) {
        InspectionId = inspectionId;
    }

}
