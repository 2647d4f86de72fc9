package Model;

/**
 * Wraps one ASN number as a primitive int, so it reads 0 until set.
 */
public class GetASNNoList {

    private int ASNNo;

    /**
     * 
     * @return
     *     The ASNNo
     */
    public int getASNNo() {
        return ASNNo;
    }

    /**
     * 
     * @param ASNNo
     *     The ASNNo
     */
    public void setASNNo(int ASNNo) {
        this.ASNNo = ASNNo;
    }

}
