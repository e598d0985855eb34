/*
 * Shows a vertical list of coupon cards built from a list of CouponsListDTO, and hides itself when
 * that list is null or empty. The constructor reads optional XML attributes into resource fields:
 * backgrounds, text colors, the multi icon, the divider and the item type. It then inflates the
 * container and sets a divider between cards. updateView rebuilds the container with one card per
 * coupon, using the current resource fields, and uses larger sizes when the item type is 1.
 * changeItemResource only updates those fields, so its values reach cards built by later
 * updateView calls, not cards already on screen.
 */
package com.ca.jalvabex.customer.app.couponsV2.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getCompatColor
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.ConfirmOrderCouponsPackageItemViewBinding
import com.ca.jalvabex.customer.databinding.CouponsPackageExhibitionLayoutBinding
import com.ca.jalvabex.model.coupon.CouponsListDTO

/**
 * 优惠券展示view
 */
class CouponsPackageExhibitionView : LinearLayout {

    /**
     * Assigned in initView during construction and reused by getCouponView for every card.
     */
    private lateinit var inflater: LayoutInflater

    private lateinit var viewBinding: CouponsPackageExhibitionLayoutBinding

    /**
     * Resource ids are read each time a card is built, so changes made through XML or
     * changeItemResource apply to the next rebuild.
     */
    private var leftBg: Int = R.mipmap.bg_coupons_package_item_left
    private var rightBg: Int = R.mipmap.bg_coupons_package_item_right
    private var leftTextColor: Int = R.color.color_FF4640
    private var rightTextColor: Int = R.color.color_FFFFFF
    private var multiIcon: Int = R.mipmap.icon_multi_red
    private var itemDivider: Int = R.drawable.common_divider_10dp
    /**
     * 0 keeps the item layout's own sizes; 1 switches each card to useBigItemStyle.
     */
    private var itemType = 0

    /**
     * Kept so initView can read the XML attributes after the super constructor has run.
     */
    private var mAttrs: AttributeSet? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Must be set before initView, because initView reads mAttrs to decide whether to load
        // styled attributes.
        this.mAttrs = attrs
        initView(context)
    }

    fun initView(context: Context) {
        inflater = LayoutInflater.from(context)
        viewBinding =
            CouponsPackageExhibitionLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // A view created in code has no attrs, so all the defaults declared above stay in effect.
        mAttrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.CouponPackageItemView)
            // getResourceId returns the given fallback when the attribute is missing from XML.
            leftBg = typedArray.getResourceId(
                R.styleable.CouponPackageItemView_item_left_bg, R.mipmap.bg_coupons_package_item_left
            )
            rightBg = typedArray.getResourceId(
                R.styleable.CouponPackageItemView_item_right_bg, R.mipmap.bg_coupons_package_item_right
            )
            leftTextColor = typedArray.getResourceId(
                R.styleable.CouponPackageItemView_item_left_text_color, R.color.color_FF4640
            )
            rightTextColor = typedArray.getResourceId(
                R.styleable.CouponPackageItemView_item_right_text_color, R.color.color_FFFFFF
            )
            multiIcon = typedArray.getResourceId(
                R.styleable.CouponPackageItemView_item_multi_icon, R.mipmap.icon_multi_red
            )
            itemDivider = typedArray.getResourceId(
                R.styleable.CouponPackageItemView_item_divider_refer, R.drawable.common_divider_10dp
            )
            itemType = typedArray.getInt(
                R.styleable.CouponPackageItemView_item_type, 0
            )
            // Recycled only after every attribute has been read.
            typedArray.recycle()
        }
        viewBinding.llContentLayout.showDividers = SHOW_DIVIDER_MIDDLE
        // The divider is resolved once here, so changeItemResource cannot change it later.
        viewBinding.llContentLayout.dividerDrawable = ContextCompat.getDrawable(context, itemDivider)
    }

    /**
     * On null or empty input the view becomes GONE, but cards from an earlier call stay in the
     * container.
     */
    fun updateView(couponsList: List<CouponsListDTO>?) {
        if (!couponsList.isNullOrEmpty()) {
            this.visibility = View.VISIBLE
            addCouponView(couponsList)
        } else {
            this.visibility = View.GONE
        }
    }

    private fun addCouponView(couponsList: List<CouponsListDTO>) {
        // Cleared first so that repeated calls replace the cards instead of appending to them.
        viewBinding.llContentLayout.removeAllViews()
        couponsList.filterNotNull().forEach {
            // getCouponView returns null only for null data, so every coupon reaching this point
            // adds one card.
            getCouponView(it)?.let { itemView ->
                viewBinding.llContentLayout.addView(itemView)
            }
        }
    }

    private fun getCouponView(data: CouponsListDTO?): View? {
        // With a null parent, the root's layout_ attributes from XML are not applied, and addView
        // later gives the card the container's default params.
        val itemView = inflater.inflate(R.layout.confirm_order_coupons_package_item_view, null)
        val itemViewBinding = ConfirmOrderCouponsPackageItemViewBinding.bind(itemView)
        data?.let {
            itemViewBinding.tvCouponsPrice.text = it.displayPrice
            // A percent coupon shows the percent label and hides the currency unit; any other
            // coupon does the reverse.
            itemViewBinding.tvCouponsPercent.visibility = if (it.isPercent) VISIBLE else GONE
            itemViewBinding.tvPriceUnit.visibility = if (!it.isPercent) VISIBLE else GONE
            // The currency unit comes from the app-wide ApplicationMemory singleton rather than
            // from the coupon itself.
            itemViewBinding.tvPriceUnit.text = ApplicationMemory.getInstance().priceUnit
            itemViewBinding.tvCouponsNum.text = it.num.toString()
            itemViewBinding.llContentLeft.setBackgroundResource(leftBg)
            itemViewBinding.tvCouponsRules.setBackgroundResource(rightBg)
            itemViewBinding.ivMulti.setBackgroundResource(multiIcon)
            itemViewBinding.tvCouponsRules.setTextColor(context.getCompatColor(rightTextColor))
            itemViewBinding.tvCouponsNum.setTextColor(context.getCompatColor(leftTextColor))
            itemViewBinding.tvCouponsPrice.setTextColor(context.getCompatColor(leftTextColor))
            itemViewBinding.tvCouponsPercent.setTextColor(context.getCompatColor(leftTextColor))
            itemViewBinding.tvCouponsUnit.setTextColor(context.getCompatColor(leftTextColor))
            itemViewBinding.tvPriceUnit.setTextColor(context.getCompatColor(leftTextColor))
            // Applied after the colors; it changes only sizes, so the colors set above are kept.
            if (itemType == 1) {
                useBigItemStyle(itemViewBinding)
            }
            // When rules is null or empty, the rules text keeps whatever the item layout defines.
            if (!it.rules.isNullOrEmpty()) {
                // one rule per line, no newline after the last one
                itemViewBinding.tvCouponsRules.text =
                    it.rules?.let { rules ->
                        buildString {
                            // Null entries are skipped, but indexes still count them. For example,
                            // [A, null, B] gives "A\nB", while [A, null] gives "A\n".
                            rules.forEachIndexed { index, rule ->
                                rule?.let { line ->
                                    if (index != it.rules!!.size - 1) {
                                        append(line + "\n")
                                    } else {
                                        append(line)
                                    }
                                }
                            }
                        }
                    }
            }
            // Returning here, inside let, means the null return below is reached only when data is
            // null.
            return itemView
        }
        return null
    }

    /**
     * Each parameter defaults to the current value, so callers pass only what changes. itemDivider
     * and itemType cannot be changed here.
     */
    fun changeItemResource(
        leftBg: Int = this.leftBg,
        rightBg: Int = this.rightBg,
        leftTextColor: Int = this.leftTextColor,
        rightTextColor: Int = this.rightTextColor,
        multiIcon: Int = this.multiIcon
    ) {
        this.leftBg = leftBg
        this.rightBg = rightBg
        this.leftTextColor = leftTextColor
        this.rightTextColor = rightTextColor
        this.multiIcon = multiIcon
    }

    /**
     * Layout sizes are given in dp and converted with dp2px. The single-argument setTextSize calls
     * below take sp values.
     */
    private fun useBigItemStyle(itemViewBinding: ConfirmOrderCouponsPackageItemViewBinding) {
        itemViewBinding.llContentLeft.updateLayoutParams<ViewGroup.LayoutParams> {
            height = 76.dp2px()
            width = 186.dp2px()
        }
        itemViewBinding.tvCouponsRules.updateLayoutParams<ViewGroup.LayoutParams> {
            height = 76.dp2px()
            width = 140.dp2px()
        }
        itemViewBinding.ivMulti.updateLayoutParams<ViewGroup.LayoutParams> {
            height = 13.dp2px()
            width = 13.dp2px()
        }
        // The price and count use 28 sp, the rules text 16 sp, and the units and percent sign 14
        // sp.
        itemViewBinding.tvCouponsRules.setTextSize(16f)
        itemViewBinding.tvPriceUnit.setTextSize(14f)
        itemViewBinding.tvCouponsUnit.setTextSize(14f)
        itemViewBinding.tvCouponsPercent.setTextSize(14f)
        itemViewBinding.tvCouponsPrice.setTextSize(28f)
        itemViewBinding.tvCouponsNum.setTextSize(28f)
    }
}
