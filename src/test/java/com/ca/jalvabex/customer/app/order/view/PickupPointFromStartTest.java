package com.ca.jalvabex.customer.app.order.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.PlatformApi;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.MessageCodec;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: choosing a pickup point for an order. On the order page's Pickup tab the pickup card opens
 * the address page (Flutter) for pickup at that restaurant; the point Dart hands back from there
 * (the restaurant's Union Station counter) is the one the stand-in's quote then names.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupPointFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theChosenPickupPointIsTheOrders() {
        AppFromStart app = OrderFromStart.pickupOrderPage(3);
        app.click("312 Queen St W, Toronto");
        app.follow();
        FlutterFragmentActivity points = app.top(FlutterFragmentActivity.class);
        assertTrue(points.getIntent().getStringExtra("route").startsWith(
                "jalvabex://takeout/select-delivery-address?restaurantId=101&shippingType=0&isPickupAvailable=true"));
        fromDart(points, "dev.flutter.pigeon.jalvabex_flutter_plugin.PlatformApi.setPopResult", List.of(Map.of(
                "key_pickup_point_data", "{\"id\":10102,\"name\":\"Union Station counter\",\"address\":\"65 Front St W, Toronto\"}")));
        long priced = preOrders();
        app.back();
        UiTests.idle(() -> preOrders() > priced);
        UiTests.idle(() -> false, 500);
        app.waitFor("65 Front St W, Toronto");
        assertNull(UiTests.findText("312 Queen St W, Toronto"));
    }

    private static long preOrders() {
        return server.requests().stream().filter(line -> line.startsWith("/wechat_v2/orders/pre_order ")).count();
    }

    /** Dart sends message on channel of the page's engine. */
    @SuppressWarnings("unchecked")
    private static void fromDart(Activity page, String channel, Object message) {
        MessageCodec<Object> codec = (MessageCodec<Object>) PlatformApi.Companion.getCodec();
        ByteBuffer sent = codec.encodeMessage(message);
        sent.flip();
        ((FlutterFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("flutter_fragment"))
                .getFlutterEngine().getDartExecutor().handleMessageFromDart(channel, sent, reply -> { });
    }
}
