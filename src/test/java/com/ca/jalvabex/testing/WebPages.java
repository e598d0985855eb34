package com.ca.jalvabex.testing;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import ca.jalvabex.android.udesk.core.JavaScriptBridge;
import ca.jalvabex.android.web_frame.hybrid.bridge.HybridJsBridge;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

/**
 * A web page in one of the app's web views, as the web view would run it (Robolectric's runs no
 * JavaScript): the page is fetched from its address through the view's client, the client is told
 * it started and finished, and the script's calls to the app's bridge (call('METHOD', {params}),
 * which posts hybrid://invoke/METHOD?params=JSON) reach the bridge the page was given. A button
 * makes its call when tapped; a link goes to the client as a tap on it.
 */
public final class WebPages {

    private static final Pattern SCRIPT_CALL = Pattern.compile("(?m)^call\\('(\\w+)', (\\{.*\\})\\);$");
    private static final Pattern BUTTON = Pattern.compile("<button onclick=\"call\\('(\\w+)', (\\{.*?\\})\\)\">(.*?)</button>");
    private static final Pattern LINK = Pattern.compile("<a href=\"(.*?)\">(.*?)</a>");
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>");

    public final WebView web;
    public final String url;
    public final int status;
    public final String html;
    /** The page's results, in order: the second argument of each onNativeResult(protocol, result). */
    public final List<JSONObject> results = new ArrayList<>();

    private WebPages(WebView web, String url, int status, String html) {
        this.web = web;
        this.url = url;
        this.status = status;
        this.html = html;
    }

    /** Loads the page the web view was last given and runs its script's calls; the page must load. */
    public static WebPages load(WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull("the web view loaded nothing", url);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        WebResourceResponse cached = client.shouldInterceptRequest(web, request(url));
        WebPages page;
        if (cached != null) {
            page = new WebPages(web, url, cached.getStatusCode(), read(cached.getData()));
        } else {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int status = connection.getResponseCode();
            page = new WebPages(web, url, status,
                    read(status < 400 ? connection.getInputStream() : connection.getErrorStream()));
        }
        assertEquals(url, 200, page.status);
        client.onPageFinished(web, url);
        idle();
        Matcher calls = SCRIPT_CALL.matcher(page.html);
        while (calls.find()) {
            page.post(calls.group(1), calls.group(2));
        }
        return page;
    }

    /** The page's title. */
    public String title() {
        Matcher title = TITLE.matcher(html);
        return title.find() ? unescape(title.group(1)) : null;
    }

    /** Taps the page's button or link that shows text. */
    public WebPages tap(String text) {
        Matcher button = BUTTON.matcher(html);
        while (button.find()) {
            if (unescape(button.group(3)).equals(text)) {
                post(button.group(1), unescape(button.group(2)));
                return this;
            }
        }
        Matcher link = LINK.matcher(html);
        while (link.find()) {
            if (unescape(link.group(2)).equals(text)) {
                String href = unescape(link.group(1));
                if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(href))) {
                    web.loadUrl(href);
                }
                idle();
                return this;
            }
        }
        throw new AssertionError("the page " + url + " shows no \"" + text + "\"");
    }

    /** The last result the page got, once one more came than it had (within 5 s), or null. */
    public JSONObject nextResult(int had) {
        idle(() -> results.size() > had || collect(), 5_000);
        return results.size() > had ? results.get(results.size() - 1) : null;
    }

    private String lastScript;

    /** Takes the page's newest result, if the web view evaluated a new one; true when it did. */
    private boolean collect() {
        String script = shadowOf(web).getLastEvaluatedJavascript();
        if (script == null || script.equals(lastScript)) {
            return false;
        }
        lastScript = script;
        try {
            results.add(UiTests.resultOf(script));
        } catch (Exception e) {
            throw new AssertionError(script, e);
        }
        return true;
    }

    /**
     * The page's script calls the bridge: hybrid://invoke/METHOD?params=JSON, or the customer-service
     * chat's jsCallNative.postMessage({method, params}); a view without either runs nothing.
     */
    private void post(String method, String params) {
        HybridJsBridge bridge = (HybridJsBridge) shadowOf(web).getJavascriptInterface(HybridJsBridge.BRIDGE_NAME);
        Object chat = shadowOf(web).getJavascriptInterface("jsCallNative");
        if (bridge == null && chat instanceof JavaScriptBridge) {
            ((JavaScriptBridge) chat).postMessage("{\"method\": \"" + method + "\", \"params\": " + params + "}");
            idle();
            return;
        }
        if (bridge == null) {
            return;
        }
        bridge.postMessage("hybrid://invoke/" + method + "?params=" + Uri.encode(params));
        idle(this::collect, 1_000);
    }

    private static String unescape(String text) {
        return text.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
