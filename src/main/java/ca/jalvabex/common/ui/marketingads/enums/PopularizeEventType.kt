package ca.jalvabex.common.ui.marketingads.enums

/**
 * 推广计划的上报事件：加载成功、曝光、点击
 */
enum class PopularizeEventType(val event: String) {

    // 加载成功
    POPULARIZE_PLAN_LOADING("PopularizePlanLoading"),

    // 曝光
    POPULARIZE_PLAN_SHOW("PopularizePlanShow"),

    // 点击
    POPULARIZE_PLAN_CLICK("PopularizePlanClick")
}
