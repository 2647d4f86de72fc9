/*
 * Runs InspectionActivity end to end against InspectionServer. A test signs in, opens the screen
 * on a GRN lot, fills the form and submits, then reads the JSON objects the server received. The
 * tests cover the fields filled from the lot, the order of the submit checks, the single-value
 * GRADE parameter, the confirmation dialog, and both photo sources, gallery pick and camera
 * capture.
 */
package mellero.monish.materialinspection;

import static mellero.monish.materialinspection.StandIn.choosePhoto;
import static mellero.monish.materialinspection.StandIn.click;
import static mellero.monish.materialinspection.StandIn.error;
import static mellero.monish.materialinspection.StandIn.grant;
import static mellero.monish.materialinspection.StandIn.photoFile;
import static mellero.monish.materialinspection.StandIn.parameters;
import static mellero.monish.materialinspection.StandIn.select;
import static mellero.monish.materialinspection.StandIn.text;
import static mellero.monish.materialinspection.StandIn.type;
import static mellero.monish.materialinspection.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.InspectionServer;

@RunWith(RobolectricTestRunner.class)
public class InspectionActivityTest {
    /**
     * Set when signing in; posted() lists the JSON bodies sent to it, in order.
     */
    private InspectionServer server;
    private InspectionActivity screen;

    /**
     * Signs in first so the screen's requests reach server, then opens the screen on the given GRN
     * and lot.
     */
    private void openOnLot(String grn, String lotRow) throws Exception {
        server = StandIn.signedIn();
        screen = StandIn.onLot(InspectionActivity.class, grn, lotRow);
    }

    /**
     * The default time zone from before the test changed it; null when the test left the zone
     * alone.
     */
    private TimeZone zone;

    @After
    public void restoreZone() {
        // Puts the saved zone back so later tests see the usual default.
        if (zone != null) {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void inspectsAGrnLotWithAPhoto() throws Exception {
        // Sets the clock to read shortly after midnight, which lets the sent time be checked by
        // its hour; the previous zone is kept for restoreZone.
        zone = StandIn.justPastMidnight();
        openOnLot("GRN-24001", "L-24001-1");
        assertEquals("PN-1420", text(screen, R.id.auto_rawmaterial));
        assertEquals("081000101420", text(screen, R.id.Edt_remark));
        assertEquals("BRACKET MOUNTING ASSY", text(screen, R.id.auto_rawmaterdesc));
        // The parameter spinner lists the lot's three parameters, and the first one's
        // specification and instrument fill the text fields.
        assertEquals(List.of("LENGTH", "THICKNESS", "GRADE"), parameters(screen));
        assertEquals("99.5 - 100.5", text(screen, R.id.txt_specification));
        assertEquals("VERNIER CALIPER", text(screen, R.id.txt_Insepection));

        // Both permissions are granted first, so choosing a photo opens the picker instead of
        // asking for permissions.
        grant(screen, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The sent Image must equal the Base64 of exactly these bytes, so a picked file goes out
        // unchanged.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // Choice 1 starts an ACTION_PICK intent, which is answered with the file's uri.
        Intent started = choosePhoto(screen, 1, new Intent().setData(Uri.fromFile(photoFile(screen, photo))));
        assertEquals(Intent.ACTION_PICK, started.getAction());

        click(screen, R.id.img_SelectDate);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 10 arrives as 11 in the sent date.
        picker.updateDate(2026, 10, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so the chosen date reaches the form before submitting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(screen, R.id.Edt_Tc_No, "TC-88");
        // Five observations, sent joined by commas in the order they were typed.
        StandIn.dimensions(screen, "100.1", "100.0", "99.9", "100.2", "100.0");
        click(screen, R.id.btn_Submit);
        // Submit asks for confirmation first, and only the positive answer posts the result.
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the result", () -> server.posted().size() == 1);
        // An inspected parameter leaves the spinner, so three parameters become two.
        waitFor("the parameter to leave the list", () -> parameters(screen).size() == 2);

        JsonObject sent = server.posted().get(0);
        // "A" is the status of an accepted result.
        assertEquals("A", sent.get("Status").getAsString());
        assertEquals("QCP01", sent.get("QCPCode").getAsString());
        assertEquals("100.1,100.0,99.9,100.2,100.0", sent.get("MinObservation").getAsString());
        assertEquals("GRN-24001", sent.get("GRNNo").getAsString());
        assertEquals("L-24001-1", sent.get("LotNo").getAsString());
        assertEquals("TC-88", sent.get("Field2").getAsString());
        // QCPDTId must carry the detail id taken from the lot, not 0.
        assertNotEquals(0, sent.get("QCPDTId").getAsInt());
        assertEquals("11/30/2026", sent.get("Date").getAsString().split(" ")[0]);
        // The time half starts at hour 00, so the picker sets only the date and the time comes
        // from the clock.
        assertTrue(sent.get("Date").getAsString(), sent.get("Date").getAsString().split(" ")[1].startsWith("00:"));
        assertEquals(Base64.encodeToString(photo, Base64.NO_WRAP), sent.get("Image").getAsString());
    }

    @Test
    public void submitChecksGrnLotTcNumberAndObservationsInThatOrder() throws Exception {
        // Signed in but opened without a lot, so every field starts empty.
        StandIn.signedIn();
        screen = Robolectric.buildActivity(InspectionActivity.class).setup().get();
        click(screen, R.id.btn_Submit);
        // Only the first failing check is marked; the lot field shows no error yet.
        assertEquals("Select GRN No.", error(screen, R.id.auto_fromschedule));
        assertEquals("null", error(screen, R.id.auto_line));

        type(screen, R.id.auto_fromschedule, "GRN-24001");
        click(screen, R.id.btn_Submit);
        assertEquals("null", error(screen, R.id.auto_fromschedule));
        // With a GRN typed, its error goes away and the lot check fails next.
        assertEquals("Select Lot No.", error(screen, R.id.auto_line));

        type(screen, R.id.auto_line, "L-24001-1");
        // Empty text, a lone dot, a lone comma and zero are all rejected as TC numbers.
        for (String tcNumber : new String[]{"", ".", ",", "0"}) {
            type(screen, R.id.Edt_Tc_No, tcNumber);
            click(screen, R.id.btn_Submit);
            assertEquals(tcNumber, "Enter REF.T.C.NO", error(screen, R.id.Edt_Tc_No));
        }

        type(screen, R.id.Edt_Tc_No, "TC-1");
        // An observation of 0 is rejected and only that field is marked; the first field, which
        // holds 10, has no error.
        StandIn.dimensions(screen, "10", "10", "0", "10", "10");
        click(screen, R.id.btn_Submit);
        assertEquals("Observed Dimension 3", error(screen, R.id.Edt_Observed_Dimension_3));
        assertEquals("null", error(screen, R.id.Edt_Observed_Dimension_1));
        // A negative observation fails as well; this call refills only the first two fields.
        StandIn.dimensions(screen, "10", "-1");
        click(screen, R.id.btn_Submit);
        assertEquals("Observed Dimension 2", error(screen, R.id.Edt_Observed_Dimension_2));
    }

    @Test
    public void gradeTakesOneTextValueAndRejectedNeedsARemark() throws Exception {
        openOnLot("GRN-24001", "L-24001-2");
        // Position 2 is GRADE, whose specification is text rather than a range.
        select(screen, R.id.spn_Parameter, 2);
        assertEquals("IS 2062 E250", text(screen, R.id.txt_specification));
        assertEquals("GRADE", text(screen, R.id.txt_grade));
        // A grade takes one value, so fields 2 to 5 are hidden and the first field's label becomes
        // GRADE.
        for (int id : new int[]{R.id.lyt_ObservedDimension2, R.id.lyt_ObservedDimension3, R.id.lyt_ObservedDimension4,
                R.id.lyt_ObservedDimension5}) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
        type(screen, R.id.Edt_Tc_No, "TC-7");
        click(screen, R.id.btn_Submit);
        // The error names the selected parameter.
        assertEquals("Enter GRADE", error(screen, R.id.Edt_Observed_Dimension_1));

        StandIn.dimensions(screen, "E350");
        // Rework choice 1 is a rejection, which needs a remark before anything else happens.
        select(screen, R.id.spn_rework, 1);
        click(screen, R.id.btn_Submit);
        assertEquals("Enter Remark", error(screen, R.id.Edt_RRemark));
        // No confirmation dialog is open while the remark is missing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());

        type(screen, R.id.Edt_RRemark, "Wrong grade");
        click(screen, R.id.btn_Submit);
        // Answering no posts nothing; settle lets any queued work run before the check.
        StandIn.answer(DialogInterface.BUTTON_NEGATIVE);
        StandIn.settle();
        assertTrue(server.posted().isEmpty());

        // A second submit shows the dialog again, and yes sends the rejection.
        click(screen, R.id.btn_Submit);
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the rejection", () -> server.posted().size() == 1);
        // "W" is the status of the rejected result.
        assertEquals("W", server.posted().get(0).get("Status").getAsString());
        // The single grade value is repeated for all five observations.
        assertEquals("E350,E350,E350,E350,E350", server.posted().get(0).get("MinObservation").getAsString());

        // Going back to the first parameter shows all five fields and the numbered label again.
        select(screen, R.id.spn_Parameter, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lyt_ObservedDimension5).getVisibility());
        assertEquals("Observed Dimension 1", text(screen, R.id.txt_grade));
    }

    @Test
    public void thePhotoAsksForPermissionsFirstAndTheCameraPhotoIsSent() throws Exception {
        openOnLot("GRN-24001", "L-24001-3");
        // Without permissions, choice 0 requests them instead of opening the camera, with the
        // camera permission first.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", choosePhoto(screen, 0, null).getAction());
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        grant(screen, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // After granting, choice 0 starts a capture intent whose EXTRA_OUTPUT names where the
        // photo is to be written.
        Intent capture = choosePhoto(screen, 0, null);
        Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        byte[] photo = {9, 8, 7};
        // the camera app writes the photo where EXTRA_OUTPUT points
        shadowOf(screen.getContentResolver()).registerInputStream(output, new java.io.ByteArrayInputStream(photo));
        // Delivers RESULT_OK for the capture, after which the screen reads the photo from the
        // output uri.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent());

        type(screen, R.id.Edt_Tc_No, "TC-9");
        StandIn.dimensions(screen, "2", "2", "2", "2", "2");
        click(screen, R.id.btn_Submit);
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the result", () -> server.posted().size() == 1);
        // The bytes read from the output uri are sent as the Image.
        assertEquals(Base64.encodeToString(photo, Base64.NO_WRAP), server.posted().get(0).get("Image").getAsString());
        // After a successful post, the screen finishes.
        waitFor("the restart", screen::isFinishing);
    }
}
