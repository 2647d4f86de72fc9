/*
 * Carries one observation row for an inspection: the inspection and parameter ids, the part, the
 * minimum and maximum observed values, a status and remark, the device, bill, GRN, lot and
 * supplier details, two dates, an image and a signature. It is a plain container whose accessors
 * store and return values unchanged, with no validation, so nothing here enforces which fields are
 * filled.
 */
package Model;

public class InspectionReportInsert {

    /**
     * InspectionId and QCPDTId are primitive int, so a row built without them carries 0 for each.
     */
    private int InspectionId;

    private String PartNo;

    private String QCPCode;

    /**
     * Observations are strings, not numbers, so no range check against a minimum or maximum
     * happens here; a value like "4.2" is stored only as text.
     */
    private String MinObservation;

    private String MaxObservation;

    private String Status;

    private String Remark;

    private String DeviceId;
    private int QCPDTId;
    private String BillNo;
    private String GRNNo;
    private String SuppInspDate;
    private String Date;
    private String LotNo;
    private String SupplierCode;

    /**
     * Image and Signature hold whatever string a caller sets; no size limit or format is checked.
     */
    private String Image;
    private String Signature;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getField2() {
        return Field2;
    }

    public void setField2(String field2) {
        Field2 = field2;
    }

    /**
     * Field2 is declared after its accessors and, like the other object fields, starts null until
     * it is set.
     */
    private String Field2;

    public String getGRNNo() {
        return GRNNo;
    }

    public void setGRNNo(String GRNNo) {
        this.GRNNo = GRNNo;
    }

    public String getLotNo() {
        return LotNo;
    }

    public void setLotNo(String lotNo) {
        this.LotNo = lotNo;
    }

    public String getSupplierCode() {
        return SupplierCode;
    }

    public void setSupplierCode(String SupplierCode) {
        this.SupplierCode = SupplierCode;
    }

    public String getSuppInspDate() {
        return SuppInspDate;
    }

    public void setSuppInspDate(String SuppInspDate) {
        this.SuppInspDate = SuppInspDate;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String BillNo) {
        this.BillNo = BillNo;
    }

    public Float getLotQty() {
        return LotQty;
    }

    public void setLotQty(Float lotQty) {
        LotQty = lotQty;
    }

    /**
     * LotQty is a boxed Float and may be null. GetInspectionReport.getLotQty uses the same type,
     * so a report's value can be copied across with no conversion.
     */
    private Float LotQty;

    public int getQCPDTId() {
        return QCPDTId;
    }

    public void setQCPDTId(int QCPDTId) {
        this.QCPDTId = QCPDTId;
    }

    public int getInspectionId() {
        return InspectionId;
    }

    public void setInspectionId(int InspectionId) {
        this.InspectionId = InspectionId;
    }

    public String getPartNo() {
        return PartNo;
    }

    public void setPartNo(String partNo) {
        this.PartNo = partNo;
    }

    public String getQCPCode() {
        return QCPCode;
    }

    public void setQCPCode(String QCPCode) {
        this.QCPCode = QCPCode;
    }

    public String getMinObservation() {
        return MinObservation;
    }

    public void setMinObservation(String MinObservation) {
        this.MinObservation = MinObservation;
    }

    public String getMaxObservation() {
        return MaxObservation;
    }

    public void setMaxObservation(String MaxObservation) {
        this.MaxObservation = MaxObservation;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

}
