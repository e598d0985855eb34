/*
 * Opens the hybrid web container on a local-life post page, posts localLifeContactPoster calls
 * through its bridge, and checks the dialog, the started activity, the clipboard and the page's
 * answer. A phone contact is first confirmed in an alert, so each test presses a dialog button and
 * idles the looper before reading the outcome. A WeChat contact goes straight to the clipboard,
 * and missing contact fields are refused at once.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.business;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.post;
import static com.ca.jalvabex.testing.UiTests.resultOf;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job: a local-life page contacts a post's poster (localLifeContactPoster): a call is confirmed
 * and opens the dialer, a WeChat id is copied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocalLifeContactPosterPluginTest {

    /**
     * Fully sets up the activity so its web view and bridge exist; callers close the controller
     * with try-with-resources to tear it down.
     */
    private static ActivityController<CommonHybridWebView> openPage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/local-life/post");
        return Robolectric.buildActivity(CommonHybridWebView.class, open).setup();
    }

    @Test
    public void aConfirmedCallOpensTheDialerWithThePostersNumber() throws Exception {
        try (ActivityController<CommonHybridWebView> controller = openPage()) {
            CommonHybridWebView page = controller.get();
            // The name becomes the dialog title, and nothing is evaluated on the page yet, because
            // the answer waits for the user's choice.
            post(webOf(page), "localLifeContactPoster", "{\"type\":\"phone\",\"contact\":\"+1 416 555 0100\",\"name\":\"Amy\"}");
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Amy", shadowOf(dialog).getTitle().toString());
            assertNull(shadowOf(webOf(page)).getLastEvaluatedJavascript());

            // Confirming and idling starts ACTION_DIAL with a tel URI whose specific part is the
            // number exactly as sent, spaces included, and answers status 0.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            Intent dial = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel", dial.getData().getScheme());
            assertEquals("+1 416 555 0100", dial.getData().getSchemeSpecificPart());
            assertEquals(0, resultOf(webOf(page)).getInt("status"));
        }
    }

    @Test
    public void aDeclinedCallIsCancelledAndBadParamsAreRefused() throws Exception {
        try (ActivityController<CommonHybridWebView> controller = openPage()) {
            CommonHybridWebView page = controller.get();
            // A phone call without a contact is refused at once with status -1, before any dialog.
            post(webOf(page), "localLifeContactPoster", "{\"type\":\"phone\"}");
            JSONObject refused = resultOf(webOf(page));
            assertEquals(-1, refused.getInt("status"));
            assertEquals("Invalid contact params", refused.getString("message"));

            // Declining starts no activity and answers with the cancel message.
            post(webOf(page), "localLifeContactPoster", "{\"type\":\"phone\",\"contact\":\"4165550100\"}");
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertNull(shadowOf(page).getNextStartedActivity());
            assertEquals("User cancelled the contact", resultOf(webOf(page)).getString("message"));

            // A wechat contact shows no dialog; it is copied as the clip's first item and answered
            // with status 0.
            post(webOf(page), "localLifeContactPoster", "{\"type\":\"wechat\",\"contact\":\"amy_wx\"}");
            ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("amy_wx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(0, resultOf(webOf(page)).getInt("status"));
        }
    }
}
