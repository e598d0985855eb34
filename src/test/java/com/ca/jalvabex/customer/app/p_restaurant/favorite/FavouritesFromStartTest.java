package com.ca.jalvabex.customer.app.p_restaurant.favorite;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest;
import com.ca.jalvabex.customer.app.p_restaurant.favorite.en.view.RestaurantFavouriteListActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: favourite restaurants. A signed-in user saves a restaurant on its page; the Account tab's
 * saved card opens the saved list, which shows it; editing, the first tap on select-all selects it
 * and turns Delete on; selecting it alone and deleting empties the list (asked for again from the
 * stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aSavedRestaurantIsListedAndCanBeDeleted() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Home");
        // The restaurant's card in the home list (the search bar may roll the same name).
        OrdersTabFromStartTest.tapInList(app, R.id.rv_restaurant_list, "Kensington Dumplings");
        app.await(RestaurantActivity.class);
        UiTests.idle(() -> false, 2000);
        app.click(R.id.iv_collect);
        UiTests.idle(() -> false, 1500);
        app.back();
        app.click("Account");
        View saved = app.click(R.id.cl_more).await(RestaurantFavouriteListActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(saved, "Kensington Dumplings") != null, 10_000);
        app.click("Edit").click("Select all");
        assertTrue("the first tap on select-all selected nothing", saved.findViewById(R.id.iv_check_all).isSelected());
        assertTrue("Delete is off after select-all", saved.findViewById(R.id.tv_btn_delete).isEnabled());
        // A second tap within 500 ms is ignored; this one clears the selection again.
        UiTests.idle(() -> false, 600);
        app.click("Select all").click("Kensington Dumplings").click(R.id.tv_btn_delete);
        // The list is asked for again after the deletion: the stand-in no longer holds it.
        UiTests.idle(() -> UiTests.findText(saved, "Kensington Dumplings") == null, 10_000);
        assertNull(UiTests.findText(saved, "Kensington Dumplings"));
        assertNotNull(UiTests.findText(saved, app.top().getString(R.string.collection_empty_tips)));
    }
}
