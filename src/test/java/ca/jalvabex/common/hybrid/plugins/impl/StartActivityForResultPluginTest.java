/*
 * Checks, with one bridge call on a CommonHybridWebView page, that startActivityForResult with a
 * whitespace-only link starts no activity, and that a result delivered later under the same
 * request code runs no JavaScript in the page. The application class is BaseApplication, set
 * through Config.
 */
package ca.jalvabex.common.hybrid.plugins.impl;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.post;
import static com.ca.jalvabex.testing.UiTests.resultOf;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowActivity;

/**
 * A page opened for a result (startActivityForResult) with a blank link is refused, and its request
 * gets no result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StartActivityForResultPluginTest {

    /**
     * Runs the hybrid activity for the given URL up to resumed; the caller closes it.
     */
    private static ActivityController<CommonHybridWebView> openPage(String url) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class).putExtra("url", url);
        return Robolectric.buildActivity(CommonHybridWebView.class, open).setup();
    }

    @Test
    public void aBlankLinkIsRefusedAndItsRequestGetsNoResult() {
        try (ActivityController<CommonHybridWebView> order = openPage("https://pages.example/order")) {
            // The link is two spaces, so it is blank once trimmed; requestCode 9 is sent as a
            // string.
            post(webOf(order.get()), "startActivityForResult", "{\"link\":\"  \",\"requestCode\":\"9\"}");
            assertNull(shadowOf(order.get()).getNextStartedActivity());

            // A result for code 9 is delivered anyway; because the request was refused, nothing
            // has been evaluated in the web view after idle.
            shadowOf(order.get()).callOnActivityResult(9, Activity.RESULT_OK, new Intent().putExtra("couponId", "C9"));
            idle();
            assertNull(shadowOf(webOf(order.get())).getLastEvaluatedJavascript());
        }
    }
}
