/*
 * One Robolectric test opens the hybrid page on an invite address and posts a CallShare call with
 * an empty JSON object. It then checks two outcomes: no fragment tagged CallSharePlugin.SHARE was
 * added, and no JavaScript was evaluated on the web view.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.share;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.post;
import static com.ca.jalvabex.testing.UiTests.resultOf;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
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

/** A share call (CallShare) without parameters shows no sheet and sends the page nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CallSharePluginTest {

    /**
     * setup brings the activity to resumed, so webOf finds a ready web view.
     */
    private static ActivityController<CommonHybridWebView> openPage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/invite");
        return Robolectric.buildActivity(CommonHybridWebView.class, open).setup();
    }

    @Test
    public void aCallWithoutParametersShowsNoSheetAndSendsThePageNothing() {
        try (ActivityController<CommonHybridWebView> controller = openPage()) {
            CommonHybridWebView page = controller.get();
            WebView web = webOf(page);

            // "{}" carries no share parameters at all.
            post(web, "CallShare", "{}");

            // The sheet is looked up by the plugin's own SHARE constant, so a change to that tag
            // carries over to this test.
            assertNull(page.getSupportFragmentManager().findFragmentByTag(CallSharePlugin.SHARE));
            // A null last script means no callback reached the page, while the message states that
            // a parameter error is reported instead.
            assertNull("a parameter error is reported, not answered", shadowOf(web).getLastEvaluatedJavascript());
        }
    }
}
