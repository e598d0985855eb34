/*
 * Binds daily-special-deal goods into compact list rows showing a thumbnail, an optional tag,
 * name, currency and price, an optional merchant name, and one line that shows either a price
 * title or a discount badge. onBindViewHolder fills the plain fields, then initTagInfo decides
 * that last line and hands off to initDiscountTag when there is no price title or it is
 * ellipsized; getDiscountTag builds the badge text. Both tag methods do their work inside post so
 * the ellipsis check runs after the new text is laid out. The discount view's tag holds the item
 * it is bound to, and each posted block checks it first so stale blocks from a recycled row do
 * nothing.
 */
package com.ca.jalvabex.android.restaurant.dailyspecialdeals.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.DailySpecialDealsShrinkItemBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.isEllipsizedSmart
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.good.home.DailySpecialDealsGoodsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import org.jetbrains.anko.horizontalPadding

class DailySpecialDealsShrinkAdapter :
    BaseQuickAdapter<DailySpecialDealsGoodsBean, DailySpecialDealsShrinkAdapter.ViewHolder>() {

    /**
     * The row is inflated with parent.context rather than the context parameter, and with
     * attachToParent false, so the list can attach the view itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.context.getInflater().let {
            DailySpecialDealsShrinkItemBinding.inflate(it, parent, false)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: DailySpecialDealsGoodsBean?) {
        // A null item returns before touching any view, so the row keeps whatever it last showed.
        if (item == null) return
        with(holder.viewBinding) {
            // The same placeholder is used while the thumbnail loads and if loading fails.
            ivDailySpecialDealsPhoto.setPlaceHolder(R.drawable.ui_icon_placeholder)
                .setErrorHolder(R.drawable.ui_icon_placeholder)
                .loadThumbnail(item.photo)
            // Both branches set visibility because holders are reused: a row that showed a tag for
            // one item must hide it for the next. GONE also frees the space the tag would take.
            if (item.tagName.isNotNullOrEmptyOrBlank()) {
                tvDailySpecialDealsTag.visibility = View.VISIBLE
                tvDailySpecialDealsTag.text = item.tagName
                tvDailySpecialDealsTag.background = tagBg
            } else {
                tvDailySpecialDealsTag.visibility = View.GONE
            }
            tvDailySpecialDealsName.text = item.name
            tvDailySpecialDealsUnit.text = item.currency
            tvDailySpecialDealsPrice.text = item.price
           //save 和 off
            initTagInfo(holder, item)
            if (item.merchantName.isNotNullOrEmptyOrBlank()) {
                tvDailySpecialDealsRestaurant.visibility = View.VISIBLE
                tvDailySpecialDealsRestaurant.text = item.merchantName
            } else {
                tvDailySpecialDealsRestaurant.visibility = View.GONE
            }
        }
    }


    /**
     * Chooses what the discount line shows: the price title when present and fully visible,
     * otherwise the discount badge. Because the badge and the title share one view, every path
     * resets the layout fields the other path may have changed.
     */
    private fun initTagInfo(
        holder: ViewHolder,
        data: DailySpecialDealsGoodsBean
    ) {
        with(holder.viewBinding) {
            val discountTag = tvDailySpecialDealsDiscountTag
            // Marks the item this view is bound to, so blocks posted for an earlier item are skipped.
            discountTag.tag = data
            if (data.priceTitle.isNotNullOrEmptyOrBlank()) {
                with(discountTag) {
                    post {
                        // The check uses identity, so a block posted while the view showed another
                        // item is dropped even if the two items are equal.
                        if (tag !== data) return@post
                        // The width is widened and the background cleared because a recycled view
                        // may still carry the badge's WRAP_CONTENT width and outlined background.
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        text = data.priceTitle
                        background = null
                        // Fall back to the discount tag when the price title does not fit
                        if (isEllipsizedSmart()) {
                            // The tag still holds data here, so initDiscountTag sees this item as
                            // the bound one and its own posted block will run.
                            initDiscountTag(holder, data.discount)
                        } else {
                            // Undoes the badge's 2dp padding and fixed 14dp height, so the title
                            // shows as plain text.
                            horizontalPadding = 0
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                initDiscountTag(holder, data.discount)
            }
        }

    }

    /**
     * Shows the discount as a small outlined badge, or hides it. The bound item is read from the
     * tag when this method is called, not inside the posted block, so initTagInfo must set the tag
     * before calling it.
     */
    private fun initDiscountTag(holder: ViewHolder, discountTag: String?) {
        val tvDiscountTag = holder.viewBinding.tvDailySpecialDealsDiscountTag
        val boundItem = tvDiscountTag.tag
        if (discountTag.isNotNullOrEmptyOrBlank()) {
            with(tvDiscountTag) {
                post {
                    if (tag !== boundItem) return@post
                    text = getDiscountTag(discountTag!!)
                    // A rectangle with 4dp corners and a 0.5dp outline; no fill colour is set.
                    background = shapeDrawable {
                        setShape(GradientDrawable.RECTANGLE)
                        setCornerRadius(dp2px(4.0f))
                        setStroke(
                            dp2px(0.5f).toInt(),
                            ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_FB4E44)
                        )
                    }
                    // If even the badge does not fit, it is hidden rather than shown cut off.
                    if (isEllipsizedSmart()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        horizontalPadding = dp2px(2)
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        // The badge gets a fixed 14dp height and a width that wraps its text.
                        layoutParams.height = dp2px(14)
                    }
                }
            }
        } else {
            // Without a discount, the view is hidden at once rather than in a posted block.
            tvDiscountTag.visibility = View.GONE
        }
    }

    /**
     * Builds badge text with an icon in front. For "20%" the builder holds a non-breaking space
     * followed by "20%", and the span over index 0 to 1 draws the 8dp by 8dp icon in place of that
     * space. The span never covers the discount text itself.
     */
    private fun getDiscountTag(merchantDiscountUp: String): SpannedString {
        val ssb = SpannableStringBuilder()
        // The space is only a placeholder character for the image span to draw over; a
        // non-breaking space keeps the icon on the same line as the text.
        ssb.append("\u00A0")//空格符
        ssb.append(merchantDiscountUp)
        val customImageSpan = CustomImageSpan(
            context, R.drawable.common_discount_down_icon,
            dp2px(8), dp2px(8), null, dp2px(1)
        )
        ssb.setSpan(
            customImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Returns an immutable copy, so later changes to the builder cannot reach the view.
        return SpannedString(ssb)
    }

    private val fanDealsDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_FF8919
                ),
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_FF5719
                )
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM

            cornerRadii = floatArrayOf(
                dp2px(5f),
                dp2px(5f),  //top-left
                0f, 0f,
                dp2px(5f),
                dp2px(5f), //bottom-right
                0f, 0f
            )
            setStroke(
                dp2px(0.5f).toInt(),
                ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            )
        }
    }
    private val flashDealsDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_FF6F47
                ),
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_FD2400
                )
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM

            cornerRadii = floatArrayOf(
                dp2px(5f),
                dp2px(5f),  //top-left
                0f, 0f,
                dp2px(5f),
                dp2px(5f), //bottom-right
                0f, 0f
            )
            setStroke(
                dp2px(0.5f).toInt(),
                ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            )
        }
    }
    private val flashDeliveryDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_FF6F47
                ),
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_FD2400
                )
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM

            cornerRadii = floatArrayOf(
                dp2px(5f),
                dp2px(5f),  //top-left
                0f, 0f,
                dp2px(5f),
                dp2px(5f), //bottom-right
                0f, 0f
            )
            setStroke(
                dp2px(0.5f).toInt(),
                ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            )
        }
    }
    private val onePeopleDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_FFC109
                ),
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_D87104
                )
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM

            cornerRadii = floatArrayOf(
                dp2px(5f),
                dp2px(5f),  //top-left
                0f, 0f,
                dp2px(5f),
                dp2px(5f), //bottom-right
                0f, 0f
            )
            setStroke(
                dp2px(0.5f).toInt(),
                ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            )
        }
    }
    /**
     * Built once on first use and shared by every row's tag view.
     */
    private val tagBg by lazy {
        shapeDrawable {
            // The array holds an x and y radius for each corner, in order top-left, top-right,
            // bottom-right, bottom-left, so only the top-left and bottom-right corners are rounded
            // by 5dp.
            cornerRadii = floatArrayOf(
                dp2px(5f),
                dp2px(5f),  //top-left
                0f, 0f,
                dp2px(5f),
                dp2px(5f), //bottom-right
                0f, 0f
            )
            // A solid fill with no stroke, unlike the discount badge, which has a stroke and no
            // fill.
            color = context.getCompatColor(R.color.common_color_80000000)
        }
    }


    inner class ViewHolder(viewBinding: DailySpecialDealsShrinkItemBinding) :
        FTQuickViewHolderCompat<DailySpecialDealsShrinkItemBinding>(viewBinding)

}
