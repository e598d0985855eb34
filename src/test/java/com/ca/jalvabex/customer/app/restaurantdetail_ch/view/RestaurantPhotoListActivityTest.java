/*
 * Checks the restaurant album page against a stub server whose overview lists two tabs (All with
 * file type 0, Dishes with file type 2) and whose photo list returns two rows with no next page.
 * The page is started through its companion from a bare host, then built from the intent that
 * start recorded. The test reads the first list request, then clicks the second tab and reads the
 * request that follows.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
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

/** Job 5.2: the restaurant's album shows its photo tabs and the first tab's photos; another tab asks for its type. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantPhotoListActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Paths are matched by their ending; anything other than overview or list gets the
        // server's plain success answer.
        server = Server.start(r -> r.path.endsWith("/merchant/image/overview")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"alphaContent\":\"Photos by diners\",\"tabList\":["
                + "{\"tabTitle\":\"All\",\"fileType\":0},{\"tabTitle\":\"Dishes\",\"fileType\":2}]}}"
                : r.path.endsWith("/merchant/image/list")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"itemPageResult\":{\"hasNext\":false,\"rows\":["
                + "{\"url\":\"https://img.example/1.jpg\",\"fileType\":2},{\"url\":\"https://img.example/2.jpg\",\"fileType\":1}]}}}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theFirstTabsPhotosShowAndAnotherTabAsksForItsType() {
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RestaurantPhotoListActivity.Companion.start(detail, "R9");
        try (ActivityController<RestaurantPhotoListActivity> controller =
                     Robolectric.buildActivity(RestaurantPhotoListActivity.class, nextStarted(detail)).setup()) {
            RecyclerView photos = controller.get().findViewById(R.id.rv_photo_list);
            waitForText("Photos by diners");
            // Waits until both returned rows are in the adapter, so the first list request has
            // surely been answered.
            idle(() -> photos.getAdapter().getItemCount() >= 2);
            List<Server.Request> asked = server.to("/merchant/image/list");
            // Only one list request so far: the first tab loads its photos once.
            assertEquals(1, asked.size());
            assertEquals("R9", asked.get(0).json().get("restaurantId").getAsString());
            // The first request asks for file type 0, the first tab's type from the overview.
            assertEquals(0, asked.get(0).json().get("fileDescribeType").getAsInt());

            waitForText("Dishes").performClick();
            // The click sends its request asynchronously, so the test waits for a second one
            // before reading it.
            idle(() -> server.to("/merchant/image/list").size() > 1);
            JsonObject dishes = server.to("/merchant/image/list").get(1).json();
            assertEquals(2, dishes.get("fileDescribeType").getAsInt());
            // A newly chosen tab starts from page 1.
            assertEquals(1, dishes.get("pageNum").getAsInt());
        }
    }
}
