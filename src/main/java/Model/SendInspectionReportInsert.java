/*
 * Carries one inspection result for sending: an inspection id, a QCP code, minimum and maximum
 * observations, a status, a remark and a device id, each behind a plain getter and setter.
 */
package Model;

public class SendInspectionReportInsert {

    private int InspId;
    private String QCPCode;
    /**
     * Both observations are kept as text exactly as set; nothing here parses them or checks that
     * the minimum is not above the maximum.
     */
    private String MinObservation;
    private String MaxObservation;
    private String Status;
    private String Remark;
    private String DeviceId;

    public int getInspId() {
        return InspId;
    }

    public void setInspId(int inspId) {
        InspId = inspId;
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

    public void setMinObservation(String minObservation) {
        MinObservation = minObservation;
    }

    public String getMaxObservation() {
        return MaxObservation;
    }

    public void setMaxObservation(String maxObservation) {
        MaxObservation = maxObservation;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }
}
