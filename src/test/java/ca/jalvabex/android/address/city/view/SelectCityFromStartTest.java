package ca.jalvabex.android.address.city.view;

import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 12.4 from the start: from the home address bar the user opens the city list, picks
 * Vancouver and browses it: the home lists Vancouver's restaurants.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCityFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aPickedCityIsBrowsedOnTheHome() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click(R.id.ll_address).click(R.id.ll_address_city_layout);
        app.top(SelectCityActivity.class);
        app.click("Vancouver");
        app.click(app.top().getString(R.string.address_change_select_city_dialog_btn_left));
        app.top(MainActivityV2.class);
        app.waitFor("Granville Sushi Bar");
        assertTrue(server.requests().contains("/api/common/cities/list/query 200"));
    }
}
