/*
 * Shows one material inspection record for a quality check and collects a minimum and a maximum
 * dimension before the screen closes. onCreate inflates the layout, binds views through
 * assignViews and gives labels and inputs one serif typeface. It then fills the header fields from
 * the DataHandler store and from the launching intent. Up to five observations from a JSON array
 * passed as the "Details" extra go into five text views. The submit button closes the activity
 * only once both dimension fields hold non-blank text, and a spinner offers the three outcomes in
 * Category.
 */
package mellero.monish.materialinspection;

import Model.DataHandler;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mungiengineerspvt.connection.ConnectionDetector;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends BaseActivity {

    private ImageView btnSelectTime;
    /**
     * Minimum dimension input; it is bound to the view with id Edt_Traning, so the layout id and
     * the field name differ.
     */
    private EditText EdtMinimumDimension;
    private ImageView imgSelectDate;
    private TextView txtDisplayDate,txtDisplayTime;
    private SwitchCompat mySwitch;
    private Button btnSignature,btnSubmit,btnEmployees;
    /**
     * Maximum dimension input, bound to the view with id Edt_TranerName.
     */
    private EditText EdtMaximumDimension;
    private TextView txt_lbl_RRemark;
    private Spinner spn_rework;
    private EditText Edt_RRemark;

    private ConnectionDetector connectionDetector;
    private DataHandler datHandler;
    private CoordinatorLayout coordinatorLayout;
    private TextView txtLblFromschedule,txtLblLine,txtLblRawmaterailsize,txtLblRawmateraildesc,txtLblRemark,txtLblType,txtSelectDate,txtLblEmployee,
            txtLblSignature,txtLblTraining,txtLblTranername;
    private TextView autoFromschedule,autoRawmaterdesc,autoLine,autoRawmaterial;
    private LinearLayout lytMahcineMain;
    private LinearLayout linearLayout;
    private ScrollView svMainCreateBatch;
    private ImageView imgSelectTime;
    private TextView EdtRemark;
    private AutoCompleteTextView autoStation;
    private ViewStub vsHeader;
    private TextView txtLblStation,txtSelectTime;
    /**
     * Filled from the InspectionId extra and stays 0 when that extra or the whole extras bundle is
     * missing.
     */
    int InspectionId =0;
    /**
     * Replaced by getStringExtra("QcpCode") whenever extras exist, which gives null if the bundle
     * lacks that key, so the empty default survives only when there are no extras.
     */
    String lStrQcpCode = "";
    String ltrautoRawmaterial;
    String lStrRawMaterialDesc,lStrauto_LotNo,lStrSupplier,lStrInspection,lStrParameter,lStrSpecsa;

    /**
     * Parsed from the Details extra; it stays null when that extra is absent or is not a valid
     * JSON array, and the display loop checks for null before using it.
     */
    JSONArray mJsnArrVechDetails;

    /**
     * Spinner choices in display order, so selected position 0 is Accepted, 1 is Rejected and 2 is
     * Rework.
     */
    String [] Category = {"Accepted","Rejected","Rework"};



    /**
     * Binds every view field by id and must run after setContentView, because findViewById
     * searches the inflated layout. Each cast assumes the widget type used in activity_detail, and
     * a mismatch throws ClassCastException when the screen opens.
     */
    private void assignViews() {

        this.lytMahcineMain = (LinearLayout) this.findViewById(R.id.lyt_mahcine_main);
        this.coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorLayout);
        this.vsHeader = (ViewStub) this.findViewById(R.id.vsHeader);
        this.linearLayout = (LinearLayout) this.findViewById(R.id.linearLayout);
        this.svMainCreateBatch = (ScrollView) this.findViewById(R.id.svMainCreateBatch);
        this.txtSelectDate = (TextView) this.findViewById(R.id.txt_SelectDate);
        this.txtDisplayDate = (TextView) this.findViewById(R.id.txt_DisplayDate);
        this.imgSelectDate = (ImageView) this.findViewById(R.id.img_SelectDate);
        this.txtSelectTime = (TextView) this.findViewById(R.id.txt_Select_Time);
        this.txtDisplayTime = (TextView) this.findViewById(R.id.txt_Display_Time);
        this.imgSelectTime = (ImageView) this.findViewById(R.id.img_SelectTime);
        this.txtSelectTime = (TextView) this.findViewById(R.id.txt_SelectTime);
        this.btnSelectTime = (ImageView) this.findViewById(R.id.btn_SelectTime);
        this.txtLblFromschedule = (TextView) this.findViewById(R.id.txt_lbl_fromschedule);
        this.autoFromschedule = (TextView) this.findViewById(R.id.auto_fromschedule);
        this.txtLblLine = (TextView) this.findViewById(R.id.txt_lbl_line);
        this.autoLine = (TextView) this.findViewById(R.id.auto_line);
        this.txtLblRawmaterailsize = (TextView) this.findViewById(R.id.txt_lbl_rawmaterailsize);
        this.autoRawmaterial = (TextView) this.findViewById(R.id.auto_rawmaterial);
        this.txtLblRawmateraildesc = (TextView) this.findViewById(R.id.txt_lbl_rawmateraildesc);
        this.autoRawmaterdesc = (TextView) this.findViewById(R.id.auto_rawmaterdesc);
        this.txtLblStation = (TextView) this.findViewById(R.id.txt_lbl_station);
        this.autoStation = (AutoCompleteTextView) this.findViewById(R.id.auto_station);
        this.txtLblTraining = (TextView) this.findViewById(R.id.txt_lbl_training);
        this.EdtMinimumDimension= (EditText) this.findViewById(R.id.Edt_Traning);
        this.txtLblTranername= (TextView) this.findViewById(R.id.txt_lbl_tranername);
        this.EdtMaximumDimension= (EditText) this.findViewById(R.id.Edt_TranerName);
        this.txtLblType = (TextView) this.findViewById(R.id.txt_lbl_type);
        this.mySwitch = (SwitchCompat) this.findViewById(R.id.mySwitch);
        this.txtLblSignature = (TextView) this.findViewById(R.id.txt_lbl_Signature);
        this.btnSignature = (Button) this.findViewById(R.id.btn_Signature);
        this.txtLblEmployee = (TextView) this.findViewById(R.id.txt_lbl_employee);
        this.btnEmployees = (Button) this.findViewById(R.id.btn_employees);
        this.txtLblRemark = (TextView) this.findViewById(R.id.txt_lbl_remark);
        this.EdtRemark = (TextView) this.findViewById(R.id.Edt_remark);
        this.btnSubmit = (Button) this.findViewById(R.id.btn_Submit);
        this.spn_rework = (Spinner) this.findViewById(R.id.spn_rework);
        this.txt_lbl_RRemark = (TextView) this.findViewById(R.id.txt_lbl_RRemark);
        this.Edt_RRemark=(EditText) this.findViewById(R.id.Edt_RRemark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font is loaded from the assets folder once and the same Typeface object is applied
        // to every styled view below; createFromAsset throws if the asset file is missing.
        final Typeface fontPathRegular = Typeface.createFromAsset(this.getAssets(),"DroidSerif-Regular.ttf");
        setContentView(R.layout.activity_detail);
        setHeader("MATERIAL INSPECTION REPORT", true, true);
        // Must follow setContentView so the lookups find the inflated views.
        assignViews();


        datHandler = new DataHandler(this.getApplicationContext());
        connectionDetector = new ConnectionDetector(this.getApplicationContext());

        TextView ltrdim1,ltrdim2,ltrdim3,ltrdim4,ltrdim5,ltr1,ltr2,ltr3,ltr4,ltr5;

        // These ten views are looked up only here, not in assignViews, so they are local to
        // onCreate; ltrdim1 to ltrdim5 later receive the observations.
        ltrdim1 = (TextView)findViewById(R.id.text_dime1);
        ltrdim2 = (TextView)findViewById(R.id.text_dime2);
        ltrdim3 = (TextView)findViewById(R.id.text_dime3);
        ltrdim4 = (TextView)findViewById(R.id.text_dime4);
        ltrdim5 = (TextView)findViewById(R.id.text_dime5);

        ltr1 = (TextView)findViewById(R.id.text1);
        ltr2 = (TextView)findViewById(R.id.text2);
        ltr3 = (TextView)findViewById(R.id.text3);
        ltr4 = (TextView)findViewById(R.id.text4);
        ltr5 = (TextView)findViewById(R.id.text5);

        //Dimention
        ltrdim1.setTypeface(fontPathRegular);
        ltrdim2.setTypeface(fontPathRegular);
        ltrdim3.setTypeface(fontPathRegular);
        ltrdim4.setTypeface(fontPathRegular);
        ltrdim5.setTypeface(fontPathRegular);

        ltr1.setTypeface(fontPathRegular);
        ltr2.setTypeface(fontPathRegular);
        ltr3.setTypeface(fontPathRegular);
        ltr4.setTypeface(fontPathRegular);
        ltr5.setTypeface(fontPathRegular);

        txtSelectDate.setTypeface(fontPathRegular);
        txtDisplayDate.setTypeface(fontPathRegular);
        txtSelectTime.setTypeface(fontPathRegular);
        txtDisplayTime.setTypeface(fontPathRegular);
        txtSelectTime.setTypeface(fontPathRegular);

        txtLblFromschedule.setTypeface(fontPathRegular);
        autoFromschedule.setTypeface(fontPathRegular);
        txtLblLine.setTypeface(fontPathRegular);
        autoLine.setTypeface(fontPathRegular);
        txtLblRawmaterailsize.setTypeface(fontPathRegular);
        autoRawmaterial.setTypeface(fontPathRegular);
        txtLblRawmateraildesc.setTypeface(fontPathRegular);
        autoRawmaterdesc.setTypeface(fontPathRegular);
        txtLblStation.setTypeface(fontPathRegular);
        autoStation.setTypeface(fontPathRegular);
        txtLblTraining.setTypeface(fontPathRegular);
        EdtMinimumDimension.setTypeface(fontPathRegular);
        txtLblTranername.setTypeface(fontPathRegular);
        EdtMaximumDimension.setTypeface(fontPathRegular);
        txtLblType.setTypeface(fontPathRegular);
        txtLblSignature.setTypeface(fontPathRegular);
        btnSignature.setTypeface(fontPathRegular);
        txtLblEmployee.setTypeface(fontPathRegular);
        btnEmployees.setTypeface(fontPathRegular);
        txtLblRemark.setTypeface(fontPathRegular);
        EdtRemark.setTypeface(fontPathRegular);
        btnSubmit.setTypeface(fontPathRegular);
        txt_lbl_RRemark.setTypeface(fontPathRegular);
        Edt_RRemark.setTypeface(fontPathRegular);

        // The stored description is the one this screen shows, also when the intent carries
        // extras.
        String datPartDesc =  datHandler.getData("PartDesc");
        lStrRawMaterialDesc = datPartDesc;

        autoRawmaterdesc.setText(datPartDesc);

        // Uses the device's default locale and default date style, so the shown text differs
        // between locales.
        String formattedDate = DateFormat.getDateInstance().format(new Date());
        txtDisplayDate.setText(formattedDate);

        Calendar now = Calendar.getInstance();
        // Neither part is zero-padded: at 9:05 the text is "9:5", and at 14:30 it is "14:30".
        String currentTime = now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE);
        txtDisplayTime.setText(currentTime);


        Intent intent = getIntent();
        Bundle extras = this.getIntent().getExtras();
        // getExtras returns null when the intent has no extras; then QcpCode stays empty,
        // InspectionId stays 0 and the JSON array stays null.
        if (extras != null) {
            lStrQcpCode = getIntent().getStringExtra("QcpCode");
            InspectionId = getIntent().getIntExtra("InspectionId", 0);

            try {
                // The hasExtra check means a missing Details key leaves the array null without any
                // parse attempt.
                if (intent.hasExtra("Details")) {
                    mJsnArrVechDetails = new JSONArray(intent.getStringExtra("Details"));
                }
            } catch (JSONException e) {
                // A malformed payload is only logged, and no observations are shown.
                e.printStackTrace();
            }


            autoFromschedule.setText(lStrParameter);
            autoLine.setText(lStrSpecsa);
            autoRawmaterial.setText(lStrInspection);
            // Writes the stored PartDesc text again, because lStrRawMaterialDesc was set from it
            // above.
            autoRawmaterdesc.setText(lStrRawMaterialDesc);
            EdtRemark.setText(lStrauto_LotNo);

        }

        // Array index i fills ltrdim<i + 1>, so elements 0 to 4 are shown and later ones are
        // ignored.
        if (mJsnArrVechDetails != null && mJsnArrVechDetails.length() > 0) {
            try {
                for (int i = 0; i < mJsnArrVechDetails.length(); i++) {

                    // getJSONObject and getString throw if an element is not an object or has no
                    // Observation key. The catch is outside the loop, so one bad element stops
                    // every later view from being filled, while earlier views keep their text.
                    JSONObject jsnObjVechDetails = mJsnArrVechDetails.getJSONObject(i);

                    String observation = jsnObjVechDetails.getString("Observation");

                            if (i == 0) {
                                   ltrdim1.setText(observation);
                            }else if (i == 1){
                                ltrdim2.setText(observation);
                            } else if (i==2){
                                ltrdim3.setText(observation);
                            } else if (i==3){
                                ltrdim4.setText(observation);
                            } else if (i==4){
                                ltrdim5.setText(observation);
                            }


                        }
                    } catch(JSONException e){
                        e.printStackTrace();
                    }
                }



        // Clears any error marker on the minimum field before the user interacts with it.
        EdtMinimumDimension.setError(null);

        // Submit checks two trimmed fields, the minimum and the maximum dimension. Blank or
        // whitespace-only input counts as empty.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Resets the minimum field on each click so an old error does not stay after the
                // user fills it in.
                EdtMinimumDimension.setError(null);

                String strMinimuDiamiator = EdtMinimumDimension.getText().toString().trim();
                String strMaximuDiamiator = EdtMaximumDimension.getText().toString().trim();

                // The two checks run independently, so an empty minimum and an empty maximum each
                // get their own error in one click.
                if(strMinimuDiamiator.equalsIgnoreCase("")){
                    EdtMinimumDimension.setError("Enter Minimum Dimension");
                }
                // finish is reached only when both values are non-blank. With minimum "5" and
                // maximum empty, only the maximum shows an error. With minimum empty and maximum
                // "7", the else-if test fails and the screen stays open.
                if(strMaximuDiamiator.equalsIgnoreCase("")){
                    EdtMaximumDimension.setError("Enter MaxiMum Dimension");

                } else if (!strMinimuDiamiator.equalsIgnoreCase("")) {
                    // Both fields hold text here, so the activity closes and the screen beneath it
                    // in the back stack shows again.
                    finish();

                }

                }

        });

        // Each Category string becomes one row; simple_spinner_item draws the closed spinner, and
        // the drop-down rows use a separate built-in layout set on the next line.
        ArrayAdapter<String> adapter = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_item, Category);
        adapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
        spn_rework.setAdapter(adapter);

    }


}
