package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: searching restaurants. The home's search bar opens the search; a word typed and searched
 * lists the city's restaurants whose name or cuisine holds it (Kensington Dumplings for
 * "dumpling"), and not the others.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aTypedWordListsTheRestaurantsThatHoldIt() {
        AppFromStart app = AppFromStart.toMainScreen();
        View search = app.click("Search").await(EnRestaurantsSearchActivity.class).getWindow().getDecorView();
        app.type(R.id.et_search_info, "dumpling").click(R.id.tv_search_btn_view);
        UiTests.idle(() -> UiTests.findText(search, "Kensington Dumplings") != null, 10_000);
        assertNotNull(UiTests.findText(search, "Kensington Dumplings"));
        assertNull(UiTests.findText(search, "Queen Street Noodle House"));
    }
}
