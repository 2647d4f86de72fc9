package Model;

/**
 * Login reply holding a message plus the user's identity and work contact details. UserID is kept
 * as a string rather than a number, and every field is null until set.
 */
public class LoginResponse {
    private String Message;

    /**
     * @return The Message
     */
    public String getMessage() {
        return Message;
    }

    /**
     * @param Message The Message
     */
    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * @return The UserCode
     */
    public String getUserCode() {
        return UserCode;
    }

    /**
     * @param UserCode The UserCode
     */
    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    /**
     * @return The UserID
     */
    public String getUserID() {
        return UserID;
    }

    /**
     * @param UserID The UserID
     */
    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    /**
     * @return The FirstName
     */
    public String getFirstName() {
        return FirstName;
    }

    /**
     * @param FirstName The FirstName
     */
    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    /**
     * @return The LastName
     */
    public String getLastName() {
        return LastName;
    }

    /**
     * @param LastName The LastName
     */
    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    /**
     * @return The UserName
     */
    public String getUserName() {
        return UserName;
    }

    /**
     * @param UserName The UserName
     */
    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    /**
     * @return The UserWorkEmail
     */
    public String getUserWorkEmail() {
        return UserWorkEmail;
    }

    /**
     * @param UserWorkEmail The UserWorkEmail
     */
    public void setUserWorkEmail(String UserWorkEmail) {
        this.UserWorkEmail = UserWorkEmail;
    }

    /**
     * @return The UserWorkMobile
     */
    public String getUserWorkMobile() {
        return UserWorkMobile;
    }

    /**
     * @param UserWorkMobile The UserWorkMobile
     */
    public void setUserWorkMobile(String UserWorkMobile) {
        this.UserWorkMobile = UserWorkMobile;
    }

    /**
     * @return The UserWorkExtension
     */
    public String getUserWorkExtension() {
        return UserWorkExtension;
    }

    /**
     * @param UserWorkExtension The UserWorkExtension
     */
    public void setUserWorkExtension(String UserWorkExtension) {
        this.UserWorkExtension = UserWorkExtension;
    }

    /**
     * These fields sit below their accessors, and declaration order does not affect them. The
     * names keep their capitals, so any lookup by field name must match them exactly, including
     * the UserID and UserCode pair.
     */
    private String UserCode;
    private String UserID;
    private String FirstName;
    private String LastName;
    private String UserName;
    private String UserWorkEmail;
    private String UserWorkMobile;
    private String UserWorkExtension;
}
