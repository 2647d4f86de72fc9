package Model;

/**
 * Holds a single message string, which stays null until it is set.
 */
public class ErrorResponse {

    private String Message;

    /**
     * 
     * @return
     *     The Message
     */
    public String getMessage() {
        return Message;
    }

    /**
     * 
     * @param Message
     *     The Message
     */
    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * The error body of a failed call, or null when the answer has no body or one that is not
     * this JSON, such as an HTML error page.
     */
    public static ErrorResponse from(retrofit.RetrofitError error) {
        try {
            return (ErrorResponse) error.getBodyAs(ErrorResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
