package com.ca.jalvabex.customer.app.restaurantdetail.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import com.ca.jalvabex.customer.R;

import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.EvaluateRecommendGoodsActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: goods reviews. From a fan deal's page (Wonton Noodle Soup) the user opens all its reviews;
 * the page counts them by category, and the negative filter shows only the low-rated one, whose
 * liked dish opens the goods the review recommends (that dish alone).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsReviewsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theGoodsReviewsAreCountedAndFiltered() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").link("ft_link://app/skip/fan_deals");
        app.click("Wonton Noodle Soup").click("See all 3 reviews");
        View page = app.top(GoodsReviewsActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(page, "Quick delivery, wontons were great.") != null);
        app.click("Negative (1)");
        UiTests.idle(() -> UiTests.findText(page, "Quick delivery, wontons were great.") == null);
        assertNull(UiTests.findText(page, "Quick delivery, wontons were great."));
        assertNotNull(UiTests.findText(page, "The broth was lukewarm."));

        // the dish the reviewer liked opens the review's goods, with the restaurant's dishes that go with it
        app.click("Wonton Noodle Soup").top(EvaluateRecommendGoodsActivity.class);
        app.waitFor("Goes well with");
        app.waitFor("Spring Rolls");
        View liked = app.top().findViewById(R.id.fl_recommend_goods_recommend);
        assertNotNull(UiTests.findText(liked, "Wonton Noodle Soup"));
        assertNull("the review's goods list more than it liked", UiTests.findText(liked, "Beef Noodle Soup"));
    }
}
