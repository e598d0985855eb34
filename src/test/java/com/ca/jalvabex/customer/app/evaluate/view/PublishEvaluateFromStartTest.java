package com.ca.jalvabex.customer.app.evaluate.view;

import static com.ca.jalvabex.testing.UiTests.idle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: writing a review for an order. Signed in, the user follows the link to review a delivered
 * order of theirs, gives five stars, writes a few words and submits: the stand-in checks and keeps
 * the review, and the review's success page opens with the points the words earned.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishEvaluateFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    /** Taps the right end of the overall rating's stars, as a finger does. */
    private static void tapFiveStars(AppFromStart app, PublishEvaluateActivity page) {
        RatingBar stars = (RatingBar) ((ViewGroup) page.findViewById(R.id.rating_whole)).getChildAt(1);
        app.tap(stars, stars.getWidth() - 2, stars.getHeight() / 2f);
    }

    @Test
    public void fiveStarsAndWordsArePublishedAndTheSuccessPageOpens() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.EVALUATION_PUBLISH, Collections.singletonMap("orderSn", "1001")));
        PublishEvaluateActivity page = app.top(PublishEvaluateActivity.class);
        View submit = page.findViewById(R.id.tv_submit);
        idle(() -> page.findViewById(R.id.rating_whole) != null);
        tapFiveStars(app, page);
        idle(submit::isEnabled);
        app.type(R.id.et_evaluate_content, "Hot and quick, the soup was great").click(R.id.tv_submit);
        app.top(EvaluateSuccessV2Activity.class);
        app.waitFor("Thanks for your review!");
        app.waitFor("+5 points");
    }
}
