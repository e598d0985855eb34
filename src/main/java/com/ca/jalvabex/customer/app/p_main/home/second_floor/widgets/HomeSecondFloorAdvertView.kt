/*
 * Frame view that shows the advert image from a HomeSecondFloorModel and acts as a second-floor
 * child. When onChildTowLevel is called, it reports loading and show tracking events at once.
 * After one TIME_DELAY it reports a click and opens the model's link. After a second TIME_DELAY it
 * tells the delegate to finish the two-level state. The header-moving and state callbacks only
 * forward to the interface defaults.
 */
package com.ca.jalvabex.customer.app.p_main.home.second_floor.widgets

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ui.marketingads.enums.PopularizeEventType
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerTracker
import com.ca.jalvabex.customer.app.p_main.home.second_floor.logic.HomeSecondFloorModel
import com.ca.jalvabex.customer.databinding.HomeSecondFloorSuperAdvertsViewBinding
import com.ca.jalvabex.domain.logic.route.LinkRouteManager
import com.ca.jalvabex.domain.logic.route.LinkRouteProcessor
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.constant.RefreshState

class HomeSecondFloorAdvertView : KTXSupportFrameLayout<HomeSecondFloorSuperAdvertsViewBinding, HomeSecondFloorModel>,
        HomeSecondChildView {


        private companion object{
        /**
         * Used twice in a chain: once before the click report and navigation, then again before
         * finishTwoLevel, so the layout closes about 2000 ms after onChildTowLevel.
         */
        private const val TIME_DELAY= 1000L
        }

        constructor(context: Context):this(context,null)
        constructor(context: Context,attrs:AttributeSet?): this(context,attrs,0)
        constructor(context: Context,attrs:AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr)

        override fun initViews() {
        }

        override fun onChildHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int,refreshLayout: CustomRefreshLayout){
        super.onChildHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight,refreshLayout)
        }

        override fun onChildRefreshStateChange(oldState: RefreshState,newState: RefreshState,refreshLayout: CustomRefreshLayout){
        super.onChildRefreshStateChange(oldState, newState, refreshLayout)
        }

        override fun onChildTowLevel(delegate: HomeSecondFloorRefreshLayoutDelegate) {
        super.onChildTowLevel(delegate)
        // Browse events are reported immediately and only when viewData is non-null; with no data
        // nothing is reported, but the delayed steps are still scheduled.
        viewData?.let {viewData->
        //页面浏览
        onViewBrowse(viewData)
        }
        // The finish call sits outside the let, so the second floor is closed even when viewData
        // is null at that moment.
        postDelayed({
        viewData?.let {viewData->
        //按钮点击
        onViewClick(viewData)
        startLinkSkipActivity(viewData.link)
        }
        //动画完成后，刷新layout的状态
        finishTwoLevelLayout(delegate)
        },TIME_DELAY)
        }


        private fun startLinkSkipActivity(link: String?) {
        // A null link skips navigation, while the click event has already been reported.
        if (link!=null){
        val linkRouteProcessor= LinkRouteManager as LinkRouteProcessor
        linkRouteProcessor.navigate(context,link)
        }
        }

        /**
         * Called from inside the first delayed block, so finishTwoLevel fires one TIME_DELAY after
         * the click and navigation, not after onChildTowLevel.
         */
        private fun finishTwoLevelLayout(delegate: HomeSecondFloorRefreshLayoutDelegate) {
        postDelayed({
        delegate.finishTwoLevel()
        },TIME_DELAY)
        }


        override fun createViewBinding(): HomeSecondFloorSuperAdvertsViewBinding {
        // The two-argument inflate attaches the layout to this view as its parent.
        return HomeSecondFloorSuperAdvertsViewBinding.inflate(getInflater(context),this)
        }

        /**
         * A null model leaves the image as it was.
         */
        override fun initData(data: HomeSecondFloorModel?) {
        data?.let { data ->
        viewBinding.ivTwoFloorAdverts.load(data.advertsFile)
        }
        }

    /**
     * Reports two events in sequence, loading then show, with the same plan, material and banner
     * fields of the model.
     */
    private fun onViewBrowse(data: HomeSecondFloorModel){
        //① 加载阶段
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(data.popularizePlanId,data.popularizePlanType,data.materialId,data.bannerType, PopularizeEventType.POPULARIZE_PLAN_LOADING)

        //② 展示阶段
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(data.popularizePlanId,data.popularizePlanType,data.materialId,data.bannerType,PopularizeEventType.POPULARIZE_PLAN_SHOW)
    }

    private fun onViewClick(data: HomeSecondFloorModel){
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(data.popularizePlanId,data.popularizePlanType,data.materialId,data.bannerType,PopularizeEventType.POPULARIZE_PLAN_CLICK)
    }
}
