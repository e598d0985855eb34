/*
 * Callback contract through which SimpleRestaurantFilterView reports filter changes, clear-all,
 * more-button clicks and dismissal to its host.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

interface SimpleRestaurantFilterViewListener {
    fun onMoreClick(showRestaurantFilterDialog: () -> Unit)

    /**
     * 主要是因为，中文下，有弹框存在，需要【分开】处理【清空筛选】时的反馈
     * @param requestFilter 是否请求筛选
     */
    fun onClearAll(requestFilter: Boolean)

    fun onChange()

    /**
     * 筛选视图隐藏时回调
     */
    fun onDismissFilterView() {}
}
