/*
 * Holds one rejected observation: inspection id, part, parameter code, minimum and maximum
 * observations, status, remark and device id. Its eight fields match the first eight of
 * InspectionReportInsert in name and type, but it has none of the bill, lot, supplier, image or
 * signature fields.
 */
package Model;

public class PostRejection {

    /**
     * InspectionId is a primitive int, so an unset id reads as 0 rather than null.
     */
    private int InspectionId;

    private String PartNo;

    private String QCPCode;

    /**
     * Observations are kept as text, so no numeric comparison happens here.
     */
    private String MinObservation;

    private String MaxObservation;

    private String Status;

    private String Remark;

    private String DeviceId;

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
