/*
 * Holds a vehicle movement body: a list of ChallanNosList entries, the vehicle number, the driver
 * and supervisor names and a security signature. The fields are public alongside their accessors,
 * so they can be changed without the setters.
 */
package Model;

import java.util.List;

public class SendBodyVechical {


    public List<ChallanNosList> getChallanNos() {
        return ChallanNos;
    }

    public void setChallanNos(List<ChallanNosList> challanNos) {
        ChallanNos = challanNos;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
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

    public String getSecuritySign() {
        return SecuritySign;
    }

    public void setSecuritySign(String securitySign) {
        SecuritySign = securitySign;
    }

    /**
     * Starts null, not empty. setChallanNos stores the given list itself, so later edits to that
     * list show here.
     */
    public List<ChallanNosList> ChallanNos = null;

    public String VehicleNo;

    public String DriverName;
    public String SupervisorName;
    public String SecuritySign;
}
