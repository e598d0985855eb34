/*
 * Opens the recommended-goods page from the intent its companion launcher records on a bare host
 * activity, against a local server that fails the mini-cart query while cartFails is set and
 * answers everything else with Server.OK. The helper waits for the page's cart request, then gives
 * it time to finish, and reports whether it did.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateRecommendGoodsModule;
import com.ca.jalvabex.testing.UiTests.Server;
import java.util.Collections;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: after a review the recommended-goods page opens over it with the restaurant's cart at the
 * bottom; when that cart cannot be loaded the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateRecommendGoodsActivityTest {

    private static Server server;
    /**
     * Read by the server thread inside the handler, hence volatile; set before the page is opened.
     */
    private static volatile boolean cartFails;

    @BeforeClass
    public static void startServer() throws Exception {
        // A null reply is what the handler gives the cart query while cartFails is set.
        server = Server.start(r -> r.path.endsWith("/api/shoppingcart/mini/query") && cartFails ? null : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static boolean openPageAndLoadCart() {
        // Counts cart requests already seen, so only ones made by this page count below.
        int asked = server.to("/api/shoppingcart/mini/query").size();
        FragmentActivity review = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EvaluateRecommendGoodsActivity.Companion.startEvaluateRecommendGoodsActivity(review,
                new EvaluateRecommendGoodsModule("r1", 1, Collections.singletonList("g1"), "c1", "sn1", null, "Picks",
                        true, null, null, null));
        Intent intent = shadowOf(review).getNextStartedActivity();
        ActivityController<EvaluateRecommendGoodsActivity> controller =
                Robolectric.buildActivity(EvaluateRecommendGoodsActivity.class, intent).setup();
        EvaluateRecommendGoodsActivity page = controller.get();
        // Waits until the page has asked for its cart or has already finished.
        idle(() -> page.isFinishing() || server.to("/api/shoppingcart/mini/query").size() > asked);
        // Then gives the page up to 1500 ms to finish; the wait ends early once it does, and if it
        // never does the helper returns false.
        idle(() -> page.isFinishing(), 1500);
        assertTrue(server.to("/api/shoppingcart/mini/query").size() > asked);
        boolean closed = page.isFinishing();
        // Takes the activity through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy();
        return closed;
    }

    @Test
    public void aFailedCartRequestClosesThePage() {
        cartFails = true;
        assertTrue("the page stayed open without its cart", openPageAndLoadCart());
    }
}
