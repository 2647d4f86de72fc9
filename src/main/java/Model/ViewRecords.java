/*
 * Holds one record row for the record list: a serial number plus vehicle, date, challan, out time,
 * party, driver and supervisor text, through plain getters and setters.
 */
package Model;

public class ViewRecords {
    /**
     * DataAdapter shows this number in the row's TrnModeDesc text view.
     */
    private int SrNo;
    private String VehicleNo;
    private String Date;
    private String ChallanNo;
    /**
     * DataAdapter splits this on colons and shows the first two parts, so "14:35:20" appears as
     * "14:35"; text with fewer than two parts makes that binding throw.
     */
    private String OutTime;
    private String PartyName;
    private String DriverName;
    private String SupervisorName;

    public int getSrNo() {
        return SrNo;
    }

    public void setSrNo(int srNo) {
        SrNo = srNo;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String challanNo) {
        ChallanNo = challanNo;
    }

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getSupervisorName() {
        return SupervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        SupervisorName = supervisorName;
    }
}
