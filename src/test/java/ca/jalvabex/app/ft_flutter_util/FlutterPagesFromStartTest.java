/*
 * Drives the customer app from its main screen through its Flutter pages in one long test, with
 * the test playing Dart's side. It first resolves every route in FlutterRoutePageEnums, plus four
 * DianPing and local-life links, and checks which host activity each one starts and with what
 * route extra. It then opens one created-order page and sends messages on that page engine's
 * pigeon channels through fromDart, send and invoke: platform queries, registerUniApiList, uni-API
 * calls, the remark round trip through the note page, the payment list and setPopResult, in that
 * order. The merchant search page registers its own uni-API names before its history calls.
 */
package ca.jalvabex.app.ft_flutter_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelMethodActivityV2;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.JalvabexUniApi;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.PackageInfo;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.PlatformApi;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.UniApiRequest;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.UniApiResponse;
import ca.jalvabex.common.hybrid.RestaurantSearchHostFlutterFragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickupFlutterFragmentActivity;
import com.ca.jalvabex.customer.business.note.FillInNoteActivity;
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.MessageCodec;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 20.1-20.7 and 19.6-19.7 from the start: Flutter links open each takeout, DianPing and
 * local-life page in its container with its route and arguments (the pickup map and the merchant
 * search in their own hosts); on an opened page the engine's plugin gives Dart the platform API
 * (package info, fonts, the page's result) and the uni-API, through which Dart's calls reach the
 * hybrid plugins: the app's language, the order page's address and remark (a round trip through the
 * remark page), the payment-method list and the merchant search's history.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterPagesFromStartTest {

    /**
     * Channel prefix for PlatformApi; the method name is appended, e.g. PLATFORM +
     * "getPackageInfo".
     */
    private static final String PLATFORM = "dev.flutter.pigeon.jalvabex_flutter_plugin.PlatformApi.";
    /**
     * Uni-API channel prefix; invoke appends the method name, so each uni-API method has its own
     * channel, e.g. ...JalvabexUniApi.invoke.getAppLanguage.
     */
    private static final String UNI_INVOKE = "dev.flutter.pigeon.jalvabex_flutter_plugin.JalvabexUniApi.invoke.";

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, before the test calls toMainScreen.
        AppFromStart.startServer();
    }

    /** Dart sends message on channel of the page's engine; the platform's answer (within 5 s). */
    private static Object fromDart(Activity page, String channel, MessageCodec<?> codec, Object message) {
        // A one-element array lets the reply lambda hand back the value; null means no reply yet,
        // which is what the idle condition waits on.
        Object[] answer = new Object[1];
        send(page, channel, codec, message, decoded -> answer[0] = decoded);
        // Pumps until a reply arrives or 5000 ms pass; with no reply, the assertNotNull below
        // fails and names the channel.
        UiTests.idle(() -> answer[0] != null, 5_000);
        assertNotNull("no answer on " + channel, answer[0]);
        // The decoded reply is a list, and element 0 holds the returned value; a reply that is not
        // a list fails here with a ClassCastException.
        return ((List<?>) answer[0]).get(0);
    }

    /** Dart sends message on channel of the page's engine; answer gets the platform's answer when it comes. */
    @SuppressWarnings("unchecked")
    private static void send(Activity page, String channel, MessageCodec<?> codec, Object message,
                             java.util.function.Consumer<Object> answer) {
        // The unchecked cast lets any pigeon codec both encode the message and decode the reply as
        // a plain Object.
        MessageCodec<Object> objects = (MessageCodec<Object>) codec;
        // The page must be a FragmentActivity that holds its FlutterFragment under the tag
        // flutter_fragment; otherwise the lookup gives null and the engine call below throws.
        FlutterFragment fragment = (FlutterFragment) ((androidx.fragment.app.FragmentActivity) page)
                .getSupportFragmentManager().findFragmentByTag("flutter_fragment");
        ByteBuffer sent = objects.encodeMessage(message);
        // A null message, as for getPackageInfo, encodes to null. So only a real buffer is
        // flipped, which moves its limit to the end of the written bytes and rewinds it so the
        // receiver reads from the start.
        if (sent != null) {
            sent.flip();
        }
        // handleMessageFromDart hands the bytes to the platform handler registered for this
        // channel, as if Dart had sent them; the callback gets the platform's encoded answer.
        fragment.getFlutterEngine().getDartExecutor().handleMessageFromDart(channel, sent, reply -> {
            // The reply buffer is flipped too, so the codec reads it from position zero.
            reply.flip();
            answer.accept(objects.decodeMessage(reply));
        });
    }

    /**
     * One uni-API call: the request carries the method and params, is sent as a one-element
     * argument list on that method's channel, and the unwrapped reply is cast to UniApiResponse.
     */
    private static UniApiResponse invoke(Activity page, String method, Map<String, Object> params) {
        return (UniApiResponse) fromDart(page, UNI_INVOKE + method, JalvabexUniApi.Companion.getCodec(),
                List.of(new UniApiRequest(method, params)));
    }

    @Test
    public void flutterLinksOpenTheirPagesWhoseDartReachesThePlatformAndThePlugins() {
        // Reaches the main screen; its activity is the one every link in the loop below starts
        // from.
        AppFromStart app = AppFromStart.toMainScreen();
        Activity main = app.top();
        List<String> paths = new ArrayList<>();
        for (FlutterRoutePageEnums page : FlutterRoutePageEnums.values()) {
            paths.add(page.getPath());
        }
        paths.addAll(List.of("jalvabex://dianping/orders", "jalvabex://dianping/account",
                "jalvabex://locallife/all-category", "jalvabex://locallife/mine"));
        for (String path : paths) {
            // Each link carries from=link as its only argument. getNextStartedActivity then takes
            // that link's intent off the queue, so each pass of the loop sees only its own page.
            LinkSkipActivityManager.INSTANCE.skipActivity(main,
                    RouteLinkBuilder.INSTANCE.buildFlutterLink(path, false, Map.of("from", "link")));
            Intent page = shadowOf(main).getNextStartedActivity();
            // The pickup map and the merchant search have their own host activities; every other
            // path opens FTFlutterFragmentActivity.
            Class<?> host = path.equals(FlutterRoutePageEnums.PICKUP_MAP_PATH.getPath()) ? PickupFlutterFragmentActivity.class
                    : path.equals(FlutterRoutePageEnums.MERCHANT_SEARCH.getPath()) ? RestaurantSearchHostFlutterFragmentActivity.class
                    : FTFlutterFragmentActivity.class;
            assertEquals(path, host.getName(), page.getComponent().getClassName());
            assertEquals(path + "?from=link", page.getStringExtra("route"));
        }

        // Everything from here to the merchant search runs on this one order page for restaurant
        // 101; the remark calls below use the same id.
        app.link(RouteLinkBuilder.INSTANCE.buildFlutterLink(FlutterRoutePageEnums.CREATE_ORDER_ZH_PATH.getPath(), false,
                Map.of("restaurantId", "101")));
        FTFlutterFragmentActivity order = app.top(FTFlutterFragmentActivity.class);
        // getPackageInfo takes no arguments, so null is sent; the answer gives the app's package
        // name and version 1.0.
        PackageInfo info = (PackageInfo) fromDart(order, PLATFORM + "getPackageInfo", PlatformApi.Companion.getCodec(), null);
        assertEquals("com.ca.jalvabex.customer", info.getPackageName());
        assertEquals("1.0", info.getVersion());
        // Any non-empty byte array passes; the font only has to be found.
        assertTrue(((byte[]) fromDart(order, PLATFORM + "fetchFontBytes", PlatformApi.Companion.getCodec(),
                List.of("poppins.ttf"))).length > 0);

        // Registers the five uni-API names this page calls below, before the first invoke; the
        // argument list has one element, the list of names.
        fromDart(order, PLATFORM + "registerUniApiList", PlatformApi.Companion.getCodec(), List.of(List.of(
                "getAppLanguage", "cacheOrderShippingAddressId", "startModifyOrderRemark", "loadOrderRemarkCache",
                "launchPayMethodList")));
        assertEquals("en", invoke(order, "getAppLanguage", Map.of()).getData().get("language"));
        // The response code decodes as a Long, so the expected value is the long literal 0L.
        assertEquals(0L, invoke(order, "cacheOrderShippingAddressId", Map.of("addressId", "9001")).getCode());

        // startModifyOrderRemark does not answer at once, because it first opens the note page. So
        // send is used with a callback instead of the blocking fromDart.
        Object[] remark = new Object[1];
        send(order, UNI_INVOKE + "startModifyOrderRemark", JalvabexUniApi.Companion.getCodec(),
                List.of(new UniApiRequest("startModifyOrderRemark", Map.of("restaurantId", "101"))), answer -> remark[0] = answer);
        // Waits until the plugin has started the note page; peek leaves the intent queued so that
        // app.follow can open it.
        UiTests.idle(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent notePage = shadowOf(order).peekNextStartedActivity();
        app.follow();
        FillInNoteActivity note = app.top(FillInNoteActivity.class);
        app.type(R.id.et_content_note, "No ice, please");
        note.getOnBackPressedDispatcher().onBackPressed();
        // The note page's result code and intent are passed back to the order page together with
        // the intent that started it, which lets the plugin answer the pending Dart call.
        shadowOf(order).receiveResult(notePage, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        UiTests.idle(() -> remark[0] != null, 5_000);
        // The delayed answer is unwrapped the way fromDart does it: element 0 of the reply list,
        // then the text under startModifyOrderRemark.
        assertEquals("No ice, please", ((UniApiResponse) ((List<?>) remark[0]).get(0)).getData().get("startModifyOrderRemark"));
        // The same text can then be read back from the remark cache for restaurant 101.
        assertEquals("No ice, please", invoke(order, "loadOrderRemarkCache", Map.of("restaurantId", "101")).getData().get("remark"));

        // The answer is ignored; only the started activity is checked, which must be the
        // payment-method page.
        send(order, UNI_INVOKE + "launchPayMethodList", JalvabexUniApi.Companion.getCodec(),
                List.of(new UniApiRequest("launchPayMethodList", Map.of("bizType", "takeout"))), answer -> { });
        assertEquals(PaymentSelMethodActivityV2.class.getName(),
                UiTests.nextStarted(order).getComponent().getClassName());

        // The map passed to setPopResult becomes the order page's result: RESULT_OK, with orderSn
        // as an extra.
        fromDart(order, PLATFORM + "setPopResult", PlatformApi.Companion.getCodec(), List.of(Map.of("orderSn", "SN1")));
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        assertEquals("SN1", shadowOf(order).getResultIntent().getStringExtra("orderSn"));

        // The merchant search opens in its own host, so the uni-API names are registered again
        // there.
        app.link(RouteLinkBuilder.INSTANCE.buildFlutterLink(FlutterRoutePageEnums.MERCHANT_SEARCH.getPath(), false, Map.of()));
        Activity search = app.top(RestaurantSearchHostFlutterFragmentActivity.class);
        fromDart(search, PLATFORM + "registerUniApiList", PlatformApi.Companion.getCodec(), List.of(List.of(
                "saveMerchantSearchHistory", "loadMerchantSearchHistory", "clearMerchantSearchHistory")));
        // History round trip: save one keyword, read it back as a one-item list, clear it, then
        // the list comes back empty rather than missing.
        assertEquals(0L, invoke(search, "saveMerchantSearchHistory", Map.of("keyword", "dumplings")).getCode());
        assertEquals(List.of("dumplings"), invoke(search, "loadMerchantSearchHistory", Map.of()).getData().get("history"));
        assertEquals(0L, invoke(search, "clearMerchantSearchHistory", Map.of()).getCode());
        assertTrue(((List<?>) invoke(search, "loadMerchantSearchHistory", Map.of()).getData().get("history")).isEmpty());
    }
}
