/*
 * Lists rework and rejection entries fetched from the server and opens the detail screen for the
 * entry the user taps. onCreate checks connectivity, then GetInspectionReport shows a blocking
 * progress dialog and requests the list through the Retrofit ApiService. On success the list is
 * stored in getRejectionList and bound to a one-column RecyclerView through QcParameterAdapter.
 * The touch listener reads that same list, so taps before a successful load do nothing. A failure
 * shows the server's message and goes to the login screen when that message reports an invalid
 * session.
 */
package mellero.monish.materialinspection;

import Model.ApiService;
import Model.DataHandler;
import Model.ErrorResponse;
import Model.GetInspectionReport;
import Model.GetRejectedInspection;
import Model.RecyclerTouchListener;
import Model.SuppObservation;

import Presenter.QcParameterAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.mungiengineerspvt.connection.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import util.RestAdapter;

public class ListActivity extends BaseActivity {
    private DataHandler datHandler;
    private ProgressDialog dialog;
    private List<GetInspectionReport> getInspectionReport;

    private List<SuppObservation> suppObservationList;
    String lStrpstrSupplierCode = "",lStrpstrBillNo = "",lstrpstrItemCode = "",lStrSupplier, currentTime = "", lStrBillNO, lStrPartNo, lStrRawMaterialDesc;
    private Integer ASNNo, SampleQty , LotQty;
    private String BillNo, PartDesc;
    int IntpintASNNo = 0,InspectionId = 0;
    private ConnectionDetector connectionDetector;
    private RecyclerView recyclerView;
    private List<GetRejectedInspection> qCParamaterList;
    private ListView listView;
    /**
     * Set only by the success callback and read by the touch listener, which indexes it by adapter
     * position.
     */
    List<GetRejectedInspection> getRejectionList;
    ArrayList<String> list;
    QcParameterAdapter mEmpAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setHeader("View Rework / Rejections Entries List", true, true);

        list = new ArrayList<>();
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        qCParamaterList = new ArrayList<>();
        suppObservationList = new ArrayList<>();


        // Without a connection no request is made, so the list stays empty and taps are ignored.
        if (connectionDetector.isConnectingToInternet()) {
            GetInspectionReport();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                try {
                    // Null until the request succeeds. The tapped position matches the list index
                    // because the adapter is built from this same list.
                    if (getRejectionList != null) {

                        GetRejectedInspection rejectedInspection = getRejectionList.get(position);
                        InspectionId = rejectedInspection.getInspectionId();

                        Intent i = new Intent(getApplicationContext(), RejectionDetailsActivity.class);
                        // RejectionDetailsActivity receives only the id read from the tapped
                        // entry.
                        i.putExtra("InspectionId", InspectionId);

                        startActivity(i);
                    }
                } catch (Exception e) {
                    // Any exception here, such as a position outside the list, is logged and the
                    // tap is dropped.
                    e.printStackTrace();
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    public void GetInspectionReport() {
        // Not cancelable, so it stays on screen until a callback dismisses it.
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading.Parameter..list..");
        dialog.show();

        // The call is asynchronous: Retrofit later calls success or failure, and each path
        // dismisses the dialog.
        RestAdapter.getRestAdapter().create(ApiService.class).GetRejectedInspection(new Callback<List<GetRejectedInspection>>() {
            @Override
            public void success(List<GetRejectedInspection> rejectedInspections, Response response) {

                getRejectionList = rejectedInspections;

                // A null body leaves the RecyclerView without an adapter, but the dialog is still
                // dismissed below.
                if (getRejectionList != null) {
                    mEmpAdapter = new QcParameterAdapter(getApplicationContext(), getRejectionList);
                // A span count of 1 lays the grid out as a single column, like a vertical list.
                GridLayoutManager gridManager = new GridLayoutManager(ListActivity.this, 1);
                recyclerView.setLayoutManager(gridManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mEmpAdapter);
                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // Try to get response body
                ErrorResponse objErrorResponse = ErrorResponse.from(error);

                if (objErrorResponse != null) {
                    dialog.dismiss();

                    String strMsg = objErrorResponse.getMessage();

                    if (strMsg != null) {
                        Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_SHORT).show();
                        // Only this exact message, ignoring case, leads back to login. The message
                        // is toasted twice in that case, and this screen is finished so Back does
                        // not return to it.
                        if (strMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_SHORT).show();
                            Intent objLoginActivity = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(objLoginActivity);
                            finish();
                        }
                    }
                }

                // Runs on every failure, including after the dismiss above when an error object
                // was present.
                dialog.dismiss();
            }
        });
    }

}
