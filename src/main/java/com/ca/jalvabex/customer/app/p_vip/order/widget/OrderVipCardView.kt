/*
 * Renders an optional VIP membership card from a VipOrderCardModel and adds the chosen VIP to an
 * order request. initViews runs once to set backgrounds and click handling; initData then hides
 * the card or fills its price, slogans, rights, tips and bubble, and ends with initViewTag.
 * Tapping the card never toggles the checkbox itself: selecting is reported to the listener, and
 * cancelling goes through a confirm dialog whose fragment result reaches the listener. The
 * checkbox only changes when initData runs again. A per-shipping-type view tag remembers the last
 * selection, and toRequestParams reads the current selection into a builder.
 */
package com.ca.jalvabex.customer.app.p_vip.order.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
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
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.app.p_restaurant.vip.common.VipRightsDoubleCardViewData
import com.ca.jalvabex.android.vip.common.getVipSavedStyleSlogan
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_order.create.view.cards.getRenewalDescCompat
import com.ca.jalvabex.customer.app.p_vip.order.view.OrderVipConfirmDialogFragment
import com.ca.jalvabex.customer.business.gioTracker.MemberEventTracker
import com.ca.jalvabex.customer.databinding.VipOrderVipCardViewLayoutBinding
import com.ca.jalvabex.customer.app.p_vip.model.OrderVipData
import com.ca.jalvabex.model.vip.VipCardInfoData
import com.ca.jalvabex.customer.app.p_vip.model.VipRightsInfoData
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class OrderVipCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<VipOrderVipCardViewLayoutBinding, VipOrderCardModel>(
    context, attrs, defStyleAttr
) {

    private var listener: OrderVipCardClickListener? = null
    /**
     * Offsets the tag key in getSelectedTagId, so each shipping type keeps its own last-selected
     * flag; 1 matches the fallback used in initData.
     */
    private var shippingType = 1
    /**
     * Stays null until the first initIvVipSelect call, then keeps that first state; later
     * refreshes never overwrite it.
     */
    private var isDefaultSelected: Boolean? = null
    /**
     * Set from outside; while true, isDisplayVipFreeTrialDialog returns false.
     */
    private var hasAcceptDefaultSelectedAction: Boolean = false

    override fun createViewBinding(): VipOrderVipCardViewLayoutBinding {
        return VipOrderVipCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Turning off clipping lets children draw outside their own bounds and this layout's
        // padding.
        clipChildren = false
        clipToPadding = false
        val viewBinding = viewBinding
        // A cream-to-white vertical gradient with the same 4dp corners as the card background
        // below.
        viewBinding.vGradientBg.background = shapeDrawable {
            cornerRadius = dp2px(4f)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                context.getCompatColor(R.color.color_FDF4E4),
                context.getCompatColor(R.color.common_color_FFFFFF)
            )
            shape = GradientDrawable.RECTANGLE
        }
        this.background = shapeDrawable {
            cornerRadius = dp2px(4f)
            color = ContextCompat.getColor(context, R.color.color_FFFFFF)
        }
        viewBinding.tvVipPayAuthTips.background = shapeDrawable {
            cornerRadius = dp2px(4f)
            color = ContextCompat.getColor(context, R.color.common_color_FFFAF1)
        }
        // Flips the full rights list, then re-syncs the label and arrow. initBenefitsView reads
        // the new visibility, so it must run after the flip.
        viewBinding.tvViewMoreRights.onNoDoubleClickListener {
            viewBinding.vipAllRightsView.visibility =
                if (viewBinding.vipAllRightsView.visibility == View.VISIBLE) View.GONE
                else View.VISIBLE
            initBenefitsView()
        }
        // If already selected, a tap asks for confirmation before cancelling. Otherwise the
        // listener gets a request carrying the config id, prime type and coupon package id.
        this.onNoDoubleClickListener {
            if (viewBinding.ivOrderVipSelect.isSelected) {
                showConfirmDialogFragment()
            } else {
                listener?.onVipCardSelected(getSelectedVipRequest(true))
            }
        }
        // The rights list always starts collapsed, and the label and arrow are set to match.
        viewBinding.vipAllRightsView.visibility = View.GONE
        initBenefitsView()
        viewBinding.tvBubbleView.showAsLocation(viewBinding.tvOrderVipPrice, 36.dp2px())
    }

    /**
     * Label text and arrow icon follow whether the rights list is expanded. The arrow is hidden
     * whenever the label is hidden, so the two always appear together.
     */
    private fun initBenefitsView() {
        val viewBinding = viewBinding
        if (viewBinding.vipAllRightsView.visibility == View.VISIBLE) {
            //展开
            viewBinding.tvViewMoreRights.text = context.getString(R.string.vip_order_hide_benefits)
            viewBinding.ivViewMoreRights.setImageResource(R.mipmap.order_detail_card_arrow_fold_icon)
        } else {
            //收起
            viewBinding.tvViewMoreRights.text = context.getString(R.string.vip_order_benefits)
            viewBinding.ivViewMoreRights.setImageResource(R.mipmap.order_detail_card_arrow_expand_icon)
        }
        viewBinding.ivViewMoreRights.visibility =
            if (viewBinding.tvViewMoreRights.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun showConfirmDialogFragment() {
        // With any other context, for example a wrapped one, the tap does nothing at all.
        if (context !is FragmentActivity) {
            return
        }
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        // With no lifecycleOwner no listener is registered, yet the dialog still shows, so its
        // result is ignored. Registering again for the same key replaces the earlier listener.
        lifecycleOwner?.let { lifecycleOwner ->
            fragmentManager.setFragmentResultListener(
                "cancel_vip_request",
                lifecycleOwner,
            ) { requestKey, result ->
                if (requestKey == "cancel_vip_request"
                    && result.containsKey("cancel_vip_state")
                    && result.getBoolean("cancel_vip_state", false)
                ) {
                    // Only a cancel_vip_state of true counts; the listener then gets empty params.
                    listener?.onVipCardCanceled(getSelectedVipRequest(false))
                }
            }
        }
        OrderVipConfirmDialogFragment.showDialog(fragmentManager)
    }

    override fun initData(data: VipOrderCardModel?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        data!!
        // A null shippingType falls back to 1, the same as the field default.
        shippingType = data.shippingType ?: 1
        val orderVipData = data.orderVipData
        // isShowBuyPrimeCard being null counts the same as false: the card is hidden.
        if (orderVipData != null && orderVipData.isShowBuyPrimeCard == true) {
            visibility = View.VISIBLE
            //VIP默认的选择状态
            val select = orderVipData.vipConfigPriceInfo?.vipConfigPrices?.firstOrNull()?.isSelected
            initIvVipSelect(select)
            //价格相关
            initVipPrice(orderVipData)
            //VIP省钱slogan
            initVipSavedSlogan(orderVipData)
            //两个重要的权益卡片
            initVipTwoRightsCard(orderVipData.vipConfigPrivilegeInfo?.privilegeCards)
            initSloganText(orderVipData.vipConfigPrivilegeInfo?.privilegeEconomize)
            //卡片底部提示
            initVipCardBottomTipView(
                orderVipData.vipConfigPriceInfo?.description,
                orderVipData.autoSubscribeDesc,
                orderVipData.vipConfigPriceInfo?.getRenewalDescCompat(context)
            )
            //全部会员权益
            initAllRightsLayoutData(orderVipData.vipConfigPrivilegeInfo)
            val tips = orderVipData.vipConfigPriceInfo?.vipConfigPrices?.firstOrNull()?.priceTip
            initSwitchPayTypeView(tips)
            //判断两个条件：设置上一次的选择值 & 更新使用优惠券的提示弹窗
            initViewTag()
            displayVipBubbleView(orderVipData.breakEvenLabel)
            // A view event is sent on every initData call that shows the card, not just the first.
            MemberEventTracker.getInstance()
                .sendConfirmOrderMemberCardEvent(MemberEventTracker.Events.ConfirmOrderMemberCardView.mark)
        } else {
            visibility = View.GONE
        }
    }

    private fun displayVipBubbleView(desc: String?) {
        // Null, empty or blank text hides the bubble.
        desc?.takeIf { it.isNotNullOrEmptyOrBlank() }
            ?.let {
                viewBinding.tvBubbleView.text = it
                viewBinding.tvBubbleView.visibility = View.VISIBLE
            } ?: run {
            viewBinding.tvBubbleView.visibility = View.GONE
        }
    }

    private fun initSwitchPayTypeView(tips: String?) {
        // The switch click is bound only when tips exist; hiding the tips row later leaves the
        // earlier click handler in place.
        if (tips.isNotNullOrEmptyOrBlank()) {
            viewBinding.rlPayMethodTips.visibility = View.VISIBLE
            viewBinding.tvPayMethodTipsTitle.text = tips.getFTHtmlFormatValue()
            viewBinding.llPaySwitch.onNoDoubleClickListener {
                listener?.onSwitchPayTypeClick()
            }
        } else {
            viewBinding.rlPayMethodTips.visibility = View.GONE
        }
    }

    private fun initIvVipSelect(selected: Boolean?) {
        // Null counts as unselected. For example, calls with true and then false leave
        // isDefaultSelected true.
        viewBinding.ivOrderVipSelect.isSelected = selected ?: false
        if (isDefaultSelected == null) {
            isDefaultSelected = viewBinding.ivOrderVipSelect.isSelected
        }
    }

    private fun initViewTag() {
        // The tag holds the selection from the previous refresh for the current shipping type.
        val selectedTagId = getSelectedTagId()
        val oldSelect = getTag(selectedTagId)
        if (
            oldSelect != null && oldSelect as Boolean == false
            && isSelectedVip()
        ) {
            //上次未选中、本次选中VIP：可用优惠券时弹窗提示，否则toast提示优惠金额
            viewData?.orderVipData?.let {
                // A usable coupon leads to the dialog; otherwise a toast shows discountAmount, and
                // nothing appears if that amount is null.
                if (it.isShowUseCouponTip == true) {
                    showMemberPackageSelectedDialog()
                } else {
                    it.vipConfigPriceInfo?.discountAmount?.let { discountAmount ->
                        context.getString(
                            R.string.vip_order_toast_received_vip_rights,
                            discountAmount
                        )
                            .showToast()
                    }
                }
            }
        }
        // Stores the current selection so the next refresh can detect a change.
        setTag(selectedTagId, isSelectedVip())
    }

    private fun initVipPrice(data: OrderVipData) {
        val tvOrderVipPrice = viewBinding.tvOrderVipPrice
        // The price shows only when the first entry has a non-null primePrice; an empty string is
        // still shown.
        data.vipConfigPriceInfo
            ?.vipConfigPrices
            ?.firstOrNull()
            ?.primePrice
            ?.let { s ->
                tvOrderVipPrice.visibility = View.VISIBLE
                tvOrderVipPrice.text = s
            } ?: run {
            tvOrderVipPrice.visibility = View.GONE
        }
    }

    private fun initVipSavedSlogan(vipData: OrderVipData) {
        val discountTitle = vipData.vipCardDiscountTitle
        // The text resource is chosen in this order: renewal first, then subscription support,
        // then the plain text. Only the branch without a discount title passes 11.dp2px() to
        // getVipSavedStyleSlogan.
        viewBinding.tvOrderVipTitle.text = if (discountTitle.isNullOrEmptyOrBlank()) {
            context.getVipSavedStyleSlogan(
                R.mipmap.ic_vip_logo_golden,
                11.dp2px(),
                textRes = when {
                    vipData.isVipRenew -> R.string.vip_order_logo
                    vipData.isSupportSubscriptionCompat() -> R.string.vip_order_no_saved_subscribe
                    else -> R.string.vip_order_no_saved
                }
            )
        } else {
            //showLabelTitle
            context.getVipSavedStyleSlogan(
                R.mipmap.ic_vip_logo_golden,
                textRes = when {
                    vipData.isVipRenew -> R.string.vip_order_logo
                    vipData.isSupportSubscriptionCompat() -> R.string.vip_order_label_title_subscribe
                    else -> R.string.vip_order_label_title
                }
            )
        }
        if (discountTitle.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvOrderVipTitleDesc.visibility = View.VISIBLE
            viewBinding.tvOrderVipTitleDesc.text = discountTitle.getFTHtmlFormatValue()
            // Posted rather than run inline, so the constraint change happens on a later
            // main-thread turn.
            viewBinding.tvOrderVipTitle.post {
                alignBaseline(viewBinding.tvOrderVipTitle, viewBinding.tvOrderVipTitleDesc)
            }
        } else {
            viewBinding.tvOrderVipTitleDesc.visibility = View.GONE
        }

        //vip副标题
        vipData.vipCardDiscountSubTitle?.let {
            it.takeIf { s -> s.isNotNullOrEmptyOrBlank() }?.let { title ->
                viewBinding.tvOrderVipSubTitle.visibility = View.VISIBLE
                viewBinding.tvOrderVipSubTitle.text = title
            } ?: kotlin.run {
                viewBinding.tvOrderVipSubTitle.visibility = View.GONE
            }
        } ?: kotlin.run {
            viewBinding.tvOrderVipSubTitle.visibility = View.GONE
        }
    }

    /**
     * Clones the parent's current constraints, adds a baseline link from text2 to text1, and
     * applies them back. If the parent is not a ConstraintLayout, nothing happens.
     */
    private fun alignBaseline(text1: TextView, text2: TextView) {
        val parent = text1.parent
        if (parent is ConstraintLayout) {
            val set = ConstraintSet().apply {
                clone(parent)
            }
            set.connect(text2.id, ConstraintSet.BASELINE, text1.id, ConstraintSet.BASELINE)
            set.applyTo(parent)
        }
    }

    /**
     * The order page's rights cards take the lighter text colours; the restaurant's buy-VIP dialog
     * asks for DARK.
     */
    private fun initVipTwoRightsCard(vipCardInfoList: List<VipCardInfoData>?) {
        viewBinding.vipRightsDoubleCardView.updateViewWithData(
            VipRightsDoubleCardViewData(vipCardInfoList, VipRightsCardStyle.LIGHT)
        )
    }

    private fun initSloganText(slogan: String?) {
        val tvVipSlogan = viewBinding.tvVipSlogan
        // Null, empty or blank hides the slogan, so the !! below only runs on non-null text.
        if (slogan.isNullOrEmptyOrBlank()) {
            tvVipSlogan.visibility = View.GONE
        } else {
            tvVipSlogan.visibility = View.VISIBLE
            tvVipSlogan.text = slogan!!.getFTHtmlFormatValue()
        }
    }

    private fun initVipCardBottomTipView(
        description: String?,
        autoSubscribeDesc: String?,
        renewalDescription: SpannedString?
    ) {
        // Both views hide when description and autoSubscribeDesc are blank, even if
        // renewalDescription exists. description itself is never displayed; it only decides
        // whether this branch is taken.
        if (description.isNullOrEmptyOrBlank() && autoSubscribeDesc.isNullOrEmptyOrBlank()) {
            //自动续费描述
            viewBinding.tvVipRenewalInstructions.visibility = View.GONE
            //自动续费描述
            viewBinding.tvVipPayAuthTips.visibility = View.GONE
        } else {
            // autoSubscribeDesc wins. For example, description "x", autoSubscribeDesc null and a
            // non-null renewalDescription show only the renewal instructions.
            if (autoSubscribeDesc.isNotNullOrEmptyOrBlank()) {
                //自动续费描述
                viewBinding.tvVipRenewalInstructions.visibility = View.GONE
                viewBinding.tvVipPayAuthTips.visibility = View.VISIBLE
                viewBinding.tvVipPayAuthTips.text = autoSubscribeDesc
            } else {
                viewBinding.tvVipPayAuthTips.visibility = View.GONE
                viewBinding.tvVipRenewalInstructions.visibility =
                    renewalDescription?.let {
                        viewBinding.tvVipRenewalInstructions.text = renewalDescription
                        View.VISIBLE
                    } ?: kotlin.run {
                        View.GONE
                    }
            }
        }
    }

    private fun initAllRightsLayoutData(data: VipRightsInfoData?) {
        viewBinding.vipAllRightsView.updateViewWithData(data)
        // Null data, or an empty detail list together with an empty coupon list, hides the "more
        // rights" label. initBenefitsView then hides the arrow too.
        viewBinding.tvViewMoreRights.visibility =
            if (data?.privilegeDetail.isNullOrEmpty() && data?.couponPackagePrivilege?.couponList.isNullOrEmpty()) {
                View.GONE
            } else View.VISIBLE
        initBenefitsView()
    }

    fun setOrderVipCardClickListener(listener: OrderVipCardClickListener) {
        this.listener = listener
    }

    /**
     * This feeds isDisplayVipFreeTrialDialog; true suppresses the trial dialog flag.
     */
    fun setAcceptDefaultSelectedAction(isAccept: Boolean) {
        this.hasAcceptDefaultSelectedAction = isAccept
    }

    fun toRequestParams(builder: OrderRequestEntity.Builder): OrderRequestEntity.Builder {
        // A hidden or unselected card leaves the builder untouched. When selected, it uses the
        // same three ids as getSelectedVipRequest(true).
        if (visibility == View.VISIBLE && viewBinding.ivOrderVipSelect.isSelected) {
            viewData?.orderVipData?.let {
                val configId = it.vipConfigPriceInfo?.configId
                val primeType = it.vipConfigPriceInfo?.vipConfigPrices?.firstOrNull()?.primeType
                val couponPackageId = it.vipConfigPrivilegeInfo?.couponPackagePrivilege?.couponPackageId
                builder.setSelectPrime(configId, primeType, couponPackageId)
                builder.setDisplayVipFreeTrialDialog(isDisplayVipFreeTrialDialog())
            }
        }
        return builder
    }

    /**
     * The result is true only when all of these hold: the card is not GONE, viewData.desc is
     * non-null, the first-seen selection was true, and no accept action has been recorded. For
     * example, default true and accept false give true; accept true gives false.
     */
    private fun isDisplayVipFreeTrialDialog(): Boolean {
        if (visibility == View.GONE) {
            return false
        }
        return if (viewData?.desc == null) {
            false
        } else {
            val defaultSelected = isDefaultSelected
            if (defaultSelected == null || defaultSelected == false) {
                return false
            }
            return !hasAcceptDefaultSelectedAction
        }
    }

    /**
     * false, or missing VIP data, yields default VipRequestParams.
     */
    private fun getSelectedVipRequest(isSelected: Boolean) =
        if (isSelected) {
            val vipData = viewData?.orderVipData
            if (vipData == null) {
                VipRequestParams()
            } else {
                VipRequestParams(
                    vipData.vipConfigPriceInfo?.configId,
                    vipData.vipConfigPriceInfo?.vipConfigPrices?.firstOrNull()?.primeType,
                    vipData.vipConfigPrivilegeInfo?.couponPackagePrivilege?.couponPackageId,
                )
            }
        } else {
            VipRequestParams()
        }

    fun isSelectedVip(): Boolean {
        return viewBinding.ivOrderVipSelect.isSelected
    }

    fun updateShippingType(shippingType: Int) {
        this.shippingType = shippingType
    }

    /**
     * Overwrites the remembered selection, which decides whether the next initViewTag prompts.
     */
    fun updateMemberCouponSelectedTag(isSelected: Boolean) {
        setTag(getSelectedTagId(), isSelected)
    }

    /**
     * For example, shippingType 2 gives the base id plus 2, so the stored flags never share a key
     * across shipping types.
     */
    private fun getSelectedTagId() = R.id.order_coupons_member_last_selected + shippingType

    private fun showMemberPackageSelectedDialog() {
        val builder = PromptDialog.Builder().hiddenTitle()
            .setContent(resources.getString(R.string.member_coupon_package_selected_dialog_desc))
            .setLeftButton(resources.getString(R.string.dialogBtn_cancel)) { _, basePopupView ->
                basePopupView.dismiss()
            }
            .setRightButton(resources.getString(R.string.dialog_go_use)) { _, basePopupView ->
                basePopupView.dismiss()
                // The dialog is dismissed first, then the listener gets viewData's coupon, which
                // may be null.
                listener?.onVipCouponIsActivate(viewData?.coupon)
            }
        builder.build(context).showDialog()
    }

    companion object {
        const val VIP_RIGHTS_CARD_MAX = 2
    }
}
