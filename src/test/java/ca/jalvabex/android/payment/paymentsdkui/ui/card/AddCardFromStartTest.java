package ca.jalvabex.android.payment.paymentsdkui.ui.card;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertTrue;

import android.view.View;
import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: adding a card in the cashier. A top-up's cashier offers "Add card" on its card row, which
 * opens the Stripe add-card page through the add-method page; the card's BIN gives its country
 * (Canada, which asks for a postal code), and the saved card joins the user's methods: back in the
 * cashier, the card row pays with it. A card the user has already added is refused with the
 * server's reason, and the page stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCardFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    /** Opens the add-card page from the cashier's card row (its link) and saves a card and postal code. */
    private static void addCard(AppFromStart app, String link, String number, String postalCode) {
        app.click(link);
        PaymentStripeAddCardActivityV2 page = app.await(PaymentStripeAddCardActivityV2.class);
        app.type(R.id.card_number_input_view, number);
        View zip = page.findViewById(R.id.zip_code_input_view);
        idle(() -> zip.getVisibility() == View.VISIBLE, 5000);
        app.type(R.id.expiry_date_input_view, "1230").type(R.id.cvc_input_view, "123").type(R.id.zip_code_input_view, postalCode);
        app.click("Save card");
    }

    @Test
    public void aSavedCardJoinsTheCashier() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Home").click("Account").click(R.id.mine_wallet_recharge);
        app.waitFor("+$2 bonus");
        app.click(R.id.tv_wallet_recharge);
        app.top(PaymentSelPayActivityV2.class);
        addCard(app, "Add card", "4000001240000000", "M5V 2T6");
        idle(() -> {
            app.follow();
            return app.top() instanceof PaymentSelPayActivityV2;
        }, 10_000);
        app.top(PaymentSelPayActivityV2.class);
        app.waitFor("Visa ending 0000");
        assertTrue(server.log().contains("card card-1001-2 (Visa ending 0000) added for u1001"));

        addCard(app, "Add a new card", "4000001240000000", "M5V 2T6");
        app.waitFor("This card is already added");
        assertTrue(app.top() instanceof PaymentStripeAddCardActivityV2);
    }
}
