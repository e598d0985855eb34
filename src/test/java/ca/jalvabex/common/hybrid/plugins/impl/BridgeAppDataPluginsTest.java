/*
 * Checks what a web page inside CommonHybridWebView gets through the bridge: login state and token
 * from the UserInfoHolder singleton, the same device id the network layer puts in its meta header,
 * and toasts. Each test opens the page with openPage and calls bridge methods with call, which
 * posts a message and requires status 0 before returning the data object. The login test changes
 * the shared holder and resets it in finally, so later tests start logged out.
 */
package ca.jalvabex.common.hybrid.plugins.impl;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.post;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static com.ca.jalvabex.testing.UiTests.resultOf;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.customer.refactor.net.interceptor.CommonParamsInterceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: a web page reads the app's data through the bridge (login state, device id) and shows the app's
 * toasts (showToast); the answers come from the app's own holders and network layer.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeAppDataPluginsTest {

    /**
     * Builds the hybrid activity for a fixed store URL and runs it to resumed with setup; callers
     * close it with try-with-resources.
     */
    private static ActivityController<CommonHybridWebView> openPage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/store");
        return Robolectric.buildActivity(CommonHybridWebView.class, open).setup();
    }

    /**
     * Fails with the whole result as its message when status is not 0. The returned data is null
     * when the answer has no data object, since optJSONObject returns null then.
     */
    private static JSONObject call(WebView web, String method, String params) throws Exception {
        post(web, method, params);
        JSONObject result = resultOf(web);
        assertEquals(result.toString(), 0, result.getInt("status"));
        return result.optJSONObject("data");
    }

    @Test
    public void thePageSeesTheLoginAndLogsTheUserOutWithClearUserInfo() throws Exception {
        try (ActivityController<CommonHybridWebView> page = openPage()) {
            WebView web = webOf(page.get());
            // Logged out at first: isLogin is false and the token is an empty string rather than
            // missing.
            assertFalse(call(web, "getLoginStatus", "{}").getBoolean("isLogin"));
            assertEquals("", call(web, "getLoginToken", "{}").getString("idToken"));

            // Login type and tokens are set on the holder after the page is already open, so the
            // answers that follow show the page reading the holder's current values.
            UserInfoHolder.getmInstance().setLoginType("LOGIN_BY_MOBILE");
            UserInfoHolder.getmInstance().setTokens("id-token-1", "refresh-1");
            assertTrue(call(web, "getLoginStatus", "{}").getBoolean("isLogin"));
            assertEquals("LOGIN_BY_MOBILE", call(web, "getLoginType", "{}").getString("loginType"));
            assertEquals("id-token-1", call(web, "getLoginToken", "{}").getString("idToken"));
            // already logged in: doLoginApp answers at once, no login page
            assertTrue(call(web, "doLoginApp", "{}").getBoolean("isLogin"));

            // clearUserInfo answers isLogin false and also logs the holder itself out, which the
            // next line checks directly.
            assertFalse(call(web, "clearUserInfo", "{}").getBoolean("isLogin"));
            assertFalse(UserInfoHolder.getmInstance().isLogin());
            assertEquals("", call(web, "getLoginToken", "{}").getString("idToken"));
        } finally {
            // Reset in finally, so even a failed assertion leaves the singleton logged out for the
            // next test.
            UserInfoHolder.getmInstance().setLoginType(null);
            UserInfoHolder.getmInstance().clearTokens();
        }
    }

    @Test
    public void theDeviceIdIsTheOneTheNetworkLayerSends() throws Exception {
        Request[] sent = new Request[1];
        // CommonParamsInterceptor runs first. The last interceptor records the request it was
        // given and answers 200 with {} itself, so the headers that were added can be read without
        // a network.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
                })
                .build();
        client.newCall(new Request.Builder().url("https://api.example/v1/ping").build()).execute().close();
        // The meta header holds JSON; its deviceId must be non-empty for the comparison below to
        // mean anything.
        String sentDeviceId = new JSONObject(sent[0].header("meta")).getString("deviceId");
        assertFalse(sentDeviceId.isEmpty());

        try (ActivityController<CommonHybridWebView> page = openPage()) {
            WebView web = webOf(page.get());
            // Both getDeviceId and getHttpCommonParams must report the very id the network layer
            // sent.
            assertEquals(sentDeviceId, call(web, "getDeviceId", "{}").getString("deviceId"));
            assertEquals(sentDeviceId, call(web, "getHttpCommonParams", "{}").getString("deviceId"));
        }
    }

    @Test
    public void showToastShowsThePagesTextAndAnswers() throws Exception {
        try (ActivityController<CommonHybridWebView> page = openPage()) {
            // call also requires status 0, so showToast must both show the text and answer the
            // page.
            call(webOf(page.get()), "showToast", "{\"msg\":\"Saved to favourites\"}");
            assertEquals("Saved to favourites", ShadowToast.getTextOfLatestToast());
        }
    }
}
