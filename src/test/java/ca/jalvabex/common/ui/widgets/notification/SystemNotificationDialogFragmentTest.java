/*
 * Shows SystemNotificationDialogFragment on a bare AppCompatActivity with notifications off, taps
 * its confirm button and checks the settings intent. It then turns notifications on and pauses and
 * resumes the page, as happens on return from settings. The callback passed to showDialog records
 * each boolean it receives. The test expects exactly one true, and the fragment gone from the
 * manager.
 */
package ca.jalvabex.common.ui.widgets.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import androidx.appcompat.app.AppCompatActivity;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.ui.R;
import com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job: the prompt that asks the user to turn on notifications and reports whether they did. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class) // the base of the app's application class, which keeps it for the pages
public class SystemNotificationDialogFragmentTest {

    private NotificationManager notifications;

    @Before
    public void start() {
        new CacheLibStartupInitializer().create(RuntimeEnvironment.getApplication());
        notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Off, so the dialog has a reason to ask and the return can report a change.
        shadowOf(notifications).setNotificationsEnabled(false);
    }

    @Test
    public void confirmOpensTheAppsNotificationSettingsAndTheReturnReportsThemOn() {
        try (ActivityController<AppCompatActivity> controller =
                     Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            AppCompatActivity page = controller.get();
            // Filled by the callback; a list rather than one flag shows both how often the
            // callback ran and what it received.
            List<Boolean> answers = new ArrayList<>();
            SystemNotificationDialogFragment dialog = SystemNotificationDialogFragment.Companion.showDialog(
                    page.getSupportFragmentManager(), page, true, null, null,
                    open -> { answers.add(open); return kotlin.Unit.INSTANCE; }, null);
            // Runs the queued main-thread tasks so the fragment's dialog exists before getDialog
            // is read.
            shadowOf(Looper.getMainLooper()).idle();

            dialog.getDialog().findViewById(R.id.tv_sure).performClick();
            Intent settings = shadowOf(page).getNextStartedActivity();
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
            assertEquals(page.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

            shadowOf(notifications).setNotificationsEnabled(true);
            // A pause followed by a resume, as on return from the settings page; the answer is
            // read after this resume.
            controller.pause();
            controller.resume();
            shadowOf(Looper.getMainLooper()).idle();

            // Exactly one call, with true: one report, with notifications on.
            assertEquals(List.of(true), answers);
            // The fragment is looked up by this tag, so it must match the tag showDialog uses.
            assertNull(page.getSupportFragmentManager().findFragmentByTag("system_notification_dialog_fragment"));
        }
    }
}
