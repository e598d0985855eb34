/*
 * Binds search-result goods into list rows for a BaseQuickAdapter. Each row is inflated from its
 * view binding, then onBindViewHolder fills in the photo, name, price and two optional tag labels,
 * and hides the row when the item is null. Every bind step resets the views it touches, because
 * holders are recycled across items. Each ViewHolder pads its two tag TextViews once when it is
 * created, and sends row clicks through the adapter's items to the listener from
 * setRestaurantGoodsAdapterClickListener.
 */
package com.ca.jalvabex.android.restaurant.search.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.SearchRestaurantGoodsV2ItemBinding
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ui.image.defaultGoodsImageRequestOptions

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.restaurant.detail.GoodTagsStyle
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.chad.library.adapter4.BaseQuickAdapter

import org.jetbrains.anko.setTextColor

import kotlin.math.roundToInt

class SearchGoodsListV2Adapter : BaseQuickAdapter<GoodsListBean, SearchGoodsListV2Adapter.ViewHolder>() {

    /**
     * Row clicks do nothing while this is null.
     */
    private var listener: RestaurantGoodsAdapterClickListener? = null

    fun setRestaurantGoodsAdapterClickListener(listener: RestaurantGoodsAdapterClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SearchRestaurantGoodsV2ItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: GoodsListBean?) {
        // Visibility is set on every bind, so a recycled row hidden for a null item shows again
        // for a real one.
        holder.itemView.visibility = if (item != null) View.VISIBLE else View.GONE
        item ?: return
        val binding = holder.binding
        binding.restaurantGoodsPhoto.loadThumbnail(item.photo, options = defaultGoodsImageRequestOptions)
        binding.restaurantGoodsName.text = item.name
        updateGoodsPrice(binding, item)
        bindSpecialOffersLabel(binding, item.rightBottomTag)
        bindTopLeftLabel(binding, item.leftTopTag)
    }

    private fun bindSpecialOffersLabel(binding: SearchRestaurantGoodsV2ItemBinding, label: StyleTagsBean?) {
        val text = label?.title
        val hasText = text.isNotNullOrEmptyOrBlank()
        // Clearing the text when there is no title stops a recycled row from keeping the previous
        // item's offer label.
        binding.restaurantGoodsSpecialOffersContainer.visibility = if (hasText) View.VISIBLE else View.GONE
        binding.restaurantGoodsSpecialOffers.text = if (hasText) text else null
    }

    private fun bindTopLeftLabel(binding: SearchRestaurantGoodsV2ItemBinding, label: StyleTagsBean?) {
        // Reset the label to hidden, with no text or background and the default color, before any
        // early return, so no style from an earlier bind leaks into this row.
        binding.restaurantGoodsCategoryContainer.visibility = View.GONE
        val topTextView = binding.restaurantGoodsCategory
        topTextView.text = null
        topTextView.background = null
        topTextView.setTextColor(topTextView.context.getCompatColor(R.color.common_color_006D75))
        // A null or blank title keeps the label hidden whatever its tag type.
        if (!label?.title.isNotNullOrEmptyOrBlank()) return
        val tagsStyle = GoodTagsStyle.fromType(label?.tagType)
        // Tag types without a branch return here, so the label stays hidden even when it has a
        // title.
        when (tagsStyle) {
            GoodTagsStyle.NEW_SALE -> {
                topTextView.setBackgroundResource(R.drawable.search_goods_category_new_bg)
                topTextView.setTextColor(topTextView.context.getCompatColor(R.color.common_color_006D75))
            }
            GoodTagsStyle.SIGNATURE -> {
                topTextView.setBackgroundResource(R.drawable.search_goods_category_signboard_bg)
                topTextView.setTextColor(topTextView.context.getCompatColor(R.color.common_color_271402))
            }
            GoodTagsStyle.SALES_RANK,
            GoodTagsStyle.REPURCHASE_RANK, -> {
                topTextView.setBackgroundResource(R.drawable.search_goods_category_rank_bg)
                topTextView.setTextColor(topTextView.context.getCompatColor(R.color.common_color_7A4F2A))
            }
            else -> return
        }
        topTextView.text = label?.title
        binding.restaurantGoodsCategoryContainer.visibility = View.VISIBLE
    }

    // Pads the text vertically so the line height becomes 1.4x the text size.
    private fun applyTagLineHeight(view: TextView) {
        val textSize = view.textSize
        val fm = view.paint.fontMetricsInt
        val contentHeight = fm.descent - fm.ascent
        // Example: a 20px text size gives a target of 28. With an ascent of -19 and a descent of 5
        // the content is 24, so vPadding is 4 and 2 goes to each side. An odd vPadding of 5 puts 2
        // on top and 3 on the bottom.
        val targetHeight = (textSize * 14f / 10f).roundToInt()
        // If the font is already taller than the target, no padding is added.
        val vPadding = (targetHeight - contentHeight).coerceAtLeast(0)
        // This 1dp is added to both the top and the bottom. Top and bottom are rebuilt from
        // scratch, while left and right keep their current values.
        val hPadding = 1.dp2px
        view.setPadding(
            view.paddingLeft,
            hPadding + vPadding / 2,
            view.paddingRight,
            hPadding + (vPadding - vPadding / 2)
        )
    }

    private fun updateGoodsPrice(binding: SearchRestaurantGoodsV2ItemBinding, item: GoodsListBean) {
        val context = binding.root.context
        // The estimated price is shown only when it is not blank and the cached language is
        // Chinese. The second text then becomes a caption rather than an old price.
        if (item.estimatedPrice.isNotNullOrEmptyOrBlank() && InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)) {
            binding.restaurantGoodsPrice.setPrice(item.currency, item.estimatedPrice)
            binding.restaurantGoodsDashPrice.text =
                if (item.priceTitle.isNotNullOrEmptyOrBlank())
                    item.priceTitle
                else
                    context.getString(R.string.restaurant_list_goods_coupon_applied_price)
            binding.restaurantGoodsDashPrice.setTextColor(context.getCompatColor(R.color.common_color_FB4E44))
            // Clears the strike-through bit, which the other branch may have set on this recycled
            // view.
            binding.restaurantGoodsDashPrice.paint.flags = binding.restaurantGoodsDashPrice.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            return
        }
        // In the fallback path the second text is the struck-out dash price in grey.
        binding.restaurantGoodsPrice.setPrice(item.currency, item.price)
        binding.restaurantGoodsDashPrice.text = item.dashPrice
        // This adds the strike-through bit and keeps the other flags.
        binding.restaurantGoodsDashPrice.paint.flags = binding.restaurantGoodsDashPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.restaurantGoodsDashPrice.setTextColor(context.getCompatColor(R.color.common_color_999999))
    }

    /**
     * This is an inner class so its click handler can reach the adapter's items and listener.
     */
    inner class ViewHolder(val binding: SearchRestaurantGoodsV2ItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private inner class GoodsClickListener : View.OnClickListener {
            override fun onClick(v: View) {
                val position = bindingAdapterPosition
                // The position is NO_POSITION while the row is being removed or has not been laid
                // out yet.
                if (position == RecyclerView.NO_POSITION) return
                // getOrNull skips the click if the list has shrunk since the row was bound.
                val data = items.getOrNull(position) ?: return
                listener?.onGoodItemClick(data)
            }
        }

        private val goodsClickListener = GoodsClickListener()

        init {
            // Done once per holder, since the padding depends only on text size and not on item
            // data.
            applyTagLineHeight(binding.restaurantGoodsCategory)
            applyTagLineHeight(binding.restaurantGoodsSpecialOffers)
            itemView.setOnClickListener(goodsClickListener)
        }
    }
}
