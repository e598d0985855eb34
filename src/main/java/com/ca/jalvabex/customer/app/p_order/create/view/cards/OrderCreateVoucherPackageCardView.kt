/*
 * Shows an optional coupon gift package on the order-create screen that the user can tick to buy
 * with the order. initData caches the package per shipping type, fills the bubble tag, package
 * view and price, and wires a click that toggles the tick and reports it to the listener.
 * toRequest reads only that cache for the requested shipping type, not the visible state.
 * predicate passes this card to the caller when it is shown, unticked and default selection was
 * not accepted.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnVoucherPackageCardViewClickListener
import com.ca.jalvabex.customer.databinding.OrderCreateVoucherPackageCardViewLayoutBinding
import com.ca.jalvabex.model.coupon.VoucherPackagesBean
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackageBuyPromptEntity
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 * Describe:优惠券礼包
 */
class OrderCreateVoucherPackageCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateVoucherPackageCardViewLayoutBinding, OrderCreateVoucherPackageCardModel>(
    context, attrs, defStyleAttr
), IOrderRequestCreator, IRequestParamsChecker {

    /**
     * 缓存当前数据
     */
    private val mShippingTypeVoucherPackageCache: SparseArray<VoucherPackagesBean> =
        SparseArray<VoucherPackagesBean>()
    /**
     * Mirrored onto ivVoucherUnPurchasedSelector; flipped on each click and reset from the model
     * on every initData.
     */
    private var isSelected = false

    /**
     * 是否接受默认选择优惠券礼包操作
     */
    private var hasAcceptDefaultSelectedAction = false

    private var listener: OnVoucherPackageCardViewClickListener? = null

    override fun createViewBinding(): OrderCreateVoucherPackageCardViewLayoutBinding = OrderCreateVoucherPackageCardViewLayoutBinding.inflate(LayoutInflater.from(context),this)

    /**
     * When true, predicate returns false, so an unticked package no longer blocks the check.
     */
    fun setAcceptDefaultSelectedAction(isAccept: Boolean) {
        hasAcceptDefaultSelectedAction = isAccept
    }

    override fun initViews() {
        // Clipping is turned off so children such as the bubble may draw beyond the card's bounds.
        clipChildren = false
        clipToPadding = false
        setPadding(dp2px(0), dp2px(0), dp2px(12), dp2px(10))
        viewBinding.root.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
            cornerRadius = dp2px(12f).toFloat()
        }
        viewBinding.tvVoucherPackageTitle.background = shapeDrawable {
            setColor(ContextCompat.getColor(context,R.color.common_color_FE6327))
            // Radii run top-left, top-right, bottom-right, bottom-left as x,y pairs, so only the
            // top-left and bottom-right corners are rounded by 12dp.
            cornerRadii= floatArrayOf(dp2px(12f).toFloat(),dp2px(12f).toFloat(),0f,0f,dp2px(12f).toFloat(),dp2px(12f).toFloat(),0f,0f)
        }

        viewBinding.tvBubbleView.showAsLocation(
            viewBinding.tvVoucherPackagePrice, dp2px(26)
        )
    }

    override fun initData(data: OrderCreateVoucherPackageCardModel?) {
        data?.let {
            // The entry is stored even when voucherPackageInfo is null, overwriting an older
            // package for that shipping type so toRequest then sends nulls.
            mShippingTypeVoucherPackageCache.put(it.shippingType, it.voucherPackageInfo)
        }
        data?.voucherPackageInfo?.let { info ->
            visibility= View.VISIBLE
            //设置促销标签
            info.promotionTag?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let { promotionTag ->
                viewBinding.tvBubbleView.visibility= View.VISIBLE
                viewBinding.tvBubbleView.setText(promotionTag)
            } ?: run {
                viewBinding.tvBubbleView.visibility= View.GONE
            }
            viewBinding.viewVoucherPackage.updateViewWithData(info)
            //设置选择状态
            isSelected = data.selectedMerchantCouponPackageId == info.packageId
            // Ticked only when the chosen merchant coupon package id equals this package's id.
            viewBinding.ivVoucherUnPurchasedSelector.isSelected = isSelected
            //设置礼包金额
            viewBinding.tvVoucherPackagePrice.text = info.voucherPackagePrice
            //点击事件
            viewBinding.root.onNoDoubleClickListener {
                // Each initData installs a new handler capturing that data; a click flips the tick
                // and reports the new state with this package's id and coupon.
                isSelected = !isSelected
                viewBinding.ivVoucherUnPurchasedSelector.isSelected = isSelected
                listener?.onVoucherPackageSelect(
                    isSelected,
                    data.voucherPackageInfo.packageId,
                    data.voucherPackageInfo.coupon
                )
            }
        } ?: apply {
            // No package info hides the card, which also makes predicate return false.
            visibility = View.GONE
        }
    }

    /**
     * 获取组装好的优惠券礼包描述数据
     */
    fun getVoucherPackageDescDialogData(
        promptDialogInfo: PreOrderVoucherPackageBuyPromptEntity?,
        voucherPackageInfo: VoucherPackagesBean?
    ): PreOrderVoucherPackageBuyPromptEntity? {
        // Returns null without touching the package when there is no prompt; otherwise the passed
        // prompt object itself is filled and returned.
        promptDialogInfo?: return null
        // apply runs the format calls on the caller's bean itself, not a copy; a null bean leaves
        // voucherPackage and unit null.
        val info = voucherPackageInfo?.apply {
            formatThreshold(context.getString(R.string.order_create_voucher_package_prompt_desc))
            this.setTips(context.getString(R.string.order_voucher_coupon))
            formatPackageTitle(
                context.getString(R.string.order_create_voucher_package_prompt_price_title)
            )
        }
        promptDialogInfo.voucherPackage = info
        promptDialogInfo.unit = voucherPackageInfo?.currency
        return promptDialogInfo
    }

    fun setOnVoucherPackageCardViewClickListener(listener: OnVoucherPackageCardViewClickListener?) {
        this.listener = listener
    }

    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        // A missing cache entry or null fields give nulls for all three values; visibility and the
        // tick are not consulted.
        val voucherPackage = mShippingTypeVoucherPackageCache[shippingType]
        val couponTypeName = voucherPackage?.coupon?.typeName
        val couponId = voucherPackage?.coupon?.id
        val couponPackageId = voucherPackage?.packageId
        request.configVoucherPackagePromptInfo(
            couponTypeName,
            couponId,
            couponPackageId
        )
    }

    override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
        if (visibility== View.GONE)  return false
        // Returns true only when the card is visible, unticked and default selection was not
        // accepted, and only then passes itself to block.
        if(viewBinding.ivVoucherUnPurchasedSelector.isSelected) return false
        if (hasAcceptDefaultSelectedAction) return false
        block(this)
        return true
    }

    override fun priority(): Int {
        return 7
    }
}
