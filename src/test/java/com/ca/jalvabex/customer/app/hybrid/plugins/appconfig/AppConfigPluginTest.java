package com.ca.jalvabex.customer.app.hybrid.plugins.appconfig;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.resultOf;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import ca.jalvabex.android.web_frame.hybrid.bridge.HybridJsBridge;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.NationSettings;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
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

/** Job: a web page asks the app for its config (server, country, nation settings) through getConfig. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppConfigPluginTest {

    @Test
    public void thePageGetsTheServerTheConfiguredCountryAndItsNationSettings() throws Exception {
        new CacheLibStartupInitializer().create(RuntimeEnvironment.getApplication()); // the app's cache start-up step
        ApplicationMemory.getInstance().init(RuntimeEnvironment.getApplication(), "https://api.example/", null, null);
        SearchConfigBeanV2 config = new SearchConfigBeanV2();
        config.setCountryCode("US");
        config.setNationSettings(new NationSettings("US", "United States", "1", "$", "USD",
                "mi", "lb", null, null, null));
        ApplicationMemory.getInstance().setSplashConfigBean(config);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/store");
        try (ActivityController<CommonHybridWebView> controller =
                     Robolectric.buildActivity(CommonHybridWebView.class, open).setup()) {
            WebView web = webOf(controller.get());
            HybridJsBridge bridge = (HybridJsBridge) shadowOf(web).getJavascriptInterface(HybridJsBridge.BRIDGE_NAME);

            bridge.postMessage("hybrid://invoke/getConfig?params=" + Uri.encode("{}"));
            idle();

            String script = shadowOf(web).getLastEvaluatedJavascript();
            JSONObject result = resultOf(script);
            assertEquals(0, result.getInt("status"));
            JSONObject data = result.getJSONObject("data");
            assertEquals("https://api.example/", data.getString("baseUrl"));
            assertEquals("US", data.getString("country"));
            assertEquals("USD", new JSONObject(data.getString("nationSettings")).getString("iosCode"));
        }
    }
}
