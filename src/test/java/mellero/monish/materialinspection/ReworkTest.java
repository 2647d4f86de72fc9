/*
 * Robolectric tests cover the rework path. Rejections made through MainActivity appear as rows in
 * ListActivity's RecyclerView, and tapping a row starts RejectionDetailsActivity for that bill and
 * part. rejectThroughMain sets the shared server and posts the rejections, openList waits for the
 * expected row count, and openEntry taps the first row and builds the started entry screen from
 * its intent. Submitting the entry either clears a parameter, which finishes back to the list, or
 * rejects it again while staying open. Two more tests cover a non-JSON error page from the server
 * and a missing network.
 */
package mellero.monish.materialinspection;

import static mellero.monish.materialinspection.StandIn.click;
import static mellero.monish.materialinspection.StandIn.error;
import static mellero.monish.materialinspection.StandIn.parameters;
import static mellero.monish.materialinspection.StandIn.pick;
import static mellero.monish.materialinspection.StandIn.select;
import static mellero.monish.materialinspection.StandIn.text;
import static mellero.monish.materialinspection.StandIn.type;
import static mellero.monish.materialinspection.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.InspectionServer;

/** Rework / Rejections: ListActivity and RejectionDetailsActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReworkTest {
    /**
     * Set only by rejectThroughMain; its posted() list then already holds one body per rejection.
     */
    private InspectionServer server;

    /** Rejects the parameters at the given spinner positions of part PN-1420 on bill B-3339, through MainActivity. */
    private void rejectThroughMain(int... positions) throws Exception {
        server = StandIn.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(main, R.id.auto_fromschedule, "Shree Metal Works");
        pick(main, R.id.auto_line, "B-3339");
        pick(main, R.id.auto_rawmaterial, "PN-1420");
        // Positions index the original three-entry spinner, and each rejection removes an entry,
        // so entry i expects 3 - i entries and selects positions[i] - i. For (0, 1), the second
        // pass selects 1 - 1 = 0, which is THICKNESS once LENGTH is gone; positions must be
        // ascending.
        for (int i = 0; i < positions.length; i++) {
            int left = 3 - i;
            waitFor("the parameters", () -> parameters(main).size() == left);
            select(main, R.id.spn_Parameter, positions[i] - i);
            // Status position 1 with a minimum and a remark is the combination that gets a
            // rejection posted.
            select(main, R.id.spn_rework, 1);
            type(main, R.id.Edt_Minimum, "2.7");
            type(main, R.id.Edt_RRemark, "Out of tolerance");
            click(main, R.id.btn_Submit);
            int sent = i + 1;
            waitFor("the rejection", () -> server.posted().size() == sent);
        }
    }

    /**
     * There is one row per rejected bill and part rather than per parameter, so two rejected
     * parameters of PN-1420 still make one row.
     */
    private ListActivity openList(int rows) throws Exception {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler_view);
        waitFor(rows + " rows", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Robolectric does not lay out the list by itself, so measuring and laying it out at 480 by
     * 800 gives the rows positions. A down and up pair 50 ms apart inside the row then acts as a
     * tap, and idling runs the click.
     */
    private void tap(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        View row = recycler.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 10;
        float y = row.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private RejectionDetailsActivity openEntry(ListActivity list) throws Exception {
        tap((RecyclerView) list.findViewById(R.id.recycler_view), 0);
        // The entry is built from the started intent so that the row's data reaches it.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(RejectionDetailsActivity.class.getName(), started.getComponent().getClassName());
        RejectionDetailsActivity entry = Robolectric.buildActivity(RejectionDetailsActivity.class, started).setup().get();
        waitFor("the rejected parameters", () -> !parameters(entry).isEmpty());
        return entry;
    }

    @Test
    public void aRejectedParameterIsReworkedFromTheList() throws Exception {
        // Rejects only THICKNESS, at position 1.
        rejectThroughMain(1);
        ListActivity list = openList(1);
        View row = ((RecyclerView) list.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(0);
        assertEquals("Bill No. : - B-3339", ((TextView) row.findViewById(R.id.artist)).getText().toString());
        assertEquals("PART No. : - PN-1420", ((TextView) row.findViewById(R.id.txt_LotQty)).getText().toString());

        RejectionDetailsActivity entry = openEntry(list);
        assertEquals("Shree Metal Works", text(entry, R.id.auto_fromschedule));
        assertEquals("B-3339", text(entry, R.id.auto_line));
        assertEquals("081000101420", text(entry, R.id.Edt_remark));
        assertEquals(List.of("THICKNESS"), parameters(entry));
        assertEquals("3.0", text(entry, R.id.txt_specification));
        // The entry is prefilled with the rejected minimum and remark.
        assertEquals("2.7", text(entry, R.id.Edt_Minimum));
        assertEquals("Out of tolerance", text(entry, R.id.Edt_RRemark));
        assertEquals("3.02", text(entry, R.id.text_dime1));

        // With the status at its default, the submit posts status X for QCP02, finishes and starts
        // ListActivity, which then has no rows.
        click(entry, R.id.btn_Submit);
        waitFor("back on the list", entry::isFinishing);
        JsonObject sent = server.posted().get(1);
        assertEquals("X", sent.get("Status").getAsString());
        assertEquals("QCP02", sent.get("QCPCode").getAsString());
        assertEquals(ListActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        openList(0);
    }

    @Test
    public void reworkSubmitChecksAndStatuses() throws Exception {
        rejectThroughMain(0, 1);
        RejectionDetailsActivity entry = openEntry(openList(1));
        assertEquals(List.of("LENGTH", "THICKNESS"), parameters(entry));

        // The entry repeats the main screen's order of checks; both the bill and the ASN must be
        // emptied to get the bill error.
        type(entry, R.id.auto_fromschedule, "");
        click(entry, R.id.btn_Submit);
        assertEquals("Select Supplier", error(entry, R.id.auto_fromschedule));
        type(entry, R.id.auto_fromschedule, "Shree Metal Works");
        type(entry, R.id.auto_line, "");
        type(entry, R.id.auto_asno, "");
        click(entry, R.id.btn_Submit);
        assertEquals("Select Bill No /Asno No.", error(entry, R.id.auto_line));
        type(entry, R.id.auto_line, "B-3339");
        type(entry, R.id.auto_rawmaterial, "");
        click(entry, R.id.btn_Submit);
        assertEquals("Select Part No.", error(entry, R.id.auto_rawmaterial));
        type(entry, R.id.auto_rawmaterial, "PN-1420");

        type(entry, R.id.Edt_Minimum, "");
        type(entry, R.id.Edt_Maximum, "");
        click(entry, R.id.btn_Submit);
        StandIn.settle();
        assertEquals("Please Enter Minimum observation", error(entry, R.id.Edt_Minimum));
        // Two posts means only the two earlier rejections went out.
        assertEquals(2, server.posted().size());

        select(entry, R.id.spn_rework, 1);
        type(entry, R.id.Edt_RRemark, "");
        click(entry, R.id.btn_Submit);
        StandIn.settle();
        assertEquals("Please Enter Remark", error(entry, R.id.Edt_RRemark));
        assertEquals(2, server.posted().size());

        type(entry, R.id.Edt_RRemark, "Scrap");
        click(entry, R.id.btn_Submit);
        waitFor("the rework", () -> server.posted().size() == 3);
        // A second rejection posts status R for QCP01, the first remaining parameter; THICKNESS
        // stays listed and the entry stays open.
        assertEquals("R", server.posted().get(2).get("Status").getAsString());
        assertEquals("QCP01", server.posted().get(2).get("QCPCode").getAsString());
        waitFor("the reload", () -> parameters(entry).size() == 1);
        assertTrue(!entry.isFinishing());
    }

    @Test
    public void anHtmlErrorPageClosesTheListsDialog() throws Exception {
        // A loopback HttpServer on port 8080 answers every path with a 503 HTML page instead of
        // JSON.
        StandIn.noServer();
        HttpServer html = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        html.createContext("/", exchange -> {
            byte[] page = "<html><body>Service Unavailable</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(503, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        html.start();
        try {
            ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
            // The list's progress dialog must close on that error page while the activity stays
            // open.
            waitFor("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(!list.isFinishing());
        } finally {
            html.stop(0);
        }
    }

    @Test
    public void theEntryWithoutANetworkSendsNothing() throws Exception {
        // Rejects only GRADE, at position 2.
        rejectThroughMain(2);
        RejectionDetailsActivity entry = openEntry(openList(1));
        shadowOf((android.net.ConnectivityManager) entry.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        type(entry, R.id.Edt_Minimum, "E250");
        click(entry, R.id.btn_Submit);
        // The no_internet toast shows at once on submit, and after settling the only post is still
        // the earlier rejection.
        assertEquals(entry.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        StandIn.settle();
        assertEquals(1, server.posted().size());
    }
}
