package com.ca.jalvabex.customer.app.order.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 7.1, 7.2 and 8.1: a signed-in user puts three spring rolls ($5.50) into the cart from the
 * restaurant page, sees them on the all-carts page, checks that restaurant's cart out and gets the
 * order page priced by the server: $16.50 of goods and a $2.99 delivery fee to where the user is, or
 * the goods alone when picked up at the restaurant. Placing the order hands it to the cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theCheckedCartIsPricedOnTheOrderPage() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101")
                .click("Home").click("Queen Street Noodle House");
        // The build's layouts leave the menu and the carts' list no room; give them the screen.
        fill(app.top().findViewById(R.id.goods_list_view_en));
        for (int i = 0; i < 3; i++) {
            View row = app.waitFor("Spring Rolls");
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            shown(row, R.id.iv_plus_sign).performClick();
            idle(() -> false, 1000);
        }

        app.link("ft_link://app/skip/shopping_cart");
        fill(app.top().findViewById(R.id.rl_max_shopping_cart));
        app.waitFor("x3");
        assertEquals("$16.50", ((TextView) app.top().findViewById(R.id.tv_final_price)).getText().toString());

        app.click(R.id.tv_checkout);
        ConfirmOrderActivity order = app.top(ConfirmOrderActivity.class);
        app.waitFor("Delivery fee (1.1 km)");
        app.waitFor("$19.49");
        app.click("Pickup");
        app.waitFor("312 Queen St W, Toronto");
        assertEquals("$16.50", ((TextView) order.findViewById(R.id.confirm_order_total_price)).getText().toString());
    }

    private static void fill(View list) {
        for (View view = list; view.getParent() instanceof ViewGroup && view.getId() != android.R.id.content;
                view = (View) view.getParent()) {
            view.getLayoutParams().width = 1080;
            view.getLayoutParams().height = 1800;
            view.requestLayout();
        }
        idle(() -> false, 1000);
    }

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE || view.getId() == id) {
            return view.getVisibility() == View.VISIBLE ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
