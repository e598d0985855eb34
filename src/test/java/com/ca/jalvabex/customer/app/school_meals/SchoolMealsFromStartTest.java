package com.ca.jalvabex.customer.app.school_meals;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import ca.jalvabex.app.ft_flutter_util.FTFlutterFragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: school meals. A signed-in user opens "School meals" on the Account tab: the page of the
 * partner school nearest the user (Grange Park Public School) shows its notes and the meals of the
 * next days, each a restaurant's dishes delivered at noon (noodle soups on Mondays, Wednesdays and
 * Fridays, pizzas on Tuesdays and Thursdays). The first day's first dish, its options chosen, goes
 * in the school's cart for that day's delivery, and one more from the cart's list; the checkout
 * opens the school-meals order page for the school and its cart.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolMealsFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aMealOfTheNearestSchoolIsPutInItsCartAndCheckedOut() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Account").click(R.id.cl_mine_school_meals).top(SchoolMealsRestaurantActivity.class);
        app.waitFor("Grange Park Public School");
        app.waitFor("Order by 8 pm the day before");
        idle(() -> findText("Beef Noodle Soup") != null || findText("Margherita Pizza") != null);
        boolean pizza = findText("Margherita Pizza") != null;
        assertTrue(pizza || findText("Beef Noodle Soup") != null);

        app.click("Choose").waitFor(pizza ? "Thin crust" : "Regular");
        for (String option : pizza ? new String[] {"Thin crust"} : new String[] {"Regular", "Mild"}) {
            app.click(option);
        }
        app.click(R.id.goods_add_to_card_layout);
        String line = "school cart of school-701-u1001: " + (pizza ? "102-1" : "101-1") + " x1 for ";
        idle(() -> server.log().stream().anyMatch(logged -> logged.startsWith(line)));
        assertTrue(server.log().toString(), server.log().stream().anyMatch(logged -> logged.startsWith(line)));
        idle(() -> app.top() instanceof SchoolMealsRestaurantActivity);
        app.waitFor("Checkout");
        app.click(R.id.shop_cart_layout);
        View miniCart = app.top().findViewById(R.id.shop_cart_container_layout);
        idle(() -> miniCart.findViewById(R.id.iv_plus_sign) != null);
        app.tap(miniCart.findViewById(R.id.iv_plus_sign));
        String two = line.replace(" x1 ", " x2 ");
        idle(() -> server.log().stream().anyMatch(logged -> logged.startsWith(two)));
        assertTrue(server.log().toString(), server.log().stream().anyMatch(logged -> logged.startsWith(two)));

        app.click(R.id.buy_now);
        String route = app.top(FTFlutterFragmentActivity.class).getIntent().getStringExtra("route");
        assertTrue(route, route.startsWith("jalvabex://takeout/school-meals-create-order?institutionId=701&cartId=school-701-u1001&"));
    }

    @Test
    public void aSchoolAskedForOnTopOfTheSchoolPageIsTheOneShown() {
        AppFromStart app = AppFromStart.toMainScreen();
        int onTop = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        app.open(new Intent(app.top(), SchoolMealsRestaurantActivity.class)
                .putExtra(SchoolMealsRestaurantActivity.KEY_INSTITUTION_SIGN, "999").addFlags(onTop));
        SchoolMealsRestaurantActivity page = app.top(SchoolMealsRestaurantActivity.class);
        app.open(new Intent(page, SchoolMealsRestaurantActivity.class)
                .putExtra(SchoolMealsRestaurantActivity.KEY_INSTITUTION_SIGN, "701").addFlags(onTop));
        assertSame(page, app.top());
        app.waitFor("Grange Park Public School");
    }
}
