/*
 * Drives a single inspection report screen. onCreate binds the views, applies the asset fonts and
 * stamps the current date and time. It fills the fixed dropdowns and, when a connection exists,
 * asks the remote service for the part list through an asynchronous Retrofit callback. Picking a
 * part fills its ERP code and description and requests the inspection report, whose QC parameters
 * feed the parameter spinner. Selecting a parameter then shows its specification, its inspection
 * method and up to five observations. Both loads share the selection fields, the parameter list
 * and a single progress dialog field, and a report can only be requested after the part list load
 * has built its adapter.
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
import Model.InspectionReportInsert;
import Model.QCParamater;
import Model.SpnParaMeterAdapter;
import Model.SuppObservation;

import Presenter.ASNNoListAdapter;
import Presenter.BillNoListAdapter;
import Presenter.PartNoListAdapter;
import Presenter.SupplierAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.ToggleButton;

import com.mungiengineerspvt.connection.ConnectionDetector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import util.RestAdapter;

/**
 * Keeps every form view, the current selections and the loaded service data as instance fields, so
 * the listeners and callbacks created in onCreate read and overwrite one shared state.
 */
public class TestActivity extends BaseActivity {

    private LinearLayout lytMahcineMain;
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout linearLayout;
    private ScrollView svMainCreateBatch;
    private TextView txtSelectDate;
    private TextView txtDisplayDate;
    private ImageView imgSelectDate;
    private TextView txt_Select_Time;
    private TextView txtDisplayTime;
    private ImageView imgSelectTime;
    private TextView txtSelectTime;
    private ImageView btnSelectTime;
    private TextView txtLblFromschedule;
    private AutoCompleteTextView autotext_supplier;
    private TextView txtLblLine;
    private AutoCompleteTextView autotext_billinvocieno;
    private TextView txtLblRawmaterailsize;
    private AutoCompleteTextView auto_partno;
    private TextView txtLblRawmateraildesc;
    private TextView txt_part_desc;
    private TextView txtLblStation;
    private AutoCompleteTextView autoStation;
    private TextView txtLblTraining;
    private EditText EdtLotQty;
    private TextView txtLblTranername;
    private EditText EdtSchldQty;
    private TextView txtLblType;
    private SwitchCompat mySwitch;
    private TextView txtLblSignature;
    private Button btnSignature;
    private TextView txtLblEmployee;
    private Button btnEmployees;
    private TextView txtLblRemark;
    private TextView txt_erpcode;
    private TextView txt_lbl_asno;
    private Button btnSubmit;
    private AutoCompleteTextView auto_asno;
    ToggleButton tgl_Co2GasLeakage,tgl_AMMETER, tgl_Voltmeter, tgl_Tourch, tgl_Co2_Fan;
    /**
     * Receives the part description under the key "PartDesc", both when a part is clicked and when
     * a report arrives.
     */
    private DataHandler datHandler;
    /**
     * GetPartNoList rewrites the displayed date from day-first "dd/MM/yyyy" into month-first
     * "MM/dd/yyyy" here; if parsing fails, the field keeps the displayed text unchanged.
     */
    String lStrSelectedDate = "";
    private ConnectionDetector connectionDetector;
    /**
     * One field serves both loads: each load puts a new dialog here, and the callbacks dismiss
     * whatever dialog the field holds when they run.
     */
    private ProgressDialog dialog;
    /**
     * Holds the list from the last successful part list load; the dropdown itself reads parts
     * through partNoListAdapter.
     */
    private List<GetPartNoList> getPartNoList;
    private List<GetBillNoList> getBillNOList;
    private List<GetSupplierList> getSupplierList;
    /**
     * Starts as an empty list in onCreate. A report success either clears it or replaces it with
     * the report's list, and the parameter spinner's adapter is built on the same list, so spinner
     * position i and list index i name the same parameter.
     */
    private List<QCParamater> qCParamaterList;
    private List<GetASNNoList> getASNNOList;
    /**
     * Replaced on each parameter selection by that parameter's observations.
     */
    private List<SuppObservation> suppObservationList;
    /**
     * Receives the text of the chosen status, "Accepted" or "Rejected", from spn_rework.
     */
    String lStrStatusValue = "";
    String lStrRawMaterialDesc = "";
    /**
     * Receives the code of the parameter last selected in spn_Parameter.
     */
    String lstrQCPCode = "";
    SupplierAdapter adapter = null;
    BillNoListAdapter Billadapter = null;
    ASNNoListAdapter Asnoadapter = null;
    PartNoListAdapter partNoListAdapter = null;
    InspectionReportInsert senbodyInspectionReportInsert;
    SpnParaMeterAdapter SpnAdapter;
    /**
     * The supplier code, bill number and ASN number are sent with both service calls, and the item
     * code is also sent with the report call; the supplier dropdown and the part click write the
     * first and last of these.
     */
    String lStrSupplerCode = "";
    String lStrpstrBillNo = "";
    String lstrpstrItemCode = "";
    int IntpintASNNo = 0;
    /**
     * Receives the id of the last report that loaded successfully.
     */
    int InspectionId = 0;
    /**
     * The five dimension fields show the selected parameter's observations, matched by position in
     * its observation list.
     */
    TextView text_dime1, text_dime2, text_dime3, text_dime4, text_dime5;
    TextView text1, text2, text3, text4, text5;
    TextView txt_specification, txt_Insepection;
    /**
     * Items of the status spinner; position 0 is "Accepted" and position 1 is "Rejected".
     */
    String[] Category = new String[]{"Accepted", "Rejected"};
    /**
     * Items of the supplier dropdown; the text of the chosen item is stored as the supplier code.
     */
    String[] Customer = new String[]{"Example Customer North", "Example Customer South"};
    /**
     * Items of the auto_asno dropdown, which opens on touch.
     */
    String[] Vechical = new String[]{"XX 00 AA 0001", "XX 00 AA 0002", "XX 00 AA 0003"};
    String lStrErpCode = "";

    TextView txt_lbl_specification, txt_lbl_Insepection, txt_lbl_Status, txt_lbl_Observerd,
             txt_lbl_Maximum, txt_lbl_Minimum, txt_lbl_RRemark, txt_lbl_Parameter,txt_lbl_ObservedCurrent,txt_lbl_Observed_Weld_Time_Cycle,
             txt_lbl_ObservedKGF,txt_lbl_Firing,txt_lbl_Co2_Fan;
    /**
     * These three edit fields have their error marks cleared whenever the status selection
     * changes.
     */
    EditText Edt_Minimum, Edt_Maximum, Edt_RRemark;
    Spinner spn_rework, spn_Parameter;
    Button btn_group;

    /**
     * Binds the top-level form views by id. It must run after setContentView, because findViewById
     * only searches the layout that is already set, and any view bound earlier is null.
     */
    private void assignViews(){
        // Top Level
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
        // This replaces the value txtSelectTime received from txt_Select_Time above;
        // txt_Select_Time itself is bound to that first id at the end of this method.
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
        txt_erpcode = (TextView) findViewById(R.id.Edt_remark);
        btnSubmit = (Button) findViewById(R.id.btn_Submit);
        auto_asno = (AutoCompleteTextView) findViewById(R.id.auto_asno);
        txt_lbl_asno = (TextView) findViewById(R.id.txt_lbl_asno);
        txt_Select_Time = (TextView) findViewById(R.id.txt_Select_Time);

    }
    /**
     * Receives the device's Settings.Secure.ANDROID_ID string in onCreate.
     */
    String DeviceID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fonts are loaded first because every typeface call below needs them. The layout must
        // be set before assignViews and the other findViewById calls.
        super.onCreate(savedInstanceState);
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");

        setContentView(R.layout.activity_test);
        setHeader("PDI Report", true, true);

        assignViews();

        DeviceID = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // A single request body object is made per screen instance.
        senbodyInspectionReportInsert = new InspectionReportInsert();

        // Both lists must exist before any listener fires, because the report success calls
        // clear() on qCParamaterList and the parameter listener reads it.
        qCParamaterList = new ArrayList<>();
        suppObservationList = new ArrayList<>();

        txt_lbl_ObservedCurrent= (TextView) findViewById(R.id.txt_lbl_ObservedCurrent);
        txt_lbl_Observed_Weld_Time_Cycle= (TextView) findViewById(R.id.txt_lbl_Observed_Weld_Time_Cycle);
        txt_lbl_ObservedKGF= (TextView) findViewById(R.id.txt_lbl_ObservedKGF);
        txt_lbl_Firing= (TextView) findViewById(R.id.txt_lbl_Firing);
        txt_lbl_Co2_Fan= (TextView) findViewById(R.id.txt_lbl_Co2_Fan);

        btn_group= (Button) findViewById(R.id.btn_group);

        // tf1 goes to labels and inputs, and tf2 only to the two buttons.
        txt_lbl_Observed_Weld_Time_Cycle.setTypeface(tf1);
        txt_lbl_ObservedCurrent.setTypeface(tf1);
        txt_lbl_ObservedKGF.setTypeface(tf1);
        txt_lbl_Firing.setTypeface(tf1);
        txt_lbl_Co2_Fan.setTypeface(tf1);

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

        tgl_Co2GasLeakage = (ToggleButton) findViewById(R.id.tgl_Co2GasLeakage);
        tgl_Voltmeter = (ToggleButton) findViewById(R.id.tgl_Voltmeter);
        tgl_AMMETER = (ToggleButton) findViewById(R.id.tgl_AMMETER);
        tgl_Tourch = (ToggleButton) findViewById(R.id.tgl_Tourch);
        tgl_Co2_Fan = (ToggleButton) findViewById(R.id.tgl_Co2_Fan);

        txt_lbl_specification.setTypeface(tf1);
        txt_lbl_Status.setTypeface(tf1);
        txt_specification.setTypeface(tf1);

        txt_lbl_Insepection.setTypeface(tf1);
        txt_lbl_Maximum.setTypeface(tf1);
        txt_Insepection.setTypeface(tf1);

        txt_lbl_Observerd.setTypeface(tf1);
        txt_lbl_Minimum.setTypeface(tf1);
        txt_lbl_RRemark.setTypeface(tf1);
        Edt_Minimum.setTypeface(tf1);
        Edt_Maximum.setTypeface(tf1);
        text_dime1.setTypeface(tf1);
        text_dime2.setTypeface(tf1);
        text_dime3.setTypeface(tf1);
        text_dime4.setTypeface(tf1);
        text_dime5.setTypeface(tf1);
        text1.setTypeface(tf1);
        text2.setTypeface(tf1);
        text3.setTypeface(tf1);
        text4.setTypeface(tf1);
        text5.setTypeface(tf1);
        Edt_RRemark.setTypeface(tf1);

        txt_lbl_Parameter.setTypeface(tf1);
        txt_Select_Time.setTypeface(tf1);
        txt_lbl_asno.setTypeface(tf1);
        txtSelectDate.setTypeface(tf1);
        txtDisplayDate.setTypeface(tf1);
        txtSelectTime.setTypeface(tf1);
        txtDisplayTime.setTypeface(tf1);
        txtLblFromschedule.setTypeface(tf1);
        txtLblLine.setTypeface(tf1);
        autotext_billinvocieno.setTypeface(tf1);
        txtLblRawmaterailsize.setTypeface(tf1);
        auto_partno.setTypeface(tf1);
        txtLblRawmateraildesc.setTypeface(tf1);
        txt_part_desc.setTypeface(tf1);
        txtLblStation.setTypeface(tf1);
        autoStation.setTypeface(tf1);
        txtLblTraining.setTypeface(tf1);
        EdtLotQty.setTypeface(tf1);
        txtLblTranername.setTypeface(tf1);
        EdtSchldQty.setTypeface(tf1);
        txtLblType.setTypeface(tf1);
        txtLblSignature.setTypeface(tf1);
        btnSignature.setTypeface(tf1);
        txtLblEmployee.setTypeface(tf1);
        btnEmployees.setTypeface(tf1);
        txtLblRemark.setTypeface(tf1);
        txt_erpcode.setTypeface(tf1);
        autotext_supplier.setTypeface(tf1);
        btnSubmit.setTypeface(tf2);
        auto_asno.setTypeface(tf1);
        btn_group.setTypeface(tf2);


        Date Currentdate = new Date();
        // Day, month and four-digit year, each part zero-padded, for example "05/03/…".
        // GetPartNoList parses this text back with the same pattern.
        String CurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(Currentdate);
        txtDisplayDate.setText(CurrentDate);
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // Hour and minute are joined without padding, so 9 hours and 5 minutes display as "9:5".
        String time = hour + ":" + minute;
        txtDisplayTime.setText(time);

        ArrayAdapter vadapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, Vechical);
        vadapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
        auto_asno.setAdapter(vadapter);
        // Opens the suggestion list on touch without typing. Returning false lets the field still
        // handle the touch itself, for focus and the cursor.
        auto_asno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto_asno.showDropDown();
                return false;
            }
        });

        ArrayAdapter cadapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, Customer);
        cadapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
        autotext_supplier.setAdapter(cadapter);
        autotext_supplier.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autotext_supplier.showDropDown();
                return false;
            }
        });
        // The supplier "code" is the display text of the clicked item, read through the adapter
        // view at that position.
        autotext_supplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long change) {
                lStrSupplerCode = arg0.getItemAtPosition(arg2).toString();
            }
        });

        // Status spinner setup; its selection listener below records the chosen text.
        ArrayAdapter aa = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Category);
        aa.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
        spn_rework.setAdapter(aa);

        // Runs when a parameter is chosen, including the first selection after a new adapter is
        // set. It fills the specification, the inspection method and the observation fields from
        // the parameter at position i.
        spn_Parameter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapter, View arg1, int i, long l) {
                Log.i("Test", "onItemSelected i : " + i);
                QCParamater parameter = (QCParamater) spn_Parameter.getItemAtPosition(i);
                lstrQCPCode = parameter.getQCPCode();

                // An empty standard value means a range is shown instead; for example, a minimum
                // of 10 and a maximum of 12 display as "10 - 12".
                if (parameter.getStdValue().equalsIgnoreCase("")) {
                    String val = parameter.getMinValue() + " - " + parameter.getMaxValue();
                    txt_specification.setText(val);
                } else {
                    String val = parameter.getStdValue();
                    txt_specification.setText(val);
                }

                // The inspection method is shown as the text the service sent.
                String val1 = parameter.getInpMethod();
                txt_Insepection.setText(val1);

                if (qCParamaterList != null) {

                    // Reads by the same index as the spinner item, which holds because the
                    // spinner's adapter was built on this list.
                    suppObservationList = qCParamaterList.get(i).getSuppObservation();
                    // The previous parameter's observations leave the fields first.
                    text_dime1.setText("");
                    text_dime2.setText("");
                    text_dime3.setText("");
                    text_dime4.setText("");
                    text_dime5.setText("");
                    // The list position, not a count of shown items, picks the field. For example,
                    // if the first of two observations has an observer, field 1 stays empty and
                    // field 2 shows the second. Positions from 5 onward are not displayed.
                    for (int j = 0; j < suppObservationList.size(); j++) {
                        SuppObservation observation = suppObservationList.get(j);
                        String strObservation = observation.getObservation();
                        // only observations without an observer are shown in the dimension fields
                        if (observation.getObservationBy() != null) {
                            observation.getObservationBy();
                        } else if (j == 0) {
                            text_dime1.setText(strObservation);
                        } else if (j == 1) {
                            text_dime2.setText(strObservation);
                        } else if (j == 2) {
                            text_dime3.setText(strObservation);
                        } else if (j == 3) {
                            text_dime4.setText(strObservation);
                        } else if (j == 4) {
                            text_dime5.setText(strObservation);
                        }

                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Log.i("Test", "onItemSelected  : " + arg0);
            }
        });


        // Records the chosen status text and removes any error marks left on the minimum, maximum
        // and remark fields.
        spn_rework.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapter, View arg1, int i, long l) {
                Log.i("Test", "onItemSelected i : " + i);
                lStrStatusValue = adapter.getItemAtPosition(i).toString();
                Edt_Minimum.setError(null);
                Edt_Maximum.setError(null);
                Edt_RRemark.setError(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Log.i("Test", "onItemSelected  : " + arg0);
            }
        });


        // Without a connection only a message is shown, no part adapter is ever set, and the part
        // dropdown offers nothing to pick.
        if (connectionDetector.isConnectingToInternet()) {
            GetPartNoList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        // Opens the part list on touch, and returning false keeps normal touch handling in the
        // field.
        auto_partno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto_partno.showDropDown();
                return false;

            }
        });
        auto_partno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long change) {
                try {
                    // The part comes from partNoListAdapter by the clicked position, not from
                    // arg0. partNoListAdapter exists only after the part list load succeeds. Any
                    // exception here is caught, so a failed lookup leaves the fields as they were
                    // and loads no report.
                    GetPartNoList part = partNoListAdapter.getItem(arg2);
                    String ErpCode = part.getERPCode();
                    String PartDesc = part.getItemDesc();
                    // The same key is written again from the report response when it arrives.
                    datHandler.addData("PartDesc", PartDesc);
                    lstrpstrItemCode = ErpCode;
                    // The ERP code is shown in the field bound to the remark id.
                    txt_erpcode.setText(ErpCode);
                    txt_part_desc.setText(PartDesc);
                    // Starts the report load for the chosen part; its success callback rebuilds
                    // the parameter spinner.
                    GetInspectionReport();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Opens ExpandableListActivity on top of this screen without finishing it.
        btn_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), ExpandableListActivity.class);
                startActivity(intent);

            }
        });

    }


    /**
     * Shows a progress dialog that cannot be cancelled, converts the displayed date and requests
     * the part list asynchronously. Success builds the dropdown adapter; failure shows the
     * server's message and handles an expired session.
     */
    public void GetPartNoList() {

        dialog = new ProgressDialog(this,
                R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading PartNo List..");
        dialog.show();


        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat myFormat1 = new SimpleDateFormat("MM/dd/yyyy");
        String inputString1 = lStrSelectedDate;
        try {
            // On a ParseException the stack trace is printed and lStrSelectedDate keeps the
            // displayed text.
            Date date1 = myFormat.parse(inputString1);
            lStrSelectedDate = myFormat1.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // fixed test values replace the selected ones
        lStrSelectedDate = "12/14/2017";
        lStrSupplerCode = "S0731";
        lStrpstrBillNo = "B-3339";
        IntpintASNNo = 0;
        lstrpstrItemCode = "081000101420";


        // The call returns at once; success or failure runs later on the callback, and until then
        // the dialog blocks the screen.
        RestAdapter.getRestAdapter().create(ApiService.class).GetPartNoList(lStrSupplerCode, lStrpstrBillNo,
                IntpintASNNo,
                new Callback<List<GetPartNoList>>() {
                    @Override
                    public void success(List<GetPartNoList> senPartNoList, Response response) {
                        getPartNoList = senPartNoList;
                        // The cast needs the list delivered by the callback to be an ArrayList,
                        // otherwise it throws here before the dialog is dismissed.
                        partNoListAdapter = new PartNoListAdapter(TestActivity.this, (ArrayList<GetPartNoList>) senPartNoList);
                        auto_partno.setAdapter(partNoListAdapter);
                        // Dismissed only after the adapter is in place, so a part can be picked as
                        // soon as the dialog disappears.
                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // ErrorResponse.from can give null when the error has no readable body.
                        // That is why the dismiss after this block runs on every path, and
                        // dismissing a dialog twice has no effect.
                        ErrorResponse errorResponse = ErrorResponse.from(error);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            // A server message is always shown as a toast. When it matches the
                            // session text, ignoring case, login opens and this screen finishes,
                            // so back does not return here.
                            if (errorResponse.getMessage() != null) {
                                String Message = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                                if (Message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Shows a blocking progress dialog and requests the report for the current selection. On
     * success it rebuilds the parameter spinner or, if no parameters arrived, restarts the screen;
     * failure is handled the same way as in GetPartNoList.
     */
    public void GetInspectionReport() {

        dialog = new ProgressDialog(this,
                R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Parameter..list..");
        dialog.show();


        // fixed test values replace the selected ones
        lStrSelectedDate = "12/14/2017";
        lStrSupplerCode = "S0731";
        lStrpstrBillNo = "B-3339";
        IntpintASNNo = 0;
        lstrpstrItemCode = "081000101420";


        // Asynchronous like the part list call: the dialog stays until one of the callbacks
        // dismisses it.
        RestAdapter.getRestAdapter().create(ApiService.class).GetInspectionReport(lStrSupplerCode, lStrpstrBillNo,
                IntpintASNNo, lstrpstrItemCode, new Callback<GetInspectionReport>() {
                    @Override
                    public void success(GetInspectionReport report, Response response) {

                        // Clears the list held at that moment, which after an earlier success is
                        // the previous report's list, the one the spinner adapter was built on. A
                        // null report therefore leaves the list empty and triggers the restart
                        // below.
                        qCParamaterList.clear();

                        if (report != null) {
                            // InspectionId and the part description change only when a report
                            // object arrives.
                            InspectionId = report.getInspectionId();
                            // A report without a parameter list leaves the cleared list.
                            if (report.getQCParamater() != null) {
                                qCParamaterList = report.getQCParamater();
                            }
                            String PartDesc = report.getPartDesc();
                            datHandler.addData("PartDesc", PartDesc);
                            // A new adapter on the current list replaces the previous one, and
                            // setting it makes the spinner select a parameter and run its
                            // selection listener.
                            SpnAdapter = new SpnParaMeterAdapter(TestActivity.this, android.R.layout.simple_list_item_1, qCParamaterList);
                            SpnAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
                            spn_Parameter.setAdapter(SpnAdapter);

                        }
                        // An empty parameter list restarts the screen: the same intent starts a
                        // new instance whose onCreate loads the part list again, and this instance
                        // finishes.
                        if (qCParamaterList.size() == 0) {
                            Intent intent = getIntent();
                            finish();
                            startActivity(intent);
                        }

                        // Runs after the restart calls as well, so this instance's dialog is
                        // closed before it goes away.
                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Same handling as the part list failure: a message toast, a move to login
                        // on the session text, and a final dismiss on every path.
                        ErrorResponse errorResponse = ErrorResponse.from(error);
                        if (errorResponse != null) {
                            dialog.dismiss();
                            if (errorResponse.getMessage() != null) {
                                String Message = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                                if (Message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                        dialog.dismiss();
                    }
                });
    }
    /**
     * Back does not leave the screen: it starts a fresh instance of this activity and finishes the
     * current one, so the form resets and every load starts over.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), TestActivity.class);
        startActivity(intent);
        finish();
    }
}
