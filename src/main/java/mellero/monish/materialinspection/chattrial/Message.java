package mellero.monish.materialinspection.chattrial;

/**
 * One chat message: type 0 is the user's, 1 the bot's.
 */
public class Message {
    private final int type;
    private final String content;

    public Message(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
