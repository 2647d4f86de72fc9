/*
 * Holds five text values (an image, a message, an issue description, an action-plan description
 * and an issue status) in public fields with matching accessors, so callers may read or write them
 * either way. Every field starts null.
 */
package Model;

public class DetailedCallBack {
    public String Image;
    public String Message;
    public String IssueDesc;
    public String ActionPlanDesc;
    /**
     * IssueStatus is free text; no allowed values are checked here.
     */
    public String IssueStatus;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getIssueDesc() {
        return IssueDesc;
    }

    public void setIssueDesc(String issueDesc) {
        IssueDesc = issueDesc;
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
}
