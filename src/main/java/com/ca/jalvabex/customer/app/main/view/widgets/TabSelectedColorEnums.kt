package com.ca.jalvabex.customer.app.main.view.widgets

import com.ca.jalvabex.model.common.AppModuleEnums

/**
 * 各业务模块顶部 tab 的默认选中文字颜色（接口未给出合法颜色时使用）
 */
enum class TabSelectedColorEnums(val textColorHex: String) {
    WM("#FE336E"),
    DIAN_PING("#FF5A05"),
    LOCAL_LIFE("#28A1F5")
}

/**
 * 模块的默认选中颜色；没有模块时按外卖
 */
fun getDefaultSelectedColor(type: AppModuleEnums?): TabSelectedColorEnums = when (type) {
    AppModuleEnums.DIAN_PING -> TabSelectedColorEnums.DIAN_PING
    AppModuleEnums.LOCAL_LIFE -> TabSelectedColorEnums.LOCAL_LIFE
    // No colour of its own in the tree: the 优惠 (deals) module takes local life's, as its home page does
    AppModuleEnums.FLASH_SALE -> TabSelectedColorEnums.LOCAL_LIFE
    AppModuleEnums.WM, null -> TabSelectedColorEnums.WM
}
