/*
 * Runs the logged-in order screen. It is built from a collapsing app bar with a title, a strip of
 * stores the user has bought from, a tab indicator, and a ViewPager2 that holds an all-orders page
 * and a to-review page. initView wires the views and registers the IM and message-count listeners,
 * and onDestroyView removes both listeners. The presenter supplies data and calls back into the
 * view methods: store list, float badge, and the pop-up dialogs. Pull-to-refresh, resume, unhide
 * and pushed IM messages all lead back into presenter queries or child-list refreshes.
 */
package com.ca.jalvabex.customer.app.p_order.list.view

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.im.api.FTIMSDKManager
import ca.jalvabex.android.im.api.notification.CustomMessage
import ca.jalvabex.android.im.api.notification.OnReceivedCustomNotificationListener
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.android.udesk.UDeskManager
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.evaluate.view.dialog.OrderLastUnEvaluatedDialog
import com.ca.jalvabex.android.orders.list.view.adapter.OrderLoginFragmentAdapter
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListMagicIndicatorListener
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListStoresPurchasedListener
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListTitleListener
import com.ca.jalvabex.android.orderservice.view.dialogs.UserConfirmOrderReceiveDialog
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.evaluate.view.EvaluateEntranceSource
import com.ca.jalvabex.customer.app.groupdelivery.track.OrderTrackUtil
import com.ca.jalvabex.customer.app.homev2.behavior.HomeAnimateFloatingIconBehavior
import com.ca.jalvabex.customer.app.main.OnOrderListTabChangeListener
import com.ca.jalvabex.customer.app.mainv2.observer.MainViewModel
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity
import com.ca.jalvabex.customer.app.market.home.view.MarketHomePageModel
import com.ca.jalvabex.customer.app.message_v2.observer.AllMessageCountObserver
import com.ca.jalvabex.customer.app.message_v2.observer.AllMessageCountSubscription
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOptionTransaction
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderEvaluateOption
import com.ca.jalvabex.customer.app.p_order.list.presenter.OrderLoginPresenter
import com.ca.jalvabex.customer.app.p_order.list.usecase.LastUnEvaluateOrderViewsDelegate
import com.ca.jalvabex.customer.app.p_order.main.model.OrderFloatBean
import com.ca.jalvabex.customer.app.p_order.purchased.view.OrderStoresPurchasedActivity
import com.ca.jalvabex.customer.app.p_order.search.view.OrderSearchActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker
import com.ca.jalvabex.customer.databinding.OrderLoginFragmentLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.customer.app.evaluate.track.EvaluateTrackUtils
import com.ca.jalvabex.model.common.HomeFloatingBean
import com.ca.jalvabex.model.message.AllUnreadMessageCountModel
import com.ca.jalvabex.model.order.detail.NotEvaluatedOrderBean
import com.ca.jalvabex.model.order.list.OrderListStorePurchasedModel
import com.ca.jalvabex.model.order.list.OrderListStoresPurchasedModule
import com.ca.jalvabex.model.order.service.OrderListPopDialogBean
import com.ca.jalvabex.model.order.service.OrderUserConfirmReceiveBean
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener
import com.google.android.material.appbar.AppBarLayout
import com.growingio.eventcenter.LogUtils

import kotlin.math.abs

/**
 * Implements OrderLoginIView so the presenter can push results back here, and
 * OnOrderListTabChangeListener so an outer host can switch the visible tab.
 */
class OrderLoginFragment :
    KTXSupportBaseFragment<OrderLoginFragmentLayoutBinding, OrderLoginPresenter>(),
    OrderLoginIView,
    OnOrderListTabChangeListener {
    companion object {
        /**
         * The same tag is used both to look up and to add the holder fragment, so at most one
         * holder is added to the child fragment manager.
         */
        const val SCREEN_SHOT_METRICS = "screenShot"        //截屏监听Fragment的tag
        /**
         * A distance in dp, converted with dp2px, over which the title background fades from fully
         * transparent to fully opaque while the app bar collapses.
         */
        const val MAX_ALPHA_HEIGHT = 88
    }

    /**
     * Keeps the dialog that is currently showing so the next one can dismiss it before replacing
     * it.
     */
    private var userConfirmReceiveDialog: UserConfirmOrderReceiveDialog? = null

    /**
     * Scoped to the host activity, so the floating-icon data is shared with other screens of that
     * activity; requireActivity means the first access must come after the fragment is attached.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }
    /**
     * A red background with a 10dp corner radius for the to-review count badge, built on first use
     * in initMagicIndicatorView.
     */
    private val unReadBg by lazy {
        shapeDrawable {
            setColor(
                ContextCompat.getColor(
                    FTApplication.getApplication(),
                    R.color.common_color_FE3810
                )
            )
            cornerRadius = dp2px(10f)
        }
    }
    /**
     * A top-to-bottom gradient behind the header; updateStoresPurchasedView shows it only when the
     * store list is non-empty.
     */
    private val gradualChangeDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            val colors = intArrayOf(
                ContextCompat.getColor(
                    FTApplication.getApplication(),
                    R.color.common_color_4AEDED
                ),
                ContextCompat.getColor(
                    FTApplication.getApplication(),
                    R.color.common_color_F5F5F5
                )
            )
            this.colors = colors
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    /**
     * The order is fixed: index 0 is the all-orders page and index 1 is the to-review page. The
     * getters, the refresh listener and the adapter all depend on this order.
     */
    private val fragmentsList = mutableListOf<KTXSupportBaseFragment<out ViewBinding, out BasePresenter<out IView>>>(
        OrderAllListFragment(), OrderEvaluatedFragment()
    )

    /**
     * 更新订单状态高位payload, 或任务状态信息
     */
    private val imCustomMsgListener = object : OnReceivedCustomNotificationListener {
        // Ignores pushes once the activity is gone or finishing, and ignores any payload that is
        // not an OrderFloatBean; the badge is updated first, then the list.
        override fun onReceived(message: CustomMessage) {
            if (activity == null || activity?.isFinishing == true)
                return
            if (message.data !is OrderFloatBean)
                return
            val floatBean = message.data as OrderFloatBean
            initOrderFloatView(floatBean)

            // A visible page reloads at once; a hidden page only sets a force-refresh flag, so the
            // all-orders list reloads when it next shows.
            if (isReallyVisible) {
                //界面可见时，直接刷新列表
                getOrderAllListFragment()?.refreshOrderList()
            } else {
                //界面不可见时，标记需要强制刷新
                getOrderAllListFragment()?.updateForceRefresh()
            }

            // A completed order may now need a review or a receipt confirmation, so the pop-up
            // dialog data is queried again.
            if (floatBean.isOrderComplete) {
                supportPresenter.queryLastUnEvaluateOrder()
            }
        }
    }

    /**
     * A null result means no choice was made (and a null sn names no order), so nothing is
     * submitted.
     */
    private val userConfirmReceiveClickListener = { orderSn: String?, selectResult: Boolean? ->
        if (orderSn != null && selectResult != null) {
            supportPresenter.submitUserConfirmReceiveResult(
                orderSn,
                selectResult
            )
        }
    }

    /**
     * A shared singleton subscription; its observer is added in initView and removed in
     * onDestroyView.
     */
    private val allMessageCountSubscription = AllMessageCountSubscription.getInstance()
    /**
     * An inner-class instance so its callbacks can reach this fragment's views.
     */
    private val allMessageCountObserver = IAllMessageCountObserver()

    /**
     * 判断当前界面是否真的展示在界面上
     */
    private val isReallyVisible
        get() = isResumed && isVisible && !isHidden && view != null

    /**
     * Removes the "order" IM listener and the count observer, using the same key and instances
     * that were registered in initView. After this, callbacks that write to viewBinding stop
     * arriving once the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val imManager = FTIMSDKManager.getInstance().iRecentSessionManager
        imManager.unregisterCustomMessageListener(
            "order",
            imCustomMsgListener
        )
        allMessageCountSubscription.unregisterAllMessageCountObserver(allMessageCountObserver)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = OrderLoginFragmentLayoutBinding.inflate(inflater, container, false)

    /**
     * The factory builds the presenter that supportPresenter returns throughout this class.
     */
    override fun createFactory() = IPresenter.Factory { OrderLoginPresenter() }

    /**
     * The refresh view, title, stores strip and app bar are wired before the pager is set up.
     * Listeners are registered next. updateRedPointView runs last, so cached counts fill the
     * badges before the next push arrives.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRefreshView()
        initTitleView()
        initStoresPurchasedView()
        initAppbarLayout()
        initMagicIndicatorView()
        initViewPage()
        initIMMessageObserver()
        initAllMessageCountObserver()
        addScreenShotMetrics()
        initFloatingLayoutBehavior()
        updateRedPointView()
    }

    /**
     * The floating icon is read once from the current LiveData value rather than observed, and is
     * read again in onHiddenChanged. The store list arrives later through
     * updateStoresPurchasedView.
     */
    override fun initData(savedInstanceState: Bundle?) {
        showFloatingIcon(mainViewModel.floatingBeanMutableLiveData.value)
        supportPresenter.requestOrderListStoresPurchased()
    }

    /**
     * Ends the pull-to-refresh animation and re-enables pulling; it is public so callers outside
     * this class can close a refresh they caused.
     */
    fun refreshFinish() {
        viewBinding.vOrderListRefresh.enableRefresh(true)
        viewBinding.vOrderListRefresh.refreshFinish()
    }

    /**
     * Reads the subscription's cached counts; when there is no cache yet, both badges keep their
     * current state.
     */
    private fun updateRedPointView() {
        val message = allMessageCountSubscription.cacheMessageData
        if (message != null) {
            // A missing flag is treated as "no red point".
            updateUDeskRedPoint(message.isShowUDeskRedPoint ?: false)
            updateNoReviewNumber(message.toReviewCount)
        }
    }

    /* ---初始化------------------------------------------------------------------------- */
    private fun initIMMessageObserver() {
        val imManager = FTIMSDKManager.getInstance().iRecentSessionManager
        // Registers under the "order" key with the OrderFloatBean type; onReceived still checks
        // the type before using the data.
        imManager.registerCustomMessageListener(
            "order",
            OrderFloatBean::class.java,
            imCustomMsgListener
        )
    }

    private fun initAllMessageCountObserver() {
        allMessageCountSubscription.registerAllMessageCountObserver(allMessageCountObserver)
    }

    /**
     * A null bean is passed through to the float view unchanged.
     */
    private fun initOrderFloatView(orderFloatBean: OrderFloatBean?) {
        viewBinding.orderListFloatView.updateViewWithData(orderFloatBean)
    }

    /**
     * White when the app bar is collapsed, light grey otherwise; initMagicIndicatorView starts it
     * grey.
     */
    private fun changeMagicIndicatorViewBgColor(isWhite: Boolean) {
        viewBinding.clOrderListIndicator.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (isWhite) R.color.common_color_FFFFFF else R.color.common_color_F5F5F5
            )
        )
    }

    /**
     * The animated floating-icon behavior is attached only when the bottom float view's parent is
     * a CoordinatorLayout; otherwise no behavior is set.
     */
    private fun initFloatingLayoutBehavior() {
        val behavior = HomeAnimateFloatingIconBehavior()
        if (mViewBinding.clBottomFloatView.layoutParams is CoordinatorLayout.LayoutParams) {
            (mViewBinding.clBottomFloatView.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                behavior
        }
    }

    /**
     * Only pull-to-refresh is enabled; load-more is off, so its callback does nothing. Each pull
     * also re-requests the store counts and the order float badge.
     */
    private fun initRefreshView() {
        viewBinding.vOrderListRefresh.run {
            enableRefresh(true)
            enableLoadMore(false)
            setRefreshListener(object : FTRefreshListener {
                override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {
                    // Page 0 reloads the all-orders list, and any other page reloads the to-review
                    // list.
                    if (viewBinding.vpOrderList.currentItem == 0) {
                        getOrderAllListFragment()?.refreshOrderList()
                    } else {
                        getOrderEvaluatedFragment()?.refreshOrderEvaluateList()
                    }
                    //更新门店统计计数
                    supportPresenter.requestOrderListStoresPurchased()
                    //更新订单角标
                    supportPresenter.queryOrderFloat()
                }

                override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {}
            })
        }
    }

    /**
     * Rebinds the data and the click handler on every call. The click uses the bean given to that
     * call for both navigation and tracking (link and floating type).
     */
    private fun showFloatingIcon(floatingBean: HomeFloatingBean?) {
        viewBinding.homeFloatingLayout.run {
            updateViewWithData(floatingBean)
            onNoDoubleClickListener {
                LinkSkipActivityManager.skipActivity(context, floatingBean!!.link)
                GioBaseEventTracker.orderPageFloatingIconClick(
                    floatingBean.link,
                    floatingBean.floatingType
                )
            }
        }
    }

    /* ---title区域------------------------------------------------------------------------- */

    private fun initTitleView() {
        // Lays out the title view relative to the status bar.
        NotchTools.getFullScreenTools()
            .setStatusBar(activity, mViewBinding.vOrderListTitleView, true)
        mViewBinding.vOrderListGradualChangeView.background = gradualChangeDrawable
        mViewBinding.vOrderListTitleView.setOrderListTitleListener(object :
            OrderListTitleListener {
            override fun goToOrderSearchActivity() {
                OrderSearchActivity.startOrderSearchActivity(context)
                OrderTrackUtil.searchHistoricalOrdersClick()
            }

            override fun goToUDesk() {
                skipToUDesk()
            }
        })
    }

    private fun initStoresPurchasedView() {
        // Both entry points send the same stores-purchased click event after navigating.
        mViewBinding.vOrderListStoresPurchasedView.setOrderListStoresPurchasedListener(object :
            OrderListStoresPurchasedListener {
            override fun goToStoresPurchasedActivity() {
                this@OrderLoginFragment.goToStoresPurchasedActivity()
                OrderTrackUtil.storesPurchasedClick()
            }

            override fun goToRestaurantDetailActivity(data: OrderListStorePurchasedModel) {
                this@OrderLoginFragment.goToRestaurantDetailActivity(data)
                OrderTrackUtil.storesPurchasedClick()
            }
        })
    }

    private fun goToStoresPurchasedActivity() {
        OrderStoresPurchasedActivity.startOrderStoresPurchasedActivity(context)
    }

    private fun goToRestaurantDetailActivity(data: OrderListStorePurchasedModel) {
        // Supermarket stores open the market home, whose shipping type is a string defaulting to
        // "1"; other stores open restaurant detail with an int default of 1. For example, a null
        // currentShippingType gives "1" or 1 respectively.
        if (data.isSuperMarket) {
            MarketHomeActivity.startMarketHome(
                requireContext(),
                MarketHomePageModel.Builder().apply {
                    restId = data.restaurantId
                    currentShippingType = (data.currentShippingType?.toString() ?: "1")
                    rTraceId = data.rTraceId
                }.build()
            )
        } else {
            RestaurantDetailRoute.instance.startRestaurantDetailActivity(
                requireContext(),
                RestaurantDetailPageModel.Builder().apply {
                    setRestaurantId(data.restaurantId)
                    setShippingType(data.currentShippingType ?: 1)
                    setRTraceId(data.rTraceId)
                }.build()
            )
        }
    }

    /**
     * 跳转udesk页面，如果开关开启则使用sdk页面
     */
    private fun skipToUDesk() {
        // When the switch is on, opens the SDK conversation tagged with source ORDER_LIST.
        // Otherwise it opens the help-center URL in the hybrid web page with scene=ORDER_LIST
        // appended. An empty URL does nothing and sends no tracking event.
        if (ApplicationMemory.getInstance().uDeskSwitchFeature) {
            val uDeskParam = HashMap<String, String>()
            uDeskParam["source"] = "ORDER_LIST"
            UDeskManager.getInstance().startUDeskConversation(requireContext(), uDeskParam)
        } else {
            ApplicationMemory.getInstance().helpCenterUrl.takeIf {
                it.isNotEmpty()
            }?.let {
                val param = Uri.parse(it).buildUpon()
                    .appendQueryParameter("scene", "ORDER_LIST")
                JustRouter.getInstance().path("app/skip/hybrid_web")
                    .withString(
                        "url",
                        param.toString()
                    )
                    .navigation(context)
                OrderEventTracker.getInstance().sendOrderListHelpClick()
            }
        }
    }

    /**
     * 初始化导航 —appbar
     */
    private fun initAppbarLayout() {
        // One listener drives both the indicator colour, on state changes, and the header fade, on
        // every offset change.
        mViewBinding.vOrderListAppBar.addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                // Only the fully collapsed state turns the indicator white; expanded and
                // in-between states keep it grey.
                if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    changeMagicIndicatorViewBgColor(true)
                } else {
                    changeMagicIndicatorViewBgColor(false)
                }
            }

            // The gradient view's y follows the offset so it scrolls with the bar. The title
            // background alpha is min(|offset|, dp2px(88)) / dp2px(88). For example, if dp2px(88)
            // is 264, an offset of -132 gives 0.5, and -400 is capped at 1.0.
            override fun onVerticalOffsetChanged(verticalOffset: Int) {
                viewBinding.vOrderListGradualChangeView.y = verticalOffset.toFloat()
                val changeVerticalOffset = abs(verticalOffset)
                viewBinding.vOrderListTitleView.updateAlpha(changeVerticalOffset)
                mViewBinding.vOrderListTitleBgView.alpha =
                    (if (changeVerticalOffset < dp2px(MAX_ALPHA_HEIGHT)) changeVerticalOffset else dp2px(
                        MAX_ALPHA_HEIGHT
                    )).toFloat() / dp2px(MAX_ALPHA_HEIGHT)
            }
        })
    }

    /**
     * Sets the badge background and the initial grey colour, and turns indicator clicks into pager
     * moves; initViewPage moves the indicator back on swipes.
     */
    private fun initMagicIndicatorView() {
        viewBinding.vOrderListRedPoint.background = unReadBg
        changeMagicIndicatorViewBgColor(false)
        viewBinding.vOrderListIndicator.setOrderListMagicIndicatorListener(object :
            OrderListMagicIndicatorListener {
            override fun onChangeToSelectedPosition(index: Int) {
                viewBinding.vpOrderList.currentItem = index
            }
        })
    }

    private fun initViewPage() {
        viewBinding.vpOrderList.apply {
            try {
                // Reads ViewPager2's inner RecyclerView through reflection and doubles its touch
                // slop, so a horizontal swipe must travel twice as far before the pager takes it.
                // If either field cannot be read, the exception is logged and the default slop
                // stays.
                val mRecyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                mRecyclerView.isAccessible = true
                val recyclerView = mRecyclerView[this] as RecyclerView
                val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlop.isAccessible = true
                val tempTouchSlop = touchSlop.get(recyclerView) as Int
                // 将内部 RecyclerView 的滑动阈值放大为2倍
                touchSlop[recyclerView] = 2 * tempTouchSlop
            } catch (e: Exception) {
                LogUtils.e("滑动异常", e.toString())
            }
            // Keeps the indicator in step with swipes and sends the unreviewed-tab event when page
            // 1 is selected.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewBinding.vOrderListIndicator.changeToSelectedPosition(position)
                    if (position == 1)
                        EvaluateTrackUtils.commonParamTrack("OrderListUnreviewTabClick")
                }
            })
            // The pages are hosted by the child fragment manager and tied to this fragment's
            // lifecycle, taken from fragmentsList in its fixed order.
            this.adapter = OrderLoginFragmentAdapter(
                childFragmentManager,
                lifecycle,
                fragmentsList
            )
        }
    }

    /**
     * 注册screenShot
     */
    private fun addScreenShotMetrics() {
        // The holder is added only when the device-operation switch is on and no fragment with the
        // tag exists yet, so repeated initView calls do not add duplicates;
        // commitAllowingStateLoss lets the add go through even after state is saved.
        val isDeviceOperationSwitch = ApplicationMemory.getInstance().isDeviceOperationSwitch
        val screenShotFragment = childFragmentManager.findFragmentByTag(SCREEN_SHOT_METRICS)
        if (isDeviceOperationSwitch && screenShotFragment == null) {
            childFragmentManager.beginTransaction()
                .add(ScreenShotHolderFragment(), SCREEN_SHOT_METRICS).commitAllowingStateLoss()
        }
    }

    /* ---业务区域------------------------------------------------------------------------- */


    override fun updateStoresPurchasedView(storePurchasedList: MutableList<OrderListStorePurchasedModel>?) {
        // A null or empty list hides the gradient and makes the title background opaque. A
        // non-empty list shows the gradient and starts the title background transparent, and
        // app-bar scrolling then drives its alpha.
        viewBinding.vOrderListStoresPurchasedView.updateViewWithData(
            OrderListStoresPurchasedModule(
                storePurchasedList
            )
        )
        val hasStore = storePurchasedList?.isNotEmpty() ?: false
        mViewBinding.vOrderListGradualChangeView.visibility = if (hasStore) View.VISIBLE else View.GONE
        mViewBinding.vOrderListTitleBgView.alpha = if (hasStore) 0.0f else 1.0f
    }

    /**
     * A presenter callback that refreshes the order float badge with the queried data.
     */
    override fun notificationFloatInfo(orderFloatBean: OrderFloatBean?) {
        initOrderFloatView(orderFloatBean)
    }

    /**
     * 弹窗数据加载完成，优先展示确认收货弹窗，否则展示未评价订单弹窗
     */

    override fun onLoadLastUnEvaluateOrder(dialogInfo: OrderListPopDialogBean?) {
        // A null dialogInfo, or one with neither bean set, shows no dialog.
        dialogInfo?.let {
            val orderUserConfirmReceiveBean = it.orderUserConfirmReceiveBean
            if (orderUserConfirmReceiveBean != null) {
                showUserConfirmMealDialog(orderUserConfirmReceiveBean)
            } else {
                val notEvaluatedOrderBean = it.notEvaluatedOrderBean
                if (notEvaluatedOrderBean != null) {
                    showEvaluateDialog(notEvaluatedOrderBean)
                }
            }
        }
    }

    /**
     * A null or zero count hides the badge, and counts above 99 show "99+"; for example, 120 shows
     * "99+" and 5 shows "5".
     */
    private fun updateNoReviewNumber(number: Int?) {
        val realNumber = number ?: 0
        viewBinding.vOrderListRedPoint.visibility = if (realNumber > 0) View.VISIBLE else View.GONE
        viewBinding.vOrderListRedPoint.text =
            if (realNumber > 99) "99+" else number.toString()
    }

    private fun updateUDeskRedPoint(isShowRedPoint: Boolean) {
        viewBinding.vOrderListTitleView.updateUdeskRedPoint(isShowRedPoint)
    }

    /**
     * 订单评价弹框相关逻辑
     * @param dialogInfo 评价弹框的数据对象
     */
    private fun showEvaluateDialog(dialogInfo: NotEvaluatedOrderBean) {
        // Logs the view event and records the order as displayed before showing the dialog. On
        // submit, a non-blank link is followed; otherwise the evaluate flow starts with the order
        // sn, biz type and the ORDER_LIST_ALERT entrance source.
        AnalyticsManager.getGrowingIOServer().event("InviteReviewDialogView", null)
        LastUnEvaluateOrderViewsDelegate.getInstance().displayUnEvaluateOrder(dialogInfo.orderSn)
        OrderLastUnEvaluatedDialog(
            requireContext(),
            dialogInfo
        ).apply {
            setSubmitClickBlock { evaluateOrderBean ->
                if (evaluateOrderBean.link.isNotNullOrEmptyOrBlank()) {
                    // When the fragment is detached, context is null and the link is not followed.
                    this@OrderLoginFragment.context?.let {
                        LinkSkipActivityManager.skipActivity(
                            it,
                            evaluateOrderBean.link
                        )
                    }
                } else {
                    EvaluateTrackUtils.orderListReviewClick("InviteReview", "")
                    val evaluateOptionModel =
                        OrderEvaluateOption.EvaluateOptionModel.Builder().setOrderSn(evaluateOrderBean.sn)
                            .setPageFrom("InviteReview")
                            .setOrderBizType(dialogInfo.orderBizType)
                            .setEntranceSource(EvaluateEntranceSource.ORDER_LIST_ALERT.source)
                            .build()
                    OrderOptionTransaction.startEvaluate(this@OrderLoginFragment.context, evaluateOptionModel)
                }
            }
            showDialog()
        }
    }

    private fun showUserConfirmMealDialog(dialogInfo: OrderUserConfirmReceiveBean) {
        // Dismisses any earlier dialog so only one confirm dialog is shown; every dialog reports
        // through the shared userConfirmReceiveClickListener.
        userConfirmReceiveDialog?.dismiss()
        userConfirmReceiveDialog = UserConfirmOrderReceiveDialog(
            requireActivity(),
            dialogInfo,
            userConfirmReceiveClickListener
        )
        userConfirmReceiveDialog?.showDialog()
    }

    private fun getOrderAllListFragment(): OrderAllListFragment? {
        // The safe cast and getOrNull return null instead of throwing if the list does not hold
        // this type at index 0.
        return fragmentsList.getOrNull(0) as? OrderAllListFragment
    }

    private fun getOrderEvaluatedFragment(): OrderEvaluatedFragment? {
        // Returns null unless index 1 holds an OrderEvaluatedFragment.
        return fragmentsList.getOrNull(1) as? OrderEvaluatedFragment
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * When the fragment is shown again, it re-queries the float badge and re-shows the floating
     * icon. The pop-up dialogs are queried only if the fragment is also resumed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            supportPresenter.queryOrderFloat()
            if (isResumed) supportPresenter.queryLastUnEvaluateOrder()
            showFloatingIcon(mainViewModel.floatingBeanMutableLiveData.value)
        }
    }

    /**
     * The isVisible check skips queries while hidden; together with onHiddenChanged, this covers
     * both ways the screen can come back.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {
            supportPresenter.queryOrderFloat()
            supportPresenter.queryLastUnEvaluateOrder()
        }
    }

    /**
     * An outer tab switch moves the pager and marks the all-orders list for a forced reload.
     */
    override fun onTabChanged(position: Int) {
        viewBinding.vpOrderList.currentItem = position
        getOrderAllListFragment()?.updateForceRefresh()
    }


    /**
     * Null data clears both badges, since the flag becomes false and the count is treated as 0.
     */
    inner class IAllMessageCountObserver : AllMessageCountObserver {
        override fun updateAllMessageCount(messageData: AllUnreadMessageCountModel?) {
            updateUDeskRedPoint(messageData?.isShowUDeskRedPoint == true)
            updateNoReviewNumber(messageData?.toReviewCount)
        }
    }
}
