package ca.jalvabex.android.payment.vm.bind.addcard_v2

import ca.jalvabex.android.payment.model.response.bind.PaymentCardCondition
import ca.jalvabex.android.payment.model.response.bind.StripeBindCardResultData
import ca.jalvabex.lib_net.exception.BusinessException
import com.google.gson.Gson

/**
 * The checked input of the add-card page the bind request is built from. [expiryYear] has four
 * digits; [brandName] is the Stripe CardBrand code.
 */
data class PaymentStripeBindCardInputData(
    val cardNo: String,
    val expiryMonth: Int,
    val expiryYear: Int,
    val cvc: String,
    val postalCode: String?,
    val brandName: String?,
    val issuerCountry: String?,
    val scannedCardNo: String? = null,
)

/**
 * The Stripe channel of the card conditions (PaymentCardCondition.providerData).
 */
data class PaymentStripeBindChannelConfig(
    val publishableKey: String? = null,
    val configId: Int? = null,
    val requestId: String = "",
    val pubKey: String? = null,
    val cardInfoEnabled: Boolean = false,
) {
    val isValid: Boolean get() = !publishableKey.isNullOrBlank()

    companion object {
        private val gson = Gson()

        fun from(condition: PaymentCardCondition?): PaymentStripeBindChannelConfig? {
            val data = condition?.providerData ?: return null
            return runCatching {
                gson.fromJson(gson.toJsonTree(data), PaymentStripeBindChannelConfig::class.java)
            }.getOrNull()
        }
    }
}

enum class PaymentStripeBindCardErrorModuleType {
    CARD_NUMBER, EXPIRY, CVV, POSTAL_CODE;

    companion object {
        fun from(module: String?): PaymentStripeBindCardErrorModuleType? =
            entries.firstOrNull { it.name.equals(module, ignoreCase = true) }
    }
}

data class PaymentStripeBindCardFieldError(
    val type: PaymentStripeBindCardErrorModuleType,
    val message: String?,
)

/**
 * Why a bind failed: the text shown above the save button and the fields the server blamed.
 */
data class PaymentStripeBindCardFailure(
    val displayText: String?,
    val fieldErrors: List<PaymentStripeBindCardFieldError> = emptyList(),
) {
    val hasFieldErrors: Boolean get() = fieldErrors.isNotEmpty()
}

internal fun toBindCardFailure(data: StripeBindCardResultData, message: String?): PaymentStripeBindCardFailure =
    PaymentStripeBindCardFailure(
        displayText = data.errorMsg?.takeIf { it.isNotBlank() } ?: message?.takeIf { it.isNotBlank() },
        fieldErrors = data.errorModules.orEmpty().mapNotNull { module ->
            PaymentStripeBindCardErrorModuleType.from(module.module)?.let { PaymentStripeBindCardFieldError(it, module.msg) }
        },
    )

internal sealed class StripeBindCardApiResult {
    data class Success(val cardId: String, val bizNo: String?) : StripeBindCardApiResult()
    data class Failed(val failure: PaymentStripeBindCardFailure) : StripeBindCardApiResult()
    data class Dialog(val message: String) : StripeBindCardApiResult()
    data class Retry(val message: String) : StripeBindCardApiResult()
}

sealed class StripeBindCardOutcome {
    data class Success(val cardId: String, val bizNo: String?) : StripeBindCardOutcome()
    data class Failed(val failure: PaymentStripeBindCardFailure) : StripeBindCardOutcome()
    data class ShowDialog(val message: String) : StripeBindCardOutcome()
}

/** The code of a failed request: a server business code, or lib_net's local code. */
internal val Throwable.errorCode: Int
    get() = (this as? PaymentBizException)?.code ?: BusinessException.codeOf(this)

internal val Throwable.errorMsgContent: String
    get() = message.orEmpty()

/** A response whose code is not success, carried to onError. */
internal class PaymentBizException(val code: Int, message: String?) : RuntimeException(message)
