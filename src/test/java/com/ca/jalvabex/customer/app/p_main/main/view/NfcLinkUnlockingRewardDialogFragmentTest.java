package com.ca.jalvabex.customer.app.p_main.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.Gson;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An NFC table tag read by the phone (LinkSkipHelper shows this dialog with the tag's shop code)
 * for a shop in another region opens it through a move of the home to the shop's city (a shop of
 * the user's region: LinksFromStartTest); a code the server rejects shows its message, and an
 * answer without the shop's place the network error.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcLinkUnlockingRewardDialogFragmentTest {

    private static final String NFC = "/api/smart/marketing/app/nfc/shopCode/info";
    private static final String CONFIG = "/api/search/config/v3";
    private static final String TAG = "nfc_links_unlocking_reward_dialog_fragment";
    /** The server: the answer envelope of each path; other paths answer code 404. */
    private static Server server;
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            String path = r.path;
            asked.add(path + "?" + r.query);
            return answers.getOrDefault(path, "{\"code\":404,\"msg\":\"\"}");
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private FragmentActivity page;

    /** The user is in Toronto (region 1, CA), as the start's stored config says. */
    @Before
    public void inToronto() {
        answers.clear();
        asked.clear();
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson(
                "{\"inCity\":true,\"wechatId\":1,\"countryCode\":\"CA\"}", SearchConfigBeanV2.class));
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void shopAnswers(String data) {
        answers.put(NFC, "{\"code\":0,\"msg\":\"\",\"data\":" + data + "}");
    }

    /** Shows the dialog as LinkSkipHelper does for a tag; it looks the code up at once. */
    private NfcLinkUnlockingRewardDialogFragment readTag() {
        NfcLinkUnlockingRewardDialogFragment dialog =
                NfcLinkUnlockingRewardDialogFragment.Companion.showDialog(page.getSupportFragmentManager(), "SC-88");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void aShopOfAnotherRegionMovesTheHomeToItsCity() {
        shopAnswers("{\"link\":\"ft_link://app/skip/restaurant?restaurantId=201\",\"wechatId\":\"2\",\"country\":\"CA\",\"lat\":49.28,\"lng\":-123.12}");
        answers.put(CONFIG, "{\"code\":0,\"msg\":\"\",\"data\":{\"inCity\":true,\"wechatId\":2,\"countryCode\":\"CA\"}}");
        readTag();
        Intent home = waitFor(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(MainActivityV2.class.getName(), home.getComponent().getClassName());
        MainIntentBean command = home.getParcelableExtra("KEY_MAIN_INTENT_DATA");
        assertEquals("ft_link://app/skip/restaurant?restaurantId=201", command.link);
        String configAsked = asked.stream().filter(request -> request.startsWith(CONFIG)).findFirst().orElse("");
        assertEquals(true, configAsked.contains("lat=49.28") && configAsked.contains("lng=-123.12"));
    }

    @Test
    public void aRejectedCodeShowsTheServersMessageAndAnAnswerWithoutThePlaceTheNetworkError() {
        answers.put(NFC, "{\"code\":1001,\"msg\":\"This tag has expired\"}");
        View dialog = readTag().requireView();
        TextView message = dialog.findViewById(R.id.tv_content);
        waitFor(() -> message.isShown() && message.length() > 0 ? message.getText().toString() : null);
        assertEquals("This tag has expired", message.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_nfc_unlocking_reward_anim_layout).getVisibility());
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag(TAG));

        shopAnswers("{\"link\":\"https://shop.example.com/menu\",\"wechatId\":\"1\",\"country\":\"CA\"}");
        TextView again = readTag().requireView().findViewById(R.id.tv_content);
        waitFor(() -> again.isShown() && again.length() > 0 ? again.getText().toString() : null);
        assertEquals(page.getString(R.string.common_char_sequence_network_unstable), again.getText().toString());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** Runs the main looper while the server answers, until the value is there. */
    private static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        T found = null;
        while (found == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            found = value.get();
            if (found == null) {
                SystemClock.sleep(50);
            }
        }
        assertNotNull("nothing came; the server was asked " + asked, found);
        return found;
    }
}
