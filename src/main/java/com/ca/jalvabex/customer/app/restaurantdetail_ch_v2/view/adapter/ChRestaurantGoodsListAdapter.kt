/*
 * Shows a restaurant's goods list as rows of several kinds, each row pairing a
 * GoodsListViewTypeBean with a snapshot built from it by the top-level helpers at the end. The
 * init block maps the bean's type numbers to providers. The goods, coupon and no-on-sale providers
 * get one shared wrapper listener when they are built, and the banner provider gets it in init.
 * That wrapper forwards each click to whatever listener setOnGoodsViewClickListener stored last,
 * so providers never need rebuilding. After each list submission, snapshot keys are compared to
 * rebind rows that moved, and a countdown call refreshes only the visible seckill goods rows.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider.ChAlreadyPurchaseGoodsProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider.ChCategoryEmptyProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider.ChCategorySubTitleProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider.ChCategoryTitleProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider.ChGoodsActivityBannerProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider.ChGoodsProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider.ChGoodsViewHolder
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider.ChNoOnSaleExpandProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider.ChNoOnSaleGoodsProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider.ChProductCouponProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider.ChWeComProductProvider
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantBannerActivityItemModel
import com.jalvabex.ca.dapter.differ.BaseMultiItemDifferAdapter

class ChRestaurantGoodsListAdapter : BaseMultiItemDifferAdapter<ChRestaurantGoodsListItem>(
    ChRestaurantGoodsItemCallback()
) {

    private val goodsActivityBannerProvider = ChGoodsActivityBannerProvider()
    private val categoryTitleProvider = ChCategoryTitleProvider()
    private val categorySubTitleProvider = ChCategorySubTitleProvider()
    private val categoryEmptyProvider = ChCategoryEmptyProvider()
    /**
     * Properties are initialized in order, so this wrapper must be declared before the providers
     * below that take it in their constructors.
     */
    private val goodsItemViewClickListener = GoodsItemViewClickListenerWrapper()
    private val goodsProvider = ChGoodsProvider(goodsItemViewClickListener)
    private val noOnSaleGoodsProvider = ChNoOnSaleGoodsProvider(goodsItemViewClickListener)
    private val noOnSaleExpandProvider = ChNoOnSaleExpandProvider(goodsItemViewClickListener)
    private val alreadyPurchaseGoodsProvider = ChAlreadyPurchaseGoodsProvider(goodsItemViewClickListener)
    private val productCouponProvider = ChProductCouponProvider(goodsItemViewClickListener)
    /**
     * Unlike the goods providers, this one is given no click listener.
     */
    private val weComProductDataProvider = ChWeComProductProvider()
    /**
     * Null until setOnGoodsViewClickListener runs; clicks before then are dropped by the wrapper's
     * safe calls.
     */
    private var goodsViewClickListener: OnGoodsViewClickListener? = null
    /**
     * When set, this takes over no-on-sale expand clicks from goodsViewClickListener, as
     * onNoOnSaleExpandItemClick in the wrapper shows.
     */
    private var noOnSaleExpandItemClickListener:
        ((List<GoodsListViewTypeBean>, Int, Boolean) -> Unit)? = null

    /**
     * A row that only moves can compare equal to its old self, so the diff may report a move
     * without a change; this forces a rebind so views that captured an adapter position get the
     * new one.
     */
    override fun onCurrentListChanged(
        previousList: List<ChRestaurantGoodsListItem>,
        currentList: List<ChRestaurantGoodsListItem>
    ) {
        val previousSnapshots = previousList.map { it.snapshot }
        val currentSnapshots = currentList.map { it.snapshot }

        // Example: old keys [A, B, C] and new keys [B, A, C] notify indices 0 and 1, while C stays
        // at 2 and is left alone.
        findChRestaurantGoodsPositionChangedIndices(previousSnapshots, currentSnapshots).forEach { index ->
            notifyItemChanged(index)
        }
    }

    init {
        goodsActivityBannerProvider.setBannerItemClickListener(goodsItemViewClickListener)
        // These numbers must match the values of data.type, which onItemViewType reads for each
        // position.
        addItemType(1, categoryTitleProvider)
            .addItemType(2, categorySubTitleProvider)
            .addItemType(5, categoryEmptyProvider)
            .addItemType(3, goodsProvider)
            .addItemType(4, alreadyPurchaseGoodsProvider)
            .addItemType(6, noOnSaleGoodsProvider)
            .addItemType(7, noOnSaleExpandProvider)
            .addItemType(8, productCouponProvider)
            .addItemType(9, weComProductDataProvider)
            .addItemType(12, goodsActivityBannerProvider)
            .onItemViewType { position, list ->
                list[position].data.type
            }
    }

    /**
     * getOrNull returns null for any out-of-range position, such as RecyclerView.NO_POSITION.
     */
    fun getGoodsItem(position: Int): GoodsListViewTypeBean? = items.getOrNull(position)?.data

    /**
     * Only a LinearLayoutManager (or a subclass) is handled; with any other layout manager the
     * call does nothing.
     */
    fun updateGoodTimeCutDown(recyclerView: RecyclerView, remainingMillis: Long){
        val layoutManager=recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager){
            val visibleSeckillAdapterPositions = findVisibleSeckillAdapterPositions(
                adapterItems = items.map { it.data },
                firstVisibleAdapterPosition = layoutManager.findFirstVisibleItemPosition(),
                lastVisibleAdapterPosition = layoutManager.findLastVisibleItemPosition()
            )
            visibleSeckillAdapterPositions.forEach { position ->
                val viewHolder=recyclerView.findViewHolderForAdapterPosition(position) as? ChGoodsViewHolder ?: return@forEach
                goodsProvider.updateGoodCutDown(viewHolder,remainingMillis)
            }
        }
    }

    /**
     * Four providers each keep their own copy of this flag, so every one of them must be updated
     * here.
     */
    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        goodsProvider.setCouldCommitOrder(couldCommitOrder)
        noOnSaleGoodsProvider.setCouldCommitOrder(couldCommitOrder)
        alreadyPurchaseGoodsProvider.couldCommitOrder = couldCommitOrder
        productCouponProvider.setCouldCommitOrder(couldCommitOrder)
    }

    /**
     * The second argument defaults to null, so calling this again without it clears an expand
     * callback set earlier.
     */
    fun setOnGoodsViewClickListener(
        listener: OnGoodsViewClickListener,
        onNoOnSaleExpandItemClick: ((List<GoodsListViewTypeBean>, Int, Boolean) -> Unit)? = null
    ) {
        goodsViewClickListener = listener
        noOnSaleExpandItemClickListener = onNoOnSaleExpandItemClick
    }

    private fun findVisibleSeckillAdapterPositions(
        adapterItems: List<GoodsListViewTypeBean>,
        firstVisibleAdapterPosition: Int,
        lastVisibleAdapterPosition: Int
    ): List<Int> {
        // The layout manager reports NO_POSITION when nothing is visible, so there is no range to
        // scan.
        if (firstVisibleAdapterPosition == RecyclerView.NO_POSITION ||
            lastVisibleAdapterPosition == RecyclerView.NO_POSITION ||
            firstVisibleAdapterPosition > lastVisibleAdapterPosition
        ) {
            return emptyList()
        }
        // Example: visible range 2..5 where rows 3 and 5 are type 3 seckill goods gives [3, 5];
        // getOrNull skips positions past the end of the list.
        return (firstVisibleAdapterPosition..lastVisibleAdapterPosition).filter { position ->
            adapterItems.getOrNull(position)?.let { item ->
                item.type == 3 && item.goodsData?.isSeckillGoods() == true
            } ?: false
        }
    }

    // Positions in the new list whose item existed before at a different index.
    private fun findChRestaurantGoodsPositionChangedIndices(
        oldItems: List<ChRestaurantGoodsListSnapshot>,
        newItems: List<ChRestaurantGoodsListSnapshot>,
    ): List<Int> {
        // If two old items share a key, toMap keeps the later index.
        val oldIndexMap = oldItems
            .mapIndexed { index, item -> item.itemKey to index }
            .toMap()

        return newItems.mapIndexedNotNull { index, item ->
            val oldIndex = oldIndexMap[item.itemKey]
            // Keys absent from the old list are new rows and are left to the diff; rows still at
            // the same index are also skipped.
            index.takeIf { oldIndex != null && oldIndex != index }
        }
    }

    /**
     * Inner, so each click reads the adapter's listener fields at the time of the click rather
     * than when the providers were built.
     */
    inner class GoodsItemViewClickListenerWrapper : OnGoodsViewClickListener {

        override fun onGoodsItemViewClick(
            view: View,
            data: GoodsDetailsBean,
            position: Int,
            location: IntArray
        ) {
            goodsViewClickListener?.onGoodsItemViewClick(view, data, position, location)
        }

        override fun onGoodsAddClick(
            view: View,
            data: GoodsDetailsBean, position: Int, location: IntArray
        ) {
            goodsViewClickListener?.onGoodsAddClick(view, data, position, location)
        }

        override fun onGoodsReduceClick(
            view: View,
            data: GoodsDetailsBean, position: Int
        ) {

            goodsViewClickListener?.onGoodsReduceClick(view, data, position)
        }

        override fun onGoodsAttributesClick(
            view: View,
            data: GoodsDetailsBean,
            position: Int,
            location: IntArray
        ) {
            goodsViewClickListener?.onGoodsAttributesClick(view, data, position, location)
        }

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean) {
            goodsViewClickListener?.onGoodsAppointTimeClick(data)
        }

        override fun onNoOnSaleExpandItemClick(
            view: View,
            data: MutableList<GoodsListViewTypeBean>?,
            position: Int,
            isExpand: Boolean
        ) {
            // The property is copied to a local so the null check smart-casts and the invoked
            // value cannot change in between.
            val specialOnNoOnSaleExpandItemClick = noOnSaleExpandItemClickListener
            if (specialOnNoOnSaleExpandItemClick != null) {
                // A null list from the provider is passed on as an empty list, because the
                // callback takes a non-null List.
                specialOnNoOnSaleExpandItemClick(data ?: emptyList(), position, isExpand)
            } else {
                goodsViewClickListener?.onNoOnSaleExpandItemClick(view, data, position, isExpand)
            }
        }

        override fun onSkipToRankingListClick(styleType: String?, data: GoodsDetailsBean?) {
            goodsViewClickListener?.onSkipToRankingListClick(styleType, data)
        }

        override fun onProductCouponClick(
            view: View?,
            data: ProductCouponBean?,
            position: Int,
            location: IntArray?
        ) {
            // The interface's own implementation runs first, then the click is forwarded.
            super.onProductCouponClick(view, data, position, location)
            goodsViewClickListener?.onProductCouponClick(view, data, position, location)
        }

        override fun onGoodsActivityDetailBannerClick(
            view: View?,
            data: RestaurantBannerActivityItemModel?
        ) {
            super.onGoodsActivityDetailBannerClick(view, data)
            goodsViewClickListener?.onGoodsActivityDetailBannerClick(view, data)

        }

        override fun onGoodsActivityLinkBannerClick(
            view: View?,
            data: RestaurantBannerActivityItemModel?
        ) {
            super.onGoodsActivityLinkBannerClick(view, data)

            goodsViewClickListener?.onGoodsActivityLinkBannerClick(view, data)
        }

        override fun onSingleGoodsActivityBannerClick(
            view: View?,
            data: RestaurantBannerActivityItemModel?
        ) {
            super.onSingleGoodsActivityBannerClick(view, data)
            goodsViewClickListener?.onSingleGoodsActivityBannerClick(view, data)

        }
    }

}

/**
 * Payloads can come as single events or as lists of events; both are flattened and anything else
 * is dropped, e.g. [e1, [e2, "x"], 7] gives [e1, e2].
 */
internal fun List<Any>.toChRestaurantGoodsPayloadEvents(): List<ChRestaurantGoodsPayloadEvent> {
    return flatMap { payload ->
        when (payload) {
            is ChRestaurantGoodsPayloadEvent -> listOf(payload)
            is List<*> -> payload.filterIsInstance<ChRestaurantGoodsPayloadEvent>()
            else -> emptyList()
        }
    }
}

internal fun GoodsListViewTypeBean.toChRestaurantGoodsListSnapshot(index: Int): ChRestaurantGoodsListSnapshot {
    // Coupon rows (type 8) take their identity from the coupon's id; all other rows use the bean's
    // id.
    val stableId = if (type == 8) {
        productCouponData?.id.orEmpty()
    } else {
        id.orEmpty()
    }
    return ChRestaurantGoodsListSnapshot(
        itemKey = "$type:${stableId.ifBlank { "position:$index" }}",
        count = when (type) {
            // Cart counts are only tracked for goods rows (3, 4, 6) and coupon SKU counts for type
            // 8; other types get null.
            3, 4, 6 -> goodsData?.shopCartCount ?: 0
            8 -> productCouponData?.skuCount ?: 0
            else -> null
        },
        isShowEstimated = goodsData?.isShowEstimated,
        recommend = goodsData?.recommend?.takeIf { !it.title.isNullOrBlank() }?.let { recommend ->
            ChRestaurantRecommendGoodsSnapshot(
                title = recommend.title.orEmpty(),
                goods = recommend.goods.orEmpty().filterNotNull().map { item ->
                    ChRestaurantRecommendGoodsItemSnapshot(
                        goodsId = item.goodsId.orEmpty(),
                        count = item.shopCartCount,
                        isShowEstimated = item.isShowEstimated
                    )
                }
            )
        },
        isProductCouponEnabled = productCouponData?.isEnable,
        priceContent = goodsData?.takeIf { type == 3 || type == 6 }?.let { value ->
            ChRestaurantGoodsPriceSnapshot(
                currency = value.currency,
                orderPrice = value.orderPrice,
                displayDashPrice = value.displayDashPrice,
                isDisplayEstimatedLabel = value.isDisplayEstimatedLabel,
                isUserVip = value.isUserVip,
                vipPrice = value.vipPrice,
                vipLimit = value.vipLimit,
                estimatedPrice = value.estimatedPrice,
                priceTitle = value.priceTitle,
                topLeftTag = value.topLeftTag?.let { tag ->
                    ChRestaurantGoodsTagSnapshot(title = tag.title, tagType = tag.tagType)
                }
            )
        },
        topLeftTag = goodsData?.topLeftTag?.let { value ->
            ChRestaurantGoodsTagSnapshot(title = value.title, tagType = value.tagType)
        }
    )
}

/**
 * The snapshot is computed once here, so a later change to the bean shows up only in an item built
 * again from it.
 */
internal fun GoodsListViewTypeBean.toChRestaurantGoodsListItem(index: Int): ChRestaurantGoodsListItem {
    return ChRestaurantGoodsListItem(
        data = this,
        snapshot = toChRestaurantGoodsListSnapshot(index)
    )
}
