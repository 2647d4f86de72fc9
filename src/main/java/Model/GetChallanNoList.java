/*
 * Describes one challan row: its type, bill and sub-document ids, document types, number, vehicle,
 * transport mode and party, plus a selection flag held on the object. Each getter returns its
 * field unchanged and each setter overwrites it, with no validation or derived values.
 */
package Model;

public class GetChallanNoList {

    private String ChallanType;

    public String getChallanType() {
        return ChallanType;
    }

    public void setChallanType(String challanType) {
        ChallanType = challanType;
    }

    /**
     * The numeric ids are primitive int, so a value that was never set reads as 0 rather than
     * null, and it cannot be told apart from a real zero id.
     */
    private int BillId;

    public int getBillId() {
        return BillId;
    }

    public void setBillId(int billId) {
        BillId = billId;
    }

    private String DocType;
    private String SubDocType;
    private int SubDocId;
    private String ChallanNo;
    private String VehicleNo;
    private String TrnModeDesc;
    private String PartyName;

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public String getSubDocType() {
        return SubDocType;
    }

    public void setSubDocType(String subDocType) {
        SubDocType = subDocType;
    }

    public int getSubDocId() {
        return SubDocId;
    }

    public void setSubDocId(int subDocId) {
        SubDocId = subDocId;
    }

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String challanNo) {
        ChallanNo = challanNo;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getTrnModeDesc() {
        return TrnModeDesc;
    }

    public void setTrnModeDesc(String trnModeDesc) {
        TrnModeDesc = trnModeDesc;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
    }


    private static final long serialVersionUID = 1L;
    private int PartyId;

    public int getPartyId() {
        return PartyId;
    }

    public void setPartyId(int partyId) {
        PartyId = partyId;
    }

    /**
     * Selection state starts false for each new object. The isSelected and setSelected pair
     * follows the JavaBean boolean naming, so the accessors read as a property named selected.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
