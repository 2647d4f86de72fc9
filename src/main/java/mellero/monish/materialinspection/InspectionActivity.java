/*
 * Runs an inward-parts inspection screen. The user picks a GRN from a server list, then a lot; the
 * lot fills the part number, ERP code and description and loads the inspection parameters for that
 * GRN, supplier, item and lot. Choosing a parameter shows its specification and switches the
 * observation entry between one text GRADE field and five positive numeric readings, while the
 * status spinner chooses Accepted or Rejected. Submit validates the form, fills one shared
 * InspectionReportInsert, asks for confirmation and posts it, then reloads the parameter list,
 * restarting the screen when none remain. A photo from camera or gallery is read as bytes and sent
 * as Base64 text, and every server call shows a blocking progress dialog and returns to the login
 * screen on a session-expired message.
 */
package mellero.monish.materialinspection;

import Adapters.GRNAdapter;
import Adapters.LotNoAdapter;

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
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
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
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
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

import com.bumptech.glide.Glide;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;
import com.mungiengineerspvt.connection.ConnectionDetector;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

import util.RestAdapter;

/**
 * Implements the material date picker's listener so onDateSet can write a chosen date into
 * txtDisplayDate; the date icon itself opens the platform DatePickerDialog built in DatePicker(),
 * whose own listener does the same job.
 */
public class InspectionActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    private LinearLayout lytMahcineMain;
    private ScrollView svMainCreateBatch;
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout linearLayout;
    LinearLayout mContent;
    private TextView txtSelectDate;
    private TextView txtDisplayDate;
    private ImageView imgSelectDate;
    private TextView txtSelectTime;
    private TextView txtDisplayTime;
    private ImageView imgSelectTime;
    private TextView txtLblFromschedule;
    private AutoCompleteTextView autotext_grn_no;
    private TextView txtLblLine;
    private AutoCompleteTextView auto_lotno;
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
    private Button btnSubmit;
    private ImageView btnSelectTime;
    private TextView txt_Camera;
    private SignaturePad mSignaturePad;
    /**
     * The two status choices shown by spn_rework; the chosen text is stored in lStrStatusValue and
     * compared, ignoring case, against these same words on submit, so renaming an entry changes
     * the status that is sent.
     */
    String[] Category = {"Accepted", "Rejected"};

    /**
     * Shared by every loader: each request stores a fresh ProgressDialog here, and its callbacks
     * dismiss whatever this field holds when they run.
     */
    private ProgressDialog dialog;
    private ConnectionDetector connectionDetector;
    private TextView txt_lbl_asno;
    private AutoCompleteTextView auto_asno;
    private TextView txt_Select_Time;
    private DataHandler datHandler;
    private List<GetBillNoList> getBillNOList;
    /**
     * Detail id of the selected parameter, sent on submit; stays 0 until a parameter with a
     * non-null id is chosen.
     */
    private Integer QCPDTId = 0;
    private List<GetPartNoList> getPartNoList;
    private List<GetASNNoList> getASNNOList;
    /**
     * Parameters of the current report; replaced by the server list on each load and indexed by
     * the parameter spinner's position in its listener.
     */
    private List<QCParamater> qCParamaterList;
    private List<SuppObservation> suppObservationList;
    private List<GetSupplierList> getSupplierList;
    private List<GetGRNDetails> lotnoList;
    /**
     * BillNo, LotQty, SuppInspDate and SupplierCode are copied from the last inspection report
     * each time a parameter is selected and are null until then; submit sends them as they are.
     */
    private String BillNo;
    private Float LotQty;
    private String SuppInspDate;
    private String SupplierCode;
    private String LotNo;
    private String GRNNo;
    /**
     * Taken from each loaded inspection report and sent back with every submit; 0 before any
     * report arrives.
     */
    int InspectionId = 0;
    TextView text1, text2, text3, text4, text5;
    SpnParaMeterAdapter SpnAdapter;
    String lStrSelectedDate = "";
    TextView txt_lbl_Insepection, txt_Insepection;
    private TextView txt_grade;
    LinearLayout lyt_ObservedDimension1, lyt_ObservedDimension2, lyt_ObservedDimension3, lyt_ObservedDimension4, lyt_ObservedDimension5;
    Spinner spn_Parameter, spn_rework;
    TextView txt_lbl_specification, txt_specification, txt_lbl_Status;
    EditText Edt_Minimum, Edt_Observed_Dimension_1, Edt_Observed_Dimension_2,
            Edt_Observed_Dimension_3, Edt_Observed_Dimension_4, Edt_Observed_Dimension_5, Edt_Maximum, Edt_RRemark, Edt_Tc_No;
    TextView text_dime1, text_dime2, text_dime3, text_dime4, text_dime5;
    TextView txt_lbl_Parameter, txt_lbl_Observerd, txt_lbl_Maximum, txt_lbl_Minimum,
            txt_lbl_RRemark;

    Typeface Font, FontBold;
    /**
     * Text of the selected status spinner item; while it is empty or matches neither Accepted nor
     * Rejected, the status sent is an empty string.
     */
    String lStrStatusValue = "";
    /**
     * One request body reused for every submit; the four submit paths in the Submit handler each
     * set the same fields on it before SubmitAlert, so a new submit replaces the values of the
     * last one.
     */
    InspectionReportInsert senbodyInspectionReportInsert;
    /**
     * Last report returned by GetInspectionReport; the parameter listener reads supplier, bill,
     * date and quantity from it. It starts as an empty object, so reads made before the first load
     * do not hit a null reference.
     */
    GetInspectionReport getInspectionReports;
    float scalePercentage = 0.5F;
    String lStrRawMaterialDesc = "";
    /**
     * Code of the selected parameter, sent as QCPCode; empty until a parameter is selected.
     */
    String lstrQCPCode = "";
    /**
     * Description of the selected parameter; when it equals GRADE, ignoring case, submit takes one
     * text observation instead of five numbers.
     */
    String lStrGRADE = "";
    GRNAdapter adapter = null;
    BillNoListAdapter Billadapter = null;
    ASNNoListAdapter Asnoadapter = null;
    PartNoListAdapter partNoListAdapter = null;
    /**
     * Supplier code of the chosen GRN entry; sent with the bill, ASN, part-number and report
     * lookups.
     */
    String lStrSupplerCode = "";
    /**
     * Lot number of the chosen lot; sent to the part and report lookups and as LotNo on submit.
     * Empty until a lot is picked.
     */
    String lStrpstLotno = "";
    /**
     * ERP code of the chosen part, used as the item key for GetInspectionReport.
     */
    String lstrpstrItemCode = "";
    /**
     * Taken from the chosen GRN entry's getInvNo; it is the key for GetLotNo and
     * GetInspectionReport and is sent as GRNNo.
     */
    String lStrGrnNo = "";
    /**
     * ASN number parsed from the chosen ASN entry for GetPartNoList; it keeps its previous value,
     * 0 at first, when the text is not an integer.
     */
    int IntpintASNNo = 0;
    LotNoAdapter lotNoAdapter;

    /**
     * ANDROID_ID read in onCreate and sent as DeviceId with every submit.
     */
    String DeviceID;
    /**
     * Read from txt_erpcode when Submit is tapped and sent as PartNo.
     */
    String lStrErpCode = "";
    ImageView img_camera;
    ImageView userpic, imgLogo;
    public byte[] bitmapdata;
    public byte[] Singbitmapdata;
    public ByteArrayOutputStream bos;
    /**
     * Request codes passed to startActivityForResult; onActivityResult acts only on CAMERA_REQUEST
     * and IMAGEPICK_GALLERY_REQUEST, so those two must stay different from each other.
     */
    private static final int CAMERA_REQUEST = 100;
    private static final int STORAGE_REQUEST = 200;
    private static final int IMAGEPICK_GALLERY_REQUEST = 300;
    private static final int IMAGE_PICKCAMERA_REQUEST = 400;
    public byte[] ImageBitmap;
    String[] cameraPermission;
    String[] storagePermission;
    File file;

    /**
     * Links a camera or gallery request to its result: pickFromCamera stores the output URI here
     * before launching, and onActivityResult reads it back for camera results because the camera
     * writes to that URI and its result need not carry it.
     */
    private Uri imageUri;
    String currentTime = "";
    String image_str = "";
    String lStrSPechRec = "";
    String lStrtxt_acutal_weight = "";
    String ImagePath = "";
    String lStrSignSendImage = "";
    /**
     * Base64 text of the last picked photo, sent as Image; it is reset to empty whenever a new GRN
     * or lot is chosen, so a photo is only sent for the lot it was taken with.
     */
    String lStrCaptureImageSend = "";
    String DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/DigitSign/";
    String pic_name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    String StoredPath = DIRECTORY + pic_name + ".png";
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int CROP_REQUEST_CODE = 2;
    private int CAMERA_PERMISSION_REQUEST_CODE = 88;
    /////////datepicker time picker//////////
    private int mYear;
    private int mMonth;
    String lStrVValStartDate = "";
    String lStrVVEndDate = "";
    private int mDay;
    /**
     * Report date in MM/dd/yyyy, rebuilt by DateTimeFunction on each Submit tap from the text of
     * txtDisplayDate.
     */
    String pDtToDate = "";
    String pDtFromDate = "";
    private int mHour;
    private int mMinute;
    private static final int GalleryPick = 1;
    private int msec;
    private String userChoosenTask;

    /**
     * Looks up the form views in the inflated layout, so it must run after setContentView; before
     * that findViewById returns null, and the typeface calls in onCreate would then throw.
     */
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
        txtSelectTime = (TextView) findViewById(R.id.txt_SelectTime);
        btnSelectTime = (ImageView) findViewById(R.id.btn_SelectTime);
        txtLblFromschedule = (TextView) findViewById(R.id.txt_lbl_fromschedule);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fonts are read from the app's assets; createFromAsset throws when the named file is
        // not there, so these names must match files shipped in assets.
        Font = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        setContentView(R.layout.activity_inspection);
        setHeader("Inward Parts Inspection Report", true, true);
        assignViews();
        imgLogo = (ImageView) findViewById(R.id.user_photo);
        img_camera = (ImageView) findViewById(R.id.img_camera);
        txt_Camera = (TextView) findViewById(R.id.txt_Camera);
        DeviceID = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Camera capture asks for both camera and storage-write grants, matching
        // checkCameraPermission, which tests both before pickFromCamera runs.
        cameraPermission = new String[]{android.Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermission = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

        ////////////////////time//////////////////////
        Date date = new Date();
        // "HH" gives hours 0 to 23, so the midnight hour prints as 00.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        currentTime = dateFormat.format(date);
        ///////////////////////////////////////////////
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        senbodyInspectionReportInsert = new InspectionReportInsert();
        getInspectionReports = new GetInspectionReport();


        // Created empty so the parameter listener and the clear() in GetInspectionReport never
        // meet a null list.
        qCParamaterList = new ArrayList<>();
        suppObservationList = new ArrayList<>();
        lotnoList = new ArrayList<>();
        spn_rework = (Spinner) findViewById(R.id.spn_rework);
        spn_Parameter = (Spinner) findViewById(R.id.spn_Parameter);
        txt_lbl_specification = (TextView) findViewById(R.id.txt_lbl_specification);
        txt_specification = (TextView) findViewById(R.id.txt_specification);
        txt_lbl_Insepection = (TextView) findViewById(R.id.txt_lbl_Insepection);
        txt_Insepection = (TextView) findViewById(R.id.txt_Insepection);
        lyt_ObservedDimension2 = (LinearLayout) findViewById(R.id.lyt_ObservedDimension2);
        lyt_ObservedDimension3 = (LinearLayout) findViewById(R.id.lyt_ObservedDimension3);
        lyt_ObservedDimension4 = (LinearLayout) findViewById(R.id.lyt_ObservedDimension4);
        lyt_ObservedDimension5 = (LinearLayout) findViewById(R.id.lyt_ObservedDimension5);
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
        txt_lbl_Status = (TextView) findViewById(R.id.txt_lbl_Status);
        Edt_Minimum = (EditText) findViewById(R.id.Edt_Minimum);
        Edt_Maximum = (EditText) findViewById(R.id.Edt_Maximum);
        Edt_RRemark = (EditText) findViewById(R.id.Edt_RRemark);
        Edt_Observed_Dimension_1 = (EditText) findViewById(R.id.Edt_Observed_Dimension_1);
        Edt_Observed_Dimension_2 = (EditText) findViewById(R.id.Edt_Observed_Dimension_2);
        Edt_Observed_Dimension_3 = (EditText) findViewById(R.id.Edt_Observed_Dimension_3);
        Edt_Observed_Dimension_4 = (EditText) findViewById(R.id.Edt_Observed_Dimension_4);
        Edt_Observed_Dimension_5 = (EditText) findViewById(R.id.Edt_Observed_Dimension_5);
        Edt_Tc_No = (EditText) findViewById(R.id.Edt_Tc_No);
        txt_lbl_Parameter = (TextView) findViewById(R.id.txt_lbl_Parameter);
        txt_lbl_Observerd = (TextView) findViewById(R.id.txt_lbl_Observerd);
        txt_lbl_Maximum = (TextView) findViewById(R.id.txt_lbl_Maximum);
        txt_lbl_RRemark = (TextView) findViewById(R.id.txt_lbl_RRemark);
        txt_lbl_Minimum = (TextView) findViewById(R.id.txt_lbl_Minimum);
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

        // The date text starts as today in dd/MM/yyyy; DateTimeFunction and the list loaders parse
        // it back with that same pattern, so anything that writes txtDisplayDate must keep the day
        // first.
        Date currentDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = formatter.format(currentDate);
        txtDisplayDate.setText(strDate);
        /////////////////////////////////////
        Calendar c = Calendar.getInstance();
        // Hours and minutes are joined without padding, so five past nine shows as 9:5; this text
        // is for display only, and the submitted time comes from currentTime.
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        String strTime = hours + ":" + minutes;
        txtDisplayTime.setText(strTime);

        // Threshold 1 makes suggestions appear after one typed character; the touch listeners
        // below also open the whole list on a tap with nothing typed.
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


        // Opens the GRN list on any touch; returning false lets the field still take focus and
        // place the cursor as usual.
        autotext_grn_no.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autotext_grn_no.showDropDown();
                return false;
            }
        });
        // Choosing a GRN clears every field that belonged to the earlier lot or part, resets the
        // photo, and loads the lots of the new GRN. The toString value read first is replaced by
        // the entry's own supplier code.
        autotext_grn_no.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {

                try {
                    lStrSupplerCode = adapterView.getItemAtPosition(i).toString();
                    auto_lotno.setText("");
                    auto_partno.setText("");
                    txt_part_desc.setText("");
                    txt_erpcode.setText("");
                    txt_specification.setText("");
                    txt_Insepection.setText("");
                    Edt_RRemark.setText("");
                    Edt_Tc_No.setText("");
                    Edt_Observed_Dimension_1.setText("");
                    Edt_Observed_Dimension_2.setText("");
                    Edt_Observed_Dimension_3.setText("");
                    Edt_Observed_Dimension_4.setText("");
                    Edt_Observed_Dimension_5.setText("");
                    imgLogo.setImageResource(R.drawable.ic_baseline_image_500);
                    lStrCaptureImageSend = "";

                    // The entry comes from the GRNAdapter built in GetGRNList; its invoice number
                    // becomes the GRN key for GetLotNo and GetInspectionReport.
                    GetSupplierList item = adapter.getItem(i);
                    lStrSupplerCode = item.getSupplierCode();
                    lStrGrnNo = item.getInvNo();

                    // An entry with an empty number stops here with a prompt instead of querying
                    // lots; any exception in this handler is caught below and printed, leaving the
                    // cleared form in place.
                    if (lStrGrnNo.equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), "Please Select GRN No.", Toast.LENGTH_SHORT).show();
                    } else if (connectionDetector.isConnectingToInternet()) {
                        GetLotNo();

                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        auto_asno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto_asno.showDropDown();
                return false;
            }
        });


        auto_lotno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto_lotno.showDropDown();
                return false;
            }
        });
        // Choosing a lot clears the part, parameter and observation fields and the photo, then
        // fills the part number, ERP code and description straight from the GRN detail row and
        // loads that lot's inspection report. A lot with an empty number only clears.
        auto_lotno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                lStrpstLotno = adapterView.getItemAtPosition(i).toString();
                // lotNoAdapter is built in GetLotNo's success callback; position i indexes its
                // current list.
                GetGRNDetails item = lotNoAdapter.getItem(i);
                lStrpstLotno = item.getLotNo();
                imgLogo.setImageResource(R.drawable.ic_baseline_image_500);
                lStrCaptureImageSend = "";
                auto_partno.setText("");
                txt_part_desc.setText("");
                txt_erpcode.setText("");
                txt_specification.setText("");
                txt_Insepection.setText("");
                Edt_RRemark.setText("");
                Edt_Tc_No.setText("");
                Edt_Observed_Dimension_1.setText("");
                Edt_Observed_Dimension_2.setText("");
                Edt_Observed_Dimension_3.setText("");
                Edt_Observed_Dimension_4.setText("");
                Edt_Observed_Dimension_5.setText("");

                if (!lStrpstLotno.equalsIgnoreCase("")) {
                    String lStrPartNo = item.getPartNo();
                    String lStrERPCode = item.getERPCode();
                    String lStrpartDesc = item.getPartDesc();
                    datHandler.addData("PartDesc", lStrpartDesc);
                    // The ERP code becomes the item key used by GetInspectionReport, so it has to
                    // be set before that call.
                    lstrpstrItemCode = lStrERPCode;
                    txt_erpcode.setText(lStrERPCode);
                    txt_part_desc.setText(lStrpartDesc);
                    auto_partno.setText(lStrPartNo);
                    GetInspectionReport();
                }
            }
        });
        // Concatenating with "" turns the ASN number into text, so a null value becomes "null",
        // fails to parse and leaves IntpintASNNo unchanged; GetPartNoList still runs with that
        // earlier value.
        auto_asno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {

                String strItem = "" + Asnoadapter.getItem(i).getASNNo();
                if (!strItem.equalsIgnoreCase("")) {
                    try {
                        IntpintASNNo = Integer.parseInt(strItem);
                    } catch (NumberFormatException ex) {
                        System.out.println("Could not parse " + ex);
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
        // Picking a part from GetPartNoList's results sets the ERP code and description and
        // reloads the report for that item; lStrpstLotno and lStrGrnNo stay as the last lot and
        // GRN chosen.
        auto_partno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {

                try {
                    GetPartNoList item = partNoListAdapter.getItem(i);
                    String lStrERPCode = item.getERPCode();
                    String lStrItemDesc = item.getItemDesc();
                    datHandler.addData("PartDesc", lStrItemDesc);
                    lstrpstrItemCode = lStrERPCode;
                    txt_erpcode.setText(lStrERPCode);
                    txt_part_desc.setText(lStrItemDesc);
                    GetInspectionReport();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Submit.........Button...............
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes pDtToDate from the displayed date before anything else, so every
                // submit path sends the date on screen at tap time.
                DateTimeFunction();
                // Old error marks are removed first, so after this tap only the first failing
                // check below shows one.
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


                String strLotNo = auto_lotno.getText().toString();
                String strGrnNo = autotext_grn_no.getText().toString();
                String strAsNO = auto_asno.getText().toString();
                String strMaximum = Edt_Maximum.getText().toString();
                String strRRemark = Edt_RRemark.getText().toString();
                String strTcNo = Edt_Tc_No.getText().toString();
                String strObservedDimension1 = Edt_Observed_Dimension_1.getText().toString();
                String strObservedDimension2 = Edt_Observed_Dimension_2.getText().toString();
                String strObservedDimension3 = Edt_Observed_Dimension_3.getText().toString();
                String strObservedDimension4 = Edt_Observed_Dimension_4.getText().toString();
                String strObservedDimension5 = Edt_Observed_Dimension_5.getText().toString();
                lStrErpCode = txt_erpcode.getText().toString();

                // Checks run in order and stop at the first failure: GRN, then lot or ASN (either
                // one is enough), then the T.C. number, then connectivity, then the observations
                // and remark.
                if (strGrnNo.equalsIgnoreCase("")) {
                    autotext_grn_no.setError("Select GRN No.");
                } else if (strLotNo.equalsIgnoreCase("") && strAsNO.equalsIgnoreCase("")) {
                    auto_lotno.setError("Select Lot No.");
                } else if (strTcNo.equalsIgnoreCase("") || strTcNo.equalsIgnoreCase(".") || strTcNo.equalsIgnoreCase(",") || strTcNo.equalsIgnoreCase("0")) {
                    Edt_Tc_No.setError("Enter REF.T.C.NO");
                } else if (connectionDetector.isConnectingToInternet()) {
                    Edt_Tc_No.setError(null);
                    // Accepted maps to "A" and Rejected to "W", ignoring case; any other value,
                    // including the empty one before a selection, leaves status empty.
                    String status = "";
                    if (lStrStatusValue.equalsIgnoreCase("Accepted")) {
                        status = "A";
                    }
                    if (lStrStatusValue.equalsIgnoreCase("Rejected")) {
                        status = "W";
                    }
                    // GRADE parameters skip the numeric checks: the single text field only has to
                    // be non-empty, so a grade such as B passes.
                    if (lStrGRADE.equalsIgnoreCase("GRADE")) {
                        if (strObservedDimension1.equalsIgnoreCase("")) {
                            Edt_Observed_Dimension_1.setError("Enter GRADE");
                        } else {
                            // the grade is repeated for all five observations
                            String strObservations = strObservedDimension1 + "," + strObservedDimension1 + "," +
                                    strObservedDimension1 + "," + strObservedDimension1 + "," + strObservedDimension1;
                            // A rejection needs a remark; an acceptance may be sent with an empty
                            // one.
                            if (lStrStatusValue.equalsIgnoreCase("Rejected")) {
                                if (strRRemark.equalsIgnoreCase("")) {
                                    Edt_RRemark.setError("Enter Remark");
                                } else {
                                    // SupplierCode, SuppInspDate, BillNo and LotQty come from the
                                    // report copied in the parameter listener; MinObservation
                                    // carries the joined observations and MaxObservation the
                                    // Edt_Maximum text.
                                    senbodyInspectionReportInsert.setSupplierCode(SupplierCode);
                                    senbodyInspectionReportInsert.setSuppInspDate(SuppInspDate);
                                    senbodyInspectionReportInsert.setBillNo(BillNo);
                                    senbodyInspectionReportInsert.setLotQty(LotQty);
                                    senbodyInspectionReportInsert.setGRNNo(lStrGrnNo);
                                    senbodyInspectionReportInsert.setLotNo(lStrpstLotno);
                                    senbodyInspectionReportInsert.setInspectionId(InspectionId);
                                    senbodyInspectionReportInsert.setDeviceId(DeviceID);
                                    senbodyInspectionReportInsert.setStatus(status);
                                    senbodyInspectionReportInsert.setQCPCode(lstrQCPCode);
                                    senbodyInspectionReportInsert.setRemark(strRRemark);
                                    senbodyInspectionReportInsert.setMaxObservation(strMaximum);
                                    senbodyInspectionReportInsert.setMinObservation(strObservations);
                                    senbodyInspectionReportInsert.setQCPDTId(QCPDTId);
                                    senbodyInspectionReportInsert.setPartNo(lStrErpCode);
                                    senbodyInspectionReportInsert.setImage(lStrCaptureImageSend);
                                    senbodyInspectionReportInsert.setSignature("");
                                    // pDtToDate is refreshed by DateTimeFunction at the start of
                                    // this click. currentTime is the "HH:mm:ss" time captured in
                                    // onCreate, not the time of the tap.
                                    senbodyInspectionReportInsert.setDate(pDtToDate + " " + currentTime);
                                    // Field2 carries the T.C. number that passed the check above.
                                    senbodyInspectionReportInsert.setField2(strTcNo);

                                    // Nothing is sent until the user confirms in SubmitAlert; the
                                    // body filled above is what InspectionReportInsert then posts.
                                    SubmitAlert();
                                }
                            } else {
                                senbodyInspectionReportInsert.setSupplierCode(SupplierCode);
                                senbodyInspectionReportInsert.setSuppInspDate(SuppInspDate);
                                senbodyInspectionReportInsert.setBillNo(BillNo);
                                senbodyInspectionReportInsert.setLotQty(LotQty);
                                senbodyInspectionReportInsert.setGRNNo(lStrGrnNo);
                                senbodyInspectionReportInsert.setLotNo(lStrpstLotno);
                                senbodyInspectionReportInsert.setInspectionId(InspectionId);
                                senbodyInspectionReportInsert.setDeviceId(DeviceID);
                                senbodyInspectionReportInsert.setStatus(status);
                                senbodyInspectionReportInsert.setQCPCode(lstrQCPCode);
                                senbodyInspectionReportInsert.setRemark(strRRemark);
                                senbodyInspectionReportInsert.setMaxObservation(strMaximum);
                                senbodyInspectionReportInsert.setMinObservation(strObservations);
                                senbodyInspectionReportInsert.setPartNo(lStrErpCode);
                                senbodyInspectionReportInsert.setQCPDTId(QCPDTId);
                                senbodyInspectionReportInsert.setImage(lStrCaptureImageSend);
                                senbodyInspectionReportInsert.setSignature("");
                                senbodyInspectionReportInsert.setDate(pDtToDate + " " + currentTime);
                                senbodyInspectionReportInsert.setField2(strTcNo);
                                SubmitAlert();
                            }
                        }

                    } else if (!isValidDimension(strObservedDimension1)) {
                        // Numeric parameters need all five readings to parse as numbers greater
                        // than zero; the first bad field, checked from 1 to 5, gets the error and
                        // the rest are not checked.
                        Edt_Observed_Dimension_1.setError("Observed Dimension 1");
                    } else if (!isValidDimension(strObservedDimension2)) {
                        Edt_Observed_Dimension_2.setError("Observed Dimension 2");
                    } else if (!isValidDimension(strObservedDimension3)) {
                        Edt_Observed_Dimension_3.setError("Observed Dimension 3");
                    } else if (!isValidDimension(strObservedDimension4)) {
                        Edt_Observed_Dimension_4.setError("Observed Dimension 4");
                    } else if (!isValidDimension(strObservedDimension5)) {
                        Edt_Observed_Dimension_5.setError("Observed Dimension 5");
                    } else {
                        // Readings are joined exactly as typed, with no reformatting: 10.2, 10.1,
                        // 10.30, 10.2 and 10 are sent as "10.2,10.1,10.30,10.2,10".
                        String strObservations = strObservedDimension1 + "," + strObservedDimension2 + "," +
                                strObservedDimension3 + "," + strObservedDimension4 + "," + strObservedDimension5;
                        if (lStrStatusValue.equalsIgnoreCase("Rejected")) {
                            if (strRRemark.equalsIgnoreCase("")) {
                                Edt_RRemark.setError("Enter Remark");
                            } else {
                                senbodyInspectionReportInsert.setSupplierCode(SupplierCode);
                                senbodyInspectionReportInsert.setSuppInspDate(SuppInspDate);
                                senbodyInspectionReportInsert.setBillNo(BillNo);
                                senbodyInspectionReportInsert.setLotQty(LotQty);
                                senbodyInspectionReportInsert.setGRNNo(lStrGrnNo);
                                senbodyInspectionReportInsert.setLotNo(lStrpstLotno);
                                senbodyInspectionReportInsert.setInspectionId(InspectionId);
                                senbodyInspectionReportInsert.setDeviceId(DeviceID);
                                senbodyInspectionReportInsert.setStatus(status);
                                senbodyInspectionReportInsert.setQCPCode(lstrQCPCode);
                                senbodyInspectionReportInsert.setRemark(strRRemark);
                                senbodyInspectionReportInsert.setMaxObservation(strMaximum);
                                senbodyInspectionReportInsert.setMinObservation(strObservations);
                                senbodyInspectionReportInsert.setPartNo(lStrErpCode);
                                senbodyInspectionReportInsert.setQCPDTId(QCPDTId);
                                senbodyInspectionReportInsert.setImage(lStrCaptureImageSend);
                                senbodyInspectionReportInsert.setSignature("");
                                senbodyInspectionReportInsert.setDate(pDtToDate + " " + currentTime);
                                senbodyInspectionReportInsert.setField2(strTcNo);

                                SubmitAlert();
                            }
                        } else {
                            senbodyInspectionReportInsert.setSupplierCode(SupplierCode);
                            senbodyInspectionReportInsert.setSuppInspDate(SuppInspDate);
                            senbodyInspectionReportInsert.setBillNo(BillNo);
                            senbodyInspectionReportInsert.setLotQty(LotQty);
                            senbodyInspectionReportInsert.setGRNNo(lStrGrnNo);
                            senbodyInspectionReportInsert.setLotNo(lStrpstLotno);
                            senbodyInspectionReportInsert.setInspectionId(InspectionId);
                            senbodyInspectionReportInsert.setDeviceId(DeviceID);
                            senbodyInspectionReportInsert.setStatus(status);
                            senbodyInspectionReportInsert.setQCPCode(lstrQCPCode);
                            senbodyInspectionReportInsert.setRemark(strRRemark);
                            senbodyInspectionReportInsert.setMaxObservation(strMaximum);
                            senbodyInspectionReportInsert.setMinObservation(strObservations);
                            senbodyInspectionReportInsert.setPartNo(lStrErpCode);
                            senbodyInspectionReportInsert.setQCPDTId(QCPDTId);
                            senbodyInspectionReportInsert.setImage(lStrCaptureImageSend);
                            senbodyInspectionReportInsert.setSignature("");
                            senbodyInspectionReportInsert.setDate(pDtToDate + " " + currentTime);
                            senbodyInspectionReportInsert.setField2(strTcNo);

                            SubmitAlert();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // GetGRNList is called only here, so when there is no connection at start the GRN field
        // has no list to offer on this screen instance.
        if (connectionDetector.isConnectingToInternet()) {
            GetGRNList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }


        // The spinner shows the two Category entries; the text of the selected item is what the
        // status listener stores.
        ArrayAdapter<String> mSyncModeArrayAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item,
                        Category);
        mSyncModeArrayAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
        spn_rework.setAdapter(mSyncModeArrayAdapter);


        // Selecting a parameter clears the old observations, copies the header values from the
        // last report, shows the standard value or, when that is empty, a range such as "9.8 -
        // 10.2" built from min and max, and switches the entry mode.
        spn_Parameter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i, long arg3) {
                Log.i("Test", "onItemSelected i : " + i);
                QCParamater item = (QCParamater) spn_Parameter.getItemAtPosition(i);

                txt_specification.setText("");
                txt_Insepection.setText("");
                Edt_RRemark.setText("");
                Edt_Observed_Dimension_1.setText("");
                Edt_Observed_Dimension_2.setText("");
                Edt_Observed_Dimension_3.setText("");
                Edt_Observed_Dimension_4.setText("");
                Edt_Observed_Dimension_5.setText("");

                SupplierCode = getInspectionReports.getSupplierCode();
                SuppInspDate = getInspectionReports.getSuppInspDate();
                BillNo = getInspectionReports.getBillNo();
                LotQty = getInspectionReports.getLotQty();

                lstrQCPCode = item.getQCPCode();
                if (item.getStdValue().equalsIgnoreCase("")) {
                    String txtSPAL = item.getMinValue() + " - " + item.getMaxValue();
                    txt_specification.setText(txtSPAL);
                } else {
                    String txtSPAL = item.getStdValue();
                    txt_specification.setText(txtSPAL);
                }
                String txtINSEPECTION = item.getInpMethod();
                txt_Insepection.setText(txtINSEPECTION);

                if (qCParamaterList != null) {
                    // Indexes qCParamaterList by spinner position, which matches because the
                    // spinner adapter was built from this list in GetInspectionReport.
                    lStrGRADE = qCParamaterList.get(i).getQCPDesc();

                    // When the selected parameter has no QCPDTId, 0 is sent, as before any
                    // selection.
                    if (qCParamaterList.get(i).getQCPDTId() != null) {
                        QCPDTId = qCParamaterList.get(i).getQCPDTId();

                    } else {
                        QCPDTId = 0;
                    }
                    // GRADE hides readings 2 to 5 and switches field 1 to capitalised text; any
                    // other parameter restores the five-reading layout with numeric input.
                    if (qCParamaterList.get(i).getQCPDesc().equalsIgnoreCase("GRADE")) {

                        lyt_ObservedDimension2.setVisibility(View.GONE);
                        lyt_ObservedDimension3.setVisibility(View.GONE);
                        lyt_ObservedDimension4.setVisibility(View.GONE);
                        lyt_ObservedDimension5.setVisibility(View.GONE);
                        txt_grade.setText("GRADE");
                        Edt_Observed_Dimension_1.setHint("Enter GRADE");
                        Edt_Observed_Dimension_1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    } else {
                        Edt_Observed_Dimension_1.setHint("Enter Observed Dimension 1");
                        txt_grade.setText("Observed Dimension 1");
                        // The number type carries the decimal flag but not the signed flag, so the
                        // keyboard offers no minus sign.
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

        // Stores the chosen status text and clears stale error marks; nothing is validated here.
        spn_rework.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i, long arg3) {
                Log.i("Test", "onItemSelected i : " + i);
                lStrStatusValue = arg0.getItemAtPosition(i).toString();

                Edt_Minimum.setError(null);
                Edt_Maximum.setError(null);
                Edt_RRemark.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Log.i("Test", "onItemSelected  : " + arg0);
            }
        });

// The camera icon opens the source chooser; the chosen image reaches imgLogo and
// lStrCaptureImageSend through onActivityResult and handleImageRequest.
img_camera.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

showImageImportDialog();

    }
});



        // Marks the request as the start date, so the DatePicker listener writes the choice into
        // txtDisplayDate.
        imgSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lStrVValStartDate = "Start";
                DatePicker();
            }
        });


    }

    // Method to validate dimension values
    private boolean isValidDimension(String dimension) {
        // Accepts only text that parses as a double greater than zero: "", "abc", "0" and "-1"
        // fail, "0.5" passes, and parseDouble also reads forms such as "1e2" as 100.
        if (TextUtils.isEmpty(dimension)) {
            return false;
        }
        double value;
        try {
            value = Double.parseDouble(dimension);
        } catch (NumberFormatException e) {
            return false;
        }
        return value > 0;
    }

    /**
     * Removes the error marks from the same fields the Submit handler clears inline.
     */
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

    /**
     * Marks the field with the message and moves focus to it.
     */
    private void setErrorAndFocus(EditText editText, String message) {
        editText.setError(message);
        editText.requestFocus();
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts straight through InspectionReportInsert without the SubmitAlert confirmation, and sets
     * only part of the body; the other fields keep whatever the last Submit wrote.
     */
    private void validateAndSubmit(String strRemark, String strMaximum, String strObservations, String[] observedDimensions) {
        if (validateObservedDimensions(observedDimensions)) {

            // Determine status
            String status = determineStatus();
            // Set submission data

            senbodyInspectionReportInsert.setInspectionId(InspectionId);
            senbodyInspectionReportInsert.setDeviceId(DeviceID);
            senbodyInspectionReportInsert.setStatus(status);
            senbodyInspectionReportInsert.setQCPCode(lstrQCPCode);
            senbodyInspectionReportInsert.setRemark(strRemark);
            senbodyInspectionReportInsert.setMaxObservation(strMaximum);
            senbodyInspectionReportInsert.setMinObservation(strObservations);
            senbodyInspectionReportInsert.setPartNo(lStrErpCode);


            // Call the insert method
            InspectionReportInsert();
        }
    }
    private boolean validateObservedDimensions(String[] observedDimensions) {
        for (int i = 0; i < observedDimensions.length; i++) {
            double value = Double.parseDouble(observedDimensions[i]);
            if (value < 0) {
                setErrorAndFocusForDimension(i + 1, "Observed Dimension " + (i + 1) + " Value must be greater than zero");
                return false;
            }
        }
        return true;
    }

    /**
     * Maps a 1-based reading number to its field; numbers outside 1 to 5 do nothing.
     */
    private void setErrorAndFocusForDimension(int dimensionNumber, String message) {
        switch (dimensionNumber) {
            case 1:
                setErrorAndFocus(Edt_Observed_Dimension_1, message);
                break;
            case 2:
                setErrorAndFocus(Edt_Observed_Dimension_2, message);
                break;
            case 3:
                setErrorAndFocus(Edt_Observed_Dimension_3, message);
                break;
            case 4:
                setErrorAndFocus(Edt_Observed_Dimension_4, message);
                break;
            case 5:
                setErrorAndFocus(Edt_Observed_Dimension_5, message);
                break;
        }
    }

    /**
     * Same mapping as the Submit handler: Accepted gives "A", Rejected gives "W", ignoring case,
     * and anything else gives an empty string.
     */
    private String determineStatus() {
        if (lStrStatusValue.equalsIgnoreCase("Accepted")) {
            return "A";
        }
        if (lStrStatusValue.equalsIgnoreCase("Rejected")) {
            return "W";
        }
        return "";
    }

    /**
     * Loads the GRNs pending QC and binds them to the GRN field; the GRN click handler reads
     * entries only through the adapter built here.
     */
    public void GetGRNList() {

        // Not cancelable, so the form stays blocked until one of the callbacks dismisses it.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.GRN No.list..");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).GetGRNListPendingforQC(new retrofit.Callback<List<GetSupplierList>>() {
            @Override
            public void success(List<GetSupplierList> getSupplierList, Response response) {
                InspectionActivity.this.getSupplierList = getSupplierList;

                adapter = new GRNAdapter(InspectionActivity.this, (ArrayList) getSupplierList);
                autotext_grn_no.setAdapter(adapter);
                dialog.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {

                // Only an error body with a message is shown; the session-expired text, compared
                // ignoring case, opens LoginActivity and closes this screen. The final dismiss
                // also covers errors without a parsed body.
                ErrorResponse eResponse = ErrorResponse.from(error);
                if (eResponse != null) {
                    dialog.dismiss();
                    if (eResponse.getMessage() != null) {
                        String lstrvalue = eResponse.getMessage();
                        Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
                        if (lstrvalue.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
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


    // --------------------------------------Date.............................................
    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear counts from 0, hence the +1; parts are not padded, so day 7 of the third
        // month shows as 7/3/ and the year, which the dd/MM/yyyy parsers still accept.
        String strDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        txtDisplayDate.setText(strDate);
    }

    /**
     * Asks for the chosen supplier's bills on the displayed date and binds them to auto_lotno.
     */
    public void GetBillNoList() {

        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Supplier..list..");
        dialog.show();

        // The server takes the month first: text 7/3/yyyy is parsed as day 7 of month 3 and sent
        // as 03/07/yyyy. If parsing fails, the screen text is sent unchanged.
        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy");
        try {

            lStrSelectedDate = sdf2.format(sdf1.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        RestAdapter.getRestAdapter().create(ApiService.class).GetBillNoList(lStrSelectedDate,
                lStrSupplerCode, new retrofit.Callback<List<GetBillNoList>>() {
                    @Override
                    public void success(List<GetBillNoList> getBillNoLists, Response response) {
                        InspectionActivity.this.getBillNOList = getBillNoLists;

                        Billadapter = new BillNoListAdapter(InspectionActivity.this, (ArrayList) getBillNoLists);
                        auto_lotno.setAdapter(Billadapter);
                        dialog.dismiss();

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        ErrorResponse eResponse = ErrorResponse.from(error);
                        if (eResponse != null) {
                            dialog.dismiss();
                            if (eResponse.getMessage() != null) {
                                String lstrvalue = eResponse.getMessage();
                                Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
                                if (lstrvalue.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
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
     * Same date conversion and supplier key as GetBillNoList, but binds the ASN entries to
     * auto_asno, whose click handler then loads parts.
     */
    public void GetASNNoList() {

        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Asno..List..");
        dialog.show();

        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy");
        try {

            lStrSelectedDate = sdf2.format(sdf1.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        RestAdapter.getRestAdapter().create(ApiService.class).GetASNNoList(lStrSelectedDate,
                lStrSupplerCode, new retrofit.Callback<List<GetASNNoList>>() {
                    @Override
                    public void success(List<GetASNNoList> getAsNoLists, Response response) {

                        InspectionActivity.this.getASNNOList = getAsNoLists;

                        Asnoadapter = new ASNNoListAdapter(InspectionActivity.this, (ArrayList) getAsNoLists);
                        auto_asno.setAdapter(Asnoadapter);
                        dialog.dismiss();

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        ErrorResponse eResponse = ErrorResponse.from(error);
                        if (eResponse != null) {
                            dialog.dismiss();
                            if (eResponse.getMessage() != null) {
                                String lstrvalue = eResponse.getMessage();
                                Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
                                if (lstrvalue.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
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
     * Loads the parts for the supplier, lot and ASN number chosen so far; a part click then sets
     * the item code and loads the report.
     */
    public void GetPartNoList() {

        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading PartNo List..");
        dialog.show();

        lStrSelectedDate = txtDisplayDate.getText().toString();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy");
        try {

            lStrSelectedDate = sdf2.format(sdf1.parse(lStrSelectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Sends lStrpstLotno and IntpintASNNo as they stand, so a part lookup after an ASN pick
        // uses the last lot chosen, or an empty one if none was.
        RestAdapter.getRestAdapter().create(ApiService.class).GetPartNoList(lStrSupplerCode,
                lStrpstLotno, IntpintASNNo, new retrofit.Callback<List<GetPartNoList>>() {
                    @Override
                    public void success(List<GetPartNoList> getPartNoLists, Response response) {
                        InspectionActivity.this.getPartNoList = getPartNoLists;

                        partNoListAdapter = new PartNoListAdapter(InspectionActivity.this, (ArrayList) getPartNoLists);
                        auto_partno.setAdapter(partNoListAdapter);
                        dialog.dismiss();

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorResponse eResponse = ErrorResponse.from(error);
                        if (eResponse != null) {
                            dialog.dismiss();
                            if (eResponse.getMessage() != null) {
                                String lstrvalue = eResponse.getMessage();
                                Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
                                if (lstrvalue.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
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
     * Fetches the report for the current GRN, supplier, item and lot and rebuilds the parameter
     * spinner; it runs after each lot or part pick and after every successful insert, so the
     * spinner reflects the server's state after each entry.
     */
    public void GetInspectionReport() {

        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Parameter..list..");
        dialog.show();

        // The four keys come from the GRN, lot and part picks; any that is still unset goes out as
        // empty text.
        RestAdapter.getRestAdapter().create(ApiService.class).GetInspectionReportFromGRNLotno(lStrGrnNo, lStrSupplerCode,
                lstrpstrItemCode, lStrpstLotno, new retrofit.Callback<GetInspectionReport>() {
                    @Override
                    public void success(GetInspectionReport getInspectionReports, Response response) {

                        Log.d("GetInspectionReport", new Gson().toJson(getInspectionReports));
                        // Cleared first, so a null report or one without parameters leaves an
                        // empty list and triggers the restart below.
                        qCParamaterList.clear();
                        InspectionActivity.this.getInspectionReports = getInspectionReports;

                        if (getInspectionReports != null) {
                            InspectionId = getInspectionReports.getInspectionId();
                            // A report without a parameter list leaves the cleared list, and
                            // the screen restarts below.
                            if (getInspectionReports.getQCParamater() != null) {
                                qCParamaterList = getInspectionReports.getQCParamater();
                            }
                            datHandler.addData("PartDesc", getInspectionReports.getPartDesc());


                            SpnAdapter = new SpnParaMeterAdapter(InspectionActivity.this, android.R.layout.simple_list_item_1, qCParamaterList);
                            SpnAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
                            spn_Parameter.setAdapter(SpnAdapter);
                        }

                        // nothing left to inspect: restart the screen
                        if (qCParamaterList.size() == 0) {
                            // Reusing getIntent restarts this screen with the same intent;
                            // onCreate runs again, so the user starts over from the GRN list.
                            Intent intent = getIntent();
                            finish();
                            startActivity(intent);

                        }

                        dialog.dismiss();

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        ErrorResponse eResponse = ErrorResponse.from(error);
                        if (eResponse != null) {
                            dialog.dismiss();
                            if (eResponse.getMessage() != null) {
                                String lstrvalue = eResponse.getMessage();
                                Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
                                if (lstrvalue.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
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
     * Posts senbodyInspectionReportInsert as the Submit handler filled it. On success it clears
     * remark, maximum and minimum and reloads the report, which restarts the screen when no
     * parameters remain; the T.C. number and observation fields are not cleared here.
     */
    public void InspectionReportInsert() {

        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Sending Data To Server....");
        dialog.show();

        Log.d("InspectionReportInsert", new Gson().toJson(senbodyInspectionReportInsert));
        // The body returned in the callback is not read; success only resets three fields and
        // reloads.
        RestAdapter.getRestAdapter().create(ApiService.class).InspectionReportInsertV1(senbodyInspectionReportInsert, new retrofit.Callback<InspectionReportInsert>() {
            @Override
            public void success(InspectionReportInsert insertedReport, Response response) {

                Edt_RRemark.setText("");
                Edt_Maximum.setText("");
                Edt_Minimum.setText("");
                dialog.dismiss();

                GetInspectionReport();
            }

            @Override
            public void failure(RetrofitError error) {

                ErrorResponse eResponse = ErrorResponse.from(error);
                if (eResponse != null) {
                    dialog.dismiss();
                    if (eResponse.getMessage() != null) {
                        String lstrvalue = eResponse.getMessage();
                        Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
                        if (lstrvalue.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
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

    ///////////////////////////Get lotno///////////////////////////////
    public void GetLotNo() {

        // Fetches the detail rows of lStrGrnNo and binds them to auto_lotno through LotNoAdapter;
        // each row already carries the part number, ERP code and description that the lot click
        // copies into the form.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Supplier..list..");
        dialog.show();
        // Keyed only by the GRN number; the supplier code is not part of this lookup.
        RestAdapter.getRestAdapter().create(ApiService.class).GetGRNDetails(lStrGrnNo, new retrofit.Callback<List<GetGRNDetails>>() {
            @Override
            public void success(List<GetGRNDetails> grnDetails, Response response) {
                InspectionActivity.this.lotnoList = grnDetails;

                lotNoAdapter = new LotNoAdapter(InspectionActivity.this, (ArrayList) lotnoList);
                auto_lotno.setAdapter(lotNoAdapter);

                dialog.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {

                ErrorResponse eResponse = ErrorResponse.from(error);
                if (eResponse != null) {
                    dialog.dismiss();
                    if (eResponse.getMessage() != null) {
                        String lstrvalue = eResponse.getMessage();
                        Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
                        if (lstrvalue.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), lstrvalue, Toast.LENGTH_SHORT).show();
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
     * Confirmation step: YES posts the body the Submit handler already filled, and NO closes the
     * dialog and leaves the form untouched, so the user can edit and tap Submit again.
     */
    public void SubmitAlert() {

        String Message = "Are you sure you want to submit the application?";
        String appName = this.getResources().getString(R.string.app_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(appName);
        builder.setMessage(Message);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InspectionReportInsert();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }


    /**
     * Offers photo or gallery; either one starts only when Utility.checkPermission returns true,
     * and the choice is kept in userChoosenTask.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(InspectionActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(InspectionActivity.this);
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

    private void galleryIntent() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);

    }

    /**
     * Starts the camera without an output URI, under request code REQUEST_CAMERA.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void onCaptureImageResult(Intent data) {

        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageBitmap = bytes.toByteArray();

        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");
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

        Bitmap resize = Bitmap.createScaledBitmap(thumbnail, thumbnail.getWidth(), thumbnail.getHeight(), false);
        bos = new ByteArrayOutputStream();
        if (resize != null) {
            resize.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bitmapdata = bos.toByteArray();
            Log.w("Image Conversion", String.valueOf(bitmapdata.length));
            lStrCaptureImageSend = Base64.encodeToString(bitmapdata, Base64.DEFAULT);
        }
        imgLogo.setImageBitmap(resize);
    }

    /**
     * Scales each side by the factor and truncates, so 0.5 turns 1001 by 600 into 500 by 300;
     * false selects unfiltered scaling.
     */
    private Bitmap resizeBitmap(Bitmap bitmap, float scalePercentage) {
        int width = (int) (bitmap.getWidth() * scalePercentage);
        int height = (int) (bitmap.getHeight() * scalePercentage);
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    @SuppressWarnings("deprecation")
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

        Bitmap resize = Bitmap.createScaledBitmap(bm, bm.getWidth(), bm.getHeight(), false);
        bos = new ByteArrayOutputStream();
        if (resize != null) {
            bitmapdata = bos.toByteArray();
            Log.w("Image Conversion", String.valueOf(bitmapdata.length));
            lStrCaptureImageSend = Base64.encodeToString(bitmapdata, Base64.DEFAULT);
        }
        ImageBitmap = bytes.toByteArray();
        imgLogo.setImageBitmap(resize);
    }

    /**
     * mkdirs also returns false when the folder already exists, so the log line appears on later
     * calls too; the File is returned either way.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Writes the bitmap to the file as JPEG at quality 80 over a white fill, since JPEG has no
     * alpha channel, and keeps a quality-90 Base64 copy of the unfilled bitmap in
     * lStrSignSendImage, with the file path in ImagePath. IOException from the file stream reaches
     * the caller.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        bos = new ByteArrayOutputStream();
        if (bitmap != null) {
            Bitmap resize = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            resize.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            Singbitmapdata = bos.toByteArray();
            Log.w("Image Conversion", String.valueOf(Singbitmapdata.length));
            image_str = Base64.encodeToString(Singbitmapdata, Base64.DEFAULT);
            ImagePath = photo.getAbsolutePath();
            lStrSignSendImage = image_str;
        }
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();

    }

    /**
     * Asks the media scanner to index the file by broadcasting its file URI.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        InspectionActivity.this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Requests storage write only when it is not already granted; the answer comes back under
     * REQUEST_EXTERNAL_STORAGE.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * From KitKat on, removes the media rows whose DATA path equals the given file; the DATA
     * column name is shared by the image and video tables. Errors are only printed.
     */
    public void refreshGallery(String Filename) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Video.VideoColumns.DATA + "=?", new String[]{new File(Filename).getPath()});

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //////////////////////////////////Date/////////////////////////////////////////
    public void DatePicker() {

        // The picker opens on today, not on the date shown; its listener writes into
        // txtDisplayDate when the date icon has set lStrVValStartDate to Start.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day


        android.app.DatePickerDialog datePickerDialog = new android.app.DatePickerDialog(this,
                new android.app.DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        if (lStrVValStartDate.equalsIgnoreCase("Start")) {
                            txtDisplayDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                        } else if (lStrVVEndDate.equalsIgnoreCase("End")) {
                            txtDisplayTime.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                        }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private static final int GALLERY_REQUEST = 300;


    /**
     * Converts the displayed dd/MM/yyyy date to MM/dd/yyyy in pDtToDate; because the raw text is
     * assigned before parsing, a parse failure leaves pDtToDate holding the display text.
     */
    public void DateTimeFunction() {
        String strDisplayDate = txtDisplayDate.getText().toString().trim();


        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy");
        try {
            pDtToDate = strDisplayDate;
            pDtToDate = sdf2.format(sdf1.parse(pDtToDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * From Android N on, passing a file URI to another app throws for apps targeting that level,
     * so the camera gets a FileProvider content URI for a new temp file; older versions start the
     * camera without an output target.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureImageForNewApi(intent);
        } else {
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * If the temp file cannot be created, the IOException is printed and the camera is not
     * started.
     */
    private void captureImageForNewApi(Intent intent) {
        File imageFile = null;
        try {
            imageFile = createTempFile();
            imageUri = FileProvider.getUriForFile(this,
                    "mellero.monish.materialinspection.provider",
                    imageFile
            );
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * File.createTempFile puts a random number between prefix and suffix, giving names such as
     * IMG_<timestamp>_<digits>.jpg; the folder under the app's external files directory is created
     * on first use.
     */
    private File createTempFile() throws IOException {
        String imageFileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
        File storageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "YourAppName");

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",          /* suffix */
                storageDir      /* directory */
        );
    }

    private void deleteOriginalImageFile() {
        if (imageUri != null) {
            File originalImageFile = new File(imageUri.getPath());
            if (originalImageFile.exists()) {
                originalImageFile.delete();
            }
        }
    }

    /**
     * Index 0 is Camera and any other index Gallery; each source opens only when its permissions
     * are already granted, otherwise the grant request is made instead.
     */
    private void showImageImportDialog() {
        String options[] = {"Camera", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Image");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    if (checkCameraPermission()) {
                        pickFromCamera();
                    } else {
                        requestCameraPermission();
                    }
                } else {
                    if (checkStoragePermission()) {
                        pickFromGallery();
                    } else {
                        requestStoragePermission();
                    }
                }

            }
        });
        builder.create().show();
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGEPICK_GALLERY_REQUEST);
    }

    /**
     * Creates an empty entry in shared images first and passes its URI as EXTRA_OUTPUT, so the
     * camera writes the full-size photo there; the URI is kept in imageUri for onActivityResult.
     */
    private void pickFromCamera() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, "New Picture");
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "From Camera");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Gallery access is gated on the storage-write grant.
     */
    private boolean checkStoragePermission() {
        boolean result = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        return result;
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, storagePermission, STORAGE_REQUEST);
    }

    /**
     * Camera use needs both the camera and the storage-write grant.
     */
    private boolean checkCameraPermission() {
        boolean result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        boolean result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        return result && result1;
    }

    ///////////////////////////////////////////camera///////////////////////////////////
    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, cameraPermission, CAMERA_PERMISSION_REQUEST_CODE);
    }

    /**
     * Cancelled or failed results are ignored, leaving the earlier photo and Base64 text in place.
     * Gallery results carry the URI in data; camera results rely on the imageUri stored before
     * launch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGEPICK_GALLERY_REQUEST) {
                imageUri = data.getData();
                handleImageRequest(imageUri);
            } else if (requestCode == CAMERA_REQUEST) {
                handleImageRequest(imageUri);
            }
        }
    }

    /**
     * Decodes the full image, scales it to 800 by 800 whatever its aspect ratio, re-encodes it as
     * JPEG at quality 90 and stores Base64 with line breaks, since DEFAULT wraps every 76
     * characters.
     */
    private void oldhandleImageRequest(Uri imageUri) {
        try {
            // Load the image using Glide
            Glide.with(this).load(imageUri).into(imgLogo);

            // Resize the image
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            bitmap = Bitmap.createScaledBitmap(bitmap, 800, 800, true);

            // Convert the resized bitmap to byte array for Base64 encoding
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
            byte[] imageBytes = byteArrayOutputStream.toByteArray();

            // Encode the byte array into Base64
            String base64Image = Base64.encodeToString(imageBytes, Base64.DEFAULT);

            lStrCaptureImageSend = base64Image;

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to load image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the file's original bytes, not a re-encoded bitmap: the stream is read whole and
     * Base64 encoded with NO_WRAP, so there are no line breaks and the text is about 4/3 of the
     * size, e.g. 300,000 bytes become 400,000 characters. Glide only draws the preview; on any
     * exception a toast appears and lStrCaptureImageSend keeps its earlier value.
     */
    private void handleImageRequest(Uri imageUri) {
        try {
            // Load the image using Glide
            Glide.with(this).load(imageUri).into(imgLogo);

            // Fetch the image data
            InputStream inputStream = getContentResolver().openInputStream(imageUri);
            byte[] imageBytes = readBytes(inputStream); // Custom method to read bytes

            // Encode the byte array into Base64
            String base64Image = Base64.encodeToString(imageBytes, Base64.NO_WRAP);

            lStrCaptureImageSend = base64Image;

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to load image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the stream in chunks of at most 16,384 bytes until read returns -1, then closes it; a
     * 40,000-byte stream takes at least three reads, for example 16,384 + 16,384 + 7,232.
     */
    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }
        inputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

}
