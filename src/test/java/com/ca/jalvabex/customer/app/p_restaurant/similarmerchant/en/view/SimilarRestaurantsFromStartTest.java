package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job: similar restaurants. The feedback button of the home's nearest card (Queen Street Noodle
 * House) offers, beside "Not interested" with its dislike icon, similar stores, whose page lists
 * the restaurants like it (Kensington Dumplings, also Chinese). The pop-up is drawn (native graphics): it shows only over a part of the card on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarRestaurantsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theCardsFeedbackOpensTheSimilarRestaurants() {
        AppFromStart app = AppFromStart.toMainScreen();
        // The first card of the home's list, Queen Street Noodle House, shows its feedback button.
        BooleanSupplier offered = () -> {
            View feedback = app.top().findViewById(R.id.iv_restaurant_feedback);
            return feedback != null && feedback.isShown() && feedback.getHeight() > 0;
        };
        UiTests.idle(offered, 10_000);
        assertTrue("the card offers no feedback", offered.getAsBoolean());
        app.click(R.id.iv_restaurant_feedback);
        View dislike = UiTests.waitForText(app.top().getString(R.string.restaurant_feedback_dislike));
        ImageView icon = ((View) dislike.getParent()).findViewById(R.id.iv_function_icon);
        assertEquals(R.drawable.restauarnt_dislike_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        View similar = app.click(app.top().getString(R.string.similar_merchant_title))
                .await(EnSimilarMerchantActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(similar, "Kensington Dumplings") != null, 10_000);
        assertNotNull(UiTests.findText(similar, "Kensington Dumplings"));
    }
}
