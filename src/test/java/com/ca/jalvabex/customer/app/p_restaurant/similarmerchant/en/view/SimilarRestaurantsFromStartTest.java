package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.view;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: similar restaurants. The feedback button of the home's nearest card (Queen Street Noodle
 * House) offers similar stores, whose page lists the restaurants like it (Kensington Dumplings,
 * also Chinese).
 */
@RunWith(RobolectricTestRunner.class)
public class SimilarRestaurantsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theCardsFeedbackOpensTheSimilarRestaurants() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.waitFor("Queen Street Noodle House");
        app.click(R.id.iv_restaurant_feedback);
        View similar = app.click(app.top().getString(R.string.similar_merchant_title))
                .await(EnSimilarMerchantActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(similar, "Kensington Dumplings") != null, 10_000);
        assertNotNull(UiTests.findText(similar, "Kensington Dumplings"));
    }
}
