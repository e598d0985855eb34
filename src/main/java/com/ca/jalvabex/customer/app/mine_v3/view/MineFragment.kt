/*
 * Drives the account screen: a presenter-backed fragment that fills header cards (user info, VIP,
 * wallet, functions, banners, favourites) and a two-column recommendation feed below them. Data
 * requests go out through supportPresenter from initData, onResume and onHiddenChanged, and
 * results come back through the MineIView callbacks, which push models into bound card views.
 * Login, message-count, honor-info and IM "order" push channels are registered in initData and
 * released in onDestroy, so those two calls must stay paired. Scrolling state is shared between
 * the outer scroll view, the feed's scroll listener and the back-to-top button through
 * recommendScrollDy.
 */
package com.ca.jalvabex.customer.app.mine_v3.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.im.api.FTIMSDKManager
import ca.jalvabex.android.im.api.notification.CustomMessage
import ca.jalvabex.android.im.api.notification.OnReceivedCustomNotificationListener
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.base.view.blocks.KTXSupportBlock
import ca.jalvabex.common.ktx.addScrollChangeListener
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.adapter.FullSpanTrailingLoadStateAdapter
import ca.jalvabex.common.ui.marketingads.MarketingBannerVisibilityHelper
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.android.restaurant.search.RecommendDiversionWaterfallItemDecoration
import com.ca.jalvabex.android.restaurant.search.adapter.OnRecommendItemClickListener
import com.ca.jalvabex.android.restaurant.search.adapter.RecommendResultListAdapter
import com.ca.jalvabex.android.restaurant.search.adapter.RecommendSource
import com.ca.jalvabex.android.vip.common.MemberCenterTrackUtil
import com.ca.jalvabex.android.vip.detail.view.MemberDetailActivity
import com.ca.jalvabex.android.vip.mine.MineVipEnum
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.mainv2.view.widgets.MainInStoreGuideView
import com.ca.jalvabex.customer.app.message_v2.observer.AllMessageCountObserver
import com.ca.jalvabex.customer.app.message_v2.observer.AllMessageCountSubscription
import com.ca.jalvabex.customer.app.mine_v3.OnAccountTabChangeListener
import com.ca.jalvabex.customer.app.mine_v3.observer.UserHonorInfoObserver
import com.ca.jalvabex.customer.app.mine_v3.observer.UserHonorInfoSubscription
import com.ca.jalvabex.customer.app.mine_v3.presenter.MinePresenter
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineBenefitsCardViewModel
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineFunctionCardViewModel
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineInStorePayCardViewModel
import com.ca.jalvabex.customer.app.p_order.main.model.OrderFloatBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.skipToRestaurantActivity
import com.ca.jalvabex.customer.app.payment.helper.PaymentSDKManagerV2
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker
import com.ca.jalvabex.customer.databinding.HomeMineFragmentLayoutBinding
import com.ca.jalvabex.datastore.user.MineInStoreGuideCacheUtil
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean
import com.ca.jalvabex.model.message.AllUnreadMessageCountModel
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendTakeAwayProductDataBean
import com.ca.jalvabex.model.user.FunctionEntrance
import com.ca.jalvabex.model.user.MainInStorePayGuideModel
import com.ca.jalvabex.model.user.UserAccountVipBean
import com.ca.jalvabex.model.user.UserHonorInfoModel
import com.ca.jalvabex.model.user.UserMineActivityModel
import com.ca.jalvabex.model.user.UserMineFavouriteModel
import com.ca.jalvabex.model.user.UserMineFunctionGroupModel
import com.ca.jalvabex.model.user.UserMineFunctionModel
import com.ca.jalvabex.model.user.UserMineInStorePayModel
import com.ca.jalvabex.model.user.WalletRechargeCardData
import com.ca.jalvabex.model.vip.constants.VipLevelEnum
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * Implements MineIView so the presenter can hand results back, and OnAccountTabChangeListener so
 * the host can reset scrolling when the tab is reselected.
 */
class MineFragment : KTXSupportBaseFragment<HomeMineFragmentLayoutBinding, MinePresenter>(), MineIView, OnAccountTabChangeListener {

    /**
     * Held as one instance so onDestroy can unregister exactly the observer that initData
     * registered.
     */
    private val mLoginObserverImpl = LoginObserverImpl()

    /**
     * Full-screen guide overlay, created on first access; while it is attached to a parent, the
     * back handler removes it instead of leaving the screen.
     */
    private val inStoreGuideView by lazy { MainInStoreGuideView(requireContext()) }

    private val listAdapter: RecommendResultListAdapter by lazy {
        RecommendResultListAdapter(RecommendSource.USER_CENTER)
    }
    /**
     * Null until initRecommendDiversionsRecyclerView builds it, so every use goes through a safe
     * call and does nothing before then.
     */
    private var adapterHelper: QuickAdapterHelper? = null

    private val allMessageCountSubscription = AllMessageCountSubscription.getInstance()
    private val allMessageCountObserver = IAllMessageCountObserver()

    private val userHonorInfoObserverImpl by lazy { UserHonorInfoObserverImpl() }
    /**
     * Kept so onDestroy can pass the same listener instance back when unregistering the "order"
     * channel.
     */
    private var orderMessageListener: OnReceivedCustomNotificationListener? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): HomeMineFragmentLayoutBinding {
        return HomeMineFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<MinePresenter> {
        return IPresenter.Factory { MinePresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setBannerViewHeight()
        // Draws the fixed function card with no data first; updateMineFunctionGroupView fills it
        // once the group query returns.
        viewBinding.fixedFunctionCard.updateViewWithData(null)
        viewBinding.mineMember.setOnVipCardViewClickListener { model ->
            //进入付费会员
            MemberCenterTrackUtil.accountMemberCardClick(model?.userVipOpenStatus)
            MemberDetailActivity.start(requireContext())
        }
        // Bound to viewLifecycleOwner, so the callback is dropped with the view. If the overlay is
        // shown, back only closes it.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            if (inStoreGuideView.parent != null) {
                (inStoreGuideView.parent as ViewGroup).removeView(inStoreGuideView)
            } else {
                // Disabling before re-dispatching stops this callback from receiving its own back
                // event again, so the next handler or the activity runs; it is re-enabled
                // afterwards for later presses.
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
                isEnabled = true
            }
        }
        // Posted so userInfoCard has been laid out and reports a real height; the top background
        // then spans the card, the status bar and two extra dp.
        viewBinding.userInfoCard.post {
            viewBinding.ivMineVipTopBg.layoutParams.height = viewBinding.userInfoCard.height +
                    StatusBarUtils.getStatusBarHeight(context) + dp2px(2)
        }

        // Resets the feed scroll counter and hides the button before scrolling the outer
        // container, since the feed's own listener would otherwise keep the button shown.
        mViewBinding.ivToTop.onNoDoubleClickListener {
            recommendScrollDy = 0
            mViewBinding.ivToTop.isVisible = false
            mViewBinding.mineScrollView.scrollToTop()
        }

        initScrollView()

        initRecommendDiversionsRecyclerView()

        updateRedPointView()
    }

    private fun initRecommendDiversionsRecyclerView() {
        val builder = QuickAdapterHelper.Builder(listAdapter)
        // Footer offset is converted with dp2px here, so the adapter receives pixels.
        val loadMoreFooter = FullSpanTrailingLoadStateAdapter(
            footerHeightOffsetDp = dp2px(55)
        )
        // Asks for the next page when the user is within RECOMMEND_LIST_PRE_LOAD_SIZE (15) items
        // of the end, not at the last item.
        loadMoreFooter.preloadSize = RECOMMEND_LIST_PRE_LOAD_SIZE
        loadMoreFooter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {

            override fun onLoad() {
                // Clears the footer state before requesting the next page; loadMoreFinish later
                // sets NotLoading with the real end-of-list flag.
                adapterHelper?.trailingLoadState = LoadState.None
                /** 加载更多*/
                supportPresenter.loadMoreRecommendDiversionList()
            }

            override fun onFailRetry() {
            }
        })
        // The helper wraps listAdapter and the footer into one adapter, which is what the
        // RecyclerView gets below.
        adapterHelper = builder.setTrailingLoadStateAdapter(loadMoreFooter).build()
        listAdapter.apply {
            onItemClickListener(RecommendItemClickListenerImpl())
        }
        mViewBinding.rvRecommend.apply {
            // Nested scrolling lets the outer scroll view and this list scroll as one surface.
            isNestedScrollingEnabled = true
            setHasFixedSize(false)
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = adapterHelper?.adapter
            // Two vertical columns; GAP_HANDLING_NONE keeps items from being moved between columns
            // to fill gaps after layout.
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            this.layoutManager = layoutManager
            val itemAnimator = itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }
            // The animator is removed entirely, so appends and list replacements appear without
            // item animations.
            this.itemAnimator = null
            addItemDecoration(RecommendDiversionWaterfallItemDecoration())
            // onScrollListener drives the back-to-top button and the visibility tracking reported
            // when scrolling stops.
            addOnScrollListener(onScrollListener)
        }
        // Both helper calls must use the same max check position (30).
        MarketingBannerVisibilityHelper.attachToNestedRecyclerView(
            scrollView = mViewBinding.mineScrollView,
            recyclerView = mViewBinding.rvRecommend,
            maxCheckPosition = 30
        )

        MarketingBannerVisibilityHelper.setBannerItemViewVisibility(
            recyclerView = mViewBinding.rvRecommend,
            maxCheckPosition = 30
        )
    }

    /**
     * Order matters only loosely: the IM listener and local function entries are set up first, so
     * the screen has content and receives order pushes before the network queries return.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initIMMessageObserver()
        supportPresenter.loadLocalFunctionData(requireContext())
        supportPresenter.queryMineActivityInfo()
        supportPresenter.queryUserInfo()

        // Paired with the unregister call in onDestroy; this observer outlives the view, because
        // it is released only when the fragment is destroyed.
        LoginSubscription.getInstance().registerLoginObserver(mLoginObserverImpl)
        supportPresenter.queryMineFunctionGroupInfo()

        supportPresenter.queryRecommendDiversionList()
        allMessageCountSubscription.registerAllMessageCountObserver(allMessageCountObserver)

        UserHonorInfoSubscription.getInstance().registerUserHonorInfoObserver(userHonorInfoObserverImpl)
    }

    /**
     * Reads the last cached counts so red points show at once, before the next push; with no cache
     * nothing changes, and missing fields fall back to 0 or false.
     */
    private fun updateRedPointView() {
        allMessageCountSubscription.cacheMessageData?.let {
            updateUserUnreadMessageCount(it.messageUnreadCount ?: 0)
            updateNotEvaluatedCount(it.toReviewCount ?: 0)
            updateUDeskUnreadMessage(it.isShowUDeskRedPoint ?: false)
        }
    }

    private fun initScrollView() {
        // Two thresholds in pixels: the ceiling bar appears once scrollY passes dp2px(20), and the
        // top background hides past dp2px(60). At 3x density, scrollY 100 is above 60 and below
        // 180, so both are visible.
        viewBinding.mineScrollView.addScrollChangeListener { _, _, scrollY, _, _ ->
            viewBinding.vCeilingTopView.visibility =
                if (scrollY > dp2px(CEILING_HEIGHT)) View.VISIBLE else View.GONE
            viewBinding.ivMineVipTopBg.visibility =
                if (scrollY <= dp2px(60)) View.VISIBLE else View.GONE
        }
    }

    /**
     * 登录状态改变时, 通知含有KTXSupportBlock的子view
     */
    private fun notifyChildLoginStatusChanged() {
        // Only direct children of clHeaderContainer are checked; children that are not
        // KTXSupportBlock cast to null and are skipped.
        viewBinding.clHeaderContainer.run {
            for (i in 0 until childCount) {
                convertChildView(getChildAt(i))?.sync()
            }
        }
    }

    /**
     *
     * 获取 [KTXSupportBlock] 的 [View]
     */
    private fun convertChildView(childView: View?): KTXSupportBlock<*>? =
        childView as? KTXSupportBlock<*>

    override fun onResume() {
        super.onResume()
        // Email reminder and header cards are refreshed on every resume, even while hidden, since
        // they read local user state.
        viewBinding.userInfoCard.setUserInfoRemindVisibility(UserInfoHolder.getmInstance().isShowEmailRemind)
        updateNotificationView()
        viewBinding.userInfoCard.sync()
        viewBinding.vCeilingTopView.sync()
        // A hidden fragment still gets onResume, so network refreshes and the page-view event run
        // only when visible; onHiddenChanged covers the show-after-hide case, which does not call
        // onResume.
        if (isVisible) {
            supportPresenter.queryMineZipInfo()
            supportPresenter.queryOrderFloat()
            supportPresenter.queryMineFunctionInfo()
            supportPresenter.queryMineFavouriteList()
            UserCenterEventTracker.getInstance().sendAccountPageBrowseEvent()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs the same refresh set as onResume whenever the fragment becomes shown again.
        if (hidden.not()) {
            updateNotificationView()
            supportPresenter.queryMineZipInfo()
            supportPresenter.queryOrderFloat()
            supportPresenter.queryMineFunctionInfo()
            supportPresenter.queryMineFavouriteList()
            UserCenterEventTracker.getInstance().sendAccountPageBrowseEvent()
        }
    }

    /**
     *  加载本地功能组件
     */
    override fun loadLocalFunctionCardView(functionList: List<FunctionEntrance>?) {
        // Fills functionCard from local entries; loadFunctionInfo later replaces them only when
        // the server returns a non-empty list.
        viewBinding.functionCard.updateViewWithData(MineFunctionCardViewModel(functionList))
    }

    /**
     * 刷新我的轮播图和权益入口信息
     */
    override fun loadActivityInfo(activityModel: UserMineActivityModel?) {
        viewBinding.mineDoubleBanner.updateViewWithData(activityModel?.bannerList)
        viewBinding.benefitCard.updateViewWithData(MineBenefitsCardViewModel(activityModel?.activityEntranceList))
    }

    /**
     * 更新我的功能列表
     */
    override fun loadFunctionInfo(functionModel: UserMineFunctionModel?) {
        functionModel?.let {
            // An empty or null server list keeps whatever entries the card already shows, such as
            // the local defaults loaded after logout.
            if (!it.functionEntranceList.isNullOrEmpty())
                viewBinding.functionCard.updateViewWithData(MineFunctionCardViewModel(it.functionEntranceList))
        }
    }

    /**
     * 显示会员信息
     */
    override fun loadVipInfo(vipModel: UserAccountVipBean?) {
        // Tracking receives the open status even when vipModel is null.
        MemberCenterTrackUtil.accountMemberCardView(vipModel?.userVipOpenStatus)
        val level = if (vipModel == null || vipModel.isVipUser().not()) null else (if (vipModel.isOpenVipGradle()) vipModel.getVipGradeNum() else VipLevelEnum.NON_VIP_LEVEL.level)
        // Theme is chosen from the whole model by getMineVipEnum and applied to the background and
        // three header views.
        updateVipThemeStyle(getMineVipEnum(vipModel))
        viewBinding.mineMember.updateViewWithData(vipModel)
    }

    override fun loadWalletInfo(walletModel: WalletRechargeCardData?) {
        viewBinding.mineWalletRecharge.updateViewWithData(walletModel)
    }

    private fun updateVipThemeStyle(mineVipEnum: MineVipEnum) {
        // Falls back to a fixed common drawable when the chosen theme has no ceiling background.
        viewBinding.ivMineVipTopBg.setBackgroundResource(mineVipEnum.ceilingBgDrawable
                ?: R.drawable.resources_common_translate)
        // The bottom background is shown only when the theme supplies a drawable and hidden
        // otherwise, so switching to a plain theme clears it.
        mineVipEnum.mineBgDrawable?.let {
            viewBinding.ivMineVipBottomBg.visibility = View.VISIBLE
            viewBinding.ivMineVipBottomBg.setBackgroundResource(it)
        } ?: let {
            viewBinding.ivMineVipBottomBg.visibility = View.GONE
        }
        viewBinding.vCeilingTopView.updateVipThemeStyle(mineVipEnum)
        viewBinding.userInfoCard.updateVipThemeStyle(mineVipEnum)
        viewBinding.mineMember.updateVipThemeStyle(mineVipEnum)
    }

    /**
     * A null model, or one whose isShowVipCard is false, gives NO_OPEN_VIP. A shown card with
     * grading on and grade equal to VIP_SILVER's level gives VIP_SILVER, or VIP_GOLD's level gives
     * VIP_GOLD; any other shown card gives OPEN_VIP_NON_VIP_LEVEL.
     */
    private fun getMineVipEnum(vipModel: UserAccountVipBean?): MineVipEnum {
        vipModel?.let {
            val showVipModel = if (it.isShowVipCard()) it else null
            showVipModel?.let { showVip ->
                if (showVip.isOpenVipGradle() && showVip.getVipGradeNum() == VipLevelEnum.VIP_SILVER.level) {
                    return MineVipEnum.VIP_SILVER
                } else if (showVip.isOpenVipGradle() && showVip.getVipGradeNum() == VipLevelEnum.VIP_GOLD.level) {
                    return MineVipEnum.VIP_GOLD
                }
                return MineVipEnum.OPEN_VIP_NON_VIP_LEVEL
            } ?: let {
                return MineVipEnum.NO_OPEN_VIP
            }
        } ?: let {
            return MineVipEnum.NO_OPEN_VIP
        }
    }

    private fun updateNotificationView() {
        viewBinding.mineNotificationBottomView.updateViewWithData(2)
    }

    /**
     * 初始化IM消息监听
     */
    private fun initIMMessageObserver() {
        // Subscribes to the "order" custom message type and decodes its payload as OrderFloatBean;
        // the listener is stored through also() for unregistering.
        FTIMSDKManager.getInstance().iRecentSessionManager.registerCustomMessageListener(
            "order",
            OrderFloatBean::class.java,
            object : OnReceivedCustomNotificationListener {
                override fun onReceived(message: CustomMessage) {
                    // A payload that is not an OrderFloatBean becomes null and is passed to the
                    // float view as null.
                    initOrderFloatView(message.getData() as? OrderFloatBean)
                }
            }.also { orderMessageListener = it }
        )
    }

    override fun initOrderFloatView(orderFloatBean: OrderFloatBean?) {
        viewBinding.mineFloatView.updateViewWithData(orderFloatBean)
    }

    override fun updateUserInfoView() {
        viewBinding.userInfoCard.sync()
        viewBinding.vCeilingTopView.sync()
    }

    override fun getPaymentClientSecret(): String {
        // Returned value comes from the payment SDK's client metadata for the current context, so
        // it requires the fragment to be attached.
        return PaymentSDKManagerV2.getClientMetadata(requireContext())
    }

    override fun loadInStorePayInfo(inStorePay: UserMineInStorePayModel?) {
        viewBinding.mineInStorePay.updateViewWithData(
            MineInStorePayCardViewModel(inStorePay)
        )
        // After the card is updated, the guide conditions are checked against the new model.
        initInStoreGuide(inStorePay)
    }

    override fun updateMineFunctionGroupView(data: UserMineFunctionGroupModel?) {
        viewBinding.cooperationCard.updateViewWithData(data?.partner)
        viewBinding.fixedFunctionCard.updateViewWithData(data?.myFunction)
    }

    override fun initRecommendDiversionList(recommendDiversionDataBean: RecommendDiversionUIModuleBean?) {
        // takeIf turns an empty list into null, so null and empty responses both take the first
        // branch.
        val list = recommendDiversionDataBean?.uiList?.takeIf { it.isNotEmpty() }
        if (list == null) {
            // With nothing to show, the feed is hidden, bottom padding takes its place, and the
            // footer is reset.
            viewBinding.bottomPaddingView.isVisible = true
            viewBinding.rvRecommend.isVisible = false
            adapterHelper?.trailingLoadState = LoadState.None
        } else {
            viewBinding.bottomPaddingView.isVisible = false
            viewBinding.rvRecommend.isVisible = true
            // submitList replaces the whole list, so a first-page reload discards appended pages.
            listAdapter.submitList(list)
        }
    }

    override fun showMoreRecommendDiversionList(recommendDiversionDataBean: RecommendDiversionUIModuleBean?) {
        // Empty pages add nothing; the footer state is settled separately by loadMoreFinish.
        recommendDiversionDataBean?.uiList?.takeIf { it.isNotEmpty() }?.let {
            listAdapter.addAll(it)
        }
    }

    override fun loadMoreFinish(hasNext: Boolean) {
        // hasNext false sets endOfPaginationReached, so the footer stops requesting more pages.
        adapterHelper?.trailingLoadState = LoadState.NotLoading(endOfPaginationReached = !hasNext)
    }

    override fun initMineFavouriteList(list: List<UserMineFavouriteModel>?) {
        viewBinding.favouriteCard.updateViewWithData(list)
    }

    /**
     * 更新待评价数量
     */
    private fun updateNotEvaluatedCount(count: Int) {
        viewBinding.fixedFunctionCard.updateNotEvaluatedCount(count)
    }

    private fun updateUDeskUnreadMessage(isShowUDeskRedPoint: Boolean) {
        viewBinding.fixedFunctionCard.setUnreadRedPointVisibility(isShowUDeskRedPoint)
    }

    private fun updateUserUnreadMessageCount(count: Int) {
        viewBinding.userInfoCard.setRedPointVisibility(count)
        viewBinding.vCeilingTopView.setRedPointVisibility(count)
    }

    private fun setBannerViewHeight() {
        context?.let { context ->
            context.getScreenWidthPx.let {
                // Half of the screen width after removing dp2px(10f), scaled by the fixed factor
                // and truncated. With width 1080 and dp2px(10f) at 30, that is (1050 / 2) *
                // 0.40350878 = 211.8, giving 211.
                val doubleBanner = (((it - dp2px(10f)) / 2f) * 0.40350878).toInt()
                val params = viewBinding.mineDoubleBanner.layoutParams
                params.height = doubleBanner
            }
        }
    }

    private fun initInStoreGuide(inStorePay: UserMineInStorePayModel?) {
        with(viewBinding) {
            // Needs all four: the fragment and the in-store card visible, the guide not yet
            // recorded as shown, and non-blank guidance text.
            if (isVisible && mineInStorePay.isVisible && !MineInStoreGuideCacheUtil.getInstance().isInStoreGuideShowed() && inStorePay?.guidanceText.isNotNullOrEmptyOrBlank()) {
                mineInStorePay.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // 注册结束后需要移除监听
                        viewBinding.mineInStorePay.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    /**
     * The view is detached from any earlier parent first, because a View can have only one parent
     * and addView would throw otherwise. It then fills the window's decor view, above the whole
     * activity.
     */
    fun displayInStoreGuide(data: MainInStorePayGuideModel?) {
        if (isVisible) {
            inStoreGuideView.run {
                (parent as? ViewGroup)?.removeView(this)
                updateViewWithData(data)

                (activity?.window?.decorView as? ViewGroup)?.addView(
                    this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases each registration made in initData, with the same key and instances, so the
        // subscriptions stop holding this fragment.
        LoginSubscription.getInstance().unregisterLoginObserver(mLoginObserverImpl)
        allMessageCountSubscription.unregisterAllMessageCountObserver(allMessageCountObserver)
        UserHonorInfoSubscription.getInstance().unregisterUserHonorInfoObserver(userHonorInfoObserverImpl)
        FTIMSDKManager.getInstance().iRecentSessionManager.unregisterCustomMessageListener("order", orderMessageListener)
    }

    /**
     * Unlike updateRedPointView, a null update resets all three indicators to 0 or false.
     */
    inner class IAllMessageCountObserver : AllMessageCountObserver {
        override fun updateAllMessageCount(messageData: AllUnreadMessageCountModel?) {
            updateUserUnreadMessageCount(messageData?.messageUnreadCount ?: 0)
            updateNotEvaluatedCount(messageData?.toReviewCount ?: 0)
            updateUDeskUnreadMessage(messageData?.isShowUDeskRedPoint ?: false)
        }

        override fun refreshAllMessageCount() {
            super.refreshAllMessageCount()
        }
    }

    inner class LoginObserverImpl : LoginObserver {
        override fun onLoginIn(map: MutableMap<String, String>?) {
            // After a login change the page jumps to the top, then header cards and child blocks
            // resync, and activity info is fetched again for the new account.
            viewBinding.mineScrollView.scrollTo(0, 0)
            viewBinding.userInfoCard.sync()
            viewBinding.vCeilingTopView.sync()
            notifyChildLoginStatusChanged()
            supportPresenter.queryMineActivityInfo()
        }

        override fun onLoginOut() {
            viewBinding.mineScrollView.scrollTo(0, 0)
            viewBinding.userInfoCard.sync()
            viewBinding.vCeilingTopView.sync()
            // Logout also resyncs the order float view, which login does not.
            viewBinding.mineFloatView.sync()
            notifyChildLoginStatusChanged()
            supportPresenter.queryMineActivityInfo()
            /** 注销后立即更新写死的工具组件 */
            supportPresenter.loadLocalFunctionData(requireContext())
        }
    }

    companion object {
        /**
         * In dp; converted with dp2px in initScrollView.
         */
        const val CEILING_HEIGHT = 20

        //我的页面获取推荐引流列表 预加载位数
        private const val RECOMMEND_LIST_PRE_LOAD_SIZE = 15
    }

    /**
     * recommendScrollDy counts only the feed's own scrolling. For example, dy +120 then -200 gives
     * -80, clamped to 0, so the button hides.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recommendScrollDy += dy
            if (recommendScrollDy < 0) {
                recommendScrollDy = 0
            }
            mViewBinding.ivToTop.isVisible = recommendScrollDy > 0
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Tracking is reported once scrolling comes to rest, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportTrackerEvent(recyclerView)
            }
        }
    }

    /**
     * Reset to 0 by the back-to-top click; never negative because onScrolled clamps it.
     */
    private var recommendScrollDy = 0

    /**
     * Staggered grids report positions per column, so the smallest first and largest last across
     * both columns bound the visible range.
     */
    private fun reportTrackerEvent(recyclerView: RecyclerView) {
        val layoutManager: StaggeredGridLayoutManager? = recyclerView.layoutManager as StaggeredGridLayoutManager?
        if (layoutManager != null) {
            val firstPosition =
                layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount)).minOrNull()
            if (firstPosition != null) {
                var lastPosition =
                    layoutManager.findLastVisibleItemPositions(IntArray(layoutManager.spanCount)).maxOrNull()
                if (lastPosition != null) {
                    val itemCount = listAdapter.items.size
                    // A column with no visible item reports a negative position; that, or an empty
                    // list, ends the report.
                    if (firstPosition < 0 || lastPosition < 0 || itemCount == 0) {
                        return
                    }
                    // Layout positions can run past listAdapter's items while the footer is
                    // visible; with 20 items and last position 20, lastPosition becomes 19.
                    if (lastPosition >= itemCount) {
                        lastPosition = itemCount - 1
                    }
                    if (firstPosition <= lastPosition) {
                        // subList's end is exclusive, so lastPosition + 1 includes the last
                        // visible item.
                        val list = listAdapter.items.subList(firstPosition, lastPosition + 1)
                        if (list.isNotEmpty()) {
                            supportPresenter.convertAndReportTrackerEvent(list)
                        }
                    }
                }
            }
        }
    }

    override fun onTabChanged() {
        // Posting a click reuses the back-to-top handler, so tab reselection resets the counter,
        // hides the button and scrolls up.
        mViewBinding.ivToTop.post { mViewBinding.ivToTop.performClick() }
    }

    /**
     * Three item types open their link through LinkSkipActivityManager; merchant cards open the
     * restaurant screen with their own fields instead.
     */
    inner class RecommendItemClickListenerImpl : OnRecommendItemClickListener {
        override fun onLocalLifePostClick(itemData: LocalLifePostDataBean) {
            LinkSkipActivityManager.skipActivity(requireContext(), itemData.homeListLink)
        }

        override fun onGroupCommodityClick(itemData: RecommendGroupCommodityDataBean) {
            LinkSkipActivityManager.skipActivity(requireContext(), itemData.homeListLink)
        }

        override fun onTakeAwayProductCardClick(itemData: RecommendTakeAwayProductDataBean) {
            LinkSkipActivityManager.skipActivity(requireContext(), itemData.link)
        }

        override fun onTakeAwayMerchantCardClick(itemData: MiniRestaurantItemBean) {
            // Arguments are positional; the two nulls fill slots this screen has no value for.
            requireContext().skipToRestaurantActivity(
                itemData.isSuperMarket(),
                itemData.restaurantId,
                null,
                itemData.currentShippingType,
                itemData.rTraceId,
                null,
                itemData.appLink,
                itemData.groupConfigSn,
            )
        }
    }

    inner class UserHonorInfoObserverImpl : UserHonorInfoObserver {
        /**
         * The honor model is not read here; the user card reloads its own state on sync.
         */
        override fun updateUserHonorInfo(data: UserHonorInfoModel?) {
            viewBinding.userInfoCard.sync()
        }
    }
}
