/*
 * Holds a supplier value, its code and name, and an invoice number, each a string that starts
 * null. Accessors read or overwrite the fields, and InvNo is declared after its accessors.
 */
package Model;

public class GetSupplierList {
    private String Supplier;
    private String SupplierCode;
    private String SupplierName;

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String supplier) {
        Supplier = supplier;
    }

    public String getSupplierCode() {
        return SupplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        SupplierCode = supplierCode;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getInvNo() {
        return InvNo;
    }

    public void setInvNo(String invNo) {
        InvNo = invNo;
    }

    private String InvNo;
}
