/*
 * Sets the hot config to enable the system notification bar with a 7-day interval, turns the app's
 * notifications off in Robolectric's notification manager, and opens a hybrid web container. Three
 * bridge calls then run in order. The flag check says show (1). Opening the settings page starts
 * the app's notification settings for this package and still reports 1. Closing the bar answers
 * status 0, after which the flag check returns 0.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.notification;

import static com.ca.jalvabex.testing.UiTests.post;
import static com.ca.jalvabex.testing.UiTests.resultOf;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.HotConfigBean;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer;
import com.google.gson.Gson;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Job: a web page shows its "turn on notifications" bar while they are off; the bar opens the settings,
 * and once the user closes it the page is told to keep it hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShowNotificationViewPluginTest {

    /** Posts the call through the page's bridge and returns the result the page receives. */
    private static JSONObject call(WebView web, String method) throws Exception {
        // Posts with empty params and reads the answer with no idle in between, so each of these
        // methods answers straight away.
        post(web, method, "{}");
        return resultOf(web);
    }

    @Test
    public void theBarShowsWhileNotificationsAreOffOpensSettingsAndStaysHiddenOnceClosed() throws Exception {
        // The cache set-up runs before the hot config is stored in ApplicationMemory.
        new CacheLibStartupInitializer().create(RuntimeEnvironment.getApplication()); // the app's cache start-up step
        // The config turns the system notification bar on with an interval of 7 days; the other
        // condition, notifications being off, is set below.
        ApplicationMemory.getInstance().setHotConfigBean(new Gson().fromJson(
                "{\"notificationConfig\":{\"system\":{\"isOpen\":true,\"intervalDays\":7}}}", HotConfigBean.class));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/orders");
        try (ActivityController<CommonHybridWebView> controller =
                     Robolectric.buildActivity(CommonHybridWebView.class, open).setup()) {
            CommonHybridWebView page = controller.get();
            WebView web = webOf(page);

            assertEquals(1, call(web, "showSystemNotificationViewFlag").getJSONObject("data").getInt("flag"));

            // Opening the settings starts ACTION_APP_NOTIFICATION_SETTINGS with this app's package
            // as EXTRA_APP_PACKAGE, and the flag stays 1.
            assertEquals(1, call(web, "openSystemNotificationPage").getJSONObject("data").getInt("flag"));
            Intent settings = shadowOf(page).getNextStartedActivity();
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
            assertEquals(page.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

            // Closing answers status 0, and the next flag check returns 0 even though
            // notifications are still off.
            assertEquals(0, call(web, "closeSystemNotificationView").getInt("status"));
            assertEquals(0, call(web, "showSystemNotificationViewFlag").getJSONObject("data").getInt("flag"));
        }
    }
}
