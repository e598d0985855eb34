package com.ca.jalvabex.customer.app.p_order.list.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import ca.jalvabex.android.login.view.FTLoginActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the Orders tab. Signed out it asks the user to log in; logged in from there, it reminds them
 * of their last order without a review, shows the banner, the order on its way floating above the
 * list and all their orders (the unpaid one with its Pay button), and its To review tab lists the
 * delivered order not yet reviewed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTabFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    /** The page's list (laid out whole) once it shows that text; fails after ten seconds. */
    public static View listShowing(MainActivityV2 main, int id, String text) {
        idle(() -> main.findViewById(id) != null && findText(layout(main.findViewById(id)), text) != null);
        assertNotNull("no list row shows " + text, findText(main.findViewById(id), text));
        return main.findViewById(id);
    }

    /** Taps the text on a row of the main screen's list (id) once the list shows it, then opens what it started. */
    public static void tapInList(AppFromStart app, int id, String text) {
        View tapped = findText(listShowing(app.top(MainActivityV2.class), id, text), text);
        while (!tapped.isClickable()) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        app.follow();
    }

    @Test
    public void signedInTheTabListsTheOrdersAndThoseToReview() {
        AppFromStart app = AppFromStart.toMainScreen().click("Orders").click(R.id.tv_login);
        app.top(FTLoginActivity.class);
        app.type(R.id.et_login_mobile, "4165550101").click(R.id.tv_get_verification_code);
        app.type(R.id.vcv_code, AppFromStart.lastCode("4165550101"));
        idle(() -> app.top() instanceof MainActivityV2, 10_000);

        app.waitFor("Tell us about order 1001 so we can serve you better.");
        app.click("Not now");
        MainActivityV2 main = app.top(MainActivityV2.class);
        View all = listShowing(main, R.id.rv_order_list, "Pork and Chive Dumplings x2");
        findText(all, "Pay now");
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_iv).getVisibility());
        assertEquals("Kensington Dumplings", ((android.widget.TextView) main.findViewById(R.id.order_float_desc)).getText().toString());

        app.click("To review");
        View toReview = listShowing(main, R.id.rv_evaluate_list, "Beef Noodle Soup");
        assertNotNull(findText(toReview, "Review"));
    }
}
