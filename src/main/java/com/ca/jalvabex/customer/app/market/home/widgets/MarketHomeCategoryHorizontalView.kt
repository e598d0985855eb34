/*
 * Shows market categories in a horizontally scrolling list, each as an icon above a name, and
 * passes taps on a category to a listener. Every constructor leads to the three-argument one,
 * which sets a horizontal layout manager, turns off nested scrolling, wires the adapter's click
 * callback and attaches the inner adapter. bindData fills the adapter. The listener is read on
 * each tap, so it can be set before or after data arrives. isHaveCategoryData reports whether any
 * rows are currently held.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.MarketHomeCategoryHorizontialViewLayoutBinding
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class MarketHomeCategoryHorizontalView : RecyclerView {
    private val categoryAdapter = MarketHomeCategoryHorizontalAdapter()
    private var listener: MarketHomeCategoryHorizontalItemClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * initListView runs here, so every constructor path has its layout manager and adapter before
     * the view is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initListView()
    }

    private fun initListView() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The list does not take part in nested scrolling with an enclosing scrolling parent.
        isNestedScrollingEnabled = false
        categoryAdapter.setOnItemClickListener { adapter, _, position ->
            if(position < 0 || position >= adapter.items.size) return@setOnItemClickListener
            val item = adapter.items[position]
            // With no listener set, the tap is ignored.
            listener?.onItemClick(item)
        }

        adapter = categoryAdapter
    }


    inner class MarketHomeCategoryHorizontalAdapter :
        BaseQuickAdapter<MarketRestCategoryItem, MarketHomeCategoryHorizontalAdapter.ViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = MarketHomeCategoryHorizontialViewLayoutBinding.inflate(
                parent.context.inflater, parent, false
            )
            // The name gets a fixed height of 16dp per allowed line, and text that does not fit is
            // cut with an ellipsis at the end.
            binding.tvCategoryHorizontalName.run {
                ellipsize = TextUtils.TruncateAt.END

                // 如果当前是中文 最多显示1行
                if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(FTApplication.getApp())) {
                    maxLines = 1
                    layoutParams.height = dp2px(16)
                } else {
                    maxLines = 2
                    layoutParams.height = dp2px(32)
                }
                // This re-measures the text so that the new fixed height takes effect.
                requestLayout()
            }

            return ViewHolder(binding)
        }

        /**
         * A null item skips binding, so a recycled holder keeps the icon and name it showed
         * before.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int, item: MarketRestCategoryItem?) {
            item?.run {
                holder.viewBinding.ivCategoryHorizontalPhoto.load(
                    icon,
                    R.drawable.ui_placeholder_market_category,
                    R.drawable.ui_placeholder_market_category
                )
                holder.viewBinding.tvCategoryHorizontalName.text = name
            }
        }


        inner class ViewHolder(viewBinding: MarketHomeCategoryHorizontialViewLayoutBinding) :
            FTQuickViewHolderCompat<MarketHomeCategoryHorizontialViewLayoutBinding>(viewBinding)
    }

    /**
     * A null list, or one that is empty after removing null entries, submits nothing, so the
     * previous categories stay shown. For example, [null, a] submits [a], and [null] leaves the
     * list unchanged.
     */
    fun bindData(categoryList: List<MarketRestCategoryItem>?) {
        categoryList?.filterNotNull()
            ?.ifEmpty { null }
            ?.let { categoryAdapter.submitList(it) }
    }

    fun setMarketHomeCategoryHorizontalItemClickListener(listener: MarketHomeCategoryHorizontalItemClickListener) {
        this.listener = listener
    }

    /**
     * This reflects the last non-empty list submitted, because empty input never clears the
     * adapter.
     */
    fun isHaveCategoryData(): Boolean {
        return categoryAdapter.itemCount > 0
    }
}
