/*
 * Shows a recommended take-away product as a card: the binding is inflated straight into this
 * layout, initViews gives its root a white rounded background, and initData fills the title, image
 * widget and sale tag. initData then hands off to two helpers, one for the activity tag and one
 * for the price rows. Each optional text view is shown only when its source text is non-blank and
 * is hidden with GONE otherwise. The activity tag's background is picked from the product's
 * activity type.
 */
package com.ca.jalvabex.android.restaurant.search.views.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RecommendTakeAwayProductCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.domain.restaurant.ktx.getSpannableStringPrice
import com.ca.jalvabex.model.good.home.DailySpecialDealsStyle
import com.ca.jalvabex.model.restaurant.search.RecommendTakeAwayProductDataBean

/**
 * Card view showing a recommended take-away product.
 */
class TakeAwayProductCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RecommendTakeAwayProductCardLayoutBinding, RecommendTakeAwayProductDataBean>(
    context, attrs, defStyleAttr
){
    /**
     * attachToRoot is true, so the layout's views become children of this card rather than a
     * detached tree.
     */
    override fun createViewBinding(): RecommendTakeAwayProductCardLayoutBinding {
        return RecommendTakeAwayProductCardLayoutBinding.inflate(LayoutInflater.from(context),this, true)
    }

    override fun initViews() {
        // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // both radii of each corner must be given; here the top gets 10dp and the bottom 8dp.
        viewBinding.root.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
            setCornerRadii(
                floatArrayOf(
                    dp2px(10f),
                    dp2px(10f),
                    dp2px(10f),
                    dp2px(10f),  // top corners
                    dp2px(8f),
                    dp2px(8f),
                    dp2px(8f),
                    dp2px(8f) // bottom corners
                )
            )
        }
    }

    override fun initData(data: RecommendTakeAwayProductDataBean?) {
       // A null bean leaves every view as it was, including values from any earlier bind.
       if(data == null)return
        viewBinding.apply {
            tvTitle.text = data.name
            // The image widget receives only a flag that is true when rebaseShippingFee has
            // non-blank text, not the fee value itself.
            imageWidget.updateViewWithData(TakeAwayImageWidgetModule(data.photo, data.cpcTag, data.displayShippingDesc, isNotNullOrEmptyOrBlank(data.rebaseShippingFee)))
            tvSeal.text = data.saleTag
            // A null or blank sale tag hides the seal entirely, so it takes no space in the
            // layout.
            tvSeal.visibility = if (isNotNullOrEmptyOrBlank(data.saleTag)) VISIBLE else GONE
            initActivityTypeTag(data)
            initPriceView(data)
        }
    }

    private fun initActivityTypeTag(data: RecommendTakeAwayProductDataBean){
        viewBinding.apply {
            // The tag shows only when it has non-blank text; its background may come back null,
            // which leaves the tag with no background.
            if(isNotNullOrEmptyOrBlank(data.activityTag)){
                tvActivityTag.visibility = VISIBLE
                tvActivityTag.text = data.activityTag
                tvActivityTag.background = getActivityTagDrawable(data.activityType)
            }else{
                tvActivityTag.visibility = GONE
            }
        }
    }

    /**
     * Maps the activity type to a tag style: FAN_DEALS gets an orange gradient, FLASH_SALE a red
     * gradient with a white outline, and any other value, including null, gets null.
     */
    private fun getActivityTagDrawable(activityType: String?):Drawable?{
        if (activityType == DailySpecialDealsStyle.FAN_DEALS.style) {
            return shapeDrawable {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_FF8919),
                    ContextCompat.getColor(context, R.color.common_color_FF5719)
                )
                // With pairs ordered top-left, top-right, bottom-right, bottom-left, the values
                // 6,6,0,0,6,6,0,0 round the top-left and bottom-right corners and leave the other
                // two square.
                setCornerRadii(  // 圆角
                    floatArrayOf(
                        dp2px(6f),
                        dp2px(6f),
                        0f, 0f,
                        dp2px(6f),
                        dp2px(6f),
                        0f, 0f
                    )
                )
                // The first colour is at the top and the second at the bottom.
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }
        }

        if (activityType == DailySpecialDealsStyle.FLASH_SALE.style) {
            return shapeDrawable {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_FF6F47),
                    ContextCompat.getColor(context, R.color.common_color_FD2400)
                )
                setCornerRadii(  // 圆角
                    floatArrayOf(
                        dp2px(6f),
                        dp2px(6f),
                        0f, 0f,
                        dp2px(6f),
                        dp2px(6f),
                        0f, 0f
                    )
                )
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                // The stroke width is 0.5dp converted to pixels and truncated by toInt.
                setStroke(
                    dp2px(0.5f).toInt(),
                    ContextCompat.getColor(
                        context,
                        R.color.common_color_FFFFFF
                    )
                )
            }
        }
        return null
    }



    /**
     * Fills the current price, the reduction line and the struck-out dash price, each with the
     * currency string put in front.
     */
    private fun initPriceView(data: RecommendTakeAwayProductDataBean){
        viewBinding.apply {
            // price part
            tvPrice.text = getSpannableStringPrice(currency = data.currency, price = data.price, smallSize = 13, bigSize = 20)
            // original/reduction view
            tvOriginalReduction.visibility = if (isNotNullOrEmptyOrBlank(data.discPrice)) VISIBLE else GONE
            // The reduction text is written even when the view is hidden; it is the currency
            // followed by the discount, placed into the string resource.
            tvOriginalReduction.text = context.getString(R.string.fan_deals_detail_reduced, data.currency+data.discPrice)
            // setCompoundDrawables uses the bounds it is given, so the icon is sized to 8dp by
            // 10dp first; if the drawable lookup returns null, the view gets no start icon.
            ContextCompat.getDrawable(context ,R.drawable.icon_group_fan_deals_reduction_price).apply {
                this?.setBounds(0, 0, dp2px(8), dp2px(10))
            }.also {
                tvOriginalReduction.setCompoundDrawables(it, null, null, null)
            }
            // dash price part
            tvOriginalPrice.visibility = if (isNotNullOrEmptyOrBlank(data.dashPrice)) VISIBLE else GONE
            // The dash price text is the currency followed by dashPrice, shown only when dashPrice
            // is non-blank.
            tvOriginalPrice.text = data.currency+data.dashPrice
        }
    }
}
