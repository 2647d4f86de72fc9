/*
 * Exercises the list, spinner and suggestion adapters and the image-to-Base64 helper directly,
 * without opening any screen. Each test builds model objects from JSON with Gson, binds or
 * inflates rows against a plain FrameLayout parent, and reads the text back. Filter tests either
 * let Filter.filter run and wait for the result, or use typeQuickly to split filtering from
 * publishing and check what the adapter shows in between. A fresh empty Activity from setUp
 * supplies the Context for every test.
 */
package mellero.monish.materialinspection;

import static mellero.monish.materialinspection.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elsazo.adapters.CustomList;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import Adapters.GRNAdapter;
import Adapters.LotNoAdapter;
import Adapters.PartNoAdapter;
import Model.AccountingResponse;
import Model.GetASNNoList;
import Model.GetBillNoList;
import Model.GetChallanNoList;
import Model.GetPartNoList;
import Model.GetStoreList;
import Model.GetSupplierList;
import Model.VehicleNo;
import Model.ViewRecords;
import Presenter.ASNNoListAdapter;
import Presenter.AutoCompleteListAdapter;
import Presenter.BillNoListAdapter;
import Presenter.DataAdapter;
import Presenter.GetGRNDetails;
import Presenter.ItemDescAdapter;
import Presenter.NewSearchAdapter;
import Presenter.PartNoListAdapter;
import Presenter.SpnAccountingAdapter;
import Presenter.SpnGetStoreListAdapter;
import Presenter.SupplierAdapter;
import util.ImageToBase64Converter;

/** The adapters and the helper that no screen of this commit uses, each as a caller would use it. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Gson fills the model classes from the JSON strings by field name, so test data needs no
     * setters; unquoted keys and single quotes work because Gson's fromJson parses leniently.
     */
    private static final Gson GSON = new Gson();
    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its theme and resources
        // can inflate the adapters' layouts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    /**
     * Parses each JSON string into one item of the given type, keeping the argument order.
     */
    private static <T> ArrayList<T> list(Class<T> type, String... json) {
        ArrayList<T> items = new ArrayList<>();
        for (String item : json) {
            items.add(GSON.fromJson(item, type));
        }
        return items;
    }

    /**
     * Reads the text of the TextView with this id inside a row; the id must exist in that row's
     * layout.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Runs the filter passes of the typed texts one after another, as the filter thread does when
     * typing outruns the screen, checks the screen, and only then publishes the passes in order,
     * as the main thread does afterwards. (Under Robolectric, Filter.filter runs both at once.)
     */
    private static void typeQuickly(Filter filter, Runnable beforePublishing, String... texts) throws Exception {
        // FilterResults is reached by name because it is a protected nested class, and the
        // reflective calls need the exact parameter type of performFiltering and publishResults.
        Class<?> resultsType = Class.forName("android.widget.Filter$FilterResults");
        Object[] results = new Object[texts.length];
        for (int i = 0; i < texts.length; i++) {
            // Every pass is computed before any pass is published, the way a worker thread can
            // finish several passes while the main thread is busy.
            results[i] = ReflectionHelpers.callInstanceMethod(filter, "performFiltering",
                    ClassParameter.from(CharSequence.class, texts[i]));
        }
        // Assertions placed here see the adapter after filtering but before publishing; filtering
        // alone must not change what the adapter shows.
        beforePublishing.run();
        for (int i = 0; i < texts.length; i++) {
            // Each text is published with the results of its own pass, in typing order, so the
            // final state is what the last text produced.
            ReflectionHelpers.callInstanceMethod(filter, "publishResults",
                    ClassParameter.from(CharSequence.class, texts[i]), ClassParameter.from(resultsType, results[i]));
        }
    }

    /**
     * Two records built so that each search below hits exactly one of them; the second record's
     * driver field holds text that also occurs in the first record's party name.
     */
    private ArrayList<ViewRecords> records() {
        return list(ViewRecords.class,
                "{SrNo:1,ChallanNo:'CH-101',VehicleNo:'MH12AB1234',PartyName:'North Forge',Date:'12/01/2026',"
                        + "OutTime:'09:45:30',DriverName:'Ravi',SupervisorName:'Meena'}",
                "{SrNo:2,ChallanNo:'CH-102',VehicleNo:'KA05XY9876',PartyName:'South Castings',Date:'12/02/2026',"
                        + "OutTime:'17:05:00',DriverName:'North',SupervisorName:'Arun'}");
    }

    @Test
    public void dataAdapterShowsARecordPerRow() {
        // Binds the first record into a freshly created holder, as the RecyclerView would for
        // position 0.
        DataAdapter adapter = new DataAdapter(records());
        DataAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Invoice/Challan No :-CH-101", text(holder.itemView, R.id.txt_header_ChallanNo));
        // Expected row: vehicle, party, the serial number 1 in the view with the TrnModeDesc id,
        // the date, driver, supervisor, and the out time cut to hours and minutes, so 09:45:30
        // shows as 09:45.
        assertEquals("MH12AB1234|North Forge|1|12/01/2026|Ravi|Meena|09:45",
                String.join("|", text(holder.itemView, R.id.txt_header_VehicleNo), text(holder.itemView, R.id.txt_header_PartyName),
                        text(holder.itemView, R.id.txt_header_TrnModeDesc), text(holder.itemView, R.id.txt_header_SubDoc),
                        text(holder.itemView, R.id.txt_header_DriverName), text(holder.itemView, R.id.txt_header_SupervisorName),
                        text(holder.itemView, R.id.txt_header_OutTime)));
    }

    @Test
    public void dataAdapterFiltersOnChallanVehiclePartyDateAndSupervisor() throws Exception {
        DataAdapter adapter = new DataAdapter(records());
        // Each pair is a search text and the one challan it must find, matched without regard to
        // case. The last, "north", occurs in the first party name and in the second driver name,
        // yet finds only CH-101, so the driver field is not searched.
        String[][] searches = {{"ch-102", "CH-102"}, {"mh12", "CH-101"}, {"SOUTH", "CH-102"}, {"12/01", "CH-101"},
                {"meena", "CH-101"}, {"north", "CH-101"}};
        for (String[] search : searches) {
            adapter.getFilter().filter(search[0]);
            // Waits for the published result rather than assuming the filter has finished when
            // filter returns.
            waitFor(search[0], () -> adapter.getSearchResult().size() == 1);
            assertEquals(search[0], search[1], adapter.getSearchResult().get(0).getChallanNo());
        }
        // An empty search restores both records.
        adapter.getFilter().filter("");
        waitFor("all rows", () -> adapter.getItemCount() == 2);

        // Before publishing, both rows still show; once the "meena" pass is published, only its
        // one match remains.
        typeQuickly(adapter.getFilter(), () -> assertEquals(2, adapter.getItemCount()), "meena");
        assertEquals(1, adapter.getItemCount());
    }

    /**
     * Three challans covering a vehicle number of "-", a real vehicle number and an empty
     * transport mode, the three cases the row layout treats differently.
     */
    private ArrayList<GetChallanNoList> challans() {
        return list(GetChallanNoList.class,
                "{ChallanNo:'DC-7',PartyName:'North Forge',DocType:'DC',SubDocType:'Returnable',TrnModeDesc:'BY HAND',VehicleNo:'-'}",
                "{ChallanNo:'DC-8',PartyName:'South Castings',DocType:'INV',SubDocType:'Sale',TrnModeDesc:'TEJAS TRANSPORT',VehicleNo:'MH14ZZ0001'}",
                "{ChallanNo:'INV-9',PartyName:'Apex',DocType:'INV',SubDocType:'Sale',TrnModeDesc:'',VehicleNo:'GJ01AA1111'}");
    }

    @Test
    public void newSearchAdapterRowsSelectionAndViewButton() {
        ArrayList<GetChallanNoList> items = challans();
        List<GetChallanNoList> viewed = new ArrayList<>();
        // viewed::add is the view callback; it records each item whose view button is pressed.
        NewSearchAdapter adapter = new NewSearchAdapter(items, viewed::add);
        NewSearchAdapter.ViewHolder byHand = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(byHand, 0);
        assertEquals("Invoice/Challan No  DC-7", text(byHand.itemView, R.id.txt_header_ChallanNo));
        assertEquals("Returnable ( DC )", text(byHand.itemView, R.id.txt_header_SubDoc));
        assertEquals("North Forge", text(byHand.itemView, R.id.txt_header_PartyName));
        // A vehicle number of "-" hides the vehicle line, while a non-empty transport mode shows
        // its line.
        assertEquals(View.GONE, byHand.lyt_vehicleno.getVisibility());
        assertEquals(View.VISIBLE, byHand.lyt_trnsmode.getVisibility());
        assertEquals("BY HAND", text(byHand.itemView, R.id.txt_header_TrnModeDesc));

        NewSearchAdapter.ViewHolder truck = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(truck, 1);
        assertEquals(View.VISIBLE, truck.lyt_vehicleno.getVisibility());
        assertEquals("MH14ZZ0001", text(truck.itemView, R.id.txt_header_VehicleNo));
        ((CheckBox) truck.itemView.findViewById(R.id.chkSelected)).performClick();
        assertTrue(items.get(1).isSelected());
        // The view button reports the bound item, here the second challan, and only that item.
        truck.btn_view.performClick();
        assertEquals(Arrays.asList(items.get(1)), viewed);

        NewSearchAdapter.ViewHolder noMode = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(noMode, 2);
        // An empty transport mode hides the transport line.
        assertEquals(View.GONE, noMode.lyt_trnsmode.getVisibility());

        // recycled rows show again what the previous item hid
        adapter.onBindViewHolder(byHand, 1);
        // Rebinding a holder that hid a line must show it again for an item that has a value,
        // because RecyclerView reuses holders with whatever visibility they were left in.
        assertEquals(View.VISIBLE, byHand.lyt_vehicleno.getVisibility());
        adapter.onBindViewHolder(noMode, 0);
        assertEquals(View.VISIBLE, noMode.lyt_trnsmode.getVisibility());
    }

    @Test
    public void newSearchAdapterFiltersOnTheChallanNumber() throws Exception {
        NewSearchAdapter adapter = new NewSearchAdapter(challans(), item -> { });
        // "dc" matches DC-7 and DC-8 whatever the case but not INV-9; "South", a party name, then
        // matches nothing, because only the challan number is searched.
        adapter.getFilter().filter("dc");
        waitFor("two challans", () -> adapter.getItemCount() == 2);
        adapter.getFilter().filter("South");
        waitFor("no challan", () -> adapter.getItemCount() == 0);
        adapter.getFilter().filter("");
        // After an empty search, the search result holds all three again.
        waitFor("every challan", () -> adapter.getSearchResult().size() == 3);

        // As with DataAdapter, the count changes from 3 to 2 only when the "dc" pass is published.
        typeQuickly(adapter.getFilter(), () -> assertEquals(3, adapter.getItemCount()), "dc");
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void suggestionsShowTheirOwnPassWhenTypingOutrunsTheScreen() throws Exception {
        // Every field of both rows holds the same digits, so one JSON string fills whichever model
        // class each adapter needs. Any field an adapter matches on therefore contains 7 only in
        // the first row.
        String[] rows = {"{ASNNo:71,BillNo:'71',SupplierName:'71',InvNo:'71',PartNo:'71',ERPCode:'71',PartDesc:'71',LotNo:'71'}",
                "{ASNNo:81,BillNo:'81',SupplierName:'81',InvNo:'81',PartNo:'81',ERPCode:'81',PartDesc:'81',LotNo:'81'}"};
        // Seven suggestion adapters, each given its own two-row list so one adapter's filtering
        // cannot affect another.
        List<ArrayAdapter<?>> adapters = Arrays.asList(
                new ASNNoListAdapter(activity, list(GetASNNoList.class, rows)),
                new BillNoListAdapter(activity, list(GetBillNoList.class, rows)),
                new SupplierAdapter(activity, list(GetSupplierList.class, rows)),
                new PartNoListAdapter(activity, list(GetPartNoList.class, rows)),
                new GRNAdapter(activity, list(GetSupplierList.class, rows)),
                new LotNoAdapter(activity, list(GetGRNDetails.class, rows)),
                new PartNoAdapter(activity, list(GetGRNDetails.class, rows)));
        for (ArrayAdapter<?> adapter : adapters) {
            // "7" matches one row; "9" none, which leaves the shown rows as they are
            typeQuickly(((Filterable) adapter).getFilter(), () -> { }, "7", "9");
            // A count of 1 shows that the "7" pass was published with its own single match even
            // though the "9" pass had already run; the adapter name in the message identifies the
            // one that differs.
            assertEquals(adapter.getClass().getSimpleName(), 1, adapter.getCount());
        }
    }

    @Test
    public void itemDescAdapterShowsADescriptionPerRow() {
        // Plain description strings, one row each; getView with a null convertView inflates a new
        // row.
        ItemDescAdapter adapter = new ItemDescAdapter(activity, new ArrayList<>(Arrays.asList("GEAR SHAFT", "HUB NUT")));
        assertEquals(2, adapter.getCount());
        assertEquals("HUB NUT", text(adapter.getView(1, null, parent), R.id.txt_header_PartDesc));
    }

    @Test
    public void vehicleNumbersFilterByContainedTextAndShowInTheirRows() throws Exception {
        List<VehicleNo> vehicles = list(VehicleNo.class, "{VehicleNo:'MH12AB1234'}", "{VehicleNo:'KA05XY9876'}", "{VehicleNo:'MH14ab0001'}");
        AutoCompleteListAdapter adapter = new AutoCompleteListAdapter(activity, vehicles);
        // The search text is trimmed and compared without regard to case: " Ab" becomes "ab",
        // which is found in MH12AB1234 and MH14ab0001 but not in KA05XY9876.
        adapter.getFilter().filter(" Ab");
        waitFor("two vehicles", () -> adapter.getCount() == 2);
        assertEquals("MH14ab0001", text(adapter.getView(1, null, parent), R.id.tvName));
        // Filtered items are the original objects, the same instances as in the input list.
        assertSame(vehicles.get(2), adapter.getItem(1));
        // Matching is by contained text anywhere in the number, here the trailing digits.
        adapter.getFilter().filter("9876");
        waitFor("one vehicle", () -> adapter.getCount() == 1);
        assertEquals("KA05XY9876", text(adapter.getView(0, null, parent), R.id.tvName));
        // Empty text brings back all three vehicles.
        adapter.getFilter().filter("");
        waitFor("every vehicle", () -> adapter.getCount() == 3);
    }

    @Test
    public void spinnerAdaptersShowStoresAndFinancialPeriods() {
        // The store rows show StoreDesc rather than StoreCode, both in the closed spinner and in
        // its drop-down.
        SpnGetStoreListAdapter stores = new SpnGetStoreListAdapter(activity, R.layout.simple_spinner_item,
                list(GetStoreList.class, "{StoreCode:'S1',StoreDesc:'Main Store'}", "{StoreCode:'S2',StoreDesc:'Paint Shop'}"));
        View store = stores.getView(1, null, parent);
        // The row is the TextView itself, so getView returns the view with id txt_spn directly.
        assertEquals(R.id.txt_spn, store.getId());
        assertEquals("Paint Shop", ((TextView) store).getText().toString());
        assertEquals("Main Store", ((TextView) stores.getDropDownView(0, null, parent)).getText().toString());

        // Given a layout resource of 0, the adapter still returns TextView rows that show
        // FinPeriod.
        SpnAccountingAdapter periods = new SpnAccountingAdapter(activity, 0,
                list(AccountingResponse.class, "{PKId:1,FinPeriod:'2025-26'}"));
        // add appends to the adapter's list, so the period added later sits at position 1.
        periods.add(GSON.fromJson("{PKId:2,FinPeriod:'2026-27'}", AccountingResponse.class));
        assertEquals(2, periods.getCount());
        assertEquals("2026-27", ((TextView) periods.getView(1, null, parent)).getText().toString());
        assertEquals("2025-26", ((TextView) periods.getDropDownView(0, null, parent)).getText().toString());
    }

    @Test
    public void customListFillsARowFromItsParallelArrays() {
        // Five parallel arrays, each read at the row's position; row 1 takes the second entry of
        // each and puts them into the five text views in argument order.
        CustomList rows = new CustomList(activity, new String[]{"LENGTH", "WIDTH"}, new String[]{"10 - 12", "5"},
                new String[]{"11.0", "5.1"}, new String[]{"VERNIER", "SCALE"}, new String[]{"ROD", "PLATE"});
        View row = rows.getView(1, null, parent);
        assertEquals("WIDTH|5|5.1|SCALE|PLATE", String.join("|", text(row, android.support.v4.R.id.title), text(row, R.id.artist),
                text(row, R.id.list_text), text(row, R.id.duration), text(row, R.id.raw_spec)));
    }

    @Test
    public void anImageUriComesBackAsJpegInBase64AndAnUnreadableOneFails() throws Exception {
        // The source picture is a 40 by 30 PNG, so a JPEG result shows the helper re-encodes the
        // image rather than copying its bytes.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = StandIn.photoFile(activity, png.toByteArray());

        // Single-element arrays let the anonymous listener store results that the test reads after
        // waiting.
        final String[] base64 = {null};
        final Exception[] failure = {null};
        ImageToBase64Converter.Base64ConversionListener listener = new ImageToBase64Converter.Base64ConversionListener() {
            public void onConversionComplete(String base64String) {
                base64[0] = base64String;
            }

            public void onConversionFailed(Exception e) {
                failure[0] = e;
            }
        };
        ImageToBase64Converter.uriToBase64(activity, Uri.fromFile(file), listener);
        waitFor("the Base64 text", () -> base64[0] != null);
        // A JPEG stream starts with the bytes FF D8, so these two asserts confirm the format.
        byte[] jpeg = Base64.decode(base64[0], Base64.DEFAULT);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertNull(failure[0]);

        base64[0] = null;
        // A file that does not exist must end in onConversionFailed.
        ImageToBase64Converter.uriToBase64(activity, Uri.fromFile(new File(file.getParent(), "missing.jpg")), listener);
        waitFor("the failure", () -> failure[0] != null);
        // The success callback stays silent for the missing file.
        assertSame(null, base64[0]);
    }
}
