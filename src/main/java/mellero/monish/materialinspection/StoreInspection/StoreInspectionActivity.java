/*
 * Records an inspection of inward store parts against a goods receipt and sends it to a server.
 * The operator picks a GRN from a server list, then a lot from that GRN's details. The lot fills
 * the part number, ERP code and description, and fetches a report whose QC parameters fill a
 * spinner. Picking a parameter shows its specification and inspection method, and switches the
 * observation area between one grade text and five numeric dimensions. Submit validates the form,
 * fills one shared request body held in a field, asks for confirmation and posts it, with an
 * optional photo carried as Base64 text in the same body; a successful post reopens the screen
 * blank. Every server call shares one progress dialog field and sends the user to the login screen
 * when the server reports an invalid session.
 */
package mellero.monish.materialinspection.StoreInspection;

import Adapters.GRNAdapter;
import Adapters.PartNoAdapter;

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
import Presenter.GetGRNDetails;
import Presenter.PartNoListAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.Utility;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;
import com.mungiengineerspvt.connection.ConnectionDetector;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mellero.monish.materialinspection.BaseActivity;
import mellero.monish.materialinspection.LoginActivity;
import mellero.monish.materialinspection.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import util.RestAdapter;

/**
 * The activity is also the listener for the material date picker's date-set callback, which writes
 * the picked day, month and year into the display date field.
 */
@SuppressLint({"StaticFieldLeak", "NewApi"})
public class StoreInspectionActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    // Request code for the storage permission prompt; onRequestPermissionsResult compares against
    // it to recognise the answer.
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    // Holds the one permission that verifyStoragePermissions checks and requests: write access to
    // external storage.
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    // txtDisplayDate carries the inspection date as day/month/year text. Later steps reparse that
    // text, so whatever is written there decides the date sent with the report and the date passed
    // to the list queries.
    private TextView txtSelectDate, txtDisplayDate, txtSelectTime, txtDisplayTime;
    private ImageView btnSelectTime, imgSelectTime;
    private TextView txt_Select_Time;
    private TextView txtLblFromschedule;
    private ImageView imgSelectDate;
    // GRN picker. Its adapter is set once GetGRNList succeeds, and its item listener reads that
    // adapter by the clicked position.
    private AutoCompleteTextView autotext_grn_no;
    private TextView txtLblLine,txt_grade;

    // Shows the part number. A lot pick writes it directly, while an ASN pick gives it a part list
    // to choose from.
    private AutoCompleteTextView auto_partno;
    private AutoCompleteTextView auto_asno;
    // Lot picker. Its adapter is replaced by whichever of GetLotNo or GetBillNoList completed
    // last.
    private AutoCompleteTextView auto_lotno;
    // Shows the ERP code of the picked lot or part. On submit its text is what the body carries as
    // the part number.
    private TextView txtLblRawmaterailsize,txt_part_desc,txt_erpcode;

    private TextView txtLblRawmateraildesc;
    private TextView txt_lbl_asno;
    private TextView txtLblStation;

    private AutoCompleteTextView autoStation;
    private TextView txtLblTraining;

    private EditText EdtSchldQty;
    private EditText EdtLotQty;
    private TextView txtLblTranername;

    private TextView txtLblType;
    private SwitchCompat mySwitch;

    private TextView txtLblSignature;

    private TextView txtLblEmployee;

    private TextView txtLblRemark;

    // spn_rework offers the status texts of Category; spn_Parameter lists the QC parameters of the
    // current report.
    Spinner spn_rework,spn_Parameter;

    // Receives the display date rewritten as MM/dd/yyyy just before a bill, ASN or part list
    // request.
    String lStrSelectedDate = "";
    private LinearLayout lytMahcineMain;
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout linearLayout;
    private ScrollView svMainCreateBatch;
    // Rows for dimensions 2 to 5 are hidden for a GRADE parameter and shown again for any other
    // parameter.
    LinearLayout lyt_ObservedDimension1, lyt_ObservedDimension2, lyt_ObservedDimension3, lyt_ObservedDimension4, lyt_ObservedDimension5;
    LinearLayout mContent;
    private Button btnSignature, btnEmployees, btnSubmit;
    private ConnectionDetector connectionDetector;
    // Stores the part description under the key "PartDesc" whenever a lot, a part or a report
    // supplies one.
    private DataHandler datHandler;
    // Text of the status spinner's current item. It stays "" until the spinner reports its first
    // selection.
    String lStrStatusValue = "";
    // 0 until a selected parameter supplies a non-null id, and is sent as it stands.
    private Integer QCPDTId = 0;
    // Each loader puts a new dialog in this field before its request, and its callbacks dismiss
    // whatever dialog the field holds when they run.
    private ProgressDialog dialog;
    // LotQty, and SuppInspDate and BillNo below, are copied from the latest report whenever a
    // parameter is picked.
    private Float LotQty;
    String lStrRawMaterialDesc = "";
    private String SuppInspDate, BillNo;
    // lstrQCPCode holds the picked parameter's code. lStrGRADE holds its description, which submit
    // compares with "GRADE" to choose between one grade and five dimensions.
    String lstrQCPCode = "",lStrGRADE="";

    // One request body, created in onCreate, whose fields are set just before SubmitAlert. Because
    // the object is reused, a cancelled confirmation leaves those values in place for the next
    // attempt.
    InspectionReportInsert senbodyInspectionReportInsert;
    // Starts as an empty report, and GetInspectionReport replaces it with each reply. The
    // parameter listener copies supplier code, date, bill number and quantity from whatever it
    // holds then.
    GetInspectionReport getInspectionReports;

    private List<GetSupplierList> getSupplierList;
    private List<GetBillNoList> getBillNOList;
    private List<GetASNNoList> getASNNOList;
    private List<GetPartNoList> getPartNoList;
    private List<QCParamater> qCParamaterList;
    SpnParaMeterAdapter SpnAdapter;
    PartNoAdapter partNoAdapter;
    private List<SuppObservation> suppObservationList;
    private String SupplierCode;
    // These adapters stay null until their list request succeeds, and each later success replaces
    // them with a new one.
    GRNAdapter adapter = null;
    BillNoListAdapter Billadapter = null;
    ASNNoListAdapter Asnoadapter = null;
    PartNoListAdapter partNoListAdapter = null;
    // Supplier code of the picked GRN entry. The bill, ASN, part and report queries all pass it.
    String lStrSupplerCode = "";
    private List<GetGRNDetails> lotnoList;
    // Lot number of the picked lot, sent as the body's LotNo.
    String lStrpstLotno = "";
    // ERP code of the picked lot or part. The report query passes it as the item code.
    String lstrpstrItemCode = "";
    // Invoice number of the picked GRN entry. It is the key for the lot lookup and is sent as the
    // body's GRNNo.
    String lStrGrnNo = "";
    // IntpintASNNo keeps the last ASN number that parsed. InspectionId comes from the latest
    // report reply.
    int IntpintASNNo = 0, InspectionId = 0;
    TextView text1, text2, text3, text4, text5, text_dime1, text_dime2, text_dime3, text_dime4, text_dime5;
    // The status choices in spinner order, so position 0 is "Accepted". A fresh screen starts with
    // that status once the spinner reports its first selection.
    String[] Category = {"Accepted",
            "Rejected"};

    TextView txt_lbl_Parameter, txt_lbl_Status, txt_specification, txt_lbl_specification, txt_lbl_Insepection;
    TextView txt_Insepection, txt_lbl_Observerd, txt_lbl_Minimum, txt_lbl_Maximum, txt_lbl_RRemark;
    EditText Edt_Observed_Dimension_1, Edt_Observed_Dimension_2, Edt_Observed_Dimension_3, Edt_Observed_Dimension_4, Edt_Observed_Dimension_5, Edt_Minimum, Edt_Maximum, Edt_RRemark;
    String lStrErpCode="";
    ImageView img_camera, imgLogo;
    private TextView txt_Camera;
    private String userChoosenTask;
    private String GRNNo, LotNo;
    String image_str = "";
    String lStrSPechRec = "";
    String currentTime = "";
    String lStrtxt_acutal_weight = "";
    String ImagePath = "";
    String lStrSignSendImage = "";
    // Base64 JPEG of the latest photo, "" until one is captured or picked. Every submit branch
    // sends it as the image.
    String lStrCaptureImageSend = "";
    // ANDROID_ID of the device, read in onCreate and sent as DeviceId.
    String DeviceID;
    Typeface Font, FontBold;
    private SignaturePad mSignaturePad;
    // These path parts are built when the activity object is constructed: a DigitSign folder under
    // external storage, and a file name taken from the construction time in yyyyMMdd_HHmmss form.
    String DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/DigitSign/";
    String pic_name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    String StoredPath = DIRECTORY + pic_name + ".png";
    // bos and the byte arrays below keep the output of the latest photo or signature compression.
    public ByteArrayOutputStream bos;
    public byte[] bitmapdata;
    public byte[] Singbitmapdata;
    public byte[] ImageBitmap;

    // DatePicker fills mYear, mMonth and mDay with today's values so its dialog opens on the
    // current date.
    private int mMonth, mDay, mYear, mHour, mMinute, msec;
    // Request codes for startActivityForResult. onActivityResult uses them to tell a camera result
    // (0) from a gallery result (1).
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    File file;

    // lStrVValStartDate set to "Start" routes the next picked date to the display date. pDtToDate
    // receives that date as MM/dd/yyyy from DateTimeFunction and is sent as the report date.
    String lStrVValStartDate = "", lStrVVEndDate = "", pDtToDate = "", pDtFromDate = "";
    // Looks up the form's views by id. setContentView must have run first, because findViewById
    // searches the inflated layout and returns null before it.
    private void assignViews() {
        lytMahcineMain = (LinearLayout) findViewById(R.id.lyt_mahcine_main);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);

        svMainCreateBatch = (ScrollView) findViewById(R.id.svMainCreateBatch);
        txtSelectDate = (TextView) findViewById(R.id.txt_SelectDate);
        txt_grade = (TextView) findViewById(R.id.txt_grade);
        txtDisplayDate = (TextView) findViewById(R.id.txt_DisplayDate);
        imgSelectDate = (ImageView) findViewById(R.id.img_SelectDate);
        txtSelectTime = (TextView) findViewById(R.id.txt_Select_Time);

        txtDisplayTime = (TextView) findViewById(R.id.txt_Display_Time);
        imgSelectTime = (ImageView) findViewById(R.id.img_SelectTime);
        // This second assignment replaces the view bound to txtSelectTime above, so from here on
        // the field refers to the txt_SelectTime view.
        txtSelectTime = (TextView) findViewById(R.id.txt_SelectTime);
        btnSelectTime = (ImageView) findViewById(R.id.btn_SelectTime);
        txtLblFromschedule = (TextView) findViewById(R.id.txt_lbl_fromschedule);
        // The GRN picker lives under the id auto_fromschedule, the lot picker under auto_line, the
        // part field under auto_rawmaterial and the description under auto_rawmaterdesc.
        autotext_grn_no = (AutoCompleteTextView) findViewById(R.id.auto_fromschedule);
        txtLblLine = (TextView) findViewById(R.id.txt_lbl_line);
        auto_lotno = (AutoCompleteTextView) findViewById(R.id.auto_line);

        txtLblRawmaterailsize = (TextView) findViewById(R.id.txt_lbl_rawmaterailsize);
        auto_partno = (AutoCompleteTextView) findViewById(R.id.auto_rawmaterial);
        txtLblRawmateraildesc = (TextView) findViewById(R.id.txt_lbl_rawmateraildesc);
        txt_part_desc = (TextView) findViewById(R.id.auto_rawmaterdesc);
        txtLblStation = (TextView) findViewById(R.id.txt_lbl_station);

        autoStation = (AutoCompleteTextView) findViewById(R.id.auto_station);
        txtLblTraining = (TextView) findViewById(R.id.txt_lbl_training);
        // The lot quantity field is the view with id Edt_Traning, and the schedule quantity field
        // is the one with id Edt_TranerName.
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

        // The ERP code display is the view with id Edt_remark.
        txt_erpcode = (TextView) findViewById(R.id.Edt_remark);
        btnSubmit = (Button) findViewById(R.id.btn_Submit);


        auto_asno = (AutoCompleteTextView) findViewById(R.id.auto_asno);
        txt_lbl_asno = (TextView) findViewById(R.id.txt_lbl_asno);
        txt_Select_Time = (TextView) findViewById(R.id.txt_Select_Time);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These locals shadow the Font and FontBold fields. Every setTypeface call in onCreate
        // uses the locals.
        Typeface Font = Typeface.createFromAsset(this.getAssets(), "DroidSerif-Regular.ttf");
        Typeface FontBold = Typeface.createFromAsset(this.getAssets(), "DroidSerif-Bold.ttf");

        // The layout must be set before assignViews and the lookups below, which all search it.
        setContentView(R.layout.activity_store_inspection);
        setHeader("Store Inward Parts Inspection Report", true, true);
        // Asks for write access only if it is not held. The answer comes back later through
        // onRequestPermissionsResult, while onCreate carries on.
        verifyStoragePermissions(this);
        assignViews();




        // imgLogo previews the photo whose Base64 form is sent with the report.
        imgLogo = (ImageView) findViewById(R.id.user_photo);
        img_camera = (ImageView) findViewById(R.id.img_camera);
        txt_Camera = (TextView) findViewById(R.id.txt_Camera);

        // Read once here, and every submitted body carries this value.
        DeviceID = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Date now = new Date();
        // "HH" counts hours from 0 to 23, so five minutes past midnight gives "00:05:00".
        currentTime = new SimpleDateFormat("HH:mm:ss").format(now);

        // Starting from empty objects and lists lets the listeners and submit call getters,
        // setters, clear() and size() before any server reply arrives.
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        senbodyInspectionReportInsert = new InspectionReportInsert();
        getInspectionReports = new GetInspectionReport();
        qCParamaterList = new ArrayList<QCParamater>();
        suppObservationList = new ArrayList<SuppObservation>();
        lotnoList = new ArrayList<GetGRNDetails>();

        txt_lbl_Parameter = findViewById(R.id.txt_lbl_Parameter);
        txt_lbl_Status = findViewById(R.id.txt_lbl_Status);
        txt_lbl_Observerd = findViewById(R.id.txt_lbl_Observerd);
        txt_lbl_Maximum = findViewById(R.id.txt_lbl_Maximum);
        txt_lbl_RRemark = findViewById(R.id.txt_lbl_RRemark);
        txt_lbl_Minimum = findViewById(R.id.txt_lbl_Minimum);
        Edt_Minimum = findViewById(R.id.Edt_Minimum);
        Edt_Maximum = findViewById(R.id.Edt_Maximum);
        Edt_RRemark = findViewById(R.id.Edt_RRemark);
        Edt_Observed_Dimension_1 = findViewById(R.id.Edt_Observed_Dimension_1);
        Edt_Observed_Dimension_2 = findViewById(R.id.Edt_Observed_Dimension_2);
        Edt_Observed_Dimension_3 = findViewById(R.id.Edt_Observed_Dimension_3);
        Edt_Observed_Dimension_4 = findViewById(R.id.Edt_Observed_Dimension_4);
        Edt_Observed_Dimension_5 = findViewById(R.id.Edt_Observed_Dimension_5);

        lyt_ObservedDimension2 = findViewById(R.id.lyt_ObservedDimension2);
        lyt_ObservedDimension3 = findViewById(R.id.lyt_ObservedDimension3);
        lyt_ObservedDimension4 = findViewById(R.id.lyt_ObservedDimension4);
        lyt_ObservedDimension5 = findViewById(R.id.lyt_ObservedDimension5);
        spn_rework = findViewById(R.id.spn_rework);
        spn_Parameter = findViewById(R.id.spn_Parameter);
        txt_lbl_specification = findViewById(R.id.txt_lbl_specification);
        txt_specification = findViewById(R.id.txt_specification);
        txt_lbl_Insepection = findViewById(R.id.txt_lbl_Insepection);
        txt_Insepection = findViewById(R.id.txt_Insepection);
        text_dime1 = findViewById(R.id.text_dime1);
        text_dime2 = findViewById(R.id.text_dime2);
        text_dime3 = findViewById(R.id.text_dime3);
        text_dime4 = findViewById(R.id.text_dime4);
        text_dime5 = findViewById(R.id.text_dime5);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        text4 = findViewById(R.id.text4);
        text5 = findViewById(R.id.text5);

        txt_lbl_specification.setTypeface(Font);
        txt_lbl_Status.setTypeface(Font);
        txt_specification.setTypeface(Font);
        txt_lbl_Insepection.setTypeface(Font);
        txt_lbl_Maximum.setTypeface(Font);
        txt_Insepection.setTypeface(Font);
        txt_lbl_Observerd.setTypeface(Font);
        txt_lbl_Minimum.setTypeface(Font);
        txt_lbl_RRemark.setTypeface(Font);
        Edt_Minimum.setTypeface(Font);
        Edt_Maximum.setTypeface(Font);
        text_dime1.setTypeface(Font);
        text_dime2.setTypeface(Font);
        text_dime3.setTypeface(Font);
        text_dime4.setTypeface(Font);
        text_dime5.setTypeface(Font);
        text1.setTypeface(Font);
        text2.setTypeface(Font);
        text3.setTypeface(Font);
        text4.setTypeface(Font);
        text5.setTypeface(Font);
        Edt_RRemark.setTypeface(Font);
        txt_lbl_Parameter.setTypeface(Font);
        txt_Select_Time.setTypeface(Font);
        txt_lbl_asno.setTypeface(Font);
        txtSelectDate.setTypeface(Font);
        txtDisplayDate.setTypeface(Font);
        txtSelectTime.setTypeface(Font);
        txtDisplayTime.setTypeface(Font);
        txtLblFromschedule.setTypeface(Font);
        txtLblLine.setTypeface(Font);
        auto_lotno.setTypeface(Font);
        txtLblRawmaterailsize.setTypeface(Font);
        auto_partno.setTypeface(Font);
        txtLblRawmateraildesc.setTypeface(Font);
        txt_part_desc.setTypeface(Font);
        txtLblStation.setTypeface(Font);
        autoStation.setTypeface(Font);
        txtLblTraining.setTypeface(Font);
        EdtLotQty.setTypeface(Font);
        txtLblTranername.setTypeface(Font);
        EdtSchldQty.setTypeface(Font);
        txtLblType.setTypeface(Font);
        txtLblSignature.setTypeface(Font);
        btnSignature.setTypeface(Font);
        txtLblEmployee.setTypeface(Font);
        btnEmployees.setTypeface(Font);
        txtLblRemark.setTypeface(Font);
        txt_erpcode.setTypeface(Font);
        autotext_grn_no.setTypeface(Font);
        btnSubmit.setTypeface(FontBold);
        auto_asno.setTypeface(Font);

        // Today's date as dd/MM/yyyy is the default inspection date. The date pickers overwrite
        // it, and the loaders and DateTimeFunction reparse it.
        Date date = new Date();
        String strDateFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
        String formattedDatecurrentDate= sdf.format(date);
        txtDisplayDate.setText(formattedDatecurrentDate);

        Calendar c = Calendar.getInstance();
        // Hour and minute are joined without padding, so five past nine in the morning shows as
        // "9:5".
        String currentTime1 = c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
        txtDisplayTime.setText(currentTime1);

        // A threshold of 1 filters after one typed character. The touch listeners below open the
        // full list without any typing.
        autotext_grn_no.setThreshold(1);
        autotext_grn_no.setTextColor(Color.GRAY);
        auto_lotno.setThreshold(1);
        auto_lotno.setTextColor(Color.GRAY);

        auto_partno.setThreshold(1);
        auto_partno.setTextColor(Color.GRAY);
        auto_partno.setError(null);
        auto_lotno.setError(null);
        autotext_grn_no.setError(null);

        auto_asno.setThreshold(1);
        auto_asno.setTextColor(Color.GRAY);


        // Touching the field opens the dropdown at once. Returning false leaves the touch to the
        // normal handling, so focus and cursor behave as usual.
        autotext_grn_no.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autotext_grn_no.showDropDown();
                return false;
            }
        });
        // Picking a GRN clears every field that depends on the lot or the parameter, then loads
        // the lots of that GRN.
        autotext_grn_no.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                try {
                    // This text is replaced by the adapter item's supplier code a few lines below.
                    lStrSupplerCode = parent.getItemAtPosition(position).toString();
                    auto_lotno.setText("");
                    auto_partno.setText("");
                    txt_part_desc.setText("");
                    txt_erpcode.setText("");
                    txt_specification.setText("");
                    txt_Insepection.setText("");
                    Edt_RRemark.setText("");
                    Edt_Observed_Dimension_1.setText("");
                    Edt_Observed_Dimension_2.setText("");
                    Edt_Observed_Dimension_3.setText("");
                    Edt_Observed_Dimension_4.setText("");
                    Edt_Observed_Dimension_5.setText("");

                    // The position indexes the GRNAdapter built by GetGRNList, which supplies the
                    // supplier code and the invoice number.
                    GetSupplierList data = adapter.getItem(position);
                    lStrSupplerCode = data.getSupplierCode();
                    SupplierCode = data.getSupplierCode();
                    lStrGrnNo = data.getInvNo();

                    // An empty invoice number stops here with a toast. A null one would throw, and
                    // the catch below would only print it.
                    if (lStrGrnNo.equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), "Please Select GRN No.", Toast.LENGTH_SHORT).show();
                    } else {
                        // The lot list is requested only when a connection is present. Otherwise a
                        // toast is shown and the lot picker keeps its old adapter.
                        if (connectionDetector.isConnectingToInternet()) {
                            GetLotNo();

                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same pattern as the GRN picker: touching opens the full dropdown.
        auto_asno.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto_asno.showDropDown();
                return false;
            }
        });

        auto_lotno.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto_lotno.showDropDown();
                return false;
            }
        });

        // Picking a lot reads the item from partNoAdapter and clears the part and observation
        // fields. For a non-empty lot number it then fills the part details and fetches the
        // report.
        auto_lotno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // Replaced two lines below by the lot number of the adapter item.
                lStrpstLotno = parent.getItemAtPosition(position).toString();
                GetGRNDetails data = partNoAdapter.getItem(position);
                lStrpstLotno = data.getLotNo();
                auto_partno.setText("");
                txt_part_desc.setText("");
                txt_erpcode.setText("");
                txt_specification.setText("");
                txt_Insepection.setText("");
                Edt_RRemark.setText("");
                Edt_Observed_Dimension_1.setText("");
                Edt_Observed_Dimension_2.setText("");
                Edt_Observed_Dimension_3.setText("");
                Edt_Observed_Dimension_4.setText("");
                Edt_Observed_Dimension_5.setText("");
                // An empty lot number ends the pick with the dependent fields left cleared.
                if (lStrpstLotno.equalsIgnoreCase("")) {

                } else {
                    String pstrPartNo = data.getPartNo();
                    String pstrItemcode = data.getERPCode();
                    String pstrDescription = data.getPartDesc();
                    datHandler.addData("PartDesc", pstrDescription);

                    // The ERP code is stored before the report fetch because GetInspectionReport
                    // passes it as the item code, along with the GRN number, supplier code and lot
                    // number set earlier.
                    lstrpstrItemCode = pstrItemcode;
                    txt_erpcode.setText(pstrItemcode);
                    txt_part_desc.setText(pstrDescription);
                    auto_partno.setText(pstrPartNo);
                    GetInspectionReport();
                }
            }
        });


        // Picking an ASN parses its number and loads the part list for it.
        auto_asno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                String ASNo = Asnoadapter.getItem(position).getASNNo() + "";
                if (ASNo.equalsIgnoreCase("")) {

                } else {
                    // If parsing fails, the message is printed and IntpintASNNo keeps its previous
                    // value, which GetPartNoList still passes along.
                    try {
                        IntpintASNNo = Integer.parseInt(ASNo);
                    } catch (NumberFormatException e) {
                        System.out.println("Could not parse " + e);
                    }

                    GetPartNoList();
                }
            }
        });

        auto_partno.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto_partno.showDropDown();
                return false;
            }
        });
        // Picking a part fills the ERP code and description from the PartNoListAdapter item.
        // Unlike a lot pick it fetches no report, so the parameter spinner keeps its current list.
        auto_partno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                try {
                    GetPartNoList data = partNoListAdapter.getItem(position);
                    String pstrItemcode = data.getERPCode();
                    String pstrDescription = data.getItemDesc();
                    datHandler.addData("PartDesc", pstrDescription);
                    lstrpstrItemCode = pstrItemcode;
                    txt_erpcode.setText(pstrItemcode);
                    txt_part_desc.setText(pstrDescription);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Submit checks the pickers, then the observations for the picked parameter, fills the
        // shared body and asks for confirmation. Each failed check marks one field and stops.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Converts the display date to MM/dd/yyyy in pDtToDate before any branch below
                // copies it into the body.
                DateTimeFunction();
                // Clearing old marks first means only the check that fails on this press shows an
                // error.
                auto_partno.setError(null);
                auto_lotno.setError(null);
                autotext_grn_no.setError(null);
                Edt_Minimum.setError(null);
                Edt_Maximum.setError(null);
                Edt_RRemark.setError(null);
                Edt_Observed_Dimension_1.setError(null);
                Edt_Observed_Dimension_2.setError(null);
                Edt_Observed_Dimension_3.setError(null);
                Edt_Observed_Dimension_4.setError(null);
                Edt_Observed_Dimension_5.setError(null);
                // These locals shadow the LotNo and GRNNo fields and hold the text shown in the
                // pickers, which is what the checks below test.
                String LotNo = auto_lotno.getText().toString();
                String GRNNo = autotext_grn_no.getText().toString();
                String ASNo = auto_asno.getText().toString();
                String Maximum = Edt_Maximum.getText().toString();
                String Remark = Edt_RRemark.getText().toString();

                String Dim1 = Edt_Observed_Dimension_1.getText().toString();
                String Dim2 = Edt_Observed_Dimension_2.getText().toString();
                String Dim3 = Edt_Observed_Dimension_3.getText().toString();
                String Dim4 = Edt_Observed_Dimension_4.getText().toString();
                String Dim5 = Edt_Observed_Dimension_5.getText().toString();

                // The ERP code text becomes the body's part number in every branch.
                lStrErpCode = txt_erpcode.getText().toString();




                // The GRN text must be non-empty, and then either the lot text or the ASN text
                // must be. With an empty lot field and ASN text "12", the check passes.
                if (GRNNo.equalsIgnoreCase("")) {
                    autotext_grn_no.setError("Select GRN No.");
                } else if (LotNo.equalsIgnoreCase("") && ASNo.equalsIgnoreCase("")) {
                    auto_lotno.setError("Select Lot No.");
                } else {


                    // Offline, nothing is filled or sent and only a toast is shown.
                    if (connectionDetector.isConnectingToInternet()) {

                        String lStrstatus = "";
                        // The status text maps to a one-letter code. "Accepted" gives "A" and
                        // "Rejected" gives "W". Any other text leaves the code empty.
                        if (lStrStatusValue.equalsIgnoreCase("Accepted")) {
                            lStrstatus = "A";
                        }else {
                            lStrstatus = "";
                        }


                        // This separate test runs after the if-else above, so "Rejected" replaces
                        // the empty code that branch set.
                        if (lStrStatusValue.equalsIgnoreCase("Rejected")) {
                            lStrstatus = "W";

                        }



                        // The comparison ignores case, so a parameter described as "grade" also
                        // takes the one-value path.
                        if (lStrGRADE.equalsIgnoreCase("GRADE")) {


                            // Grade text is checked only for emptiness, not with isInputValid, so
                            // letters and punctuation both pass.
                            if (Dim1.equalsIgnoreCase("")) {
                                Edt_Observed_Dimension_1.setError("Enter GRADE");

                            } else {

                                // A grade is a single value, repeated for all five observations
                                String Mainobservation = Dim1+","+Dim1+","+Dim1+","+Dim1+","+Dim1;

                                // A rejection needs a remark. For any other status the remark may
                                // be empty.
                                if (lStrStatusValue.equalsIgnoreCase("Rejected")) {

                                    if (Remark.equalsIgnoreCase("")) {
                                        Edt_RRemark.setError("Enter Remark");
                                    } else {

                                        // MinObservation carries the joined observations,
                                        // MaxObservation carries the text of the Maximum field,
                                        // and the signature is sent as "".
                                        senbodyInspectionReportInsert.setSupplierCode(SupplierCode);
                                        senbodyInspectionReportInsert.setGRNNo(lStrGrnNo);
                                        senbodyInspectionReportInsert.setLotNo(lStrpstLotno);
                                        senbodyInspectionReportInsert.setDeviceId(DeviceID);

                                        senbodyInspectionReportInsert.setStatus(lStrstatus);
                                        senbodyInspectionReportInsert.setRemark(Remark);
                                        senbodyInspectionReportInsert.setMaxObservation(Maximum);
                                        senbodyInspectionReportInsert.setMinObservation(Mainobservation);
                                        senbodyInspectionReportInsert.setPartNo(lStrErpCode);
                                        // Every branch sends the id that the parameter listener
                                        // set last.
                                        senbodyInspectionReportInsert.setQCPDTId(QCPDTId);
                                        senbodyInspectionReportInsert.setImage(lStrCaptureImageSend);
                                        senbodyInspectionReportInsert.setSignature("");
                                        // pDtToDate is the MM/dd/yyyy date from DateTimeFunction.
                                        // currentTime was captured in onCreate, so it is the time
                                        // the screen opened, not the time of submit.
                                        senbodyInspectionReportInsert.setDate(pDtToDate);
                                        senbodyInspectionReportInsert.setField2(currentTime);

                                        // Nothing is sent yet. The post starts only when the user
                                        // answers YES.
                                        SubmitAlert();


                                    }

                                } else {


                                    // Same fields as the rejected branch, but here the remark may
                                    // be empty.
                                    senbodyInspectionReportInsert.setSupplierCode(SupplierCode);
                                    senbodyInspectionReportInsert.setGRNNo(lStrGrnNo);
                                    senbodyInspectionReportInsert.setLotNo(lStrpstLotno);
                                    senbodyInspectionReportInsert.setDeviceId(DeviceID);
                                    senbodyInspectionReportInsert.setStatus(lStrstatus);
                                    senbodyInspectionReportInsert.setRemark(Remark);
                                    senbodyInspectionReportInsert.setMaxObservation(Maximum);
                                    senbodyInspectionReportInsert.setMinObservation(Mainobservation);
                                    senbodyInspectionReportInsert.setPartNo(lStrErpCode);
                                    senbodyInspectionReportInsert.setQCPDTId(QCPDTId);
                                    senbodyInspectionReportInsert.setImage(lStrCaptureImageSend);
                                    senbodyInspectionReportInsert.setSignature("");
                                    senbodyInspectionReportInsert.setDate(pDtToDate);
                                    senbodyInspectionReportInsert.setField2(currentTime);

                                    SubmitAlert();
                                }

                            }
                            } else {




                            // The five dimensions are checked in order and the first failure stops
                            // the chain, so at most one dimension shows an error per press. "10.5"
                            // passes, while "-0.5" fails on its minus sign.
                            if (!isInputValid(Dim1)) {
                                Edt_Observed_Dimension_1.setError("Observed Dimension 1");
                            } else {

                                if (!isInputValid(Dim2)) {
                                    Edt_Observed_Dimension_2.setError("Observed Dimension 2");

                                }else {

                                    if (!isInputValid(Dim3)) {
                                        Edt_Observed_Dimension_3.setError("Observed Dimension 3");

                                    } else {

                                        if (!isInputValid(Dim4)) {
                                            Edt_Observed_Dimension_4.setError("Observed Dimension 4");

                                        } else {
                                            if (!isInputValid(Dim5)) {

                                                Edt_Observed_Dimension_5.setError("Observed Dimension 5");
                                            } else {

                                                // With dimensions 10.1, 10.2, 10.0, 10.3 and 10.1,
                                                // the text sent is "10.1,10.2,10.0,10.3,10.1".
                                                String Mainobservation = Dim1+","+Dim2+","+Dim3+","+Dim4+","+Dim5;

                                                // As on the grade path, a rejection needs a remark
                                                // before the body is filled.
                                                if (lStrStatusValue.equalsIgnoreCase("Rejected")) {

                                                    if (Remark.equalsIgnoreCase("")) {
                                                        Edt_RRemark.setError("Enter Remark");
                                                    } else {



                                                        senbodyInspectionReportInsert.setSupplierCode(SupplierCode);
                                                        senbodyInspectionReportInsert.setGRNNo(lStrGrnNo);
                                                        senbodyInspectionReportInsert.setLotNo(lStrpstLotno);
                                                        senbodyInspectionReportInsert.setDeviceId(DeviceID);
                                                        senbodyInspectionReportInsert.setStatus(lStrstatus);

                                                        senbodyInspectionReportInsert.setRemark(Remark);
                                                        senbodyInspectionReportInsert.setMaxObservation(Maximum);
                                                        senbodyInspectionReportInsert.setMinObservation(Mainobservation);
                                                        senbodyInspectionReportInsert.setPartNo(lStrErpCode);
                                                        senbodyInspectionReportInsert.setQCPDTId(QCPDTId);
                                                        senbodyInspectionReportInsert.setImage(lStrCaptureImageSend);
                                                        senbodyInspectionReportInsert.setSignature("");
                                                        senbodyInspectionReportInsert.setDate(pDtToDate);
                                                        senbodyInspectionReportInsert.setField2(currentTime);

                                                        SubmitAlert();


                                                    }

                                                } else {


                                                    senbodyInspectionReportInsert.setSupplierCode(SupplierCode);
                                                    senbodyInspectionReportInsert.setGRNNo(lStrGrnNo);
                                                    senbodyInspectionReportInsert.setLotNo(lStrpstLotno);
                                                    senbodyInspectionReportInsert.setDeviceId(DeviceID);
                                                    senbodyInspectionReportInsert.setStatus(lStrstatus);
                                                    senbodyInspectionReportInsert.setRemark(Remark);
                                                    senbodyInspectionReportInsert.setMaxObservation(Maximum);
                                                    senbodyInspectionReportInsert.setMinObservation(Mainobservation);
                                                    senbodyInspectionReportInsert.setPartNo(lStrErpCode);
                                                    senbodyInspectionReportInsert.setQCPDTId(QCPDTId);
                                                    senbodyInspectionReportInsert.setImage(lStrCaptureImageSend);
                                                    senbodyInspectionReportInsert.setSignature("");
                                                    senbodyInspectionReportInsert.setDate(pDtToDate);
                                                    senbodyInspectionReportInsert.setField2(currentTime);

                                                    SubmitAlert();
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }  else {
                        // Offline submit shows the no-internet toast.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // The GRN list loads once here. If the device is offline now, the GRN picker has no items
        // until the activity is started again.
        if (connectionDetector.isConnectingToInternet()) {
            GetGRNList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }




        // This local adapter shadows the GRNAdapter field only inside onCreate. The GRN item
        // listener reads the field.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Category);
        adapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
        spn_rework.setAdapter(adapter);
        // Setting a parameter adapter makes the spinner report a selection at position 0, so the
        // first parameter is applied as soon as a report with parameters arrives.
        spn_Parameter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Log.i("Test", "onItemSelected i : " + arg2);
                // The item comes from the spinner's adapter. Further down, the same position
                // indexes qCParamaterList, which that adapter was built over.
                QCParamater parameter = (QCParamater) spn_Parameter.getItemAtPosition(arg2);

                txt_specification.setText("");
                txt_Insepection.setText("");
                Edt_RRemark.setText("");
                Edt_Observed_Dimension_1.setText("");
                Edt_Observed_Dimension_2.setText("");
                Edt_Observed_Dimension_3.setText("");
                Edt_Observed_Dimension_4.setText("");
                Edt_Observed_Dimension_5.setText("");
                // Report-level values are refreshed on each pick, and from here on SupplierCode
                // holds the report's supplier code, which the body then sends.
                SupplierCode = getInspectionReports.getSupplierCode();
                SuppInspDate = getInspectionReports.getSuppInspDate();
                BillNo = getInspectionReports.getBillNo();
                LotQty = getInspectionReports.getLotQty();

                lstrQCPCode = parameter.getQCPCode();

                // With a non-empty standard value the specification shows that value. Otherwise it
                // shows the range, so min "9.8" and max "10.2" give "9.8 - 10.2". A null standard
                // value would throw here.
                String lStrStdValue = parameter.getStdValue();
                if (lStrStdValue.equalsIgnoreCase("")) {
                    String lStrMinvalue = parameter.getMinValue();
                    String lStrMaxvalue = parameter.getMaxValue();
                    lStrStdValue = lStrMinvalue + " - " + lStrMaxvalue;
                    txt_specification.setText(lStrStdValue);
                } else {
                    lStrStdValue = parameter.getStdValue();
                    txt_specification.setText(lStrStdValue);
                }

                // The variable is reused to hold the inspection method text.
                lStrStdValue = parameter.getInpMethod();
                txt_Insepection.setText(lStrStdValue);
                if (qCParamaterList != null) {
                    // The description is saved for submit, which repeats the GRADE test on it.
                    lStrGRADE = qCParamaterList.get(arg2).getQCPDesc();
                    // A null id gives 0, as before any selection.
                    if (qCParamaterList.get(arg2).getQCPDTId() != null) {
                        QCPDTId = qCParamaterList.get(arg2).getQCPDTId();
                    } else {
                        QCPDTId = 0;
                    }
                    // A GRADE parameter leaves only the first row, labelled GRADE and taking
                    // capitalised text. Any other parameter shows all five rows, with decimal
                    // number input on the first.
                    if (qCParamaterList.get(arg2).getQCPDesc().equalsIgnoreCase("GRADE")) {

                        lyt_ObservedDimension2.setVisibility(View.GONE);
                        lyt_ObservedDimension3.setVisibility(View.GONE);
                        lyt_ObservedDimension4.setVisibility(View.GONE);
                        lyt_ObservedDimension5.setVisibility(View.GONE);

                        txt_grade.setText("GRADE");
                        Edt_Observed_Dimension_1.setHint("Enter GRADE");
                        Edt_Observed_Dimension_1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);


                    } else {
                        Edt_Observed_Dimension_1.setHint("Enter Observed Dimension 1");
                        txt_grade.setText("Observed Dimension 1");
                        // This input type has no signed flag, so the first dimension field accepts
                        // no minus sign, in line with isInputValid refusing "-".
                        Edt_Observed_Dimension_1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        lyt_ObservedDimension2.setVisibility(View.VISIBLE);
                        lyt_ObservedDimension3.setVisibility(View.VISIBLE);
                        lyt_ObservedDimension4.setVisibility(View.VISIBLE);
                        lyt_ObservedDimension5.setVisibility(View.VISIBLE);

                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Log.i("Test", "onItemSelected  : " + arg0);

            }
        });



        // Stores the chosen status text and clears the marks on minimum, maximum and remark.
        spn_rework.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Log.i("Test", "onItemSelected i : " + arg2);
                lStrStatusValue = arg0.getItemAtPosition(arg2).toString();
                Edt_Minimum.setError(null);
                Edt_Maximum.setError(null);
                Edt_RRemark.setError(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Log.i("Test", "onItemSelected  : " + arg0);

            }
        });


        // The camera icon opens the choice of photo source.
        img_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });


        // Setting the "Start" flag makes the picked date land in the display date field.
        imgSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lStrVValStartDate = "Start";
                DatePicker();
            }
        });


    }

    // Returns false for empty text. Also returns false for text that holds any listed punctuation
    // character anywhere, because the pattern is wrapped in ".*" and matches() must cover the
    // whole string. Letters, digits, spaces and the decimal point pass. So "105" and "10.5" pass,
    // while "-3", "1,2" and "" fail. Because commas fail here, the five checked values joined
    // with commas on submit never gain extra separators. A null input throws NullPointerException.
    public boolean isInputValid(String input) {
        // Check if the input is empty
        if (input.isEmpty()) {
            return false;
        }

        // Define a regex pattern for special characters
        String regex = ".*" + "[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,<>\\/?]+" + ".*";

        // Check if the input matches the regex pattern
        return !input.matches(regex);
    }


    // Clears the error marks on the three pickers and the eight entry fields, the same set that
    // submit clears inline.
    private void clearErrorFields() {
        auto_partno.setError(null);
        auto_lotno.setError(null);
        autotext_grn_no.setError(null);
        Edt_Minimum.setError(null);
        Edt_Maximum.setError(null);
        Edt_RRemark.setError(null);
        Edt_Observed_Dimension_1.setError(null);
        Edt_Observed_Dimension_2.setError(null);
        Edt_Observed_Dimension_3.setError(null);
        Edt_Observed_Dimension_4.setError(null);
        Edt_Observed_Dimension_5.setError(null);
    }



    // Moving focus to the field makes its error message pop up, not just its icon.
    private void setErrorAndFocus(EditText editText, String errorMessage) {
        editText.setError(errorMessage);
        editText.requestFocus();
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    // Checks the dimensions, then fills the body with inspection id, QC code, status, remark,
    // observations and part number. It posts through InspectionReportInsert without the
    // confirmation dialog.
    private void validateAndSubmit(String remark, String maxObservation, String minObservation, String[] observedDimensions) {
        // Validate observed dimensions
        if (validateObservedDimensions(observedDimensions)) {
            String status = determineStatus();
            senbodyInspectionReportInsert.setInspectionId(InspectionId);
            senbodyInspectionReportInsert.setDeviceId(DeviceID);
            senbodyInspectionReportInsert.setStatus(status);
            senbodyInspectionReportInsert.setQCPCode(lstrQCPCode);
            senbodyInspectionReportInsert.setRemark(remark);
            senbodyInspectionReportInsert.setMaxObservation(maxObservation);
            senbodyInspectionReportInsert.setMinObservation(minObservation);
            senbodyInspectionReportInsert.setPartNo(lStrErpCode);

            InspectionReportInsert();
        }
    }

    // Parses each entry with Double.parseDouble and stops at the first negative value, marking
    // that dimension. For ["1.5", "-0.2"], dimension 2 gets the error. Zero passes, and text that
    // is not a number throws NumberFormatException.
    private boolean validateObservedDimensions(String[] dimensions) {
        for (int i = 0; i < dimensions.length; i++) {
            if (Double.parseDouble(dimensions[i]) < 0) {
                setErrorAndFocusForDimension(i + 1, "Observed Dimension " + (i + 1) + " Value must be greater than zero");
                return false;
            }
        }
        return true;
    }

    // Maps dimension numbers 1 to 5 to their fields. Any other number does nothing.
    private void setErrorAndFocusForDimension(int dimensionNumber, String errorMessage) {
        switch (dimensionNumber) {
            case 1:
                setErrorAndFocus(Edt_Observed_Dimension_1, errorMessage);
                break;
            case 2:
                setErrorAndFocus(Edt_Observed_Dimension_2, errorMessage);
                break;
            case 3:
                setErrorAndFocus(Edt_Observed_Dimension_3, errorMessage);
                break;
            case 4:
                setErrorAndFocus(Edt_Observed_Dimension_4, errorMessage);
                break;
            case 5:
                setErrorAndFocus(Edt_Observed_Dimension_5, errorMessage);
                break;
        }
    }

    // Gives the same one-letter code as the submit handler's inline mapping: "A", "W" or "".
    private String determineStatus() {
        if (lStrStatusValue.equalsIgnoreCase("Accepted")) {
            return "A";
        } else if (lStrStatusValue.equalsIgnoreCase("Rejected")) {
            return "W";
        }
        return ""; // Default status
    }

    // Empty text gives false. Otherwise the parsed value must be above zero, so "0" fails and
    // "0.5" passes. Text that is not a number throws NumberFormatException.
    private boolean isValidDimension(String dimension) {
        if (TextUtils.isEmpty(dimension)) {
            return false;
        }
        double value = Double.parseDouble(dimension);
        return value != 0 && value > 0;
    }



    // Loads the GRNs pending QC into the GRN picker behind a dialog that cannot be cancelled.
    public void GetGRNList() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.GRN No.list..");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).GetGRNListPendingforQC(new Callback<List<GetSupplierList>>() {
            // The cast to ArrayList succeeds only if the converter delivers an ArrayList. The GRN
            // item listener then reads this adapter by position.
            @Override
            public void success(List<GetSupplierList> getSupplierList, Response response) {
                StoreInspectionActivity.this.getSupplierList = getSupplierList;
                adapter = new GRNAdapter(StoreInspectionActivity.this, (ArrayList<GetSupplierList>) getSupplierList);
                autotext_grn_no.setAdapter(adapter);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                {

                    // Shows the server message when one can be parsed. On the invalid-session
                    // message it opens the login screen and closes this one.
                    ErrorResponse errorResponse = ErrorResponse.from(retrofitError);
                    if (errorResponse != null) {
                        dialog.dismiss();
                        if (errorResponse.getMessage() != null) {
                            String errorMesg = errorResponse.getMessage();

                            Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                            // The match is on the exact text, ignoring case. Any other message
                            // only shows the toast.
                            if (errorMesg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {

                                Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    // Runs whether or not an error body was parsed. Dismissing a dialog that is
                    // already dismissed does nothing.
                    dialog.dismiss();
                }

            }
        });
    }

    // The month index is zero-based, hence the +1: day 5 with monthOfYear 2 shows "5/3/" followed
    // by the year. Day and month are not padded, but SimpleDateFormat still reads such text,
    // because when parsing, the letter count of "dd" and "MM" does not fix the digit count.
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        txtDisplayDate.setText(date);

    }
    // Loads the bill numbers for the selected date and the picked supplier into the lot picker.
    public void GetBillNoList() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Supplier..list..");
        dialog.show();
        // The dd/MM/yyyy display text is rewritten as MM/dd/yyyy, so "07/03/..." becomes
        // "03/07/...". If parsing fails, the text is sent as it is.
        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat f1 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            lStrSelectedDate = dateFormat.format(f1.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        RestAdapter.getRestAdapter().create(ApiService.class).GetBillNoList(lStrSelectedDate,lStrSupplerCode, new Callback<List<GetBillNoList>>() {
            @Override
            public void success(List<GetBillNoList> getBillNOList, Response response) {
                StoreInspectionActivity.this.getBillNOList = getBillNOList;
                Billadapter = new BillNoListAdapter(StoreInspectionActivity.this, (ArrayList<GetBillNoList>) getBillNOList);
                auto_lotno.setAdapter(Billadapter);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                {
                    ErrorResponse errorResponse = ErrorResponse.from(retrofitError);
                    if (errorResponse != null) {
                        dialog.dismiss();
                        if (errorResponse.getMessage() != null) {
                            String errorMesg = errorResponse.getMessage();
                            Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                            if (errorMesg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    // Loads the ASN numbers for the selected date and supplier into the ASN picker, with the same
    // date rewrite as GetBillNoList.
    public void GetASNNoList() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Asno..List..");
        dialog.show();
        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat f1 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            lStrSelectedDate = dateFormat.format(f1.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        RestAdapter.getRestAdapter().create(ApiService.class).GetASNNoList(lStrSelectedDate,lStrSupplerCode, new Callback<List<GetASNNoList>>() {
            @Override
            public void success(List<GetASNNoList> getASNNOList, Response response) {
                StoreInspectionActivity.this.getASNNOList = getASNNOList;
                Asnoadapter = new ASNNoListAdapter(StoreInspectionActivity.this, (ArrayList<GetASNNoList>) getASNNOList);
                auto_asno.setAdapter(Asnoadapter);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                {
                    ErrorResponse errorResponse = ErrorResponse.from(retrofitError);
                    if (errorResponse != null) {
                        dialog.dismiss();
                        if (errorResponse.getMessage() != null) {
                            String errorMesg = errorResponse.getMessage();
                            Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                            if (errorMesg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    // Loads the parts for the supplier code, lot number and ASN number into the part picker.
    public void GetPartNoList() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading PartNo List..");
        dialog.show();
        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat f1 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            lStrSelectedDate = dateFormat.format(f1.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        RestAdapter.getRestAdapter().create(ApiService.class).GetPartNoList(lStrSupplerCode, lStrpstLotno, IntpintASNNo, new Callback<List<GetPartNoList>>() {
            @Override
            public void success(List<GetPartNoList> getPartNoList, Response response) {

                StoreInspectionActivity.this.getPartNoList = getPartNoList;
                partNoListAdapter = new PartNoListAdapter(StoreInspectionActivity.this, (ArrayList<GetPartNoList>) getPartNoList);
                auto_partno.setAdapter(partNoListAdapter);
                dialog.dismiss();
            }


            @Override
            public void failure(RetrofitError retrofitError) {
                {
                    ErrorResponse errorResponse = ErrorResponse.from(retrofitError);
                    if (errorResponse != null) {
                        dialog.dismiss();
                        if (errorResponse.getMessage() != null) {
                            String errorMesg = errorResponse.getMessage();
                            Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                            if (errorMesg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    // Fetches the report for the GRN, supplier, item code and lot, and rebuilds the parameter
    // spinner from it.
    public void GetInspectionReport() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Parameter..list..");
        dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).GetInspectionReportFromGRNLotno(lStrGrnNo,lStrSupplerCode, lstrpstrItemCode, lStrpstLotno, new Callback<GetInspectionReport>() {
            @Override
            public void success(GetInspectionReport getInspectionReports, Response response) {

                Log.d("GetInspectionReport", new Gson().toJson(getInspectionReports));
                // Clearing comes before any check, so the previous parameters are gone even when
                // the reply has none.
                qCParamaterList.clear();
                StoreInspectionActivity.this.getInspectionReports = getInspectionReports;
                if (getInspectionReports != null) {
                    // This id is what validateAndSubmit puts in the body.
                    InspectionId = getInspectionReports.getInspectionId();
                    // The spinner adapter is built over this same list, which the parameter
                    // listener indexes by position.
                    // A report without a parameter list leaves the cleared list.
                    if (getInspectionReports.getQCParamater() != null) {
                        StoreInspectionActivity.this.qCParamaterList = getInspectionReports.getQCParamater();
                    }
                    String Desc = getInspectionReports.getPartDesc();
                    // The report's part description replaces the one stored at the lot pick.
                    datHandler.addData("PartDesc", Desc);
                    SpnAdapter = new SpnParaMeterAdapter(StoreInspectionActivity.this, android.R.layout.simple_list_item_1, qCParamaterList);
                    SpnAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
                    spn_Parameter.setAdapter(SpnAdapter);

                }
                // No parameters for this lot: restart the screen
                if (qCParamaterList.size() == 0) {
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);

                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                {
                    ErrorResponse errorResponse = ErrorResponse.from(retrofitError);
                    if (errorResponse != null) {
                        dialog.dismiss();
                        if (errorResponse.getMessage() != null) {
                            String errorMesg = errorResponse.getMessage();
                            Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                            if (errorMesg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    dialog.dismiss();
                }
            }
        });

    }


    // Logs the body as JSON and posts it. On success the screen restarts blank through a new
    // instance, and the reply object is not read.
    public void InspectionReportInsert() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Sending Data To Server....");
        dialog.show();

        Log.d("senbodyInspectionReportInsert", new Gson().toJson(senbodyInspectionReportInsert));
        RestAdapter.getRestAdapter().create(ApiService.class).InspectionReportInsert_ForStore(senbodyInspectionReportInsert, new Callback<InspectionReportInsert>() {
            @Override
            public void success(InspectionReportInsert insertedReport, Response response) {
                dialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), StoreInspectionActivity.class);
                startActivity(intent);
                finish();

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                {
                    ErrorResponse errorResponse = ErrorResponse.from(retrofitError);
                    if (errorResponse != null) {
                        dialog.dismiss();
                        if (errorResponse.getMessage() != null) {
                            String errorMesg = errorResponse.getMessage();
                            Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                            if (errorMesg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    // Loads the GRN's lots, with their part details, into the lot picker. The lot listener reads
    // them through partNoAdapter.
    public void GetLotNo() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Supplier..list..");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).GetGRNDetails_ForStore(lStrGrnNo, new Callback<List<GetGRNDetails>>() {
            @Override
            public void success(List<GetGRNDetails> lotnoList, Response response) {
                StoreInspectionActivity.this.lotnoList = lotnoList;
                partNoAdapter = new PartNoAdapter(StoreInspectionActivity.this, (ArrayList<GetGRNDetails>) StoreInspectionActivity.this.lotnoList);
                auto_lotno.setAdapter(partNoAdapter);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                {
                    ErrorResponse errorResponse = ErrorResponse.from(retrofitError);
                    if (errorResponse != null) {
                        dialog.dismiss();
                        if (errorResponse.getMessage() != null) {
                            String errorMesg = errorResponse.getMessage();
                            Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                            if (errorMesg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                Toast.makeText(getApplicationContext(), errorMesg, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    dialog.dismiss();
                }
            }
        });
    }


    // Asks for confirmation. YES posts the shared body as it stands, while NO only closes the
    // dialog and keeps the body's values.
    public void SubmitAlert() {
        String Msg = getResources().getString(R.string.app_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Msg);
        builder.setMessage("Are you sure you want to submit the application?");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int witch) {
                InspectionReportInsert();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int witch) {
                dialog.cancel();
            }
        });
        builder.show();
    }



    // Offers camera or gallery. If Utility.checkPermission returns false, the choice is recorded
    // in userChoosenTask but no intent is started.
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(StoreInspectionActivity.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Choose from Gallery")) {
                    userChoosenTask = "Choose from Gallery";
                    if (result)
                        galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    // Opens a chooser for any app that returns image content. The result arrives with request code
    // SELECT_FILE.
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    // No output URI is given, so the camera app returns only a small thumbnail bitmap in the
    // "data" extra, which onCaptureImageResult reads.
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    // Cancelled or failed results are ignored, and the request code picks the handler.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    // Saves the thumbnail as a quality 90 JPEG in the external storage root, named by the current
    // millisecond time, then makes the 250 by 250 copy that is sent and previewed. A failed write
    // is printed and does not stop the encoding.
    private void onCaptureImageResult(Intent data) {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        ImageBitmap = bytes.toByteArray();
        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The copy is forced to 250 by 250 without keeping the aspect ratio, so a 160 by 120
        // thumbnail is stretched more vertically than horizontally. Its quality 60 JPEG, Base64
        // with default flags, becomes the image sent.
        Bitmap bitmap = Bitmap.createScaledBitmap(thumbnail, 250, 250, false);
        bos = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            bitmapdata = bos.toByteArray();
            Log.w("Image Conversion", String.valueOf(bitmapdata.length));
            lStrCaptureImageSend = Base64.encodeToString(bitmapdata, Base64.DEFAULT);

        }
        imgLogo.setImageBitmap(bitmap);
    }

    // Reads the picked image, scales it to 250 by 250 and stores its Base64 JPEG for the report.
    // If the image cannot be read, the preview is cleared but the previous Base64 text stays.
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap bitmapgellery = bm != null ? Bitmap.createScaledBitmap(bm, 250, 250, false) : null;
        bos = new ByteArrayOutputStream();
        if (bitmapgellery != null) {
            bitmapgellery.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            bitmapdata = bos.toByteArray();
            Log.w("Image Conversion", String.valueOf(bitmapdata.length));
            lStrCaptureImageSend = Base64.encodeToString(bitmapdata, Base64.DEFAULT);
        }
        ImageBitmap = bytes.toByteArray();
        imgLogo.setImageBitmap(bitmapgellery);
    }

    // A denied write permission only shows a toast. The rest of the screen carries on unchanged.
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this,
                        "Cannot write images to external storage",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Returns a folder under the public Pictures directory. mkdirs also returns false when the
    // folder already exists, so the log line appears in that case too.
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    // Draws the bitmap over a white background before the file write, because JPEG has no alpha
    // channel, so transparent parts come out white. From the original bitmap it also stores a 250
    // by 250, quality 60 Base64 copy as the signature image, and it records the file path.
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);

        bos = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 250, 250, false);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            Singbitmapdata = bos.toByteArray();
            Log.w("Image Conversion", String.valueOf(Singbitmapdata.length));
            image_str = Base64.encodeToString(Singbitmapdata, Base64.DEFAULT);
            ImagePath = photo.getAbsolutePath();
            lStrSignSendImage = image_str;
        }

        // The full-size copy with the white background is written at quality 80. A failed open or
        // write is thrown to the caller.
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    // Asks the media scanner to index the file so gallery apps can see it.
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    // Static, so any activity can call it. It prompts only when write permission is not yet
    // granted, and the answer comes back through that activity's onRequestPermissionsResult with
    // REQUEST_EXTERNAL_STORAGE.
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    // On KitKat and later, deletes the media store rows whose stored path equals the given file's
    // path. Any exception is printed.
    public void refreshGallery(String file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{new File(file).getPath()});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // Opens the platform date dialog on today's date. The "Start" flag sends the result to the
    // display date, otherwise the "End" flag sends it to the display time field, and with neither
    // flag the pick is dropped.
    public void DatePicker(){
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);



        android.app.DatePickerDialog datePickerDialog = new android.app.DatePickerDialog(this, new android.app.DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                if(lStrVValStartDate.equalsIgnoreCase("Start")){
                    txtDisplayDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                }else
                if(lStrVVEndDate.equalsIgnoreCase("End")){
                    txtDisplayTime.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                }


            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    // Rewrites the trimmed display date as MM/dd/yyyy into pDtToDate, so "07/03/..." becomes
    // "03/07/...". Text that does not parse stays as it is and is sent unchanged.
    public void DateTimeFunction(){
        pDtToDate = txtDisplayDate.getText().toString().trim();
        SimpleDateFormat f1 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            pDtToDate = dateFormat.format(f1.parse(pDtToDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
