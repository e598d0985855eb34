package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.android.restaurant.detail.view.adapter.RestaurantGoodsCategoryAdapter
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean

/**
 * 店铺详情（中文）左侧商品分类列表: one row per category with the number of its goods in the cart;
 * the selected row follows the goods list and a tap reports the category.
 */
class RestaurantDetailChGoodsCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val categoryAdapter = RestaurantGoodsCategoryAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = categoryAdapter
    }

    /**
     * Called when the user taps a category other than the selected one.
     */
    fun setOnItemClickListener(listener: (item: GoodsCategoryBean, position: Int) -> Unit) {
        categoryAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.let { listener(it, position) }
        }
    }

    /**
     * Replaces the categories; the selection stays on the same category id when it is still there.
     */
    fun updateData(categories: List<GoodsCategoryBean>) {
        categoryAdapter.submitList(categories) {
            if (categoryAdapter.getSelectedCategoryId() == null) {
                categories.firstOrNull()?.id?.let { categoryAdapter.setSelectPosition(it) }
            }
        }
    }

    /**
     * Selects the category with [categoryId] and brings it into view.
     */
    fun updateSelectedCategory(categoryId: String) {
        val position = categoryAdapter.setSelectPosition(categoryId)
        if (position != NO_POSITION) {
            scrollToPosition(position)
        }
    }

    /**
     * Shows, on each category, how many of its goods are in the cart.
     */
    fun updateWithShopCart(shopCart: MiniShopCartBean) {
        val countByCategory = shopCart.cardItems.orEmpty().filterNotNull()
            .groupingBy { it.categoryId.toString() }
            .fold(0) { total, item -> total + (item.count ?: 0) }
        categoryAdapter.submitList(
            categoryAdapter.items.map { it.copy(purchasedCount = countByCategory[it.id] ?: 0) }
        )
    }
}
