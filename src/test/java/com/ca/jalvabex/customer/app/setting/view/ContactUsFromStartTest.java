/*
 * Runs the whole app from its start, goes from Account to settings to the contact ways, and waits
 * until the phone number served by the local server appears. It then taps the e-mail and checks
 * the copy toast and the clipboard's first item.
 */
package com.ca.jalvabex.customer.app.setting.view;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: contact us. From the Account tab's settings the user opens the region's contact ways; a
 * tap on the e-mail copies the address.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theRegionsContactWaysAreListedAndTheEmailIsCopied() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Account").click(R.id.iv_setting_icon).click(R.id.rl_contact_way_setting);
        app.top(ContactWayV2Activity.class);
        // Blocks until the number is on screen, so the server's list has loaded before the e-mail
        // is tapped.
        app.waitFor("+1 416 555 0199");
        app.click("help@jalvabex.example");
        assertEquals(app.top().getString(R.string.restaurant_clip_text), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.top().getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must equal the address exactly as listed.
        assertEquals("help@jalvabex.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
