/*
 * Opens the Flutter pickup map through a link, then plays Dart's side by encoding Pigeon messages
 * with the generated codecs and handing them to the map's engine as if Dart had sent them. It
 * registers the openSearchKeywordPage uni-API, then invokes it, keeping the reply callback's
 * answer in result. The native search page this starts is followed and driven by typing and a tap,
 * and the keyword comes back in that deferred reply.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.JalvabexUniApi;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.PlatformApi;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.UniApiRequest;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.UniApiResponse;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.MessageCodec;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the keyword search for pickup restaurants. On the pickup map, Dart asks the platform for the
 * search page (the uni-API's openSearchKeywordPage); typing "Pizza" there lists the stand-in's
 * suggestions (Harbourfront Pizza); searching the word hands it back to the map.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupSearchFromStartTest {

    /**
     * Prefix of the Pigeon channel names; the API and method names are appended to it.
     */
    private static final String PIGEON = "dev.flutter.pigeon.jalvabex_flutter_plugin.";

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theSearchedWordGoesBackToThePickupMap() {
        AppFromStart app = AppFromStart.toMainScreen().link(RouteLinkBuilder.INSTANCE.buildFlutterLink(
                FlutterRoutePageEnums.PICKUP_MAP_PATH.getPath(), false, Map.of("from", "link")));
        Activity map = app.top(PickupFlutterFragmentActivity.class);
        fromDart(map, PIGEON + "PlatformApi.registerUniApiList", PlatformApi.Companion.getCodec(),
                List.of(List.of("openSearchKeywordPage")), answer -> { });
        // One-slot array so the reply callback, which runs later, can hand the decoded answer to
        // the test.
        Object[] result = new Object[1];
        fromDart(map, PIGEON + "JalvabexUniApi.invoke.openSearchKeywordPage", JalvabexUniApi.Companion.getCodec(),
                List.of(new UniApiRequest("openSearchKeywordPage", Map.of("keyword", "", "shippingType", "0"))),
                answer -> result[0] = answer);
        // Waits until the invoke has started an activity from the map before follow moves to it.
        UiTests.idle(() -> shadowOf(map).peekNextStartedActivity() != null);
        app.follow();
        app.top(PickUpRestaurantSearchListActivity.class);
        app.type(R.id.et_search_restaurant, "Pizza");
        app.waitFor("Harbourfront Pizza");
        app.click("Search \"Pizza\"");
        // The reply arrives only after the search page hands the word back, so this waits up to
        // 5000 ms.
        UiTests.idle(() -> result[0] != null, 5000);
        // The decoded reply is a list whose first element is the UniApiResponse; its data map
        // holds the keyword.
        assertEquals("Pizza", ((UniApiResponse) ((List<?>) result[0]).get(0)).getData().get("keyword"));
    }

    /** Dart sends message on channel of the page's engine; answer gets the platform's answer. */
    @SuppressWarnings("unchecked")
    private static void fromDart(Activity page, String channel, MessageCodec<?> codec, Object message, Consumer<Object> answer) {
        // Cast so one codec can both encode any message and decode the reply as Object.
        MessageCodec<Object> objects = (MessageCodec<Object>) codec;
        FlutterFragment fragment = (FlutterFragment) ((FragmentActivity) page).getSupportFragmentManager()
                .findFragmentByTag("flutter_fragment");
        ByteBuffer sent = objects.encodeMessage(message);
        // flip sets the limit to the bytes written and the position to zero, so the executor reads
        // the whole message from the start.
        sent.flip();
        fragment.getFlutterEngine().getDartExecutor().handleMessageFromDart(channel, sent, reply -> {
            if (reply != null) {
                // The reply is flipped the same way before decoding; a null reply is skipped and
                // answer is never called.
                reply.flip();
                answer.accept(objects.decodeMessage(reply));
            }
        });
    }
}
