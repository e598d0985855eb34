package com.ca.jalvabex.customer.app.splash;

import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.manager.ActivityStackManager;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.google.gson.Gson;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 1.7: a push link reaching the splash while the app runs opens its page over the running one; the splash closes. */
@RunWith(RobolectricTestRunner.class)
public class HotStartLinkTest {

    @Test
    public void thePushLinkOpensOverTheRunningPageAndTheSplashCloses() {
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        ActivityController<FragmentActivity> running = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityStackManager.getInstance().addActivityToStack(running.get());
        Intent push = new Intent(RuntimeEnvironment.getApplication(), EnSplashActivityCompat.class)
                .putExtra("url", RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.HYBRID_WEB, Map.of("url", "https://h5.example/news")));
        ActivityController<EnSplashActivityCompat> splash = Robolectric.buildActivity(EnSplashActivityCompat.class, push);
        shadowOf(splash.get()).setIsTaskRoot(false);
        try {
            splash.setup();
            assertTrue(splash.get().isFinishing());
            Intent page = nextStarted(running.get());
            assertEquals(CommonHybridWebView.class.getName(), page.getComponent().getClassName());
            assertEquals("https://h5.example/news", page.getStringExtra("url"));
        } finally {
            ActivityStackManager.getInstance().removeActivityFromStack(running.get());
            splash.destroy();
            running.destroy();
        }
    }
}
