package com.ca.jalvabex.customer.app.evaluate.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.layout;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 11.1: write a review: five stars overall rate the whole order, the review and its words are checked, saved, and the success page opens. */
@RunWith(RobolectricTestRunner.class)
public class PublishEvaluateActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/reviews/query/config/v2")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"restaurantInfo\":{\"starMarks\":[\"Bad\",\"Poor\",\"OK\",\"Good\",\"Great\"]}}}"
                : r.path.endsWith("/shopReviews/save") ? "{\"code\":0,\"msg\":\"\",\"data\":{}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Taps the right end of the overall rating's stars, as a finger does. */
    private static void tapFiveStars(PublishEvaluateActivity page) {
        RatingBar stars = (RatingBar) ((ViewGroup) page.findViewById(R.id.rating_whole)).getChildAt(1);
        layout(stars.getRootView());
        long now = SystemClock.uptimeMillis();
        float x = stars.getWidth() - 2, y = stars.getHeight() / 2f;
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static ActivityController<PublishEvaluateActivity> start(FragmentActivity order) {
        PublishEvaluateActivity.startActivity(order, "SN42", "1", "Orderdetail");
        return Robolectric.buildActivity(PublishEvaluateActivity.class, nextStarted(order)).setup();
    }

    @Test
    public void fiveStarsOverallRateEverythingAndTheCheckedReviewIsSaved() {
        try (ActivityController<FragmentActivity> orderDetail = Robolectric.buildActivity(FragmentActivity.class).setup();
             ActivityController<PublishEvaluateActivity> controller = start(orderDetail.get())) {
            PublishEvaluateActivity page = controller.get();
            idle(() -> page.findViewById(R.id.rating_whole) != null);
            assertEquals(View.VISIBLE, page.findViewById(R.id.sv_content).getVisibility());
            View submit = page.findViewById(R.id.tv_submit);
            assertFalse(submit.isEnabled());
            assertEquals("SN42", server.to("/reviews/query/config/v2").get(0).query.replaceAll(".*orderSn=([^&]*).*", "$1"));

            tapFiveStars(page);
            idle(submit::isEnabled);
            assertEquals(View.VISIBLE, page.findViewById(R.id.rating_flavor).getVisibility());

            ((EditText) page.findViewById(R.id.et_evaluate_content)).setText("Hot and quick");
            submit.performClick();
            Intent success = nextStarted(page);
            assertEquals(EvaluateSuccessV2Activity.class.getName(), success.getComponent().getClassName());
            assertEquals(1, server.to("/saveValid/v2").size());
            JsonObject sent = server.to("/shopReviews/save").get(0).json();
            assertEquals("SN42", sent.get("orderSn").getAsString());
            JsonObject review = sent.getAsJsonObject("shopReview");
            assertEquals(5, review.get("rate").getAsInt());
            assertEquals(5, review.get("packageRate").getAsInt());
            assertEquals(5, review.get("tasteRate").getAsInt());
            assertEquals("Hot and quick", review.get("content").getAsString());
            assertTrue(page.isFinishing());
        }
    }
}
