package com.ca.jalvabex.customer.app.main

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.loading.LoadingDialogType
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems

/**
 * Options for a flow query. By default it shows loading and the error page, and onSuccess does
 * nothing.
 */
class QueryFlowInformationBlock {
    var filter: List<RestaurantListSelectedFilterItems>? = null
    var filterV4: String? = null
    var isShowLoading: Boolean = true
    // 自定义 Loading 展现形式
    var loadingType: LoadingDialogType = LoadingDialogType.NORMAL
    var onSuccess: (ChRestaurantFilterFlowBean) -> Unit = {}
    var isDisplayErrorPage : Boolean = true //加载失败是否展示错误页面
    /**
     * Nullable, defaults to false.
     */
    var isChangeFilter : Boolean? = false
}
