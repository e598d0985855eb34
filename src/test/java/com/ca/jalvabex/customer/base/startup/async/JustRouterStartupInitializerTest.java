package com.ca.jalvabex.customer.base.startup.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.app.groupdelivery.view.GroupDeliveryActivity;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.domain.logic.route.LinkRouteManager;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteExceptions;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the links the app knows once its start has registered the route table. Group-delivery
 * links (new and old forms) open the group page, a shared group's link opens that group; an old
 * web link to an order opens that order; a link no route knows is handed to the phone, and fails
 * when nothing on the phone opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class JustRouterStartupInitializerTest {

    private final List<String> opened = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private FragmentActivity page;

    @Before
    public void registerTheRoutesAsTheStartDoesInACity() {
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private Intent navigate(String link) {
        LinkRouteManager.INSTANCE.navigate(page, link, null, null,
                ok -> { opened.add(ok); return Unit.INSTANCE; },
                e -> { errors.add(e); return Unit.INSTANCE; });
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void groupDeliveryLinksOpenTheGroupPageAndASharedGroupsLinkOpensThatGroup() {
        Intent shared = navigate(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.GROUP_DELIVERY, Map.of("groupSn", "G1024")));
        assertEquals(GroupDeliveryActivity.class.getName(), shared.getComponent().getClassName());
        assertEquals("G1024", shared.getStringExtra(GroupDeliveryActivity.KEY_GROUP_SN));

        Intent list = navigate(RouteEnums.SHARED_DELIVERY_LIST.fullLink());
        assertEquals(GroupDeliveryActivity.class.getName(), list.getComponent().getClassName());
        assertFalse(list.hasExtra(GroupDeliveryActivity.KEY_GROUP_SN));

        // The old web-hash form.
        Intent old = navigate("#/sharedDelivery/index");
        assertEquals(GroupDeliveryActivity.class.getName(), old.getComponent().getClassName());

        assertEquals(3, opened.size());
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void anOldWebOrderLinkOpensThatOrderForALoggedInUser() {
        UserInfoHolder.getmInstance().setLoginType("mobile");
        try {
            Intent order = navigate("#/orders/SN7788?from=mail");
            assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
            assertEquals("SN7788", order.getStringExtra("key_order_sn"));
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }

    @Test
    public void aLinkNoRouteKnowsGoesToThePhoneAndFailsWhenNothingOpensIt() {
        Intent outside = navigate("whatsapp://send?text=hello");
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("whatsapp://send?text=hello", outside.getDataString());
        assertTrue((outside.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(1, opened.size());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(navigate("nosuchapp://open"));
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).toString(), errors.get(0) instanceof RouteExceptions.CallError);
        assertEquals(1, opened.size());
    }
}
