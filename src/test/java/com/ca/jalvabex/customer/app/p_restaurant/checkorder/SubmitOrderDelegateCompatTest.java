/*
 * Builds the checkout delegate on a bare FragmentActivity, sets the app language and a login type,
 * and calls submitOrder for restaurant R1 and cart C1. A local server answers the
 * checkCartCanBuyV2 path with the JSON stored in answer and every other path with Server.OK. Tests
 * then read the next intent the activity started, or the dialog text shown, to see where checkout
 * led. The language and login type live in app-wide singletons, so logOut restores English, clears
 * the login type and destroys the activity after each test.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.customer.app.p_order.create.view.CreateOrderActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate;
import com.ca.jalvabex.model.order.create.SubmitOrderDelegateModel;
import com.ca.jalvabex.testing.UiTests.Server;
import java.util.Locale;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 7.2, 8.1-8.3, 9.10: a restaurant page's checkout checks the cart on the server, then opens the
 * native order page (English), the new native or the Flutter page (Chinese, by the server's group),
 * or, for an unpaid price difference, the dialog that leads to the unpaid order.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderDelegateCompatTest {

    private static Server server;
    private static volatile String answer;
    /**
     * The activity of the current checkout, kept so logOut, or a test that checks out twice, can
     * destroy it.
     */
    private ActivityController<FragmentActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/checkCartCanBuyV2") ? answer : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @After
    public void logOut() {
        InternationalLanguageManager.Companion.getInstance().saveLanguage(controller.get(), Locale.ENGLISH);
        UserInfoHolder.getmInstance().setLoginType(null);
        controller.destroy();
    }

    /** Checks out restaurant R1's cart as the restaurant page does, the server answering data. */
    private FragmentActivity checkout(String data, Locale language) {
        answer = data;
        UserInfoHolder.getmInstance().setLoginType("email");
        controller = Robolectric.buildActivity(FragmentActivity.class);
        // The delegate is created before setup(), so it wraps the activity before its lifecycle
        // starts.
        SubmitOrderDelegateCompat delegate = new SubmitOrderDelegateCompat(new ActivitySubmitWindowDelegate(controller.get()));
        FragmentActivity page = controller.setup().get();
        // The language is saved on the created page before submitOrder runs, so the choice of
        // order page sees it.
        InternationalLanguageManager.Companion.getInstance().saveLanguage(page, language);
        // Drops requests from earlier checkouts so only this one's calls remain.
        server.requests.clear();
        SubmitOrderDelegateModel.Builder model = new SubmitOrderDelegateModel.Builder();
        model.setRestaurantId("R1");
        model.setCartId("C1");
        // The last argument is a no-op callback that returns Unit, as a Kotlin function type
        // requires when called from Java.
        delegate.submitOrder(LifecycleOwnerKt.getLifecycleScope(page), model.build(), () -> kotlin.Unit.INSTANCE);
        return page;
    }

    /**
     * A success reply echoing R1 and C1 with shipping type 1; only preOrderPageGroup varies, so
     * ok("T") ends with "preOrderPageGroup":"T"}}.
     */
    private static String ok(String group) {
        return "{\"code\":0,\"msg\":\"\",\"data\":{\"restaurantId\":\"R1\",\"cartId\":\"C1\",\"shippingType\":1,"
                + "\"preOrderPageGroup\":\"" + group + "\"}}";
    }

    @Test
    public void chineseOpensTheNewNativePageOrTheFlutterPageByTheServersGroup() {
        Intent nativePage = nextStarted(checkout(ok("C"), Locale.SIMPLIFIED_CHINESE));
        assertEquals(CreateOrderActivity.class.getName(), nativePage.getComponent().getClassName());
        // The first activity is destroyed before the second checkout replaces controller, so
        // logOut later destroys only the second.
        controller.destroy();
        Intent flutter = nextStarted(checkout(ok("T"), Locale.SIMPLIFIED_CHINESE));
        // The Flutter page is told apart by its route extra; replaceAll drops everything from the
        // question mark on, so only the route path is compared.
        assertEquals("jalvabex://takeout/create-pre-order-zh", flutter.getStringExtra("route").replaceAll("\\?.*", ""));
    }

    @Test
    public void anUnpaidPriceDifferenceLeadsToTheUnpaidOrder() {
        // Code 70119 with an unpaidOrderSn and a prompt leads to a dialog instead of an order
        // page.
        FragmentActivity page = checkout("{\"code\":70119,\"msg\":\"x\",\"data\":{\"unpaidOrderSn\":\"SN9\","
                + "\"generalExceptionPrompt\":{\"content\":\"Pay the difference of order SN9 first\"}}}", Locale.ENGLISH);
        waitForText("Pay the difference of order SN9 first");
        waitForText("Go to pay").performClick();
        Intent detail = nextStarted(page);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SN9", detail.getStringExtra("key_order_sn"));
        // Runs main-looper work left after the tap before logOut tears the activity down.
        idle();
    }
}
