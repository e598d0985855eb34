package com.ca.jalvabex.customer.app.main.view.model

import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRestaurantNormalModel
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendLineModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.SearchEmptyModuleBean

/**
 * 英文首页（及英文餐厅列表、搜索结果）信息流的一行：view type、该行的显示数据与接口原始模块。
 * 各个 typed 属性在数据是对应类型时返回数据，否则为 null。
 */
class EnHomeInformationModuleBean(
    val type: Int,
    data: Any?,
    val originalData: InformationModuleBean?
) {
    var data: Any? = data
        private set

    /**
     * Replaces the row's display data, e.g. the refreshed status module of an order-task card; the
     * caller redraws the row.
     */
    fun updateUiData(uiData: Any?) {
        data = uiData
    }

    val enRestaurantNormalModel: EnRestaurantNormalModel?
        get() = data as? EnRestaurantNormalModel

    val recommendLineModuleBean: RecommendLineModuleBean?
        get() = data as? RecommendLineModuleBean

    val searchEmptyModuleBean: SearchEmptyModuleBean?
        get() = data as? SearchEmptyModuleBean
}
