/*
 * Drives LinkRouteManager.INSTANCE.navigate from a FragmentActivity, with
 * MaintainedThirdAppLinkRoute registered and links built by RouteLinkBuilder. Success callbacks
 * add their value to opened, failure callbacks add their throwable to errors, and the shadow
 * activity shows what was started. A third-app link starts the store listing when nothing resolves
 * its deep link and starts the app once a resolve entry exists. Unknown or target-less links fail,
 * and with inCity false a third-app link starts nothing and fires no callback. The inCity flag
 * lives in the ApplicationMemory singleton and is reset before each test.
 */
package com.ca.jalvabex.domain.logic.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import com.ca.jalvabex.customer.base.routes.impls.MaintainedThirdAppLinkRoute;
import com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: an ft_link reaches its registered route; a third-app link opens that app, or its store listing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LinkRouteManagerTest {

    /**
     * The third app's package: the link's target and the package the fake resolve entry claims.
     */
    private static final String WHATSAPP = "com.whatsapp";

    /**
     * Instance fields, so each test method starts with empty lists.
     */
    private final List<String> opened = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private FragmentActivity page;

    @Before
    public void openAPageInACity() {
        new CacheLibStartupInitializer().create(RuntimeEnvironment.getApplication()); // the app's cache start-up step
        inCity(true);
        // Registers the route on the shared singleton before every test.
        LinkRouteManager.INSTANCE.registerRoute(new MaintainedThirdAppLinkRoute());
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void inCity(boolean inCity) {
        // Replaces the whole splash config with one holding only the inCity flag.
        ApplicationMemory.getInstance().setSplashConfigBean(
                new Gson().fromJson("{\"inCity\":" + inCity + "}", SearchConfigBeanV2.class));
    }

    private void navigate(String link) {
        // The success callback records its value and the failure callback records the error; both
        // return Unit.INSTANCE for the function types.
        LinkRouteManager.INSTANCE.navigate(page, link, null, null,
                ok -> { opened.add(ok); return Unit.INSTANCE; },
                e -> { errors.add(e); return Unit.INSTANCE; });
    }

    @Test
    public void aThirdAppLinkOpensTheInstalledAppElseItsGooglePlayListing() {
        // A third-app link made of the deep link, the target package and a null last argument.
        String link = RouteLinkBuilder.INSTANCE.buildThirdAppLink("whatsapp://send?text=hi", WHATSAPP, null);

        navigate(link);
        Intent store = shadowOf(page).getNextStartedActivity();
        // Nothing resolves the deep link yet, so the started intent is the store listing for the
        // target package.
        assertEquals("market://details?id=" + WHATSAPP, store.getDataString());
        // The listing is pinned to the com.android.vending package.
        assertEquals("com.android.vending", store.getPackage());

        // Has the same action, deep link and package as the intent the route tries, so the resolve
        // entry below matches it.
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?text=hi")).setPackage(WHATSAPP);
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = WHATSAPP;
        installed.activityInfo.name = WHATSAPP + ".Main";
        // With this entry the package manager reports the target app as installed.
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(app, installed);

        navigate(link);
        Intent started = shadowOf(page).getNextStartedActivity();
        // Now the deep link itself is started, in the target app's package.
        assertEquals("whatsapp://send?text=hi", started.getDataString());
        assertEquals(WHATSAPP, started.getPackage());
        // Both navigations count as successes, and neither failed.
        assertEquals(2, opened.size());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void anUnknownLinkOrAThirdAppLinkWithoutTargetFailsAndOutsideACityNothingHappens() {
        // A path under ft_link that no route knows.
        navigate("ft_link://app/skip/no_such_page");
        // A third-app link with neither a deep link nor a package.
        navigate(RouteLinkBuilder.INSTANCE.buildThirdAppLink(null, null, null));
        assertEquals(2, errors.size());
        // No route (RouteNoFound), or, once the app's start has registered its routes, the
        // catch-all for unknown ft_links (CallError).
        assertTrue(errors.get(0).toString(), errors.get(0) instanceof RouteExceptions);
        // The link without a target fails with CallError.
        assertTrue(errors.get(1).toString(), errors.get(1) instanceof RouteExceptions.CallError);

        // Outside a city the third-app link is not followed.
        inCity(false);
        navigate(RouteLinkBuilder.INSTANCE.buildThirdAppLink("whatsapp://send", WHATSAPP, null));
        // Nothing is started, no error is added and opened stays empty.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(2, errors.size());
        assertTrue(opened.isEmpty());
    }
}
