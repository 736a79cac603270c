/*
 * Tests the Login screen as the app's launcher activity. A blocked user is sent on to
 * SignInActivity, and an unticked terms box stops registration. Ticking both boxes saves a guest
 * profile to the default shared preferences and opens MainActivity with the sukey extra. The
 * dashboard and screen tests also use launch and register to reach a registered state.
 */
package com.ixnoria.goodhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.ixnoria.goodhelper.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does: the MAIN/LAUNCHER activity of the manifest. */
    static Login launch(String sukey) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest rather than named as Login, so the cast
        // throws ClassCastException if another activity becomes the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A null sukey puts a null extra, which the tests use to start without a key.
        intent.putExtra("sukey", sukey);
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (Login) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Ticks the boxes as given and taps Register. */
    static void register(Login login, boolean tc, boolean tcugc) {
        ((CheckBox) login.findViewById(R.id.checkbox_tc)).setChecked(tc);
        ((CheckBox) login.findViewById(R.id.checkbox_tcugc)).setChecked(tcugc);
        // Both boxes are set before the click, so the click sees both states.
        login.findViewById(R.id.btnRegister).performClick();
    }

    /**
     * onBlacklist is static, so it is reset after each test to keep a blocked state from reaching
     * later tests.
     */
    @After
    public void clearBlacklist() {
        MainActivity.onBlacklist = false;
    }

    @Test
    public void registeringSavesTheGuestProfileAndOpensMainActivity() throws Exception {
        Login login = launch("key-1");
        register(login, true, true);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("Guest", prefs.getString("Name", null));
        assertEquals("GuestEmail", prefs.getString("Email", null));
        assertEquals("101010", prefs.getString("Phone", null));
        assertEquals("global", prefs.getString("Country", null));
        assertEquals("0", prefs.getString("Friends", null));
        // The default of -1 shows that a 0 was really written and is not just missing.
        assertEquals(0, prefs.getInt("FriendsInt", -1));
        assertEquals(app.getString(R.string.RegistrationSuccess), ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The key given at launch is expected to reach MainActivity unchanged.
        assertEquals("key-1", started.getStringExtra("sukey"));
    }

    @Test
    public void anUntickedBoxSavesNothing() throws Exception {
        Login login = launch(null);
        register(login, true, false);

        assertEquals(app.getString(R.string.agree), ShadowToast.getTextOfLatestToast());
        // No preference at all may exist, so even a partial save fails this test.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getAll().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aBlockedUserIsSentToSignIn() throws Exception {
        // This is set before launch because the block is expected to act as the screen opens, with
        // no button pressed.
        MainActivity.onBlacklist = true;
        Login login = launch(null);

        assertEquals("You have been blocked from using this app", ShadowToast.getTextOfLatestToast());
        assertEquals(SignInActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            // Each activity is built with no extras, so a screen that needs extras to open fails
            // here. The class name serves as the failure message.
            assertTrue(info.name, activity.getWindow().getDecorView().isShown());
        }
    }
}
