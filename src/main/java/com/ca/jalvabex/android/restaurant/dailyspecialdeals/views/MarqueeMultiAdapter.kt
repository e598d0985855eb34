/*
 * Supplies the rows of a MarqueeMultiView from a list of daily special deal titles.
 * getItemViewType maps each title's activityType to a style code, and onCreateViewHolder turns
 * that code back into one of five holder subclasses, all built on the same inflated tags-item
 * layout. onBindViewHolder then passes the title at that position to the holder's bindData. Each
 * holder sets its background and fixed styling once when it is created, while bindData runs the
 * base version first and then fills in the text on every bind.
 */
package com.ca.jalvabex.android.restaurant.dailyspecialdeals.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.DailySpecialDealsTagsItemBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.good.home.DailySpecialDealsStyle
import com.ca.jalvabex.model.good.home.DailySpecialDealsTitleBean
import com.jalvabex.ca.common.widgets.basic.FontStyleCompatEnum
import com.jalvabex.ca.common.widgets.marquee.MarqueeMultiView
import org.jetbrains.anko.textColor

/**
 * titleList is read live by getCount and by each bind, so changes to the list show up in later
 * counts and binds of this adapter.
 */
class MarqueeMultiAdapter(val titleList: MutableList<DailySpecialDealsTitleBean>) :
    MarqueeMultiView.MarqueeMultiViewAdapter<DailySpecialDealsTitleBean>() {

    override fun getCount(): Int {
        return titleList.size
    }

    /**
     * Compares activityType with the style of four DailySpecialDealsStyle entries in turn, and any
     * value that matches none of them becomes the FAN_DEALS code. The codes returned here are the
     * only values onCreateViewHolder is written to receive, so a new style must be added to both
     * chains.
     */
    override fun getItemViewType(position: Int): Int {
        val activityType = titleList[position].activityType
        return if (activityType == DailySpecialDealsStyle.FLASH_SALE.style) {
            DailySpecialDealsStyle.FLASH_SALE.code
        } else if (activityType == DailySpecialDealsStyle.ONE_PEOPLE.style) {
            DailySpecialDealsStyle.ONE_PEOPLE.code
        } else if (activityType == DailySpecialDealsStyle.FLASH_DELIVERY.style) {
            DailySpecialDealsStyle.FLASH_DELIVERY.code
        }else if (activityType == DailySpecialDealsStyle.AD_VIEW.style) {
            DailySpecialDealsStyle.AD_VIEW.code
        } else {
            DailySpecialDealsStyle.FAN_DEALS.code
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseTitleViewHolder {
        // Inflated without attaching to parent. Every holder type shares this one layout and
        // differs only in what it sets on it.
        val binding = DailySpecialDealsTagsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Mirrors getItemViewType, so an unmatched viewType gets a FanDealsTitleViewHolder.
        return if (viewType == DailySpecialDealsStyle.FLASH_SALE.code) {
            FlashSaleTitleViewHolder(binding)
        } else if (viewType == DailySpecialDealsStyle.ONE_PEOPLE.code) {
            OnePeopleTitleViewHolder(binding)
        } else if (viewType == DailySpecialDealsStyle.FLASH_DELIVERY.code) {
            FlashDeliveryTitleViewHolder(binding)
        } else if (viewType == DailySpecialDealsStyle.AD_VIEW.code) {
            AdTitleViewHolder(binding)
        } else {
            FanDealsTitleViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: MarqueeMultiView.ViewHolder, position: Int) {
        // Holders that are not a BaseTitleViewHolder are left unbound. position indexes titleList
        // directly, so it must be below getCount().
        if (holder is BaseTitleViewHolder) {
            holder.bindData(titleList[position])
        }
    }

    /**
     * Shared base for every holder this adapter creates; subclasses override bindData but must
     * call super first so the per-bind reset below runs.
     */
    inner abstract class BaseTitleViewHolder(open val view: DailySpecialDealsTagsItemBinding) :
        MarqueeMultiView.ViewHolder(view.root) {
        open fun bindData(data: DailySpecialDealsTitleBean) {
            // Tags the root with activityType on each bind, so the current row's type can be read
            // back from the view.
            view.root.setTag(data.activityType)
            // Holders are reused across binds, so the label icon is hidden here every time. Only
            // AdTitleViewHolder turns it back on, and only when the title has an icon.
            view.ivLabelIcon.visibility = View.GONE
        }

        /**
         * Gives clTitleLabelView a rectangle with 4dp corners and a left-to-right linear gradient
         * from common_color_FFFFFF to common_color_4DFFFFFF. Subclasses call it from init, so it
         * runs once per holder rather than on every bind.
         */
        fun initLabelTitleViewBg() {
            view.clTitleLabelView.background = shapeDrawable {
                cornerRadius = dp2px(4f).toFloat()
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                    ContextCompat.getColor(
                        BaseApplication.getApplication(),
                        R.color.common_color_FFFFFF
                    ),
                    ContextCompat.getColor(
                        BaseApplication.getApplication(),
                        R.color.common_color_4DFFFFFF
                    )
                )
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                shape = GradientDrawable.RECTANGLE
            }
        }
    }

    inner class FlashSaleTitleViewHolder(override val view: DailySpecialDealsTagsItemBinding) :
        BaseTitleViewHolder(view) {
        init {
            initLabelTitleViewBg()
        }
        override fun bindData(data: DailySpecialDealsTitleBean) {
            super.bindData(data)
            // A null activityNextTime is passed as 0. The resulting interval and the name go to
            // getCutDownTimeInfo, whose result becomes the title text.
            val timeInterval = getTimeInterval(data.activityNextTime ?: 0)
            view.tvTitleView.text = getCutDownTimeInfo(
                view.root.context,
                data.name,
                timeInterval
            )
            view.tvTitleView.setTextColor(
                ContextCompat.getColor(
                    view.root.context,
                    R.color.common_color_931901
                )
            )
        }
    }

    inner class OnePeopleTitleViewHolder(override val view: DailySpecialDealsTagsItemBinding) :
        BaseTitleViewHolder(view) {
        init {
            initLabelTitleViewBg()
        }
        override fun bindData(data: DailySpecialDealsTitleBean) {
            super.bindData(data)
            view.tvTitleView.text =
                SpannableStringBuilder().apply {
                    // Both the icon drawable and its width depend on isCurrentLanguageCh(): 34dp
                    // or 29dp wide, 16dp high in either case, with a 2dp start margin.
                    val imgSpan = CustomImageSpan(
                        view.root.context,
                        //对收区分平台
                        if (view.root.context.isCurrentLanguageCh()) R.drawable.daily_special_deals_icon_one_people else R.drawable.daily_special_deals_icon_one_people_platform,
                        dp2px(if (view.root.context.isCurrentLanguageCh()) 34 else 29),
                        dp2px(if (view.root.context.isCurrentLanguageCh()) 16 else 16),
                        marginStart = dp2px(2)
                    )
                    // The en space (U+2002) is a one-character placeholder at index 0 that the
                    // image span draws over, so the name starts at index 1. For example, the name
                    // "Deal" gives a 5-character string with the icon over character 0.
                    append("\u2002")
                    append(data.name)
                    setSpan(imgSpan, 0, "\u2002".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }.let {
                    // Copies the builder into an immutable SpannedString before it is set on the
                    // TextView.
                    SpannedString(it)
                }
            view.tvTitleView.setTextColor(
                ContextCompat.getColor(
                    view.root.context,
                    R.color.common_color_931901
                )
            )
        }
    }

    inner class FanDealsTitleViewHolder(override val view: DailySpecialDealsTagsItemBinding) :
        BaseTitleViewHolder(view) {
        init {
            initLabelTitleViewBg()
        }
        override fun bindData(data: DailySpecialDealsTitleBean) {
            super.bindData(data)
            view.tvTitleView.text =
                SpannableStringBuilder().apply {
                    // Same icon-plus-name layout as OnePeopleTitleViewHolder, but with the group
                    // icons: 16dp wide when isCurrentLanguageCh() is true and 45dp otherwise, 16dp
                    // high either way.
                    val imgSpan = CustomImageSpan(
                        view.root.context,
                        //对收区分平台
                        if (view.root.context.isCurrentLanguageCh()) R.drawable.daily_special_deals_icon_group else R.drawable.daily_special_deals_icon_group_platform,
                        dp2px(if (view.root.context.isCurrentLanguageCh()) 16 else 45),
                        dp2px(if (view.root.context.isCurrentLanguageCh()) 16 else 16),
                        marginStart = dp2px(2)
                    )
                    append("\u2002")
                    append(data.name)

                    setSpan(imgSpan, 0, "\u2002".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }.let {
                    SpannedString(it)
                }

            view.tvTitleView.setTextColor(
                ContextCompat.getColor(
                    view.root.context,
                    R.color.common_color_931901
                )
            )
        }
    }

    inner class FlashDeliveryTitleViewHolder(override val view: DailySpecialDealsTagsItemBinding) :
        BaseTitleViewHolder(view) {
        init {
            initLabelTitleViewBg()
        }
        override fun bindData(data: DailySpecialDealsTitleBean) {
            super.bindData(data)

            view.tvTitleView.text =
                SpannableStringBuilder().apply {
                    // One lightning icon at 16x16dp, whatever the language.
                    val imgSpan = CustomImageSpan(
                        view.root.context,
                        R.drawable.daily_special_deals_icon_lightning,
                        dp2px(16),
                        dp2px(16),
                        marginStart = dp2px(2)
                    )
                    append("\u2002")
                    append(data.name)
                    setSpan(imgSpan, 0, "\u2002".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }.let {
                    SpannedString(it)
                }

            // Unlike the other span-based holders, this text color is common_color_FF6200 rather
            // than common_color_931901.
            view.tvTitleView.setTextColor(
                ContextCompat.getColor(
                    view.root.context,
                    R.color.common_color_FF6200
                )
            )
        }
    }

    /**
     * Plain-text row with an optional remote icon. It keeps its own fixed styling instead of the
     * shared label gradient.
     */
    inner class AdTitleViewHolder(override val view: DailySpecialDealsTagsItemBinding) :
        BaseTitleViewHolder(view) {
        init {
            // All styling here is fixed for the holder's lifetime: text color, EN_FONT and a
            // background on the root itself. initLabelTitleViewBg is not called, so
            // clTitleLabelView never gets the white gradient in this holder.
            view.tvTitleView.textColor =
                ContextCompat.getColor(view.root.context,
                    R.color.common_color_1B1D1D)
            view.tvTitleView.setFontStyleCompat(FontStyleCompatEnum.EN_FONT)
            view.root.background = shapeDrawable {
                cornerRadius=dp2px(4f).toFloat()
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                    ContextCompat.getColor(BaseApplication.getApplication(),
                        R.color.common_color_FFEEEB),
                    ContextCompat.getColor(
                        BaseApplication.getApplication(),
                        R.color.common_color_00FFEEEB
                    )
                )
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                shape = GradientDrawable.RECTANGLE
            }
        }
        override fun bindData(data: DailySpecialDealsTitleBean) {
            super.bindData(data)
            // The icon is shown only for a non-blank icon value. Otherwise it stays GONE from
            // super.bindData, which matters when a reused holder last showed an icon.
            if (data.icon.isNotNullOrEmptyOrBlank()){
                view.ivLabelIcon.visibility = View.VISIBLE
                // daily_special_deals_icon_ad is passed in both drawable slots of load, with null
                // as the last argument.
                view.ivLabelIcon.load(
                    data.icon,
                    R.drawable.daily_special_deals_icon_ad,
                    R.drawable.daily_special_deals_icon_ad,
                    null,
                )
            }
            // Sets the plain name with no image span, unlike the other holders.
            view.tvTitleView.text = data.name
        }
    }
}
