/*
 * Declares the contract between the group delivery screen and its presenter. Presenter calls fetch
 * data keyed by sn, with an optional institutionId and, for lists, day, category and meal keys.
 * View callbacks render the results: the calendar, filters, top image, share icon, first and later
 * order-list pages, error pages, skeleton and loading states. Most callback parameters are
 * nullable, so view implementations must handle missing data.
 */
package com.ca.jalvabex.customer.app.groupdelivery.presenter

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.entity.SearchConfigBeanV2

import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryCalendarBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryFilterBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryInfoBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryOrderListBean
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigRequestDsl
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

/**
 * @Description: Presenter和View接口
 */
interface GroupDeliveryContact {

    /**
     * These are the rendering callbacks a presenter implementation invokes on the screen.
     */
    interface View : IView {
        /**
         * @Description: 初始化日历选择
         */
        fun initCalendarChooseDayView(datas: List<GroupDeliveryCalendarBean>?)

        /**
         * @Description: 初始化筛选数据
         */
        fun initFilterView(filterBean: GroupDeliveryFilterBean?)

        /**
         * @Description: 顶部按时图片数据
         */
        fun initTopImage(url: String?)

        /**
         * @Description: 分享图标
         */
        fun showShareIcon(shareEntity: RestaurantShareEntity?)

        /**
         * @Description: 展示订单明细
         */
        fun showGroupDeliveryOrderList(datas: List<GroupDeliveryInfoBean>?, hasNext: Boolean)

        /**
         * @Description: 展示更多订单明细
         */
        fun showLoadMoreGroupDeliveryOrderList(datas: GroupDeliveryOrderListBean?)

        /**
         * @Description: 显示错误页面
         */
        fun showListErrorView()

        /**
         * This is a separate entry point from showListErrorView, so the presenter chooses which
         * error page appears.
         */
        fun showServerErrorView()

        /**
         * Unlike most callbacks here, this one receives a non-null SearchConfigBeanV2.
         */
        fun onRequestSearchConfigSuccess(searchConfigBean: SearchConfigBeanV2)

        /**
         * @Description: 展示骨架屏
         */
        fun showSkeletonScreen()

        /**
         * @Description: 隐藏骨架屏
         */
        fun hideSkeletonScreen()
        /**
         * This is a plain loading indicator, distinct from the skeleton pair above.
         * getGroupDeliveryDetail's needShowLoading flag defaults to false.
         */
        fun showLoading()
        fun dismissLoading()
    }

    /**
     * Default argument values are declared here. Kotlin forbids overrides from restating them, so
     * implementations inherit these defaults. useCache has no default, so every caller must choose
     * it. requestSearchConfig configures its request through a lambda with a
     * SearchConfigRequestDsl receiver.
     */
    interface Presenter : IPresenter<View> {

        /**
         * @Description: 拉取数据
         */
        fun updateFilterData(dayKey: String?, sn: String?, institutionId: String? = null)

        /**
         * @Description: 拉取订单列表
         */
        fun getGroupOrderList(
            dayKey: String?,
            categoryKey: String?,
            mealKey: String?,
            sn: String?,
            useCache: Boolean,
            institutionId: String? = null
        )

        /**
         * @Description: 获取信息
         */
        fun getGroupDeliveryDetail(sn: String?, institutionId: String? = null, needShowLoading: Boolean = false)

        /**
         * 获取分享信息
         */
        fun getShareInfo(sn: String?)

        /**
         * Request search config.
         */
        fun requestSearchConfig(block: SearchConfigRequestDsl.() -> Unit)
    }
}
