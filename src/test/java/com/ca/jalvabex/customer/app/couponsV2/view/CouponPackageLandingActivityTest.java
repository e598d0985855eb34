package com.ca.jalvabex.customer.app.couponsV2.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: a coupon-package landing page shows the package asked for; its description opens the package's coupons,
 * and a failed load offers a reload of the same package.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponPackageLandingActivityTest {

    private static final String PACKAGE = "{\"code\":0,\"msg\":\"\",\"data\":{\"packageId\":\"P9\",\"title\":\"Weekend pack\","
            + "\"packageType\":\"1\",\"payDesc\":\"3 coupons inside\",\"couponPackageList\":[]}}";

    private static HttpServer server;
    /** The next answers, in turn: a body, or null for a server failure (HTTP 500). */
    private static final List<String> answers = new CopyOnWriteArrayList<>();
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (exchange.getRequestURI().getPath().endsWith("/couponPackage/purchase/page/detail")) {
                asked.add(exchange.getRequestURI().getRawQuery().replaceAll(".*couponPackageId=([^&]*).*", "$1"));
                answer = answers.isEmpty() ? PACKAGE : answers.remove(0);
            }
            if (answer == null) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            System.setProperty("buildconfig." + name, url);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void nothingAskedYet() {
        answers.clear();
        asked.clear();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the landing page the way its callers do, for package P9. */
    private static ActivityController<CouponPackageLandingActivity> openPackage() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CouponPackageLandingActivity.Companion.startAct(from, "P9");
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(CouponPackageLandingActivity.class, intent).setup();
    }

    @Test
    public void thePackageIsShownAndItsDescriptionOpensItsCoupons() {
        try (ActivityController<CouponPackageLandingActivity> controller = openPackage()) {
            CouponPackageLandingActivity page = controller.get();
            View content = page.findViewById(R.id.content_layout);
            View error = page.findViewById(R.id.error_layout);
            waitFor(() -> error.getVisibility() == View.GONE);

            assertEquals("P9", asked.get(0));
            assertEquals(View.VISIBLE, content.getVisibility());
            assertEquals(View.GONE, error.getVisibility());
            assertEquals("Weekend pack", ((TextView) content.findViewById(R.id.landing_title_view)
                    .findViewById(R.id.tv_title)).getText().toString());
            TextView desc = content.findViewById(R.id.tv_buy_desc);
            assertEquals("3 coupons inside", desc.getText().toString());

            desc.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent coupons = shadowOf(page).getNextStartedActivity();
            assertEquals(OrderPackageCouponsDetailActivity.class.getName(), coupons.getComponent().getClassName());
            assertEquals("P9", coupons.getStringExtra("COUPON_PACKAGE_ID"));
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorPageWhoseReloadAsksForTheSamePackage() {
        answers.add(null);
        try (ActivityController<CouponPackageLandingActivity> controller = openPackage()) {
            CouponPackageLandingActivity page = controller.get();
            View error = page.findViewById(R.id.error_layout);
            View content = page.findViewById(R.id.content_layout);
            waitFor(() -> content.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(View.GONE, content.getVisibility());

            error.findViewById(R.id.tv_reload).performClick();
            waitFor(() -> error.getVisibility() == View.GONE);
            assertEquals(View.GONE, error.getVisibility());
            assertEquals(View.VISIBLE, content.getVisibility());
            assertEquals(2, asked.size());
            assertEquals("P9", asked.get(1));
        }
    }
}
