package mellero.monish.materialinspection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.InspectionServer;

/** Test helpers: the server stand-in on the port of the base_url setting, and waits on the main looper. */
final class StandIn {
    static final String USER = "INSP01";
    static final String PASSWORD = "insp@123";
    private static InspectionServer server;

    private StandIn() {
    }

    /** The stand-in, started once, back at its seed data. */
    static InspectionServer fresh() throws Exception {
        if (server == null) {
            server = new InspectionServer(8080);
            server.start();
        }
        server.reset();
        return server;
    }

    /** No stand-in runs: requests find no server. */
    static void noServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** A fresh stand-in with a session, signed in on the app's sign-in screen. */
    static InspectionServer signedIn() throws Exception {
        InspectionServer s = fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_user_code, USER);
        type(login, R.id.edt_password, PASSWORD);
        click(login, R.id.btn_sign_in);
        waitFor("sign-in", login::isFinishing);
        shadowOf(login).getNextStartedActivity();
        return s;
    }

    /** Moves the default time zone to one where it is now just past midnight; returns the former one. */
    static java.util.TimeZone justPastMidnight() {
        java.util.TimeZone former = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone(-(int) (System.currentTimeMillis() % 86_400_000L), "midnight"));
        return former;
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("waited for " + what, condition.getAsBoolean());
    }

    /** Lets pending answers arrive when nothing is expected to change. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types rowText into an auto-complete box and taps its row in the filtered list, as a user
     * does; the row's position is the one in that list.
     */
    static void pick(Activity activity, int id, String rowText) throws InterruptedException {
        AutoCompleteTextView box = (AutoCompleteTextView) activity.findViewById(id);
        waitFor("the list of " + rowText, () -> box.getAdapter() != null);
        box.setText(rowText);
        waitFor(rowText + " in its list", () -> position(box, rowText) >= 0);
        int position = position(box, rowText);
        box.setText(((android.widget.Filterable) box.getAdapter()).getFilter()
                .convertResultToString(box.getAdapter().getItem(position)), false);
        box.getOnItemClickListener().onItemClick(new android.widget.ListView(activity) {
            @Override
            public Object getItemAtPosition(int p) {
                return box.getAdapter().getItem(p);
            }
        }, null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(AutoCompleteTextView box, String rowText) {
        for (int i = 0; i < box.getAdapter().getCount(); i++) {
            View row = box.getAdapter().getView(i, null, (ViewGroup) box.getParent());
            TextView shown = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.tvCustomer);
            if (shown.getText().toString().equals(rowText)) {
                return i;
            }
        }
        return -1;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String error(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getError());
    }

    static void select(Activity activity, int id, int position) {
        ((android.widget.Spinner) activity.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a spinner of QC parameters offers, by description. */
    static java.util.List<String> parameters(Activity activity) {
        android.widget.SpinnerAdapter adapter = ((android.widget.Spinner) activity.findViewById(R.id.spn_Parameter)).getAdapter();
        java.util.List<String> descriptions = new java.util.ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            descriptions.add(((Model.QCParamater) adapter.getItem(i)).getQCPDesc());
        }
        return descriptions;
    }

    static void grant(Activity activity, String... permissions) {
        shadowOf(activity.getApplication()).grantPermissions(permissions);
    }

    /** Taps a row of the photo source dialog and answers the started intent as the device's app would. */
    static Intent choosePhoto(Activity activity, int row, Intent result) {
        activity.findViewById(R.id.img_camera).performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null && result != null) {
            shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        }
        return started;
    }

    static java.io.File photoFile(Activity activity, byte[] bytes) throws Exception {
        java.io.File photo = new java.io.File(activity.getCacheDir(), "part.jpg");
        java.nio.file.Files.write(photo.toPath(), bytes);
        return photo;
    }


    /** Opens an inspection screen and picks a GRN, then a row of its lot box, until its parameters load. */
    static <T extends Activity> T onLot(Class<T> type, String grn, String lotRow) throws InterruptedException {
        T screen = Robolectric.buildActivity(type).setup().get();
        pick(screen, R.id.auto_fromschedule, grn);
        pick(screen, R.id.auto_line, lotRow);
        waitFor("the parameters", () -> !parameters(screen).isEmpty());
        return screen;
    }

    static void dimensions(Activity activity, String... values) {
        int[] ids = {R.id.Edt_Observed_Dimension_1, R.id.Edt_Observed_Dimension_2, R.id.Edt_Observed_Dimension_3,
                R.id.Edt_Observed_Dimension_4, R.id.Edt_Observed_Dimension_5};
        for (int i = 0; i < values.length; i++) {
            type(activity, ids[i], values[i]);
        }
    }

    /** Answers the confirmation dialog. */
    static void answer(int button) {
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
