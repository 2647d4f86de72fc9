/*
 * Exercises StoreInspectionActivity against the local InspectionServer. Each test first signs in
 * through StandIn.signedIn, then opens the screen on a GRN and a lot row with StandIn.onLot. It
 * then checks the filled fields, the validation errors and the confirmation dialog, and reads the
 * JSON bodies the server recorded through posted(). Photos arrive through the camera dialog,
 * answered with Robolectric result intents. Storage permissions are granted through the shadow
 * application or denied through onRequestPermissionsResult.
 */
package mellero.monish.materialinspection;

import static mellero.monish.materialinspection.StandIn.choosePhoto;
import static mellero.monish.materialinspection.StandIn.click;
import static mellero.monish.materialinspection.StandIn.error;
import static mellero.monish.materialinspection.StandIn.grant;
import static mellero.monish.materialinspection.StandIn.parameters;
import static mellero.monish.materialinspection.StandIn.photoFile;
import static mellero.monish.materialinspection.StandIn.select;
import static mellero.monish.materialinspection.StandIn.text;
import static mellero.monish.materialinspection.StandIn.type;
import static mellero.monish.materialinspection.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mellero.monish.materialinspection.StoreInspection.StoreInspectionActivity;
import stubs.InspectionServer;

@RunWith(RobolectricTestRunner.class)
public class StoreInspectionActivityTest {
    /**
     * Both fields are set by openOnLot, which every test calls first.
     */
    private InspectionServer server;
    private StoreInspectionActivity screen;

    private void openOnLot(String grn, String lotRow) throws Exception {
        // Sign-in comes first because the server refuses the screen's list requests without a
        // session.
        server = StandIn.signedIn();
        screen = StandIn.onLot(StoreInspectionActivity.class, grn, lotRow);
    }

    @Test
    public void inspectsAStoreLotWithAPhoto() throws Exception {
        openOnLot("GRN-24001", "PN-3220");
        // pick matches the row by its shown text, PN-3220, but then sets the box to the adapter
        // filter's string for that item, so the lot box reads the lot number.
        assertEquals("L-24001-3", text(screen, R.id.auto_line));
        assertEquals("PN-3220", text(screen, R.id.auto_rawmaterial));
        assertEquals("081000301220", text(screen, R.id.Edt_remark));
        assertEquals("SIDE PANEL HINGE", text(screen, R.id.auto_rawmaterdesc));
        assertEquals(List.of("THICKNESS"), parameters(screen));
        assertEquals("2.0", text(screen, R.id.txt_specification));
        assertEquals("MICROMETER", text(screen, R.id.txt_Insepection));

        // With READ_EXTERNAL_STORAGE granted, the dialog row starts a picker rather than a
        // permission request, as the last test shows for row 0.
        grant(screen, Manifest.permission.READ_EXTERNAL_STORAGE);
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Row 1 is answered with an intent whose data is a file URI to a 400×300 JPEG in the cache
        // directory.
        choosePhoto(screen, 1, new Intent().setData(Uri.fromFile(photoFile(screen, jpeg.toByteArray()))));
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.user_photo)).getDrawable()).getBitmap();
        // The picture is rescaled for display: 400 wide in, 250 wide shown.
        assertEquals(250, shown.getWidth());

        StandIn.dimensions(screen, "2", "2", "3", "2", "2");
        click(screen, R.id.btn_Submit);
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        // The result goes out on a background request, so the test polls the server's record.
        waitFor("the result", () -> server.posted().size() == 1);

        JsonObject sent = server.posted().get(0);
        // The server numbers parameter rows from 1 as it builds the report and refuses an insert
        // whose QCPDTId matches none, which is also the case when the field is missing.
        assertTrue(sent.get("QCPDTId").getAsInt() > 0);
        assertEquals("GRN-24001", sent.get("GRNNo").getAsString());
        assertEquals("L-24001-3", sent.get("LotNo").getAsString());
        // With the rework spinner left at its first entry, Status is A; the next test gets W after
        // selecting position 1.
        assertEquals("A", sent.get("Status").getAsString());
        // The five observations are joined by commas in field order.
        assertEquals("2,2,3,2,2", sent.get("MinObservation").getAsString());
        // Image holds the Base64 text of an image, decoded here to check its 250-pixel height.
        byte[] image = Base64.decode(sent.get("Image").getAsString(), Base64.DEFAULT);
        assertEquals(250, BitmapFactory.decodeByteArray(image, 0, image.length).getHeight());
        // the parameter now has its result: the lot has left the store list
        waitFor("the fresh screen", screen::isFinishing);
        assertEquals(StoreInspectionActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitChecksGrnLotObservationsAndTheRejectedRemark() throws Exception {
        openOnLot("GRN-24001", "PN-1420");
        // The box is cleared after the lot loaded, so the check reads the box text, not the
        // earlier pick.
        type(screen, R.id.auto_fromschedule, "");
        click(screen, R.id.btn_Submit);
        assertEquals("Select GRN No.", error(screen, R.id.auto_fromschedule));

        type(screen, R.id.auto_fromschedule, "GRN-24001");
        String lot = text(screen, R.id.auto_line);
        type(screen, R.id.auto_line, "");
        click(screen, R.id.btn_Submit);
        assertEquals("Select Lot No.", error(screen, R.id.auto_line));

        type(screen, R.id.auto_line, lot);
        // The test expects "10,5" to be refused as dimension 2 and an empty fifth value to be
        // refused next; "98.5" below passes.
        StandIn.dimensions(screen, "100", "10,5", "100", "100", "100");
        click(screen, R.id.btn_Submit);
        assertEquals("Observed Dimension 2", error(screen, R.id.Edt_Observed_Dimension_2));
        StandIn.dimensions(screen, "100", "100", "100", "100", "");
        click(screen, R.id.btn_Submit);
        assertEquals("Observed Dimension 5", error(screen, R.id.Edt_Observed_Dimension_5));

        StandIn.dimensions(screen, "100", "100", "100", "100", "98.5");
        // Position 1 of the rework spinner makes the remark required and sends Status W.
        select(screen, R.id.spn_rework, 1);
        click(screen, R.id.btn_Submit);
        assertEquals("Enter Remark", error(screen, R.id.Edt_RRemark));

        type(screen, R.id.Edt_RRemark, "Short");
        click(screen, R.id.btn_Submit);
        // The negative answer sends nothing; settle idles for about 300 ms so that a request, had
        // one been made, would be recorded before the check.
        StandIn.answer(DialogInterface.BUTTON_NEGATIVE);
        StandIn.settle();
        assertTrue(server.posted().isEmpty());

        // The same values pass the checks again, so the dialog shows a second time.
        click(screen, R.id.btn_Submit);
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the rejection", () -> server.posted().size() == 1);
        assertEquals("W", server.posted().get(0).get("Status").getAsString());
        assertEquals("Short", server.posted().get(0).get("Remark").getAsString());
        assertEquals("100,100,100,100,98.5", server.posted().get(0).get("MinObservation").getAsString());
    }

    @Test
    public void gradeTakesOneTextValue() throws Exception {
        openOnLot("GRN-24002", "PN-2110");
        // Position 1 of this lot's parameter list is GRADE, which takes a single text value and
        // hides the other dimension rows, checked here through row 3.
        select(screen, R.id.spn_Parameter, 1);
        assertEquals("GRADE", text(screen, R.id.txt_grade));
        assertEquals(View.GONE, screen.findViewById(R.id.lyt_ObservedDimension3).getVisibility());
        click(screen, R.id.btn_Submit);
        assertEquals("Enter GRADE", error(screen, R.id.Edt_Observed_Dimension_1));

        StandIn.dimensions(screen, "CR2");
        click(screen, R.id.btn_Submit);
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the result", () -> server.posted().size() == 1);
        // The one grade value is repeated five times in MinObservation.
        assertEquals("CR2,CR2,CR2,CR2,CR2", server.posted().get(0).get("MinObservation").getAsString());
    }

    @Test
    public void storageIsAskedOnOpenAndGatesThePhoto() throws Exception {
        openOnLot("GRN-24002", "PN-2110");
        // Opening the screen requests WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is fed back with request code 1, and the screen is expected to answer with a
        // toast.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Cannot write images to external storage", ShadowToast.getTextOfLatestToast());

        Intent started = choosePhoto(screen, 0, null);
        // Without READ_EXTERNAL_STORAGE, row 0 starts Robolectric's permission request intent
        // instead of the camera.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());

        grant(screen, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent capture = choosePhoto(screen, 0, null);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera answers with a 120×90 thumbnail in the "data" extra.
        Intent thumbnail = new Intent().putExtra("data", Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, thumbnail);
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.user_photo)).getDrawable()).getBitmap();
        // The thumbnail is scaled up for display, to a height of 250.
        assertEquals(250, shown.getHeight());
    }
}
