/*
 * Wraps one vehicle number in a public field with getter and setter.
 */
package Model;

public class VehicleNo {
    public String VehicleNo;

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }
}
