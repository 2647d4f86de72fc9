/*
 * Holds one part entry: its ERP code, part number and item description, each a string that starts
 * null and is read or replaced through plain accessors.
 */
package Model;

public class GetPartNoList {

    private String ERPCode;

    public String getERPCode() {
        return ERPCode;
    }

    public void setERPCode(String ERPCode) {
        this.ERPCode = ERPCode;
    }

    private String PartNo;
    private String ItemDesc;

    public String getPartNo() {
        return PartNo;
    }

    public void setPartNo(String PartNo) {
        this.PartNo = PartNo;
    }

    public String getItemDesc() {
        return ItemDesc;
    }

    public void setItemDesc(String ItemDesc) {
        this.ItemDesc = ItemDesc;
    }

}
