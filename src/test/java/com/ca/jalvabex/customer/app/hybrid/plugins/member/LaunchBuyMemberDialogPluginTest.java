/*
 * Runs the app's cache start-up step, confirms nobody is signed in, opens the hybrid web
 * container, and posts two launchBuyMemberDialog calls. A call without source gets no answer at
 * all. A call with source is refused with status -1 and "not login", and no fragment is added, so
 * no purchase sheet appears.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.member;

import static com.ca.jalvabex.testing.UiTests.post;
import static com.ca.jalvabex.testing.UiTests.resultOf;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job: a web page offers the VIP purchase sheet (launchBuyMemberDialog); only a signed-in user gets it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LaunchBuyMemberDialogPluginTest {

    @Test
    public void aSignedOutUserIsRefusedWithoutASheetAndACallWithoutSourceGetsNoAnswer() throws Exception {
        // The cache set-up runs before the login state is read on the next line, as it would at
        // app start.
        new CacheLibStartupInitializer().create(RuntimeEnvironment.getApplication()); // the app's cache start-up step
        assertFalse(UserInfoHolder.getmInstance().isLogin());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/restaurant");
        try (ActivityController<CommonHybridWebView> controller =
                     Robolectric.buildActivity(CommonHybridWebView.class, open).setup()) {
            CommonHybridWebView page = controller.get();
            WebView web = webOf(page);

            // Without source the call is dropped, and nothing is evaluated on the web view.
            post(web, "launchBuyMemberDialog", "{\"restaurantId\":\"R1\"}");
            assertNull(shadowOf(web).getLastEvaluatedJavascript());

            // With source, the login check answers before any sheet is shown; the empty fragment
            // list confirms none was added.
            post(web, "launchBuyMemberDialog", "{\"source\":\"restaurant\",\"restaurantId\":\"R1\",\"shippingType\":\"2\"}");
            JSONObject result = resultOf(web);
            assertEquals(-1, result.getInt("status"));
            assertEquals("not login", result.getString("message"));
            assertEquals(0, page.getSupportFragmentManager().getFragments().size());
        }
    }
}
