package com.ca.jalvabex.customer.app.p_goods.search.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 5.17: fan-deals search needs a word; a search with too few hits also asks for recommendations. */
@RunWith(RobolectricTestRunner.class)
public class FanDealsGoodsSearchActivityTest {

    private static final String SEARCH = "/api/search/fanDeals/v1/goods/search";
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.equals(SEARCH)
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"sessionId\":\"S1\",\"list\":[]}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void anEmptyWordIsRefusedAndTooFewHitsAskForRecommendations() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FanDealsGoodsSearchActivity.Companion.startFanDealsGoodsSearchActivity(home, "food", null);
        try (ActivityController<FanDealsGoodsSearchActivity> controller =
                     Robolectric.buildActivity(FanDealsGoodsSearchActivity.class, nextStarted(home)).setup()) {
            FanDealsGoodsSearchActivity page = controller.get();
            page.findViewById(R.id.tv_search_btn).performClick();
            idle();
            assertEquals(page.getString(R.string.toastSearchRestaurants_contentEmpty), ShadowToast.getTextOfLatestToast());
            assertTrue(server.to(SEARCH).isEmpty());

            ((EditText) page.findViewById(R.id.et_search_hide_info)).setText("dumpling");
            Thread.sleep(600); // the button drops a second tap within 500 ms
            page.findViewById(R.id.tv_search_btn).performClick();
            idle(() -> server.to(SEARCH).size() >= 2);
            List<Server.Request> sent = server.to(SEARCH);
            JsonObject search = sent.get(0).json();
            assertEquals("search", search.get("source").getAsString());
            assertEquals("dumpling", search.get("keyword").getAsString());
            assertEquals("food", search.get("categoryFilter").getAsString());
            JsonObject recommend = sent.get(1).json();
            assertEquals("searchRecommend", recommend.get("source").getAsString());
            assertFalse(recommend.has("keyword") && !recommend.get("keyword").isJsonNull());
        }
    }
}
