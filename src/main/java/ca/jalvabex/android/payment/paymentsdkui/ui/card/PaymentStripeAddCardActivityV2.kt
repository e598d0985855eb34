/*
 * Runs a card-entry screen that turns each field edit, focus loss and button tap into an event for
 * a view model, and redraws every input from that view model's UI state. Setup happens in two
 * steps: initView wires the listeners, the state collectors and the keyboard handling, then
 * initData sends the page-initialized event and the validation rules read from a config cache.
 * When the view model emits card input to bind, the activity hands it to the presenter together
 * with the channel config and the intent values. Presenter callbacks come back either as more
 * view-model events or, on success, as an activity result.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.card

import android.content.Intent
import android.os.Bundle
import android.widget.EditText

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import ca.jalvabex.android.common.IntentStringProperty
import ca.jalvabex.android.common.hideSoftKeyboard
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.common.showSoftKeyboard
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.api.bean.PaymentTrackException
import ca.jalvabex.android.payment.business.bind.credit.PaymentCreditCardConfigCacheUtil
import ca.jalvabex.android.payment.databinding.PaymentActivityStripeAddCardV2Binding
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.showMultiButtonDialog
import ca.jalvabex.android.payment.paymentsdkui.base.view.PaymentBaseMVPActivity
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2.PaymentStripeCardAddInputBaseView
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2.PaymentStripeCardSecurityTipPopup
import ca.jalvabex.android.payment.track.PaymentTrackControl
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeAddCardEvent
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeAddCardUiState
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeAddCardViewModel
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindCardErrorModuleType
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindCardFailure
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindCardInputData
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindChannelConfig

import kotlinx.coroutines.launch

import org.json.JSONObject

class PaymentStripeAddCardActivityV2 : PaymentBaseMVPActivity<PaymentActivityStripeAddCardV2Binding, PaymentAddCardContactV2.View, PaymentAddCardPresenterV2>(),
    PaymentAddCardContactV2.View {

    /**
     * Scoped to this activity through ViewModelProvider, so it outlives configuration changes. It
     * is created lazily the first time it is used, which is in bindViewModel during initView.
     */
    private val viewModel by lazy { ViewModelProvider(this)[PaymentStripeAddCardViewModel::class.java] }
    /**
     * Built once from the cached card condition. It may be null: handleBindCardInput treats a null
     * or invalid config as a data error, and the BIN lookup then passes a null requestId.
     */
    private val bindChannelConfig by lazy { PaymentStripeBindChannelConfig.from(PaymentCreditCardConfigCacheUtil.getInstance().paymentCardCondition) }
    /**
     * Delegated to IntentStringProperty with the given extra key. These values go unchanged into
     * the presenter's BIN lookup and bind calls, and pageCountryId also goes into the
     * page-initialized and picker events.
     */
    private val pageCountryId by IntentStringProperty("key_country_code")
    private val pageSource by IntentStringProperty("key_page_source")
    private val clientSecretKey by IntentStringProperty("key_client_secret_key")
    private val txnNo by IntentStringProperty("key_txn_no")

    override fun createFactory(): IPresenter.Factory<PaymentAddCardContactV2.View, PaymentAddCardPresenterV2> {
        return object : IPresenter.Factory<PaymentAddCardContactV2.View, PaymentAddCardPresenterV2> {
            /**
             * Each create call returns a new presenter with no arguments.
             */
            override fun create(): PaymentAddCardPresenterV2 = PaymentAddCardPresenterV2()
        }
    }

    override fun createViewBinding() = PaymentActivityStripeAddCardV2Binding.inflate(layoutInflater)

    override fun getBindView(): PaymentAddCardContactV2.View = this

    override fun initView(savedInstanceState: Bundle?) {
        val topBar = viewBinding.ivClose
        // Closing finishes without calling setResult, so the caller gets Android's default
        // RESULT_CANCELED.
        topBar.onNoDoubleClickListener { finish() }
        bindViewModel()
        setupClearFocusOnImeHidden()
        requestCardNumberInputFocus()
        // A tap on the root view, outside the inputs, only hides the soft keyboard; focus is
        // cleared later by the IME animation callback.
        viewBinding.root.onNoDoubleClickListener {
            hideSoftKeyboard()
        }

    }

    // Drops focus from the edited field once the soft keyboard has finished hiding
    private fun setupClearFocusOnImeHidden() {
        val rootView = viewBinding.root
        // DISPATCH_MODE_STOP stops the animation from being dispatched to child views. onProgress
        // returns the insets unchanged because this callback only reacts at the end.
        ViewCompat.setWindowInsetsAnimationCallback(rootView, object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
            override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat = insets

            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                // Ignores animations that do not involve the IME. Focus is cleared only when the
                // final root insets show the keyboard hidden, not when it has just opened.
                if (animation.typeMask and WindowInsetsCompat.Type.ime() == 0) return
                val insets = ViewCompat.getRootWindowInsets(rootView) ?: return
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) return
                // Posted so that clearFocus runs after the animation callback returns; only an
                // EditText focus is cleared.
                rootView.post { (currentFocus as? EditText)?.clearFocus() }
            }
        })
    }

    private fun requestCardNumberInputFocus() {
        // Posted so that the input is attached before focus and the keyboard are requested. The
        // cursor goes to the end of any existing text, or to position 0 when the text is null.
        viewBinding.cardNumberInputView.post {
            val editText = viewBinding.cardNumberInputView.inputEditText
            editText.requestFocus()
            editText.setSelection(editText.text?.length ?: 0)
            showSoftKeyboard(editText)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The page-initialized event is sent before the rules, so the view model sees the country
        // before any CardRulesLoaded.
        viewModel.onEvent(PaymentStripeAddCardEvent.PageInitialized(pageCountryId))
        loadBindPageConfigFromCache()
    }

    private fun loadBindPageConfigFromCache() {
        val condition = PaymentCreditCardConfigCacheUtil.getInstance().getPaymentCardCondition()
        val rules = condition?.rulesV2
        // Any one of these counts as missing rules: null rulesV2, null or empty cardRules, null
        // cvcRules, or null or empty postalRules. A tracked exception is then sent and no
        // CardRulesLoaded is sent at all. cardDuration is optional and does not trip the check.
        if (rules == null || rules.cardRules.isNullOrEmpty()
            || rules.cvcRules == null
            || rules.postalRules.isNullOrEmpty()
        ) {
            PaymentTrackControl.getInstance().trackException(
                PaymentTrackException.Builder()
                    .setEventModule("PAYMENT_SDK_BAND_DATA_ERROR")
                    .setEventKey("bind_card_rules_v2_data_error")
                    .setDesc("V2绑卡页面校验规则数据异常 ")
                    .setExtra(JSONObject().apply {
                        // Each value is stringified through a nullable chain, and org.json's put
                        // leaves out a key whose value is null.
                        put("cardDuration", condition?.rulesV2?.cardDuration?.toString())
                        put("postalRules", condition?.rulesV2?.postalRules?.toString())
                        put("cvcRules", condition?.rulesV2?.cvcRules?.toString())
                        put("cardRules", condition?.rulesV2?.cardRules?.toString())
                    }).build()
            )
            return
        }
        // The guard above makes the !! reads non-null here. A null cardDuration falls back to 15.
        viewModel.onEvent(
            PaymentStripeAddCardEvent.CardRulesLoaded(
                cardRules = rules.cardRules!!,
                cardDuration = rules.cardDuration ?: 15,
                cvcRules = rules.cvcRules!!,
                postalRules = rules.postalRules!!
            )
        )
    }

    private fun bindViewModel() {
        bindInputListeners()
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED; it is cancelled on stop
            // and started again on start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Two child launches let both flows collect at the same time, because a single
                // collect call never returns and would block the other.
                launch { viewModel.uiState.collect { renderUiState(it) } }
                launch { viewModel.bindCardInput.collect(::handleBindCardInput) }
            }
        }
    }

    private fun handleBindCardInput(cardInput: PaymentStripeBindCardInputData) {
        // With no valid config, run sends BindCardFailed with the generic data-error string and
        // returns before the presenter is called.
        val config = bindChannelConfig?.takeIf { it.isValid } ?: return run {
            viewModel.onEvent(
                PaymentStripeAddCardEvent.BindCardFailed(
                    PaymentStripeBindCardFailure(getString(R.string.payment_pay_data_error))
                )
            )
        }
        supportPresenter.bindCard(config, cardInput, pageSource, clientSecretKey, txnNo)
    }

    private fun bindInputListeners() {
        val views = with(viewBinding) {
            // The array order sets the focus chain: card number, then expiry, then CVC, then zip
            // code.
            arrayOf(cardNumberInputView, expiryDateInputView, cvcInputView, zipCodeInputView)
        }
        bindAutoFocusChain(*views)

        viewBinding.cardNumberInputView.apply {
            onTextChanged = { viewModel.onEvent(PaymentStripeAddCardEvent.CardNumberChanged(it)) }
            // Each change of BIN prefix asks the presenter to look up the issuing country. The
            // answers arrive through the View overrides below, which forward them as events.
            setOnBinPrefixChanged { bin ->
                supportPresenter.requestCardIssuingCountryByBin(
                    bin,
                    bindChannelConfig?.requestId,
                    pageCountryId,
                    pageSource,
                    clientSecretKey,
                    txnNo
                )
            }
            onFocusLost = {
                viewModel.onEvent(PaymentStripeAddCardEvent.CardNumberFocusLost)
            }
        }
        viewBinding.expiryDateInputView.apply {
            onTextChanged = { viewModel.onEvent(PaymentStripeAddCardEvent.ExpiryChanged(it)) }
            onFocusLost = { viewModel.onEvent(PaymentStripeAddCardEvent.ExpiryFocusLost) }
        }
        viewBinding.cvcInputView.apply {
            onTextChanged = { viewModel.onEvent(PaymentStripeAddCardEvent.CvvChanged(it)) }
            onFocusLost = { viewModel.onEvent(PaymentStripeAddCardEvent.CvvFocusLost) }
        }
        viewBinding.zipCodeInputView.apply {
            onTextChanged = { viewModel.onEvent(PaymentStripeAddCardEvent.ZipCodeChanged(it)) }
            // Unlike the other fields, the zip field's focus-lost event carries its current text.
            onFocusLost = {
                viewModel.onEvent(
                    PaymentStripeAddCardEvent.ZipCodeFocusLost(getText())
                )
            }
        }
        viewBinding.orderZipCodeView.setOnOrderZipCodeClick {
            viewModel.onEvent(
                PaymentStripeAddCardEvent.OrderZipCodeClicked(it)
            )

        }
        viewBinding.issuingCountryView.onCountrySelected = { countryId, errorHint ->
            viewModel.onEvent(
                PaymentStripeAddCardEvent.IssuingCountrySelected(
                    countryId,
                    errorHint
                )
            )
        }
        // Focus is moved off the current field before SaveClicked is sent, so any focus-lost event
        // that field raises is dispatched first.
        viewBinding.submitCardInfoBtn.onButtonClick = {
            clearInputFocusBeforeSave()
            viewModel.onEvent(PaymentStripeAddCardEvent.SaveClicked)
        }


    }

    private fun clearInputFocusBeforeSave() {
        viewBinding.submitCardInfoBtn.apply {
            // In touch mode, requestFocus fails on a view that is not focusable in touch mode, so
            // both flags are set before the button takes focus from the EditText.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    private fun bindAutoFocusChain(vararg inputs: PaymentStripeCardAddInputBaseView<*, *>) {
        // The range stops one short, so the last input gets no next link. With four inputs the
        // links are 0→1, 1→2 and 2→3; with zero or one input the range is empty.
        for (index in 0 until inputs.size - 1) {
            val currentInput = inputs[index]
            val nextInput = inputs[index + 1]
            currentInput.nextInput = { nextInput }
        }
        // IME options are refreshed once the chain links exist.
        updateInputImeOptions(*inputs)
    }

    private fun updateInputImeOptions(vararg inputs: PaymentStripeCardAddInputBaseView<*, *>) {
        inputs.forEach { it.updateImeOptions() }
    }

    /**
     * Every emission redraws all fields, the button and the error view from the full state, then
     * refreshes the IME options of the four inputs.
     */
    private fun renderUiState(state: PaymentStripeAddCardUiState) {
        with(viewBinding) {
            cardNumberInputView.updateViewWithData(state.cardNumberState)
            issuingCountryView.updateViewWithData(state.issuingCountryState)
            expiryDateInputView.updateViewWithData(state.expiryState)
            cvcInputView.updateViewWithData(state.cvvState)
            zipCodeInputView.updateViewWithData(state.zipCodeState)
            orderZipCodeView.setOrderZipCode(state.orderZipCodeState.zipCode)
            submitCardInfoBtn.setButtonEnabled(state.isSaveButtonEnabled)
            submitCardInfoBtn.setButtonText(
                if (state.showRetryButton) {
                    R.string.payment_stripe_add_card_btn_retry
                } else {
                    R.string.payment_stripe_add_card_btn_save
                }
            )
            errorMsgView.updateViewWithData(state.saveErrorDisplayState)
            updateInputImeOptions(
                cardNumberInputView,
                expiryDateInputView,
                cvcInputView,
                zipCodeInputView,
            )
        }
        // Called after every render, so any bind-error feedback is cleared from the view model
        // once it has been drawn.
        viewModel.clearBindErrorFeedback()
    }

    override fun onIssuingCountryPickerRequired(pageCountryId: String?) {
        viewModel.onEvent(PaymentStripeAddCardEvent.IssuingCountryPickerRequired(pageCountryId))
    }

    override fun onIssuingCountryResolved(issuingCountry: String) {
        viewModel.onEvent(PaymentStripeAddCardEvent.IssuingCountryResolved(issuingCountry))
    }

    override fun updateOrderZipCodeFromBin(zipCode: String?) {
        viewModel.onEvent(PaymentStripeAddCardEvent.OrderZipCodeFromBin(zipCode))
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onBindCardSuccess(cardId: String, bizNo: String?) {
        // The card id and bizNo come from the presenter; bizNo may be null. Type and provider are
        // fixed strings.
        val data = Intent().apply {
            putExtra("key_bind_payment_method_card_id", cardId)
            putExtra("key_bind_payment_method_type", "CARD")
            putExtra(
                "key_bind_payment_method_provider",
                "STRIPE"
            )
            putExtra("key_bind_payment_method_bizno", bizNo)
        }
        // RESULT_OK is set before finish so that the caller receives these extras.
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onBindCardFailed(failure: PaymentStripeBindCardFailure) {
        // The failure reaches the view model first, so its error state is rendered whether or not
        // the CVV popup shows.
        viewModel.onEvent(PaymentStripeAddCardEvent.BindCardFailed(failure))
        showCvvErrorBubbleIfNeeded(failure)
    }

    private fun showCvvErrorBubbleIfNeeded(failure: PaymentStripeBindCardFailure) {
        // The popup shows only if at least one field error has type CVV; otherwise the method
        // returns early.
        failure.fieldErrors.firstOrNull {
            it.type == PaymentStripeBindCardErrorModuleType.CVV
        } ?: return

        // Posted so that the popup is anchored to the CVC view after pending layout work on that
        // view.
        viewBinding.cvcInputView.post {
            PaymentStripeCardSecurityTipPopup.show(
                viewBinding.cvcInputView,
                getString(R.string.payment_stripe_add_card_cvv_popup_tip)
            )
        }
    }

    override fun onBindCardDialog(message: String) {
        // The dialog has only a confirm button, and tapping it just dismisses the dialog.
        message.showMultiButtonDialog(
            context = this,
            title = getString(R.string.payment_stripe_add_card_error_dialog_title),
            leftText = getString(R.string.payment_stripe_add_card_error_dialog_sure),
            onButtonClick = { _, popupView ->
                popupView?.dismiss()
            }
        ).showDialog()
    }
}
