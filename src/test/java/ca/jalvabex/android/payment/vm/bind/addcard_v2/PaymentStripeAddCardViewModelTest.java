/*
 * Feeds events straight into PaymentStripeAddCardViewModel and reads its UI state, with no views
 * involved. setUp opens the page for US and loads rules allowing visa and amex, a card duration of
 * 5, a cvc of 3 digits or 4 for amex, and one postal rule for CA. Each helper sends a change event
 * and then a focus-lost event before returning the field's error message. An empty string means
 * the input passed.
 */
package ca.jalvabex.android.payment.vm.bind.addcard_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.jalvabex.android.payment.model.response.bind.PaymentCardRulesV2;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rule: the add-card V2 inputs are checked by brand, expiry window, CVC length and the issuing country's postal rule. */
@RunWith(RobolectricTestRunner.class)
public class PaymentStripeAddCardViewModelTest {

    private PaymentStripeAddCardViewModel vm;

    @Before
    public void setUp() {
        vm = new PaymentStripeAddCardViewModel(RuntimeEnvironment.getApplication());
        PaymentCardRulesV2.CardRule visa = new PaymentCardRulesV2.CardRule();
        visa.brand = "visa";
        PaymentCardRulesV2.CardRule amex = new PaymentCardRulesV2.CardRule();
        amex.brand = "amex";
        PaymentCardRulesV2.CvcRule cvc = new PaymentCardRulesV2.CvcRule();
        cvc.length = 3;
        cvc.amexLength = 4;
        PaymentCardRulesV2.PostalRule ca = new PaymentCardRulesV2.PostalRule();
        ca.countryId = "CA";
        ca.regex = "^[A-Z]\\d[A-Z] ?\\d[A-Z]\\d$";
        // US matches no postal rule here, so the zip input starts hidden, as the postal test
        // checks.
        vm.onEvent(new PaymentStripeAddCardEvent.PageInitialized("US"));
        vm.onEvent(new PaymentStripeAddCardEvent.CardRulesLoaded(Arrays.asList(visa, amex), 5, cvc,
                Collections.singletonList(ca)));
    }

    private PaymentStripeAddCardUiState state() {
        return vm.getUiState().getValue();
    }

    private String cardError(String number) {
        vm.onEvent(new PaymentStripeAddCardEvent.CardNumberChanged(number));
        vm.onEvent(PaymentStripeAddCardEvent.CardNumberFocusLost.INSTANCE);
        return state().getCardNumberState().getErrorMessage();
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1, and the year keeps only its last two digits,
     * giving MM/YY.
     */
    private String expiryError(int monthsFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, monthsFromNow);
        vm.onEvent(new PaymentStripeAddCardEvent.ExpiryChanged(
                String.format("%02d/%02d", c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR) % 100)));
        vm.onEvent(PaymentStripeAddCardEvent.ExpiryFocusLost.INSTANCE);
        return state().getExpiryState().getErrorMessage();
    }

    @Test
    public void cardNumberNeedsLuhnAndASupportedBrand() {
        assertEquals("Your card number is invalid", cardError("4242 4242 4242 4241"));
        // This number passes the Luhn check (digit sum 60) but starts with 5, matching neither
        // visa nor amex, so only the brand error is left.
        assertEquals("This card brand is not supported", cardError("5555555555554444"));
        assertEquals("", cardError("4242 4242 4242 4242"));
        assertTrue(state().getCardNumberState().isValid());
    }

    @Test
    public void expiryMustLieBetweenThisMonthAndTheCardDuration() {
        // With a duration of 5, months 0 through 5*12 from now pass and month 61 is refused. The
        // month before this one counts as expired, and month 13 is invalid on its own.
        assertEquals("Your card has expired", expiryError(-1));
        assertEquals("", expiryError(0));
        assertEquals("", expiryError(5 * 12));
        assertEquals("The expiry date is invalid", expiryError(5 * 12 + 1));
        vm.onEvent(new PaymentStripeAddCardEvent.ExpiryChanged("13/30"));
        vm.onEvent(PaymentStripeAddCardEvent.ExpiryFocusLost.INSTANCE);
        assertEquals("The expiry date is invalid", state().getExpiryState().getErrorMessage());
    }

    @Test
    public void cvcLengthFollowsTheBrand() {
        vm.onEvent(new PaymentStripeAddCardEvent.CvvChanged("123"));
        // Called only to set the number. An amex number raises the cvc length to 4, so the earlier
        // 123 turns invalid without a new cvc event, and switching back to visa makes the same 123
        // valid again.
        cardError("378282246310005");
        assertEquals(4, state().getCvvState().getLength());
        assertFalse("3-digit CVC on amex", state().getCvvState().isValid());
        cardError("4242424242424242");
        assertTrue(state().getCvvState().isValid());
    }

    @Test
    public void postalCodeIsAskedAndCheckedOnlyForACountryWithARule() throws Exception {
        // Number, expiry and cvc are made valid first, so only the postal code can hold save back.
        cardError("4242424242424242");
        expiryError(12);
        vm.onEvent(new PaymentStripeAddCardEvent.CvvChanged("123"));
        assertFalse(state().getZipCodeState().isVisible());
        // Lower-case "ca" still matches the CA rule and makes the zip input appear; the bind input
        // later carries "CA".
        vm.onEvent(new PaymentStripeAddCardEvent.IssuingCountryResolved("ca"));
        assertTrue(state().getZipCodeState().isVisible());
        assertFalse("save on without the postal code", state().isSaveButtonEnabled());
        // 12345 fails the CA regex, so save only sets the postal error and leaves the button
        // enabled instead of starting a bind.
        vm.onEvent(new PaymentStripeAddCardEvent.ZipCodeChanged("12345"));
        vm.onEvent(PaymentStripeAddCardEvent.SaveClicked.INSTANCE);
        assertEquals("The postal code is invalid", state().getZipCodeState().getErrorMessage());
        assertTrue("a refused save leaves the page idle", state().isSaveButtonEnabled());

        // Surrounding spaces are dropped: the bind input holds "k1a 0b1", trimmed but still in
        // lower case.
        vm.onEvent(new PaymentStripeAddCardEvent.ZipCodeChanged(" k1a 0b1 "));
        vm.onEvent(PaymentStripeAddCardEvent.SaveClicked.INSTANCE);
        assertFalse("the page is busy binding", state().isSaveButtonEnabled());
        // getBindCardInput is a flow. runBlocking with FlowKt.first waits for its first value,
        // which the accepted save emits, and the lambda is the Kotlin suspend block written from
        // Java.
        PaymentStripeBindCardInputData input = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(vm.getBindCardInput(), cont));
        assertEquals("4242424242424242", input.getCardNo());
        assertEquals("k1a 0b1", input.getPostalCode());
        assertEquals("CA", input.getIssuerCountry());
    }
}
