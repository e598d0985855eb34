/*
 * Shows market categories as tiles five to a screen width, each with an icon and a name. Callers
 * replace the whole list with setNewData, which redraws every tile. Binding reads the item at its
 * position and passes taps to the listener from setOnItemClickListener. The name's line count and
 * height follow the cached Chinese-language check: one line at 16dp, otherwise two lines at 32dp.
 */
package com.ca.jalvabex.customer.app.market.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class MarketCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val categoryData = mutableListOf<MarketRestCategoryItem>()
    private var onMarketCategoryItemClick: OnMarketCategoryItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.market_rest_home_category_item_layout, parent, false)
        // Five items share the screen width, minus the 12dp and 5dp spacing on each side
        val itemWidth =
            (BaseApplication.getApplication().getScreenWidthPx - 12.dp2px() * 2 - 5.dp2px() * 2) / 5
        // Integer division drops the remainder: on a 1080px screen at 3x density, (1080 - 72 - 30)
        // / 5 = 195px per tile.
        view.layoutParams = view.layoutParams.apply { this.width = itemWidth }
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            val itemData = categoryData[position]
            holder.ivIcon.load(
                itemData.icon,
                R.drawable.ui_placeholder_market_category,
                R.drawable.ui_placeholder_market_category
            )
            // The lambda captures this bind's position and item, so a tap reports them as they
            // were at the last bind.
            holder.itemView.onNoDoubleClickListener {
                onMarketCategoryItemClick?.onItemClick(
                    position,
                    itemData
                )
            }
            holder.tvCategoryName.text = itemData.name
            // Reapplies the holder's line rule on each bind, so a reused holder follows the
            // language cached now; the height set in the holder is left as it was.
            holder.tvCategoryName.maxLines =
                if (InternationalLanguageManager.getInstance()
                        .isCachedChineseLanguage(FTApplication.getApp())
                ) 1 else 2
        }
    }

    override fun getItemCount(): Int {
        return categoryData.size
    }

    /**
     * Returns the adapter's own list behind a read-only type, so later setNewData calls show
     * through it.
     */
    fun getData(): List<MarketRestCategoryItem> {
        return categoryData
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter; an empty
     * list clears all tiles.
     */
    fun setNewData(data: List<MarketRestCategoryItem>) {
        categoryData.clear()
        categoryData.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onMarketCategoryItemClick: OnMarketCategoryItemClick?) {
        this.onMarketCategoryItemClick = onMarketCategoryItemClick
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var ivIcon: GlideImageViewCompat
        lateinit var tvCategoryName: AppCompatTextView

        init {
            ivIcon = itemView.findViewById(R.id.iv_icon)
            tvCategoryName = itemView.findViewById(R.id.tv_category_name)
            // Two lines get twice the one-line height, 32dp against 16dp.
            if (InternationalLanguageManager.getInstance()
                    .isCachedChineseLanguage(FTApplication.getApp())
            ) {
                tvCategoryName.maxLines = 1
                tvCategoryName.height = 16.dp2px()
            } else {
                tvCategoryName.maxLines = 2
                tvCategoryName.height = 32.dp2px()
            }
        }
    }

    interface OnMarketCategoryItemClick {
        fun onItemClick(position: Int, itemData: MarketRestCategoryItem)
    }
}
