package com.ca.jalvabex.model.order.evaluate

/**弹窗场景
 * 0 HOME页
 * 1 评价成功页面
 * 2 购买会员成功页面
 * 3购买外卖红包成功页面
 */
enum class AppRateSceneType(@get:JvmName("typeValue") val type:String) {
    SCENE_HOME("0"),
    SCENE_EVALUATE_SUCCESS("1"),
    SCENE_BUY_VIP_SUCCESS("2"),
    SCENE_WELFARE_ORDER_SUCCESS("3");

    /**
     * Returns the string code listed above, e.g. SCENE_HOME gives "0" (the same as [type], for
     * callers that use the getter form).
     */
    fun getType() = type
}
