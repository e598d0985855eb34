/*
 * Drives the add-card V2 page against a local server that answers the BIN lookup with issuer
 * country CA and every other path with Server.OK. Before opening, the card-rule cache is seeded
 * with a visa-only rule, cvc lengths and a postal regex for CA alone. The page is opened with
 * country code US, so the zip input starts hidden and appears only once the typed number's BIN
 * resolves to CA. Inputs are filled through their edit texts, then formatting and the save button
 * are checked, and a save with a number that fails its check must leave the bind path untouched.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.card;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.business.bind.credit.PaymentCreditCardConfigCacheUtil;
import ca.jalvabex.android.payment.model.response.bind.PaymentCardCondition;
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2.PaymentStripeCardAddInputBaseView;
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2.PaymentStripeCardSubmitView;
import com.ca.jalvabex.customer.base.startup.preload.PaymentSDKStartupInitializer;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.Gson;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: the Stripe add-card page V2. The card's BIN gives its issuing country (here Canada, which asks
 * for a postal code); save turns on only once every shown input is filled, and a card number that fails
 * its check shows the error and binds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentStripeAddCardActivityV2Test {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/cards/bin-info")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"issuerCountry\":\"CA\"}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        // The card condition is shared through getInstance, so it is cleared after the class to
        // keep later tests from reading this rule set.
        PaymentCreditCardConfigCacheUtil.getInstance().setPaymentCardCondition(null);
        server.close();
    }

    /**
     * Sets the text on the input's own edit text, so the view reacts as it does to typing; the
     * assertions after each call show the reformatted text.
     */
    private static void type(PaymentStripeCardAddInputBaseView<?, ?> input, String text) {
        input.getInputEditText().setText(text);
    }

    @Test
    public void anInvalidCardNumberShowsItsErrorAndNothingIsBound() {
        new PaymentSDKStartupInitializer().create(RuntimeEnvironment.getApplication());
        // In the Java string, \\\\d becomes \\d in the JSON and \d in the parsed regex.
        PaymentCreditCardConfigCacheUtil.getInstance().setPaymentCardCondition(new Gson().fromJson(
                "{\"provider\":\"STRIPE\",\"providerData\":{\"publishableKey\":\"pk_test_1\",\"requestId\":\"R1\"},"
                        + "\"rulesV2\":{\"cardRules\":[{\"brand\":\"visa\"}],\"cardDuration\":15,"
                        + "\"cvcRules\":{\"length\":3,\"amexLength\":4},"
                        + "\"postalRules\":[{\"countryId\":\"CA\",\"regex\":\"^[A-Z]\\\\d[A-Z] ?\\\\d[A-Z]\\\\d$\"}]}}",
                PaymentCardCondition.class));
        // The extra says US, which has no postal rule here, while the BIN answer says CA, so a
        // shown zip input proves the page followed the card's issuing country.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentStripeAddCardActivityV2.class)
                .putExtra("key_country_code", "US");
        ActivityController<PaymentStripeAddCardActivityV2> controller =
                Robolectric.buildActivity(PaymentStripeAddCardActivityV2.class, intent).setup();
        PaymentStripeAddCardActivityV2 page = controller.get();
        PaymentStripeCardAddInputBaseView<?, ?> number = page.findViewById(R.id.card_number_input_view);
        PaymentStripeCardAddInputBaseView<?, ?> zip = page.findViewById(R.id.zip_code_input_view);
        PaymentStripeCardSubmitView save = page.findViewById(R.id.submit_card_info_btn);
        assertEquals(View.GONE, zip.getVisibility());

        // This number is grouped in fours and has the right length, but its last digit differs
        // from the Luhn-valid 4242424242424242, so it fails only the checksum.
        type(number, "4242424242424241");
        assertEquals("4242 4242 4242 4241", number.getText());
        idle(() -> zip.getVisibility() == View.VISIBLE);
        // Checks that the lookup sent the BIN as the first query parameter, named bin; the
        // parameter's value is not checked.
        assertEquals("bin", server.to("/cards/bin-info").get(0).query.split("&")[0].split("=")[0]);
        type(page.findViewById(R.id.expiry_date_input_view), "1230");
        assertEquals("12/30", ((PaymentStripeCardAddInputBaseView<?, ?>) page.findViewById(R.id.expiry_date_input_view)).getText());
        type(page.findViewById(R.id.cvc_input_view), "123");
        // Number, expiry and cvc are filled, but the zip input is shown and still empty, so save
        // must stay off.
        assertFalse("save is on without the postal code", save.isButtonEnabled());
        type(zip, "m5v 2t6");
        assertTrue(save.isButtonEnabled());

        save.getViewBinding().tvSubmit.performClick();
        idle();
        TextView error = number.findViewById(R.id.tv_input_view_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(page.getString(R.string.payment_stripe_add_card_error_number_invalid), error.getText().toString());
        // No request reached the bind path, so the failed number check stopped the save before any
        // network call.
        assertTrue("a bind was asked for", server.to("/cards/stripe/v2").isEmpty());
        assertFalse(page.isFinishing());
        // Destroys the page so it does not outlive the test.
        controller.destroy();
    }
}
