/*
 * Shows a bottom-sheet dialog where the user picks a wallet recharge amount and pays for it.
 * showDialog registers a result listener, packs the page params, a preloaded recharge bean and
 * preloaded coupon data into the arguments, and shows the fragment. initView builds the title, the
 * amount grid and the click handlers, and initData then renders the preloaded data or dismisses at
 * once if there is none. Picking an amount asks the presenter for give-away coupons, and the pay
 * button asks it to create an order. On success, createOrderSuccess posts the txn and order sn
 * back under REQUEST_KEY and closes the dialog.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.payment.helper.PaymentSDKManagerV2
import com.ca.jalvabex.customer.app.payment.wallet.WalletRechargeDialogContact
import com.ca.jalvabex.customer.app.payment.wallet.adapter.WalletRechargeDialogAmountAdapter
import com.ca.jalvabex.customer.app.payment.wallet.model.WalletRechargePopViewType
import com.ca.jalvabex.customer.app.payment.wallet.presenter.WalletRechargeDialogPresenter
import com.ca.jalvabex.customer.app.payment.wallet.view.dialog.WalletRechargeQuestionDialog
import com.ca.jalvabex.customer.app.payment.wallet.view.widget.WalletRechargeBottomPayCardViewModel
import com.ca.jalvabex.customer.databinding.WalletRechargeDialogFragmentLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.user.WalletChargeGiftInfo
import com.ca.jalvabex.model.user.WalletChargeInstructionalGuide
import com.ca.jalvabex.model.user.WalletRechargeAmountData
import com.ca.jalvabex.model.user.WalletRechargeBean

class WalletRechargeDialogFragment : KTXSupportBottomDialogFragment<WalletRechargeDialogFragmentLayoutBinding, WalletRechargeDialogPresenter>(),
    WalletRechargeDialogContact.View {

    companion object {
        /**
         * This key must match in both setFragmentResultListener in showDialog and
         * setFragmentResult in finishRechargeDialog, or the success callback never fires.
         */
        private const val REQUEST_KEY = "wallet_recharge_dialog"
        private const val REQUEST_RESULT_TXN = "wallet_recharge_dialog_success_txn"
        private const val REQUEST_RESULT_ORDER_SN = "wallet_recharge_dialog_success_order_sn"
        /**
         * The three argument keys are written in showDialog and read back by the
         * IntentParcelableProperty delegates on pageParams, preloadRechargeBean and
         * preloadCouponData.
         */
        private const val KEY_RECHARGE_PARAMS = "wallet_recharge_params"
        private const val KEY_RECHARGE_DATA = "wallet_recharge_data"
        private const val KEY_COUPON_DATA = "wallet_recharge_coupon_data"

        /**
         * 推荐类型的数量
         */
        private const val LINE_COUNT = 2
        private const val FRAGMENT_TAG = "wallet_recharge_dialog_fragment"

        fun showDialog(
            owner: LifecycleOwner,
            fragmentManager: FragmentManager,
            params: WalletRechargeDialogParam?,
            rechargeBean: WalletRechargeBean? = null,
            couponData: WalletChargeGiftInfo? = null,
            success: ((String?, String?) -> Unit)? = null,
        ): WalletRechargeDialogFragment {
            // The listener is registered before the dialog is shown and is bound to owner's
            // lifecycle, so a result set while owner is not started is held until it starts;
            // registering again under the same key replaces the earlier callback.
            fragmentManager.setFragmentResultListener(
                REQUEST_KEY, owner,
                object : FragmentResultListener {
                    override fun onFragmentResult(requestKey: String, result: Bundle) {
                        // The key is checked again so the callback only ever receives this
                        // dialog's txn and order sn.
                        if (requestKey == REQUEST_KEY) {
                            success?.invoke(
                                result.getString(REQUEST_RESULT_TXN),
                                result.getString(REQUEST_RESULT_ORDER_SN)
                            )
                        }
                    }
                }
            )
            val bundle: Bundle = bundleOf(
                KEY_RECHARGE_PARAMS to params,
                KEY_RECHARGE_DATA to rechargeBean,
                KEY_COUPON_DATA to couponData
            )
            // The fragment is built through the manager's fragmentFactory, and its arguments are
            // set before it is shown, so the property delegates can read them when initData runs.
            val fragment = fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                WalletRechargeDialogFragment::class.java.name
            ).apply {
                arguments = bundle
            } as WalletRechargeDialogFragment
            fragment.showAllowingStateLoss(fragmentManager, FRAGMENT_TAG)
            return fragment
        }
    }

    private var pageParams: WalletRechargeDialogParam? by IntentParcelableProperty(KEY_RECHARGE_PARAMS)

    private var preloadRechargeBean: WalletRechargeBean? by IntentParcelableProperty(KEY_RECHARGE_DATA)
    private var preloadCouponData: WalletChargeGiftInfo? by IntentParcelableProperty(KEY_COUPON_DATA)

    /**
     * This flag is true only while initData renders the preloaded bean, which tells
     * showRechargeView not to start its own coupon query.
     */
    private var isRenderingPreloadData = false

    /**
     * This holds the last bean passed to showRechargeView and is read later by the agreement and
     * rule click handlers.
     */
    private var rechargeBean: WalletRechargeBean? = null

    private var walletRechargeAmountAdapter: WalletRechargeDialogAmountAdapter? = null

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(STYLE_NO_TITLE, R.style.WalletRechargeBottomDialogStyle)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WalletRechargeDialogFragmentLayoutBinding {
        return WalletRechargeDialogFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<WalletRechargeDialogPresenter> {
        return IPresenter.Factory { WalletRechargeDialogPresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The first four radius values round the top two corners by 16dp and the last four keep
        // the bottom corners square, so the sheet looks attached to the screen edge.
        getViewBinding().clContainer.background = shapeDrawable {
            cornerRadii = floatArrayOf(
                dp2px(16f), dp2px(16f),
                dp2px(16f), dp2px(16f),
                0f, 0f,
                0f, 0f
            )
            color = requireContext().getCompatColor(R.color.common_color_FFFFFF)
        }
        initTitleView()
        initRechargeTypeView()
        initListener()
    }

    private fun initTitleView() {
        // Only a cashierType of "POST" switches the title to the recharge-and-pay text, and any
        // other value or a null params falls back to the plain recharge title.
        getViewBinding().tvTitle.text = if (pageParams?.cashierType == "POST") {
            getString(R.string.wallet_recharge_and_pay_dialog_title)
        } else {
            getString(R.string.wallet_recharge_dialog_title)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Nothing is fetched here, so without a preloaded bean the dialog closes right away.
        if (preloadRechargeBean != null) {
            // 如果是有恢复数据，优先使用恢复数据
            isRenderingPreloadData = true
            // The flag is set before rendering so no coupon query runs. The preloaded coupon is
            // then applied directly, and the flag is cleared so that later renders query normally.
            showRechargeView(preloadRechargeBean)
            updateCouponView(preloadCouponData)

            isRenderingPreloadData = false
        } else {
            dismissAllowingStateLoss()
        }

    }

    private fun initRechargeTypeView() {
        walletRechargeAmountAdapter = WalletRechargeDialogAmountAdapter()
        // Tapping an amount tile goes straight to the coupon query for that amount.
        walletRechargeAmountAdapter?.setClickBlock {
            // 1. select recharge type
            queryGiveAwayCoupons(it)
        }
        getViewBinding().rvRechargeType.apply {
            // Fixed grid of LINE_COUNT columns, laid out inside the dialog without its own scrolling
            layoutManager = object : GridLayoutManager(context, LINE_COUNT) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    val spacing = dp2px(8f).toInt()
                    // With LINE_COUNT 2, position 0 gets no offset, position 1 gets left 8dp,
                    // position 2 gets top 8dp, and position 3 gets both, so spacing appears only
                    // between tiles and never at the outer edges.
                    if (position % LINE_COUNT != 0) {
                        outRect.left = spacing
                    }
                    if (position >= LINE_COUNT) {
                        outRect.top = spacing
                    }
                }
            })
            adapter = walletRechargeAmountAdapter
        }
    }

    private fun initListener() {
        getViewBinding().ivClose.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }

        // The order is created only when the adapter has a selected amount, so a tap with nothing
        // selected does nothing. Client metadata comes from the payment SDK manager, and rTraceId
        // and orderSource are passed as null when there are no params.
        getViewBinding().bottomPayCardView.setPayClickBlock {
            walletRechargeAmountAdapter?.selectedData?.let {
                supportPresenter.createWalletRechargeOrder(
                    context = requireContext(),
                    rechargeId = it.id,
                    getClientMetaData(),
                    amount = it.amount,
                    rTraceId = pageParams?.rTraceId,
                    orderSource = pageParams?.orderSource
                )
            }
        }
        // The agreement link opens only when the current bean has a non-blank rechargeLink.
        getViewBinding().bottomPayCardView.setAgreementClickBlock {
            rechargeBean?.rechargeLink
                ?.takeIf { it.isNotNullOrEmptyOrBlank() }
                ?.let {
                    LinkSkipActivityManager.skipActivity(requireActivity(), it)
                }
        }

        // The rule dialog shows the bean's chargePackageDesc under a local title, and the link
        // itself is not used here. The visibility of this view is decided in showRechargeView.
        getViewBinding().tvWalletRule.onNoDoubleClickListener {
            WalletRechargeQuestionDialog.showDialog(
                childFragmentManager, WalletChargeInstructionalGuide(
                    title = getString(R.string.wallet_recharge_dialog_rule),
                    description = rechargeBean?.chargePackageDesc,
                    instruction = null,
                    amountGiftDescription = null
                )
            )
        }
    }

    /**
     * 查询赠送券
     */
    private fun queryGiveAwayCoupons(amountData: WalletRechargeAmountData) {
        // If the id is null or blank, no query is made: the coupon card is cleared with null,
        // updateAmountSelected is called with that id, and the method returns. Otherwise the
        // presenter queries coupons for the id together with the page params.
        val validAmountData = amountData.takeIf {
            amountData.id.isNotNullOrEmptyOrBlank()
        } ?: return updateCouponView(null).apply {
            updateAmountSelected(amountData.id)
        }
        supportPresenter.queryWalletRechargeCoupons(validAmountData.id, pageParams)
    }

    /**
     * The bean is stored before the null check, so a null argument also clears the stored bean
     * before the dialog dismisses.
     */
    private fun showRechargeView(rechargeBean: WalletRechargeBean?) {
        this.rechargeBean = rechargeBean
        when (rechargeBean) {
            null -> {
                dismissAllowingStateLoss()
            }
            else -> {
                getViewBinding().contentGroup.visibility = View.VISIBLE
                getViewBinding().bottomPayCardView.visibility = View.VISIBLE
                updateAmountView(rechargeBean)
                getViewBinding().tvWalletRule.visibility = if (rechargeBean.rechargeLink.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
                getViewBinding().bottomPayCardView.updateViewWithData(
                    WalletRechargeBottomPayCardViewModel(
                        viewType = WalletRechargePopViewType.VIEW_DIALOG,
                        agreementLink = rechargeBean.rechargeLink,
                        btnText = rechargeBean.buttonText
                    )
                )
                // During the preload render this branch is a no-op. Otherwise the bean's
                // preselected amount, if any, triggers the same coupon query as a tap.
                if (isRenderingPreloadData)
                    Unit
                else
                    rechargeBean.getSelectedAmountData()?.let { queryGiveAwayCoupons(it) }
            }
        }
    }

    /**
     * When packages is null or empty, only the grid is hidden and the package title is left
     * unchanged.
     */
    private fun updateAmountView(rechargeBean: WalletRechargeBean) {
        if (rechargeBean.packages.isNullOrEmpty()) {
            getViewBinding().rvRechargeType.visibility = View.GONE
        } else {
            getViewBinding().tvRechargeTitle.text = rechargeBean.packageTitle
            getViewBinding().rvRechargeType.visibility = View.VISIBLE
            // The elvis branch hides the grid when the safe call yields null, for example when the
            // adapter was never created.
            walletRechargeAmountAdapter?.setNewData(rechargeBean.packages!!)
                ?: run { getViewBinding().rvRechargeType.visibility = View.GONE }
        }
    }

    /**
     * The activity context is set on the card before the data update. A null couponData is passed
     * through unchanged, which is how queryGiveAwayCoupons clears the card.
     */
    override fun updateCouponView(couponData: WalletChargeGiftInfo?) {
        getViewBinding().couponCardView.apply {
            setDialogActivityContext(requireActivity())
            updateViewWithData(couponData)
        }
    }

    /**
     * A null id is ignored, so the current selection stays.
     */
    override fun updateAmountSelected(amountId: String?) {
        amountId?.let {
            walletRechargeAmountAdapter?.setSelectedId(it)
        }
    }

    /**
     * This is the contract callback that reports a created order, and it goes straight to
     * returning the result.
     */
    override fun createOrderSuccess(txn: String?, orderSn: String?) {
        finishRechargeDialog(txn, orderSn)
    }

    /**
     * requireActivity throws if the fragment is not attached, so this must only be called while
     * the dialog is attached.
     */
    override fun getFragmentActivity(): FragmentActivity = requireActivity()

    private fun getClientMetaData(): String {
        return PaymentSDKManagerV2.getClientMetadata(requireContext())
    }

    /**
     * The result is set on parentFragmentManager, the manager showDialog registered the listener
     * on, and this happens before dismissal so it is delivered even though the dialog closes.
     */
    private fun finishRechargeDialog(txn: String?, orderSn: String?) {
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY, bundleOf(
                REQUEST_RESULT_TXN to txn,
                REQUEST_RESULT_ORDER_SN to orderSn
            )
        )
        dismissAllowingStateLoss()
    }
}
