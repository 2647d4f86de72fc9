/*
 * Holds an auth code, a menu id and a message. postCompanyResponse returns one of these and
 * GetUserRights returns a list. MenuId is an Integer and may be null.
 */
package Model;

public class ConnectionStringResponse {

    private String AuthCode;
    private Integer MenuId;
    private String Message;

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    public Integer getMenuId() {
        return MenuId;
    }

    public void setMenuId(Integer menuId) {
        MenuId = menuId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
