/*
 * Shows the notification reminder sheet for a favourited restaurant on a bare AppCompatActivity
 * and follows it through the settings round trip. Setup runs the cache start-up step, points the
 * net library at an unreachable address, clears the helper's cached state, loads a hot config with
 * a three-day pause and turns the app's notifications off. The test taps the sheet's button and
 * checks the settings intent. It then resumes the page twice: with notifications still off the
 * sheet stays, and once they are on it is removed.
 */
package ca.jalvabex.common.ui.widgets.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.HotConfigBean;
import ca.jalvabex.common.ui.R;
import com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import com.google.gson.Gson;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Job: after the user favourites a restaurant, a sheet asks them to turn on notifications; it comes back
 * only after the configured number of days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ActivityRemindNotificationDialogFragmentTest {

    /**
     * Must equal the tag the sheet is added under, since both its presence and its removal are
     * checked by this tag.
     */
    private static final String TAG = "activity_remind_notification_dialog_fragment_tag";

    private NotificationManager notifications;

    @Before
    public void notificationsOffAndAThreeDayPause() {
        new CacheLibStartupInitializer().create(RuntimeEnvironment.getApplication()); // the app's cache start-up step
        // the net library as LibNetStartupInitializer sets it up, against a port nothing listens on:
        // the sheet's reports are fire-and-forget
        FTRetrofitClientV3.INSTANCE.initLibrary(RuntimeEnvironment.getApplication(), net -> {
            net.configBaseUrl("http://localhost:1/");
            // Adds the Gson converter and the RxJava2 call adapter; each of these Kotlin lambdas
            // returns Unit, which Java code must return as Unit.INSTANCE.
            net.configRetrofit(retrofit -> {
                retrofit.addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        // Clears the helper's cached state, so earlier tests in the same process leave none
        // behind.
        ActivityRemindNotificationHelper.INSTANCE.clearCache();
        // A hot config with only notificationConfig.collectionRemindTime set, to 3.
        ApplicationMemory.getInstance().setHotConfigBean(new Gson().fromJson(
                "{\"notificationConfig\":{\"collectionRemindTime\":3}}", HotConfigBean.class));
        notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications off is the state in which the sheet asks the user to turn them on.
        shadowOf(notifications).setNotificationsEnabled(false);
    }

    @Test
    public void turnOnOpensTheNotificationSettingsAndComingBackWithThemOnClosesTheSheet() {
        try (ActivityController<AppCompatActivity> controller =
                     Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            AppCompatActivity page = controller.get();
            ActivityRemindNotificationDialogFragment dialog = ActivityRemindNotificationDialogFragment.Companion.showDialog(
                    page.getSupportFragmentManager(),
                    ActivityRemindNotificationDialogPageModel.Companion.toCollectionRemindPageModel(page));
            // Runs the queued main-thread tasks so the fragment's dialog exists before its views
            // are read.
            shadowOf(Looper.getMainLooper()).idle();

            TextView title = dialog.requireDialog().findViewById(R.id.tv_remind_title);
            // The title is the collection variant, which toCollectionRemindPageModel selects.
            assertEquals(page.getString(R.string.ui_activity_remind_notification_collection_title), title.getText().toString());
            dialog.requireDialog().findViewById(R.id.tv_remind_sure).performClick();
            // The tap started an activity; the shadow hands back the intent it started.
            Intent settings = shadowOf(page).getNextStartedActivity();
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
            assertEquals(page.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

            controller.pause().resume(); // back from settings, still off: the sheet stays
            shadowOf(Looper.getMainLooper()).idle();
            // Still found by its tag, so the sheet stayed open.
            assertNotNull(page.getSupportFragmentManager().findFragmentByTag(TAG));

            shadowOf(notifications).setNotificationsEnabled(true);
            // A second return from settings, now with notifications on.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            // The sheet removed itself once it saw notifications on.
            assertNull(page.getSupportFragmentManager().findFragmentByTag(TAG));
        }
    }
}
