/*
 * Pairs a serial number with an image value, both kept as strings, behind plain getters and
 * setters.
 */
package Model;

public class CheckIssue {
    private String SrNo;
    private String Image;

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
