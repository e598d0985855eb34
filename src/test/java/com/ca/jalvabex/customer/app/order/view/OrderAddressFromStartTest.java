package com.ca.jalvabex.customer.app.order.view;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import ca.jalvabex.app.ft_flutter_util.FTFlutterFragmentActivity;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.PlatformApi;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.MessageCodec;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 12.5 from the start, its native side: a tap on the order's delivery address opens the
 * Flutter address choice with the order's values; the saved address it hands back (the work
 * address at City Hall) is the order's, priced by its distance.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderAddressFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theAddressChosenForTheOrderIsTheOnePriced() {
        AppFromStart app = OrderFromStart.springRollsInCart(3);
        app.click("Checkout").top(ConfirmOrderActivity.class);
        app.waitFor("Delivery fee (3.1 km)");
        app.click("42 Elm Grove Ave, Toronto, ON M6K 2H9");
        FTFlutterFragmentActivity choice = app.top(FTFlutterFragmentActivity.class);
        Uri route = Uri.parse(choice.getIntent().getStringExtra("route"));
        assertEquals("/select-delivery-address", route.getPath());
        assertEquals("5002", route.getQueryParameter("addressId"));
        assertEquals("true", route.getQueryParameter("isConfirmOrderPage"));

        // Dart hands back the saved address the user tapped, then pops its page.
        popResult(choice, Map.of("address", "{\"id\":5001}"));
        app.back().top(ConfirmOrderActivity.class);
        app.waitFor("Toronto City Hall");
        app.waitFor("Delivery fee (1.1 km)");
    }

    @SuppressWarnings("unchecked")
    private static void popResult(FTFlutterFragmentActivity page, Map<String, Object> result) {
        MessageCodec<Object> codec = (MessageCodec<Object>) PlatformApi.Companion.getCodec();
        ByteBuffer message = codec.encodeMessage(List.of(result));
        message.flip();
        boolean[] answered = new boolean[1];
        ((FlutterFragment) page.getSupportFragmentManager().findFragmentByTag("flutter_fragment")).getFlutterEngine()
                .getDartExecutor().handleMessageFromDart("dev.flutter.pigeon.jalvabex_flutter_plugin.PlatformApi.setPopResult",
                        message, reply -> answered[0] = true);
        UiTests.idle(() -> answered[0], 5_000);
    }
}
