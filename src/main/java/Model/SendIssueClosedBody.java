/*
 * Holds the body for closing an issue: a checklist code, a category code, a remark and an image,
 * through plain getters and setters with no checks.
 */
package Model;

public class SendIssueClosedBody {

    private String CheckListCode;
    private String CategoryCode;
    private String Remark;
    /**
     * The image travels as a String, in whatever text form the caller stores.
     */
    private String Image;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        CheckListCode = checkListCode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }
}
