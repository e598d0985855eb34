/*
 * Per-field state holders and the page state the add-card view model rebuilds from its own fields
 * after each event, plus the events the page and the loading code feed into that model's onEvent.
 * Every field state shares the InputFieldState shape: text, validity, visibility, required flag,
 * error text, a one-shot feedback flag and whether the error border shows without focus. Card
 * number and CVV states also carry the brand code, and card number carries the grouping rules and
 * maximum length the view model derives from the card rules. The page renders
 * PaymentStripeAddCardUiState and sends PaymentStripeAddCardEvent values back.
 */
package ca.jalvabex.android.payment.vm.bind.addcard_v2

import ca.jalvabex.android.payment.model.response.bind.PaymentCardRulesV2
import com.stripe.android.model.CardBrand

/**
 * The view model publishes only the digits here, with no separators, and the page regroups them
 * with formatConfig; 19 is the maximum digit count until a card rule or the brand gives another.
 */
data class CardNumberFieldState(
    override val text: String = "",
    override val isValid: Boolean = false,
    override val isVisible: Boolean = true,
    override val isRequired: Boolean = true,
    override val errorMessage: String = "",
    override val playBindErrorFeedback: Boolean = false,
    override val showErrorBorderWithoutFocus: Boolean = false,
    /** Stripe CardBrand code of the number typed so far. */
    val brand: String = CardBrand.Unknown.code,
    val formatConfig: CardNumberFormatConfig = CardNumberFormatConfig(emptyList()),
    val maxLength: Int = 19,
) : InputFieldState

/**
 * Holds the raw "MM/YY" text; the view model checks month 1..12 and the allowed range of months.
 */
data class ExpiryFieldState(
    override val text: String = "",
    override val isValid: Boolean = false,
    override val isVisible: Boolean = true,
    override val isRequired: Boolean = true,
    override val errorMessage: String = "",
    override val playBindErrorFeedback: Boolean = false,
    override val showErrorBorderWithoutFocus: Boolean = false,
) : InputFieldState

/**
 * Length is the CVC digit count the field must have: the view model sets it from the CVC rule,
 * with 4 for American Express and 3 otherwise when no rule is loaded.
 */
data class CvvFieldState(
    override val text: String = "",
    override val isValid: Boolean = false,
    override val isVisible: Boolean = true,
    override val isRequired: Boolean = true,
    override val errorMessage: String = "",
    override val playBindErrorFeedback: Boolean = false,
    override val showErrorBorderWithoutFocus: Boolean = false,
    val brand: String = CardBrand.Unknown.code,
    val length: Int = 3,
) : InputFieldState

/**
 * Hidden and optional by default; the view model shows and requires it only when a postal rule
 * exists for the issuing or page country, and takes maxLength from that rule, falling back to 10.
 */
data class ZipCodeFieldState(
    override val text: String = "",
    override val isValid: Boolean = false,
    override val isVisible: Boolean = false,
    override val isRequired: Boolean = false,
    override val errorMessage: String = "",
    override val playBindErrorFeedback: Boolean = false,
    override val showErrorBorderWithoutFocus: Boolean = false,
    val maxLength: Int = 10,
) : InputFieldState

/** The order's postal code offered for the postal code field; null offers none. */
data class OrderZipCodeState(val zipCode: String? = null)

/**
 * isSaveButtonEnabled only says the required fields are non-empty and no bind is running; the full
 * checks run when save is clicked.
 */
data class PaymentStripeAddCardUiState(
    val cardNumberState: CardNumberFieldState = CardNumberFieldState(),
    val issuingCountryState: IssuingCountryFieldState = IssuingCountryFieldState(),
    val expiryState: ExpiryFieldState = ExpiryFieldState(),
    val cvvState: CvvFieldState = CvvFieldState(),
    val zipCodeState: ZipCodeFieldState = ZipCodeFieldState(),
    val orderZipCodeState: OrderZipCodeState = OrderZipCodeState(),
    val isSaveButtonEnabled: Boolean = false,
    val showRetryButton: Boolean = false,
    val saveErrorDisplayState: SaveErrorDisplayState = SaveErrorDisplayState(),
)

/**
 * Every event goes through the view model's onEvent, which publishes a new state after handling
 * most of them.
 */
sealed interface PaymentStripeAddCardEvent {
    data class PageInitialized(val pageCountryId: String?) : PaymentStripeAddCardEvent
    /**
     * Until this arrives a save click does nothing, and CVC length, postal rules and card formats
     * use their defaults.
     */
    data class CardRulesLoaded(
        val cardRules: List<PaymentCardRulesV2.CardRule>,
        val cardDuration: Int,
        val cvcRules: PaymentCardRulesV2.CvcRule,
        val postalRules: List<PaymentCardRulesV2.PostalRule>,
    ) : PaymentStripeAddCardEvent
    data class CardNumberChanged(val text: String) : PaymentStripeAddCardEvent
    data object CardNumberFocusLost : PaymentStripeAddCardEvent
    data class ExpiryChanged(val text: String) : PaymentStripeAddCardEvent
    data object ExpiryFocusLost : PaymentStripeAddCardEvent
    data class CvvChanged(val text: String) : PaymentStripeAddCardEvent
    data object CvvFocusLost : PaymentStripeAddCardEvent
    data class ZipCodeChanged(val text: String) : PaymentStripeAddCardEvent
    /**
     * Carries the field text so the stored code is replaced before it is checked.
     */
    data class ZipCodeFocusLost(val text: String) : PaymentStripeAddCardEvent
    data class OrderZipCodeClicked(val zipCode: String) : PaymentStripeAddCardEvent
    /**
     * A null or blank code means no order postal code is offered.
     */
    data class OrderZipCodeFromBin(val zipCode: String?) : PaymentStripeAddCardEvent
    data class IssuingCountryPickerRequired(val pageCountryId: String?) : PaymentStripeAddCardEvent
    /**
     * The id is uppercased and its display name comes from the platform's locale data, unlike
     * IssuingCountrySelected, which keeps the id and name as given.
     */
    data class IssuingCountryResolved(val countryId: String) : PaymentStripeAddCardEvent
    data class IssuingCountrySelected(val countryId: String, val countryName: String) : PaymentStripeAddCardEvent
    data object SaveClicked : PaymentStripeAddCardEvent
    data class BindCardFailed(val failure: PaymentStripeBindCardFailure) : PaymentStripeAddCardEvent
}
