package com.ca.jalvabex.model.order.evaluate

/**
 * 评分领里程结果弹窗类型，与接口返回的 popupType 比较。
 * The tree has no literal for these codes: "1" for the single-button (jump to store) popup and
 * "2" for the two-button result popup are a chosen mapping, following the "1"/"2" numbering of
 * AppRateMiliType.
 */
enum class AppRateResultPopType(val type: String) {
    /*单按钮：跳转应用市场*/
    POP_SINGLE_BUTTON("1"),

    /*双按钮：评分结果*/
    POP_MULTIPLE_BUTTON("2")
}
