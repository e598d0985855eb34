/*
 * Bordered coupon row for a membership order. It shows a VipUseCouponData's title and an optional
 * reduction amount, and passes the coupon's ids into a create-order request. initViews sets
 * padding and a rounded 1dp grey outline, and initData fills in the texts. toRequestParams copies
 * the ids into a builder, reading the viewData held by the base class.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipUseCouponData
import com.ca.jalvabex.customer.databinding.VipSelectedCouponViewBinding

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding

/**
 * 展示优惠券类型的view
 */
class VipSelectCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<VipSelectedCouponViewBinding, VipUseCouponData>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): VipSelectedCouponViewBinding {
        return VipSelectedCouponViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        horizontalPadding = dp2px(11)
        verticalPadding = dp2px(8)
        background = shapeDrawable {
            setCornerRadius(dp2px(6f))
            setStroke(dp2px(1), context.getCompatColor(R.color.color_D6D6D6))
        }
    }

    override fun initData(data: VipUseCouponData?) {
        viewBinding.apply {
            if (data != null) {
                // A null title falls back to the member_coupon_tab_code string, while an empty
                // title is shown as it is.
                tvTitle.text = data.title ?: context.getString(R.string.member_coupon_tab_code)
                if (data.reductionAmount.isNotNullOrEmptyOrBlank()) {
                    tvDiscountPrice.visibility = View.VISIBLE
                    tvDiscountPrice.text = data.reductionAmount
                } else {
                    tvDiscountPrice.visibility = View.GONE
                }
            } else {
                // With null data only the discount is hidden; tvTitle keeps whatever text an
                // earlier bind gave it.
                tvDiscountPrice.visibility = View.GONE
            }
        }
    }

    fun toRequestParams(builder: VipInfoRequest.CreateOrderBuilder): VipInfoRequest.CreateOrderBuilder {
        // Nothing is copied when viewData is null or the view is INVISIBLE or GONE, so the builder
        // keeps its existing cardId, couponId and cardType. The same builder is returned either
        // way, so calls can be chained.
        viewData?.takeIf { visibility == VISIBLE }?.let {
            builder.cardId = it.cardId
            builder.couponId = it.couponId
            builder.cardType = it.cardType
        }
        return builder
    }

}
