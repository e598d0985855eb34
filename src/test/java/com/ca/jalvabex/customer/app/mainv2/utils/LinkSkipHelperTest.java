/*
 * Tests that a third-party app link carrying a Toronto address either asks before changing the
 * address or opens at once. The choice depends on whether the link's wechatId matches the one in
 * the splash config. Before each test, the cache library starts, the splash config is set to
 * wechatId 12, the third-app route is registered, and a bare FragmentActivity is put on the
 * activity stack. After each test, that page is removed. open builds a push link and runs the main
 * looper so its effects exist before the assertions.
 */
package com.ca.jalvabex.customer.app.mainv2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.manager.ActivityStackManager;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.routes.impls.MaintainedThirdAppLinkRoute;
import com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer;
import com.ca.jalvabex.customer.manager.AppLinkAddress;
import com.ca.jalvabex.domain.logic.route.LinkRouteManager;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.model.common.AppLinkEntity;
import com.google.gson.Gson;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: a link for another city asks before changing the address; a link for the current city opens at once. */
@RunWith(RobolectricTestRunner.class) // the app's own application, which sets the build values the link handling reads

public class LinkSkipHelperTest {

    /**
     * This is the tag the address-change dialog is found by in the page's fragment manager.
     */
    private static final String TAG = "app_links_change_address_dialog_fragment";
    /**
     * The link targets the WhatsApp send scheme with package com.whatsapp, the package the
     * current-city case expects in the market URL it opens.
     */
    private final String link = RouteLinkBuilder.INSTANCE.buildThirdAppLink("whatsapp://send", "com.whatsapp", null);
    private FragmentActivity page;

    @Before
    public void openAPageInVancouver() {
        new CacheLibStartupInitializer().create(RuntimeEnvironment.getApplication());
        // The current place is in-city, wechatId 12, country CA; open(12) matches it and open(30)
        // does not.
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson(
                "{\"inCity\":true,\"wechatId\":12,\"countryCode\":\"CA\"}", SearchConfigBeanV2.class));
        // The third-app link route is registered before any link is opened.
        LinkRouteManager.INSTANCE.registerRoute(new MaintainedThirdAppLinkRoute());
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page goes on the app-wide stack, and the dialog assertions look for the dialog in
        // this page's fragment manager.
        ActivityStackManager.getInstance().addActivityToStack(page);
    }

    @After
    public void leaveTheStackEmpty() {
        // The stack is a singleton, so the page is removed to keep it from leaking into the next
        // test.
        ActivityStackManager.getInstance().removeActivityFromStack(page);
    }

    private void open(int wechatId) {
        // Only wechatId varies between the tests; the city name, country and coordinates stay
        // fixed.
        AppLinkAddress toronto = new AppLinkAddress("Toronto", "CA", wechatId, 43.65, -79.38);
        LinkSkipHelper.getInstants().skipFromLink(AppLinkEntity.Companion.of(AppLinkEntity.PUSH_LINK, link, toronto));
        // Runs everything queued on the main looper, so any dialog or started activity exists
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLinkOfAnotherCityAsksFirstAndCancelStaysHere() {
        // 30 differs from the config's 12, so the address-change question is expected.
        open(30);

        DialogFragment ask = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(TAG);
        String question = ((TextView) ask.requireDialog().findViewById(R.id.tv_content)).getText().toString();
        assertEquals(page.getString(R.string.app_link_change_address_deep_link_title, "Toronto"), question);
        assertNull(shadowOf(page).getNextStartedActivity());
        // The dialog cannot be dismissed by back or an outside touch; the user must pick a button.
        assertEquals(false, ask.isCancelable());

        // tv_left acts as cancel; afterwards the dialog is gone and still nothing has started.
        ask.requireDialog().findViewById(R.id.tv_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag(TAG));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aLinkOfTheCurrentCityOpensWithoutAsking() {
        // 12 equals the splash config's wechatId, so no question is expected.
        open(12);

        assertNull(page.getSupportFragmentManager().findFragmentByTag(TAG));
        // startsWith allows further query parameters after the package id.
        assertTrue(shadowOf(page).getNextStartedActivity().getDataString().startsWith("market://details?id=com.whatsapp"));
    }
}
