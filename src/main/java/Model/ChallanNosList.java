/*
 * Holds a challan number with two int ids. The fields are public as well as having accessors, so
 * writes can bypass the setters, and ids never set read as 0.
 */
package Model;

public class ChallanNosList {

    public String ChallanNo;
    public int PartyId;
    public int SubDocId;

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String ChallanNo) {
        this.ChallanNo = ChallanNo;
    }

    public int getPartyId() {
        return PartyId;
    }

    public void setPartyId(int PartyId) {
        this.PartyId = PartyId;
    }

    public int getSubDocId() {
        return SubDocId;
    }

    public void setSubDocId(int SubDocId) {
        this.SubDocId = SubDocId;
    }
}
