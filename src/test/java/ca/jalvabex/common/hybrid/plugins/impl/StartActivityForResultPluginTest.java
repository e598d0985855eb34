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
 * Job: a web page opens another page for a result (startActivityForResult); that page hands its
 * data back and closes (finishActivityWithResult), and the first page receives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StartActivityForResultPluginTest {

    private static ActivityController<CommonHybridWebView> openPage(String url) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class).putExtra("url", url);
        return Robolectric.buildActivity(CommonHybridWebView.class, open).setup();
    }

    @Test
    public void thePickedCouponComesBackToTheOrderPageOnce() throws Exception {
        try (ActivityController<CommonHybridWebView> order = openPage("https://pages.example/order");
             ActivityController<CommonHybridWebView> picker = openPage("https://pages.example/coupons")) {
            post(webOf(order.get()), "startActivityForResult",
                    "{\"link\":\"ft_link://app/skip/coupon_pick\",\"requestCode\":\"7\"}");

            post(webOf(picker.get()), "finishActivityWithResult", "{\"resultCode\":\"0\",\"couponId\":\"C9\"}");
            ShadowActivity closed = shadowOf(picker.get());
            assertTrue(picker.get().isFinishing());
            assertEquals(Activity.RESULT_CANCELED, closed.getResultCode());
            assertEquals("C9", closed.getResultIntent().getStringExtra("couponId"));
            assertFalse(closed.getResultIntent().hasExtra("resultCode"));
            assertEquals(0, resultOf(webOf(picker.get())).getInt("status"));

            shadowOf(order.get()).callOnActivityResult(7, closed.getResultCode(), closed.getResultIntent());
            idle();
            JSONObject result = resultOf(webOf(order.get()));
            assertEquals(0, result.getInt("status"));
            JSONObject data = result.getJSONObject("data");
            assertEquals(7, data.getInt("requestCode"));
            assertEquals(0, data.getInt("resultCode"));
            assertEquals("C9", new JSONObject(data.getString("data")).getString("couponId"));

            shadowOf(order.get()).callOnActivityResult(7, Activity.RESULT_OK, new Intent());
            idle();
            assertEquals(0, resultOf(webOf(order.get())).getJSONObject("data").getInt("resultCode"));
        }
    }

    @Test
    public void aBlankLinkIsRefusedAndItsRequestGetsNoResult() {
        try (ActivityController<CommonHybridWebView> order = openPage("https://pages.example/order")) {
            post(webOf(order.get()), "startActivityForResult", "{\"link\":\"  \",\"requestCode\":\"9\"}");
            assertNull(shadowOf(order.get()).getNextStartedActivity());

            shadowOf(order.get()).callOnActivityResult(9, Activity.RESULT_OK, new Intent().putExtra("couponId", "C9"));
            idle();
            assertNull(shadowOf(webOf(order.get())).getLastEvaluatedJavascript());
        }
    }
}
