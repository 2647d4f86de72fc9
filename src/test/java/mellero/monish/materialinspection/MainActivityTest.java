/*
 * Robolectric tests drive MainActivity through its widgets, covering the inspection flow from
 * picking a supplier, bill and part to posting one result per parameter. Each test signs in
 * through StandIn, builds the activity and uses waitFor on every asynchronous load or post before
 * it asserts. openOnPart bundles the sign-in, the build and the three picks, and returns once the
 * parameter spinner has entries. The InspectionServer's posted() list records each JSON body sent.
 * Its size shows whether a submit reached the network, and its fields show what was sent.
 */
package mellero.monish.materialinspection;

import static mellero.monish.materialinspection.StandIn.click;
import static mellero.monish.materialinspection.StandIn.pick;
import static mellero.monish.materialinspection.StandIn.type;
import static mellero.monish.materialinspection.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.InspectionServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Assigned only by openOnPart; tests that call StandIn.signedIn themselves leave it unset and
     * must not read server.posted().
     */
    private InspectionServer server;
    private MainActivity main;

    /**
     * Picks follow the order in which the submit check validates the fields, and the closing wait
     * means callers can select spinner positions straight away.
     */
    private void openOnPart(String supplier, String bill, String part) throws Exception {
        server = StandIn.signedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(main, R.id.auto_fromschedule, supplier);
        pick(main, R.id.auto_line, bill);
        pick(main, R.id.auto_rawmaterial, part);
        waitFor("the parameters", () -> !parameters().isEmpty());
    }

    private String text(int id) {
        return StandIn.text(main, id);
    }

    private String error(int id) {
        return StandIn.error(main, id);
    }

    /**
     * Moves the given spinner to a position, which fires its selection handling just as a user
     * choice would.
     */
    private void select(int id, int position) {
        StandIn.select(main, id, position);
    }

    private List<String> parameters() {
        return StandIn.parameters(main);
    }

    @Test
    public void inspectsAPartParameterByParameter() throws Exception {
        openOnPart("Shree Metal Works", "B-3339", "PN-1420");
        // With no date picked, the display date is today in dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(R.id.txt_DisplayDate));
        AutoCompleteTextView asns = (AutoCompleteTextView) main.findViewById(R.id.auto_asno);
        // The ASN list loads on its own after the supplier pick and holds exactly one entry for
        // this supplier.
        waitFor("the supplier's ASN numbers", () -> asns.getAdapter().getCount() == 1);
        // Edt_remark shows the part's item code rather than the picked part number.
        assertEquals("081000101420", text(R.id.Edt_remark));
        assertEquals("BRACKET MOUNTING ASSY", text(R.id.auto_rawmaterdesc));
        assertEquals(List.of("LENGTH", "THICKNESS", "GRADE"), parameters());

        // Position 0 is LENGTH, and selecting it fills its specification, instrument and the
        // supplier observation slots.
        select(R.id.spn_Parameter, 0);
        assertEquals("99.5 - 100.5", text(R.id.txt_specification));
        assertEquals("VERNIER CALIPER", text(R.id.txt_Insepection));
        // only the supplier observations without an observer show
        assertEquals("99.9|100.1||99.8|", text(R.id.text_dime1) + "|" + text(R.id.text_dime2) + "|"
                + text(R.id.text_dime3) + "|" + text(R.id.text_dime4) + "|" + text(R.id.text_dime5));

        // With the status spinner left at position 0, both observations are filled before the
        // submit.
        type(main, R.id.Edt_Minimum, "99.8");
        type(main, R.id.Edt_Maximum, "100.2");
        click(main, R.id.btn_Submit);
        // A posted parameter drops out of the spinner, so the list goes from three entries to two.
        waitFor("the parameter to leave the list", () -> parameters().size() == 2);

        JsonObject sent = server.posted().get(0);
        assertEquals("QCP01", sent.get("QCPCode").getAsString());
        assertEquals("A", sent.get("Status").getAsString());
        assertEquals("99.8", sent.get("MinObservation").getAsString());
        assertEquals("100.2", sent.get("MaxObservation").getAsString());
        assertEquals("081000101420", sent.get("PartNo").getAsString());
        assertEquals(List.of("THICKNESS", "GRADE"), parameters());
        // Both observation fields are cleared after the post, so their joined text is empty.
        assertEquals("", text(R.id.Edt_Minimum) + text(R.id.Edt_Maximum));
    }

    @Test
    public void submitChecksSupplierBillPartAndParameterInThatOrder() throws Exception {
        // The returned server is not kept, because this test checks only field errors and a toast.
        StandIn.signedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_Submit);
        assertEquals("Select Supplier", error(R.id.auto_fromschedule));
        // StandIn.error yields the string "null" for a field without an error, which shows that
        // each submit flags only the first missing field.
        assertEquals("null", error(R.id.auto_line));

        type(main, R.id.auto_fromschedule, "Shree Metal Works");
        click(main, R.id.btn_Submit);
        assertEquals("null", error(R.id.auto_fromschedule));
        assertEquals("Select Bill No /Asno No.", error(R.id.auto_line));

        // Typing only the ASN clears the bill error while auto_line stays empty, so either field
        // satisfies the bill check.
        type(main, R.id.auto_asno, "70011");
        click(main, R.id.btn_Submit);
        assertEquals("null", error(R.id.auto_line));
        assertEquals("Select Part No.", error(R.id.auto_rawmaterial));

        type(main, R.id.auto_rawmaterial, "PN-2110");
        click(main, R.id.btn_Submit);
        assertEquals("null", error(R.id.auto_rawmaterial));
        // The fields are typed rather than picked, so no parameter loads and the last check fails
        // with a toast instead of a field error.
        assertEquals("Please Select Patameters", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acceptedNeedsAnObservationAndRejectedARemark() throws Exception {
        openOnPart("Shree Metal Works", "B-3339", "PN-1420");
        // Position 1 is THICKNESS, whose specification is the single value 3.0.
        select(R.id.spn_Parameter, 1);
        assertEquals("3.0", text(R.id.txt_specification));

        // At status position 0 both observations are required; settle lets pending work run, so
        // the empty posted list proves nothing was sent.
        click(main, R.id.btn_Submit);
        StandIn.settle();
        assertEquals("Please Enter Minimum observation", error(R.id.Edt_Minimum));
        assertEquals("Please Enter Maximum observation", error(R.id.Edt_Maximum));
        assertTrue(server.posted().isEmpty());

        // At status position 1 a minimum without a maximum gets past the observation check, and
        // the remark becomes the missing field.
        select(R.id.spn_rework, 1);
        type(main, R.id.Edt_Minimum, "2.7");
        click(main, R.id.btn_Submit);
        StandIn.settle();
        assertEquals("Please Enter Remark", error(R.id.Edt_RRemark));
        assertTrue(server.posted().isEmpty());

        type(main, R.id.Edt_RRemark, "Under thickness");
        click(main, R.id.btn_Submit);
        // The rejection is posted with status W and carries the typed remark.
        waitFor("the rejection", () -> server.posted().size() == 1);
        assertEquals("W", server.posted().get(0).get("Status").getAsString());
        assertEquals("Under thickness", server.posted().get(0).get("Remark").getAsString());

        select(R.id.spn_rework, 0);
        // The rejected parameter also leaves the list, bringing it from three entries to two.
        waitFor("the reload", () -> parameters().size() == 2);
        // A maximum alone still fails the acceptance check, and the posted count stays at one.
        type(main, R.id.Edt_Maximum, "100.4");
        click(main, R.id.btn_Submit);
        StandIn.settle();
        assertEquals("Please Enter Minimum observation", error(R.id.Edt_Minimum));
        assertEquals(1, server.posted().size());
        type(main, R.id.Edt_Minimum, "99.6");
        click(main, R.id.btn_Submit);
        waitFor("the acceptance", () -> server.posted().size() == 2);
        assertEquals("A", server.posted().get(1).get("Status").getAsString());
    }

    @Test
    public void theScreenStartsOverWhenNoParameterIsLeft() throws Exception {
        // Bill B-3412 with part PN-2110 has exactly two parameters.
        openOnPart("Shree Metal Works", "B-3412", "PN-2110");
        // With left going 2 then 1, sent = 3 - left expects 1 and then 2 posts; the reload is
        // awaited only between posts, because after the last one the screen restarts instead.
        for (int left = 2; left > 0; left--) {
            assertEquals(left, parameters().size());
            type(main, R.id.Edt_Minimum, "1");
            click(main, R.id.btn_Submit);
            final int sent = 3 - left;
            waitFor("result " + sent, () -> server.posted().size() == sent);
            if (left > 1) {
                waitFor("the reload", () -> parameters().size() == 1);
            }
        }
        // Once no parameter is left, the activity finishes and starts a fresh MainActivity.
        waitFor("the restart", main::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePickedDateGoesWithTheLaterListRequests() throws Exception {
        StandIn.signedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The date image opens a picker fragment tagged "Datepickerdialog"; idling the main looper
        // lets the click's work run first.
        main.findViewById(R.id.img_SelectDate).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getFragmentManager().findFragmentByTag("Datepickerdialog") != null);

        // The month argument is zero-based, so 11 shows as 12 in the display date: 14/12/2017.
        main.onDateSet(null, 2017, 11, 14);
        assertEquals("14/12/2017", text(R.id.txt_DisplayDate));
        pick(main, R.id.auto_fromschedule, "Shree Metal Works");
        AutoCompleteTextView bills = (AutoCompleteTextView) main.findViewById(R.id.auto_line);
        // After the supplier pick the bill list loads with exactly one bill for this supplier on
        // that date.
        waitFor("the bills of that date", () -> bills.getAdapter() != null && bills.getAdapter().getCount() == 1);
    }

    @Test
    public void aRefusedRequestShowsTheServersMessage() throws Exception {
        StandIn.signedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) main.findViewById(R.id.txt_DisplayDate)).setText("tomorrow");
        pick(main, R.id.auto_fromschedule, "Shree Metal Works");
        // The server's refusal message reaches the user as a toast, and the activity stays open.
        waitFor("the refusal", () -> "Bad request: pdtDate must be MM/dd/yyyy".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
    }

    @Test
    public void withoutANetworkNothingIsSent() throws Exception {
        openOnPart("Shree Metal Works", "B-3339", "PN-1420");
        select(R.id.spn_Parameter, 0);
        type(main, R.id.Edt_Minimum, "100");
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the submit toast no_internet, post nothing and keep
        // the typed minimum.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(main, R.id.btn_Submit);
        StandIn.settle();
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(server.posted().isEmpty());
        assertFalse(main.isFinishing());
        assertEquals("100", ((EditText) main.findViewById(R.id.Edt_Minimum)).getText().toString());
    }
}
