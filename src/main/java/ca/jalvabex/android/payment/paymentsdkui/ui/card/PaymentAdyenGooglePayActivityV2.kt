/*
 * Collects a Google Pay token through Adyen's GooglePayComponent and returns it to the caller as
 * an activity result. The caller passes AdyenAGooglePayParams in the intent. initView builds the
 * GooglePayConfiguration from those params. initData then parses the serialized payment-methods
 * response, picks the Google Pay entry and attaches the component. Once the availability check
 * succeeds, the payment sheet is submitted automatically. Each exit goes through finishWithResult,
 * which sets code 10, 20 or 30 in the extras. The config must exist before
 * attachGooglePayComponent runs, because that method reads it.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.card

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.payment.business.pay.adyen.AdyenAGooglePayParams
import ca.jalvabex.android.payment.business.pay.adyen.getAdyenEnvironment
import ca.jalvabex.android.payment.databinding.PaymentActivityAdyenGooglePayLayoutBinding
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.base.view.PaymentBaseMVPActivity
import ca.jalvabex.android.payment.track.PaymentTrackControl
import ca.jalvabex.android.payment.util.applySystemBarInsets

import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayComponentState
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.googlepay.MerchantInfo
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

import org.json.JSONObject

import java.util.Locale

/**
 * GooglePay activity
 */
class PaymentAdyenGooglePayActivityV2 : PaymentBaseMVPActivity<PaymentActivityAdyenGooglePayLayoutBinding, PaymentAdyenGooglePayContract.View, PaymentAdyenGooglePayPresenter>(),
    PaymentAdyenGooglePayContract.View {

    /**
     * Built only by initCheckoutConfig. If it is read before that, the lateinit access throws
     * inside the try in attachGooglePayComponent, so the activity finishes with code 30.
     */
    private lateinit var googlePayCheckoutConfig: GooglePayConfiguration

    /**
     * Assigned only in attachGooglePayComponent. The availability callback later calls submit on
     * it.
     */
    private lateinit var googlePayComponent: GooglePayComponent
    /**
     * Stays null when no entry of type "googlepay" or "paywithgoogle" is found. In that case no
     * component is attached and the activity does not finish by itself.
     */
    private var paymentMethod: PaymentMethod? = null
    /**
     * Read from the intent under the same key that startGooglePayActivityV2 writes.
     */
    private val googlePayParams: AdyenAGooglePayParams? by IntentParcelableProperty("key_payment_adyen_google_pay_data")

    /**
     * Each call returns a new presenter instance.
     */
    override fun createFactory(): IPresenter.Factory<PaymentAdyenGooglePayContract.View, PaymentAdyenGooglePayPresenter> {
        return object : IPresenter.Factory<PaymentAdyenGooglePayContract.View, PaymentAdyenGooglePayPresenter> {
            override fun create(): PaymentAdyenGooglePayPresenter {
                return PaymentAdyenGooglePayPresenter()
            }
        }
    }

    override fun createViewBinding(): PaymentActivityAdyenGooglePayLayoutBinding {
        return PaymentActivityAdyenGooglePayLayoutBinding.inflate(layoutInflater)
    }

    override fun getBindView(): PaymentAdyenGooglePayContract.View {
        return this
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A null params object skips everything below, leaving the screen open with no component.
        googlePayParams?.let { params ->
            if (params.paymentMethods == null) {
                // Non-local return out of initData from inside the inline let.
                return
            }
            // Malformed JSON here throws JSONException, which is not caught in this method.
            val paymentMethodsResponse =
                PaymentMethodsApiResponse.SERIALIZER.deserialize(JSONObject(params.paymentMethods!!))
            // find returns the first matching entry, so only one method is used even if both type
            // strings appear.
            paymentMethodsResponse.paymentMethods.orEmpty().find {
                it.type == "googlepay" || it.type == "paywithgoogle"
            }?.let { tempPaymentMethod ->
                paymentMethod = tempPaymentMethod
                attachGooglePayComponent()
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The toolbar's left action is treated as a user cancel (code 20). The right action does
        // nothing.
        viewBinding.paymentAntAddCreditCardToolbar.apply {
            setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    // user canceled the GooglePay display
                    finishWithResult(20)
                }

                override fun onRightClickCallback() {
                }
            })
            // Pads the toolbar content by the top system-bar inset.
            this.content.applySystemBarInsets(
                top = true
            )

        }
        // Any builder failure ends the flow with code 30. The exception text is appended to the
        // prefix, and a null localizedMessage appends the literal "null".
        try {
            initCheckoutConfig()
        } catch (error: Exception) {
            finishWithResult(30, GOOGLE_PAY_INIT_DATA_ERROR + error.localizedMessage)
        }
    }

    /**
     * Component status monitoring
     */
    private val googlePayComponentCallback = object : ComponentCallback<GooglePayComponentState> {
        // Every component error is tracked first, then mapped to cancel or failure.
        override fun onError(componentError: ComponentError) {
            PaymentTrackControl.getInstance().trackAddStepMetricsInfo(
                "adyen_google_pay",
                "payment_sdk_adyen_google_pay_submit_error",
                mapOf("errorMsg" to componentError.errorMessage)
            )
            // Substring match, so a message such as "Payment canceled by user" also yields code
            // 20.
            val isCanceled = componentError.errorMessage.contains(GOOGLE_PAY_ERROR_CANCEL)
            if (isCanceled) {
                finishWithResult(20)
            } else {
                finishWithResult(30, componentError.errorMessage)
            }
        }

        // Reached because the sheet was submitted programmatically; the submit button is hidden.
        override fun onSubmit(state: GooglePayComponentState) {
            PaymentTrackControl.getInstance().trackAddStepMetricsInfo(
                "adyen_google_pay",
                "payment_sdk_adyen_google_pay_submit_success",
                emptyMap()
            )
            // The token is null when the state has no payment method.
            val token = (state.data.paymentMethod as GooglePayPaymentMethod?)?.googlePayToken
            // get the token success
            if (token.isNotNullOrEmptyOrBlank()) {
                finishWithResult(10, token = token)
            } else {
                finishWithResult(30, GOOGLE_PAY_ERROR_GET_TOKEN_NULL)
            }
        }

        override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
        }
    }

    /**
     * Result codes: 10 success, 20 canceled, 30 failed
     */
    private fun finishWithResult(resultCode: Int, message: String? = null, token: String? = null) {
        val intent = Intent()
        intent.putExtra("key_payment_adyen_google_pay_result_code", resultCode)
        if (message != null) {
            intent.putExtra("key_payment_adyen_google_pay_result_message", message)
        }
        if (token != null) {
            intent.putExtra("key_payment_adyen_google_pay_result_data", token)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Add GooglePay to page
     */
    private fun attachGooglePayComponent() {
        // Tracks the attach step even if component creation then fails.
        PaymentTrackControl.getInstance().trackAddStepMetricsInfo(
            "adyen_google_pay",
            "payment_sdk_adyen_google_pay_attachComponent",
            emptyMap()
        )

        // Creation failure (including an unbuilt config) is reported as "not available" with code
        // 30.
        try {
            googlePayComponent =
                GooglePayComponent.PROVIDER.get(this, paymentMethod!!, googlePayCheckoutConfig, googlePayComponentCallback)
        } catch (e: Exception) {
            finishWithResult(30, GOOGLE_PAY_CAN_NOT_AVAILABLE)
            return
        }
        // Binds the component view to this activity's lifecycle.
        viewBinding.googlePayView.attach(googlePayComponent, this)
        // Uses the application context. When the result is false, nothing is submitted and the
        // activity stays open.
        GooglePayComponent.PROVIDER.isAvailable(FTPaymentSDK.application, paymentMethod!!, googlePayCheckoutConfig,
            object : ComponentAvailableCallback {
                override fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod) {
                    if (isAvailable) {
                        googlePayComponent.submit()
                    }
                }
            }
        )
    }

    /**
     * Maps plain French (language "fr", no country) to fr_FR. Other locales, including fr_CA, pass
     * through unchanged because Locale equality compares country too.
     */
    private fun getLocale(): Locale {
        var locale = InternationalLanguageManager.getInstance().getCachedLocale(this)
        if (locale == Locale.FRENCH){
            return Locale.FRANCE
        }
        return locale
    }

    private fun initCheckoutConfig() {
        PaymentTrackControl.getInstance().trackAddStepMetricsInfo(
            "adyen_google_pay",
            "payment_sdk_adyen_google_pay_initConfig",
            emptyMap()
        )
        // Missing params give an empty currency and an amount of 0.
        val amount = Amount(googlePayParams?.currency.orEmpty(), googlePayParams?.amount ?: 0)
        // The locale, Adyen environment and client key are required builder inputs. A missing
        // client key becomes an empty string rather than failing here.
        googlePayCheckoutConfig = GooglePayConfiguration.Builder(getLocale(), getAdyenEnvironment(googlePayParams?.adyenEnv), googlePayParams?.clientKey.orEmpty())
            .setSubmitButtonVisible(false)
            .setAmount(amount)
            .setCountryCode(googlePayParams?.country.orEmpty())
            .setMerchantAccount(googlePayParams?.gatewayMerchantId.orEmpty())
            .setMerchantInfo(MerchantInfo(googlePayParams?.title.orEmpty(), googlePayParams?.merchantIdentifier.orEmpty()))
            .build()
    }

    companion object {
        const val GOOGLE_PAY_ERROR = "Payment googlepay error"
        const val GOOGLE_PAY_ERROR_CANCEL = "Payment canceled"
        const val GOOGLE_PAY_ERROR_GET_TOKEN_NULL = "Payment googlepay get token null"
        const val GOOGLE_PAY_INIT_DATA_ERROR = "Payment googlepay init data error"
        const val GOOGLE_PAY_CAN_NOT_AVAILABLE = "Google Pay is not available"
        /**
         * Results arrive in the launcher's callback, not through onActivityResult.
         */
        fun startGooglePayActivityV2(context: Context, googlePayParams: AdyenAGooglePayParams?, resultLauncher: ActivityResultLauncher<Intent>) {
            resultLauncher.launch(
                createIntent<PaymentAdyenGooglePayActivityV2>(
                    context,
                    "key_payment_adyen_google_pay_data" to googlePayParams
                )
            )
        }
    }

}
