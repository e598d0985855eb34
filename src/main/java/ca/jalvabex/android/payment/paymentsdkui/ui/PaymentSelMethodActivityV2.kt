/*
 * Shows the payment methods available for a client secret, lets the user pick, add or top up one,
 * and hands the result back to the launching screen through a PaymentContextVM kept in the
 * companion object. A caller uses startSelMethodActivity, which stores that view model before
 * starting the activity. initView wires the add-method observer, toolbar and list, and initData
 * asks the presenter for the list. The presenter replies through showPaymentMethodList,
 * showEmptyView or showServerErrorView. Every pick marks the loaded list with setSelected, posts
 * it to paymentSelectLiveData and finishes, while back posts "cancel" instead. Wallet recharge
 * runs as a coroutine that awaits the recharge page and then a pay dialog before reporting success
 * or reloading the list.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import ca.jalvabex.android.common.IntentStringProperty
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.business.bind.IPaymentMethodCardData
import ca.jalvabex.android.payment.databinding.PaymentActivitySelMethodV2Binding
import ca.jalvabex.android.payment.dropin.view.dialog.PaymentSelectCardDialog
import ca.jalvabex.android.payment.dropin.widget.PaymentItemDecoration
import ca.jalvabex.android.payment.model.bean.PaymentAddPaymentMethodState
import ca.jalvabex.android.payment.model.response.bind.PaymentWalletMethod
import ca.jalvabex.android.payment.model.response.pay.PaymentMethod
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo
import ca.jalvabex.android.payment.model.response.pay.PaymentPreMethodList
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.showAlertMsg
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.showPromptDialog
import ca.jalvabex.android.payment.paymentsdkui.base.view.PaymentBaseMVPActivity
import ca.jalvabex.android.payment.paymentsdkui.ui.adapter.PaymentMethodListAdapterV2
import ca.jalvabex.android.payment.paymentsdkui.ui.helper.PaymentSelPayMethodDialogHelper
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentMethodViewItemClickListener
import ca.jalvabex.android.payment.util.applySystemBarInsets
import ca.jalvabex.android.payment.vm.bind.PaymentAddPayMethodComponent
import ca.jalvabex.android.payment.vm.pay.PaymentContextVM
import ca.jalvabex.android.utils.CollectionUtils

import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The activity is its own contract View, so presenter callbacks and getBindView both resolve to
 * this instance.
 */
class PaymentSelMethodActivityV2 : PaymentBaseMVPActivity<PaymentActivitySelMethodV2Binding,
        PaymentSelMethodContact.View,
        PaymentSelMethodPresenter>(), PaymentSelMethodContact.View {

    companion object {

        /**
         * Shared by all instances and set from the launching activity's ViewModelProvider, so
         * results reach that activity's view model. It becomes null after the last instance ends,
         * and from then on every ?. write to its LiveData does nothing.
         */
        var viewModel: PaymentContextVM? = null

        /**
         * Starts not yet matched by a final `onDestroy`. The last one clears [viewModel], so an
         * instance that ends after a newer one started keeps it wired.
         */
        private var openCount = 0

        /**
         * This variant passes no biz type or last selection, so refreshPayMethodList sends nulls
         * for them.
         */
        fun startSelMethodActivity(
            activity: FragmentActivity, clientSecret: String?,
            rTraceId: String?
        ) {
            // The view model must be set before startActivity so the new instance finds it. Each
            // start adds one to openCount, so two starts followed by one destroy leave it in
            // place.
            viewModel = ViewModelProvider(activity)[PaymentContextVM::class.java]
            openCount++
            val intent = activity.createIntent<PaymentSelMethodActivityV2>(
                "key_payment_context_pay_method" to clientSecret,
                "key_payment_context_pay_rTrace_id" to rTraceId,
            )
            intent.apply {
                // Assigning flags replaces whatever flags the intent already had rather than
                // adding to them.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            activity.startActivity(intent)
        }

        /**
         * This variant also carries the biz type and the previous bizNo and card id, which are
         * sent on every list load to mark the earlier choice.
         */
        fun startSelMethodActivity(
            activity: FragmentActivity, clientSecret: String?,
            bizType: String?, lastSelectedCardId: String?, lastSelectedBizNo: String?,
            rTraceId: String?
        ) {
            viewModel = ViewModelProvider(activity)[PaymentContextVM::class.java]
            openCount++
            val intent = activity.createIntent<PaymentSelMethodActivityV2>(
                "key_payment_context_pay_method" to clientSecret,
                "key_payment_context_pay_biz_type" to bizType,
                "key_payment_context_pay_biz_no" to lastSelectedBizNo,
                "key_payment_context_pay_card_id" to lastSelectedCardId,
                "key_payment_context_pay_rTrace_id" to rTraceId
            )
            intent.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            activity.startActivity(intent)
        }
    }

    private lateinit var paymentMethodListAdapter: PaymentMethodListAdapterV2
    private lateinit var paymentAddPayMethodComponent: PaymentAddPayMethodComponent
    /**
     * Holds the last non-null list from the presenter. Every selection path changes and
     * republishes this same object, and until the first load it is null, so a publish sends null.
     */
    private var methodListData: PaymentPreMethodList? = null
    /**
     * Set when the charge button is clicked, and read later by walletRechargeSuccessCallBack once
     * the recharge has been paid.
     */
    private var walletMethod: PaymentMethod? = null
    /**
     * Set by onAddMethodSuccess while a pay dialog is active, and read by
     * refreshPayMethodListAfterDialogAddIfNeeded when that dialog ends without success.
     */
    var shouldRefreshPayMethodListAfterDialogDismiss = false
    var dialogLastSelectedBizNo: String? = null
    var dialogLastSelectedCardId: String? = null
    /**
     * Tracks the pay dialog currently shown. It is replaced by a newer charge click and dismissed
     * in onDestroy.
     */
    private var paymentSelPayMethodDialogHelper: PaymentSelPayMethodDialogHelper? = null

    private val clientSecret by IntentStringProperty("key_payment_context_pay_method")
    val rTraceId by IntentStringProperty("key_payment_context_pay_rTrace_id")

    private val bizType by IntentStringProperty("key_payment_context_pay_biz_type")

    /**
     * This is a var because a card added from a bind flow replaces or clears the earlier selection
     * before the list is reloaded.
     */
    private var lastSelectedBizNo by IntentStringProperty("key_payment_context_pay_biz_no")

    private var lastSelectedCardId by IntentStringProperty("key_payment_context_pay_card_id")

    override fun getBindView(): PaymentSelMethodContact.View {
        return this
    }

    override fun createViewBinding(): PaymentActivitySelMethodV2Binding {
        return PaymentActivitySelMethodV2Binding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Scoped to this activity. Every add-method result arrives in onAddMethodSuccess,
        // including results from binds started in bindAccount.
        paymentAddPayMethodComponent = ViewModelProvider(this)[PaymentAddPayMethodComponent::class.java]
        paymentAddPayMethodComponent.addPaymentMethodStateLive.observe(this, ::onAddMethodSuccess)
        initTitle()
        initRecycleView()
    }

    private fun initTitle() {
        viewBinding.run {
            paymentSelToolbar.setCenterTitle(R.string.payment_paymentSel_title)
            paymentSelToolbar.setTitleClickListener(object : CusToolBar.ClickListener {

                override fun onLeftClickCallback() {
                    onBackPressed()
                }

                override fun onRightClickCallback() {

                }

            })
            paymentSelToolbar.content.applySystemBarInsets(true)
        }
    }

    private fun initRecycleView() {
        paymentMethodListAdapter = PaymentMethodListAdapterV2(this).also {
            it.setChildItemViewClickListener(childItemClickListener)
        }
        viewBinding.paymentChooseList.run {
            adapter = paymentMethodListAdapter
            addItemDecoration(PaymentItemDecoration(viewContext))
            // A zero change duration makes rows rebound by setSelData redraw at once, without a
            // cross-fade.
            itemAnimator?.changeDuration = 0L
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        refreshPayMethodList()
    }

    private fun refreshPayMethodList() {
        // Passes false as the second argument, while both reloads after adding a method pass true.
        supportPresenter.getPayMethodList(clientSecret, false, bizType, lastSelectedBizNo, lastSelectedCardId, rTraceId)
    }


    override fun createFactory(): IPresenter.Factory<PaymentSelMethodContact.View, PaymentSelMethodPresenter> {
        return object : IPresenter.Factory<PaymentSelMethodContact.View, PaymentSelMethodPresenter> {
            override fun create(): PaymentSelMethodPresenter {
                return PaymentSelMethodPresenter()
            }
        }
    }

    /**
     * click interface
     */
    private val childItemClickListener = object : PaymentMethodViewItemClickListener<PaymentMethodInfo> {

        /**
         * select item
         */
        override fun onItemViewClick(paymentMethod: PaymentMethodInfo?) {
            // Null and disabled rows are ignored.
            if (paymentMethod == null || paymentMethod.isDisable)
                return
            // only item types 1 and 9 are selected directly
            if (1 == paymentMethod.itemType ||
                9 == paymentMethod.itemType
            ) {
                // Other item types fall through here without changing the selection.
                paymentMethodListAdapter.setSelData(paymentMethod)
                onMethodSel(paymentMethod as PaymentMethod, true)
            }
        }

        override fun walletDefaultSelected(paymentMethod: PaymentMethodInfo?) {
            super.walletDefaultSelected(paymentMethod)
        }

        /**
         * wallet click
         */
        override fun walletItemClick(paymentMethod: PaymentMethodInfo?) {
            paymentMethodListAdapter.setSelData(paymentMethod)
            paymentMethod?.let {
                onMethodSel(it as PaymentMethod, true)
            }
        }

        /**
         * wallet charge btn click
         */
        override fun walletChargeClick(paymentMethod: PaymentMethodInfo?) {
            // A null argument stays null, and walletRechargeSuccessCallBack then selects null.
            walletMethod = paymentMethod as PaymentMethod?
            lifecycleScope.launch {
                // Runs in lifecycleScope, so it is cancelled with the activity. It stops quietly
                // if there is no feature provider or the returned txn is blank.
                val launchResult = launchWalletRechargePageForResult() ?: return@launch
                val txn = launchResult.txn?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: return@launch
                // Any earlier dialog is dismissed first, so only one helper is tracked.
                paymentSelPayMethodDialogHelper?.dismiss()
                val paymentSelPayMethodDialogHelper = PaymentSelPayMethodDialogHelper(
                    this@PaymentSelMethodActivityV2, txn, this@PaymentSelMethodActivityV2.rTraceId
                )
                this@PaymentSelMethodActivityV2.paymentSelPayMethodDialogHelper = paymentSelPayMethodDialogHelper
                val result = paymentSelPayMethodDialogHelper.showAndAwaitPayResult()
                // The field may have been replaced by a newer charge while this one was waiting.
                // The identity check makes sure only this coroutine's own dialog is dismissed and
                // cleared.
                if (this@PaymentSelMethodActivityV2.paymentSelPayMethodDialogHelper === paymentSelPayMethodDialogHelper) {
                    paymentSelPayMethodDialogHelper.dismiss()
                    this@PaymentSelMethodActivityV2.paymentSelPayMethodDialogHelper = null
                }
                // A null result or any other state counts as not paid.
                val paySuccess = result?.state == "success"
                if (paySuccess) {
                    // A pending refresh from a card added during the dialog is dropped, because
                    // the success callback finishes the activity.
                    this@PaymentSelMethodActivityV2.shouldRefreshPayMethodListAfterDialogDismiss = false
                    this@PaymentSelMethodActivityV2.dialogLastSelectedBizNo = null
                    this@PaymentSelMethodActivityV2.dialogLastSelectedCardId = null
                    this@PaymentSelMethodActivityV2.walletRechargeSuccessCallBack(launchResult.orderSn)
                } else {
                    // If a card was added while the dialog was open, the list is reloaded with
                    // that card preselected. Otherwise nothing happens.
                    this@PaymentSelMethodActivityV2.refreshPayMethodListAfterDialogAddIfNeeded()
                }
            }
        }

        /**
         * choose card
         */
        override fun accountItemClick(paymentMethod: PaymentMethodInfo?) {
            paymentMethodListAdapter.setSelData(paymentMethod)
            //account is auto select params;
            if (paymentMethod?.childrenMethodList.isNullOrEmpty().not()) {
                // The first child card is chosen automatically. The !! is covered by the emptiness
                // check above.
                onMethodSel(paymentMethod?.childrenMethodList!![0] as PaymentMethod, true)
            }
        }

        /**
         * add card
         */
        override fun bindAccount(bindType: String?) {
            // A null or blank bind type does nothing.
            if (bindType.isNotNullOrEmptyOrBlank()) {
                try {
                    // Before any list has loaded, countryId falls back to "" and cityId is passed
                    // as null.
                    paymentAddPayMethodComponent.handleAddPaymentMethod(
                        this@PaymentSelMethodActivityV2.viewContext, bindType!!,
                        methodListData?.countryId ?: "", methodListData?.cityId, "ORDER", clientSecret, null
                    )
                } catch (e: IllegalArgumentException) {
                    // Only IllegalArgumentException is turned into the generic data-error alert.
                    // Any other exception propagates.
                    getString(R.string.payment_pay_data_error).showAlertMsg(context = this@PaymentSelMethodActivityV2.viewContext)
                }
            }
        }

        /**
         * change card
         */
        override fun changeAccount(paymentMethod: PaymentMethodInfo?) {
            showSelectCardDialog(paymentMethod)
        }

        override fun walletQuestionClick(walletMethod: PaymentWalletMethod.PromptInfo?) {
            // The cast holds because viewContext returns this activity.
            showPromptDialog(walletMethod, viewContext as Activity)
        }
    }

    //region iCallBack
    /**
     * success
     */
    override fun showPaymentMethodList(methodList: PaymentPreMethodList?) {
        // Both overlay views are hidden before the list or the empty view is shown.
        viewBinding.paymentSelMethodErrorView.visibility = View.GONE
        viewBinding.paymentSelMethodEmptyView.visibility = View.GONE
        if (methodList != null) {
            methodListData = methodList
            showTopErrorTips()
            paymentMethodListAdapter.setNewData(methodList.gatewayMethods)
        } else {
            showEmptyView()
        }
    }

    override val viewContext: Context
        get() = this

    /**
     * return empty
     */
    override fun showEmptyView() {
        viewBinding.paymentSelMethodErrorView.visibility = View.GONE
        viewBinding.paymentSelMethodEmptyView.visibility = View.VISIBLE
        // Clearing first keeps repeated calls from stacking copies of the view.
        viewBinding.paymentSelMethodEmptyView.removeAllViews()
        viewBinding.paymentSelMethodEmptyView.addView(getPaymentCommonEmptyView())
    }

    override fun showServerErrorView() {
        viewBinding.paymentSelMethodErrorView.visibility = View.VISIBLE
        viewBinding.paymentSelMethodEmptyView.visibility = View.GONE
        viewBinding.paymentSelMethodErrorView.removeAllViews()
        // Retry reloads with the same arguments as the first load.
        viewBinding.paymentSelMethodErrorView.addView(getPaymentCommonErrorView { refreshPayMethodList() })
    }
    //endregion //region child

    private fun showSelectCardDialog(paymentMethodInfo: PaymentMethodInfo?) {
        // No dialog is shown when the row has no child cards.
        if (paymentMethodInfo != null &&
            !paymentMethodInfo.childrenMethodList.isNullOrEmpty()
        ) {
            val selectCardDialog = PaymentSelectCardDialog(
                this@PaymentSelMethodActivityV2, paymentMethodInfo.childrenMethodList!!,
                paymentMethodInfo.bindType, true
            )
            selectCardDialog.setCardSelect(object : PaymentSelectCardDialog.OnCardSelect {
                override fun onSelect(paymentCardMethod: PaymentMethod) {
                    onMethodSel(paymentCardMethod, true)
                }
            })
            selectCardDialog.showDialog()
        }
    }

    // selects the checked gateway method, or its first child method, and publishes the list
    private fun onMethodSelFilter() {
        val check = methodListData?.gatewayMethods?.firstOrNull {
            it.isChecked
        }
        if (check != null) {
            if (CollectionUtils.checkCollectionEmpty(check.childrenMethodList)) {
                methodListData?.setSelected(check as PaymentMethod)
            } else {
                methodListData?.setSelected(check.childrenMethodList!![0] as PaymentMethod)
            }
        }
        viewModel?.paymentSelectLiveData?.value = methodListData
    }

    /**
     * selected item
     */
    private fun onMethodSel(methodInfo: PaymentMethod, autoBack: Boolean) {
        // The shared list is changed, then published. finish is posted to the root view so it runs
        // after the current click handling returns.
        methodListData?.setSelected(methodInfo)
        viewModel?.paymentSelectLiveData?.value = methodListData
        if (autoBack) {
            viewBinding.root.post { finish() }
        }
    }

    fun onAddMethodSuccess(state: PaymentAddPaymentMethodState<IPaymentMethodCardData>) {
        // While a pay dialog is active, add results are deferred. A state-10 result only records
        // its ids, and any other state is dropped without an alert.
        val activeDialogHelper = paymentSelPayMethodDialogHelper?.takeIf { it.isActive }
        if (activeDialogHelper != null) {
            if (state.state == 10) {
                shouldRefreshPayMethodListAfterDialogDismiss = true
                dialogLastSelectedBizNo = state.data?.bizNo
                dialogLastSelectedCardId = state.data?.cardId
            }
            return
        }
        // A state other than 10 shows its message. State 10 either reloads the list, when a biz
        // type was given, or selects the new card and finishes.
        if (state.state != 10) {
            state.msg.showAlertMsg(context = viewContext)
        } else {
            //bind order page select add account card,when pull back,get payMethod list with param.
            if (bizType.isNotNullOrEmptyOrBlank()) {
                //clean select bizNo
                this.lastSelectedBizNo = null
                this.lastSelectedCardId = null
                // The earlier selection is cleared above, so the reload passes no bizNo or card
                // id.
                supportPresenter.getPayMethodList(clientSecret, true, bizType, rTraceId = rTraceId)
            } else {
                // With null data nothing is selected and the activity stays open.
                state.data?.let { data -> addMethodAutoBack(data.cardId, data.bizNo) }
            }
        }
    }

    private fun refreshPayMethodListAfterDialogAddIfNeeded() {
        // The flag is cleared first, so a second call before the next add does not reload twice.
        if (!shouldRefreshPayMethodListAfterDialogDismiss) return
        shouldRefreshPayMethodListAfterDialogDismiss = false
        // Copying the ids into the intent-backed fields means a later retry from the error view
        // also preselects the added card.
        lastSelectedBizNo = dialogLastSelectedBizNo
        lastSelectedCardId = dialogLastSelectedCardId
        supportPresenter.getPayMethodList(clientSecret, true, bizType, lastSelectedBizNo, lastSelectedCardId, rTraceId)
        dialogLastSelectedBizNo = null
        dialogLastSelectedCardId = null
    }

    private fun addMethodAutoBack(cardId: String, bizNo: String?) {
        val paymentMethod = PaymentMethod()
        // The selection passed to setSelected carries only the new card id, an empty second Card
        // value and the bizNo.
        paymentMethod.card = PaymentMethod.Card(cardId, "")
        paymentMethod.bizNo = bizNo
        methodListData?.setSelected(paymentMethod)
        viewModel?.paymentSelectLiveData?.value = methodListData
        finish()
    }

    /**
     * Selects the wallet stored on the charge click, attaches the recharge order number to the
     * list, publishes it and finishes.
     */
    fun walletRechargeSuccessCallBack(rechargeOrderSn: String?) {
        methodListData?.setSelected(walletMethod)
        methodListData?.rechargeOrderSn = rechargeOrderSn
        viewModel?.paymentSelectLiveData?.value = methodListData
        finish()
    }

    /**
     * Adapts the recharge page's callback to a suspend call. It resumes with null when no feature
     * provider is configured. The isActive check skips resuming once the coroutine is cancelled or
     * already resumed. If the callback never fires, the coroutine stays suspended until
     * lifecycleScope cancels it.
     */
    private suspend fun launchWalletRechargePageForResult(): WalletRechargeLaunchResult? = suspendCancellableCoroutine { continuation ->
        val featureProvider = FTPaymentSDK.paymentConfig.featureProvider
        if (featureProvider == null) {
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }
        featureProvider.launchWalletRechargePage(
            this,
            "PRE",
            clientSecret,
            null,
            rTraceId,
            { txn, orderSn ->
                if (continuation.isActive) {
                    continuation.resume(WalletRechargeLaunchResult(txn = txn, orderSn = orderSn))
                }
            }
        )
    }

    private fun showTopErrorTips() {
        // TextUtils.isEmpty is true for both a null and an empty tip, so either hides the banner.
        if (TextUtils.isEmpty(methodListData?.topTip)) {
            viewBinding.tvErrorTips.visibility = View.GONE
        } else {
            viewBinding.tvErrorTips.visibility = View.VISIBLE
            viewBinding.tvErrorTips.text = methodListData?.topTip
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The cancel signal is sent after the default back handling.
        viewModel?.paymentSelectCancel?.value = "cancel"
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pay dialog is dismissed so it does not outlive the activity.
        paymentSelPayMethodDialogHelper?.dismiss()
        paymentSelPayMethodDialogHelper = null
        // A configuration change recreates the activity without a new start, so it is not counted.
        // For example, two starts make openCount 2, the first destroy leaves it at 1 and keeps
        // viewModel, and the second reaches 0 and clears it. Resetting to 0 keeps the count from
        // going negative.
        if (!isChangingConfigurations && --openCount <= 0) {
            openCount = 0
            viewModel = null
        }
    }

    /**
     * Pairs the txn and order number returned by the recharge page's callback.
     */
    private data class WalletRechargeLaunchResult(
        val txn: String?,
        val orderSn: String?
    )

}
