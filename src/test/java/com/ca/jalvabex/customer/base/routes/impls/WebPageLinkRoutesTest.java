package com.ca.jalvabex.customer.base.routes.impls;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.customer.business.h5.H5InteractionWebActivity;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.google.gson.Gson;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 19.1, 19.2: hybrid_web and webview links open their web pages, which load the link's page. */
@RunWith(RobolectricTestRunner.class)
public class WebPageLinkRoutesTest {

    private ActivityController<FragmentActivity> from;

    @Before
    public void inACity() {
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        from = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void close() {
        from.destroy();
    }

    private Intent open(RouteEnums route, Map<String, String> query) {
        LinkSkipActivityManager.INSTANCE.startSkipActivity(from.get(), RouteLinkBuilder.INSTANCE.buildLink(route, query), 1, null);
        return shadowOf(from.get()).getNextStartedActivity();
    }

    @Test
    public void aHybridWebLinkOpensTheHybridPageOnItsUrl() {
        Intent intent = open(RouteEnums.HYBRID_WEB, Map.of("url", "https://h5.example/rules"));
        assertEquals(CommonHybridWebView.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<CommonHybridWebView> page = Robolectric.buildActivity(CommonHybridWebView.class, intent).setup()) {
            assertEquals("https://h5.example/rules", shadowOf(webOf(page.get())).getLastLoadedUrl());
        }
    }

    @Test
    public void aWebviewLinkOpensTheH5PageWithItsTitleOnItsUrl() {
        Intent intent = open(RouteEnums.WEB_VIEW, Map.of("url", "https://h5.example/event", "title", "Summer event"));
        assertEquals(H5InteractionWebActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<H5InteractionWebActivity> page = Robolectric.buildActivity(H5InteractionWebActivity.class, intent).setup()) {
            WebView web = page.get().findViewById(R.id.web_view);
            assertEquals("https://h5.example/event", shadowOf(web).getLastLoadedUrl());
            assertNotNull(findText(page.get().getWindow().getDecorView(), "Summer event"));
        }
    }
}
