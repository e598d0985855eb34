package com.ca.jalvabex.model.good.home

/**
 * Layout styles of the home daily-special-deals module, matched against
 * [HomeDailySpecialDealsBean.styleType]. The string follows the spelling of the module's other
 * style keys ([DailySpecialDealsStyle]); the server's value is not recorded in the app.
 */
enum class DailyType(val type: String) {
    // 收缩样式：单行横滑，较矮
    SHRINK("Shrink")
}
