/*
 * Keeps the add-card inputs, loaded rules and error sets in private fields and, after each handled
 * event, rebuilds a whole PaymentStripeAddCardUiState from them in publish, so the page reads all
 * state from uiState. onEvent is the only entry point: change events store the input and clear
 * that field's errors, focus-loss events check non-empty input, and SaveClicked checks every
 * visible field and, if none fails, sends one PaymentStripeBindCardInputData to bindCardInput and
 * marks the page as binding. CardRulesLoaded must arrive before a save does anything, and
 * BindCardFailed ends the binding state and puts the server's field errors on the fields. Error
 * texts come from errorOf, which reads the current input and rules each time it runs.
 */
package ca.jalvabex.android.payment.vm.bind.addcard_v2

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.model.response.bind.PaymentCardRulesV2
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindCardErrorModuleType.CARD_NUMBER
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindCardErrorModuleType.CVV
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindCardErrorModuleType.EXPIRY
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindCardErrorModuleType.POSTAL_CODE
import com.stripe.android.model.CardBrand
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.Calendar
import java.util.Locale

/**
 * State of the Stripe add-card page V2. The inputs are checked against the card rules of the card
 * conditions; a save with every input valid hands the card to [bindCardInput] once, and the page
 * stays busy until the bind fails ([PaymentStripeAddCardEvent.BindCardFailed]) or the page closes.
 */
class PaymentStripeAddCardViewModel(application: Application) : AndroidViewModel(application) {

    private val _uiState = MutableStateFlow(PaymentStripeAddCardUiState())
    val uiState: StateFlow<PaymentStripeAddCardUiState> = _uiState.asStateFlow()

    /**
     * The buffer keeps an input sent before the page collects, and trySend never suspends inside
     * onEvent; receiveAsFlow hands each input to one collector only.
     */
    private val bindCardChannel = Channel<PaymentStripeBindCardInputData>(Channel.BUFFERED)
    val bindCardInput: Flow<PaymentStripeBindCardInputData> = bindCardChannel.receiveAsFlow()

    private var pageCountryId: String? = null
    private var cardRules: List<PaymentCardRulesV2.CardRule> = emptyList()
    /**
     * The most years past the current month an expiry may lie; replaced by the loaded rules.
     */
    private var cardDuration = 15
    private var cvcRule: PaymentCardRulesV2.CvcRule? = null
    private var postalRules: List<PaymentCardRulesV2.PostalRule> = emptyList()
    /**
     * Gates save: until CardRulesLoaded arrives, a save click returns before any check.
     */
    private var rulesLoaded = false
    /**
     * Set when an input is sent and cleared only by BindCardFailed, so a second click cannot send
     * a second card.
     */
    private var isBinding = false

    /**
     * Digits only; the brand, the Luhn check and the BIN reset are all computed from this.
     */
    private var cardDigits = ""
    private var expiry = ""
    private var cvv = ""
    private var zipCode = ""
    private var issuingCountryId: String? = null
    private var issuingCountryName: String? = null
    private var pickerRequired = false
    /**
     * The postal code found for the card's BIN, offered to the user while it differs from the
     * typed code.
     */
    private var orderZipCode: String? = null

    /**
     * A key present here means the field shows that message.
     */
    private val errors = mutableMapOf<PaymentStripeBindCardErrorModuleType, String>()
    /** Errors from a save or the server: their border shows without focus. */
    private val borderErrors = mutableSetOf<PaymentStripeBindCardErrorModuleType>()
    /**
     * Fields whose shake should play once, set only by a server failure and cleared by
     * clearBindErrorFeedback or by editing the field.
     */
    private val feedback = mutableSetOf<PaymentStripeBindCardErrorModuleType>()
    private var saveError = SaveErrorDisplayState()
    private var showRetry = false

    /**
     * Recomputed from the current digits on every read, so the brand follows the number as it is
     * typed.
     */
    private val brand: CardBrand get() = CardBrand.fromCardNumber(cardDigits)

    fun onEvent(event: PaymentStripeAddCardEvent) {
        when (event) {
            is PaymentStripeAddCardEvent.PageInitialized -> pageCountryId = event.pageCountryId
            is PaymentStripeAddCardEvent.CardRulesLoaded -> {
                cardRules = event.cardRules
                cardDuration = event.cardDuration
                cvcRule = event.cvcRules
                postalRules = event.postalRules
                rulesLoaded = true
            }
            is PaymentStripeAddCardEvent.CardNumberChanged -> {
                // The page sends grouped text; stripping spaces and non-digits makes "4242 4242"
                // and "42424242" the same input.
                val digits = CardNumberFormatter.stripSeparator(event.text, " ").filter(Char::isDigit)
                // Returning here skips publish, so the page echoing unchanged text neither clears
                // errors nor rebuilds the state.
                if (digits == cardDigits) return
                cardDigits = digits
                clearError(CARD_NUMBER)
                // Below 6 digits no BIN is known, so the country, picker and order postal code
                // taken from an earlier BIN are dropped.
                if (digits.length < BIN_LENGTH) {
                    issuingCountryId = null
                    issuingCountryName = null
                    pickerRequired = false
                    orderZipCode = null
                }
            }
            PaymentStripeAddCardEvent.CardNumberFocusLost -> checkOnFocusLost(CARD_NUMBER, cardDigits)
            is PaymentStripeAddCardEvent.ExpiryChanged -> {
                // Unchanged text returns early without clearing the field's error or republishing.
                if (event.text == expiry) return
                expiry = event.text
                clearError(EXPIRY)
            }
            PaymentStripeAddCardEvent.ExpiryFocusLost -> checkOnFocusLost(EXPIRY, expiry)
            is PaymentStripeAddCardEvent.CvvChanged -> {
                if (event.text == cvv) return
                cvv = event.text
                clearError(CVV)
            }
            PaymentStripeAddCardEvent.CvvFocusLost -> checkOnFocusLost(CVV, cvv)
            is PaymentStripeAddCardEvent.ZipCodeChanged -> {
                if (event.text == zipCode) return
                zipCode = event.text
                clearError(POSTAL_CODE)
            }
            is PaymentStripeAddCardEvent.ZipCodeFocusLost -> {
                // The code is stored even when unchanged, then checked like the other fields.
                zipCode = event.text
                checkOnFocusLost(POSTAL_CODE, zipCode)
            }
            is PaymentStripeAddCardEvent.OrderZipCodeClicked -> {
                zipCode = event.zipCode
                clearError(POSTAL_CODE)
                // An offered code that fails the postal rule shows its error at once, but without
                // the unfocused border, since clearError just removed it.
                errorOf(POSTAL_CODE).takeIf { it.isNotEmpty() }?.let { errors[POSTAL_CODE] = it }
            }
            is PaymentStripeAddCardEvent.OrderZipCodeFromBin -> orderZipCode = event.zipCode?.takeIf { it.isNotBlank() }
            is PaymentStripeAddCardEvent.IssuingCountryPickerRequired -> {
                pickerRequired = true
                // A country already resolved or chosen is kept; otherwise the page country,
                // uppercased, fills the picker.
                if (issuingCountryId == null) issuingCountryId = event.pageCountryId?.takeIf { it.isNotBlank() }?.uppercase(Locale.ROOT)
            }
            is PaymentStripeAddCardEvent.IssuingCountryResolved -> {
                issuingCountryId = event.countryId.uppercase(Locale.ROOT)
                issuingCountryName = Locale("", event.countryId).displayCountry
            }
            is PaymentStripeAddCardEvent.IssuingCountrySelected -> {
                issuingCountryId = event.countryId
                issuingCountryName = event.countryName
                clearError(POSTAL_CODE)
            }
            // save returns false when busy or rules are missing, and the early return then skips
            // publish; otherwise the state is published with the new errors or the binding state.
            PaymentStripeAddCardEvent.SaveClicked -> if (!save()) return
            is PaymentStripeAddCardEvent.BindCardFailed -> {
                // Ending the binding state lets the user change the input and save again.
                isBinding = false
                showRetry = true
                saveError = SaveErrorDisplayState(event.failure.displayText, playBindErrorFeedback = true)
                event.failure.fieldErrors.forEach {
                    // A server field error with no or a blank message still shows, as the generic
                    // invalid text; its border shows without focus and its shake plays once.
                    errors[it.type] = it.message?.takeIf { m -> m.isNotBlank() } ?: string(R.string.payment_stripe_add_card_error_invalid)
                    borderErrors += it.type
                    feedback += it.type
                }
            }
        }
        publish()
    }

    /** Drops the one-shot shake and vibration flags once the page has shown them. */
    fun clearBindErrorFeedback() {
        // Nothing to clear means no republish.
        if (feedback.isEmpty() && !saveError.playBindErrorFeedback) return
        feedback.clear()
        saveError = saveError.copy(playBindErrorFeedback = false)
        publish()
    }

    private fun save(): Boolean {
        // Returning false here tells onEvent not to publish.
        if (isBinding || !rulesLoaded) return false
        // When the postal field is hidden, a stale postal error from before must not block the
        // save.
        if (!isZipVisible()) clearError(POSTAL_CODE)
        // The postal code joins the checks only while its field is visible.
        val fields = listOf(CARD_NUMBER, EXPIRY, CVV) + if (isZipVisible()) listOf(POSTAL_CODE) else emptyList()
        fields.forEach { field ->
            val error = errorOf(field)
            if (error.isEmpty()) clearError(field) else {
                errors[field] = error
                borderErrors += field
            }
        }
        // Any field that failed blocks the send, and returning true publishes the errors.
        if (errors.isNotEmpty()) return true
        val (month, year) = expiryMonthYear() ?: return true
        // Set before sending so a click arriving before the result is rejected by the first check
        // in save.
        isBinding = true
        saveError = SaveErrorDisplayState()
        // Postal code is sent trimmed and only when the field is visible and filled; brandName is
        // the Stripe code of the brand detected from the digits.
        bindCardChannel.trySend(
            PaymentStripeBindCardInputData(
                cardNo = cardDigits,
                expiryMonth = month,
                expiryYear = year,
                cvc = cvv,
                postalCode = zipCode.trim().takeIf { isZipVisible() && it.isNotEmpty() },
                brandName = brand.code,
                issuerCountry = issuingCountryId,
            )
        )
        return true
    }

    private fun checkOnFocusLost(field: PaymentStripeBindCardErrorModuleType, text: String) {
        // An empty field is left alone on focus loss; its required error appears only on save.
        if (text.isEmpty()) return
        // A focus-loss error is shown with the normal focused border, not the unfocused one a save
        // sets.
        borderErrors -= field
        val error = errorOf(field)
        if (error.isEmpty()) errors -= field else errors[field] = error
    }

    private fun clearError(field: PaymentStripeBindCardErrorModuleType) {
        errors -= field
        borderErrors -= field
        feedback -= field
    }

    /** The error text of the field's current input; empty when it is valid. */
    private fun errorOf(field: PaymentStripeBindCardErrorModuleType): String = when (field) {
        CARD_NUMBER -> cardNumberError()
        EXPIRY -> expiryError()
        // An empty CVV is required; otherwise its length must equal cvcLength and it must be all
        // digits, so "12a" fails even when its length is right.
        CVV -> when {
            cvv.isEmpty() -> string(R.string.payment_stripe_add_card_error_required)
            cvv.length != cvcLength() || !cvv.all(Char::isDigit) -> string(R.string.payment_stripe_add_card_error_cvc_invalid)
            else -> ""
        }
        // The postal check applies only while the field is visible; a blank regex accepts any
        // non-blank code.
        POSTAL_CODE -> {
            val regex = postalRule()?.regex
            when {
                !isZipVisible() -> ""
                zipCode.isBlank() -> string(R.string.payment_stripe_add_card_error_required)
                // The trimmed input must match the whole regex, ignoring case.
                !regex.isNullOrBlank() && !Regex(regex, RegexOption.IGNORE_CASE).matches(zipCode.trim()) ->
                    string(R.string.payment_stripe_add_card_error_zip_invalid)
                else -> ""
            }
        }
    }

    /**
     * A known brand with no card rule is unsupported; otherwise the length must be in the rule's
     * lengths, or valid for the brand when the rule lists none, and the Luhn check must pass.
     */
    private fun cardNumberError(): String {
        if (cardDigits.isEmpty()) return string(R.string.payment_stripe_add_card_error_required)
        val brand = brand
        val rule = cardRuleOf(brand)
        // An unknown brand is not rejected as unsupported here; it fails below as an invalid
        // number.
        if (brand != CardBrand.Unknown && rule == null) return string(R.string.payment_stripe_add_card_error_brand_unsupported)
        val lengthValid = rule?.lengths?.takeIf { it.isNotEmpty() }?.contains(cardDigits.length)
            ?: brand.isValidCardNumberLength(cardDigits)
        // An unknown brand never passes, whatever its length or check digit.
        return if (brand != CardBrand.Unknown && lengthValid && isLuhnValid(cardDigits)) "" else {
            string(R.string.payment_stripe_add_card_error_number_invalid)
        }
    }

    private fun expiryError(): String {
        if (expiry.isEmpty()) return string(R.string.payment_stripe_add_card_error_required)
        val (month, year) = expiryMonthYear() ?: return string(R.string.payment_stripe_add_card_error_expiry_invalid)
        val now = Calendar.getInstance()
        // Both dates are counted in months so the range check is one comparison; Calendar.MONTH is
        // 0-based, hence the +1 to match month 1..12.
        val nowMonths = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        val months = year * 12 + month
        return when {
            months < nowMonths -> string(R.string.payment_stripe_add_card_error_expired)
            // With cardDuration 15, an expiry 180 months after the current month passes and 181
            // months is invalid; an expiry in the current month is not yet expired.
            months > nowMonths + cardDuration * 12 -> string(R.string.payment_stripe_add_card_error_expiry_invalid)
            else -> ""
        }
    }

    /** Month and four-digit year of an "MM/YY" expiry; null when it is not one. */
    private fun expiryMonthYear(): Pair<Int, Int>? {
        // Exactly two digits, a slash and two digits; "1/27" or "01/2027" give null.
        val match = EXPIRY_REGEX.matchEntire(expiry) ?: return null
        val month = match.groupValues[1].toInt()
        // Two-digit years are read as 2000 + YY, so "12/30" gives month 12 and year 2030; month 00
        // or 13 gives null.
        return if (month in 1..12) month to 2000 + match.groupValues[2].toInt() else null
    }

    /**
     * American Express takes the rule's amex length, else 4; every other brand takes the rule's
     * length, else 3.
     */
    private fun cvcLength(): Int =
        if (brand == CardBrand.AmericanExpress) cvcRule?.amexLength ?: 4 else cvcRule?.length ?: 3

    /**
     * The first rule whose brand equals the Stripe brand code, ignoring case; null when none
     * matches.
     */
    private fun cardRuleOf(brand: CardBrand) = cardRules.firstOrNull { it.brand.equals(brand.code, ignoreCase = true) }

    /**
     * The issuing country wins over the page country; with neither, no rule applies and the postal
     * field is hidden.
     */
    private fun postalRule() = (issuingCountryId ?: pageCountryId)?.let { country ->
        postalRules.firstOrNull { it.countryId.equals(country, ignoreCase = true) }
    }

    private fun isZipVisible() = postalRule() != null

    /**
     * Formats from the card rule win when it lists any; otherwise groups are built from the brand.
     */
    private fun formatConfig(brand: CardBrand, rule: PaymentCardRulesV2.CardRule?): CardNumberFormatConfig {
        rule?.formats?.takeIf { it.isNotEmpty() }?.let { formats ->
            return CardNumberFormatConfig(formats.map { CardNumberFormatConfig.Rule(it.length, it.regex, it.replacement) })
        }
        val groups = when {
            brand == CardBrand.AmericanExpress -> listOf(4, 6, 5)
            // Diners Club numbers of up to 14 digits group as 4-6-4; longer ones fall through to
            // the default groups.
            brand == CardBrand.DinersClub && cardDigits.length <= 14 -> listOf(4, 6, 4)
            else -> listOf(4, 4, 4, 4, 3)
        }
        // Each rule's length is the running total, so the default groups give rules for 4, 8, 12,
        // 16 and 19 digits.
        var total = 0
        return CardNumberFormatConfig(groups.mapIndexed { index, size ->
            total += size
            // For the second default group this gives regex "(\d{4})(\d{1,4})" and replacement "$1
            // $2"; for American Express's third group, "378282246310005" becomes "3782 822463
            // 10005".
            CardNumberFormatConfig.Rule(
                length = total,
                regex = groups.take(index).joinToString("") { "(\\d{$it})" } + "(\\d{1,$size})",
                replacement = (1..index + 1).joinToString(" ") { "$$it" },
            )
        })
    }

    /**
     * Error text, whether the one-shot shake plays, and whether the border shows without focus.
     */
    private fun fieldFlags(field: PaymentStripeBindCardErrorModuleType) =
        Triple(errors[field].orEmpty(), field in feedback, field in borderErrors)

    private fun publish() {
        val brand = brand
        val rule = cardRuleOf(brand)
        val zipVisible = isZipVisible()
        val (cardError, cardFeedback, cardBorder) = fieldFlags(CARD_NUMBER)
        val (expiryError, expiryFeedback, expiryBorder) = fieldFlags(EXPIRY)
        val (cvvError, cvvFeedback, cvvBorder) = fieldFlags(CVV)
        val (zipError, zipFeedback, zipBorder) = fieldFlags(POSTAL_CODE)
        // isValid is recomputed from the input on each publish while errorMessage comes only from
        // errors, so a field can be invalid without showing a message until focus loss or save.
        _uiState.value = PaymentStripeAddCardUiState(
            cardNumberState = CardNumberFieldState(
                text = cardDigits, isValid = cardNumberError().isEmpty(), errorMessage = cardError,
                playBindErrorFeedback = cardFeedback, showErrorBorderWithoutFocus = cardBorder, brand = brand.code,
                formatConfig = formatConfig(brand, rule),
                maxLength = rule?.lengths?.maxOrNull() ?: brand.getMaxLengthForCardNumber(cardDigits),
            ),
            issuingCountryState = IssuingCountryFieldState(
                isVisible = pickerRequired || issuingCountryId != null,
                countryId = issuingCountryId,
                countryDisplayName = issuingCountryName,
            ),
            expiryState = ExpiryFieldState(expiry, expiryError().isEmpty(), errorMessage = expiryError,
                playBindErrorFeedback = expiryFeedback, showErrorBorderWithoutFocus = expiryBorder),
            cvvState = CvvFieldState(cvv, errorOf(CVV).isEmpty(), errorMessage = cvvError, playBindErrorFeedback = cvvFeedback,
                showErrorBorderWithoutFocus = cvvBorder, brand = brand.code, length = cvcLength()),
            zipCodeState = ZipCodeFieldState(zipCode, errorOf(POSTAL_CODE).isEmpty(), zipVisible, zipVisible, zipError,
                zipFeedback, zipBorder, postalRule()?.maxLength ?: 10),
            orderZipCodeState = OrderZipCodeState(orderZipCode?.takeIf { zipVisible && it != zipCode.trim() }),
            isSaveButtonEnabled = rulesLoaded && !isBinding && cardDigits.isNotEmpty() && expiry.isNotEmpty() &&
                cvv.isNotEmpty() && (!zipVisible || zipCode.isNotBlank()),
            showRetryButton = showRetry,
            saveErrorDisplayState = saveError,
        )
    }

    /**
     * Error texts are read from the application's resources on each call.
     */
    private fun string(@StringRes id: Int): String = getApplication<Application>().getString(id)

    companion object {
        // The digit count of a BIN; fewer digits reset the BIN-derived state.
        private const val BIN_LENGTH = 6
        private val EXPIRY_REGEX = Regex("^(\\d{2})/(\\d{2})$")

        /** The Luhn check digit test every card number passes. */
        fun isLuhnValid(digits: String): Boolean {
            // An empty string or one with any non-digit fails.
            if (digits.isEmpty() || !digits.all(Char::isDigit)) return false
            var sum = 0
            digits.reversed().forEachIndexed { index, c ->
                var d = c - '0'
                // Every second digit from the right is doubled, and 9 is subtracted when the
                // result has two digits.
                if (index % 2 == 1) {
                    d *= 2
                    if (d > 9) d -= 9
                }
                sum += d
            }
            // For "4242424242424242" the undoubled 2s add to 16 and the doubled 4s to 64, so the
            // sum of 80 passes.
            return sum % 10 == 0
        }
    }
}
