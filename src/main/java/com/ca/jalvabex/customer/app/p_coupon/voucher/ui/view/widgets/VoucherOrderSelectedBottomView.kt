/*
 * Builds the bottom bar of the voucher selection screen. It shows the discount amount, an optional
 * promotion tag for a package voucher, and a description chosen from the selection state. initData
 * redraws everything from a VoucherOrderSelectedBottomViewModule. A tap anywhere on the bar
 * reports the current coupon, the package id and the from-package flag to the listener registered
 * through setVoucherOrderSelectedBottomViewClickListener. Nothing is reported until both a
 * listener and view data exist.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.VoucherOrderSelectedBottomLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice

class VoucherOrderSelectedBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : KTXSupportConstraintLayout<VoucherOrderSelectedBottomLayoutBinding, VoucherOrderSelectedBottomViewModule>(
    context,
    attrs,
) {

    /**
     * Holds a single listener. It stays null until the setter is called, so taps before that do
     * nothing.
     */
    private var listener: VoucherOrderSelectedBottomViewClickListener? = null

    /**
     * 套购券底部文案背景
     */
    private val oneReturnDrawable by lazy {
        shapeDrawable {
            color = ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FE6149)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(4f)
        }
    }

    override fun createViewBinding(): VoucherOrderSelectedBottomLayoutBinding {
        return VoucherOrderSelectedBottomLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
        )
    }

    override fun initViews() {
        // Registered on the bar itself, so the whole view is the tap target. It reads viewData at
        // tap time, so the callback reflects the latest bound model.
        onNoDoubleClickListener {
            viewData?.let {
                listener?.onClickSureBtn(
                    it.selectedCouponBean,
                    it.selectedPackageBean?.packageId,
                    it.isSelectedCouponFromPackage
                )
            }
        }
    }

    override fun initData(data: VoucherOrderSelectedBottomViewModule?) {
        data?.let {
            // With no coupon selected, the price falls back to "0", so the bar shows a zero amount
            // rather than empty text.
            val selectedDiscountPrice = it.selectedCouponBean?.couponPrice ?: "0"
            val selectedPackageOrderGoodsPrice = it.selectedPackageBean?.price

            viewBinding.tvVoucherOrderSelectedPrice.text =
                getEstimatePrice(
                    ApplicationMemory.getInstance().priceUnit,
                    selectedDiscountPrice,
                    14,
                    22
                )
            // 套购券促销标签
            if (it.selectedPackageBean?.promotionTag.isNotNullOrEmptyOrBlank()) {
                // When the tag is null, empty or blank, the view is hidden and its old text is
                // left untouched.
                viewBinding.tvVoucherOrderOneReturn.text = it.selectedPackageBean?.promotionTag
                viewBinding.tvVoucherOrderOneReturn.isVisible = true
                // Reuses one lazily built red drawable with 4dp corners for every bind.
                viewBinding.tvVoucherOrderOneReturn.background = oneReturnDrawable
            } else {
                viewBinding.tvVoucherOrderOneReturn.isVisible = false
            }
            // 描述文案：
            //  1.选中套购券且有价格时，显示套购券优惠文案
            //  2.选中某张券时，显示已选中一张代金券
            //  3.未选中但有可用券时，提示选择代金券
            //  4.没有可用券时，显示不使用代金券
            viewBinding.tvVoucherOrderSelectedDesc.text = if (it.selectedPackageBean != null && selectedPackageOrderGoodsPrice.isNotNullOrEmptyOrBlank()) {
                context.getString(
                    R.string.voucher_discount_desc,
                    "${ApplicationMemory.getInstance().priceUnit}${selectedPackageOrderGoodsPrice}"
                )
            } else if (it.selectedCouponBean != null) {
                context.getString(R.string.voucher_selected_one_voucher)
            } else {
                // isHaveCoupons is consulted only when neither a priced package nor a coupon is
                // selected.
                if (it.isHaveCoupons) {
                    context.getString(R.string.voucher_select_voucher)
                } else {
                    context.getString(R.string.voucher_no_voucher_use)
                }
            }
        }
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    fun setVoucherOrderSelectedBottomViewClickListener(listener: VoucherOrderSelectedBottomViewClickListener) {
        this.listener = listener
    }

}
