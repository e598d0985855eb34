package com.ca.jalvabex.customer.app.p_main.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import com.ca.jalvabex.customer.R;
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
 * An NFC table tag read by the phone (LinkSkipHelper shows this dialog with the tag's shop code):
 * an answer without the shop's place shows the network error (a shop of the user's region or of
 * another one, and a tag of no shop: LinksFromStartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class NfcLinkUnlockingRewardDialogFragmentTest {

    private static final String NFC = "/api/smart/marketing/app/nfc/shopCode/info";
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
    public void anAnswerWithoutTheShopsPlaceShowsTheNetworkError() {
        shopAnswers("{\"link\":\"https://shop.example.com/menu\",\"wechatId\":\"1\",\"country\":\"CA\"}");
        TextView message = readTag().requireView().findViewById(R.id.tv_content);
        waitFor(() -> message.isShown() && message.length() > 0 ? message.getText().toString() : null);
        assertEquals(page.getString(R.string.common_char_sequence_network_unstable), message.getText().toString());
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
