package com.ca.jalvabex.customer.app.p_main.dcmads

/**
 * type holds the string key for each slot, which can differ from the constant name, e.g.
 * SPLASH_OPEN_SCREEN_BANNER is "loadingBanner".
 */
enum class DcmAdsViewType(val type: String) {

    // 首页顶部轮播banner
    HOME_TOP_BANNER("topBanner"),

    //首页信息流 Banner
    HOME_FLOW_BANNER("banner"),

    //首页信息流 双三 Double-three-Banner
    HOME_FLOW_DOUBLE_THREE_BANNER("doubleThreeBanner"),

    //首页信息流 Double-banner
    HOME_FLOW_DOUBLE_BANNER("doubleBanner"),

    // 我的Banner
    ACCOUNT_BANNER("accountBanner"),

    //订单详情
    ORDER_DETAIL_BANNER ("orderDetailBanner"),

    //开屏广告
    SPLASH_OPEN_SCREEN_BANNER ("loadingBanner"),

    //结账成功广告
    PAY_SUCCESS_BANNER("payCompletedBanner"),

    //首页掉落弹窗广告
    FALLING_POP_VIEW_BANNER("fallingPopViewBanner")

    /**
     * This semicolon ends the entry list and must stay before any member added below.
     */
    ;
}
