/*
 * End-to-end test from the app's start. It signs in, then opens the publish-review page for order
 * 1001 through a route link. It gives five stars by tapping near the right end of the rating bar,
 * types a review and submits. On the success page it taps the store button, checks that an Intent
 * leaves the app, and checks that the local server logged a 200 on the rate-save path.
 */
package com.ca.jalvabex.android.evaluate;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.view.EvaluateSuccessV2Activity;
import com.ca.jalvabex.customer.app.evaluate.view.PublishEvaluateActivity;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.Collections;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: rating the app. A user who has just given an order five stars is asked, on the review's
 * success page, to rate the app in the store; "Rate in the store" leaves for the store and the
 * stand-in keeps the rating.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRateFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void afterAFiveStarReviewTheUserIsSentToRateTheAppInTheStore() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.EVALUATION_PUBLISH, Collections.singletonMap("orderSn", "1001")));
        PublishEvaluateActivity page = app.top(PublishEvaluateActivity.class);
        idle(() -> page.findViewById(R.id.rating_whole) != null);
        // Child index 1 of the rating container is taken to be the RatingBar. A different child
        // there would fail this cast.
        RatingBar stars = (RatingBar) ((ViewGroup) page.findViewById(R.id.rating_whole)).getChildAt(1);
        // The tap lands 2 px inside the right edge, on the last star, which is what gives the full
        // rating.
        app.tap(stars, stars.getWidth() - 2, stars.getHeight() / 2f);
        View submit = page.findViewById(R.id.tv_submit);
        // The test waits until the submit button becomes enabled before typing and submitting.
        idle(submit::isEnabled);
        app.type(R.id.et_evaluate_content, "Hot and quick").click(R.id.tv_submit).top(EvaluateSuccessV2Activity.class);

        app.waitFor("Thanks for the stars!");
        View store = app.waitFor("Rate in the store");
        // waitFor returns the text view. The loop climbs to the first clickable ancestor, and a
        // text with no clickable ancestor would end in a ClassCastException or
        // NullPointerException.
        while (!store.isClickable()) {
            store = (View) store.getParent();
        }
        store.performClick();
        Intent leaving = app.follow();
        assertNotNull("nothing left for the store", leaving);
        // requests() entries read "path status", so this waits for the save request with status
        // 200.
        idle(() -> server.requests().contains("/api/search/user/rate/save 200"));
        assertTrue(server.requests().contains("/api/search/user/rate/save 200"));
    }
}
