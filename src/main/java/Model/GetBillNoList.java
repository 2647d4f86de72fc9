package Model;

/**
 * Wraps one bill number as a string, which stays null until set.
 */
public class GetBillNoList {

    private String BillNo;

    /**
     * 
     * @return
     *     The BillNo
     */
    public String getBillNo() {
        return BillNo;
    }

    /**
     * 
     * @param BillNo
     *     The BillNo
     */
    public void setBillNo(String BillNo) {
        this.BillNo = BillNo;
    }

}
