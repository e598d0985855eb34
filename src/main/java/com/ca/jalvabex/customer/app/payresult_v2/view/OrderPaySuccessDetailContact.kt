/*
 * Contract between the pay-success detail screen and its presenter. The presenter runs the
 * share-banner query, the combined query for the pursuit module and recommendation list, paging of
 * that list and exposure reporting, and answers through the View methods. Per their comments,
 * failed recommendation requests reach the view as null arguments, since the View has no separate
 * error callbacks.
 */
package com.ca.jalvabex.customer.app.payresult_v2.view

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean
import com.ca.jalvabex.model.order.list.OrderBannerShareBean
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

interface OrderPaySuccessDetailContact {

    interface View :
        IView {

        /**
         * 更新推送提示视图
         */
        fun updatePushTipView()

        /**
         * 执行分享
         */
        fun doShare(data : OrderBannerShareBean)

        /**
         * 展示追单模块数据
         */
        fun initPursuitWidget(data : PursuitRestWidgetBean?)

        /**
         * 追单模块与推单列表一起更新；请求失败时两者都为 null
         */
        fun updateAllRecommendWidgets(pursuitRestWidgetBean: PursuitRestWidgetBean?, diversionSearchModel: RecommendDiversionUIModuleBean?)

        /**
         * 推单列表的下一页；失败时为 null
         */
        fun showMoreRecommendDiversionList(recommendDiversionDataBean: RecommendDiversionUIModuleBean?)

        /**
         * 加载更多结束
         */
        fun loadMoreFinish(hasNext: Boolean)
    }

    interface Presenter :
        IPresenter<View> {

        /**
         * 分享
         */
        fun queryOrderBannerShare(request : OrderBannerShareRequest?)

        /**
         * 上报推单列表中可见条目的曝光
         */
        fun convertAndReportTrackerEvent(visibleList: List<MultiTypeItemData<*>>)

        /**
         * 请求 追单模块与推单列表
         */
        fun queryRecommendZipInfo(sn: String?)

        /**
         * This takes no arguments, so the presenter implementation has to keep whatever page or
         * position it loads next between calls.
         */
        fun loadMoreRecommendDiversionList()
    }
}
