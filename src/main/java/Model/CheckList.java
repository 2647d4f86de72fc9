/*
 * Holds one checklist row: its category code and description, the check's code and description, a
 * value, an up-to-date value, a remark and a rowType. Each row repeats its own category's code and
 * description rather than pointing to a shared category object.
 */
package Model;

public class CheckList {

    private String CategoryCode;
    private String CategoryDesc;
    private String CheckListCode;
    private String CheckListDesc;
    private String CheckValue;
    private String UpToDate;
    private String CheckRemark;
    /**
     * rowType is the only field whose type is not String. CheckValue and UpToDate stay strings, so
     * callers parse them if they need flags or dates.
     */
    private RowType rowType;

    public RowType getRowType() {
        return rowType;
    }

    public void setRowType(RowType rowType) {
        this.rowType = rowType;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }

    public String getCategoryDesc() {
        return CategoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        CategoryDesc = categoryDesc;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        CheckListCode = checkListCode;
    }

    public String getCheckListDesc() {
        return CheckListDesc;
    }

    public void setCheckListDesc(String checkListDesc) {
        CheckListDesc = checkListDesc;
    }

    public String getCheckValue() {
        return CheckValue;
    }

    public void setCheckValue(String checkValue) {
        CheckValue = checkValue;
    }

    public String getCheckRemark() {
        return CheckRemark;
    }

    public void setCheckRemark(String checkRemark) {
        CheckRemark = checkRemark;
    }

    public String getUpToDate() {
        return UpToDate;
    }

    public void setUpToDate(String upToDate) {
        UpToDate = upToDate;
    }
}
