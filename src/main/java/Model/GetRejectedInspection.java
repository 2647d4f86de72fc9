/*
 * Holds one rejected inspection: its id, the part with ERP code and description, bill and ASN
 * numbers, lot and sample quantities, a remark, and the supplier code, name and inspection date.
 * Accessors only read or overwrite fields, with no checks or derived values.
 */
package Model;

public class GetRejectedInspection {

    private int InspectionId;
    private String ERPCode;
    private String PartNo;
    private String PartDesc;
    private String BillNo;
    /**
     * ASNNo, LotQty and SampleQty are primitive int, unlike the boxed Integer and Float fields of
     * GetInspectionReport. An unset value therefore reads as 0, and a lot quantity cannot be
     * fractional, so 12.5 cannot be stored here.
     */
    private int ASNNo;
    private int LotQty;
    private int SampleQty;
    private String Remark;
    private String SupplierCode;
    private String SuppllierName;
    /**
     * SuppInspDate is kept as plain text; no date format is parsed or checked, so any string is
     * accepted.
     */
    private String SuppInspDate;

    public int getInspectionId() {
        return InspectionId;
    }

    public void setInspectionId(int inspectionId) {
        InspectionId = inspectionId;
    }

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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getASNNo() {
        return ASNNo;
    }

    public void setASNNo(int ASNNo) {
        this.ASNNo = ASNNo;
    }

    public int getLotQty() {
        return LotQty;
    }

    public void setLotQty(int lotQty) {
        LotQty = lotQty;
    }

    public int getSampleQty() {
        return SampleQty;
    }

    public void setSampleQty(int sampleQty) {
        SampleQty = sampleQty;
    }
}
