/*
 * Shows the discount tags on a goods detail page: an optional styled VIP tag and an optional plain
 * new-user tag, both read from a FanDealsGoodsDetailDiscountTagsModule. initData is the entry
 * point. A null module hides the whole view; otherwise each tag is set up on its own and hides
 * itself when it has nothing to show. The three tag backgrounds are built lazily, once per view,
 * and reused on every later bind.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.FanDealsGoodsDetailDiscountTagsViewBinding
import com.ca.jalvabex.model.restaurant.detail.GoodTagsStyle
import com.ca.jalvabex.model.restaurant.detail.GoodsStyleTagBean
import com.ca.jalvabex.model.restaurant.detail.GoodsStyleTagType
import org.jetbrains.anko.textColor

class FanDealsGoodsDetailDiscountTagsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<FanDealsGoodsDetailDiscountTagsViewBinding, FanDealsGoodsDetailDiscountTagsModule>(
    context, attrs, defStyleAttr
) {


    /**
     * Used only for the prime VIP tag type: a left-to-right two-colour gradient rectangle with 4
     * dp corners.
     */
    private val vipTagBackground : GradientDrawable by lazy {
        shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FFE8BB) ,
                ContextCompat.getColor(context, R.color.common_color_FFFCF6)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(4f)
        }
    }

    /**
     * Used for any VIP tag type other than prime and flash delivery. The 0.5 dp stroke width is
     * cut to an int, so it becomes 1 px at density 2.0 but 0 px at density 1.5, because 0.75
     * truncates to 0.
     */
    private val fanDealsTagBackground : GradientDrawable by lazy {
        shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FE4E31) ,
                ContextCompat.getColor(context, R.color.common_color_FF8400)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(4f)
            setStroke(dp2px(0.5f).toInt(), ContextCompat.getColor(context, R.color.common_color_FFFFFF))
        }
    }

    /**
     * Solid single-colour background with 4 dp corners, used only for the flash-delivery tag.
     */
    private val flashDeliveryTagBackground : GradientDrawable by lazy {
        shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            cornerRadius = dp2px(4f)
        }
    }

    override fun createViewBinding(): FanDealsGoodsDetailDiscountTagsViewBinding {
        return FanDealsGoodsDetailDiscountTagsViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * Nothing to prepare ahead of data; all view state is applied in initData.
     */
    override fun initViews() {
    }

    /**
     * Visibility is set back to VISIBLE on every non-null call, so a view hidden by an earlier
     * null bind can appear again.
     */
    override fun initData(data: FanDealsGoodsDetailDiscountTagsModule?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        initVipTag(data.vipTag)
        initNewUserTag(data.newUserTag)
    }

    private fun initVipTag(vipTag: GoodsStyleTagBean?) {
        viewBinding.tvDiscountTagVip.apply {
            // A missing VIP tag hides only this TextView; the new-user tag is still handled.
            if (vipTag == null) {
                visibility = View.GONE
                return@apply
            }
            visibility = View.VISIBLE
            val tagType = vipTag.type

            // Prime is checked first and returns early, so it wins over the other styles. Note
            // that the type is compared against values from two different types, GoodsStyleTagType
            // and GoodTagsStyle.
            if (tagType == GoodsStyleTagType.GOODS_TAG_FAN_DEALS_PRIME.tagType) {
                background = vipTagBackground
                textColor = ContextCompat.getColor(context, R.color.common_color_B46E25)
                text = vipTag.title
                return@apply
            }

            // Any other type value falls through to the fan-deals style in the else branch.
            if (tagType == GoodTagsStyle.FLASH_DELIVERY.type) {
                background = flashDeliveryTagBackground
                textColor = ContextCompat.getColor(context, R.color.common_color_FF6200)
                // A null title becomes "", so the span builder always gets a String and the result
                // is just the icon.
                text = buildIconSpanText(context, vipTag.title ?: "")
            } else {
                background = fanDealsTagBackground
                textColor = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
                text = vipTag.title
            }
        }
    }

    private fun buildIconSpanText(context: Context, text: String): SpannedString {
        val span = SpannableStringBuilder()
        with(span) {
            val customImageSpan = CustomImageSpan(
                context = context,
                resourceId = R.drawable.common_icon_flash_delivery,
                width = dp2px(8),
                height = dp2px(12),
                marginEnd = dp2px(2)
            )
            // One en-space takes index 0 so the icon span has a character to cover; the title
            // starts at index 1.
            append("\u2002") //placeholder
            append(text)
            // The span covers only [0,1), the placeholder. It is drawn 8×12 dp with a 2 dp end
            // margin before the title.
            setSpan(customImageSpan, 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Returns an immutable copy, so later edits to the builder cannot change the text that was
        // set.
        return SpannedString(span)
    }

    private fun initNewUserTag(newUserTag: String?) {
        viewBinding.tvDiscountTagNewUser.apply {
            // Blank strings count as absent, so a title made only of spaces hides the tag.
            if (newUserTag.isNotNullOrEmptyOrBlank()) {
                this.visibility = View.VISIBLE
                this.text = newUserTag
                return@apply
            }
            this.visibility = View.GONE

        }
    }

}
