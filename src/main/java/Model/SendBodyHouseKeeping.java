/*
 * Holds one housekeeping checklist entry to send: a serial number, category and checklist codes,
 * the checked value, an image, and the issue status, action plan and remark. Accessors read or
 * replace fields with no validation, so nothing here ties the issue fields to the checked value.
 */
package Model;

public class SendBodyHouseKeeping {
    /**
     * SrNo is a boxed Integer and may be null; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer SrNo;
    private String CategoryCode;
    private String CheckListCode;
    /**
     * CheckValue is free text; no set of allowed answers is enforced.
     */
    private String CheckValue;
    private String Image;
    private String IssueStatus;
    private String ActionPlanDesc;
    private String IssueRemark;

    public String getIssueRemark() {
        return IssueRemark;
    }

    public void setIssueRemark(String issueRemark) {
        IssueRemark = issueRemark;
    }

    public String getActionPlanDesc() {
        return ActionPlanDesc;
    }

    public void setActionPlanDesc(String actionPlanDesc) {
        ActionPlanDesc = actionPlanDesc;
    }

    public String getIssueStatus() {
        return IssueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        IssueStatus = issueStatus;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        CheckListCode = checkListCode;
    }

    public String getCheckValue() {
        return CheckValue;
    }

    public void setCheckValue(String checkValue) {
        CheckValue = checkValue;
    }

    public Integer getSrNo() {
        return SrNo;
    }

    public void setSrNo(Integer srNo) {
        SrNo = srNo;
    }
}
