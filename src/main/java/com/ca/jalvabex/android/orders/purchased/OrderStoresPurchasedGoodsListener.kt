package com.ca.jalvabex.android.orders.purchased

import com.ca.jalvabex.model.restaurant.list.GoodsListBean

/**
 * Taps on the goods of one row of the stores-purchased list (OrderStoresPurchasedGoodsAdapter).
 */
interface OrderStoresPurchasedGoodsListener {
    /**
     * A tap on a goods cell of the store's group of goods.
     */
    fun onGroupGoodsItemClick(goodsBean: GoodsListBean)

    fun onStayFavoritedClick(goodsBean: GoodsListBean)

    /**
     * What the goods adapter reports for a tap on a cell: the goods click of the store row.
     */
    fun onItemClickCallBack(goodsBean: GoodsListBean) {
        onGroupGoodsItemClick(goodsBean)
    }
}
