/*
 * Shows a selectable coupon package card on the order confirmation screen and carries the user's
 * choice into the next order request. updateView binds an OrderEntity, restyles the card for VIP
 * or regular packages and seeds requestMap with the server's selection. Taps on the check icon
 * flip the selection, record it in requestMap and in a view tag for the current shipping type, and
 * notify the listener. toRequestParams later reads requestMap for the current shippingType and
 * adds the package id only when it is selected. If a refresh arrives after the user selected the
 * package, the tag triggers a one-time confirmation dialog whose confirm button hands the order's
 * coupon info back to the listener.
 */
package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone

import ca.jalvabex.common.ktx.getFTHtmlFormatValue

import com.ca.jalvabex.coupon.list.traceker.CouponsTrackUtil
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.model.OrderCouponInfoEntity
import com.ca.jalvabex.customer.app.order.model.OrderEntity
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.databinding.ConfirmOrderCouponsPackageViewBinding
import com.ca.jalvabex.model.coupon.CouponsPackageEntity

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

import org.jetbrains.anko.imageResource

/**
 * @Description 大额优惠卡片
 */
class CouponsPackageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ParamsInterface {
    /**
     * Receives selection, detail and dialog-confirm events. It may be null, in which case these
     * events are dropped; setCouponsListener assigns the same field.
     */
    var listener: CouponsPackageClickListener? = null
    private lateinit var inflater: LayoutInflater
    private lateinit var viewBinding: ConfirmOrderCouponsPackageViewBinding
    /**
     * Package from the last visible updateView. It stays null until then, so earlier taps report a
     * null package id.
     */
    private var couponsPackageEntity: CouponsPackageEntity? = null
    /**
     * Latest selection per shipping type. Both taps and updateView write it, and toRequestParams
     * reads only the entry for the current shippingType.
     */
    private val requestMap = HashMap<Int, OrderCouponPackageRequestEntity?>()

    //根据 shipping_type 存储大额卡包的选择状态
    private var shippingType = 0


    init {
        initView(context)
    }

    fun setCouponsListener(listener: CouponsPackageClickListener?) {
        this.listener = listener
    }

    fun initView(context: Context) {
        inflater = LayoutInflater.from(context)
        viewBinding =
            ConfirmOrderCouponsPackageViewBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.apply {
            //是否选中了优惠券包
            ivSelectedPackage.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The new state is the inverse of the icon's current one, so an unselected
                    // icon becomes selected and the reverse.
                    val isSelected = !ivSelectedPackage.isSelected
                    ivSelectedPackage.isSelected = isSelected
                    // Marks that the change came from the user, so the next updateView can decide
                    // whether to show the dialog. The tag is stored under the tag id for the
                    // current shippingType.
                    ivSelectedPackage.setTag(getSelectedTagId(), isSelected)
                    // The toggle goes into the next pre-order request.
                    requestMap[shippingType] = OrderCouponPackageRequestEntity(isSelected, couponsPackageEntity?.packageId)
                    listener?.onPackageSelected(couponsPackageEntity?.packageId, isSelected)
                }
            })
            tvDetails.setOnClickListener {
                listener?.onDetailClick(couponsPackageEntity?.packageId)
            }
        }
    }

    fun updateView(data: OrderEntity?) {
        // With null data or isShowCouponPackage false, the card is hidden and requestMap and
        // couponsPackageEntity keep their old values.
        if (data != null && data.isShowCouponPackage) {
            visibility = View.VISIBLE
            couponsPackageEntity = data.couponsPackage
            // shippingType is set before requestMap is written and before the tag is read below,
            // so both use the response's shipping type.
            shippingType = data.shipping_type
            viewBinding.apply {
                couponsPackageEntity?.let {
                    //更换整个布局的VIP状态
                    changeViewStatus(it.isVipPackage)
                    val requestEntity =
                        OrderCouponPackageRequestEntity(it.isSelected, it.packageId)
                    // The server's selection replaces the last toggle.
                    requestMap[shippingType] = (requestEntity)
                    // 曝光事件
                    CouponsTrackUtil.couponPackageDisplay(
                        getEntityRestId(data), it.packageId
                    )
                    tvPackageTitle.text = it.packageTitle
                    tvPackageDiscount.text = getFTHtmlFormatValue(it.packageDiscount)
                    tvPackageDesc.text = it.packageDes
                    // The tip is hidden when packagePriceTip is null or empty, but its text is
                    // still assigned.
                    tvPriceTip.isGone = it.packagePriceTip.isNullOrEmpty()
                    tvPriceTip.text = it.packagePriceTip
                    //实际支付金额
                    tvPrice.text = it.packagePrice
                    //未使用优惠券金额
                    tvDashPrice.text = it.dashPrice
                    // The OR keeps the existing paint flags, so binding again leaves the
                    // strike-through set without clearing other flags.
                    tvDashPrice.paintFlags = tvDashPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    tvPackageExplain.text = it.packageExplain
                    // changeViewStatus has just set clContentLayout.isSelected from isVipPackage.
                    // True picks the VIP artwork with black colors; false picks the regular
                    // artwork with red and white colors.
                    if (clContentLayout.isSelected) {
                        couponsView.changeItemResource(
                            R.mipmap.bg_vip_coupons_package_item_left,
                            R.mipmap.bg_vip_coupons_package_item_right,
                            R.color.color_000000,
                            R.color.color_000000,
                            R.drawable.common_icon_multi_black
                        )
                    } else {
                        couponsView.changeItemResource(
                            R.mipmap.bg_coupons_package_item_left,
                            R.mipmap.bg_coupons_package_item_right,
                            R.color.color_FF4640,
                            R.color.color_FFFFFF,
                            R.mipmap.icon_multi_red
                        )
                    }
                    // RV数据填充
                    it.couponList?.let { data ->
                        couponsView.updateView(data)
                    }
                    // The server's isSelected overrides whatever the user toggled locally.
                    ivSelectedPackage.isSelected = it.isSelected

                    //存在选中标记时弹出确认弹窗
                    if (ivSelectedPackage.getTag(getSelectedTagId()) != null) {
                        val tag = ivSelectedPackage.getTag(getSelectedTagId())
                        // Only the click handler writes this tag, and it always writes a Boolean.
                        // The tag is reset to false before the dialog is shown, so one selecting
                        // tap produces at most one dialog. A tap that deselects leaves false,
                        // which shows no dialog.
                        if (tag as Boolean) {
                            ivSelectedPackage.setTag(getSelectedTagId(), false)
                            showCouponPackageDialog(data)
                        }
                    }
                }
            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * @Description 更换整个页面的样式
     */
    private fun changeViewStatus(isVip: Boolean) {
        viewBinding.apply {
            // The container's selected state is also read later in updateView to choose the coupon
            // item resources.
            clContentLayout.isSelected = isVip
            ivSelectedPackage.imageResource =
                if (isVip) R.drawable.confirm_order_coupons_package_vip_selector else R.drawable.confirm_order_coupons_package_selector
        }
    }


    private fun showCouponPackageDialog(data: OrderEntity?) {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(resources.getString(R.string.coupon_package_received_dialog_desc))
            .setLeftButton(resources.getString(R.string.dialogBtn_cancel)) { _, basePopupView ->
                basePopupView.dismiss()
            }
            .setRightButton(resources.getString(R.string.dialogBtn_confirm)) { _, basePopupView ->
                basePopupView.dismiss()
                // Confirm passes coupon_info from the order bound when the dialog was built;
                // cancel only dismisses.
                data?.let {
                    listener?.onPackageDialogConfirmClick(it.coupon_info)
                }
            }
            .build(context)
            .showDialog()
    }


    interface CouponsPackageClickListener {
        fun onPackageSelected(packageId: String?, isSelected: Boolean)
        fun onDetailClick(packageId: String?)
        fun onPackageDialogConfirmClick(
            coupon: OrderCouponInfoEntity?
        )
    }

    /**
     * Returns the same builder, and a null builder stays null. For example, when the card is
     * visible with shippingType 1 and requestMap[1] = (true, "p1"), the builder gets "p1". A false
     * entry, a missing entry or a hidden card leaves the builder unchanged.
     */
    override fun toRequestParams(builder: OrderRequestEntity.Builder?): OrderRequestEntity.Builder? {
        if (this.visibility == View.VISIBLE) {
            val entity = requestMap[this.shippingType]
            entity?.let {
                if (it.isSelected) {
                    builder?.setCouponPackPackageId(entity.packageId)
                }
            }
        }
        return builder
    }

    /**
     * Supplies the restaurant id for the display tracking call. A null entity yields an empty
     * string, while a non-null entity with a null restaurantId yields null.
     */
    fun getEntityRestId(
        entity: OrderEntity?
    ): String? {
        entity?.let {
            return entity.restaurantId
        }
        return ""
    }

    /**
     * @Description 不同的 shipping_type对应操作不同的LIst数据
     */
    fun updateShippingType(type: Int) {
        // Changes which requestMap entry and tag id later calls use, without rebinding the view.
        shippingType = type
    }

    /**
     * @Description 按 shipping_type 区分 tag id，避免不同配送方式的选中标记相互覆盖
     */
    private fun getSelectedTagId(): Int {
        // Offsetting the base id by shippingType gives each shipping type its own tag key; for
        // example, type 2 uses the base id plus 2.
        return R.id.order_coupons_package_selected + shippingType
    }
}
