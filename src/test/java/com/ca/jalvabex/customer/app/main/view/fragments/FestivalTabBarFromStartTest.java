package com.ca.jalvabex.customer.app.main.view.fragments;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.JalvabexUniApi;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.PlatformApi;
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.UniApiRequest;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.main.view.widgets.TabSelectedColorEnums;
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
import org.robolectric.RuntimeEnvironment;

/**
 * Job 19.11 from the start: in Seattle the home shows its festival banner, so the module tab bar
 * takes the festival colours (white titles); the Reviews module's Flutter home reports through the
 * uni-API that its header folded (scrollTabBarState), and the bar takes its normal colours until
 * the header opens again (the module's own colour on its selected title).
 */
@RunWith(RobolectricTestRunner.class)
public class FestivalTabBarFromStartTest {

    private static final String CHANNEL = "dev.flutter.pigeon.jalvabex_flutter_plugin.";

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theReviewsHomeFoldsAndOpensTheFestivalTabBar() {
        AppFromStart.deviceAt(RuntimeEnvironment.getApplication(), 47.6062, -122.3321);
        AppFromStart app = AppFromStart.fromLauncher();
        app.follow();
        MainActivityV2 main = app.top(MainActivityV2.class);
        TextView reviews = (TextView) app.waitFor("Reviews");
        UiTests.idle(() -> reviews.getCurrentTextColor() == 0xCCFFFFFF, 10_000);
        assertEquals("the festival banner's colours", 0xCCFFFFFF, reviews.getCurrentTextColor());

        app.click("Reviews");
        UiTests.idle(() -> flutterHome(main) != null);
        FlutterFragment home = flutterHome(main);
        assertEquals(Color.WHITE, reviews.getCurrentTextColor());
        fromDart(home, CHANNEL + "PlatformApi.registerUniApiList", PlatformApi.Companion.getCodec(),
                List.of(List.of("scrollTabBarState")));
        scroll(home, "collapse");
        assertEquals(Color.parseColor(TabSelectedColorEnums.DIAN_PING.getTextColorHex()), reviews.getCurrentTextColor());
        scroll(home, "expand");
        assertEquals(Color.WHITE, reviews.getCurrentTextColor());
    }

    private static void scroll(FlutterFragment home, String state) {
        fromDart(home, CHANNEL + "JalvabexUniApi.invoke.scrollTabBarState", JalvabexUniApi.Companion.getCodec(),
                List.of(new UniApiRequest("scrollTabBarState", Map.of("state", state))));
        UiTests.idle();
    }

    /** The Flutter page the Reviews module's home holds, once it is attached. */
    private static FlutterFragment flutterHome(FragmentActivity main) {
        Fragment tabs = main.getSupportFragmentManager().findFragmentByTag("Home");
        for (Fragment module : tabs.getChildFragmentManager().getFragments()) {
            if (module instanceof DianPingHomeFragment && module.isAdded()) {
                for (Fragment child : module.getChildFragmentManager().getFragments()) {
                    if (child instanceof FlutterFragment) {
                        return (FlutterFragment) child;
                    }
                }
            }
        }
        return null;
    }

    /** Dart sends message on channel of the page's engine; the platform's answer (within 5 s). */
    @SuppressWarnings("unchecked")
    private static Object fromDart(FlutterFragment page, String channel, MessageCodec<?> codec, Object message) {
        MessageCodec<Object> objects = (MessageCodec<Object>) codec;
        Object[] answer = new Object[1];
        ByteBuffer sent = objects.encodeMessage(message);
        sent.flip();
        page.getFlutterEngine().getDartExecutor().handleMessageFromDart(channel, sent, reply -> {
            reply.flip();
            answer[0] = objects.decodeMessage(reply);
        });
        UiTests.idle(() -> answer[0] != null, 5_000);
        return ((List<?>) answer[0]).get(0);
    }
}
