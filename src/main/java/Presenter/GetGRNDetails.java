/*
 * Carries one GRN detail line: an ERP code, part number, part description and lot number, all
 * strings behind plain getters and setters with no checks.
 */
package Presenter;

public class GetGRNDetails {

    private String ERPCode;
    private String PartNo;
    private String PartDesc;
    private String LotNo;

    public String getLotNo() {
        return LotNo;
    }

    public void setLotNo(String lotNo) {
        LotNo = lotNo;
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

    public void setPartNo(String partNo) {
        PartNo = partNo;
    }

    public String getPartDesc() {
        return PartDesc;
    }

    public void setPartDesc(String partDesc) {
        PartDesc = partDesc;
    }
}
