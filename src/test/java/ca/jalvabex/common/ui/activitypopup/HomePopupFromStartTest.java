package ca.jalvabex.common.ui.activitypopup;

import static org.junit.Assert.assertNull;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.view.EnRestaurantsListActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the home's activity pop-up. A signed-in user who pulls the home down is shown the welcome
 * pop-up once (the stand-in keeps who has seen it); its button opens the restaurants it offers
 * (free delivery: only the pizza place in Toronto).
 */
@RunWith(RobolectricTestRunner.class)
public class HomePopupFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aPullDownShowsTheWelcomePopUpOnceAndItsButtonOpensItsList() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        CustomRefreshLayout home = app.top().findViewById(R.id.home_ft_refresh);
        home.autoRefresh();
        UiTests.waitForText("A welcome gift");
        View list = app.click("See restaurants").await(EnRestaurantsListActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(list, "Pizza") != null, 10_000);
        assertNull(UiTests.findText(list, "Chinese"));
        app.back();
        home.autoRefresh();
        UiTests.idle(() -> false, 3000);
        assertNull(UiTests.findText("A welcome gift"));
    }
}
