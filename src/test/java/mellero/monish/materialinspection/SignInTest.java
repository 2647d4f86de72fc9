/*
 * Drives the sign-in screen against the local InspectionServer in four cases: a sign-in whose
 * session the next screen's requests carry, a sign-in refused by the field checks, one refused by
 * the server, and a screen opened without a session. Each test starts with StandIn.fresh, which
 * clears all sessions. It then uses waitFor to idle the main looper until a network answer has
 * been handled.
 */
package mellero.monish.materialinspection;

import static mellero.monish.materialinspection.StandIn.click;
import static mellero.monish.materialinspection.StandIn.type;
import static mellero.monish.materialinspection.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInLandsOnMainActivityAndLaterRequestsCarryTheSession() throws Exception {
        StandIn.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_user_code, StandIn.USER);
        type(login, R.id.edt_password, StandIn.PASSWORD);
        click(login, R.id.btn_sign_in);
        // waitFor polls up to 400 times at 10 ms, about four seconds, and then fails with this
        // text.
        waitFor("sign-in to finish", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        // getNextStartedActivity hands over the started intent, which is reused below to build
        // MainActivity with whatever extras sign-in put in it.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AutoCompleteTextView suppliers = (AutoCompleteTextView) main.findViewById(R.id.auto_fromschedule);
        // The server answers GetSupplierList with 401 unless the request carries the SessionId
        // cookie set at sign-in, so two rows here show that the session was kept.
        waitFor("the supplier list", () -> suppliers.getAdapter() != null && suppliers.getAdapter().getCount() == 2);
        assertFalse(main.isFinishing());
    }

    @Test
    public void refusedSignInsStayOnTheScreenWithTheirError() throws Exception {
        StandIn.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = (EditText) login.findViewById(R.id.edt_user_code);
        EditText password = (EditText) login.findViewById(R.id.edt_password);

        type(login, R.id.edt_password, StandIn.PASSWORD);
        click(login, R.id.btn_sign_in);
        // The field checks run on the click itself, before any request, so these asserts need no
        // wait.
        assertEquals("Enter User Code", String.valueOf(user.getError()));
        assertNull(password.getError());

        type(login, R.id.edt_user_code, StandIn.USER);
        type(login, R.id.edt_password, "");
        click(login, R.id.btn_sign_in);
        assertNull(user.getError());
        assertEquals("Enter a valid Password", String.valueOf(password.getError()));

        // A non-empty password passes the field checks, so this attempt reaches the server, which
        // answers 401 with its refusal message.
        type(login, R.id.edt_password, "wrong");
        click(login, R.id.btn_sign_in);
        waitFor("the refusal", () -> password.getError() != null);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aScreenWithoutASessionGoesToSignIn() throws Exception {
        StandIn.fresh();
        // With no sign-in since the reset, the server answers this screen's first request with 401
        // and its session message, which should send the screen back to LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the session refusal", main::isFinishing);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("LoginActivity"));
    }
}
