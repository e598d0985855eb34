/*
 * Drives the app from its start against the local server. With notifications turned off, a
 * signed-in user opens a restaurant page by route link, taps the collect icon and gets the
 * reminder prompt. The prompt's confirm button must lead to the app's notification settings. The
 * button is looked up from the root of the view that shows the prompt's title, so the search stays
 * within that window.
 */
package ca.jalvabex.common.ui.widgets.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the notification prompt. With the app's notifications off, saving a restaurant asks the
 * user to turn them on, and its button opens the system's notification settings of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPromptFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void savingAStoreWithNotificationsOffOpensTheirSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // Turned off before the app starts, so the prompt's condition already holds when collect
        // is tapped.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        // A route link to the restaurant with id 103, built the way the app builds its links.
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.RESTAURANT, Map.of("id", "103")));
        app.top(RestaurantActivity.class);
        app.click(R.id.iv_collect);
        // waitFor returns the view showing the title; its root view is the prompt's window, where
        // the confirm button is looked up.
        View prompt = app.waitFor(context.getString(R.string.ui_activity_remind_notification_collection_title)).getRootView();
        app.scrollTo(prompt.findViewById(R.id.tv_remind_sure)).performClick();
        // The intent started by the tap; its action and package extra are checked next.
        Intent settings = app.follow();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(context.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
