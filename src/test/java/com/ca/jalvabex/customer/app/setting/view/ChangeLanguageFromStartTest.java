/*
 * Runs the whole app from its start against the local server and goes from Account to settings to
 * the language list. It checks that each selected row shows its tick, taps the first unselected
 * row, and expects the page to finish and relaunch EnSplashActivityCompat with
 * FLAG_ACTIVITY_CLEAR_TASK. The cached locale must then differ from the one read before
 * navigating.
 */
package com.ca.jalvabex.customer.app.setting.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.android.international.language.InternationalLanguageManager;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.Locale;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: changing the language. From the Account tab's settings the user opens the languages, with
 * the one chosen at the start ticked, and picks another: it is kept and the app starts again from
 * its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the local server once for the class; the handle is not kept because this test
        // reads no server log.
        AppFromStart.startServer();
    }

    @Test
    public void anotherLanguageIsKeptAndTheAppStartsAgain() {
        AppFromStart app = AppFromStart.toMainScreen();
        // Read before any navigation, so it is the locale chosen during the start.
        Locale before = InternationalLanguageManager.getInstance().getCachedLocale(app.top());
        app.click("Account").click(R.id.iv_setting_icon).click(R.id.cl_change_language);
        ChangeLanguageV2Activity page = app.top(ChangeLanguageV2Activity.class);
        RecyclerView languages = page.findViewById(R.id.rl_language_list);
        // Rows appear only after the list is filled; waiting for more than one row ensures there
        // is an unselected row to pick.
        idle(() -> languages.getChildCount() > 1);
        View other = null;
        // Scans only rows currently laid out as child views. A selected row must show its tick,
        // and the first unselected one becomes the pick.
        for (int i = 0; i < languages.getChildCount(); i++) {
            View row = languages.getChildAt(i);
            if (row.isSelected()) {
                assertEquals(View.VISIBLE, row.findViewById(R.id.iv_select_status).getVisibility());
            } else if (other == null) {
                other = row;
            }
        }
        // This relies on at least one laid-out row being unselected.
        other.performClick();
        // The restart intent is read only after the page is finishing, so the choice has been
        // applied by then.
        idle(page::isFinishing);
        Intent restart = shadowOf(page).getNextStartedActivity();
        assertEquals(EnSplashActivityCompat.class.getName(), restart.getComponent().getClassName());
        // A bitmask check, so the flag passes whatever other flags the intent carries.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNotEquals(before, InternationalLanguageManager.getInstance().getCachedLocale(page));
    }
}
