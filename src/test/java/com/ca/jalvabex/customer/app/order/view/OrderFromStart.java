package com.ca.jalvabex.customer.app.order.view;

import static com.ca.jalvabex.testing.UiTests.idle;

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
        for (int i = 0; i < count; i++) {
            app.clickIn(R.id.iv_plus_sign, goods);
            idle(() -> false, 1000);
        }
    }

    /** That many spring rolls checked out from the all-carts page, for pickup; the order page is on top. */
    static AppFromStart pickupOrderPage(int count) {
        AppFromStart app = springRollsInCart(count);
        app.link("ft_link://app/skip/shopping_cart");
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
}
