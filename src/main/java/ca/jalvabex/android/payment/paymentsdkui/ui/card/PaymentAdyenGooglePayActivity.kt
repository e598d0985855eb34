/*
 * Runs a single Google Pay checkout through the Adyen component and hands the outcome back to the
 * launcher as intent extras. startGooglePayActivity passes the parcelable params. initView builds
 * the GooglePayConfiguration, which initData needs, so initView must run first. initData then
 * picks the Google Pay entry from the payment-methods JSON and asks the provider whether it is
 * available. onAvailabilityResult creates the component and opens the Google Pay screen; that
 * screen's activity result goes back to the component, whose callback finishes the activity with
 * code 10, 20 or 30.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.payment.business.pay.adyen.AdyenAGooglePayParams
import ca.jalvabex.android.payment.business.pay.adyen.getAdyenEnvironment
import ca.jalvabex.android.payment.databinding.PaymentActivityAdyenGooglePayLayoutBinding
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.base.view.PaymentBaseMVPActivity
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

import java.util.Locale

import org.json.JSONObject

internal class PaymentAdyenGooglePayActivity : PaymentBaseMVPActivity<PaymentActivityAdyenGooglePayLayoutBinding, PaymentAdyenGooglePayContract.View, PaymentAdyenGooglePayPresenter>(),
    PaymentAdyenGooglePayContract.View, ComponentAvailableCallback {
    /**
     * Read from the extra key that startGooglePayActivity writes, and may be null, so each read
     * below uses a fallback value.
     */
    private val googlePayParams by IntentParcelableProperty<AdyenAGooglePayParams>("key_payment_adyen_google_pay_data")
    /**
     * Assigned only by initCheckoutConfig; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googlePayCheckoutConfig: GooglePayConfiguration
    /**
     * Assigned only in launchGoogleWallet, which is also the only place that starts the request
     * that onActivityResult forwards to this component.
     */
    private lateinit var googlePayComponent: GooglePayComponent
    /**
     * Set in initData before the availability check, which is why launchGoogleWallet can use
     * paymentMethod!! safely.
     */
    private var paymentMethod: PaymentMethod? = null

    companion object {
        /**
         * Passed to startGooglePayScreen and matched again in onActivityResult.
         */
        const val REQUEST_CODE_GOOGLE_PAY: Int = 0x1212

        const val GOOGLE_PAY_ERROR = "Payment googlepay error"
        const val GOOGLE_PAY_ERROR_GET_TOKEN_NULL = "Payment googlepay get token null"
        const val GOOGLE_PAY_PACKAGE_NAME = "com.google.android.apps.walletnfcrel"
        const val GOOGLE_PAY_CAN_NOT_USE = "Payment googlepay not use"
        /**
         * Matched as a substring of component error messages to tell a user cancel apart from
         * other failures.
         */
        const val GOOGLE_PAY_ERROR_CANCEL = "Payment canceled"
        const val GOOGLE_PAY_INIT_DATA_ERROR = "Payment googlepay init data error"
        fun startGooglePayActivity(
            context: Context,
            params: AdyenAGooglePayParams?,
            resultLauncher: ActivityResultLauncher<Intent>
        ) {
            // params may be null; initData then finds no payment methods and finishes with code
            // 30.
            resultLauncher.launch(
                Intent(context, PaymentAdyenGooglePayActivity::class.java).createIntent(
                    "key_payment_adyen_google_pay_data" to params
                )
            )
        }
    }

    override fun createFactory(): IPresenter.Factory<PaymentAdyenGooglePayContract.View, PaymentAdyenGooglePayPresenter> {
        return object : IPresenter.Factory<PaymentAdyenGooglePayContract.View, PaymentAdyenGooglePayPresenter> {
            override fun create(): PaymentAdyenGooglePayPresenter = PaymentAdyenGooglePayPresenter()
        }
    }

    override fun createViewBinding(): PaymentActivityAdyenGooglePayLayoutBinding {
        return PaymentActivityAdyenGooglePayLayoutBinding.inflate(layoutInflater)
    }

    override fun getBindView(): PaymentAdyenGooglePayContract.View = this

    override fun initData(savedInstanceState: Bundle?) {
        googlePayParams?.paymentMethods?.let {
            val paymentMethodsApiResponse =
                PaymentMethodsApiResponse.SERIALIZER.deserialize(JSONObject(it))
            // Either type name is accepted and the first match wins, e.g. [scheme, paywithgoogle,
            // googlepay] selects paywithgoogle.
            paymentMethodsApiResponse.paymentMethods?.firstOrNull { it.type == "googlepay" || it.type == "paywithgoogle" }?.let {
                paymentMethod = it
                // The result arrives in onAvailabilityResult
                GooglePayComponent.PROVIDER.isAvailable(
                    FTPaymentSDK.application,
                    it,
                    googlePayCheckoutConfig,
                    this
                )
                // Skips the failure path below; loading stays visible until onAvailabilityResult
                // dismisses it.
                return
            }
        }
        // Reached when there are no params, no paymentMethods JSON or no Google Pay entry; loading
        // is dismissed and the activity finishes with 30 and GOOGLE_PAY_INIT_DATA_ERROR.
        dismissLoading()
        finishWithResult(
            30,
            GOOGLE_PAY_INIT_DATA_ERROR
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.paymentAntAddCreditCardToolbar.content.applySystemBarInsets(true)
        // Dismissed only on a failure path or in onAvailabilityResult.
        showLoading()
        try {
            // Any exception while building the configuration ends the activity with code 30 before
            // initData can read the missing configuration.
            initCheckoutConfig()
        } catch (e: Exception) {
            dismissLoading()
            finishWithResult(
                30,
                GOOGLE_PAY_INIT_DATA_ERROR
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_GOOGLE_PAY) {
            // The component turns the Google Pay sheet result into a call on
            // googlePayComponentCallback.
            googlePayComponent.handleActivityResult(resultCode, data)
        }
    }

    private val googlePayComponentCallback =
        object : ComponentCallback<GooglePayComponentState> {
            override fun onSubmit(state: GooglePayComponentState) {
                // The cast targets a nullable type, so a null payment method gives a null token.
                val googlePayToken =
                    (state.data.paymentMethod as GooglePayPaymentMethod?)?.googlePayToken
                // A usable token finishes with code 10 and the token in the data extra; a null,
                // empty or blank token finishes with code 30.
                if (googlePayToken.isNotNullOrEmptyOrBlank()) {
                    finishWithResult(
                        10,
                        data = googlePayToken,
                    )
                } else {
                    finishWithResult(30, GOOGLE_PAY_ERROR_GET_TOKEN_NULL)
                }
            }

            override fun onAdditionalDetails(actionComponentData: ActionComponentData) {

            }

            // Errors whose message contains GOOGLE_PAY_ERROR_CANCEL finish with code 30 and the
            // SDK's own message; all other errors finish with code 20 and carry no message or
            // data.
            override fun onError(componentError: ComponentError) {
                //cancel拦截用户主动取消
                if (componentError.errorMessage.contains(GOOGLE_PAY_ERROR_CANCEL)) {
                    finishWithResult(30, componentError.errorMessage)
                } else {
                    finishWithResult(20)
                }
            }
        }

    // The launcher reads the outcome from resultCode in the extras; the activity result itself is always OK
    private fun finishWithResult(
        resultCode: Int,
        message: String? = null,
        data: String? = null,
    ) {
        // Message and data extras are added only when non-null, so for example
        // finishWithResult(20) carries only the result code.
        val resultIntent = Intent().apply {
            putExtra("key_payment_adyen_google_pay_result_code", resultCode)
            message?.let {
                putExtra(
                    "key_payment_adyen_google_pay_result_message",
                    it
                )
            }
            data?.let {
                putExtra(
                    "key_payment_adyen_google_pay_result_data",
                    it
                )
            }
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun launchGoogleWallet() {
        // paymentMethod is guaranteed non-null here because this method is reached only from
        // onAvailabilityResult, which runs after initData has set it.
        googlePayComponent =
            GooglePayComponent.PROVIDER.get(
                this,
                paymentMethod!!,
                googlePayCheckoutConfig,
                googlePayComponentCallback
            )
        googlePayComponent.startGooglePayScreen(this, REQUEST_CODE_GOOGLE_PAY)
    }

    private fun getLocale(): Locale {
        val fanLocale = InternationalLanguageManager.getInstance().getCachedLocale(this)
        var locale = fanLocale
        // Only bare French with no country is mapped to fr_FR; Locale equality also compares the
        // country, so fr_CA passes through unchanged.
        if (fanLocale == Locale.FRENCH) {
            locale = Locale.FRANCE
        }
        return locale
    }

    private fun initCheckoutConfig() {
        // Missing params fall back to empty strings and an amount of 0L, so building succeeds even
        // then; initData later finishes with code 30 when params are null.
        googlePayCheckoutConfig =
            GooglePayConfiguration.Builder(
                getLocale(),
                environment = googlePayParams?.adyenEnv.getAdyenEnvironment(),
                clientKey = googlePayParams?.clientKey ?: ""
            ).setAmount(
                Amount(
                    googlePayParams?.currency ?: "",
                    googlePayParams?.amount ?: 0L
                )
            ).setCountryCode(googlePayParams?.country ?: "")
                .setMerchantAccount(googlePayParams?.gatewayMerchantId ?: "")
                .setMerchantInfo(
                    MerchantInfo(
                        googlePayParams?.title ?: "",
                        googlePayParams?.merchantIdentifier ?: "",
                    )
                )
                .build()
    }

    /**
     * The paymentMethod parameter shadows the field, and launchGoogleWallet uses the field set in
     * initData.
     */
    override fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod) {
        dismissLoading()
        if (isAvailable) {
            launchGoogleWallet()
        } else {
            finishWithResult(
                30,
                GOOGLE_PAY_CAN_NOT_USE
            )
        }
    }

}
