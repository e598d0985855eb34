/*
 * Binds daily special deal goods to list rows, setting the photo with a placeholder, an optional
 * tag, the name, the formatted price and a secondary price line. The secondary line follows a
 * priority order. A discount badge with a leading icon comes first, then the price title but only
 * when the cached language is Chinese, then a struck-through dash price, and otherwise the line is
 * hidden. Rows are recycled, so each branch resets the paint flags, padding, background, text size
 * and colour that another branch may have set.
 */
package com.ca.jalvabex.android.restaurant.dailyspecialdeals.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.DailySpecialDealsNormalItemBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.domain.restaurant.ktx.getSpannableStringPrice
import com.ca.jalvabex.model.good.home.DailySpecialDealsGoodsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

/**
 * desc   : 每日特价普通商品
 */
class DailySpecialDealsNormalAdapter : BaseQuickAdapter<DailySpecialDealsGoodsBean, DailySpecialDealsNormalAdapter.ViewHolder>() {
    /**
     * Holds the inflated item binding so onBindViewHolder can reach its views through
     * holder.viewBinding.
     */
    inner class ViewHolder(viewBinding: DailySpecialDealsNormalItemBinding) :
        FTQuickViewHolderCompat<DailySpecialDealsNormalItemBinding>(viewBinding)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        /**
         * attachToParent is false because the RecyclerView attaches the row itself.
         */
        return ViewHolder(
            DailySpecialDealsNormalItemBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: DailySpecialDealsGoodsBean?
    ) {
        // A null item skips binding entirely.
        item?.let {
            holder.viewBinding.apply {
                // 商品图片
                ivDailySpecialDealsPhoto.setPlaceHolder(R.drawable.ui_icon_placeholder)
                    .setErrorHolder(R.drawable.ui_icon_placeholder)
                    .loadThumbnail(item.photo)
                // 标签
                updateDailySpecialDealsTagView(tvDailySpecialDealsTag, it)
                // 名称
                tvDailySpecialDealsName.text = it.name
                // 价格
                tvDailySpecialDealsPrice.text =
                    getSpannableStringPrice(it.currency, it.price, 14, 18)
                // 更新划线价格
                updateDashPriceView(tvDailySpecialDealsDashPrice, it)
            }
        }
    }

    /**
     * Shows the tag only when isShowTag() is true and tagName has non-blank text. Otherwise the
     * tag is GONE so it takes no layout space.
     */
    private fun updateDailySpecialDealsTagView(
        tagView: AppCompatTextView,
        data: DailySpecialDealsGoodsBean
    ) {
        if (data.isShowTag() && !data.tagName.isNullOrEmptyOrBlank()) {
            tagView.visibility = View.VISIBLE
            tagView.background = shapeDrawable {
                setColor(tagView.context.getCompatColor(R.color.common_color_80000000))
                // The pairs run top-left, top-right, bottom-right, bottom-left as (x, y). Here
                // top-left and bottom-right get 6dp and the other two corners stay square.
                setCornerRadii(
                    floatArrayOf(
                        dp2px(6f),
                        dp2px(6f),
                        0f,
                        0f,
                        dp2px(6f),
                        dp2px(6f),
                        0f,
                        0f
                    )
                )
            }
            tagView.text = data.tagName
            // Reassigning the params requests a relayout with the wrap_content height. The step is
            // skipped if the view has no params yet.
            tagView.layoutParams?.let {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tagView.layoutParams = it
            }
        } else {
            tagView.visibility = View.GONE
        }
    }

    /**
     * Only the first matching branch runs. For example, a discount of "20%" together with a
     * dashPrice of "12.99" shows just the discount badge.
     */
    private fun updateDashPriceView(dashPriceView: AppCompatTextView, goodsData: DailySpecialDealsGoodsBean) {
        val isChLanguage = isCurrentLanguageCh(dashPriceView.context)
        if (goodsData.discount.isNotNullOrEmptyOrBlank()) {
            dashPriceView.visibility = View.VISIBLE
            // Clears the strike-through bit that the dash-price branch may have left on a recycled
            // view.
            dashPriceView.paintFlags = dashPriceView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            dashPriceView.text = getDiscountTag(goodsData.discount!!)
            dashPriceView.background = shapeDrawable {
                setShape(GradientDrawable.RECTANGLE)
                setCornerRadius(dp2px(4f))
                // The stroke width needs whole pixels, so the float result of dp2px(0.5F) is
                // truncated.
                setStroke(
                    dp2px(0.5F).toInt(),
                    ContextCompat.getColor(
                        BaseApplication.getApplication(),
                        R.color.common_color_FB4E44
                    )
                )
            }
            // Gives the bordered badge 2dp of side padding. The other branches reset padding to 0.
            dashPriceView.horizontalPadding = dp2px(2)
            dashPriceView.textSize = 10f
            dashPriceView.textColor = dashPriceView.context.getCompatColor(R.color.common_color_FB4E44)
        } else if (goodsData.priceTitle.isNotNullOrEmptyOrBlank() && isChLanguage) {
            dashPriceView.visibility = View.VISIBLE
            dashPriceView.paintFlags = dashPriceView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            dashPriceView.text = goodsData.priceTitle
            dashPriceView.textSize = 10f
            dashPriceView.background = null
            dashPriceView.textColor = dashPriceView.context.getCompatColor(R.color.common_color_FB4E44)
            dashPriceView.horizontalPadding = 0
        } else if (goodsData.dashPrice.isNotNullOrEmptyOrBlank()) {
            dashPriceView.visibility = View.VISIBLE
            // This adds strike-through to the existing paint flags.
            dashPriceView.paintFlags = dashPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The currency and price are joined directly, so "$" and "12.99" give "$12.99".
            dashPriceView.text = goodsData.currency + goodsData.dashPrice
            dashPriceView.textSize = 11f
            dashPriceView.horizontalPadding = 0
            dashPriceView.background = null
            dashPriceView.textColor = dashPriceView.context.getCompatColor(R.color.common_color_999999)
        } else {
            dashPriceView.visibility = View.GONE
        }
    }

    /**
     * Returns an immutable copy in which the first character is drawn as an 8dp discount icon with
     * 1dp end margin. The span covers only [0, 1), so the discount text keeps its normal style.
     */
    private fun getDiscountTag(discountInfo: String): SpannedString {
        return SpannableStringBuilder().apply {
            // The image span draws over this placeholder character. It is non-breaking, so the
            // icon cannot wrap away from the text.
            append("\u00a0")
            append(discountInfo)
            setSpan(
                CustomImageSpan(
                    context,
                    R.drawable.common_discount_down_icon,
                    width = dp2px(8),
                    height = dp2px(8),
                    marginEnd = dp2px(1)
                ),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.let { SpannedString(it) }
    }
}
