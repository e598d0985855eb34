package com.ca.jalvabex.customer.app.main.view.child_fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.member_v2.view.MemberRestaurantListActivity;
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.view.ChRestaurantsListActivity;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.ChLandingPagePageActivity;
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.ChRestaurantsSearchActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the Chinese home, its landing page and search. A user who picks Chinese at the start in
 * Toronto (a city the stand-in gives the Chinese home) gets the Chinese home with the city's
 * restaurants; its Deals entrance opens the Chinese landing page of the restaurants with a
 * discount, Asian the Chinese list of the collection's cuisines, Members the Chinese members-only
 * list, and its search bar the Chinese search, which lists the restaurants that hold the word.
 */
@RunWith(RobolectricTestRunner.class)
public class ChineseHomeFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theChineseHomeListsLandsAndSearches() {
        AppFromStart.deviceInToronto(RuntimeEnvironment.getApplication());
        AppFromStart app = AppFromStart.toMainScreen(R.string.language_zh_cn);
        MainActivityV2 main = app.top(MainActivityV2.class);
        app.waitFor("Queen Street Noodle House");
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(fragment ->
                fragment.getChildFragmentManager().getFragments().stream().anyMatch(WMModuleChHomeFragment.class::isInstance)));

        View landing = app.click("Deals").await(ChLandingPagePageActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(landing, "Kensington Dumplings") != null, 10_000);
        assertNotNull(UiTests.findText(landing, "Queen Street Noodle House"));
        assertNull(UiTests.findText(landing, "Harbourfront Pizza"));
        app.back();

        View asian = app.click("Asian").await(ChRestaurantsListActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(asian, "Kensington Dumplings") != null, 10_000);
        assertNull(UiTests.findText(asian, "Danforth Souvlaki"));
        app.back();
        View members = app.click("Members").await(MemberRestaurantListActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(members, "Danforth Souvlaki") != null, 10_000);
        assertNull(UiTests.findText(members, "Kensington Dumplings"));
        app.back();

        View search = app.click("Search").await(ChRestaurantsSearchActivity.class).getWindow().getDecorView();
        app.type(R.id.et_search_restaurant, "dumpling").click(R.id.tv_search);
        UiTests.idle(() -> UiTests.findText(search, "Kensington Dumplings") != null, 10_000);
        assertNotNull(UiTests.findText(search, "Kensington Dumplings"));
        assertNull(UiTests.findText(search, "Queen Street Noodle House"));
    }
}
