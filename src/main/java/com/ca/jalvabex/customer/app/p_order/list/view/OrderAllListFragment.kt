/*
 * Shows the customer's full order list in a RecyclerView, with an optional notification card and
 * banner added as header adapters before the orders and a trailing load-more footer after them.
 * The presenter fetches data and calls back through the OrderAllListIView overrides here, which
 * submit lists, switch headers in or out, or swap in the empty and error state views. A refresh is
 * requested on resume and whenever the fragment is unhidden. The isForceRefresh flag is set by pay
 * and evaluation events or by updateForceRefresh, and refreshFinish clears it. lastUnseenTime
 * records when the fragment was last paused or hidden, and its age in seconds goes to the
 * presenter as dismissTime.
 */
package com.ca.jalvabex.customer.app.p_order.list.view

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegate
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.deliveryoptions.OrderSlotGuideDialogFragment
import ca.jalvabex.common.ui.marketingads.MarketingBannerVisibilityHelper
import com.ca.jalvabex.customer.app.restaurantdetail.window.FragmentSubmitWindowDelegate
import com.ca.jalvabex.android.orders.list.view.adapter.OnUnPaidCountDownTimerFinishListener
import com.ca.jalvabex.android.orders.list.view.adapter.OrderAllListAdapter
import com.ca.jalvabex.android.orders.list.view.adapter.OrderAllListListener
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListBannerListener
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListBannerView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.evaluate.view.EvaluateEntranceSource
import com.ca.jalvabex.customer.app.mainv2.view.notification.CustomNotificationTopListener
import com.ca.jalvabex.customer.app.mainv2.view.notification.CustomNotificationTopView
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderAgainOption
import com.ca.jalvabex.customer.app.p_order.common.ktx.OrderButtonsClickCallBack
import com.ca.jalvabex.customer.app.p_order.common.ktx.OrderButtonsClickDelegate
import com.ca.jalvabex.customer.app.p_order.common.ktx.OrderTakeOutButtonsCallBackDelegate
import com.ca.jalvabex.customer.app.p_order.common.ktx.clickOrderListItem
import com.ca.jalvabex.customer.app.p_order.common.ktx.clickOrderListRestaurant
import com.ca.jalvabex.customer.app.p_order.common.ktx.isShowChangeAddressDialog
import com.ca.jalvabex.customer.app.p_order.common.ktx.shareMiniProgram
import com.ca.jalvabex.customer.app.p_order.common.ktx.shareWx
import com.ca.jalvabex.customer.app.p_order.common.ktx.showShareDialog
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentButtonType
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentTrackUtils
import com.ca.jalvabex.customer.app.p_order.list.presenter.OrderAllListPresenter
import com.ca.jalvabex.customer.app.p_order.list.view.header.OrderListHeaderAdapter
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker
import com.ca.jalvabex.customer.databinding.OrderListAllListFragmentLayoutBinding
import com.ca.jalvabex.customer.manager.PullAppManager
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.customer.app.evaluate.track.EvaluateTrackUtils
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderBannerModel
import com.ca.jalvabex.model.order.list.OrderBannerShareBean
import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.jalvabex.ca.dapter.differ.BaseMultiItemDifferAdapter
import com.jalvabex.ca.dapter.loadState.FTBaseTrailingLoadStateAdapter
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import java.util.concurrent.TimeUnit

/**
 * Builds its view binding and presenter through the base class hooks; all setup happens in
 * initView, since initData is empty.
 */
class OrderAllListFragment : KTXSupportBaseFragment<OrderListAllListFragmentLayoutBinding, OrderAllListPresenter>(),
    OrderAllListIView {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): OrderListAllListFragmentLayoutBinding =
        OrderListAllListFragmentLayoutBinding.inflate(inflater, container, false)

    override fun createFactory(): IPresenter.Factory<OrderAllListPresenter> =
        IPresenter.Factory { OrderAllListPresenter() }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * The only adapter holding order rows; quickAdapterHelper wraps it together with the headers
     * and the footer.
     */
    private val orderAdapter by lazy { OrderAllListAdapter() }
    /**
     * Stays null until initOrderListAdapter builds it, so anything that reads it earlier gets
     * nothing.
     */
    private var quickAdapterHelper: QuickAdapterHelper? = null
    private val orderButtonsClickDelegate by lazy { OrderButtonsClickDelegate(FragmentSubmitWindowDelegate(this)) }

    /**
     * Starts hidden; updateViewWithData decides its visibility, and updateBannerData reads that
     * visibility to decide whether the header is attached.
     */
    private val bannerView by lazy {
        OrderListBannerView(requireContext()).apply {
            visibility = View.GONE
        }
    }

    /**
     * Also starts hidden; it gets a filled rectangle background with 11dp corners, and
     * updateTopNotificationView reads its visibility the same way.
     */
    private val customNotificationTopView by lazy {
        CustomNotificationTopView(requireContext()).apply {
            visibility = View.GONE
            background = shapeDrawable {
                setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_ECFDFD))
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(11f)
            }
        }
    }

    /**
     * Each header view is wrapped in its own adapter so it can be added to or removed from the
     * helper's list of adapters placed before the orders.
     */
    private val bannerHeaderAdapter by lazy { OrderListHeaderAdapter(bannerView) }

    private val customNotificationTopHeaderAdapter by lazy { OrderListHeaderAdapter(customNotificationTopView) }
    /**
     * Only true and false are ever assigned here, and every read compares it with true, so null
     * would count as not forced.
     */
    private var isForceRefresh: Boolean? = false

    /**
     * Shown as the adapter's state view when the presenter reports no orders.
     */
    private val emptyView: BlankPageView by lazy {
        BlankPageView.Builder().setIconBtnMarginTop(125).setContent(resources.getString(R.string.order_list_order_empty))
            .setIcon(R.drawable.common_bg_search_empty).build(context)
    }

    private val serviceErrorView: BlankPageView by lazy {
        BlankPageView.Builder()
            .setIconBtnMarginTop(125)
            .setContent(resources.getString(R.string.common_servers_error_prompt_text))
            .setSureBtnContent(
                resources.getString(R.string.common_servers_error_reload_text)
            ) {
                // The reload button asks for a forced refresh with the default loading flag (null)
                // and a dismiss time of 0.
                refreshOrderAndBannerList(isForceRefresh = true)
            }
            .setSureButtonStyle(
                ContextCompat.getColor(requireContext(), R.color.common_color_333333),
                R.drawable.widget_bg_long_btn_stroke_gray
            )
            .isShowSureBtn(true)
            .setIcon(R.drawable.common_server_error_icon)
            .build(context)
    }

    /**
     * initOrderListAdapter must run before initRecyclerView, because the RecyclerView takes
     * quickAdapterHelper's adapter, and that would still be null if the calls were swapped.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        initOrderListAdapter()
        initRecyclerView()
        initBannerView()
        initCustomNotificationTopView()
        initObserver()
    }

    /**
     * Only raises the flag; the refresh itself waits for the next onResume or unhide.
     */
    fun updateForceRefresh() {
        this.isForceRefresh = true
    }

    /**
     * Asks for a forced refresh at once, without a loading indicator and with a dismiss time of 0.
     */
    fun refreshOrderList() {
        refreshOrderAndBannerList(false, isForceRefresh = true)
    }

    private var paySuccessAutoRefreshDelegate: AutoRefreshDelegate? = null
    private var evaluationSuccessAutoRefreshDelegate: AutoRefreshDelegate? = null
    private fun initObserver() {
        // Neither listener requests data; each one only marks the next refresh as forced. The two
        // configs differ only in their event key and final argument.
        paySuccessAutoRefreshDelegate = AutoRefreshDelegate.create(
            this,
            AutoRefreshConfig("ORDER_PAY_SUCCESS", true, 0L, TimeUnit.SECONDS, false),
            object : AutoRefreshListener {
                override fun onRefresh(eventKey: String, data: Bundle?) {
                    isForceRefresh = true
                }
            })
        evaluationSuccessAutoRefreshDelegate = AutoRefreshDelegate.create(
            this,
            AutoRefreshConfig(
                "EVALUATION_SUCCESS",
                true,
                0L,
                TimeUnit.SECONDS,
                true
            ),
            object : AutoRefreshListener {
                override fun onRefresh(eventKey: String, data: Bundle?) {
                    isForceRefresh = true
                }
            })

    }

    private fun initRecyclerView() {
        viewBinding.rvOrderList.run {
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Header rows get a 10dp bottom gap and every later row, the footer included, gets
            // 6dp. For example, with both headers attached the offset is 2, so positions 0 and 1
            // get 10dp and position 2 onward get 6dp.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // The header count is read on every call, so the gaps follow headers being
                    // added or removed.
                    val offBeforeAdap = quickAdapterHelper?.beforeAdapterList?.size ?: 0
                    if (parent.getChildLayoutPosition(view) < offBeforeAdap) {
                        outRect.bottom = dp2px(10)
                    } else {
                        outRect.bottom = dp2px(6)
                    }
                }
            })
            adapter = quickAdapterHelper?.adapter
            // Checks up to 10 positions here, while onHiddenChanged checks only 3.
            MarketingBannerVisibilityHelper.attachToRecyclerView(this, maxCheckPosition = 10)
        }
    }

    private fun initBannerView() {
        bannerView.setOrderListBannerListener(OrderListBannerListenerIml())
    }

    private fun initCustomNotificationTopView() {
        customNotificationTopView.setCustomNotificationTopListener(object : CustomNotificationTopListener {
            override fun onCloseView() {
                // Only detaches the header; the view's own visibility is left as it is.
                quickAdapterHelper?.removeAdapter(customNotificationTopHeaderAdapter)
            }
        })
    }

    private fun initOrderListAdapter() {
        orderAdapter.apply {
            // Needed so the empty and error views assigned to stateView can be shown.
            isStateViewEnable = true
            setOnUnPaidCountDownTimerFinishListener(object : OnUnPaidCountDownTimerFinishListener {
                override fun onFinish() {
                    // The timer can fire after the activity is gone, so the refresh is skipped
                    // when the activity is null or finishing.
                    val activity = activity ?: return
                    if (activity.isFinishing) return
                    refreshOrderAndBannerList(isForceRefresh = true)
                }
            })
            setOrderAllListListener(OrderAllListListenerIml())
            setBannerSkipLinkBlock { link ->
                LinkSkipActivityManager.skipActivity(context, link)
            }
            isHiddenMapView(AuditSwitchManager.getInstance().isHiddenMapView)
        }

        // The footer uses the end-of-list text as its errorText; reaching it asks the presenter
        // for the next page, and retrying after a failure does nothing.
        val tailingAdapter = FTBaseTrailingLoadStateAdapter(
            errorText = getString(R.string.order_list_end_text),
        ).apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    supportPresenter?.loadMoreOrderList()
                }

                override fun onFailRetry() = Unit
            })
        }
        quickAdapterHelper = QuickAdapterHelper.Builder(orderAdapter)
            .setTrailingLoadStateAdapter(tailingAdapter)
            .build()
        // The adapter keeps a reference to the helper it sits in.
        orderAdapter.setQuickAdapterHelper(quickAdapterHelper)
    }

    // Scrolls to the top unless the last visible item is still found before the end of the new list
    private fun BaseMultiItemDifferAdapter<OrderListUIModel>.submitListAndScrollTopIfDiff(
        newList: List<OrderListUIModel>,
        isForceRefresh: Boolean?,
        hasNext: Boolean
    ) {
        // Without a forced refresh, the last visible adapter position minus the header count gives
        // an index into the current items. Example: 2 headers and last visible position 7 give
        // item 5; if its id is at index 3 of a 10-item new list, below lastIndex 9, the scroll
        // stays. If nothing is visible (-1 minus the headers), the footer is last, or the id is
        // missing or at the new list's last index, it scrolls to 0.
        if (isForceRefresh != true) {
            val oldLastVisibleID = this.items.getOrNull(
                ((this.recyclerView.layoutManager as? LinearLayoutManager)
                    ?.findLastVisibleItemPosition() ?: -1) - (quickAdapterHelper?.beforeAdapterList?.size ?: 0)
            )?.id
            if (oldLastVisibleID == null || newList.indexOfFirst { it.id == oldLastVisibleID }
                    .let { it < 0 || it >= newList.lastIndex }) {
                this.recyclerView.scrollToPosition(0)
            }
        } else {
            // A forced refresh always scrolls to the top.
            this.recyclerView.scrollToPosition(0)
        }
        // The footer state is set only in submitList's completion callback, after the new list has
        // been applied.
        submitList(newList) {
            loadMoreFinish(hasNext)
        }
    }

    override fun updateTopNotificationView() {
        // The view decides its own visibility from this data, and the header is then attached or
        // detached to match.
        customNotificationTopView.updateViewWithData(1)
        if (customNotificationTopView.visibility == View.VISIBLE) {
            quickAdapterHelper?.addBeforeAdapter(customNotificationTopHeaderAdapter)
        } else {
            quickAdapterHelper?.removeAdapter(customNotificationTopHeaderAdapter)
        }
    }

    override fun updateBannerData(bannerData: OrderBannerModel?) {
        // Null data goes to the view as it is; whether the header stays depends only on the
        // visibility the view sets.
        bannerView.updateViewWithData(bannerData)
        if (bannerView.visibility == View.VISIBLE) {
            quickAdapterHelper?.addBeforeAdapter(bannerHeaderAdapter)
        } else {
            quickAdapterHelper?.removeAdapter(bannerHeaderAdapter)
        }
    }

    override fun loadOrderListDataComplete(
        orderList: MutableList<OrderListUIModel>,
        isForceRefresh: Boolean?,
        hasNext: Boolean
    ) {
        orderAdapter.submitListAndScrollTopIfDiff(orderList, isForceRefresh, hasNext)
    }

    override fun loadMoreOrderListDataComplete(orderList: MutableList<OrderListUIModel>) {
        // Appends the next page directly without diffing; the footer state is not changed here.
        orderAdapter.addAll(orderList)
    }

    override fun shareInfo(orderBannerShareBean: OrderBannerShareBean) {
        // With the messaging app installed (checked by package name), the bean's flag picks a
        // mini-program share or a plain share; otherwise a share dialog is shown.
        if (PullAppManager.getInstance().checkAppInstalled(requireContext(), "com.tencent.mm")) {
            if (orderBannerShareBean.isShareMini) {
                shareMiniProgram(orderBannerShareBean, this)
            } else {
                shareWx(orderBannerShareBean, this)
            }
        } else {
            showShareDialog(orderBannerShareBean, this)
        }
    }

    override fun deleteOrder(orderSn: String) {
        // indexOfFirst returns -1 when no row matches, and the range check then skips the removal;
        // only the first matching row is removed.
        val index = orderAdapter.items.indexOfFirst { it.orderSn == orderSn }
        if (index in 0 until orderAdapter.items.size) {
            orderAdapter.removeAt(index)
        }
    }


    /**
     * Every refresh path goes through here; callers that pass only isForceRefresh get a null
     * loading flag and a dismiss time of 0.
     */
    private fun refreshOrderAndBannerList(
        isShowLoading: Boolean? = null,
        dismissTime: Long? = 0,
        isForceRefresh: Boolean
    ) {
        supportPresenter?.requestOrderAndBannerList(isShowLoading, dismissTime, isForceRefresh)
    }

    override fun showEmptyView() {
        // Clears the rows so the state view can take over, and LoadState.None hides the footer.
        orderAdapter.submitList(null)
        orderAdapter.stateView = emptyView
        quickAdapterHelper?.trailingLoadState = LoadState.None
    }

    override fun showServiceErrorView() {
        // Same steps as showEmptyView, but the error view has a reload button.
        orderAdapter.submitList(null)
        orderAdapter.stateView = serviceErrorView
        quickAdapterHelper?.trailingLoadState = LoadState.None
    }

    override fun loadMoreFinish(hasNext: Boolean) {
        // The argument is the end-reached flag, so hasNext false gives NotLoading(true) and the
        // footer shows its end text.
        quickAdapterHelper?.trailingLoadState = LoadState.NotLoading(!hasNext)
    }

    override fun refreshFinish() {
        (parentFragment as? OrderLoginFragment)?.refreshFinish()
        // Clearing the flag here means a forced request counts only once; later refreshes go back
        // to not forced until another event sets it.
        isForceRefresh = false
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            // The RecyclerView tag works as a first-resume marker. It is null at first, which
            // reads as true, so the first visible resume shows loading and forces the refresh; the
            // tag is then set to false, so later resumes force only when isForceRefresh is true.
            val refreshFlag = viewBinding.rvOrderList.tag as? Boolean ?: true
            refreshOrderAndBannerList(
                refreshFlag,
                getDismissTime(),
                isForceRefresh == true || refreshFlag == true
            )
            viewBinding.rvOrderList.tag = false
        }
    }

    /**
     * Stays 0 until the first pause or hide, and is never reset afterwards.
     */
    private var lastUnseenTime: Long = 0

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // An unhide refreshes without a loading indicator and forces only when the flag is
            // set.
            refreshOrderAndBannerList(false, getDismissTime(), isForceRefresh == true)
        } else {
            lastUnseenTime = System.currentTimeMillis()
        }
        // Banner items in the first 3 positions are marked shown or hidden to follow the fragment.
        MarketingBannerVisibilityHelper.setBannerItemViewVisibility(
            recyclerView = viewBinding.rvOrderList,
            maxCheckPosition = 3,
            isShow = !hidden
        )
    }

    private fun getDismissTime(): Long {
        // Returns whole seconds since the last pause or hide, or 0 before either has happened.
        // Example: hidden at 10,000 ms and read at 72,500 ms gives 62,500 / 1000 = 62.
        return if (lastUnseenTime > 0L) {
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - lastUnseenTime
            interval / 1000
        } else 0
    }

    override fun onPause() {
        super.onPause()
        // Stamping the time here makes the next resume report how long the page was away.
        lastUnseenTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops both event listeners and the rows' unpaid countdown timers when the fragment is
        // destroyed.
        paySuccessAutoRefreshDelegate?.onDestroy()
        evaluationSuccessAutoRefreshDelegate?.onDestroy()
        orderAdapter.cancelCountDownTimers()
    }

    inner class OrderListBannerListenerIml : OrderListBannerListener {
        override fun onCloseBanner() {
            // Hides the view and detaches its header at once, tells the presenter about the close,
            // and logs the event.
            bannerView.visibility = View.GONE
            quickAdapterHelper?.removeAdapter(bannerHeaderAdapter)
            supportPresenter?.queryOrderBannerClose()
            AnalyticsManager.growingIOServer.event("OrderListLuckyBannerCloseClick", null)
        }

        override fun onClickBanner(link: String?) {
            // A null link only logs the click; a non-null link asks the presenter for share data,
            // which comes back through shareInfo.
            link?.let { supportPresenter?.queryOrderBannerShare(it) }
            AnalyticsManager.growingIOServer.event("OrderListLuckyBannerClick", null)
        }
    }

    inner class OrderAllListListenerIml : OrderAllListListener {
        override fun onRestaurantItemClick(bean: OrderListTakeOutModel, orderType: Int) {
            bean.clickOrderListRestaurant(requireContext(), orderType)
        }

        override fun onOrderItemClick(bean: OrderListTakeOutModel, orderType: Int) {
            bean.clickOrderListItem(requireContext(), orderType)
        }

        override fun onOrderTakeOutButtonsClick(orderType: Int, bean: OrderListTakeOutModel, buttonBean: StatusOptButton?) {
            // If the change-address dialog is shown, the button action is not run.
            if (bean.isShowChangeAddressDialog(context)) {
                return
            }
            orderButtonsClickDelegate.clickOrderTakeOutButtons(bean,
                orderType,
                buttonBean?.actionType,
                OrderButtonsCallBack(),
                object : OrderButtonsClickCallBack {
                    override fun onRefresh() {
                        // Actions that change the order request a forced refresh, which also
                        // scrolls the list to the top.
                        refreshOrderAndBannerList(isForceRefresh = true)
                    }
                },
                onRewardPointCallBack = { _ ->
                    // Once the points of the action type 24 button are received (its tip cleared),
                    // reset that button's style on this order's row
                    val orderSn = bean.sn
                    (orderAdapter.items.firstOrNull {
                        // The first row whose take-out model has this order's sn is the one
                        // updated.
                        it.orderTakeOutModel != null && it.orderTakeOutModel?.sn == orderSn
                    })?.let {
                        // The index comes from orderAdapter's own items, which matches
                        // notifyItemChanged on that same adapter, so headers are not counted.
                        val index = orderAdapter.items.indexOf(it)
                        it.orderTakeOutModel?.buttons?.firstOrNull { it != null && it.actionType == 24 }?.let {
                            it.style = -1
                            orderAdapter.notifyItemChanged(index)
                        }
                    }
                })
        }

        override fun onOrderLocalLifeButtonsClick(orderType: Int, bean: OrderListLocalLifeModel, buttonBean: StatusOptButton?) {
            // Local-life buttons skip the address check and pass no result callbacks.
            orderButtonsClickDelegate.clickOrderLocalLifeButtons(bean, orderType, buttonBean?.actionType)
        }

        override fun onSkipLink(link: String) {
            LinkSkipActivityManager.skipActivity(context, link)
        }

        override fun onItemDelete(position: Int, orderSn: String, businessType: Int) {
            // The confirm button only asks the presenter to delete; the row is taken out of the
            // list only when deleteOrder is called.
            PromptDialog.Builder().hiddenTitle()
                .setContent(getString(R.string.order_delete_info))
                .setLeftButton(getString(R.string.dialogBtn_cancel)) { _, basePopupView ->
                    basePopupView.dismiss()
                }
                .setRightButton(getString(R.string.order_delete_sure)) { _, basePopupView ->
                    supportPresenter?.deleteOrderItem(orderSn, businessType)
                    basePopupView.dismiss()
                }.build(mContext).showDialog()
        }

        override fun onDisplaySlotGuide(address: String?, photos: List<String>, openGuideImageUrl: String?) {
            // Uses the child fragment manager, so the dialog belongs to this fragment.
            OrderSlotGuideDialogFragment.displayGuideDialog(childFragmentManager, address, photos, openGuideImageUrl)
        }
    }

    /**
     * Each override keeps the base behaviour by calling super first, then sends an analytics event
     * for the order-list page.
     */
    inner class OrderButtonsCallBack : OrderTakeOutButtonsCallBackDelegate(FragmentSubmitWindowDelegate(this@OrderAllListFragment)) {
        override fun orderAgain(model: OrderAgainOption.AgainOrderOptionModel, orderStatus: Int?, onFinishCallBack: () -> Unit) {
            super.orderAgain(model, orderStatus, onFinishCallBack)
            OrderEventTracker.instance.sendOrderListReorderIconClickEvent(model.shippingType, orderStatus)
        }

        override fun startEvaluateActivity(orderSn: String?, orderBizType: Int, businessType: Int, entranceSource: EvaluateEntranceSource?) {
            // Whatever entrance source is passed in, the base call always gets ORDER_LIST.
            super.startEvaluateActivity(orderSn, orderBizType, businessType, EvaluateEntranceSource.ORDER_LIST)
            EvaluateTrackUtils.orderListReviewClick("Orderlist", orderBizType.toString())
        }

        override fun onPayOnline(
            orderSn: String?,
            shippingType: Int,
            status: Int?,
            rTraceId: String?,
        ) {
            super.onPayOnline(orderSn, shippingType, status, rTraceId)
            // A null status becomes the text "null" through toString.
            OrderEventTracker.instance.sendOrderListPayOnlineClick(shippingType.toString(), status.toString())
        }

        override fun startOrderProxyPaymentActivity(paymentOrderId: String?, orderSn: String?) {
            super.startOrderProxyPaymentActivity(paymentOrderId, orderSn)
            // Logged with the order detail list page button type.
            OrderProxyPaymentTrackUtils.friendPayButtonClick(OrderProxyPaymentButtonType.ORDER_DETAIL_LIST_PAGE_TYPE.type)
        }

        override fun onAfterSale(orderSn: String?, shippingType: Int, status: Int?, businessType: Int) {
            super.onAfterSale(orderSn, shippingType, status, businessType)
            // The tracker event is built from the shipping type as text.
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTracker.orderListDetailsIconClick(
                    shippingType.toString()
                )
            )
        }

        override fun onCancelOrder(
            orderSn: String?,
            businessType: Int,
            shippingType: Int,
            status: Int?,
            price: String?,
            onRefreshCallBack: OrderButtonsClickCallBack?,
        ) {
            super.onCancelOrder(
                orderSn,
                businessType,
                shippingType,
                status,
                price,
                onRefreshCallBack
            )
            // Sends shippingType as businessType, with status as text.
            OrderEventTracker.instance.sendOrderDetailCancelOrderClickEvent(
                businessType = shippingType.toString(),
                queueStatus = status.toString(),
                gessFlag = "1"
            )
        }

        override fun onReceivedOrder(
            orderSn: String?,
            businessType: Int,
            shippingType: Int,
            status: Int?,
            onCLickSureCallBack: () -> Unit
        ) {
            // The confirm-click event is sent from the lambda given to super, while the done-click
            // event is sent right after super returns.
            super.onReceivedOrder(
                orderSn,
                businessType,
                shippingType,
                status
            ) {
                OrderEventTracker.instance.sendDonePageConfirmIconClick(gessFlag = "1")
            }
            OrderEventTracker.instance.sendOrderDetailsPageDoneIconClickEvent(gessFlag = "1")
        }

        override fun startMyEvaluateActivity(orderSn: String?, businessType: Int) {
            super.startMyEvaluateActivity(orderSn, businessType)
            // Always logs the DP business type, whatever businessType was passed.
            EvaluateTrackUtils.orderListViewReviewClick(OrderBusinessType.DP_BUSINESS_TYPE.type.toString())
        }

    }

}
