package com.ca.jalvabex.customer.app.payresult_v2.view

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import com.ca.jalvabex.model.order.list.OrderBannerShareBean

/**
 * Contract pairing the pay success detail View callbacks with the Presenter requests that feed
 * them.
 */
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
        fun doShare(data : OrderBannerShareBean?)

        /**
         * 展示追单模块数据
         */
        fun initPursuitWidget(data : PursuitRestWidgetBean)

        /**
         * 更新营销广告轮播图数据
         */
        fun updateMarketingAdsBanner(adwareBannerList : MutableList<MarketingAdsBannerModel>)


    }

    interface Presenter :
        IPresenter<View> {

        /**
         * 分享
         */
        fun queryOrderBannerShare(request : OrderBannerShareRequest)

        /**
         * 请求 追单列表模块
         */
        fun requestPursuitRecommendView(orderSn : String)

        fun queryMartingAdsBanner()


    }


}
