package com.ca.jalvabex.customer.app.restaurantdetail.view;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a restaurant's status. The user opens a closed restaurant from the home list; its page says
 * why it is closed and offers the open restaurants nearby in a sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ClosedRestaurantFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aClosedRestaurantSaysWhyAndOffersOpenOnesNearby() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.follow();
        OrdersTabFromStartTest.tapInList(app, R.id.rv_restaurant_list, "Danforth Souvlaki");
        app.waitFor("Closed for renovation until next week");
        View sheet = ((DialogFragment) app.top(RestaurantActivity.class).getSupportFragmentManager()
                .findFragmentByTag(RestaurantStatsEnBottomSheetDialogFragment.TAG)).getDialog().getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(sheet, "Kensington Dumplings") != null);
        assertNotNull(UiTests.findText(sheet, "Kensington Dumplings"));
    }
}
