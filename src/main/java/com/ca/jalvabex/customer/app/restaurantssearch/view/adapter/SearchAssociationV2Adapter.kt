/*
 * A RecyclerView adapter that shows search suggestion rows, choosing one of four row layouts from
 * each item's klass string. setNewData fills the list. getItemViewType maps each item's klass to a
 * type constant, onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the
 * item to that holder's bindData. The inner holders share the adapter's list, its click callback
 * and the fragment, which is used to load icon thumbnails. Because holders are recycled, every
 * bind sets each view's visibility and content in every branch, so one row's state never carries
 * over to another.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.parseAsFTHtml
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestResultStatusSkinType
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchAssociativeData
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchResultRestaurantStatus
import com.ca.jalvabex.customer.databinding.ItemSearchAssociationDailySpecialOfferLayoutBinding
import com.ca.jalvabex.customer.databinding.ItemSearchAssociationKeywordsLayoutBinding
import com.ca.jalvabex.customer.databinding.ItemSearchAssociationNormalLayoutBinding
import com.ca.jalvabex.customer.databinding.ItemSearchAssociationRestaurantLayoutBinding
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

import org.jetbrains.anko.textColor
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Implements SearchAssociationAdapter. The fragment is only used when loading icon thumbnails for
 * normal keyword rows.
 */
class SearchAssociationV2Adapter(val fragment:Fragment) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        SearchAssociationAdapter {

    /**
     * The adapter owns this list. setNewData copies the given elements into it, so later changes
     * to the caller's list do not reach the adapter until setNewData is called again.
     */
    private val searchAssociationList: MutableList<SearchAssociativeData> = mutableListOf()

    /**
     * Every row's click lambda reads this field when the click happens, not when the row is bound.
     * Setting or replacing the callback therefore affects rows that are already on screen.
     */
    private var itemClickBlock: ((SearchAssociativeData) -> Unit)? = null

    /**
     * Hands this adapter out through the interface so callers can attach it to a RecyclerView.
     */
    override val recyclerViewAdapter: RecyclerView.Adapter<*> get() = this

    /**
     * Until it is set, row clicks do nothing.
     */
    override fun setSearchAssociationItemClick(block: (SearchAssociativeData) -> Unit) {
        itemClickBlock = block
    }

    /**
     * Replaces the whole list and does a full refresh with no diffing, so every visible row is
     * rebound. An empty list leaves the view with no rows.
     */
    override fun setNewData(data:List<SearchAssociativeData>) {
        searchAssociationList.clear()
        searchAssociationList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * These values only need to be distinct. getItemViewType returns them and onCreateViewHolder
     * switches on them.
     */
    companion object {
        private const val NORMAL_TYPE:Int = 0
        private const val RESTAURANT_TYPE:Int = 1
        private const val RESTAURANT_DAILY_SPECIAL_OFFER:Int = 2
        private const val SEARCH_KEY_WORD:Int = 3
    }

    /**
     * Uses an exact, case-sensitive string compare, and any klass not listed becomes NORMAL_TYPE.
     * For example, "restaurant_activity_goods" gives 2, and onCreateViewHolder then builds a
     * DailySpecialOfferResultHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if(searchAssociationList[position].klass == "restaurant"){
            RESTAURANT_TYPE
        }else if(searchAssociationList[position].klass == "restaurant_activity_goods"){
            RESTAURANT_DAILY_SPECIAL_OFFER
        }else if (searchAssociationList[position].klass == "searchCommand") {
            SEARCH_KEY_WORD
        }
        else {
            NORMAL_TYPE
        }
    }


    /**
     * viewType only comes from getItemViewType, so the else branch handles NORMAL_TYPE.
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RESTAURANT_TYPE -> {
                RestaurantResultHolder(ItemSearchAssociationRestaurantLayoutBinding.inflate(parent.context.getInflater(),parent,false))
            }
            RESTAURANT_DAILY_SPECIAL_OFFER -> {
                DailySpecialOfferResultHolder(ItemSearchAssociationDailySpecialOfferLayoutBinding.inflate(parent.context.getInflater(),parent,false))
            }
            SEARCH_KEY_WORD -> {
                SearchKeywordsResultHolder(ItemSearchAssociationKeywordsLayoutBinding.inflate(parent.context.getInflater(),parent,false))
            }
            else -> {
                KeywordResultHolder(ItemSearchAssociationNormalLayoutBinding.inflate(parent.context.getInflater(),parent,false))
            }
        }
    }


    /**
     * Dispatches on the holder's class rather than the view type. This works because each view
     * type creates exactly one holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = searchAssociationList[position]
        when (holder) {
            is KeywordResultHolder -> {
                holder.bindData(itemData)
            }
            is RestaurantResultHolder -> {
                holder.bindData(itemData)
            }
            is DailySpecialOfferResultHolder -> {
                holder.bindData(itemData)
            }
            is SearchKeywordsResultHolder -> {
                holder.bindData(itemData)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Holder for NORMAL_TYPE rows, meaning any item whose klass matched none of the named values.
     */
    inner class KeywordResultHolder(val viewBinding: ItemSearchAssociationNormalLayoutBinding)
        : RecyclerView.ViewHolder(viewBinding.root) {
        fun bindData(itemData: SearchAssociativeData) {
            with(viewBinding) {
                // The listener is set again on every bind so that it captures the item now shown
                // in this recycled view.
                root.onClick {
                    itemClickBlock?.invoke(itemData)
                }
                val tvSearchGuide = viewBinding.tvSearchGuide
                // linkDesc wins over resultTotal. If both are present, linkDesc is shown in the
                // darker color. If neither is present, the guide text is hidden.
                if (itemData.linkDesc != null) {
                    tvSearchGuide.visibility = View.VISIBLE
                    tvSearchGuide.text = itemData.linkDesc
                    tvSearchGuide.textColor = tvSearchGuide.context.getCompatColor(R.color.common_color_333333)
                } else if (itemData.resultTotal != null) {
                    tvSearchGuide.visibility = View.VISIBLE
                    tvSearchGuide.text = itemData.resultTotal
                    tvSearchGuide.textColor = tvSearchGuide.context.getCompatColor(R.color.common_color_868686)
                } else {
                    tvSearchGuide.visibility = View.GONE
                }
                val ivSearchIcon = viewBinding.ivSearchIcon
                // A null, empty or blank URL hides the icon, so a recycled row never keeps a stale
                // image visible.
                if (itemData.iconUrl.isNotNullOrEmptyOrBlank()) {
                    ivSearchIcon.visibility = View.VISIBLE
                    viewBinding.ivSearchIcon.loadThumbnail(fragment, itemData.iconUrl)
                } else {
                    ivSearchIcon.visibility = View.GONE
                }
                setSearchTextView(itemData, viewBinding.tvSearchName)
            }
        }

        /**
         * Styles the name by text style: 2 is bold italic, 3 is red, anything else shows the highlighted text.
         */
        private fun setSearchTextView(itemData: SearchAssociativeData, textview: AppCompatTextView) {
            val textStyle = itemData.textStyle
            when (textStyle) {
                2 -> {
                    textview.setTextColor(ActivityCompat.getColor(textview.context, R.color.common_color_333333))
                    textview.setTextStyleCompat(TextStyleCompatEnum.BOLD_ITALIC)
                    textview.text = itemData.displayName + " "
                }
                3 -> {
                    textview.setTextColor(ActivityCompat.getColor(textview.context, R.color.common_color_FE3333))
                    textview.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                    textview.text = itemData.displayName
                }
                else -> {
                    textview.setTextColor(ActivityCompat.getColor(textview.context, R.color.common_color_333333))
                    textview.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                    // A null or empty spannable sets the text to empty, so a recycled view does
                    // not keep the previous row's name.
                    if (itemData.spannableString?.isNotEmpty() == true) {
                        textview.text = itemData.spannableString
                    } else {
                        textview.text = ""
                    }
                }
            }
        }
    }

    /**
     * Holder for rows whose klass is "restaurant". It shows the name, a status block or fallback
     * label, and a discount tag.
     */
    inner class RestaurantResultHolder(val viewBinding: ItemSearchAssociationRestaurantLayoutBinding)
        : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * The divider and background drawables are built once per holder and reused on every bind.
         * Each divider is 1dp wide.
         */
        private val dividerGreenDrawable : GradientDrawable = shapeDrawable {
            setSize(dp2px(1),-1)
            setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_67D6AA))
        }
        private val dividerGrayDrawable : GradientDrawable = shapeDrawable {
            setSize(dp2px(1),-1)
            setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_575859))
        }
        private val greenBackground:GradientDrawable = shapeDrawable {
            setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_1A41CC95))
            cornerRadius = dp2px(4f)
        }

        private val grayBackground:GradientDrawable = shapeDrawable {
            setColor(ContextCompat.getColor(viewBinding.root.context, R.color.color_F1F1F1))
            cornerRadius = dp2px(4f)
        }
        /**
         * The discount tag's outline does not depend on item data, so it is set once when the
         * holder is created.
         */
        init {
            viewBinding.tvRestaurantDiscountTag.background = shapeDrawable {
                setStroke(dp2px(0.4f).toInt(),ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FDC9C6))
                cornerRadius = dp2px(4f)
            }
        }
        fun bindData(itemData: SearchAssociativeData) {
            with(viewBinding) {
                root.onClick { itemClickBlock?.invoke(itemData) }
                tvSearchName.text = itemData.spannableString
                // Three outcomes: if a status is present, the status layout is shown and the info
                // label hidden. Otherwise the state label is shown, parsed as HTML, if it exists.
                // Otherwise both are hidden.
                val restaurantStatus = itemData.suggestShop?.restaurantStatus
                restaurantStatus?.apply {
                    llRestaurantStatusLayout.visibility = View.VISIBLE
                    tvRestaurantInfo.visibility = View.GONE
                    setRestResultStatusData(restaurantStatus)
                }?:run {
                    llRestaurantStatusLayout.visibility = View.GONE
                    // Without a status block, fall back to the plain state label
                    itemData.suggestShop?.restaurantStateLabel?.let {
                        tvRestaurantInfo.visibility = View.VISIBLE
                        tvRestaurantInfo.text = it.parseAsFTHtml()
                    }?:tvRestaurantInfo.run { visibility = View.GONE }
                }
                // A null suggestShop, styleTag or title hides the tag. Otherwise the title becomes
                // the tag text.
                itemData.suggestShop?.styleTag?.title?.apply {
                    viewBinding.tvRestaurantDiscountTag.visibility = View.VISIBLE
                    viewBinding.tvRestaurantDiscountTag.text = this
                }?:run { viewBinding.tvRestaurantDiscountTag.visibility = View.GONE }
            }
        }

        private fun setRestResultStatusData(data:SearchResultRestaurantStatus) {
            with(viewBinding){
                // Any styleType other than GRAY_TYPE's value gets the green skin. Text colors,
                // background and divider are all switched together.
                if(data.styleType == RestResultStatusSkinType.GRAY_TYPE.type){
                    tvRestaurantStatus.textColor = ContextCompat.getColor(root.context, R.color.common_color_575859)
                    tvRestaurantStatusDesc.textColor = ContextCompat.getColor(root.context, R.color.common_color_575859)
                    llRestaurantStatusLayout.background = grayBackground
                    llRestaurantStatusLayout.dividerDrawable = dividerGrayDrawable
                }else{
                    tvRestaurantStatus.textColor = ContextCompat.getColor(root.context, R.color.common_color_67D6AA)
                    tvRestaurantStatusDesc.textColor = ContextCompat.getColor(root.context, R.color.common_color_67D6AA)
                    llRestaurantStatusLayout.background = greenBackground
                    llRestaurantStatusLayout.dividerDrawable = dividerGreenDrawable
                }
                // Places a divider between the status layout's children, padded by 3dp.
                llRestaurantStatusLayout.dividerPadding = dp2px(3)
                llRestaurantStatusLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                // Null, empty or blank text counts as absent and hides that view. Title and
                // description are toggled independently, so either one can show alone.
                data.subTitle?.let { if (it.isNotNullOrEmptyOrBlank()) it else null }?.apply {
                    tvRestaurantStatus.visibility = View.VISIBLE
                    tvRestaurantStatus.text = this
                }?:tvRestaurantStatus.run { visibility = View.GONE }
                data.subDesc?.let { if (it.isNotNullOrEmptyOrBlank()) it else null }?.apply {
                    tvRestaurantStatusDesc.text = this
                    tvRestaurantStatusDesc.visibility = View.VISIBLE
                }?:tvRestaurantStatusDesc.run { visibility = View.GONE }
            }
        }
    }

    /**
     * Holder for "restaurant_activity_goods" rows. It passes suggestGoods unchanged to the custom
     * daily offer view.
     */
    inner class DailySpecialOfferResultHolder(val viewBinding: ItemSearchAssociationDailySpecialOfferLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bindData(
                itemData: SearchAssociativeData,
        ) {
            with(viewBinding) {
                root.onClick { itemClickBlock?.invoke(itemData) }
                tvSearchName.text = itemData.spannableString
                dailySpecialOfferView.updateViewWithData(itemData.suggestGoods)
            }
        }
    }

    /**
     * Holder for "searchCommand" rows. It shows only the highlighted keyword text.
     */
    inner class SearchKeywordsResultHolder(val viewBinding: ItemSearchAssociationKeywordsLayoutBinding)
        : RecyclerView.ViewHolder(viewBinding.root) {
        fun bindData(itemData: SearchAssociativeData) {
            with(viewBinding) {
                root.onClick { itemClickBlock?.invoke(itemData) }
                tvSearchKeywords.text = itemData.spannableString
            }
        }
    }

    /**
     * Reflects the list set by the latest setNewData call. It is zero before any data arrives.
     */
    override fun getItemCount(): Int = searchAssociationList.size
}
