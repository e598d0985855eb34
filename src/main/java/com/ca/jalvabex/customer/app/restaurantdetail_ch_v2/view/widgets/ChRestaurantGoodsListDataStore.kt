/*
 * Keeps the goods list rows in one mutable list and keeps their cart counts in step with the
 * latest cart snapshot. updateWithShopCart stores that snapshot, and each later first page,
 * non-empty appended page or non-empty insert rewrites counts, coupon state and recommendations on
 * all rows from it. Until a snapshot exists, those calls change no row fields. The find methods
 * scan the list and return an index or RecyclerView.NO_POSITION.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.model.good.MiniShopCartBean

internal class ChRestaurantGoodsListDataStore {
    private val mutableItems = mutableListOf<GoodsListViewTypeBean>()
    /**
     * Only the newest snapshot is kept; each update replaces the previous one.
     */
    private var latestShopCartUpdate: ChRestaurantGoodsShopCartUpdate? = null

    /**
     * Returns the backing list itself, not a copy, so callers see later changes.
     */
    fun getItems(): List<GoodsListViewTypeBean> = mutableItems

    fun submitFirstPage(data: List<GoodsListViewTypeBean>) {
        mutableItems.clear()
        mutableItems.addAll(data)
        applyLatestShopCart()
    }

    fun appendPage(data: List<GoodsListViewTypeBean>) {
        if (data.isEmpty()) {
            return
        }
        mutableItems.addAll(data)
        applyLatestShopCart()
    }

    fun insert(
        position: Int,
        data: List<GoodsListViewTypeBean>,
    ) {
        if (data.isEmpty()) {
            return
        }
        // Out-of-range positions are clamped: with 10 rows, 50 inserts at the end and -3 at the
        // start.
        mutableItems.addAll(position.coerceIn(0, mutableItems.size), data)
        applyLatestShopCart()
    }

    fun remove(data: List<GoodsListViewTypeBean>) {
        if (data.isEmpty()) {
            return
        }
        // Removes every row equal to any element of data, by equals and hashCode; cart state is
        // not reapplied here.
        mutableItems.removeAll(data.toSet())
    }

    fun findGoodsPosition(goodId: String): Int {
        mutableItems.forEachIndexed { index, item ->
            if (item.goodsData?.goodsId == goodId) {
                // The first matching row wins; a row with no goods data never matches.
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    fun findCategoryTitlePosition(categoryId: String): Int {
        mutableItems.forEachIndexed { index, item ->
            // type 1: category title row
            if (item.type == 1 && item.categoryId == categoryId) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    fun findStickyTitlePosition(
        firstVisiblePosition: Int,
        firstVisibleItemTop: Int? = null,
    ): Int {
        if (mutableItems.isEmpty()) {
            return RecyclerView.NO_POSITION
        }
        // The index is clamped, so NO_POSITION (-1) starts the scan at row 0.
        val position = firstVisiblePosition.coerceIn(mutableItems.indices)
        // A title whose top is still below the list top does not count as the sticky one yet
        val isPartiallyVisible =
            mutableItems[position].type == 1 && firstVisibleItemTop != null && firstVisibleItemTop > 0
        // Example with rows [title, goods, goods, title, goods]: first visible 3 with top 12
        // starts the scan at 2 and returns 0; with top 0 or null it returns 3.
        val index = if (isPartiallyVisible) position - 1 else position

        if (index < 0) {
            return RecyclerView.NO_POSITION
        }
        for (index in index downTo 0) {
            if (mutableItems[index].type == 1) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    fun updateWithShopCart(data: MiniShopCartBean, generalKey: String? = null) {
        latestShopCartUpdate = ChRestaurantGoodsShopCartUpdate(data, generalKey)
        applyLatestShopCart()
    }

    private fun applyLatestShopCart() {
        val update = latestShopCartUpdate ?: return
        val shopCartData = update.data
        val cardItems = shopCartData.cardItems.orEmpty().filterNotNull()
        // Sums counts per non-blank skuId: entries A with count 2 and A with null count give A→2.
        val goodsCountMap = cardItems
            .filter { true == it.skuId?.isNotBlank() }
            .groupingBy { it.skuId ?: "" }
            .fold(0) { accumulator, element ->
                accumulator + (element.count ?: 0)
            }
        // The same sum per couponId, counting only entries marked as coming from a product coupon.
        val productCouponCountMap: Map<String, Int> = cardItems
            .filter { it.isFromProductCoupon == true && true == it.couponId?.isNotBlank() }
            .groupingBy { it.couponId ?: "" }
            .fold(0) { accumulator, element ->
                accumulator + (element.count ?: 0)
            }

        mutableItems.forEach { item ->
            // type 8: product coupon row
            if (item.type == 8) {
                item.productCouponData?.apply {
                    changeEnable(shopCartData.isCouponProductEnable)
                    skuCount = productCouponCountMap[this.id] ?: 0
                }
            } else {
                item.goodsData?.let { goodData ->
                    val generalKey = update.generalKey
                    // Recommendations are attached only to the row whose resolved key matches a
                    // non-blank update key.
                    if (!generalKey.isNullOrBlank() && generalKey == goodData.resolvedGeneralKey) {
                        goodData.setRecommendGoodsData(shopCartData.recommend)
                    }
                    val goodsCount = goodsCountMap[goodData.goodsId ?: ""] ?: 0

                    goodData.updateGoodsCount(goodsCount)
                    // Estimated display is on for a goods row only when the cart holds no sku
                    // entries.
                    goodData.setShowEstimated(goodsCountMap.isEmpty())

                    // This runs after the key match, so a row with zero in the cart never keeps
                    // recommendations, even ones just set.
                    if (goodsCount == 0) {
                        goodData.setRecommendGoodsData(null)
                    }

                    // Recommended goods take counts from the same sku map but follow the cart's
                    // own estimated flag.
                    goodData.recommend?.goods.orEmpty().filterNotNull()
                        .forEach { recommendGoodsData ->
                            recommendGoodsData.updateGoodsCount(goodsCountMap[recommendGoodsData.goodsId ?: ""] ?: 0)
                            recommendGoodsData.setShowEstimated(shopCartData.isShowEstimated)
                        }
                }
            }
        }
    }
}
