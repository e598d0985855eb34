/*
 * Opens the hybrid web container, adds a viewless fragment that records tab-bar callbacks, and
 * posts scrollTabBarState calls to check which callback each state reaches. The states collapse
 * and expand are matched exactly, including case. An unmatched state leaves both the record and
 * the page's answer untouched.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.main;

import static com.ca.jalvabex.testing.UiTests.post;
import static com.ca.jalvabex.testing.UiTests.resultOf;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.customer.app.main.FestivalBannerStatusBean;
import com.ca.jalvabex.customer.app.main.OnMainTabBarChangeListener;
import com.ca.jalvabex.model.common.AppModuleEnums;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job: a web page inside the home tab folds or unfolds the main tab bar as it scrolls (scrollTabBarState). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MainTabStateChangePluginTest {

    /** The home tab's side of the tab bar (the app's WMFragment is not in the build yet). */
    public static class HomeTab extends Fragment implements OnMainTabBarChangeListener {
        /**
         * Records expand and collapse in the order they arrive; it is package-private so the test
         * can read it.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void onTabBarExpand(AppModuleEnums module) { calls.add("expand"); }
        @Override public void onTabBarCollapse(AppModuleEnums module) { calls.add("collapse"); }
        /**
         * The other listener methods do nothing, since only the two recorded ones are asserted.
         */
        @Override public void dispatchMainTabBarChange(AppModuleEnums module) { }
        @Override public void refreshCurrentTab() { }
        @Override public void showMainTabBarLayout() { }
        @Override public void hideMainTabBarLayout() { }
        @Override public void initFestivalBannerStatus(FestivalBannerStatusBean bean) { }
        @Override public void updateFestivalViewsColor(boolean isFestivalBannerStatus) { }
    }

    @Test
    public void collapseAndExpandReachTheHomeTabAndAnUnknownStateChangesNothing() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/home");
        try (ActivityController<CommonHybridWebView> controller =
                     Robolectric.buildActivity(CommonHybridWebView.class, open).setup()) {
            CommonHybridWebView page = controller.get();
            HomeTab home = new HomeTab();
            // commitNow adds the fragment synchronously under the tag Home, so it is in place
            // before the first post.
            page.getSupportFragmentManager().beginTransaction().add(home, "Home").commitNow();
            WebView web = webOf(page);

            // "Collapse" with a capital letter matches no state: no callback runs and nothing is
            // evaluated on the page.
            post(web, "scrollTabBarState", "{\"state\":\"Collapse\"}");
            assertEquals("matching is exact", List.of(), home.calls);
            assertNull(shadowOf(web).getLastEvaluatedJavascript());

            // Lowercase states call the matching methods in order, and the last answer has status
            // 0.
            post(web, "scrollTabBarState", "{\"state\":\"collapse\"}");
            post(web, "scrollTabBarState", "{\"state\":\"expand\"}");
            assertEquals(List.of("collapse", "expand"), home.calls);
            assertEquals(0, resultOf(web).getInt("status"));
        }
    }
}
