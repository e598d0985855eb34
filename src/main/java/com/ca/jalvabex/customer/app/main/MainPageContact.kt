/*
 * Defines the contract between the main page's view and its presenter. The presenter is asked to
 * load tab, red-point, search-config, rating and unread IM data, and the View declares the
 * callbacks that receive those results. The presenter is also handed the host's activity-result,
 * permission and lifecycle events, each with a FragmentManager, along with tab changes and
 * location or address changes.
 */
package com.ca.jalvabex.customer.app.main

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.entity.SearchConfigBeanV2

import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.dao.cities.CityEntity
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.CityBean
import com.ca.jalvabex.model.common.AppModuleEnums
import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.TabEnums
import com.ca.jalvabex.model.order.evaluate.AppRateBean
import com.ca.jalvabex.model.user.UserAddressModel
import com.jalvabex.ca.map.model.LatLngCompat

/**
 * Groups the two interfaces so that an implementation refers to them as MainPageContact.View and
 * MainPageContact.Presenter.
 */
interface MainPageContact {

    /**
     * onLoadTabBarDataSuccess defaults isTabBarChange to false, so a caller that omits the flag
     * passes false.
     */
    interface View : IView {

        /**
         * This callback takes the same SearchConfigBeanV2 type that the Presenter's change methods
         * hand to their optional successBlock.
         */
        fun onRequestSearchConfigSuccess(
            searchConfigBean: SearchConfigBeanV2
        )

        /**
         * 获取TabBar状态
         */
        fun onLoadTabBarDataSuccess(
            tabs: MutableList<HomeTabBean>,
            isTabBarChange: Boolean = false
        )

        /**
         * 获取订单小红点显示状态
         */
        fun onLoadOrderRedPointsSuccess(count: Int)

        /**
         * 获取 mine 页面小红点显示状态
         */
        fun onLoadMineRedPointsSuccess(count: Int)

        fun showAppRateDialog(bean: AppRateBean)

        /**
         * 展示加载框
         */
        fun showLoading()

        /**
         * 隐藏加载框
         */
        fun hideLoading()

        /**
         * 查询未读消息回调,用于查询本地生活未读消息
         */
        fun onQueryLocalLifeImUnReadNumSuccess(unReadNum: Int)
    }

    /**
     * The Presenter is typed on View through IPresenter, which binds an implementation to this
     * page's View. The change methods let callers omit successBlock, which defaults to null, and
     * dealDeepLink lets them omit delayTime, which defaults to 200. Defaults on interface methods
     * apply only to Kotlin callers, so Java callers must pass every argument.
     */
    interface Presenter : IPresenter<View> {

        /**
         * 判断 Tab 需不需要拦截
         */
        fun handleTabBarSelectIntercept(context: Context, appModuleEnum: TabEnums)

        /**
         * 初始化 Tab 数据
         */
        fun loadTabBarData(context: Context)

        /**
         * 处理页面埋点
         */
        fun handlePageAnalytics()

        /**
         * 查询应用配置
         */
        fun queryApplicationConfiguration()

        /**
         * 查询埋点统计信息
         */
        fun queryTrackerParams()

        /**
         * 获取小红点
         */
        fun loadRedPoints()

        /**
         * Reads the unread count of the local-life IM messages and hands it to the view.
         */
        fun queryLocalLifeImUnReadNum()

        /**
         * 获取用户荣誉
         */
        fun queryUserHonorInfo()

        /**
         * 查询五星好评弹窗
         */
        fun queryAppRateDialog()

        /**
         * 处理 Activity Result
         */
        fun dispatchOnActivityResult(
            fragmentManager: FragmentManager,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        )

        /**
         * onRequestPermissionsResult
         */
        fun dispatchOnRequestPermissionsResult(
            fragmentManager: FragmentManager,
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        )

        /**
         * onPostResume
         */
        fun dispatchOnPostResume(fragmentManager: FragmentManager)

        /**
         * onUserLeaveHint
         */
        fun dispatchOnUserLeaveHint(fragmentManager: FragmentManager)

        /**
         * onTrimMemory
         */
        fun dispatchOnTrimMemory(fragmentManager: FragmentManager, level: Int)

        /**
         * 分发 Tab 选中事件
         */
        fun dispatchTabBarSelect(fragmentManager: FragmentManager, oldTab: TabEnums?, newTab: TabEnums)

        /**
         * 账号变更通知
         */
        fun dispatchAccountChanged(fragmentManager: FragmentManager)

        /**
         * 订单列表数据刷新通知
         */
        fun dispatchOrderListChanged(fragmentManager: FragmentManager)

        /**
         * 主 Tab 切换通知
         */
        fun dispatchMainTabBarChanged(fragmentManager: FragmentManager, tabId: AppModuleEnums)

        /**
         * 刷新首页
         */
        fun dispatchRefreshHomePage(fragmentManager: FragmentManager)

        /**
         * 更新选择的位置信息
         */
        fun changeLocation(location: LatLngCompat, successBlock: ((SearchConfigBeanV2) -> Unit)? = null)

        /**
         * 更新配送地址信息
         */
        fun changeShippingAddress(address: UserAddressModel, successBlock: ((SearchConfigBeanV2) -> Unit)? = null)

        /**
         * 更新搜索的地址信息
         */
        fun changeSearchAddress(
            address: AddressSearchModel,
            successBlock: ((SearchConfigBeanV2) -> Unit)? = null
        )

        /**
         * 更新搜索的地址城市信息
         */
        fun changeCity(cityEntity: CityBean, successBlock: ((SearchConfigBeanV2) -> Unit)? = null)

        /**
         * 更新搜索的热门城市信息
         */
        fun changeHotCity(cityEntity: CityEntity, successBlock: ((SearchConfigBeanV2) -> Unit)? = null)

        /**
         * 处理 Deep Link，默认延时 200ms
         */
        fun dealDeepLink(fragmentActivity: FragmentActivity, intentBean: MainIntentBean?, delayTime: Long = 200)
    }
}
