/*
 * Robolectric tests that the app's launcher entry and every activity in its manifest build through
 * setup and stay open. Before each test, noServer stops any InspectionServer that StandIn started,
 * so requests a screen makes while starting get no answer.
 */
package mellero.monish.materialinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every activity of the manifest opens from its real layout, with no server to answer it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void noServer() {
        // StandIn keeps its server in a static field, so a server started by an earlier test could
        // otherwise still be answering here.
        StandIn.noServer();
    }

    @Test
    public void launcherOpensSignIn() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The intent is limited to the app's package, so 6 counts its activities with a MAIN and
        // LAUNCHER filter; changing those filters changes the number.
        assertEquals(6, entries.size());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        assertNotNull(login.findViewById(R.id.btn_sign_in));
        assertFalse(login.isFinishing());
    }

    @Test
    public void everyDeclaredScreenOpens() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES);
        // The manifest declares 10 activities; adding or removing one means updating this count.
        assertEquals(10, info.activities.length);
        for (ActivityInfo declared : info.activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(declared.name);
            Activity screen = Robolectric.buildActivity(type, new Intent()).setup().get();
            // Twenty rounds of idling with 25 ms sleeps, about half a second, let failed
            // background requests post back, so a screen that finishes on a network error is
            // caught below.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertFalse(declared.name, screen.isFinishing());
            // LoginActivity is left out of the title check; on the other BaseActivity screens a
            // missing action bar fails with a NullPointerException, not an assertion message.
            if (screen instanceof BaseActivity && type != LoginActivity.class) {
                assertNotNull(declared.name, ((AppCompatActivity) screen).getSupportActionBar().getTitle());
            }
        }
    }
}
