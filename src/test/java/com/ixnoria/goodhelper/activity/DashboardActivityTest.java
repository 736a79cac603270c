/*
 * Drives DashboardActivity against the local subscription server. Each test opens the dashboard
 * with a mysub extra and then pumps the paused main looper until a toast shows, since a toast is
 * how the screen reports the answer to its post. The server's stored subscriptions show what was
 * sent.
 */
package com.ixnoria.goodhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.ixnoria.goodhelper.R;

import example.subscriptions.SubscriptionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SubscriptionServer server = new SubscriptionServer();
    private DashboardActivity dashboard;

    private static DashboardActivity open(String mysub) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class);
        intent.putExtra("mysub", mysub);
        // setup takes the activity through create, start and resume before the test looks at it.
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
    }

    /** Opens the dashboard and runs the paused main looper until the answer's toast shows, 20 s at the most. */
    private String openAndAwaitToast(String mysub) throws InterruptedException {
        int before = ShadowToast.shownToastCount();
        dashboard = open(mysub);
        // 400 tries of 50 ms make the 20 s limit, and the loop ends early as soon as any new toast
        // appears.
        for (int i = 0; i < 400 && ShadowToast.shownToastCount() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After a timeout this still returns the latest older toast, or null, so the assertion
        // fails on the wrong text instead of hanging.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void postsTheSavedProfilesSubscription() throws Exception {
        // Registering first saves the guest profile, whose email and country are the values the
        // server is expected to receive.
        LoginTest.register(LoginTest.launch(null), true, true);
        server.start();
        try {
            assertEquals(app.getString(R.string.RegistrationSuccess), openAndAwaitToast("goodhelpermonthly"));
            assertEquals(List.of(Map.of("mysub", "goodhelpermonthly", "email", "GuestEmail",
                    "country", "global")), server.subscriptions());
            Button button = dashboard.findViewById(R.id.btnCancel);
            assertTrue(button.isEnabled());
            assertEquals(app.getString(R.string.proceed), button.getText().toString());
            button.performClick();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSubscriptionWithoutMysubIsRefused() throws Exception {
        server.start();
        try {
            // A null mysub is expected to end in Error2 with nothing stored, because the server
            // turns down any entry without mysub.
            assertEquals(app.getString(R.string.Error2), openAndAwaitToast(null));
            assertTrue(server.subscriptions().isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void noServerShowsError3() throws Exception {
        // With no server listening, the post cannot connect and Error3 is expected. The test waits
        // the full 20 s only if no toast comes.
        assertEquals(app.getString(R.string.Error3), openAndAwaitToast("goodhelpermonthly"));
    }

    @Test
    public void setPrgDialogShowsTheLoadingDialog() {
        open("goodhelpermonthly").setPrgDialog();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.loading), shadowOf((ProgressDialog) dialog).getMessage());
    }
}
