package com.ca.jalvabex.customer.app.restaurantdetail_ch;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.ChFoldedEvaluateActivity;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantDetailChActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the Chinese restaurant page and its folded reviews. A user who picks Chinese at the start in
 * Toronto opens Queen Street Noodle House from the home: the Chinese page shows its menu; its
 * reviews list ends with the entry folding the two reviews of little help, which opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChineseRestaurantFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theChineseRestaurantPageShowsItsMenuAndFoldedReviews() {
        AppFromStart.deviceInToronto(RuntimeEnvironment.getApplication());
        AppFromStart app = AppFromStart.toMainScreen(R.string.language_zh_cn);
        View page = app.click("Queen Street Noodle House").top(RestaurantDetailChActivity.class).getWindow().getDecorView();
        assertNotNull(app.waitFor(page, "Beef Noodle Soup"));

        app.click("Reviews").waitFor("The broth was lukewarm.");
        assertNull(UiTests.findText(page, "Fine."));
        View folded = app.click("2 reviews of little help folded").top(ChFoldedEvaluateActivity.class).getWindow().getDecorView();
        for (String shown : new String[] {"Good.", "Fine."}) {
            UiTests.idle(() -> UiTests.findText(folded, shown) != null, 10_000);
            assertNotNull(shown, UiTests.findText(folded, shown));
        }
        assertNull(UiTests.findText(folded, "The broth was lukewarm."));
    }
}
