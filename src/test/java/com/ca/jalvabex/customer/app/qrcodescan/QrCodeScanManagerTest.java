package com.ca.jalvabex.customer.app.qrcodescan;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.manager.ActivityStackManager;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.rankinglist.view.RankingListActivity;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.Gson;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 3.6: a scanned code (here through the qrcodescan link) is resolved by the server; its coupon pop-up or alert shows. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeScanManagerTest {

    private static Server server;
    private static volatile String answer;
    private ActivityController<FragmentActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/qrCode/parse") ? answer : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void aPageInACity() {
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityStackManager.getInstance().addActivityToStack(controller.get()); // the app's stack, as its start registers it
    }

    @After
    public void close() {
        ActivityStackManager.getInstance().removeActivityFromStack(controller.get());
        controller.destroy();
    }

    private void scan(String url) {
        LinkSkipActivityManager.INSTANCE.startSkipActivity(controller.get(),
                RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.QRCODE_SCAN, Map.of("url", url)), 1, null);
    }

    @Test
    public void aCouponCodeShowsItsCouponAndTheButtonOpensItsLink() {
        String popup = "{\"type\":\"popup\",\"popup\":{\"content\":\"Welcome to Table 5\",\"coupon\":{\"save\":\"$3 off\","
                + "\"over\":\"over $20\"},\"button\":{\"title\":\"Use it\",\"link\":\"ft_link://app/skip/ranking_list\"}}}";
        answer = "{\"code\":0,\"msg\":\"\",\"data\":{\"type\":\"scanQrCode\",\"result\":" + new Gson().toJson(popup) + "}}";
        scan("https://qr.example/t5");
        waitForText("Welcome to Table 5");
        List<Server.Request> sent = server.to("/qrCode/parse");
        assertEquals("https://qr.example/t5", sent.get(sent.size() - 1).json().get("url").getAsString());
        assertNotNull(waitForText("$3 off"));
        waitForText("Use it").performClick();
        Intent next = nextStarted(controller.get());
        assertEquals(RankingListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anAlertCodeShowsTheServersMessage() {
        answer = "{\"code\":102,\"msg\":\"This table code has expired\",\"data\":null}";
        scan("https://qr.example/old");
        waitForText("This table code has expired");
        waitForText(controller.get().getString(R.string.restaurant_dialogBtn_iGotIt)).performClick();
        idle();
    }
}
