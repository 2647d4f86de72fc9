/*
 * Drives DetailActivity and ChatbotAcitvity through their views: each test builds the activity,
 * types into fields, clicks buttons, and reads texts and field errors back. The detail screen is
 * started with an intent carrying a QCP code, an inspection id and a JSON array of observations.
 * Its part description comes from the SharedPreferences entry that DataHandler writes. The chat
 * tests check the message list's rows, its view types and the input field after each send.
 */
package mellero.monish.materialinspection;

import static mellero.monish.materialinspection.StandIn.click;
import static mellero.monish.materialinspection.StandIn.error;
import static mellero.monish.materialinspection.StandIn.text;
import static mellero.monish.materialinspection.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mellero.monish.materialinspection.chattrial.ChatbotAcitvity;

/** The inspection detail (DetailActivity) and the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailAndChatTest {
    /**
     * The five observation views in screen order; dimensions joins their texts, each followed by a
     * bar, so five empty views read "|||||".
     */
    private static final int[] DIMENSIONS = {R.id.text_dime1, R.id.text_dime2, R.id.text_dime3, R.id.text_dime4, R.id.text_dime5};

    /**
     * "Details" holds the observations as JSON text; the other two extras identify the inspection.
     */
    private DetailActivity detail(String details) {
        Intent intent = new Intent().putExtra("QcpCode", "QCP01").putExtra("InspectionId", 1001).putExtra("Details", details);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private String dimensions(DetailActivity screen) {
        StringBuilder shown = new StringBuilder();
        for (int id : DIMENSIONS) {
            shown.append(text(screen, id)).append('|');
        }
        return shown.toString();
    }

    @Test
    public void theDetailShowsTheObservationsAndClosesWithBothDimensions() {
        // DataHandler writes to the same preferences file the screen reads, so this must happen
        // before the activity is built.
        new Model.DataHandler(RuntimeEnvironment.getApplication()).addData("PartDesc", "HINGE PLATE");
        // Six observations for five views: only the first five appear, as the next assertion
        // shows.
        DetailActivity screen = detail("[{\"Observation\":\"10.1\"},{\"Observation\":\"10.2\"},{\"Observation\":\"10.3\"},"
                + "{\"Observation\":\"10.4\"},{\"Observation\":\"10.5\"},{\"Observation\":\"10.6\"}]");
        assertEquals("10.1|10.2|10.3|10.4|10.5|", dimensions(screen));
        assertEquals("HINGE PLATE", text(screen, R.id.auto_rawmaterdesc));

        // The minimum and maximum dimension fields; with both filled, submit closes the screen.
        type(screen, R.id.Edt_Traning, "10.0");
        type(screen, R.id.Edt_TranerName, "10.6");
        click(screen, R.id.btn_Submit);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDetailRequiresBothDimensionsAndSurvivesMalformedDetails() {
        // Details that are not JSON leave every observation empty instead of crashing the screen.
        DetailActivity screen = detail("not json");
        assertEquals("|||||", dimensions(screen));

        click(screen, R.id.btn_Submit);
        // An empty submit marks both fields at once.
        assertEquals("Enter Minimum Dimension", error(screen, R.id.Edt_Traning));
        assertEquals("Enter MaxiMum Dimension", error(screen, R.id.Edt_TranerName));
        type(screen, R.id.Edt_TranerName, "12");
        click(screen, R.id.btn_Submit);
        // Filling only the maximum still leaves the minimum error.
        assertEquals("Enter Minimum Dimension", error(screen, R.id.Edt_Traning));
        // Only spaces count as empty, so the screen stays open.
        type(screen, R.id.Edt_Traning, "  ");
        click(screen, R.id.btn_Submit);
        assertFalse(screen.isFinishing());
    }

    /**
     * Returns a row as "message @ time" by building the view the adapter would show at that
     * position.
     */
    private String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.messageTextView)).getText() + " @ "
                + ((TextView) row.findViewById(R.id.incoming_msg_time)).getText();
    }

    @Test
    public void aMessageGetsTheBotsReplyBeneathIt() {
        ChatbotAcitvity chat = Robolectric.buildActivity(ChatbotAcitvity.class).setup().get();
        ListView list = (ListView) chat.findViewById(R.id.msg_recyclerview);
        type(chat, R.id.typing_space, " Hello ");
        click(chat, R.id.send_msg_btn);
        assertEquals(2, list.getAdapter().getCount());
        // The input is trimmed to "Hello", followed by a two-digit hours and minutes time and
        // further text.
        assertTrue(row(list, 0), row(list, 0).matches("Hello @ \\d\\d:\\d\\d .+"));
        assertTrue(row(list, 1).startsWith("Hi there! @ "));
        // View type 0 is the user's message and 1 the bot's, matching Message's type values.
        assertEquals(0, list.getAdapter().getItemViewType(0));
        assertEquals(1, list.getAdapter().getItemViewType(1));
        // Sending clears the input field.
        assertEquals("", text(chat, R.id.typing_space));
    }

    @Test
    public void theBotKnowsOnlyWholeMessagesAndIgnoresBlankOnes() {
        ChatbotAcitvity chat = Robolectric.buildActivity(ChatbotAcitvity.class).setup().get();
        ListView list = (ListView) chat.findViewById(R.id.msg_recyclerview);
        // A message of only spaces adds no rows at all, not even a reply.
        type(chat, R.id.typing_space, "   ");
        click(chat, R.id.send_msg_btn);
        assertEquals(0, list.getAdapter().getCount());

        // Replies match whole messages without regard to case: "GOODBYE" is known, while "hello!"
        // with its extra mark gets the fallback reply.
        String[][] replies = {{"how are you", "I'm a bot, so I don't have feelings, but thanks for asking!"},
                {"GOODBYE", "Goodbye! If you have more questions, feel free to ask."},
                {"hello!", "I'm not sure how to respond to that."}};
        for (String[] exchange : replies) {
            type(chat, R.id.typing_space, exchange[0]);
            click(chat, R.id.send_msg_btn);
            // The newest row is the bot's reply, placed after the user's message.
            assertTrue(row(list, list.getAdapter().getCount() - 1).startsWith(exchange[1] + " @ "));
        }
    }
}
