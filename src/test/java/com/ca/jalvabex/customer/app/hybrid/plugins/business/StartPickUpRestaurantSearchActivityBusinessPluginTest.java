/*
 * Opens the hybrid web container, posts openSearchKeywordPage, and checks that the pickup search
 * list starts with the page's keyword; activity results are then fed back by hand. The request
 * code is read from the started intent, so both results go to the same call. A cancel answers
 * status -101, and an OK result returns the keyword and trace id taken from its extras.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.business;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.post;
import static com.ca.jalvabex.testing.UiTests.resultOf;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickUpRestaurantSearchListActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job: a web page opens the pickup search keyword page (openSearchKeywordPage) and gets the searched keyword back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StartPickUpRestaurantSearchActivityBusinessPluginTest {

    @Test
    public void theSearchedKeywordComesBackFromThePickupSearchPage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/pickup");
        try (ActivityController<CommonHybridWebView> controller =
                     Robolectric.buildActivity(CommonHybridWebView.class, open).setup()) {
            CommonHybridWebView page = controller.get();
            // shippingType is sent as a string; only the keyword is checked on the started intent.
            post(webOf(page), "openSearchKeywordPage", "{\"keyword\":\"dumplings\",\"shippingType\":\"2\"}");
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(PickUpRestaurantSearchListActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("dumplings", started.getStringExtra("KEY_RESTAURANTS_KEYWORD"));

            // The request code travels in the started intent itself, so the test reuses it to
            // reach the pending call.
            int requestCode = started.getIntExtra(PickUpRestaurantSearchListActivity.KEY_REQUEST_CODE, 0);
            // A cancel with no data intent still answers the page, with status -101.
            shadowOf(page).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            idle();
            assertEquals(-101, resultOf(webOf(page)).getInt("status"));

            // The same request code is honoured again after the cancel; the extras come back as
            // keyword and rTraceId.
            shadowOf(page).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent()
                    .putExtra(PickUpRestaurantSearchListActivity.KEY_EXTRA_KEY_WORD, "dim sum")
                    .putExtra(PickUpRestaurantSearchListActivity.KEY_EXTRA_R_TRACE_ID, "T1"));
            // Results reach the page through the looper, so it is idled before reading the last
            // answer.
            idle();
            JSONObject data = resultOf(webOf(page)).getJSONObject("data");
            assertEquals("dim sum", data.getString("keyword"));
            assertEquals("T1", data.getString("rTraceId"));
        }
    }
}
