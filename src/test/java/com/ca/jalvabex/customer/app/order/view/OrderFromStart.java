package com.ca.jalvabex.customer.app.order.view;

import static com.ca.jalvabex.testing.UiTests.idle;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessPopActivity;
import com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest;
import com.ca.jalvabex.testing.AppFromStart;

/** The order pages' tests' way to a cart: Maple Lee signed in, spring rolls from the restaurant's menu. */
public final class OrderFromStart {

    private OrderFromStart() {
    }

    /** Signs in and adds that many spring rolls ($5.50) from Queen Street Noodle House's menu; its page is on top. */
    static AppFromStart springRollsInCart(int count) {
        return springRollsInCart("4165550101", count);
    }

    /** The same for the account of that phone number. */
    static AppFromStart springRollsInCart(String phone, int count) {
        return inCart(phone, "Queen Street Noodle House", "Spring Rolls", count);
    }

    /** Signs in as Maple Lee and adds that many of the goods (without options) from the restaurant's menu; its page is on top. */
    public static AppFromStart inCart(String restaurant, String goods, int count) {
        return inCart("4165550101", restaurant, goods, count);
    }

    /** The same for the account of that phone number. */
    static AppFromStart inCart(String phone, String restaurant, String goods, int count) {
        AppFromStart app = AppFromStart.toMainScreen().signIn(phone).click("Home");
        OrdersTabFromStartTest.tapInList(app, R.id.rv_restaurant_list, restaurant);
        add(app, goods, count);
        return app;
    }

    /** Adds that many of the goods (without options) from the menu of the restaurant page on top. */
    public static void add(AppFromStart app, String goods, int count) {
        fill(app.top().findViewById(R.id.goods_list_view_en));
        for (int i = 0; i < count; i++) {
            View row = app.waitFor(goods);
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            shown(row, R.id.iv_plus_sign).performClick();
            idle(() -> false, 1000);
        }
    }

    /** That many spring rolls checked out from the all-carts page, for pickup; the order page is on top. */
    static AppFromStart pickupOrderPage(int count) {
        AppFromStart app = springRollsInCart(count);
        app.link("ft_link://app/skip/shopping_cart");
        fill(app.top().findViewById(R.id.rl_max_shopping_cart));
        app.waitFor("x" + count);
        app.click(R.id.tv_checkout);
        app.top(ConfirmOrderActivity.class);
        app.click("Pickup");
        return app;
    }

    /** Places the order on top (no tableware) and follows the pages until the pay-success page opens. */
    static void placeUntilPaid(AppFromStart app) {
        app.click(R.id.confirm_order_bottom_pay_shop_car).click("No tableware").click("Continue to order");
        idle(() -> {
            app.follow();
            return app.top() instanceof OrderPaySuccessPopActivity;
        });
    }

    /** The build's layouts leave the menu and the carts' list no room; give them the screen. */
    static void fill(View list) {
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
