package com.ca.jalvabex.customer.app.dryingsheet.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.google.gson.Gson;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 10.12: the share_orders link opens the signed-in user's shared orders, one row per order. */
@RunWith(RobolectricTestRunner.class)
public class MyDryingSheetActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/group/share/list")
                ? "{\"code\":0,\"msg\":\"\",\"data\":[{\"restaurantName\":\"Dumpling House\",\"goodsInfo\":\"3 items\","
                + "\"followCntDesc\":\"2 friends followed\"},{\"restaurantName\":\"Taco Stand\"}]}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theShareOrdersLinkListsTheSharedOrders() {
        UserInfoHolder.getmInstance().setLoginType("email");
        try {
            FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication()); // registers the link routes
            ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
            LinkSkipActivityManager.INSTANCE.startSkipActivity(home, RouteEnums.SHARE_ORDERS.fullLink(), 1, null);
            Intent intent = nextStarted(home);
            assertEquals(MyDryingSheetActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityController<MyDryingSheetActivity> controller =
                         Robolectric.buildActivity(MyDryingSheetActivity.class, intent).setup()) {
                RecyclerView list = controller.get().findViewById(R.id.rv_drying_sheet);
                idle(() -> list.getAdapter().getItemCount() == 2);
                assertNotNull(findText(row(list, 0), "Dumpling House"));
                assertNotNull(findText(row(list, 0), "2 friends followed"));
                assertNotNull(findText(row(list, 1), "Taco Stand"));
            }
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}
