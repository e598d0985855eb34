/*
 * Binds PackagesModel rows for a gift pack list, each made of a coupon card, an estimated price,
 * an optional struck-through dash price and an optional discount badge. The two rounded
 * backgrounds do not depend on row data, so each holder builds them once when it is created.
 * Binding reads the price unit from the ApplicationMemory singleton for both price texts. Each
 * optional view is shown or hidden on every bind, so a recycled row never keeps the previous row's
 * value.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.VoucherCouponsDeityPackItemLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.PackagesModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class VoucherCouponsDeityPackAdapter :
    BaseQuickAdapter<PackagesModel, VoucherCouponsDeityPackAdapter.ViewHolder>() {

    inner class ViewHolder(viewBinding: VoucherCouponsDeityPackItemLayoutBinding) :
        FTQuickViewHolderCompat<VoucherCouponsDeityPackItemLayoutBinding>(viewBinding) {

        /**
         * Runs once per holder, so rebinding never rebuilds these drawables, and every row shares
         * the same colors and a 4dp corner radius.
         */
        init {
            with(viewBinding) {
                // 大礼包价格
                tvDeityPackPay.background = shapeDrawable {
                    setColor(ContextCompat.getColor(root.context, R.color.common_color_13C2C2))
                    setShape(GradientDrawable.RECTANGLE)
                    setCornerRadius(4f.dp2px())
                }

                // 大礼包折扣
                tvDeityPackDiscount.background = shapeDrawable {
                    setColor(ContextCompat.getColor(root.context, R.color.common_color_FFEEEB))
                    setShape(GradientDrawable.RECTANGLE)
                    setCornerRadius(4f.dp2px())
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            VoucherCouponsDeityPackItemLayoutBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: PackagesModel?
    ) {
        // A null model leaves the row as it was last bound.
        item?.let { model ->
            with(holder.viewBinding) {
                vDeityPackCouponCard.updateViewWithData(model)
                // Uses the app-wide price unit, with 12 and 18 passed as the small and big sizes.
                tvDeityPackPrice.text = getEstimatePrice(
                    ApplicationMemory.getInstance().priceUnit,
                    model.price,
                    smallSize = 12,
                    bigSize = 18
                )

                // Example: a price unit of "$" and a dashPrice of "20" show "$20" struck through.
                // A null, empty or blank dashPrice hides the view.
                if (model.dashPrice.isNotNullOrEmptyOrBlank()) {
                    tvDeityPackDashPrice.isVisible = true
                    tvDeityPackDashPrice.text =
                        "${ApplicationMemory.getInstance().priceUnit}${model.dashPrice}"
                    // The OR keeps the existing paint flags. The strike flag is never cleared, but
                    // the view is hidden whenever there is no dash price.
                    tvDeityPackDashPrice.paintFlags =
                        tvDeityPackDashPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    tvDeityPackDashPrice.isVisible = false
                }

                // The discount text is shown exactly as received, and a null, empty or blank value
                // hides the badge.
                if (model.discountRate.isNotNullOrEmptyOrBlank()) {
                    tvDeityPackDiscount.isVisible = true
                    tvDeityPackDiscount.text = model.discountRate
                } else {
                    tvDeityPackDiscount.isVisible = false
                }
            }
        }
    }
}
