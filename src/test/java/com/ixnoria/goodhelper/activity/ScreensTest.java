/*
 * Tests the text screens that Login opens, the progress screen and the spinner listener. Buttons
 * are found by their position among sibling views, not by id, so changing the order of views in
 * those layouts changes what these tests press.
 */
package com.ixnoria.goodhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnoria.goodhelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The screen that Login's button opens shows the raw text, and its button goes back to Login. */
    private static void opensTextAndGoesBack(int button, Class<? extends Activity> screen, int raw)
            throws Exception {
        Login login = LoginTest.launch(null);
        ((ViewGroup) login.findViewById(R.id.btnRegister).getParent()).getChildAt(button).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());

        // The started intent is reused, so the screen opens with the same extras Login gave it.
        Activity shown = Robolectric.buildActivity(screen, started).setup().get();
        try (InputStream text = shown.getResources().openRawResource(raw)) {
            // The whole raw file, decoded as UTF-8, must match the text view exactly, so any
            // change to the text or to how it is loaded shows up here.
            assertEquals(new String(text.readAllBytes(), StandardCharsets.UTF_8),
                    ((TextView) shown.findViewById(R.id.mylargeText)).getText().toString());
        }
        ((ViewGroup) shown.findViewById(R.id.mylargeText).getParent().getParent()).getChildAt(1).performClick();
        assertEquals(Login.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsShowTheTermsText() throws Exception {
        opensTextAndGoesBack(3, TC.class, R.raw.tc);
    }

    @Test
    public void privacyShowsThePrivacyText() throws Exception {
        opensTextAndGoesBack(4, Privacy.class, R.raw.privacy);
    }

    @Test
    public void progressScreenShowsItsProgressBar() {
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        ViewGroup content = progress.findViewById(android.R.id.content);
        // Expects the content's first view to be a ViewGroup whose first child is the progress
        // bar.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
    }

    @Test
    public void selectingASpinnerItemShowsIt() {
        ProgressActivity activity = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        Spinner spinner = new Spinner(activity);
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item,
                new String[] {"Weekly", "Monthly"}));
        spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
        activity.setContentView(spinner);
        // Idling after the spinner is shown lets any callback for the first item run before the
        // selection changes, so the latest toast comes from item 1.
        shadowOf(Looper.getMainLooper()).idle();

        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Selection : Monthly", ShadowToast.getTextOfLatestToast());
    }
}
