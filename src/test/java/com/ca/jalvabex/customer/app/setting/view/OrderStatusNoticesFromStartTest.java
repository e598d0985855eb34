/*
 * Signs in and opens the order-status notices from settings, where app push must start selected
 * and SMS unselected. It taps SMS, waits for it to become selected, and checks the server log
 * shows both pushes enabled. Back on settings, the tags row must list the app tag and the SMS tag.
 */
package com.ca.jalvabex.customer.app.setting.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the order-status notices. From the Account tab's settings the user opens them (app push on,
 * SMS off for Maple), turns SMS on, and the settings page lists both.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusNoticesFromStartTest {

    /**
     * Kept so the server's log can be read after the change.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void turningSmsNoticesOnIsSavedAndListed() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click(R.id.iv_setting_icon).click(R.id.ll_order_status_prompt_setting);
        OrderStatusPromptV2Activity page = app.top(OrderStatusPromptV2Activity.class);
        View sms = page.findViewById(R.id.iv_note_reminder);
        // These starting states come from the local server's settings for this user.
        assertTrue(page.findViewById(R.id.iv_jalvabex_reminder).isSelected());
        assertFalse(sms.isSelected());

        app.click(R.id.iv_note_reminder);
        // The switch turns selected only once the change is applied, so the test waits for it
        // before reading the server log.
        idle(sms::isSelected);
        assertTrue(server.log().contains("updated u1001: [enableAppPush, enableSmsPush]"));
        SettingV2Activity settings = app.back().top(SettingV2Activity.class);
        // The row shows the app tag, two spaces, then the SMS tag, in that order.
        assertEquals(settings.getString(R.string.setting_order_status_prompt_tags_app) + "  "
                + settings.getString(R.string.setting_order_status_prompt_tags_sms),
                ((TextView) settings.findViewById(R.id.tv_order_status_prompt_tags)).getText().toString());
    }
}
