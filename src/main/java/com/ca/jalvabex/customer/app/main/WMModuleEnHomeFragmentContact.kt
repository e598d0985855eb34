/*
 * Each of View and Presenter extends its base home contract. The filter bar here arrives as a
 * plain list of filter beans.
 */
package com.ca.jalvabex.customer.app.main

import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean

/**
 * 英文首页：在首页基础契约上加入信息流（筛选条、首页列表、加载更多）
 */
interface WMModuleEnHomeFragmentContact {

    interface View : WMModuleHomeFragmentContact.View {
        fun onLoadFlowInformationFilterSuccess(data: List<RestaurantFilterBean>?)

        fun onLoadFlowInformationSuccess(uiList: List<EnHomeInformationModuleBean>, hasNext: Boolean)

        /**
         * The first load always delivers a list, while an appended page may be null. In both,
         * hasNext tells the view whether another page can still be requested.
         */
        fun onAppendFlowInformationSuccess(uiList: List<EnHomeInformationModuleBean>?, hasNext: Boolean)

        fun onLoadMoreFailed()
    }

    /**
     * The presenter receives the flow items currently on screen and turns them into tracker
     * events.
     */
    interface Presenter : WMModuleHomeFragmentContact.Presenter {
        /**
         * 上报可见的信息流条目
         */
        fun convertAndReportTrackerEvent(visibleList: List<EnHomeInformationModuleBean>)
    }
}
