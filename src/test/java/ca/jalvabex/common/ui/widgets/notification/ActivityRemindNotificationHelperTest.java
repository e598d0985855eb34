/*
 * Checks the rule in ActivityRemindNotificationHelper that decides whether the reminder may be
 * shown. Setup runs the cache start-up step, clears the helper's stored time, sets a three-day
 * pause through the hot config and turns notifications off. The test then moves the stored time:
 * with none stored the reminder may show, and a time of now blocks it. A time just over three days
 * ago allows it again, and turning notifications on blocks it whatever the time.
 */
package ca.jalvabex.common.ui.widgets.notification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.HotConfigBean;
import com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer;
import com.google.gson.Gson;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job: after the user favourites a restaurant, a sheet asks them to turn on notifications (3.9); the
 * rule that decides when it may come back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ActivityRemindNotificationHelperTest {

    /**
     * One day in milliseconds, 86,400,000; the L suffix keeps products such as 3 * DAY in long
     * arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private NotificationManager notifications;

    @Before
    public void notificationsOffAndAThreeDayPause() {
        new CacheLibStartupInitializer().create(RuntimeEnvironment.getApplication()); // the app's cache start-up step
        // The first assertTrue relies on this: with nothing stored, the reminder may show.
        ActivityRemindNotificationHelper.INSTANCE.clearCache();
        ApplicationMemory.getInstance().setHotConfigBean(new Gson().fromJson(
                "{\"notificationConfig\":{\"collectionRemindTime\":3}}", HotConfigBean.class));
        notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
    }

    @Test
    public void theReminderWaitsTheConfiguredDaysAndNeverShowsWhenNotificationsAreOn() {
        assertTrue(ActivityRemindNotificationHelper.INSTANCE.isNeedShowOrderServiceRemindNotification());

        ActivityRemindNotificationHelper.INSTANCE.setOrderServiceRemindNotificationTime(); // shown now
        assertFalse(ActivityRemindNotificationHelper.INSTANCE.isNeedShowOrderServiceRemindNotification());

        // Backdates the stored time by three days and one minute, 259,260,000 ms, which is just
        // past the three-day pause, so the test does not have to wait.
        ActivityRemindNotificationTimeCacheUtil.Companion.getInstance()
                .setOrderServiceCacheTime(System.currentTimeMillis() - 3 * DAY - 60_000);
        assertTrue(ActivityRemindNotificationHelper.INSTANCE.isNeedShowOrderServiceRemindNotification());

        shadowOf(notifications).setNotificationsEnabled(true);
        // The same old time now gives false, so enabled notifications outweigh an elapsed pause.
        assertFalse(ActivityRemindNotificationHelper.INSTANCE.isNeedShowOrderServiceRemindNotification());
    }
}
