/*
 * Robolectric tests that open the hybrid web page on an order address, post bridge calls to it
 * through UiTests.post, and check what the page starts or sends back. The first test posts
 * callPayCenter twice. Without a txn, no activity starts. With a txn, the payment selection
 * activity starts carrying a PaymentRequest for that txn, and no JavaScript has yet run on the
 * page. The second test posts getClientMetadata and reads the page's answer with resultOf. Each
 * test builds its own page through openPage and closes the controller when done.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.pay;

import static com.ca.jalvabex.testing.UiTests.post;
import static com.ca.jalvabex.testing.UiTests.resultOf;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import ca.jalvabex.android.payment.api.bean.PaymentRequest;
import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;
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

/**
 * Job: an order page pays through the pay center (callPayCenter): the SDK's payment page opens for
 * the order's txn, and the page is not told of a payment before the SDK reports one. The page's
 * payment session hands out its client metadata (getClientMetadata).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PayPluginsTest {

    /**
     * setup drives the activity through create, start and resume, so its web view is ready before
     * the first post.
     */
    private static ActivityController<CommonHybridWebView> openPage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/order");
        return Robolectric.buildActivity(CommonHybridWebView.class, open).setup();
    }

    @Test
    public void thePayCenterOpensForTheTxnAndReportsNothingByItself() {
        // try-with-resources closes the controller, so no page outlives the test.
        try (ActivityController<CommonHybridWebView> controller = openPage()) {
            CommonHybridWebView page = controller.get();
            // This call has only rTraceId and no txn, so the next line expects no activity to
            // start.
            post(webOf(page), "callPayCenter", "{\"rTraceId\":\"R1\"}");
            assertNull(shadowOf(page).getNextStartedActivity());

            // The trace id is the same, now with txn "TXN-42", which must arrive unchanged in the
            // PaymentRequest extra.
            post(webOf(page), "callPayCenter", "{\"txn\":\"TXN-42\",\"rTraceId\":\"R1\"}");
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(PaymentSelPayActivityV2.class.getName(), started.getComponent().getClassName());
            assertEquals("TXN-42", ((PaymentRequest) started.getSerializableExtra("key_payment_sel_pay_request")).getTxn());
            // A null here means no JavaScript ran on the web view, so the page was told nothing
            // after the payment page opened.
            assertNull(shadowOf(webOf(page)).getLastEvaluatedJavascript());
        }
    }

    @Test
    public void theSessionsClientMetadataIsHandedOut() throws Exception {
        try (ActivityController<CommonHybridWebView> controller = openPage()) {
            CommonHybridWebView page = controller.get();
            post(webOf(page), "getClientMetadata", "{}");
            // resultOf reads the answer the page received for the last call; status 0 and a
            // non-empty clientMetadata are required.
            JSONObject result = resultOf(webOf(page));
            assertEquals(0, result.getInt("status"));
            assertTrue(result.getJSONObject("data").getString("clientMetadata").length() > 0);
        }
    }
}
