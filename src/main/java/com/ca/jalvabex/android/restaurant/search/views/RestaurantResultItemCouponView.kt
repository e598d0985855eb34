package com.ca.jalvabex.android.restaurant.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantResultItemCouponViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.inflater

import com.ca.jalvabex.model.restaurant.list.RestaurantCouponGuideData
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.singleLine

/**
 * A single coupon: price text, up to two one-line rules, and an optional super-coupon logo.
 */
class RestaurantResultItemCouponView :
    KTXSupportLinearLayoutCompat<RestaurantResultItemCouponViewLayoutBinding, RestaurantCouponGuideData> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)
    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    )

    override fun createViewBinding(): RestaurantResultItemCouponViewLayoutBinding =
        RestaurantResultItemCouponViewLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        orientation = VERTICAL
    }

    override fun initData(data: RestaurantCouponGuideData?) {
        // Hidden when data is null, or when fixedDisplay and percentString are both blank, because
        // the price would have nothing to show.
        data?.takeIf {
            it.fixedDisplay.isNotNullOrEmptyOrBlank() || it.percentString.isNotNullOrEmptyOrBlank()
        }?.let {
            visibility = View.VISIBLE
            viewBinding.tvCouponPrice.text = getRestaurantListCouponDiscountString(
                context, it.fixedDisplay, it.currency, it.percentString
            )
            updateCouponRulesViews(it.descList)
            // superCoupon is nullable, and null hides the logo just like false.
            viewBinding.ivSuperCouponLogo.isVisible = it.superCoupon == true
        } ?: run {
            visibility = View.GONE
        }
    }

    private fun updateCouponRulesViews(couponRules: List<String>?) {
        // Cleared on every bind, so reused views do not build up old rule lines. A null or empty
        // list leaves no rules.
        viewBinding.llCouponRules.removeAllViews()
        couponRules?.take(2)?.takeIf {
            it.isNullOrEmpty().not()
        }?.forEach {
            viewBinding.llCouponRules.addView(getCouponRuleView(it))
        }
    }

    /**
     * Each rule is one centered line with size 10 and no font padding, keeping the rows compact.
     */
    private fun getCouponRuleView(ruleDesc: String) = AppCompatTextView(context).apply {
        text = ruleDesc
        singleLine = true
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        horizontalPadding = 2.dp2px()
        gravity = Gravity.CENTER
        includeFontPadding = false
        textSize = 10F
        setTextColor(context.getCompatColor(R.color.common_color_FB4E44))
    }
}
