/*
 * Shows search-as-you-type suggestions in a RecyclerView, picking one of four row layouts for each
 * item from its klass string. setNewData replaces the adapter's own list and redraws every row.
 * getItemViewType maps each item to a view type, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder hands the item to that holder's bindData. All holders share
 * getAssociationText, which in Chinese removes bold spans from the suggestion text and may swap in
 * a medium-weight span instead. Row clicks go to itemClickBlock, which is read at click time, so a
 * block set after binding still receives clicks.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.parseAsFTHtml
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchAssociativeData
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchResultRestaurantStatus
import com.ca.jalvabex.customer.databinding.ItemSearchAssociationDailySpecialOfferV3LayoutBinding
import com.ca.jalvabex.customer.databinding.ItemSearchAssociationKeywordsLayoutBinding
import com.ca.jalvabex.customer.databinding.ItemSearchAssociationNormalLayoutBinding
import com.ca.jalvabex.customer.databinding.ItemSearchAssociationRestaurantV3LayoutBinding
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor

class SearchAssociationV3Adapter(
    val fragment: Fragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SearchAssociationAdapter {
    /**
     * Owned by the adapter and changed only by setNewData, so positions passed in by RecyclerView
     * index straight into it.
     */
    private val searchAssociationList: ArrayList<SearchAssociativeData> =
        ArrayList()
    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; each id must match one
     * inflated holder class.
     */
    companion object {
        private const val NORMAL_TYPE = 0
        private const val RESTAURANT_TYPE = 1
        private const val RESTAURANT_DAILY_SPECIAL_OFFER = 2
        private const val SEARCH_KEY_WORD = 3
    }

    internal var itemClickBlock: ((SearchAssociativeData) -> Unit)? = null


    /**
     * Returns this, so callers that only see the SearchAssociationAdapter interface can still
     * attach it to a RecyclerView.
     */
    override val recyclerViewAdapter: RecyclerView.Adapter<*>
        get() = this

    override fun setSearchAssociationItemClick(block: (SearchAssociativeData) -> Unit) {
        itemClickBlock = block
    }

    /**
     * Clears the list and then copies data in, so later changes to the caller's list don't reach
     * the adapter. notifyDataSetChanged rebinds every row without item animations.
     */
    override fun setNewData(data: List<SearchAssociativeData>) {
        this.searchAssociationList.clear()
        this.searchAssociationList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Compares klass with literal strings, so a null or unknown klass falls to NORMAL_TYPE.
        // For example, "searchCommand" gives 3, which becomes a SearchKeywordsResultHolder.
        return when {
            "restaurant" == searchAssociationList[position].klass -> {
                RESTAURANT_TYPE
            }
            "restaurant_activity_goods" == searchAssociationList[position].klass -> {
                RESTAURANT_DAILY_SPECIAL_OFFER
            }
            "searchCommand" == searchAssociationList[position].klass -> {
                SEARCH_KEY_WORD
            }
            else -> {
                NORMAL_TYPE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RESTAURANT_TYPE -> {
                RestaurantResultHolder(ItemSearchAssociationRestaurantV3LayoutBinding.inflate(parent.context.getInflater(), parent, false))
            }
            RESTAURANT_DAILY_SPECIAL_OFFER ->{
                DailySpecialOfferResultHolder(ItemSearchAssociationDailySpecialOfferV3LayoutBinding.inflate(parent.context.getInflater(), parent, false))
            }
            SEARCH_KEY_WORD ->{
                SearchKeywordsResultHolder(ItemSearchAssociationKeywordsLayoutBinding.inflate(parent.context.getInflater(), parent, false))
            }
            else -> {
                KeywordResultHolder(ItemSearchAssociationNormalLayoutBinding.inflate(parent.context.getInflater(), parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = searchAssociationList[position]
        // The four branches cover every holder that onCreateViewHolder can return, so each row is
        // always bound.
        when (holder) {
            is KeywordResultHolder -> {
                holder.bindData(data)
            }
            is RestaurantResultHolder -> {
                holder.bindData(data)
            }
            is DailySpecialOfferResultHolder -> {
                holder.bindData(data)
            }
            is SearchKeywordsResultHolder -> {
                holder.bindData(data)
            }
        }
    }

    override fun getItemCount(): Int {
        return searchAssociationList.size
    }


    private fun getAssociationText(
        textView: AppCompatTextView,
        itemData: SearchAssociativeData,
        emphasizeChineseKeyword: Boolean = false
    ): CharSequence? {
        // Returns null when the item has no spannable text. Outside Chinese the original spans,
        // including bold, are kept.
        val associativeText = itemData.getSpannableString() ?: return null
        if (!InternationalLanguageManager.instance.isCachedChineseLanguage(textView.context)) {
            return associativeText
        }
        //中文环境下去掉加粗的span，需要强调时改用中等字重
        return SpannableString(associativeText).apply {
            // Only spans whose style equals Typeface.BOLD are taken out; BOLD_ITALIC and ITALIC
            // spans stay. For example, bold on 0..5 with emphasis on becomes a medium-typeface
            // span on 0..5 with the same flags.
            val spans = getSpans(0, length, StyleSpan::class.java)
            spans.forEach { span ->
                if (span.style == Typeface.BOLD) {
                    val start = getSpanStart(span)
                    val end = getSpanEnd(span)
                    val flags = getSpanFlags(span)
                    removeSpan(span)
                    if (emphasizeChineseKeyword) {
                        setSpan(
                            SearchKeywordTypefaceSpan(
                                TextStyleCompatHelper.getTypeFaceMiddle()
                            ), start, end, flags
                        )
                    }
                }
            }
        }
    }


    inner class RestaurantResultHolder(
        val viewBinding: ItemSearchAssociationRestaurantV3LayoutBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * The border is set once when the holder is created, not on each bind, because it is the
         * same for every recycled row: a 0.4dp stroke with 4dp corners.
         */
        init {
            viewBinding.tvRestaurantDiscountTag.apply {
                background = shapeDrawable {
                    setStroke(
                        0.4f.dp2px().toInt(),
                        ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FDC9C6)
                    )
                    cornerRadius = 4.0f.dp2px()
                }
            }
        }

        fun bindData(itemData: SearchAssociativeData) {
            // The listener is set again on each bind so the lambda captures the item now shown by
            // this recycled row.
            viewBinding.root.onClick {
                itemClickBlock?.invoke(itemData)
            }
            // Chinese uses NORMAL because the emphasis comes from the medium span set by
            // getAssociationText; other languages use MIDDLE for the whole name and keep their
            // bold spans.
            viewBinding.tvSearchName.setTextStyleCompat(
                if (InternationalLanguageManager.instance.isCachedChineseLanguage(viewBinding.root.context))
                    TextStyleCompatEnum.NORMAL else TextStyleCompatEnum.MIDDLE
            )

            viewBinding.tvSearchName.text = getAssociationText(
                viewBinding.tvSearchName,
                itemData,
                emphasizeChineseKeyword = true
            )

            // When a status object exists, the state label is hidden and setRestResultStatusData
            // decides whether the status layout shows. Each branch clears the other view so a
            // recycled row keeps no stale text.
            if (itemData.suggestShop?.restaurantStatus != null && itemData.suggestShop?.restaurantStatus != null) {
                viewBinding.tvRestaurantInfo.isVisible = false
                viewBinding.tvRestaurantInfo.text = null
                setRestResultStatusData(itemData.suggestShop?.restaurantStatus!!)
            } else {
                viewBinding.llRestaurantStatusLayout.isVisible = false
                viewBinding.tvRestaurantStatus.text = null
                //餐馆营业状态信息
                if (itemData.suggestShop?.restaurantStateLabel != null && itemData.suggestShop?.restaurantStateLabel != null) {
                    viewBinding.tvRestaurantInfo.isVisible = true
                    viewBinding.tvRestaurantInfo.text =
                        itemData.suggestShop?.restaurantStateLabel?.parseAsFTHtml()
                } else {
                    viewBinding.tvRestaurantInfo.isVisible = false
                    viewBinding.tvRestaurantInfo.text = null
                }
            }

            // Uses plain let, not ?.let, so the null case also runs and hides the tag (GONE) on
            // rows without a title.
            itemData.suggestShop?.styleTag?.title.let {
                viewBinding.tvRestaurantDiscountTag.apply {
                    if (it != null) {
                        visibility = View.VISIBLE
                        text = it
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }


        /**
         * Blank subTitle or subDesc count as missing. Both present gives the formatted string with
         * title and then desc; one present gives that one alone; neither gives "" and hides the
         * layout. For example, title "A" with desc "  " shows just "A".
         */
        private fun setRestResultStatusData(data: SearchResultRestaurantStatus) {
            val title = data.subTitle?.let {
                if (it.isNotNullOrEmptyOrBlank()) it else null
            }
            val desc = data.subDesc?.let {
                if (it.isNotNullOrEmptyOrBlank()) it else null
            }
            val content = if (title != null && desc != null) {
                viewBinding.root.context.getString(R.string.search_association_restaurant_status_format, title, desc)
            } else {
                title ?: desc ?: ""
            }

            viewBinding.tvRestaurantStatus.text = content

            viewBinding.llRestaurantStatusLayout.isVisible = content.isNotNullOrEmptyOrBlank()
        }
    }

    inner class DailySpecialOfferResultHolder(
        val viewBinding: ItemSearchAssociationDailySpecialOfferV3LayoutBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {


        fun bindData(itemData: SearchAssociativeData) {
            viewBinding.root.onClick {
                // Runs only when a block is set. appLink is overwritten with the goods'
                // jumpAppLink at click time, or null when there are no goods, so the receiver gets
                // the goods link rather than the item's own link.
                itemClickBlock?.let { block ->
                    itemData.appLink = itemData.suggestGoods?.jumpAppLink
                    block.invoke(itemData)
                }
            }

            viewBinding.tvSearchName.text =
                getAssociationText(viewBinding.tvSearchName, itemData, emphasizeChineseKeyword = true)

            // suggestGoods may be null here; the offer view gets it as it is.
            viewBinding.dailySpecialOfferView.updateViewWithData(itemData.suggestGoods)
        }
    }


    inner class KeywordResultHolder(
        val viewBinding: ItemSearchAssociationNormalLayoutBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {



        fun bindData(itemData: SearchAssociativeData) {
            viewBinding.root.onClick {
               itemClickBlock?.invoke(itemData)
            }
            viewBinding.apply {
                // linkDesc wins over resultTotal, and each uses its own color. With neither, the
                // guide is hidden, so a recycled row shows no old text.
                val tvSearchGuide = viewBinding.tvSearchGuide
                if (itemData.linkDesc != null) {
                    tvSearchGuide.isVisible = true
                    tvSearchGuide.text = itemData.linkDesc
                    tvSearchGuide.textColor = tvSearchGuide.context.getCompatColor(R.color.common_color_333333)
                } else if (itemData.resultTotal != null) {
                    tvSearchGuide.isVisible = true
                    tvSearchGuide.text = itemData.resultTotal
                    tvSearchGuide.textColor = tvSearchGuide.context.getCompatColor(R.color.common_color_868686)
                } else {
                    tvSearchGuide.isVisible = false
                }
                val tvIconView = ivSearchIcon
                if (itemData.iconUrl.isNotNullOrEmptyOrBlank()) {
                    tvIconView.isVisible = true
                    // The adapter's fragment is passed to the loader, which is why the adapter
                    // takes a Fragment.
                    ivSearchIcon.loadThumbnail(fragment, itemData.iconUrl)
                } else {
                    tvIconView.isVisible = false
                }

                setSearchTextView(itemData, viewBinding.tvSearchName)
            }

        }

        private fun setSearchTextView(itemData: SearchAssociativeData, textview: AppCompatTextView) {
            // textSize in Kotlin calls setTextSize(float), so 15 and 14 are in sp. Every branch
            // below sets color and style again because rows are recycled.
            textview.textSize = if (InternationalLanguageManager.instance.isCachedChineseLanguage(textview.context))
                15f else 14f
            when (itemData.textStyle) {
                // textStyle 2 shows displayName in bold italic with a trailing space and ignores
                // the item's spans.
                2 -> {
                    textview.setTextColor(
                        ActivityCompat.getColor(
                            textview.context,
                            R.color.common_color_333333
                        )
                    )

                    textview.setTextStyleCompat(TextStyleCompatEnum.BOLD_ITALIC)
                    textview.setText( "${itemData.displayName} ")
                }

                // textStyle 3 shows plain displayName in a different color, also without spans.
                3 -> {
                    textview.setTextColor(
                        ActivityCompat.getColor(
                            textview.context,
                            R.color.common_color_FE3333
                        )
                    )
                    textview.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                    textview.setText(itemData.displayName)
                }
                else -> {
                    textview.apply {
                        setTextColor(ActivityCompat.getColor(context, R.color.common_color_333333))
                        setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                        // Emphasis is off, so in Chinese the bold spans are only removed and no
                        // medium span replaces them.
                        text = getAssociationText(textview, itemData, emphasizeChineseKeyword = false)
                    }
                }
            }
        }
    }

    inner class SearchKeywordsResultHolder(
        val viewBinding: ItemSearchAssociationKeywordsLayoutBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {


        fun bindData(itemData: SearchAssociativeData) {
            viewBinding.root.onClick {
                itemClickBlock?.invoke(itemData)
            }
            viewBinding.apply {
                // Same size rule as setSearchTextView; Chinese text is stripped of bold without
                // added emphasis.
                tvSearchKeywords.textSize = if (InternationalLanguageManager.instance.isCachedChineseLanguage(viewBinding.root.context))
                    15f else 14f
                tvSearchKeywords.text = getAssociationText(tvSearchKeywords, itemData, emphasizeChineseKeyword = false)
            }

        }

    }

    /**
     * A MetricAffectingSpan changes both text measuring and drawing, so the substituted typeface
     * affects line width as well as rendering. Fake bold and skew are reset so no synthetic bold
     * or italic is added on top of the given typeface. Without one (the app font may not be
     * loaded), the text keeps its own typeface.
     */
    private class SearchKeywordTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
        /**
         * Drawing uses the same paint changes as measuring, so the drawn glyphs match the measured
         * widths.
         */
        override fun updateDrawState(tp: TextPaint) {
            updateMeasureState(tp)
        }

        override fun updateMeasureState(paint: TextPaint) {
            // A null typeface leaves the paint's current typeface in place, but fake bold and skew
            // are still cleared.
            typeface?.let { paint.typeface = it }
            paint.isFakeBoldText = false
            paint.textSkewX = 0f
        }
    }
}
