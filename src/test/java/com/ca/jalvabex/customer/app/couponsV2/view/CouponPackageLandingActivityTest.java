/*
 * Checks that the coupon-package landing page, when its first detail request fails, shows its
 * error layout, and that tapping reload asks for the same package again and then shows the
 * content. One local server runs for the whole class. It answers detail requests from a queue of
 * scripted answers, falling back to PACKAGE once the queue is empty, and records each requested
 * couponPackageId in asked. Every other path gets an empty success body. Both lists are cleared
 * before each test, so counts start from zero.
 */
package com.ca.jalvabex.customer.app.couponsV2.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: a coupon-package landing page whose load failed offers a reload of the same package.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponPackageLandingActivityTest {

    /**
     * Default detail body: a package with an empty couponPackageList, in the same envelope shape
     * as the handler's fallback answer.
     */
    private static final String PACKAGE = "{\"code\":0,\"msg\":\"\",\"data\":{\"packageId\":\"P9\",\"title\":\"Weekend pack\","
            + "\"packageType\":\"1\",\"payDesc\":\"3 coupons inside\",\"couponPackageList\":[]}}";

    private static Server server;
    /** The next answers, in turn: a body, or null for a server failure (HTTP 500). */
    private static final List<String> answers = new CopyOnWriteArrayList<>();
    /**
     * Requested package ids, in request order. The list is thread-safe because the handler may run
     * off the test thread.
     */
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Requests other than the detail request get the empty-data body.
        server = Server.start(r -> {
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (r.path.endsWith("/couponPackage/purchase/page/detail")) {
                // The whole query is matched and replaced by the captured group, so
                // "a=1&couponPackageId=P9&b=2" gives "P9". A query without couponPackageId is
                // recorded unchanged.
                asked.add(r.query.replaceAll(".*couponPackageId=([^&]*).*", "$1"));
                // Scripted answers are taken first in, first out.
                answer = answers.isEmpty() ? PACKAGE : answers.remove(0);
            }
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void nothingAskedYet() {
        // The lists are static and outlive each test, so they are emptied here.
        answers.clear();
        asked.clear();
    }

    /** Opens the landing page the way its callers do, for package P9. */
    private static ActivityController<CouponPackageLandingActivity> openPackage() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // startAct builds the intent the way real callers do. Robolectric records it instead of
        // launching it, and the next line takes it back out.
        CouponPackageLandingActivity.Companion.startAct(from, "P9");
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(CouponPackageLandingActivity.class, intent).setup();
    }

    @Test
    public void aFailedLoadShowsTheErrorPageWhoseReloadAsksForTheSamePackage() {
        // Only the first load fails; the reload finds the queue empty and gets PACKAGE.
        answers.add(null);
        try (ActivityController<CouponPackageLandingActivity> controller = openPackage()) {
            CouponPackageLandingActivity page = controller.get();
            View error = page.findViewById(R.id.error_layout);
            View content = page.findViewById(R.id.content_layout);
            // The assertions come after idle has been given the condition that marks the failed
            // response as handled.
            idle(() -> content.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(View.GONE, content.getVisibility());

            error.findViewById(R.id.tv_reload).performClick();
            idle(() -> error.getVisibility() == View.GONE);
            assertEquals(View.GONE, error.getVisibility());
            assertEquals(View.VISIBLE, content.getVisibility());
            // Two requests are expected: the failed first load and the reload. Index 1 is the
            // reload, and it must ask for P9 again.
            assertEquals(2, asked.size());
            assertEquals("P9", asked.get(1));
        }
    }
}
