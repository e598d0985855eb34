/*
 * Shows a list of goods as rows with photo, name, optional activity tag and price, and reports row
 * taps and add-button taps to an optional listener. Each holder installs its click handlers once
 * and looks up the current item by binding position on every click, so a recycled row never
 * reports an old item. The price is rebuilt as spans: the currency prefix, integer part and
 * decimal part each get their own size and a bold typeface, and a line-height span then pads the
 * line. With no listener set, taps are ignored.
 */
package com.ca.jalvabex.android.orders.common.views.adapters

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.LineHeightSpan
import android.text.style.MetricAffectingSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.AdditionalOrderRestaurantGoodsItemLayoutBinding
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.image.defaultGoodsImageRequestOptions
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.domain.restaurant.ktx.getSpannableStringPrice
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper
import kotlin.math.roundToInt

class AdditionalOrderRestaurantGoodsAdapter :
    BaseQuickAdapter<GoodsListBean, AdditionalOrderRestaurantGoodsAdapter.GoodsViewHolder>() {

    /**
     * Read at click time, so a listener set after rows are bound still receives their clicks.
     */
    private var listener: OnGoodsClickListener? = null

    fun setOnGoodsClickListener(listener: OnGoodsClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): GoodsViewHolder {
        val binding = AdditionalOrderRestaurantGoodsItemLayoutBinding.inflate(
            context.inflater,
            parent,
            false
        )
        return GoodsViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: GoodsViewHolder,
        position: Int,
        item: GoodsListBean?
    ) {
        // A null item leaves the holder untouched, so a recycled row keeps whatever it showed
        // last.
        item?.let { holder.bind(it) }
    }

    inner class GoodsViewHolder(
        private val viewBinding: AdditionalOrderRestaurantGoodsItemLayoutBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Runs once per holder rather than per bind; the goods and position come from
         * withBoundGoods when the click happens.
         */
        init {
            viewBinding.root.onNoDoubleClickListener {
                withBoundGoods { goods, position ->
                    listener?.onGoodsClick(goods, position)
                }
            }
            viewBinding.goodsAddButton.onNoDoubleClickListener {
                withBoundGoods { goods, position ->
                    listener?.onAddClick(goods, position, getStartLocation(viewBinding.goodsAddButton))
                }
            }
        }

        fun bind(goods: GoodsListBean) {
            viewBinding.ivGoodsPhoto.loadThumbnail(goods.photo, options = defaultGoodsImageRequestOptions)

            viewBinding.tvGoodsName.text = withGoodsLineHeight(
                goods.name.orEmpty(),
                lineHeightSp = 20f
            )

            val activityTag = goods.activityTag.orEmpty()
            viewBinding.tvGoodsTag.isVisible = activityTag.isNotNullOrEmptyOrBlank()
            viewBinding.tvGoodsTag.text = activityTag

            bindGoodsPrice(goods)
        }

        private fun bindGoodsPrice(goods: GoodsListBean) {
            // Estimated price takes precedence: the dash price appears only without it, and the
            // price title only with it, so the coupon description and the dash price are never
            // visible together.
            val hasEstimatedPrice = goods.estimatedPrice.isNotNullOrEmptyOrBlank()
            val hasDashPrice = !hasEstimatedPrice && goods.dashPrice.isNotNullOrEmptyOrBlank()
            val hasPriceTitle = hasEstimatedPrice && goods.priceTitle.isNotNullOrEmptyOrBlank()

            viewBinding.tvGoodsPrice.text = buildGoodsPriceText(goods, hasEstimatedPrice)
            // The accent color marks a discounted or estimated price; a plain price uses the
            // neutral color.
            viewBinding.tvGoodsPrice.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    if (hasEstimatedPrice || hasDashPrice) {
                        R.color.common_color_F03E3E
                    } else {
                        R.color.common_color_171717
                    }
                )
            )

            viewBinding.tvCouponAppliedPriceDesc.isVisible = hasPriceTitle
            viewBinding.tvCouponAppliedPriceDesc.text = if (hasPriceTitle) {
                goods.priceTitle.orEmpty()
            } else {
                ""
            }

            viewBinding.tvGoodsDashPrice.isVisible = hasDashPrice
            viewBinding.tvGoodsDashPrice.text = if (hasDashPrice) {
                goods.dashPrice.orEmpty()
            } else {
                ""
            }
            // OR-ing the flag is idempotent, so repeated binds keep the strike-through without
            // side effects, even while the view is hidden.
            viewBinding.tvGoodsDashPrice.paintFlags =
                viewBinding.tvGoodsDashPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Styles the currency symbol, integer part and decimal part of the price separately.
        private fun buildGoodsPriceText(
            goods: GoodsListBean,
            showEstimatedPrice: Boolean
        ): CharSequence {
            val priceText = if (showEstimatedPrice) {
                goods.currency.getEstimatePrice(goods.estimatedPrice, 10, 16)
            } else {
                goods.currency.getSpannableStringPrice(goods.price, 10, 16)
            }
            // Converting to a plain string drops any spans from the price helpers, so only the
            // styling below applies.
            val spannable = SpannableStringBuilder(priceText.toString())
            // The currency code's length is taken as the prefix and capped at the text length. For
            // example, currency "$" and text "$12.50" give currencyLength 1, decimalIndex 3 and
            // integerEnd 3, so "$" is 10sp, "12" is 16sp and ".50" is 11sp. A null currency gives
            // 0, so sizing starts at the digits.
            val currencyLength = goods.currency.orEmpty().length.coerceAtMost(spannable.length)
            // The search starts after the prefix so that a dot inside the currency text is not
            // taken as the decimal point.
            val decimalIndex = spannable.indexOf('.', currencyLength)
            val integerEnd = if (decimalIndex >= 0) decimalIndex else spannable.length
            val baseTypeface = viewBinding.tvGoodsPrice.typeface ?: Typeface.DEFAULT
            // Falls back to a bold derivation of the view's own typeface when the helper returns
            // null.
            val boldTypeface = TextStyleCompatHelper.getTypeFaceBold()
                ?: Typeface.create(baseTypeface, Typeface.BOLD)

            spannable.applyPriceTextStyle(0, currencyLength, 10f, boldTypeface)
            spannable.applyPriceTextStyle(currencyLength, integerEnd, 16f, boldTypeface)
            spannable.applyPriceTextStyle(integerEnd, spannable.length, 11f, boldTypeface)
            return withGoodsLineHeight(spannable, 24f)
        }

        private fun SpannableStringBuilder.applyPriceTextStyle(
            start: Int,
            end: Int,
            textSizeSp: Float,
            typeface: Typeface
        ) {
            // Skips empty ranges, such as the decimal range when the price has no dot and
            // integerEnd equals the length.
            if (start >= end) return
            setSpan(
                AbsoluteSizeSpan(spToPx(textSizeSp)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                GoodsPriceTypefaceSpan(typeface),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        private fun withGoodsLineHeight(text: CharSequence, lineHeightSp: Float): CharSequence {
            val spannable = SpannableStringBuilder(text)
            // Empty text gets no span, because a zero-length paragraph span has nothing to
            // measure.
            if (spannable.isNotEmpty()) {
                spannable.setSpan(
                    GoodsLineHeightSpan(spToPx(lineHeightSp)),
                    0,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }

        /**
         * Converting from sp follows the user's font scale, and the result is rounded to whole
         * pixels for the spans.
         */
        private fun spToPx(value: Float): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                value,
                viewBinding.root.resources.displayMetrics
            ).roundToInt()
        }

        private fun withBoundGoods(action: (GoodsListBean, Int) -> Unit) {
            val position = bindingAdapterPosition
            // NO_POSITION occurs while the item is being removed or before layout, and the click
            // is dropped in that case.
            if (position == RecyclerView.NO_POSITION) return
            getItem(position)?.let { goods ->
                action.invoke(goods, position)
            }
        }

        // Window location of the add icon centered inside the given view.
        private fun getStartLocation(view: View): IntArray {
            // Offsets the view's window position by half the size difference. For example, a 48px
            // button and a 22dp icon at density 2 (44px) give (48 - 44) / 2 = 2px on each axis.
            // Integer division rounds toward zero.
            return IntArray(2).also { array ->
                view.getLocationInWindow(array)
                array[0] += (view.width - ADD_ICON_SIZE.dp2px()) / 2
                array[1] += (view.height - ADD_ICON_SIZE.dp2px()) / 2
            }
        }
    }

    // Pads ascent and descent evenly so each line reaches the requested height.
    private class GoodsLineHeightSpan(
        private val lineHeightPx: Int
    ) : LineHeightSpan {
        override fun chooseHeight(
            text: CharSequence,
            start: Int,
            end: Int,
            spanstartv: Int,
            v: Int,
            fm: Paint.FontMetricsInt
        ) {
            // For example, ascent -30 and descent 8 give a natural height of 38. With a line
            // height of 48, delta is 10, so 5px go above and 5px below. An odd delta puts the
            // extra pixel below.
            val delta = lineHeightPx - (fm.descent - fm.ascent)
            // Lines already taller than the target are left unchanged; the span only grows lines.
            if (delta <= 0) return

            val topDelta = delta / 2
            val bottomDelta = delta - topDelta
            fm.ascent -= topDelta
            fm.descent += bottomDelta
            // top and bottom are widened to keep enclosing the padded ascent and descent.
            fm.top = minOf(fm.top, fm.ascent)
            fm.bottom = maxOf(fm.bottom, fm.descent)
        }
    }

    private class GoodsPriceTypefaceSpan(
        private val typeface: Typeface
    ) : MetricAffectingSpan() {
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.typeface = typeface
        }

        /**
         * Setting the typeface for measuring as well as drawing keeps the measured width equal to
         * the drawn bold glyphs.
         */
        override fun updateMeasureState(textPaint: TextPaint) {
            textPaint.typeface = typeface
        }
    }

    companion object {
        /**
         * In dp; converted with dp2px wherever it is used.
         */
        private const val ADD_ICON_SIZE = 22
    }

    interface OnGoodsClickListener {
        fun onGoodsClick(item: GoodsListBean, position: Int)
        /**
         * location is the icon's centered window position as computed by getStartLocation.
         */
        fun onAddClick(item: GoodsListBean, position: Int, location: IntArray)
    }
}
