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

/** Job: a web page opens the share sheet (CallShare); the page learns once what the user shared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CallSharePluginTest {

    private static ActivityController<CommonHybridWebView> openPage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/invite");
        return Robolectric.buildActivity(CommonHybridWebView.class, open).setup();
    }

    @Test
    public void copyingFromTheSheetPutsTheLinkOnTheClipboardAndThePageGetsOneSuccess() throws Exception {
        try (ActivityController<CommonHybridWebView> controller = openPage()) {
            CommonHybridWebView page = controller.get();
            WebView web = webOf(page);

            post(web, "CallShare", "{\"title\":\"Invite friends\",\"share\":[{\"itemTitle\":\"Copy link\","
                    + "\"data\":[{\"platform\":\"copy\",\"content\":\"https://share.test/r/7\"}]}]}");

            DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(CallSharePlugin.SHARE);
            assertNotNull(sheet);
            RecyclerView list = sheet.requireDialog().findViewById(com.jalvabex.ca.share.R.id.share_rv);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            list.getLayoutManager().findViewByPosition(0).performClick();
            idle();

            ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("https://share.test/r/7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertNull("the sheet closes", page.getSupportFragmentManager().findFragmentByTag(CallSharePlugin.SHARE));
            JSONObject data = resultOf(web).getJSONObject("data");
            assertEquals("the closing sheet does not overwrite the result", "0", data.getString("status"));
            assertEquals("copy", data.getString("actionClick"));
        }
    }

    @Test
    public void aCallWithoutParametersShowsNoSheetAndSendsThePageNothing() {
        try (ActivityController<CommonHybridWebView> controller = openPage()) {
            CommonHybridWebView page = controller.get();
            WebView web = webOf(page);

            post(web, "CallShare", "{}");

            assertNull(page.getSupportFragmentManager().findFragmentByTag(CallSharePlugin.SHARE));
            assertNull("a parameter error is reported, not answered", shadowOf(web).getLastEvaluatedJavascript());
        }
    }
}
