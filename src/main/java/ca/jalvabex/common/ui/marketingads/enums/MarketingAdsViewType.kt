package ca.jalvabex.common.ui.marketingads.enums

/**
 * 营销广告位
 *
 * type is the bannerType sent to the banner query (CommonApiRepository.queryMartingAdsBanner).
 */
enum class MarketingAdsViewType(val type: String) {

    // 首页顶部轮播banner
    HOME_TOP_BANNER("homeTopBanner"),

    // 首页信息流 Banner
    HOME_FLOW_BANNER("homeFlowBanner"),

    // 订单列表
    ORDER_LIST_BANNER("orderListBanner"),

    // 订单详情
    ORDER_DETAIL_BANNER("orderDetailBanner"),

    // 自取餐厅列表
    RESTAURANT_LIST_PICKUP("restaurantListPickup"),

    // 外卖餐厅列表
    RESTAURANT_LIST_TAKEAWAY("restaurantListTakeaway"),

    // 我的优惠券列表
    COUPON_LIST_BANNER("couponListBanner"),

    // 个人中心推荐位
    USER_CENTER_RECOMMEND_BANNER("userCenterRecommendBanner")
}
