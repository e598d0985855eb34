/*
 * Carries the options for a restaurant filter-flow query: filters, loading display, error-page
 * behaviour, and a success callback that receives a ChRestaurantFilterFlowBean.
 */
package com.ca.jalvabex.customer.app.main

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.loading.LoadingDialogType
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems

class QueryFlowInformationBlock {
    var filter: List<RestaurantListSelectedFilterItems>? = null
    var filterV4: String? = null
    /**
     * Without this JvmName, the JVM setter of isShowLoading would be setShowLoading, which clashes
     * with the setter of showLoading below. The same applies to the other two renamed setters.
     */
    @set:JvmName("assignShowLoading")
    var isShowLoading: Boolean = true
    // 自定义 Loading 展现形式
    var loadingType: LoadingDialogType = LoadingDialogType.NORMAL
    var onSuccess: (ChRestaurantFilterFlowBean) -> Unit = {}
    @set:JvmName("assignDisplayErrorPage")
    var isDisplayErrorPage : Boolean = true //加载失败是否展示错误页面
    @set:JvmName("assignChangeFilter")
    var isChangeFilter : Boolean? = false

    // The same flags under the names the home fragments' query blocks set them with.

    var showLoading: Boolean
        get() = isShowLoading
        set(value) {
            // These alias properties store nothing. They read and write the is-prefixed fields, so
            // both names always hold the same value.
            isShowLoading = value
        }

    var displayErrorPage: Boolean
        get() = isDisplayErrorPage
        set(value) {
            isDisplayErrorPage = value
        }

    var changeFilter: Boolean?
        get() = isChangeFilter
        set(value) {
            isChangeFilter = value
        }
}
