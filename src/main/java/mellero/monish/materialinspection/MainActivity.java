/*
 * Runs a material inspection entry screen as a chain of server lookups. It loads the supplier list
 * for the displayed date, then bill numbers and ASN numbers for the chosen supplier, then part
 * numbers for the chosen bill or ASN, then an inspection report whose QC parameters fill a
 * spinner. Picking a parameter shows its specification, inspection method and up to five supplier
 * observations; the user sets Accepted or Rejected, enters minimum, maximum and remark, and
 * submits, and the report is then fetched again. The picked codes, the inspection id and the QC
 * code sit in fields that later requests read, so the picks must happen in that order. Each
 * request shows a non-cancelable progress dialog held in one shared field, and each failure path
 * shows the server message when one is found and goes to the login screen when the session has
 * expired.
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

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import util.RestAdapter;

/**
 * Implements OnDateSetListener so the date picker opened from imgSelectDate reports its choice
 * back through onDateSet.
 */
public class MainActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    String DeviceID;
    /**
     * Views bound in assignViews; several are bound by ids whose names differ from the field
     * names, so check assignViews before reusing one.
     */
    private CoordinatorLayout coordinatorLayout;
    private Button btnSubmit;
    private ImageView imgSelectDate, imgSelectTime, btnSelectTime;
    private TextView txt_Select_Time;
    private LinearLayout linearLayout, lytMahcineMain;
    private ScrollView svMainCreateBatch;
    private TextView txtLblFromschedule, txtLblLine, txtLblRawmaterailsize, txtLblRawmateraildesc;
    private TextView txtLblStation, txtLblTraining, txtLblTranername;
    private TextView txtLblType, txtLblSignature, txtLblEmployee;
    /**
     * Autocomplete boxes for supplier, bill number, ASN and part; each gets a fresh adapter
     * whenever its list arrives from the server.
     */
    private AutoCompleteTextView autoStation, auto_partno, autotext_billinvocieno,auto_asno,autotext_supplier;
    private Button btnSignature, btnEmployees;
    /**
     * Bound in assignViews and not read again in this class.
     */
    private SwitchCompat mySwitch;
    private TextView txt_erpcode, txt_part_desc;
    /**
     * Lists the QC parameters of the current report; its selection drives the specification,
     * inspection method and observation slots.
     */
    Spinner spn_Parameter;
    /**
     * One dialog field is shared by every request method; each call replaces it, and every
     * callback dismisses whatever dialog the field holds when the callback runs.
     */
    private ProgressDialog dialog;
    /**
     * Stores the part description under the key PartDesc, written when a part is picked and again
     * when a report arrives.
     */
    private DataHandler datHandler;
    /**
     * Checked before the supplier load, before the bill load and on submit; offline, those steps
     * only show the no_internet toast.
     */
    private ConnectionDetector connectionDetector;
    /**
     * Latest lists received from the server; the autocomplete adapters are built from the same
     * objects.
     */
    private List<GetSupplierList> getSupplierList;
    private List<GetBillNoList> getBillNOList;
    private List<GetASNNoList> getASNNOList;
    private List<GetPartNoList> getPartNoList;
    /**
     * Starts empty, is cleared at the start of each report success and may be replaced by the
     * report's own list; the parameter spinner's adapter is built over it and the spinner listener
     * indexes it by position.
     */
    private  List<QCParamater> qCParamaterList;
    /**
     * Observations of the currently selected parameter, replaced on each parameter selection.
     */
    private List<SuppObservation> suppObservationList;
    /**
     * Spinner adapter rebuilt on every report success.
     */
    SpnParaMeterAdapter SpnAdapter;
    /**
     * Minimum, maximum and remark inputs for one parameter; cleared after a successful insert.
     */
    EditText Edt_Minimum,Edt_Maximum,Edt_RRemark;
    /**
     * Offers the two Category values; its selection sets lStrStatusValue.
     */
    Spinner spn_rework;
    TextView txt_lbl_Parameter, txt_lbl_Status,txt_lbl_Observerd,txt_lbl_Maximum,txt_lbl_RRemark;
    TextView txt_lbl_Minimum;
    private TextView txtSelectDate, txtDisplayDate, txtSelectTime, txtDisplayTime;
    /**
     * text_dime1 to text_dime5 are the five observation slots filled by the parameter listener;
     * text1 to text5 only receive a font here.
     */
    TextView text1, text2, text3, text4, text5, text_dime1, text_dime2, text_dime3, text_dime4, text_dime5;
    TextView txt_lbl_specification,txt_specification,txt_lbl_Insepection,txt_Insepection;
    private TextView txt_lbl_asno;
    /**
     * lStrSelectedDate holds the date as sent by the latest loader, lStrStatusValue the rework
     * spinner's text, lstrQCPCode the selected parameter's code sent on insert.
     */
    String lStrSelectedDate = "", lStrStatusValue = "",lStrRawMaterialDesc="",lstrQCPCode="";
    /**
     * Adapters behind the autocomplete boxes; null until their list arrives, and item clicks call
     * getItem on them.
     */
    SupplierAdapter adapter = null;
    BillNoListAdapter Billadapter = null;
    ASNNoListAdapter Asnoadapter = null;
    PartNoListAdapter partNoListAdapter = null;
    /**
     * Codes from the latest picks; each starts empty and is read by the bill, ASN, part and report
     * queries.
     */
    String lStrSupplerCode = "", lStrpstrBillNo = "",lstrpstrItemCode = "";
    /**
     * Stays 0 until an ASN is picked, and a value that fails to parse leaves the previous number
     * in place.
     */
    int IntpintASNNo = 0;
    /**
     * Taken from the latest report and sent back with each insert.
     */
    int InspectionId=0;
    /**
     * One request body reused for every submit; the submit handler's setters overwrite its values
     * before each send.
     */
    InspectionReportInsert senbodyInspectionReportInsert;

    /**
     * Bound by ids Edt_Traning and Edt_TranerName; they only receive a font here.
     */
    private EditText EdtLotQty;
    private EditText EdtSchldQty;
    /**
     * Items of the rework spinner; the submit handler compares the selected text against these
     * exact words, so renaming one changes which branch runs.
     */
    String[] Category = {"Accepted", "Rejected"};
    /**
     * Read from txt_erpcode on submit and sent as the part number.
     */
    String lStrErpCode = "";

    /**
     * Binds the upper form's views; it must run after setContentView, because findViewById
     * searches the inflated layout. Note the mapping: auto_fromschedule is the supplier box,
     * auto_line the bill box, auto_rawmaterial the part box and Edt_remark the ERP code text.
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
        auto_asno= (AutoCompleteTextView) findViewById(R.id.auto_asno);
        txt_lbl_asno=(TextView) findViewById(R.id.txt_lbl_asno);
        txt_Select_Time = (TextView) findViewById(R.id.txt_Select_Time);
    }

    private TextView txtLblRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fonts come from the app's assets; the bold face is used only for the submit button.
        Typeface textFont = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        Typeface btnFont = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        // The layout must be set before assignViews and the lookups below, or they would find no
        // views.
        setContentView(R.layout.activity_main);
        setHeader("Material Inspection Entry", true, true);
        assignViews();
        // The value is sent as DeviceId with each inspection insert.
        DeviceID= Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Built on the application context so they do not hold the activity.
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Created once per activity instance; the submit handler fills it before each send.
        senbodyInspectionReportInsert = new InspectionReportInsert();
        // Both lists start empty so code that reads them before a report arrives finds no entries.
        qCParamaterList = new ArrayList<>();
        suppObservationList = new ArrayList<>();
        // The parameter and observation views are bound here rather than in assignViews; they must
        // be bound before the listeners below touch them.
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
        txt_lbl_specification.setTypeface(textFont);
        txt_lbl_Status.setTypeface(textFont);
        txt_specification.setTypeface(textFont);
        txt_lbl_Insepection.setTypeface(textFont);
        txt_lbl_Maximum.setTypeface(textFont);
        txt_Insepection.setTypeface(textFont);
        txt_lbl_Observerd.setTypeface(textFont);
        txt_lbl_Minimum.setTypeface(textFont);
        txt_lbl_RRemark.setTypeface(textFont);
        Edt_Minimum.setTypeface(textFont);
        Edt_Maximum.setTypeface(textFont);
        text_dime1.setTypeface(textFont);
        text_dime2.setTypeface(textFont);
        text_dime3.setTypeface(textFont);
        text_dime4.setTypeface(textFont);
        text_dime5.setTypeface(textFont);
        text1.setTypeface(textFont);
        text2.setTypeface(textFont);
        text3.setTypeface(textFont);
        text4.setTypeface(textFont);
        text5.setTypeface(textFont);
        Edt_RRemark.setTypeface(textFont);
        txt_lbl_Parameter.setTypeface(textFont);
        txt_Select_Time.setTypeface(textFont);
        txt_lbl_asno.setTypeface(textFont);


        txtSelectDate.setTypeface(textFont);
        txtDisplayDate.setTypeface(textFont);
        txtSelectTime.setTypeface(textFont);
        txtDisplayTime.setTypeface(textFont);
        txtLblFromschedule.setTypeface(textFont);
        txtLblLine.setTypeface(textFont);
        autotext_billinvocieno.setTypeface(textFont);
        txtLblRawmaterailsize.setTypeface(textFont);
        auto_partno.setTypeface(textFont);
        txtLblRawmateraildesc.setTypeface(textFont);
        txt_part_desc.setTypeface(textFont);
        txtLblStation.setTypeface(textFont);
        autoStation.setTypeface(textFont);
        txtLblTraining.setTypeface(textFont);
        EdtLotQty.setTypeface(textFont);
        txtLblTranername.setTypeface(textFont);
        EdtSchldQty.setTypeface(textFont);
        txtLblType.setTypeface(textFont);
        txtLblSignature.setTypeface(textFont);
        btnSignature.setTypeface(textFont);
        txtLblEmployee.setTypeface(textFont);
        btnEmployees.setTypeface(textFont);
        txtLblRemark.setTypeface(textFont);
        txt_erpcode.setTypeface(textFont);
        autotext_supplier.setTypeface(textFont);
        btnSubmit.setTypeface(btnFont);
        auto_asno.setTypeface(textFont);
        Date now = new Date();
        // The date box starts at today in dd/MM/yyyy, the pattern each loader parses before
        // sending the date as MM/dd/yyyy.
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");//dd/MM/yyyy
        String strDate = sdfDate.format(now);
        txtDisplayDate.setText(strDate);


        Calendar now1 = Calendar.getInstance();
        // Hour and minute are joined without zero padding, so five past nine shows as 9:5.
        String strTime = now1.get(Calendar.HOUR_OF_DAY) + ":" + now1.get(Calendar.MINUTE);
        txtDisplayTime.setText(strTime);

        // A threshold of 1 lets suggestions filter after one typed character.
        autotext_supplier.setThreshold(1);
        autotext_supplier.setTextColor(Color.GRAY);

        autotext_billinvocieno.setThreshold(1);
        autotext_billinvocieno.setTextColor(Color.GRAY);

        auto_partno.setThreshold(1);
        auto_partno.setTextColor(Color.GRAY);
        // Clears any error mark so a fresh screen shows none.
        auto_partno.setError(null);
        autotext_billinvocieno.setError(null);
        autotext_supplier.setError(null);

        auto_asno.setThreshold(1);
        auto_asno.setTextColor(Color.GRAY);

        // Touching the box opens the whole suggestion list without typing; returning false lets
        // normal touch handling such as focus and cursor placement go on.
        autotext_supplier.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autotext_supplier.showDropDown();
                return false;
            }

        });

        // Takes the supplier code from the adapter item at the clicked position; the string read
        // on the next line is replaced right after. A non-empty code starts the bill load, whose
        // success also reloads the ASN numbers.
        autotext_supplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                        lStrSupplerCode = parent.getItemAtPosition(position).toString();
                        GetSupplierList supplier = adapter.getItem(position);
                        lStrSupplerCode = supplier.getSupplierCode();

                    // Only an empty code matches here; a null code would throw, and the catch
                    // below would swallow it.
                    if (lStrSupplerCode.equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), "Please Select Supplier", Toast.LENGTH_SHORT).show();

                    } else {
                        if (connectionDetector.isConnectingToInternet()) {
                            GetBillNoList();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

        // Same touch behaviour as the supplier box, for the ASN box.
        auto_asno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto_asno.showDropDown();
                return false;
            }

        });

        autotext_billinvocieno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autotext_billinvocieno.showDropDown();
                return false;
            }

        });

        // Takes the bill number from the adapter item and loads part numbers for the current
        // supplier, this bill and the current ASN number.
        autotext_billinvocieno.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                lStrpstrBillNo = parent.getItemAtPosition(position).toString();
                GetBillNoList bill = Billadapter.getItem(position);
                lStrpstrBillNo = bill.getBillNo();
                 // An empty bill number skips the part load.
                 if (!lStrpstrBillNo.equalsIgnoreCase("")) {

                     GetPartNoList();
                }
            }
        });

        // Stores the picked ASN number as an int and loads part numbers for the current supplier,
        // bill and this ASN.
        auto_asno.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                GetASNNoList asn = Asnoadapter.getItem(position);
                // String concatenation turns whatever getASNNo returns into text so it can go
                // through parseInt below.
                String intASNNo = ""+asn.getASNNo();
                if (!intASNNo.equalsIgnoreCase("")) {
                    try {
                        // On a parse failure the message goes to standard output and IntpintASNNo
                        // keeps its earlier value, yet the part list is still requested.
                        IntpintASNNo = Integer.parseInt(intASNNo);
                    } catch (NumberFormatException nfe) {
                        System.out.println("Could not parse " + nfe);
                    }
                    GetPartNoList();
                }
            }
        });

        auto_partno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto_partno.showDropDown();
                return false;
            }
        });

        // Shows the part's ERP code and description, stores the description under PartDesc, keeps
        // the ERP code as the item code for the report query, then loads the QC parameters.
        auto_partno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    GetPartNoList part = partNoListAdapter.getItem(position);
                    String strParterp = part.getERPCode();
                    String strPartDesc = part.getItemDesc();
                    datHandler.addData("PartDesc", strPartDesc);
                    lstrpstrItemCode = strParterp;
                    txt_erpcode.setText(strParterp);
                    txt_part_desc.setText(strPartDesc);
                    // The report call reads lStrSupplerCode, lStrpstrBillNo, IntpintASNNo and
                    // lstrpstrItemCode, so earlier picks must already have set them.
                    GetInspectionReport();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Checks run in order and only the first failing one is marked: supplier, then bill or ASN
        // (either one is enough), then part, then that a parameter has set the specification text.
        // Only after that are connectivity and the status rules checked.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Error marks from a previous attempt are cleared before the fields are checked
                // again.
                auto_partno.setError(null);
                autotext_billinvocieno.setError(null);
                autotext_supplier.setError(null);
                Edt_Minimum.setError(null);
                Edt_Maximum.setError(null);
                Edt_RRemark.setError(null);
                String str_rawmtrial_name = auto_partno.getText().toString();
                String str_line_name = autotext_billinvocieno.getText().toString();
                String str_supplier_name = autotext_supplier.getText().toString();
                String str_asno = auto_asno.getText().toString();
                String lStrmin= Edt_Minimum.getText().toString();
                String lStrmax= Edt_Maximum.getText().toString();
                String lStrremark= Edt_RRemark.getText().toString();
                // The check below uses the specification text as the sign that a parameter was
                // chosen; in this class only the parameter spinner listener sets it.
                String lStrInspMeth= txt_specification.getText().toString();
                // Read at submit time, so the part number sent is whatever the last part pick
                // displayed.
                lStrErpCode= txt_erpcode.getText().toString();


                if(str_supplier_name.equalsIgnoreCase("")){
                    autotext_supplier.setError("Select Supplier");
                }else
                if(str_line_name.equalsIgnoreCase("") && str_asno.equalsIgnoreCase(""))
                {
                    autotext_billinvocieno.setError("Select Bill No /Asno No.");
                } else
                if(str_rawmtrial_name.equalsIgnoreCase("")){
                    auto_partno.setError("Select Part No.");
                } else
                    if(lStrInspMeth.equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(),"Please Select Patameters" , Toast.LENGTH_SHORT).show();
                    }else{

                        // Connectivity is checked only after the form checks pass.
                        if (connectionDetector.isConnectingToInternet()) {
                            // strSendFlag gates the request and strStatus is the status sent; both
                            // start empty for every click.
                            String strSendFlag="";
                            String strStatus = "";
                            // Accepted sends status A. The minimum decides whether the request goes
                            // out; an empty maximum only marks its field.
                            if(lStrStatusValue.equalsIgnoreCase("Accepted")){
                                if(lStrmin.equalsIgnoreCase("")){
                                    strSendFlag="";
                                    Edt_Minimum.setError("Please Enter Minimum observation");
                                }else
                                {
                                    Edt_Minimum.setError(null);
                                    strSendFlag="A";
                                }
                                // E.g. Accepted with minimum 2 and an empty maximum: the maximum
                                // gets an error mark, strSendFlag is A and strStatus is A, so the
                                // request is still sent.
                                if(lStrmax.equalsIgnoreCase("")){
                                    Edt_Maximum.setError("Please Enter Maximum observation");
                                    strStatus="A";
                                }else
                                {
                                    Edt_Maximum.setError(null);
                                    strStatus="A";
                                }
                            }
                            // Rejected sends status W, and only the remark decides whether
                            // anything is sent: an empty remark sets flag E and blocks the send,
                            // while an empty minimum or maximum only gets an error mark.
                            if(lStrStatusValue.equalsIgnoreCase("Rejected")){
                                if(lStrmin.equalsIgnoreCase("")){
                                    Edt_Minimum.setError("Please Enter Minimum observation");
                                }else
                                {
                                    Edt_Minimum.setError(null);
                                }
                                if(lStrmax.equalsIgnoreCase("")){
                                    Edt_Maximum.setError("Please Enter Maximum observation");
                                }else
                                {
                                    Edt_Maximum.setError(null);
                                }
                                // E.g. Rejected with empty minimum and maximum but a filled
                                // remark: both fields show errors, the flag is A, and the request
                                // goes out with empty observations.
                                if(lStrremark.equalsIgnoreCase("")){
                                    Edt_RRemark.setError("Please Enter Remark");
                                    strSendFlag="E";
                                } else{
                                    Edt_RRemark.setError(null);
                                    strSendFlag="A";
                                }
                                strStatus="W";
                            }

                            // Nothing is sent unless a status branch set strSendFlag to A. With
                            // neither status selected, nothing is sent and no message is shown.
                            if(strSendFlag.equalsIgnoreCase("A")){

                            // The eight values set here replace what the previous submit stored in
                            // the shared body.
                            senbodyInspectionReportInsert.setInspectionId(InspectionId);
                            senbodyInspectionReportInsert.setDeviceId(DeviceID);
                                senbodyInspectionReportInsert.setStatus(strStatus);
                                senbodyInspectionReportInsert.setQCPCode(lstrQCPCode);
                                senbodyInspectionReportInsert.setRemark(lStrremark);
                                senbodyInspectionReportInsert.setMaxObservation(lStrmax);
                                senbodyInspectionReportInsert.setMinObservation(lStrmin);
                                senbodyInspectionReportInsert.setPartNo(lStrErpCode);
                            // On success the observation fields are cleared and the report loads
                            // again.
                            InspectionReportInsert();
                            }

                        } else {

                            // Offline, no request is made and the entered values stay in their
                            // fields.
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

                        }


                    }

            }
        });

        // Opens at today; the chosen date comes back through onDateSet. A new date reloads no list
        // by itself; only later loader calls read the new text.
        imgSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(MainActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.setThemeDark(true);
                dpd.vibrate(true);
                // The picker closes itself if the activity pauses.
                dpd.dismissOnPause(true);
                dpd.showYearPickerFirst(false);
                dpd.setAccentColor(Color.parseColor("#8b7e7f"));
                dpd.setTitle("Please select a date");
                dpd.show(getFragmentManager(), "Datepickerdialog");

            }
        });

        // The lookup chain starts here: the supplier load, whose success also loads ASN numbers.
        if (connectionDetector.isConnectingToInternet()) {
            GetSupplierList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        // Until the listener below reports a selection, lStrStatusValue stays empty and submit
        // sends nothing.
        ArrayAdapter<String> adapterGroup = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Category);
        adapterGroup.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
        spn_rework.setAdapter(adapterGroup);
/*
*  OnItemSelectedListener(onItemSelect for Spinner)
* */
        spn_Parameter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,

                                       View view, int i, long id) {

                Log.i("Test","onItemSelected i : " + i);
                 // The item is cast to QCParamater, so the spinner's adapter must hold those
                 // objects; it is the SpnParaMeterAdapter built in GetInspectionReport.
                 QCParamater parameter = (QCParamater) spn_Parameter.getItemAtPosition(i);
                lstrQCPCode =parameter.getQCPCode();
                // A non-empty standard value is shown as the specification; otherwise the range is
                // shown, e.g. min 10 and max 12 display as 10 - 12. A null standard value would
                // throw here.
                if(parameter.getStdValue().equalsIgnoreCase("")){
                    String strFstString=parameter.getMinValue() + " - " + parameter.getMaxValue();
                    txt_specification.setText(strFstString);
                }else{
                    String strStdValue=parameter.getStdValue();
                    txt_specification.setText(strStdValue);
                  }
                // The inspection method is shown as given, with no check for empty.
                String strInspMethod=parameter.getInpMethod();
                txt_Insepection.setText(strInspMethod);

                // Spinner position i is used as the list index; the adapter was built over this
                // same list, so the two line up.
                if(qCParamaterList!=null){
                   // getSuppObservation must not return null, because size() is called on the
                   // result below.
                   suppObservationList=qCParamaterList.get(i).getSuppObservation();
                   // The previous parameter's observations leave the slots first.
                   text_dime1.setText("");
                   text_dime2.setText("");
                   text_dime3.setText("");
                   text_dime4.setText("");
                   text_dime5.setText("");
                           // E.g. entries 0 and 2 without ObservationBy and entry 1 with it fill
                           // slots 1 and 3 and leave slot 2 empty.
                           for(int index=0;index< suppObservationList.size();index++){
                               SuppObservation observation=    suppObservationList.get(index);
                               String strobservation=observation.getObservation();
                               if(observation.getObservationBy()==null){
                                   // Slots follow the position in the full observation list, not a
                                   // count of shown entries. Only the first five entries can
                                   // appear, and an entry with ObservationBy set leaves its slot
                                   // empty.
                                   if(index==0){
                                       text_dime1.setText(strobservation);
                                   }else if(index==1){
                                       text_dime2.setText(strobservation);
                                   }else if(index==2){
                                       text_dime3.setText(strobservation);
                                   }else if(index==3){
                                       text_dime4.setText(strobservation);
                                   }else if(index==4){
                                       text_dime5.setText(strobservation);
                                   } }
                            }
                }
              }

            @Override

            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("Test","onItemSelected  : " + parent);
            }

        });



        // Stores the chosen status text and clears the observation errors, so marks left by the
        // other status's rules disappear.
        spn_rework.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int i, long id) {

                Log.i("Test","onItemSelected i : " + i);
                lStrStatusValue=parent.getItemAtPosition(i).toString();
                Edt_Minimum.setError(null);
                Edt_Maximum.setError(null);
                Edt_RRemark.setError(null);
              }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("Test","onItemSelected  : " + parent);
            }

        });



    }
    /**
     * Shows a blocking dialog, converts the displayed date and requests the suppliers for that
     * date. On success the supplier box gets a new adapter and the ASN numbers load, with whatever
     * supplier code is set at that moment, empty on first launch.
     */
    public void GetSupplierList() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Supplier..list..");
        dialog.show();
        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy");
        try {
            // If parsing fails the stack trace is printed and the unconverted display text is
            // sent.
            lStrSelectedDate = sdf1.format(sdf.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A fresh service proxy is created for each call from the shared RestAdapter.
        ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.GetSupplierList(lStrSelectedDate, new Callback<List<GetSupplierList>>() {
            @Override
            public void success(List<GetSupplierList> suppliersList, Response response) {

                getSupplierList = suppliersList;
                // The adapter takes an ArrayList, so the received list is cast; a different List
                // type would throw ClassCastException.
                adapter = new SupplierAdapter(MainActivity.this, (ArrayList<GetSupplierList>) suppliersList);
                autotext_supplier.setAdapter(adapter);
                dialog.dismiss();
                // ASN numbers load only after the supplier list arrives.
                GetASNNoList();
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse details = ErrorResponse.from(retrofitError);
                if (details != null) {
                    dialog.dismiss();
                    if (details.getMessage() != null) {
                        String error = details.getMessage();
                        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                        // The comparison ignores case but needs this exact wording.
                        if (error.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                            Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(loginIntent);
                            finish();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * Writes the picked date into the display box for the loaders to read later.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so one is added; the parts are joined without padding, e.g.
        // day 5 of the third month becomes 5/3/ followed by the year.
        monthOfYear = monthOfYear + 1;
        String date = dayOfMonth + "/" + monthOfYear + "/" + year;
        txtDisplayDate.setText(date);
    }

    /**
     * Sends the converted date and the picked supplier code. Success attaches the bill adapter and
     * then reloads the ASN numbers.
     */
    public void GetBillNoList() {
        dialog = new ProgressDialog(MainActivity.this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Supplier..list..");
        dialog.show();
        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy");
        try {
            // Conversion swaps day and month: 5/3/ plus the year from the picker parses under
            // dd/MM/yyyy and is sent as 03/05/ plus the year.
            lStrSelectedDate = sdf1.format(sdf.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.GetBillNoList(lStrSelectedDate, lStrSupplerCode, new Callback<List<GetBillNoList>>() {
            @Override
            public void success(List<GetBillNoList> billList, Response response) {

                // The previous bill list and adapter are replaced, so a pick made under another
                // supplier no longer appears.
                getBillNOList = billList;
                Billadapter = new BillNoListAdapter(MainActivity.this, (ArrayList<GetBillNoList>) billList);
                autotext_billinvocieno.setAdapter(Billadapter);
                dialog.dismiss();
                // The ASN numbers are loaded again, now for the picked supplier.
                GetASNNoList();
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse details = ErrorResponse.from(retrofitError);
                if (details != null) {
                    dialog.dismiss();
                    if (details.getMessage() != null) {
                        String error = details.getMessage();
                        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                        if (error.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                            Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(loginIntent);
                            finish();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Requests ASN numbers for the converted date and the supplier code. It runs after the
     * supplier list arrives and again after each bill list, and each run replaces the ASN adapter.
     */
    public void GetASNNoList() {
        dialog = new ProgressDialog(MainActivity.this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Asno..List..");
        dialog.show();
        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy");
        try {
            lStrSelectedDate = sdf1.format(sdf.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.GetASNNoList(lStrSelectedDate, lStrSupplerCode, new Callback<List<GetASNNoList>>() {
            @Override
            public void success(List<GetASNNoList> asnList, Response response) {
                // Replaces the stored list and adapter; IntpintASNNo keeps its last value until
                // another ASN is picked.
                getASNNOList = asnList;
                Asnoadapter = new ASNNoListAdapter(MainActivity.this, (ArrayList<GetASNNoList>) asnList);
                auto_asno.setAdapter(Asnoadapter);
                dialog.dismiss();
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse details = ErrorResponse.from(retrofitError);
                if (details != null) {
                    dialog.dismiss();
                    if (details.getMessage() != null) {
                        String error = details.getMessage();
                        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                        if (error.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                            Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(loginIntent);
                            finish();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Queries parts by supplier code, bill number and ASN number. Any of them may still hold its
     * start value, e.g. an empty bill number when only an ASN was picked, or ASN 0 when only a
     * bill was.
     */
    public void GetPartNoList() {
        dialog = new ProgressDialog(MainActivity.this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading PartNo List..");
        dialog.show();
        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy");
        try {
            lStrSelectedDate = sdf1.format(sdf.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.GetPartNoList(lStrSupplerCode, lStrpstrBillNo, IntpintASNNo, new Callback<List<GetPartNoList>>() {
            @Override
            public void success(List<GetPartNoList> PartList, Response response) {
                // Replaces the part adapter; the ERP code and description shown from an earlier
                // pick stay until a new part is picked.
                getPartNoList = PartList;
                partNoListAdapter = new PartNoListAdapter(MainActivity.this, (ArrayList<GetPartNoList>) PartList);
                auto_partno.setAdapter(partNoListAdapter);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse details = ErrorResponse.from(retrofitError);
                if (details != null) {
                    dialog.dismiss();
                    if (details.getMessage() != null) {
                        String error = details.getMessage();
                        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                        if (error.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                            Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(loginIntent);
                            finish();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the report for the supplier, bill, ASN and item code. On success the parameter list
     * is replaced, the inspection id and part description are stored and a new spinner adapter is
     * attached; when the list ends up empty the activity restarts itself.
     */
    public void GetInspectionReport() {
        dialog = new ProgressDialog(MainActivity.this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Parameter..list..");
        dialog.show();
        ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.GetInspectionReport(lStrSupplerCode,lStrpstrBillNo, IntpintASNNo,lstrpstrItemCode, new Callback<GetInspectionReport>() {
            @Override
            public void success(GetInspectionReport report, Response response) {

                qCParamaterList.clear();
                if (report != null) {
                     // The id is kept for the next insert.
                     InspectionId=report.getInspectionId();
                    // A report without a parameter list leaves the cleared list.
                    if (report.getQCParamater() != null) {
                        // The report's own list becomes the field, so the spinner listener reads
                        // from it from here on.
                        qCParamaterList = report.getQCParamater();
                    }
                   String lStrPatDesc= report.getPartDesc();
                    // Overwrites the description stored when the part was picked.
                    datHandler.addData("PartDesc", lStrPatDesc);
                    // The adapter is built over the list held at this point, which the parameter
                    // listener later indexes.
                    SpnAdapter = new SpnParaMeterAdapter(MainActivity.this,android.R.layout.simple_list_item_1, qCParamaterList);
                    SpnAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
                    spn_Parameter.setAdapter(SpnAdapter);
                }

                // no parameters left: restart the screen
                if (qCParamaterList.size() ==0)
                {
                              // A null report also ends up here, because the list was cleared
                              // above. Relaunching with this activity's own intent after finish
                              // resets every field, so supplier, bill, ASN and part must be picked
                              // again.
                              Intent intent = getIntent();
                              finish();
                              startActivity(intent);
                 }
                // This runs after the restart has begun, on the dialog this call created.
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse details = ErrorResponse.from(retrofitError);
                if (details != null) {
                    dialog.dismiss();
                    if (details.getMessage() != null) {
                        String error = details.getMessage();
                        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                        if (error.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                            Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(loginIntent);
                            finish();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the body filled by the submit handler. On success it clears the three observation
     * inputs and reloads the report, which restarts the screen when no parameters remain.
     */
    public void InspectionReportInsert() {
        dialog = new ProgressDialog(MainActivity.this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Sending Data To Server....");
        dialog.show();
        ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.InspectionReportInsert(senbodyInspectionReportInsert, new Callback<InspectionReportInsert>() {
            @Override
            public void success(InspectionReportInsert insertedReport, Response response) {

                // The status spinner and the selected parameter keep their values; only the typed
                // observations and remark are cleared.
                Edt_RRemark.setText("");
                Edt_Maximum.setText("");
                Edt_Minimum.setText("");
                dialog.dismiss();
                // The reload uses the same supplier, bill, ASN and item code, and it refreshes the
                // parameters and observation slots.
                GetInspectionReport();

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ErrorResponse details = ErrorResponse.from(retrofitError);
                if (details != null) {
                    dialog.dismiss();
                    if (details.getMessage() != null) {
                        String error = details.getMessage();
                        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                        if (error.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                            Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(loginIntent);
                            finish();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }


     }
