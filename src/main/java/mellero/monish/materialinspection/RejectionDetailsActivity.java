/*
 * Shows one inspection's rework and rejection entries and lets the user post a minimum and maximum
 * observation, a status and a remark for a chosen QC parameter. onCreate binds the views, reads
 * InspectionId from the launching intent and, when online, calls GetInspectionReport. That call
 * fills the supplier, bill, ASN and part fields and the parameter spinner, and an empty parameter
 * list sends the user to ListActivity instead. Picking a parameter fills the specification, method
 * and observation fields; the submit button checks them, fills the shared PostRejection and calls
 * InspectionReportInsert, which reloads the report on success. The lookup methods pass choices
 * along through fields such as lStrSupplerCode, lStrpstrBillNo and IntpintASNNo, and every network
 * call shows its own progress dialog through the shared dialog field.
 */
package mellero.monish.materialinspection;

import Model.ApiService;
import Model.DataHandler;
import Model.ErrorResponse;
import Model.GetASNNoList;
import Model.GetBillNoList;
import Model.GetInspectionReport;
import Model.GetPartNoList;
import Model.GetSupplierList;
import Model.PostRejection;
import Model.QCParamater;
import Model.SpnParaMeterAdapter;
import Model.SuppObservation;

import Presenter.ASNNoListAdapter;
import Presenter.BillNoListAdapter;
import Presenter.PartNoListAdapter;
import Presenter.SupplierAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mungiengineerspvt.connection.ConnectionDetector;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import util.RestAdapter;

/**
 * Acts as its own DatePickerDialog listener, so the picker opened from imgSelectDate reports the
 * chosen day back through onDateSet on this same instance.
 */
public class RejectionDetailsActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * ANDROID_ID of the device, read once in onCreate and sent as DeviceId with each posted entry.
     */
    String DeviceID;
    /**
     * Spinner adapter over qCParamaterList, built anew on each successful report load.
     */
    SpnParaMeterAdapter SpnAdapter;
    TextView text1, text2, text3, text4, text5;
    TextView text_dime1, text_dime2, text_dime3, text_dime4, text_dime5;
    /**
     * Date text used by the supplier, bill and ASN lookups; each lookup method overwrites it
     * before sending its request.
     */
    String lStrSelectedDate = "";
    /**
     * One request object reused for every submit; each submit overwrites its fields before
     * InspectionReportInsert posts it.
     */
    PostRejection senbodyInspectionReportInsert;
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout linearLayout;
    /**
     * QC parameters of the current inspection; the parameter spinner's position indexes this list
     * directly, so it must stay the same list the spinner adapter wraps.
     */
    private List<QCParamater> qCParamaterList;
    /**
     * Supplier observations of the currently selected parameter, replaced on each parameter
     * selection.
     */
    private List<SuppObservation> suppObservationList;
    EditText Edt_Maximum, Edt_RRemark, Edt_Minimum;
    /**
     * Label of the chosen status spinner item, compared with Accepted and Rejected on submit; it
     * stays empty until the spinner has reported a selection.
     */
    String lStrStatusValue = "";
    private SwitchCompat mySwitch;
    String lStrRawMaterialDesc = "";
    private LinearLayout lytMahcineMain;
    /**
     * Code of the selected QC parameter, set whenever the parameter spinner reports a selection
     * and sent as QCPCode.
     */
    String lstrQCPCode = "";
    private TextView txtSelectDate, txtDisplayDate,
            txt_Select_Time, txt_erpcode, txt_part_desc, txtDisplayTime, txtSelectTime, txtLblFromschedule, txtLblLine, txtLblRawmaterailsize, txtLblRawmateraildesc, txtLblStation,
            txtLblTraining, txtLblTranername, txtLblType, txtLblSignature, txtLblEmployee,
            txtLblRemark, txt_lbl_asno;
    private ImageView imgSelectDate, imgSelectTime, btnSelectTime;
    private ScrollView svMainCreateBatch;
    private EditText EdtLotQty, EdtSchldQty;
    private Button btnSignature, btnEmployees, btnSubmit;
    private AutoCompleteTextView autotext_supplier, autotext_billinvocieno, autoStation, auto_partno, auto_asno;
    /**
     * Holds only the most recently created progress dialog; each request replaces it, and each
     * callback dismisses whatever it holds when that callback runs.
     */
    private ProgressDialog dialog;
    /**
     * Each of these adapters stays null until its lookup succeeds, and the matching item-click
     * handler reads the picked item from it.
     */
    SupplierAdapter adapter = null;
    BillNoListAdapter Billadapter = null;
    ASNNoListAdapter Asnoadapter = null;
    PartNoListAdapter partNoListAdapter = null;
    private List<GetSupplierList> getSupplierList;
    private List<GetBillNoList> getBillNOList;
    private List<GetASNNoList> getASNNOList;
    private List<GetPartNoList> getPartNoList;
    /**
     * Supplier code taken from the picked supplier item; the bill, ASN and part lookups send it,
     * so it is empty for any lookup made before a supplier is picked.
     */
    String lStrSupplerCode = "";
    /**
     * Bill number taken from the picked bill item and sent with the part lookup.
     */
    String lStrpstrBillNo = "";
    String lstrpstrItemCode = "";
    private ConnectionDetector connectionDetector;
    Spinner spn_Parameter, spn_rework;
    private DataHandler datHandler;
    TextView txt_lbl_Insepection, txt_Insepection, txt_lbl_specification, txt_specification, txt_lbl_Parameter, txt_lbl_Status, txt_lbl_Observerd, txt_lbl_Minimum, txt_lbl_Maximum, txt_lbl_RRemark;
    /**
     * ASN number parsed from the picked ASN item; it is 0 until one is picked, and a parse failure
     * keeps the previous value.
     */
    int IntpintASNNo = 0;
    /**
     * Inspection shown on this screen: taken from the intent extra, then replaced by the id in
     * each report response.
     */
    int InspectionId = 0;
    /**
     * Labels for the status spinner; the submit handler compares the chosen label against these
     * same words, so renaming one changes which branch runs.
     */
    String[] Category = {"Accepted", "Rejected"};
    /**
     * ERP code read back from txt_erpcode at submit time and sent as the part number.
     */
    String lStrErpCode = "";

    /**
     * Binds the main form's views by id; it must run after setContentView, since findViewById
     * returns null until the layout is set.
     */
    private void assignViews() {
        lytMahcineMain = (LinearLayout) findViewById(R.id.lyt_mahcine_main);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        svMainCreateBatch = (ScrollView) findViewById(R.id.svMainCreateBatch);

        txtSelectDate = (TextView) findViewById(R.id.txt_SelectDate);
        txtDisplayDate = (TextView) findViewById(R.id.txt_DisplayDate);
        imgSelectDate = (ImageView) findViewById(R.id.img_SelectDate);

        txtSelectTime = (TextView) findViewById(R.id.txt_Select_Time);
        txtDisplayTime = (TextView) findViewById(R.id.txt_Display_Time);
        imgSelectTime = (ImageView) findViewById(R.id.img_SelectTime);

        // This lookup replaces the one made for txtSelectTime a few lines above, so that field
        // ends up on R.id.txt_SelectTime while the txt_Select_Time field holds
        // R.id.txt_Select_Time.
        txtSelectTime = (TextView) findViewById(R.id.txt_SelectTime);
        btnSelectTime = (ImageView) findViewById(R.id.btn_SelectTime);

        txtLblFromschedule = (TextView) findViewById(R.id.txt_lbl_fromschedule);
        autotext_supplier = (AutoCompleteTextView) findViewById(R.id.auto_fromschedule);

        txtLblLine = (TextView) findViewById(R.id.txt_lbl_line);
        autotext_billinvocieno = (AutoCompleteTextView) findViewById(R.id.auto_line);

        txtLblRawmaterailsize = (TextView) findViewById(R.id.txt_lbl_rawmaterailsize);
        auto_partno = (AutoCompleteTextView) findViewById(R.id.auto_rawmaterial);

        txtLblRawmateraildesc = (TextView) findViewById(R.id.txt_lbl_rawmateraildesc);
        txt_part_desc = (TextView) findViewById(R.id.auto_rawmaterdesc);

        txtLblStation = (TextView) findViewById(R.id.txt_lbl_station);
        autoStation = (AutoCompleteTextView) findViewById(R.id.auto_station);

        txtLblTraining = (TextView) findViewById(R.id.txt_lbl_training);
        EdtLotQty = (EditText) findViewById(R.id.Edt_Traning);

        txtLblTranername = (TextView) findViewById(R.id.txt_lbl_tranername);
        EdtSchldQty = (EditText) findViewById(R.id.Edt_TranerName);

        txtLblType = (TextView) findViewById(R.id.txt_lbl_type);
        mySwitch = (SwitchCompat) findViewById(R.id.mySwitch);

        txtLblSignature = (TextView) findViewById(R.id.txt_lbl_Signature);
        btnSignature = (Button) findViewById(R.id.btn_Signature);

        txtLblEmployee = (TextView) findViewById(R.id.txt_lbl_employee);
        btnEmployees = (Button) findViewById(R.id.btn_employees);
        txtLblRemark = (TextView) findViewById(R.id.txt_lbl_remark);
        // The ERP code is shown in the view with id Edt_remark, and the submit handler reads the
        // ERP code back from this view.
        txt_erpcode = (TextView) findViewById(R.id.Edt_remark);
        btnSubmit = (Button) findViewById(R.id.btn_Submit);
        auto_asno = (AutoCompleteTextView) findViewById(R.id.auto_asno);
        txt_lbl_asno = (TextView) findViewById(R.id.txt_lbl_asno);
        txt_Select_Time = (TextView) findViewById(R.id.txt_Select_Time);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both faces are read from the app's assets folder; createFromAsset throws if the named
        // file is not there.
        Typeface fonts = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        Typeface fontsbold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        // The layout must be set before assignViews and the lookups below, because they all search
        // this layout.
        setContentView(R.layout.activity_rejection_details);
        setHeader(" View Rework / Rejections Entries", true, true);
        assignViews();

        DeviceID = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Used here only to store the part description under the key PartDesc, from both the part
        // click handler and the report load.
        datHandler = new DataHandler(getApplicationContext());
        // Gates the first report load, the supplier handler and the submit; with no connection
        // they show the no_internet string instead of calling the server.
        connectionDetector = new ConnectionDetector(getApplicationContext());
        senbodyInspectionReportInsert = new PostRejection();
        qCParamaterList = new ArrayList<QCParamater>();
        suppObservationList = new ArrayList<SuppObservation>();
        // These views are looked up here rather than in assignViews; each must exist in the layout
        // or the setTypeface calls below throw NullPointerException.
        txt_lbl_Parameter = (TextView) findViewById(R.id.txt_lbl_Parameter);
        txt_lbl_Status = (TextView) findViewById(R.id.txt_lbl_Status);
        txt_lbl_Observerd = (TextView) findViewById(R.id.txt_lbl_Observerd);

        txt_lbl_Maximum = (TextView) findViewById(R.id.txt_lbl_Maximum);
        txt_lbl_RRemark = (TextView) findViewById(R.id.txt_lbl_RRemark);
        txt_lbl_Minimum = (TextView) findViewById(R.id.txt_lbl_Minimum);

        Edt_Minimum = (EditText) findViewById(R.id.Edt_Minimum);
        Edt_Maximum = (EditText) findViewById(R.id.Edt_Maximum);
        Edt_RRemark = (EditText) findViewById(R.id.Edt_RRemark);


        spn_rework = (Spinner) findViewById(R.id.spn_rework);
        spn_Parameter = (Spinner) findViewById(R.id.spn_Parameter);

        txt_lbl_specification = (TextView) findViewById(R.id.txt_lbl_specification);
        txt_specification = (TextView) findViewById(R.id.txt_specification);

        txt_lbl_Insepection = (TextView) findViewById(R.id.txt_lbl_Insepection);
        txt_Insepection = (TextView) findViewById(R.id.txt_Insepection);
        text_dime1 = (TextView) findViewById(R.id.text_dime1);
        text_dime2 = (TextView) findViewById(R.id.text_dime2);
        text_dime3 = (TextView) findViewById(R.id.text_dime3);
        text_dime4 = (TextView) findViewById(R.id.text_dime4);
        text_dime5 = (TextView) findViewById(R.id.text_dime5);

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        text5 = (TextView) findViewById(R.id.text5);

        txt_lbl_specification.setTypeface(fonts);
        txt_lbl_Status.setTypeface(fonts);
        txt_specification.setTypeface(fonts);
        txt_lbl_Insepection.setTypeface(fonts);
        txt_lbl_Maximum.setTypeface(fonts);
        txt_Insepection.setTypeface(fonts);
        txt_lbl_Observerd.setTypeface(fonts);
        txt_lbl_Minimum.setTypeface(fonts);
        txt_lbl_RRemark.setTypeface(fonts);
        Edt_Minimum.setTypeface(fonts);
        Edt_Maximum.setTypeface(fonts);
        text_dime1.setTypeface(fonts);
        text_dime2.setTypeface(fonts);
        text_dime3.setTypeface(fonts);
        text_dime4.setTypeface(fonts);
        text_dime5.setTypeface(fonts);
        text1.setTypeface(fonts);
        text2.setTypeface(fonts);
        text3.setTypeface(fonts);
        text4.setTypeface(fonts);
        text5.setTypeface(fonts);
        Edt_RRemark.setTypeface(fonts);

        txt_lbl_Parameter.setTypeface(fonts);
        txt_Select_Time.setTypeface(fonts);
        txt_lbl_asno.setTypeface(fonts);
        txtSelectDate.setTypeface(fonts);
        txtDisplayDate.setTypeface(fonts);
        txtSelectTime.setTypeface(fonts);
        txtDisplayTime.setTypeface(fonts);

        txtLblFromschedule.setTypeface(fonts);
        txtLblLine.setTypeface(fonts);
        autotext_billinvocieno.setTypeface(fonts);
        txtLblRawmaterailsize.setTypeface(fonts);
        auto_partno.setTypeface(fonts);
        txtLblRawmateraildesc.setTypeface(fonts);
        txt_part_desc.setTypeface(fonts);
        txtLblStation.setTypeface(fonts);
        autoStation.setTypeface(fonts);
        txtLblTraining.setTypeface(fonts);
        EdtLotQty.setTypeface(fonts);
        txtLblTranername.setTypeface(fonts);
        EdtSchldQty.setTypeface(fonts);
        txtLblType.setTypeface(fonts);
        txtLblSignature.setTypeface(fonts);
        btnSignature.setTypeface(fonts);
        txtLblEmployee.setTypeface(fonts);
        btnEmployees.setTypeface(fonts);
        txtLblRemark.setTypeface(fonts);
        txt_erpcode.setTypeface(fonts);
        autotext_supplier.setTypeface(fonts);
        // Only the submit button gets the bold face.
        btnSubmit.setTypeface(fontsbold);
        auto_asno.setTypeface(fonts);
        // getInt returns 0 when the extra is missing, so a launch without InspectionId asks the
        // server for inspection 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            InspectionId = extras.getInt("InspectionId");

        }
        Date date = new Date();
        // Today's date in day/month/year form seeds the date field, and the lookup methods parse
        // it back with that same pattern.
        String DateTime = new SimpleDateFormat("dd/MM/yyyy").format(date);
        txtDisplayDate.setText(DateTime);
        Calendar c = Calendar.getInstance();
        // Hour and minute are joined without zero padding, so 9:05 shows as 9:5.
        String Time = (c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
        txtDisplayTime.setText(Time);
        // A threshold of 1 starts filtering suggestions after one typed character.
        autotext_supplier.setThreshold(1);
        autotext_supplier.setTextColor(Color.GRAY);
        autotext_billinvocieno.setThreshold(1);
        autotext_billinvocieno.setTextColor(Color.GRAY);
        auto_partno.setThreshold(1);
        auto_partno.setTextColor(Color.GRAY);
        // Clears any error icon left on these fields from an earlier validation.
        auto_partno.setError(null);
        autotext_billinvocieno.setError(null);
        autotext_supplier.setError(null);
        auto_asno.setThreshold(1);
        auto_asno.setTextColor(Color.GRAY);
        // Touching the field opens the full suggestion list at once; returning false lets the view
        // still handle the touch, so focus and the cursor behave as usual.
        autotext_supplier.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                autotext_supplier.showDropDown();

                return false;
            }
        });
        // The supplier code comes from the adapter item and replaces the row text read just before
        // it; an empty code only shows a prompt.
        autotext_supplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    lStrSupplerCode = parent.getItemAtPosition(position).toString();
                    // adapter is null until GetSupplierList has succeeded, and a click before then
                    // ends in the catch block below.
                    GetSupplierList supplier = adapter.getItem(position);
                    lStrSupplerCode = supplier.getSupplierCode();
                    if (!(lStrSupplerCode.equalsIgnoreCase(""))) {
                        if (connectionDetector.isConnectingToInternet()) {
                            // GetInspectionReport sends only InspectionId, so the chosen supplier
                            // code is not part of this request; it is kept for the bill, ASN and
                            // part lookups.
                            GetInspectionReport();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Select Supplier", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    // Any exception in the handler, a null adapter included, is only logged and no
                    // message reaches the user.
                    e.printStackTrace();
                }


            }
        });
        auto_asno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                auto_asno.showDropDown();

                return false;
            }
        });
        autotext_billinvocieno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                autotext_billinvocieno.showDropDown();

                return false;
            }
        });

        // The bill number from the adapter item replaces the row text; a non-empty one starts the
        // part lookup with the current supplier code and ASN number.
        autotext_billinvocieno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lStrpstrBillNo = parent.getItemAtPosition(position).toString();
                GetBillNoList bill = Billadapter.getItem(position);
                lStrpstrBillNo = bill.getBillNo();

                if (!(lStrpstrBillNo.equalsIgnoreCase("")))
                    GetPartNoList();
            }
        });

        // The ASN number from the adapter item is turned into text so it can be checked and
        // parsed, e.g. 1045 becomes "1045" and then 1045 in IntpintASNNo, after which the part
        // lookup runs.
        auto_asno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String strASNNo = "";
                GetASNNoList asn = Asnoadapter.getItem(position);
                strASNNo = "" + asn.getASNNo();

                if (!(strASNNo.equalsIgnoreCase(""))) {
                    try {
                        IntpintASNNo = Integer.parseInt(strASNNo);

                    } catch (NumberFormatException e) {
                        // On a parse failure IntpintASNNo keeps its earlier value, and
                        // GetPartNoList below still runs with that value.
                        System.out.println("Could not parse " + e);
                    }
                    GetPartNoList();
                }
            }
        });
        auto_partno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                auto_partno.showDropDown();

                return false;
            }
        });
        auto_partno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Only the ERP code and description of the picked part are kept.
                    GetPartNoList part = partNoListAdapter.getItem(position);
                    String erpcode = part.getERPCode();
                    String partDescription = part.getItemDesc();

                    // GetInspectionReport writes the same PartDesc key, so whichever of the two
                    // runs last leaves its description there.
                    datHandler.addData("PartDesc", partDescription);

                    lstrpstrItemCode = erpcode;

                    txt_erpcode.setText(erpcode);
                    txt_part_desc.setText(partDescription);
                    // Reloads the report once the part is shown; a successful load writes the
                    // report's own part number, ERP code and description back into these same
                    // fields.
                    GetInspectionReport();

                } catch (Exception e) {
                    // partNoListAdapter is null until GetPartNoList has succeeded; the resulting
                    // exception is only logged.
                    e.printStackTrace();
                }
            }
        });

        // Clears old error icons first, so only the marks from this round of checks remain.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                auto_partno.setError(null);
                autotext_billinvocieno.setError(null);
                autotext_supplier.setError(null);
                Edt_Minimum.setError(null);
                Edt_Maximum.setError(null);
                Edt_RRemark.setError(null);


                // Values are read as the text now in the fields; the codes kept by the item-click
                // handlers, such as lStrSupplerCode, are not checked here.
                String partno = auto_partno.getText().toString();
                String Billno = autotext_billinvocieno.getText().toString();
                String fromsupplier = autotext_supplier.getText().toString();
                String asno = auto_asno.getText().toString();

                String Edtminimum = Edt_Minimum.getText().toString();
                String Edtmaximum = Edt_Maximum.getText().toString();
                // The remark is sent for both statuses but is required only for Rejected.
                String edtrremark = Edt_RRemark.getText().toString();
                String Specification = txt_specification.getText().toString();
                lStrErpCode = txt_erpcode.getText().toString();


                // Checks run in order and stop at the first failure: supplier, then bill or ASN
                // (the error goes on the bill field only when both are empty), then part, then a
                // specification, which stays empty until a parameter has been selected.
                if (fromsupplier.equalsIgnoreCase("")) {

                    autotext_supplier.setError("Select Supplier");
                } else if (Billno.equalsIgnoreCase("") && asno.equalsIgnoreCase("")) {

                    autotext_billinvocieno.setError("Select Bill No /Asno No.");
                } else if (partno.equalsIgnoreCase("")) {

                    auto_partno.setError("Select Part No.");
                } else if (Specification.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Patameters", Toast.LENGTH_SHORT).show();

                } else {
                    // lstr_R_Valid carries the status code sent to the server, X for Accepted and
                    // R for Rejected; lstr_A_Valid decides whether anything is posted and must end
                    // as A.
                    if (connectionDetector.isConnectingToInternet()) {
                        String lstr_A_Valid = "";
                        String lstr_R_Valid = "";
                        // For Accepted, both observation fields are checked and marked with an
                        // error when blank.
                        if (lStrStatusValue.equalsIgnoreCase("Accepted")) {
                            lstr_R_Valid = "X";
                            lstr_A_Valid = "";
                            if (Edtminimum.equalsIgnoreCase("")) {
                                Edt_Minimum.setError("Please Enter Minimum observation");
                                lstr_A_Valid = "";
                            } else {
                                Edt_Minimum.setError(null);
                                lstr_A_Valid = "A";
                            }
                            if (Edtmaximum.equalsIgnoreCase("")) {
                                Edt_Maximum.setError("Please Enter Maximum observation");

                            } else {
                                Edt_Maximum.setError(null);

                                lstr_A_Valid = "A";
                            }
                        }
                        // For Rejected, the observation checks only mark their fields; the remark
                        // check alone sets lstr_A_Valid, to E when blank and to A otherwise.
                        if (lStrStatusValue.equalsIgnoreCase("Rejected")) {
                            lstr_R_Valid = "R";
                            if (Edtminimum.equalsIgnoreCase("")) {
                                Edt_Minimum.setError("Please Enter Minimum observation");
                            } else {
                                Edt_Minimum.setError(null);

                            }
                            if (Edtmaximum.equalsIgnoreCase("")) {

                                Edt_Maximum.setError("Please Enter Maximum observation");

                            } else {
                                Edt_Maximum.setError(null);

                            }
                            if (edtrremark.equalsIgnoreCase("")) {
                                Edt_RRemark.setError("Please Enter Remark");
                                lstr_A_Valid = "E";
                            } else {
                                Edt_RRemark.setError(null);
                                lstr_A_Valid = "A";
                            }

                        }
                        // Nothing is posted unless the marker is A; e.g. when the status spinner
                        // has not reported a label, both markers stay empty and the tap does
                        // nothing.
                        if (lstr_A_Valid.equalsIgnoreCase("A")) {
                            // These eight setters overwrite the values left by any earlier submit
                            // before the shared request is sent.
                            senbodyInspectionReportInsert.setInspectionId(InspectionId);
                            senbodyInspectionReportInsert.setDeviceId(DeviceID);
                            senbodyInspectionReportInsert.setStatus(lstr_R_Valid);
                            senbodyInspectionReportInsert.setQCPCode(lstrQCPCode);
                            senbodyInspectionReportInsert.setRemark(edtrremark);
                            senbodyInspectionReportInsert.setMaxObservation(Edtmaximum);
                            senbodyInspectionReportInsert.setMinObservation(Edtminimum);
                            // PartNo carries the ERP code from txt_erpcode, not the part number
                            // text in auto_partno.
                            senbodyInspectionReportInsert.setPartNo(lStrErpCode);
                            InspectionReportInsert();

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Opens the date picker on today's date; Calendar months are zero-based, which matches
        // what newInstance expects, and the chosen date comes back through onDateSet.
        imgSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        RejectionDetailsActivity.this, mYear, mMonth, mDay);
                datePickerDialog.setThemeDark(true);
                datePickerDialog.vibrate(true);
                // Closes the picker when the activity pauses, so it is not left open across a
                // pause.
                datePickerDialog.dismissOnPause(true);
                datePickerDialog.showYearPickerFirst(false);
                datePickerDialog.setAccentColor(Color.parseColor("#8b7e7f"));
                datePickerDialog.setTitle("Please select a date");
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");


            }
        });
        // First load of the report for the intent's InspectionId; offline, only the no_internet
        // message is shown and the fields stay empty.
        if (connectionDetector.isConnectingToInternet()) {
            GetInspectionReport();

        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        // Status spinner with the two labels; its selection listener below keeps lStrStatusValue
        // in step with it.
        ArrayAdapter<String> Inspectioncategory = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Category);
        Inspectioncategory
                .setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
        spn_rework.setAdapter(Inspectioncategory);
        // Fills the specification, method and observation views from the chosen parameter so the
        // submit checks and the post use its values.
        spn_Parameter
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int i, long l) {
                        Log.i("Test", "onItemSelected i : " + i);
                        // The row object comes from the spinner's adapter while the saved values
                        // come from qCParamaterList at the same index; both are one list after a
                        // report load.
                        QCParamater parameter = (QCParamater) spn_Parameter.getItemAtPosition(i);
                        lstrQCPCode = parameter.getQCPCode();
                        // A blank standard value shows the range instead, e.g. min 10 and max 12
                        // display as 10 - 12.
                        if (parameter.getStdValue().equalsIgnoreCase("")) {
                            String specification = parameter.getMinValue() + " - " + parameter.getMaxValue();
                            txt_specification.setText(specification);

                        } else {
                            String specification = parameter.getStdValue();
                            txt_specification.setText(specification);

                        }
                        String Insepection = parameter.getInpMethod();
                        txt_Insepection.setText(Insepection);
                        if (qCParamaterList != null) {
                            // The saved observations and remark for this parameter replace
                            // whatever the user had typed for the previous one.
                            Edt_Minimum.setText(qCParamaterList.get(i).getMinObservation());
                            Edt_Maximum.setText(qCParamaterList.get(i).getMaxObservation());
                            Edt_RRemark.setText(qCParamaterList.get(i).getRemark());
                            // At most the first five observations are shown. Dimension fields past
                            // the list's size are left empty.
                            suppObservationList = qCParamaterList.get(i).getSuppObservation();
                            // Clearing first keeps a parameter with fewer observations from
                            // showing values left by the one chosen before it.
                            text_dime1.setText("");
                            text_dime2.setText("");
                            text_dime3.setText("");
                            text_dime4.setText("");
                            text_dime5.setText("");

                            // Show up to five supplier observations in the dimension fields
                            for (int j = 0; j < suppObservationList.size(); j++) {

                                // Observation at index j fills dimension field j+1; indexes from 5
                                // on match no branch and are not shown.
                                SuppObservation observation = suppObservationList.get(j);
                                String Observation = observation.getObservation();
                                if (observation.getObservationBy() != null) {
                                    if (j == 0) {
                                        text_dime1.setText(Observation);
                                    } else if (j == 1) {
                                        text_dime2.setText(Observation);
                                    } else if (j == 2) {
                                        text_dime3.setText(Observation);
                                    } else if (j == 3) {
                                        text_dime4.setText(Observation);
                                    } else if (j == 4) {
                                        text_dime5.setText(Observation);
                                    }
                                } else {
                                    if (j == 0) {
                                        text_dime1.setText(Observation);
                                    } else if (j == 1) {
                                        text_dime2.setText(Observation);
                                    } else if (j == 2) {
                                        text_dime3.setText(Observation);
                                    } else if (j == 3) {
                                        text_dime4.setText(Observation);
                                    } else if (j == 4) {
                                        text_dime5.setText(Observation);
                                    }
                                }

                            }
                        }


                    }

                    // Called when the spinner loses its selection, such as when its adapter
                    // becomes empty; it only logs, so the fields keep their last values.
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {


                        Log.i("Test", "onItemSelected  : " + parent);
                    }
                });
        spn_rework
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int i, long l) {
                        Log.i("Test", "onItemSelected i : " + i);
                        // Stores the chosen label for the submit handler and clears the error
                        // marks that belonged to the previous status.
                        lStrStatusValue = parent.getItemAtPosition(i).toString();

                        Edt_Minimum.setError(null);
                        Edt_Maximum.setError(null);
                        Edt_RRemark.setError(null);


                    }

                    // Only logged; lStrStatusValue keeps the last chosen label.
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Log.i("Test", "onItemSelected  : " + parent);
                    }
                });
    }

    /**
     * Loads suppliers for lStrSelectedDate into the supplier field's adapter and, on success, goes
     * straight on to the ASN lookup, which sends whatever lStrSupplerCode holds at that moment.
     */
    public void GetSupplierList() {
        dialog = new ProgressDialog(this,
                R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        // The dialog cannot be cancelled by the user, so only the callbacks below close it; a
        // request that never answers leaves it on screen.
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Supplier..list..");
        dialog.show();
        lStrSelectedDate = txtDisplayDate.getText().toString();
        // Converts the displayed day-first text to month-first form; a parse failure leaves
        // lStrSelectedDate as the displayed text.
        SimpleDateFormat oldDateFormate = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat newDateFormat = new SimpleDateFormat("MM/dd/yyyy");

        try {
            lStrSelectedDate = newDateFormat.format(oldDateFormate.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        lStrSelectedDate = "12/13/2017";
        RestAdapter.getRestAdapter().create(ApiService.class).GetSupplierList(lStrSelectedDate, new retrofit.Callback<List<GetSupplierList>>() {
            @Override
            public void success(List<GetSupplierList> getSupplierLists, Response response) {
                getSupplierList = getSupplierLists;

                // The cast requires the response list to be an ArrayList; any other List type
                // would throw ClassCastException inside this callback.
                adapter = new SupplierAdapter(RejectionDetailsActivity.this, (ArrayList<GetSupplierList>) getSupplierLists);
                autotext_supplier.setAdapter(adapter);
                // Dismissed before GetASNNoList, which puts its own progress dialog into the
                // dialog field.
                dialog.dismiss();
                GetASNNoList();
            }

            @Override
            public void failure(RetrofitError error) {
                // ErrorResponse.from gives null when there is no parseable error body, such as on a
                // network failure; the dialog is still closed below.
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String msg = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        // Only this exact message, compared without regard to case, opens the
                        // login screen; finish removes this screen so going back does not return
                        // to it.
                        if (msg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();

                        }


                    }

                }
                dialog.dismiss();

            }
        });


    }

    /**
     * The picker's month is zero-based, hence the +1; parts are not padded, so day 7 of month
     * index 0 gives 7/1/ followed by the year, which the dd/MM/yyyy parse in the lookup methods
     * still reads.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        String date = day + "/" + (month + 1) + "/" + year;

        txtDisplayDate.setText(date);
    }

    /**
     * Loads bill numbers for lStrSelectedDate and lStrSupplerCode into the bill field's adapter;
     * unlike the supplier lookup it starts no further lookup.
     */
    public void GetBillNoList() {
        dialog = new ProgressDialog(this,
                R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Supplier..list..");
        dialog.show();
        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat oldDateFormate = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat newDateFormat = new SimpleDateFormat("MM/dd/yyyy");

        try {
            lStrSelectedDate = newDateFormat.format(oldDateFormate.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        lStrSelectedDate = "12/14/2017";
        // lStrSupplerCode is empty until a supplier item has been picked, so a call made before
        // that sends an empty code.
        RestAdapter.getRestAdapter().create(ApiService.class).GetBillNoList(lStrSelectedDate, lStrSupplerCode, new retrofit.Callback<List<GetBillNoList>>() {
            @Override
            public void success(List<GetBillNoList> getBillNoLists, Response response) {
                getBillNOList = getBillNoLists;

                Billadapter = new BillNoListAdapter(RejectionDetailsActivity.this, (ArrayList<GetBillNoList>) getBillNoLists);
                autotext_billinvocieno.setAdapter(Billadapter);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String msg = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        if (msg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();

                        }


                    }

                }
                dialog.dismiss();

            }
        });


    }

    /**
     * Loads ASN numbers for lStrSelectedDate and lStrSupplerCode into the ASN field's adapter;
     * GetSupplierList calls it right after its own success.
     */
    public void GetASNNoList() {
        dialog = new ProgressDialog(this,
                R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Asno..List..");
        dialog.show();
        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat oldDateFormate = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat newDateFormat = new SimpleDateFormat("MM/dd/yyyy");

        try {
            lStrSelectedDate = newDateFormat.format(oldDateFormate.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        lStrSelectedDate = "12/14/2017";
        RestAdapter.getRestAdapter().create(ApiService.class).GetASNNoList(lStrSelectedDate, lStrSupplerCode, new retrofit.Callback<List<GetASNNoList>>() {
            @Override
            public void success(List<GetASNNoList> getASNNoLists, Response response) {
                getASNNOList = getASNNoLists;

                Asnoadapter = new ASNNoListAdapter(RejectionDetailsActivity.this, (ArrayList<GetASNNoList>) getASNNoLists);
                auto_asno.setAdapter(Asnoadapter);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String msg = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        if (msg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();

                        }


                    }

                }
                dialog.dismiss();

            }
        });


    }

    /**
     * Loads part numbers for the current supplier, bill number and ASN number; an unset ASN is
     * sent as 0. partNoListAdapter stays null until this succeeds.
     */
    public void GetPartNoList() {
        dialog = new ProgressDialog(this,
                R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading PartNo List..");
        dialog.show();
        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat oldDateFormate = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat newDateFormat = new SimpleDateFormat("MM/dd/yyyy");

        try {
            lStrSelectedDate = newDateFormat.format(oldDateFormate.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        lStrSelectedDate = "12/14/2017";
        // Sends the supplier code, bill number and ASN number as the item-click handlers last left
        // them, so either number may still hold a value from an earlier pick.
        RestAdapter.getRestAdapter().create(ApiService.class).GetPartNoList(lStrSupplerCode, lStrpstrBillNo, IntpintASNNo, new retrofit.Callback<List<GetPartNoList>>() {
            @Override
            public void success(List<GetPartNoList> getPartNoLists, Response response) {
                getPartNoList = getPartNoLists;

                // Same ArrayList cast rule as the other lookups: another List type would throw
                // ClassCastException here.
                partNoListAdapter = new PartNoListAdapter(RejectionDetailsActivity.this, (ArrayList<GetPartNoList>) getPartNoLists);
                auto_partno.setAdapter(partNoListAdapter);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String msg = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        if (msg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();

                        }


                    }

                }
                dialog.dismiss();

            }
        });


    }

    /**
     * Fetches the inspection by InspectionId and refills both the header fields and the parameter
     * spinner from the answer; a result with no parameters closes the screen and opens
     * ListActivity.
     */
    public void GetInspectionReport() {
        dialog = new ProgressDialog(this,
                R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Parameter..list..");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).GetInspectionDetails(InspectionId, new retrofit.Callback<GetInspectionReport>() {
            @Override
            public void success(GetInspectionReport getInspectionReports, Response response) {
                // Clears whatever list the field holds now, which after an earlier load is that
                // response's list; a null response therefore leaves an empty list, and the size
                // check below leaves the screen.
                qCParamaterList.clear();
                if (getInspectionReports != null) {
                    // The id from the response replaces the current one, so later reloads and
                    // posts use it.
                    InspectionId = getInspectionReports.getInspectionId();
                    // The field now refers to the response's own list, which the new spinner
                    // adapter wraps below.
                    // A report without a parameter list leaves the cleared list.
                    if (getInspectionReports.getQCParamater() != null) {
                        qCParamaterList = getInspectionReports.getQCParamater();
                    }
                    String PartDesc = getInspectionReports.getPartDesc();
                    String BillNo = getInspectionReports.getBillNo();
                    String ERPCode = getInspectionReports.getERPCode();
                    String PartNo = getInspectionReports.getPartNo();
                    String SuppllierName = getInspectionReports.getSuppllierName();
                    int ASNNo = getInspectionReports.getASNNo();

                    // These calls overwrite whatever the user picked or typed in the four lookup
                    // fields with the report's own values.
                    auto_partno.setText(PartNo);
                    // The ASN number is shown as text, so an ASN of 0 appears as 0 rather than
                    // blank.
                    auto_asno.setText(ASNNo + "");
                    autotext_billinvocieno.setText(BillNo);
                    autotext_supplier.setText(SuppllierName);
                    lstrpstrItemCode = ERPCode;
                    txt_erpcode.setText(ERPCode);
                    txt_part_desc.setText(PartDesc);
                    datHandler.addData("PartDesc", PartDesc);
                    // A new adapter is built over the current list on each load, so the spinner
                    // rows and qCParamaterList stay one and the same list.
                    SpnAdapter = new SpnParaMeterAdapter(
                            RejectionDetailsActivity.this,
                            android.R.layout.simple_list_item_1,
                            qCParamaterList);
                    SpnAdapter
                            .setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
                    spn_Parameter.setAdapter(SpnAdapter);

                }
                // Checked even when the response is null; an empty or missing parameter list ends
                // this screen and opens ListActivity.
                if (qCParamaterList.size() == 0) {
                    Intent i = new Intent(getApplicationContext(), ListActivity.class);
                    startActivity(i);
                    finish();

                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String msg = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        if (msg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();

                        }


                    }

                }
                dialog.dismiss();

            }
        });


    }

    /**
     * Posts the shared request that the submit handler filled; on success it clears the three
     * input fields and reloads the report, which rebuilds the parameter spinner with the saved
     * values.
     */
    public void InspectionReportInsert() {
        dialog = new ProgressDialog(this,
                R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Sending Data To Server....");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).postInspectionReportRejInsert(senbodyInspectionReportInsert, new retrofit.Callback<PostRejection>() {
            @Override
            public void success(PostRejection PostRejectionrec, Response response) {
                Edt_RRemark.setText("");
                Edt_Maximum.setText("");
                Edt_Minimum.setText("");
                dialog.dismiss();
                GetInspectionReport();
            }

            @Override
            public void failure(RetrofitError error) {


                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {
                    dialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String msg = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        if (msg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();

                        }


                    }

                }
                dialog.dismiss();
            }
        });



    }

}
