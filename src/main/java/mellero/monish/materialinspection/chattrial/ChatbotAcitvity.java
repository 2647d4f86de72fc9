package mellero.monish.materialinspection.chattrial;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import mellero.monish.materialinspection.R;

public class ChatbotAcitvity extends AppCompatActivity {
    private ListView chatListView;
    private EditText messageEditText;
    private ImageView sendButton;
    private ChatAdapter chatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messaging);

        chatListView = findViewById(R.id.msg_recyclerview);
        messageEditText = findViewById(R.id.typing_space);
        sendButton = findViewById(R.id.send_msg_btn);

        // The list starts empty on every onCreate; the adapter holds it and add() appends to it.
        ArrayList<Message> messages = new ArrayList<>();

        chatAdapter = new ChatAdapter(this, messages);
        chatListView.setAdapter(chatAdapter);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
    }

    private void sendMessage() {
        // Trimming drops whitespace-only input and lets " hello " still match a canned reply.
        String messageContent = messageEditText.getText().toString().trim();
        // The user message is added before the reply, so the reply is shown under it.
        if (!messageContent.isEmpty()) {
            // Add user message to the chatAdapter
            addMessage(new Message(0, messageContent));

            // Process the user message and get a response from the bot
            processBotResponse(messageContent);

            // Clear the EditText after sending the message
            messageEditText.getText().clear();
        }
    }

    /**
     * The reply is built synchronously on the UI thread, straight after the user message.
     */
    private void processBotResponse(String userMessage) {
        // Placeholder logic for response
        String botResponse = getBotResponse(userMessage);

        // Add bot response to the chatAdapter
        addMessage(new Message(1, botResponse));
    }

    /**
     * Only the whole lowercased text matches, e.g. "Hello" hits a case but "hello!" or "how are
     * you?" get the default.
     */
    private String getBotResponse(String userMessage) {
        // Placeholder logic for response
        switch (userMessage.toLowerCase()) {
            case "hello":
                return "Hi there!";
            case "how are you":
                return "I'm a bot, so I don't have feelings, but thanks for asking!";
            case "goodbye":
                return "Goodbye! If you have more questions, feel free to ask.";
            default:
                return "I'm not sure how to respond to that.";
        }
    }

    /**
     * After add, getCount() - 1 is the index of the newest message.
     */
    private void addMessage(Message message) {
        // Add the message to the chatAdapter
        chatAdapter.add(message);

        // Scroll to the bottom to show the latest message
        chatListView.setSelection(chatAdapter.getCount() - 1);
    }
}
