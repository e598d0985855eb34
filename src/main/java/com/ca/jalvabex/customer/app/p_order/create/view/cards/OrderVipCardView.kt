/*
 * Shows a VIP membership offer inside order creation, lets the user select or deselect it, and
 * writes the chosen VIP settings into the create-order request. initData stores the latest VIP
 * data for each shipping type and renders the card from it: title, price, selection mark,
 * pay-method tips, rights and renewal notes. It then shows a prompt when the selection newly turns
 * on for that shipping type. The selection flag on ivOrderVipSelect is the shared state: initData
 * sets it from the data, and toRequest, predicate and the click handler read it. Selection changes
 * go out through the click listener rather than being flipped here.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.os.Bundle
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.android.vip.common.getVipSavedStyleSlogan
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderVipData
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderVipRightsInfoData
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnVipCardViewClickListener
import com.ca.jalvabex.customer.app.p_vip.order.view.OrderVipConfirmDialogFragment
import com.ca.jalvabex.customer.business.gioTracker.MemberEventTracker
import com.ca.jalvabex.customer.databinding.OrderCreateVipCardLayoutBinding
import com.ca.jalvabex.model.order.create.OrderVipFreeTrialModel
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl
import com.ca.jalvabex.model.vip.VipCardInfoData

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class OrderVipCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    KTXSupportConstraintLayout<OrderCreateVipCardLayoutBinding, OrderVipCardModel>(
        context,
        attrs,
        defStyleAttr
    ), IOrderRequestCreator, IRequestParamsChecker {
    /**
     * Latest VIP data per shipping type, written on every initData call even when the data is
     * null. toRequest reads it, so it can pick up data for a shipping type other than the one on
     * screen.
     */
    private val mShippingTypeVipDataSparseArray by lazy { mutableMapOf<Int, PreOrderVipData?>() }
    private var mVipCardViewClickListener: OnVipCardViewClickListener? = null

    // 默认是否选中
    private var isDefaultSelected: Boolean? = null

    /**
     * Only changed through setAcceptDefaultSelectedAction; while true, predicate refuses to run
     * its block.
     */
    private var hasAcceptDefaultSelectedAction = false

    // 记录VIP卡选中的状态
    private val mVipSelectPromptStatusSparseArray by lazy { mutableMapOf<Int, Boolean>() }

    /**
     * The listener receives select, unselect, pay-method switch and coupon-list requests; with
     * none set, those clicks do nothing.
     */
    fun setOnVipCardViewClickListener(vipCardViewClickListener: OnVipCardViewClickListener) {
        mVipCardViewClickListener = vipCardViewClickListener
    }

    override fun createViewBinding(): OrderCreateVipCardLayoutBinding {
        // Inflates straight into this layout, so the binding's views become children of the card.
        return OrderCreateVipCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        setBackgroundResource(R.drawable.order_create_vip_card_bg)
        setPadding(dp2px(12), 0, dp2px(12), dp2px(8))
        clipToPadding = false
        clipChildren = false
        onNoDoubleClickListener {
            // Clicks before any VIP data has been bound are ignored.
            viewData?.data ?: return@onNoDoubleClickListener
            // The view never clears the mark itself: deselecting goes through a confirm dialog,
            // and the new state comes back through initData.
            if (viewBinding.ivOrderVipSelect.isSelected) {
                displayUnSelectedPromptDialog()
            } else {
                // Sends the same config id, first price's primeType and coupon package id that
                // toRequest puts into the request.
                mVipCardViewClickListener?.onVipCardChangeSelected(
                    true,
                    viewData?.data?.vipConfigPriceInfo?.configId,
                    viewData?.data?.vipConfigPriceInfo?.vipConfigPrices?.firstOrNull()?.primeType,
                    viewData?.data?.vipConfigPrivilegeInfo?.couponPackagePrivilege?.couponPackageId
                )
            }
        }
        viewBinding.vipSloganLayout.onNoDoubleClickListener {
            // Visibility is read before it is toggled, so the label and arrow are set for the
            // state being switched to: collapsed → "hide" text with fold arrow.
            val isShowRights = viewBinding.orderVipRightsSubCardView.visibility == View.VISIBLE
            if (!isShowRights) {
                viewBinding.tvViewMoreRights.setText(R.string.vip_order_hide_benefits)
                viewBinding.ivViewMoreRights.setImageResource(R.mipmap.order_detail_card_arrow_fold_icon)
            } else {
                viewBinding.tvViewMoreRights.setText(R.string.vip_order_benefits)
                viewBinding.ivViewMoreRights.setImageResource(R.mipmap.order_detail_card_arrow_expand_icon)
            }
            viewBinding.orderVipRightsSubCardView.visibility =
                if (isShowRights) View.GONE else View.VISIBLE
        }
        // Only forwards the click; the new pay-method tip arrives later through initData.
        viewBinding.llPaySwitch.onNoDoubleClickListener {
            mVipCardViewClickListener?.onSwitchPayMethod()
        }

        // Rounded 4dp background for the auto-subscribe text shown by initVipCardBottomTipView.
        viewBinding.tvVipPayAuthTips.background = shapeDrawable {
            cornerRadius = dp2px(4.0f).toFloat()
            color = ContextCompat.getColor(this@OrderVipCardView.context, R.color.common_color_FFFAF1)
        }
        // break even price tips
        viewBinding.tvBubbleView.showAsLocation(viewBinding.tvOrderVipPrice, dp2px(26))
    }

    /**
     * Reports the same flag that toRequest uses to decide whether VIP fields are sent.
     */
    fun isSelectedVipCard(): Boolean {
        return viewBinding.ivOrderVipSelect.isSelected
    }

    override fun initData(data: OrderVipCardModel?) {
        // Caching happens before the visibility check, so a hidden card still records null data
        // for that shipping type.
        data?.run {
            mShippingTypeVipDataSparseArray[data.shippingType] = data.data
        }
        // Only data flagged isShowBuyPrimeCard renders the card. initOrderVipCardSelected must run
        // before displayVipPrompt, which compares the new selection with the stored one.
        if (data?.data?.isShowBuyPrimeCard == true) {
            visibility = View.VISIBLE
            // VIP成员logo
            initVipSavedSlogan(data.data)
            // 付费钱数显示部分
            initVipPriceView(data.data)
            // 卡片选中状态
            initOrderVipCardSelected(data.data)
            // 切换方式
            initSwitchPayTypeView(data.data.vipConfigPriceInfo?.vipConfigPrices?.firstOrNull()?.priceTip)
            // VIP权益概览
            initVipRightsOverviewViews(data.data)
            // VIP 权益
            initVipSloganViews(data.data)
            // VIP权益详情
            initVipRightsInfoViews(data.data.vipConfigPrivilegeInfo)
            // VIP底部开启自动续费展示部分
            initVipCardBottomTipView(
                data.data.vipConfigPriceInfo?.description,
                data.data.autoSubscribeDesc,
                data.data.vipConfigPriceInfo?.getRenewalDescCompat(context)
            )
            // 回本提示
            displayVipBubbleView(data.data.breakEvenLabel)
            // 数据埋点
            MemberEventTracker.getInstance().sendConfirmOrderMemberCardEvent(MemberEventTracker.Events.ConfirmOrderMemberCardView.mark)
            // 获得VIP金额的提示
            displayVipPrompt(data.data, data.shippingType)
        } else {
            visibility = View.GONE
            // A hidden card is also forced unselected, so toRequest then sends null VIP fields.
            viewBinding.ivOrderVipSelect.isSelected = false
        }
    }

    private fun displayVipBubbleView(desc: String?) {
        // Blank or null break-even text hides the bubble that initViews anchored 26dp off the
        // price.
        if (desc.isNullOrEmptyOrBlank()) {
            viewBinding.tvBubbleView.visibility = View.GONE
        } else {
            viewBinding.tvBubbleView.text = desc
            viewBinding.tvBubbleView.visibility = View.VISIBLE
        }
    }

    private fun displayUnSelectedPromptDialog() {
        // Outside a FragmentActivity the deselect click does nothing at all.
        if (context !is FragmentActivity) {
            return
        }
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        // The result listener is registered only when a lifecycle owner exists. Registering again
        // under the same key replaces the earlier listener, so repeated clicks do not stack
        // callbacks.
        this.lifecycleOwner?.run {
            fragmentManager.setFragmentResultListener(
                "cancel_vip_request",
                this
            ) { requestKey: String, result: Bundle ->
                if (requestKey == "cancel_vip_request" && result.containsKey(
                        "cancel_vip_state"
                    ) && result.getBoolean(
                        "cancel_vip_state", false
                    )
                ) {
                    // Read when the result arrives, so it reflects the coupon selected at that
                    // moment.
                    val isNeedPurchaseCouponPackage = isNeedPurchaseCouponPackage()
                    mVipCardViewClickListener?.onVipCardUnSelected(isNeedPurchaseCouponPackage)
                }
            }
        }
        OrderVipConfirmDialogFragment.showDialog(fragmentManager)
    }

    /**
     * Shows a prompt only when this shipping type already has a stored state that is false and the
     * card is now selected. For example, shipping type 1 bound selected first stores true with no
     * prompt; bound unselected, it stores false; bound selected again, it prompts and stores true.
     */
    private fun displayVipPrompt(vipData: PreOrderVipData, shippingType: Int) {
        val isSelected = viewBinding.ivOrderVipSelect.isSelected
        val hasShowPrompt = mVipSelectPromptStatusSparseArray[shippingType]
        if (hasShowPrompt != null && !hasShowPrompt && isSelected) {
            showVipPrompt(vipData)
        }
        mVipSelectPromptStatusSparseArray[shippingType] = isSelected
    }

    /**
     * True only when the selected coupon explicitly requires membership; a missing coupon gives
     * false.
     */
    fun isNeedPurchaseCouponPackage(): Boolean {
        val selectedCouponData = viewData?.selectedCouponEntity
        return selectedCouponData?.coupon?.needPurchaseMembership == true
    }

    fun setAcceptDefaultSelectedAction(accept: Boolean) {
        this.hasAcceptDefaultSelectedAction = accept
    }

    /**
     * Overwrites the stored state that displayVipPrompt compares against, so storing false here
     * makes the next selected bind prompt.
     */
    fun updateMemberCouponSelectedStatus(shippingType: Int, isSelected: Boolean) {
        mVipSelectPromptStatusSparseArray[shippingType] = isSelected
    }

    private fun showVipPrompt(vipData: PreOrderVipData) {
        // The coupon-tip dialog takes precedence; the toast appears only when there is no tip and
        // the discount amount is non-blank.
        if (vipData.isShowUseCouponTip == true) {
            showMemberPackageSelectedDialog()
        } else {
            if (vipData.vipConfigPriceInfo?.discountAmount.isNotNullOrEmptyOrBlank()) {
                showToast(
                    context.getString(
                        R.string.vip_order_toast_received_vip_rights,
                        vipData.vipConfigPriceInfo?.discountAmount
                    )
                )
            }
        }
    }

    private fun showMemberPackageSelectedDialog() {
        val popupView = PromptDialog.Builder()
            .hiddenTitle()
            .setContent(resources.getString(R.string.member_coupon_package_selected_dialog_desc))
            .setLeftButton(resources.getString(R.string.dialogBtn_cancel)) { _, basePopupView ->
                basePopupView.dismiss()
            }
            .setRightButton(resources.getString(R.string.dialog_go_use)) { _, basePopupView ->
                basePopupView.dismiss()
                // Opens the coupon list with the coupon that is selected now, after the dialog is
                // closed.
                mVipCardViewClickListener?.onStartCouponList(viewData?.selectedCouponEntity)
            }
            .build(context)
        popupView.showDialog()
    }

    private fun initVipSavedSlogan(vipData: PreOrderVipData) {
        val vipTitleDesc = vipData.vipCardDiscountTitle

        // Without a discount title the slogan gets an 11dp size argument and the "no saved"
        // strings. With one it gets the label-title strings. Renewals use vip_order_logo either
        // way.
        val vipTitleSlogan = if (vipTitleDesc.isNullOrEmptyOrBlank()) {
            getVipSavedStyleSlogan(
                context,
                R.mipmap.ic_vip_logo_golden,
                dp2px(11),
                textStringId = if (vipData.isVipRenew) {
                    R.string.vip_order_logo
                } else {
                    if (vipData.isSupportSubscription) {
                        R.string.vip_order_no_saved_subscribe
                    } else {
                        R.string.vip_order_no_saved
                    }
                }
            )
        } else {
            getVipSavedStyleSlogan(
                context,
                R.mipmap.ic_vip_logo_golden,
                textStringId = if (vipData.isVipRenew) {
                    R.string.vip_order_logo
                } else {
                    if (vipData.isSupportSubscription) {
                        R.string.vip_order_label_title_subscribe
                    } else {
                        R.string.vip_order_label_title
                    }
                }
            )
        }
        viewBinding.tvOrderVipTitle.text = vipTitleSlogan
        if (vipTitleDesc.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvOrderVipTitleDesc.visibility = View.VISIBLE
            viewBinding.tvOrderVipTitleDesc.text = getFTHtmlFormatValue(vipTitleDesc)
            // Deferred with post so the constraint change is applied after the current bind work
            // on the view's queue.
            viewBinding.tvOrderVipTitle.post {
                alignBaseline(viewBinding.tvOrderVipTitle, viewBinding.tvOrderVipTitleDesc)
            }
        } else {
            viewBinding.tvOrderVipTitleDesc.visibility = View.GONE
        }
    }

    /**
     * Does nothing unless the first view sits directly in a ConstraintLayout. Cloning keeps all
     * existing constraints and only adds the baseline link from text2 to text1.
     */
    private fun alignBaseline(text1: TextView, text2: TextView) {
        val parent = text1.parent
        if (parent is ConstraintLayout) {
            val constraintLayout = parent as ConstraintLayout
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            constraintSet.connect(
                text2.id,
                ConstraintSet.BASELINE,
                text1.id,
                ConstraintSet.BASELINE
            )
            constraintSet.applyTo(constraintLayout)
        }
    }

    private fun initVipPriceView(vipData: PreOrderVipData) {
        // Only the first configured price is shown; an empty or missing list hides the price view.
        val firstPaidPrice = vipData.vipConfigPriceInfo?.vipConfigPrices?.firstOrNull()?.primePrice
        if (firstPaidPrice != null) {
            viewBinding.tvOrderVipPrice.visibility = View.VISIBLE
            viewBinding.tvOrderVipPrice.text = firstPaidPrice
        } else {
            viewBinding.tvOrderVipPrice.visibility = View.GONE
        }
    }

    private fun initOrderVipCardSelected(vipData: PreOrderVipData) {
        // A null or missing isSelected counts as unselected.
        val isSelected = vipData.vipConfigPriceInfo?.vipConfigPrices?.firstOrNull()?.isSelected
        viewBinding.ivOrderVipSelect.isSelected = isSelected == true
        // Captured once, from the first bind; later data never changes the default that predicate
        // checks.
        if (isDefaultSelected == null) {
            isDefaultSelected = viewBinding.ivOrderVipSelect.isSelected
        }
    }

    private fun initSwitchPayTypeView(payTypeTips: String?) {
        if (payTypeTips.isNotNullOrEmptyOrBlank()) {
            viewBinding.rlPayMethodTips.visibility = View.VISIBLE
            viewBinding.tvPayMethodTipsTitle.text = getFTHtmlFormatValue(payTypeTips)
        } else {
            viewBinding.rlPayMethodTips.visibility = View.GONE
        }
    }

    private fun initVipRightsOverviewViews(vipData: PreOrderVipData) {
        // A null card list is passed through as null rather than as an empty list.
        viewBinding.orderVipRightsOverviewSubCardView.updateViewWithData(vipData.vipConfigPrivilegeInfo?.privilegeCards?.map {
            VipCardInfoData(
                it.cardTitle,
                it.cardSubTitle,
                it.cardHighlightSubTitle,
                cardWatermark = it.cardWatermark,
                cardWatermarkUrl = it.cardWatermarkUrl
            )
        })
    }

    private fun initVipSloganViews(vipData: PreOrderVipData) {
        val privilegeEconomize = vipData.vipConfigPrivilegeInfo?.privilegeEconomize
        val isHasUseCoupon =
            vipData.vipConfigPrivilegeInfo?.couponPackagePrivilege?.couponList.isNullOrEmpty().not()

        val privilegeDetail = vipData.vipConfigPrivilegeInfo?.privilegeDetail
        val isHasDetail = privilegeDetail.isNullOrEmpty().not()

        // The layout shows if any source exists. When only coupons or details exist, the slogan
        // text is formatted from a null economize value.
        if (privilegeEconomize.isNotNullOrEmptyOrBlank() or isHasUseCoupon or isHasDetail) {
            viewBinding.vipSloganLayout.visibility = View.VISIBLE
            viewBinding.tvVipSlogan.text = getFTHtmlFormatValue(privilegeEconomize)
            // Clickable only when there are coupons or details to expand into; a slogan alone
            // cannot open the rights panel.
            viewBinding.vipSloganLayout.isClickable = isHasUseCoupon || isHasDetail
        } else {
            viewBinding.vipSloganLayout.visibility = View.GONE
        }
    }

    private fun initVipRightsInfoViews(privilegeInfo: PreOrderVipRightsInfoData?) {
        // Each rebind collapses the rights panel and resets the toggle's label and arrow to the
        // collapsed state.
        viewBinding.orderVipRightsSubCardView.updateViewWithData(privilegeInfo)
        viewBinding.orderVipRightsSubCardView.visibility = View.GONE
        viewBinding.tvViewMoreRights.setText(R.string.vip_order_benefits)
        viewBinding.ivViewMoreRights.setImageResource(R.mipmap.order_detail_card_arrow_expand_icon)
    }

    private fun initVipCardBottomTipView(
        desc: String?,
        autoSubscribeDesc: String?,
        renewDesc: SpannedString?
    ) {
        // Both texts blank hides both tips; renewDesc alone is not enough to show anything.
        if (desc.isNullOrEmptyOrBlank() && autoSubscribeDesc.isNullOrEmptyOrBlank()) {
            viewBinding.tvVipRenewalInstructions.visibility = View.GONE
            viewBinding.tvVipPayAuthTips.visibility = View.GONE
            return
        }
        // The auto-subscribe text wins over the renewal text. With desc "x", a blank
        // autoSubscribeDesc and non-null renewDesc, only the renewal instructions show.
        if (autoSubscribeDesc.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvVipRenewalInstructions.visibility = View.GONE
            viewBinding.tvVipPayAuthTips.visibility = View.VISIBLE
            viewBinding.tvVipPayAuthTips.text = autoSubscribeDesc
        } else {
            viewBinding.tvVipPayAuthTips.visibility = View.GONE
            if (renewDesc != null) {
                viewBinding.tvVipRenewalInstructions.visibility = View.VISIBLE
                viewBinding.tvVipRenewalInstructions.text = renewDesc
            } else {
                viewBinding.tvVipRenewalInstructions.visibility = View.GONE
            }
        }
    }

    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        val isSelected = viewBinding.ivOrderVipSelect.isSelected
        // Depends on the on-screen flag, not on the shippingType argument. A selected card can
        // therefore send data cached under another shipping type.
        if (isSelected) {
            // fall back to the first non-null entry when the shipping type has no data
            val value = mShippingTypeVipDataSparseArray.get(shippingType) ?: mShippingTypeVipDataSparseArray.asIterable()
                .firstNotNullOfOrNull { it.value }
            val configId = value?.vipConfigPriceInfo?.configId
            val primeType = value?.vipConfigPriceInfo?.vipConfigPrices?.firstOrNull()?.primeType
            val couponPackageId =
                value?.vipConfigPrivilegeInfo?.couponPackagePrivilege?.couponPackageId
            // Any of the three values may still be null if the cached data lacks those parts.
            request.configVipInfo(configId, primeType, couponPackageId)
        } else {
            // Deselected or hidden cards clear all three VIP fields explicitly.
            request.configVipInfo(
                selectedPrimeConfigId = null,
                selectedPrimeType = null,
                primeCouponPackageId = null,
            )
        }
    }

    fun getVipDescDialogData(): OrderVipFreeTrialModel? {
        // The same desc that predicate requires to be non-null.
        return viewData?.desc
    }

    /**
     * Runs block on this view and returns true only when desc exists, the card is visible,
     * currently selected and was selected by default, and acceptance has not been recorded.
     * blockParams is not read. This method never sets the acceptance flag itself.
     */
    override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
        // exp: desc == null, do nothing
        if (viewData?.desc != null) {
            // exp: visible == GONE, do nothing
            if (visibility == View.GONE) {
                return false
            }
            // exp: isSelected == false, user does not choose, do nothing
            if (!viewBinding.ivOrderVipSelect.isSelected) {
                return false
            }
            // exp: isDefaultSelected == false, default does not choose, do nothing
            if (isDefaultSelected != true) {
                return false
            }
            // exp:  hasAcceptDefaultSelectedAction == true, already done, do nothing
            if (hasAcceptDefaultSelectedAction) {
                return false
            }
            block.invoke(this)
            return true
        } else {
            return false
        }
    }

    override fun priority(): Int {
        // A fixed value that does not depend on the card's state.
        return 6
    }
}
