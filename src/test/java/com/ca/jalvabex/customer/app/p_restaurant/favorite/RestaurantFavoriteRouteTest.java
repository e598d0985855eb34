package com.ca.jalvabex.customer.app.p_restaurant.favorite;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.layout;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.favorite.en.view.RestaurantFavouriteListActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 4.11: the favourites list shows the user's favourite restaurants; edit, pick one, delete sends its id. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantFavoriteRouteTest {

    private static Server server;
    private static volatile boolean deleted;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            if (r.path.endsWith("/bathUnCollect")) {
                deleted = true;
                return Server.OK;
            }
            return r.path.endsWith("/collect/restaurants/list/land/en")
                    ? "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"modules\":["
                    + (deleted ? "" : "{\"restaurantData\":{\"restaurantId\":\"R1\",\"restaurantName\":\"Pho Corner\"}},")
                    + "{\"restaurantData\":{\"restaurantId\":\"R2\",\"restaurantName\":\"Taco Loco\"}}]}}" : Server.OK;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theFavouritesAreListedAndADeletedOneGoes() {
        UserInfoHolder.getmInstance().setLoginType("email");
        FragmentActivity account = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RestaurantFavoriteRoute.getInstance().startRestaurantFavoriteActivity(account);
        try (ActivityController<RestaurantFavouriteListActivity> controller =
                     Robolectric.buildActivity(RestaurantFavouriteListActivity.class, nextStarted(account)).setup()) {
            RestaurantFavouriteListActivity page = controller.get();
            RecyclerView list = page.findViewById(R.id.restaurant_list_view);
            idle(() -> list.getAdapter().getItemCount() == 2);
            assertNotNull(findText(layout(list), "Pho Corner"));

            assertNotNull(findText(page.getString(R.string.restaurant_favourite_delete_edit)));
            page.findViewById(R.id.rl_right_layout_title).performClick();
            row(list, 0).performClick();
            idle();
            page.findViewById(R.id.tv_btn_delete).performClick();
            idle(() -> list.getAdapter().getItemCount() == 1);
            assertEquals("[\"R1\"]", server.to("/bathUnCollect").get(0).json().get("shopIds").toString());
            assertNull(findText(layout(list), "Pho Corner"));
            assertNotNull(findText(list, "Taco Loco"));
            assertEquals(View.GONE, page.findViewById(R.id.cl_check_layout).getVisibility());
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}
