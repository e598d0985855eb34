/*
 * Coupon card for a restaurant list item: an orange-red gradient card showing the discount text,
 * up to two rule lines and, when flagged, a super-coupon logo. initViews applies the fixed
 * backgrounds. initData decides whether the card is shown, then hands descList to
 * updateCouponRulesViews and updateSuperCouponLogo, which both read the same list. Callers can use
 * setCouponInfoLayoutParams to switch the info block between stretching to its constraints and
 * wrapping its content.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantListCouponCardViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.restaurant.search.views.getRestaurantListCouponDiscountString
import com.ca.jalvabex.model.restaurant.list.RestaurantCouponGuideData
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.singleLine

class RestaurantListItemCouponCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantListCouponCardViewBinding, RestaurantCouponGuideData>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): RestaurantListCouponCardViewBinding {
        return RestaurantListCouponCardViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // The 2dp padding insets the children from the edge of the 7dp-corner gradient background
        // set below.
        setPadding(2.dp2px())
        background = shapeDrawable {
            cornerRadius = 7f.dp2px()
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FF6535),
                ContextCompat.getColor(context, R.color.common_color_FD2441)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            shape = GradientDrawable.RECTANGLE
        }
        with(viewBinding.tvToUseCoupon) {
            background = shapeDrawable {
                // The stroke width is converted to px and then truncated to an int, so 0.5dp at
                // density 3 (1.5px) becomes a 1px stroke.
                setStroke(0.5f.dp2px().toInt(), context.getCompatColor(R.color.common_color_FFBBAE))
                cornerRadius = 8f.dp2px()
            }
        }

    }

    override fun initData(data: RestaurantCouponGuideData?) {
        // The card shows only when there is a fixed amount or a percentage. Null data, or both
        // values blank, hide it with GONE so it takes no space.
        data?.takeIf {
            it.fixedDisplay.isNotNullOrEmptyOrBlank() || it.percentString.isNotNullOrEmptyOrBlank()
        }?.apply {
            visibility = VISIBLE
            viewBinding.tvCouponPrice.text = getRestaurantListCouponDiscountString(
                context,
                fixedDisplay,
                currency,
                percentString
            )

            // The rule rows are rebuilt on every bind, so binding a recycled view replaces the old
            // rows instead of adding to them.
            updateCouponRulesViews(descList)
            // superCoupon is nullable, and `== true` treats null as not a super coupon.
            updateSuperCouponLogo(superCoupon == true, descList)
        } ?: kotlin.run {
            visibility = GONE
        }
    }


    private fun updateSuperCouponLogo(
        isSuperCoupon: Boolean,
        descList: List<String>?
    ) {
        // The logo needs both the super flag and at least one rule line. Without rules it stays
        // GONE even for a super coupon.
        if (!descList.isNullOrEmpty() && isSuperCoupon) {
            with(viewBinding.ivSuperCouponLogo) {
                visibility = VISIBLE
                (layoutParams as? LinearLayoutCompat.LayoutParams)?.apply {
                    // size counts the whole descList, not just the two rows shown. A three-item
                    // list shows two rows but still gets 5dp.
                    topMargin = if (descList.size == 2) {
                        //如果优惠券有2条，leading位置，topMargin 改成2dp，否则 5dp
                        2.dp2px()
                    } else {
                        5.dp2px()
                    }
                }
            }
        } else {
            viewBinding.ivSuperCouponLogo.visibility = View.GONE
        }
    }

    private fun updateCouponRulesViews(couponRules: List<String>?) {
        // Clearing first is what keeps rows from piling up across binds.
        viewBinding.llCouponRules.removeAllViews()
        // Only the first two rules are shown. A null or empty list leaves the container empty.
        couponRules?.take(2)?.ifEmpty {
            null
        }?.forEach {
            viewBinding.llCouponRules.addView(getCouponRuleView(it))
        }
    }

    /**
     * Each rule row is a single-line, full-width, centred 10sp label. Font padding is turned off
     * so two rows fit tightly in the card.
     */
    private fun getCouponRuleView(ruleDesc: String) =
        AppCompatTextView(context).apply {
            text = ruleDesc
            singleLine = true
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            horizontalPadding = 2.dp2px()
            gravity = Gravity.CENTER
            includeFontPadding = false
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(context.getCompatColor(R.color.common_color_FB4E44))
        }

    fun setCouponInfoLayoutParams(isFillParent: Boolean) {
        // a height of 0 lets the constraints size the layout
        viewBinding.llCouponInfoLayout.layoutParams.height =
            if (isFillParent) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
