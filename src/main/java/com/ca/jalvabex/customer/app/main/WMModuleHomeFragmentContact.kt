/*
 * Declares the contract between a home screen fragment and its presenter: the Presenter side
 * starts loads, downloads and tracking reports, and the View side receives results as callbacks.
 * Most result callbacks take a nullable bean, so a View implementation has to handle a null
 * payload. The flow-information methods differ from the rest: the caller configures the query
 * through a receiver lambda instead of passing arguments.
 */
package com.ca.jalvabex.customer.app.main

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_main.home.second_floor.logic.HomeSecondFloorModel
import com.ca.jalvabex.customer.app.p_order.main.model.OrderFloatBean
import com.ca.jalvabex.model.common.HomeBannerAndEntranceBean
import com.ca.jalvabex.model.common.HomeEntranceBean
import com.ca.jalvabex.model.common.HomeTopImmersiveBannerBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo
import com.ca.jalvabex.model.good.home.DailySpecialDealsGoodsBean
import com.ca.jalvabex.model.good.home.HomeDailySpecialDealsBean
import com.ca.jalvabex.model.home.HomeBottomActivityModel

import java.io.File

interface WMModuleHomeFragmentContact {

    /**
     * Implemented by the fragment; the presenter bound through IPresenter<View> calls these
     * methods to push data and state changes into it.
     */
    interface View : IView {
        fun onLoadBannerAndEntranceSuccess(data: HomeBannerAndEntranceBean?)
        fun onLoadMaxShopCartRedPoint(count: Int)
        fun onLoadThreeGuideRedPackageSuccess(data: ThreeGuideRedPackageInfo?)
        /**
         * Only the first argument is required and the other three default to null, so a call that
         * hides the holiday banner can pass just false. Either file in the pair may also be null.
         */
        fun updateFestivalBannerViews(isShowHolidayBanner: Boolean, bannerBean: HomeTopImmersiveBannerBean? = null, festivalColor: Int? = null, filesPair: Pair<File?, File?>? = null)
        /**
         * The position parameter matches the one Presenter.requestOrderTaskUserInfo takes, so a
         * caller can carry a card position through the request to this update.
         */
        fun updateOrderTaskCardView(position: Int, orderTaskStatusBean: OrderTaskStatusBean?)

        fun showFlowInformationEmptyView()
        fun showFlowInformationErrorView()
        fun updateDailySpecialDealsView(data: HomeDailySpecialDealsBean?)
        fun getDistanceCompareResult(isShowBubble: Boolean)

        fun reportTrackerEvent(recyclerView: RecyclerView)
        fun updateExpandedStatus(expanded: Boolean)

        fun onLoadOrderFloatSuccess(data: OrderFloatBean?)
        fun onLoadHomePreferentialSuccess(data: HomeBottomActivityModel?)

    }

    /**
     * Bound to a View through IPresenter<View>, so its results are delivered through the View
     * callbacks above rather than returned.
     */
    interface Presenter : IPresenter<View> {
        fun requestBannerAndEntrance()
        fun requestMaxShopCartCount()
        fun requestThreeGuideRedPackage()
        fun downloadFestivalBannerImage(context: Context, bannerBean: HomeTopImmersiveBannerBean)
        fun requestOrderTaskUserInfo(position: Int, taskOrderId: String?, canReceiveTaskOrderId: String?)

        /**
         * block sets the query options on a new QueryFlowInformationBlock; the results come back
         * through View.
         */
        fun refreshFlowInformationData(block: QueryFlowInformationBlock.() -> Unit)
        /**
         * Takes the same kind of configuration block as refreshFlowInformationData.
         */
        fun loadMoreFlowInformationData(block: QueryFlowInformationBlock.() -> Unit)
        fun requestFlowInformationFilter()

        fun queryDailySpecialDeals()
        /**
         * Returns a nullable MutableLiveData, so an observer must check for null before
         * subscribing.
         */
        fun getHomeSecondFloorData(): MutableLiveData<HomeSecondFloorModel>?
        fun queryHomeSecondFloorData()
        fun distanceCompare(activity: Activity)

        /**
         * Takes only the goods currently visible, so the caller decides which items count as seen.
         */
        fun convertNormalDailySpecialDealsReportTrackerEvent(visibleList: List<DailySpecialDealsGoodsBean>)

        fun reportViewEntranceData(data: List<HomeEntranceBean>?)
        fun reportClickEntranceData(data: HomeEntranceBean?)

        fun getHomePreferential()

        fun queryOrderFloat()
    }
}
