/*
 * Opens a hybrid web page, then has the page call the openBrowser plugin twice: once with no url
 * and once with a scheme no installed app handles. For the first call, it checks that no activity
 * starts and no JavaScript is run back into the page. For the second, it checks that the failure
 * reaches the page as a result with status -1.
 */
package ca.jalvabex.android.hybrid.common.plugins.impl.open;

import static com.ca.jalvabex.testing.UiTests.post;
import static com.ca.jalvabex.testing.UiTests.resultOf;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A link no app can open fails back to the page (openBrowser); a missing link opens nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OpenBrowserPluginsTest {

    @Before
    public void onlyResolvableLinksOpen() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so a link no app handles really fails instead of being recorded as a
        // started activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as on a device
    }

    /**
     * Builds the web page activity with its url extra and runs it through create, start and
     * resume, so the WebView and its plugin bridge exist before any call is posted.
     */
    private static ActivityController<CommonHybridWebView> openPage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/deals");
        return Robolectric.buildActivity(CommonHybridWebView.class, open).setup();
    }

    @Test
    public void aLinkNoAppCanOpenFailsBackToThePageAndAMissingLinkOpensNothing() throws Exception {
        try (ActivityController<CommonHybridWebView> controller = openPage()) {
            WebView web = webOf(controller.get());

            // A call without url must end silently: no activity is started and no callback script
            // is evaluated in the WebView.
            post(web, "openBrowser", "{\"title\":\"no link\"}");
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            assertNull(shadowOf(web).getLastEvaluatedJavascript());

            // The scheme matches no activity, so starting it fails and the plugin must report the
            // error back to the page.
            post(web, "openBrowser", "{\"url\":\"nosuchapp://open\"}");
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            JSONObject result = resultOf(web);
            assertEquals(-1, result.getInt("status"));
            // The actual message is passed as the assertion text, so a failure shows what the
            // plugin really sent.
            assertTrue(result.getString("message"), result.getString("message").startsWith("open browser failed"));
        }
    }
}
