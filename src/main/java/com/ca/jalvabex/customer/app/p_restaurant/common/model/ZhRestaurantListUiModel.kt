package com.ca.jalvabex.customer.app.p_restaurant.common.model

import com.ca.jalvabex.model.isNotNullOrEmptyOrBlank

/**
 * Row types of the Chinese restaurant list (ChRestaurantsListFragment); [code] is the provider's
 * view type.
 */
enum class ZhRestaurantListViewType(val code: Int) {
    /** A restaurant card (MiniRestaurantItemBean). */
    NORMAL_RESTAURANT(1),

    /** A restaurant card with its matched goods (MiniRestaurantItemBean with goodsList). */
    RESTAURANT_GOODS(2),

    /** A promoted (CPD ad) restaurant with goods (MiniRestaurantItemBean with promoteType). */
    CPD_AD_RESTAURANT_GOODS(3),

    /** The marketing ads banner inserted into the list (MarketingAdsBannerDataModel). */
    MARKETING_ADS_BANNER(4)
}

/**
 * One row of the Chinese restaurant list: its [viewType] and the row's data ([any]).
 */
class ZhRestaurantListUiModel(
    val viewType: ZhRestaurantListViewType,
    private val any: Any?,
) {
    /** The row's data: a MiniRestaurantItemBean, or the banner model for MARKETING_ADS_BANNER. */
    val data: Any?
        get() = any

    /** The provider view type of the row. */
    val type: Int
        get() = viewType.code
}

/**
 * A page of the Chinese restaurant list as the list page uses it: the paging state and the rows.
 */
class ZhRestaurantListData(
    var sessionId: String? = null,
    var hasNext: Boolean? = false,
    var redirectUrl: String? = null,
    var uiList: MutableList<ZhRestaurantListUiModel>? = null,
)

/**
 * Row type of one restaurant: promoted restaurants with goods are CPD ad rows, other restaurants
 * with goods are restaurant-goods rows, the rest are normal restaurant cards.
 */
fun MiniRestaurantItemBean.getZhRestaurantListViewType(): ZhRestaurantListViewType = when {
    getGoodsList1().isEmpty() -> ZhRestaurantListViewType.NORMAL_RESTAURANT
    isNotNullOrEmptyOrBlank(promoteType) -> ZhRestaurantListViewType.CPD_AD_RESTAURANT_GOODS
    else -> ZhRestaurantListViewType.RESTAURANT_GOODS
}

/**
 * Converts the server page into list rows, one per restaurant in server order. A null page gives
 * empty data with no next page.
 */
fun MiniRestaurantListBean?.convertToUiModel(): ZhRestaurantListData {
    val bean = this ?: return ZhRestaurantListData(uiList = ArrayList())
    return ZhRestaurantListData(
        sessionId = bean.sessionId,
        hasNext = bean.hasNext,
        redirectUrl = bean.redirectUrl,
        uiList = bean.restaurantList1.mapTo(ArrayList()) {
            ZhRestaurantListUiModel(it.getZhRestaurantListViewType(), it)
        },
    )
}
