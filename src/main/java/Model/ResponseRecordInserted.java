/*
 * Holds the result of a record insert: a serial number, challan number, party, vehicle, document
 * type and sub-type, an out time and a flag for whether the record was inserted. It implements
 * Serializable, so an instance can be written with Java serialization. No serialVersionUID is
 * declared, so changing the fields changes the computed id.
 */
package Model;

import java.io.Serializable;

public class ResponseRecordInserted implements Serializable {

    private Integer SrNo;

    private String ChallanNo;

    private String PartyName;

    private String VehicleNo;

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    private String DocType;

    private String SubDocType;


    public Integer getSrNo() {
        return SrNo;
    }

    public void setSrNo(Integer srNo) {
        SrNo = srNo;
    }

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String ChallanNo) {
        this.ChallanNo = ChallanNo;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String PartyName) {
        this.PartyName = PartyName;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String VehicleNo) {
        this.VehicleNo = VehicleNo;
    }

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String DocType) {
        this.DocType = DocType;
    }

    public String getSubDocType() {
        return SubDocType;
    }

    public void setSubDocType(String SubDocType) {
        this.SubDocType = SubDocType;
    }

    public Boolean getRecordInserted() {
        return RecordInserted;
    }

    public void setRecordInserted(Boolean recordInserted) {
        RecordInserted = recordInserted;
    }

    /**
     * RecordInserted is a boxed Boolean, so it can be null. Using it directly in an if condition
     * unboxes it and throws NullPointerException when it is null.
     */
    private Boolean RecordInserted;

    private String OutTime;
}
