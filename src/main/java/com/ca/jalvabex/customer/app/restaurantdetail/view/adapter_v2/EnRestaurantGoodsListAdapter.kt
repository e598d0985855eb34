/*
 * Sets up the goods list adapter by registering one listener for each row type code and sending
 * each position to the listener whose code equals that item's type. couldCommitOrder is passed to
 * the normal, unsaleable, purchased and coupon row listeners when they are built, so it stays
 * fixed for the adapter's life. The normal, sub-title and recommended-restaurant listeners are
 * kept in fields so the setters can forward callbacks to them later. The other listeners are
 * created inline and get no callbacks from this class.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantGoodsRecommendViewEn
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapter

class EnRestaurantGoodsListAdapter(val couldCommitOrder: Boolean = true):
        FTBaseMultiItemAdapter<GoodsListViewTypeBean>() {

    private val mNormalGoodsItemVHAdapterListener =
            EnGoodsListNormalGoodsItemVHAdapterListener(couldCommitOrder)

    private val mSubTitleItemVHAdapterListener = EnGoodsListCategorySubTitleItemVHAdapterListener()

    private val mRecommendRestItemProvider = EnGoodsListRecommendRestItemProvider()

    /**
     * The codes are registered out of numeric order, and none is registered for 9 through 12, so
     * an item carrying one of those types has no listener in this adapter.
     */
    init {
        addItemType(
                1,
                EnGoodsListCategoryTitleItemVHAdapterListener()
        )
                .addItemType(2, mSubTitleItemVHAdapterListener)
                .addItemType(3, mNormalGoodsItemVHAdapterListener)
                .addItemType(
                        6,
                        EnGoodsListUnsaleableGoodsItemVHAdapterListener(couldCommitOrder)
                )
                .addItemType(
                        4,
                        EnGoodsListPurchasedItemVHAdapterListener(couldCommitOrder)
                )
                .addItemType(
                        7,
                        EnGoodsListUnsaleableExpandItemVHAdapterListener()
                )
                .addItemType(
                        5,
                        EnGoodsListCategoryEmptyItemVHAdapterListener()
                )
                .addItemType(
                        8,
                        EnGoodsListProductCouponItemVHAdapterListener(couldCommitOrder)
                )
                .addItemType(13, mRecommendRestItemProvider)
                .onItemViewType { position: Int, list: List<GoodsListViewTypeBean?> ->
                    list[position]!!.type
                }
    }

    /**
     * This forwards only to the normal-goods rows (code 3); no other row type sees this listener.
     */
    fun setOnRecommendGoodsClickListener(listener: RestaurantGoodsRecommendViewEn.RecommendViewEnClickListener) {
        mNormalGoodsItemVHAdapterListener.setOnRecommendGoodsClickListener(listener)
    }

    fun setEnGoodsListNormalGoodsItemListener(listener: EnGoodsListNormalGoodsItemListener) {
        mNormalGoodsItemVHAdapterListener.setEnGoodsListNormalGoodsItemListener(listener)
    }

    fun setSubTitleItemListener(listener: SubTitleItemListener) {
        mSubTitleItemVHAdapterListener.setSubTitleItemListener(listener)
    }

    /**
     * Passing null clears the callback, so later clicks on recommended-restaurant rows (code 13)
     * do nothing.
     */
    fun setRecommendRestItemListener(listener: EnGoodsListRecommendRestItemProvider.OnItemClickListener?){
        mRecommendRestItemProvider.setOnItemClickListener(listener)
    }

}
