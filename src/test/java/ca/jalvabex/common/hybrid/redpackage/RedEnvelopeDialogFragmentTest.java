/*
 * Shows a red envelope dialog fragment over a bare FragmentActivity, then calls its web view
 * client's onReceivedHttpError directly with hand-made requests. A 404 for a request that is not
 * the main frame leaves the dialog shown. A 404 for the main frame hides the web view and removes
 * the dialog. The main looper is idled after each step, so fragment transactions have run before
 * the fragment manager is queried.
 */
package ca.jalvabex.common.hybrid.redpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.MutableContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.hybrid.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A red envelope H5 pop-up closes itself when its page cannot load, not when an image fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RedEnvelopeDialogFragmentTest {

    /**
     * The image request reuses this URL with &img=1.png appended, so both failing requests point
     * at the same page.
     */
    private static final String ENVELOPE = "https://act.example/envelope?id=9";

    /** Shown as RedPacketManager.showRedPacketDialogFragment shows it. */
    private static DialogFragment show(FragmentActivity page) {
        // Shown under the tag hybrid, which every lookup below uses.
        RedEnvelopeDialogFragment.Companion.showRedEnvelopeDialogFragment(
                page.getSupportFragmentManager(), ENVELOPE, "{\"from\":\"home\"}", "hybrid");
        // Showing is a fragment transaction, so the looper is idled before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("hybrid");
    }

    private static WebView webOf(DialogFragment envelope) {
        // The web view is the first child of container_layout in the dialog's view.
        return (WebView) ((ViewGroup) envelope.requireView().findViewById(R.id.container_layout)).getChildAt(0);
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Minimal request: only the URL and isForMainFrame vary, and every other field is fixed.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void aPageThatFailsToLoadClosesTheEnvelopeButAFailedImageDoesNot() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragment envelope = show(page);
        WebView web = webOf(envelope);
        // The same 404 response, with no body, is used for both calls.
        WebResourceResponse notFound = new WebResourceResponse("text/html", "utf-8", 404, "Not Found", Map.of(), null);

        // A failed image request, not for the main frame, must leave the dialog in place.
        shadowOf(web).getWebViewClient().onReceivedHttpError(web, request(ENVELOPE + "&img=1.png", false), notFound);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("hybrid"));

        // When the main page fails, the web view is set to GONE and the dialog is dismissed, so
        // the tag lookup returns null.
        shadowOf(web).getWebViewClient().onReceivedHttpError(web, request(ENVELOPE, true), notFound);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, web.getVisibility());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("hybrid"));
    }
}
