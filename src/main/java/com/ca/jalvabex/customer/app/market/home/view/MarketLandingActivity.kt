/*
 * Shows a paged goods list for one restaurant's landing page, driven by a MarketLandingPageModel
 * stored in the intent under PAGE_MODE_KEY. initView builds the skeleton placeholder, the list,
 * the error view and the mini shop cart. initData asks the presenter for the first page. The
 * presenter answers through getLandingDataComplete and loadMoreLandingListComplete, which keep the
 * returned sessionId and sorts so the next makeLandingDataRequest can continue from them. Add,
 * reduce, attribute and detail taps either go through the presenter or open other pages, using ids
 * from the page model. Cart and login changes arrive through global subscriptions that are
 * registered in initView and removed in onDestroy.
 */
package com.ca.jalvabex.customer.app.market.home.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.classify.ktx.checkCouldAddToCart
import com.ca.jalvabex.customer.app.market.home.model.MarketRestLandingBean
import com.ca.jalvabex.customer.app.market.home.presenter.MarketLandingPresenter
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestErrorView
import com.ca.jalvabex.customer.app.market.request.MarketLandingRequest
import com.ca.jalvabex.customer.app.market.track.MarketRestHomeTrack
import com.ca.jalvabex.customer.app.p_goods.attributes.common.GoodsAttributesRoute
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodTimeModel
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListPageModel
import com.ca.jalvabex.customer.app.p_goods.detail.view.GoodsRankingListActivity
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegateCompat
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.MiniShopCartShareViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailV2Activity
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantGoodsListAdapter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView
import com.ca.jalvabex.customer.databinding.ActivityMarketRestLandingLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener
import com.jalvabex.utils.ColorUtils
import kotlin.math.abs

/**
 * Wraps the receiver, which becomes landingPageData, together with the restaurant data, shipping
 * type, cart snapshot, cart id, sn and tracing ids, into the model this activity reads. The
 * activity later reads activityId, landingType and enterType from landingPageData.
 */
internal fun MarketLandingPageData.createLandingPageModel(
    restData: ChRestaurantDetailBean?,
    currentShippingType: Int?,
    miniShopCartData: MiniShopCartBean?,
    rTraceId: String?,
    cartId: String?,
    sn: String?,
    pursuitSessionId: String? = null
): MarketLandingPageModel {
    return MarketLandingPageModel.buildModel {
        this.restInfoData = restData
        this.shippingType = currentShippingType
        this.shopCartData = miniShopCartData
        this.landingPageData = this@createLandingPageModel
        this.rTraceId = rTraceId
        this.cartId = cartId
        this.sn = sn
        this.pursuitSessionId = pursuitSessionId
    }
}

class MarketLandingActivity :
    KTXSupportBaseActivity<ActivityMarketRestLandingLayoutBinding, MarketLandingPresenter>(),
    MarketLandingIView {
    /**
     * Bound to the same extra key that startAct puts the page model under. Almost every id and
     * flag below is derived from this one value.
     */
    private var pageModel: MarketLandingPageModel? by IntentParcelableProperty(PAGE_MODE_KEY2)

    private var goodsAdapter: RestaurantGoodsListAdapter? = null

    private val restaurantLoginObserver = RestaurantLoginObserverImpl()

    /**
     * These two fields are the paging cursor. Every landing response that carries data overwrites
     * both, makeLandingDataRequest sends them back, and clearSessionId blanks them. They are null
     * until the first response arrives.
     */
    private var sessionId: String? = null
    private var sorts: String? = null

    /**
     * Lazy, so the member-center delegate is built only the first time the mini cart's buy-VIP
     * block runs.
     */
    private val buyMemberDelegate by lazy { BuyMemberDelegate(ActivitySubmitWindowDelegate(this)) }

    /**
     * Handed to the mini shop cart view in initView, which uses it for order submission.
     */
    private val submitOrderDelegateCompat = SubmitOrderDelegateCompat(
        ActivitySubmitWindowDelegate(this)
    )

    private var shopCartObserver = ShopCartObserverImpl()

    private val miniShopCartView: MiniShopCartView
        get() = getViewBinding().landingContentView.marketMiniShopCart

    private val miniShopCartDialogFragmentLayoutId: Int
        get() = R.id.shop_cart_container_layout

    /**
     * Empty when there is no page model or no restaurant data. In that case ShopCartObserverImpl
     * only applies cart updates whose restaurantId is also "".
     */
    private val restId: String
        get() = pageModel?.restInfoData?.restaurantId ?: ""

    /**
     * Falls back to 1 when the page model or its shipping type is null. Commit checks, cart-add
     * checks and requests all use this resolved value. The ranking page is the exception: it
     * receives the raw nullable pageModel?.shippingType.
     */
    private val shippingType: Int
        get() = pageModel?.shippingType ?: 1

    private val cartId: String?
        get() = pageModel?.cartId

    private val sn: String?
        get() = pageModel?.sn

    private val miniCardData: MiniShopCartBean?
        get() = pageModel?.shopCartData

    private lateinit var userSkeletonScreen: SkeletonScreen

    companion object {

        /**
         * The pageModel property delegate reads this same key, so startAct and the activity agree
         * on where the model lives.
         */
        private const val PAGE_MODE_KEY2 = "PAGE_MODE_KEY"

        fun startAct(
            context: Context?,
            pageModel: MarketLandingPageModel
        ) {
            // A null context starts nothing and reports no error.
            context?.let { ctx ->
                createIntent(
                    Intent(ctx, MarketLandingActivity::class.java),
                    PAGE_MODE_KEY2 to pageModel
                ).apply {
                    ctx.startActivity(this)
                }
            }
        }
    }

    /**
     * userSkeletonScreen is lateinit, so this must run before any showContentView call, which
     * hides the screen.
     */
    private fun initSkeletonScreen() {
        userSkeletonScreen =
            Skeleton.bind(mViewBinding.skeletonView)
                .load(R.layout.item_skeleton_market_landing_view)
                .show()
    }

    /**
     * The skeleton is set up first so that a later showContentView can hide it. initRecyclerView
     * reads couldCommitOrder from the page model at this point, so the adapter's commit flag
     * reflects the model as it was on entry.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initSkeletonScreen()
        initRecyclerView()
        initErrorView()
        registerObserver()
        initViewModel()
        miniShopCartView.setPursuitContentView(getViewBinding().landingContentView.ftRefresh)
        miniShopCartView.initMiniShopCartView(
            ActivitySubmitWindowDelegate(this),
            layoutId = miniShopCartDialogFragmentLayoutId,
            onBuyVipBlock = {
                buyMemberDelegate.requestMemberCenterData(it, restId, shippingType.toString())
            },
            submitOrderDelegateCompat = submitOrderDelegateCompat
        )
    }

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
    }

    /**
     * Does nothing when createMiniCardModel returns null, which happens when the page model has no
     * restaurant data.
     */
    private fun initShopCartData() {
        createMiniCardModel()?.let {
            miniShopCartView.updateMiniShopCartView(miniShopCartDialogFragmentLayoutId, it)
        }
    }

    /**
     * couldSubmitOrder and the disable message are both evaluated for the resolved shippingType.
     * The disable message is the title of the restaurant status for that shipping type, or null if
     * there is none.
     */
    private fun createMiniCardModel(): MiniShopCartPageModel? {
        pageModel?.restInfoData?.let { restInfoData ->
            return MiniShopCartPageModel.Builder()
                .setPursuitSessionId(pageModel?.pursuitSessionId)
                .setRTraceId(getModelRTraceId())
                .setRestaurantId(restInfoData.restaurantId)
                .setShippingType(shippingType)
                .setCartId(cartId)
                .setCouldSubmitOrder(restInfoData.couldCommitOrder(shippingType))
                .setDisableMessage(restInfoData.findRestaurantStatusByShipping(shippingType)?.title)
                .setMiniShopCartData(miniCardData)
                .setRestaurantSn(sn)
                .build()
        }

        return null
    }

    private fun initRecyclerView() {
        val landingViewBinding = getViewBinding().landingContentView
        val layoutManager = LinearLayoutManager(this)
        landingViewBinding.recyclerView.layoutManager = layoutManager
        goodsAdapter = RestaurantGoodsListAdapter()
        // Without restaurant data the adapter treats ordering as not allowed.
        goodsAdapter?.setCouldCommitOrder(pageModel?.restInfoData?.couldCommitOrder(shippingType)
            ?: false)
        goodsAdapter?.setOnGoodsViewClickListener(OnGoodsViewClickListenerImpl())
        goodsAdapter?.finishInitialize()
        landingViewBinding.recyclerView.adapter = goodsAdapter
        landingViewBinding.recyclerView.addItemDecoration(ItemDecoration())
        // Load more is enabled, while the pull-to-refresh handler below is empty. Only paging
        // reaches the presenter from here.
        landingViewBinding.ftRefresh.enableLoadMore(true)
        landingViewBinding.ftRefresh.setRefreshListener(object : FTRefreshListener {
            override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {
                supportPresenter.loadMoreRestWaterfallList()
            }

            override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {}
        })
    }

    private fun initErrorView() {
        getViewBinding().errorView.setOnErrorViewCLick(object :
            MarketRestErrorView.OnErrorViewClickListener {
            // Shows the loading dialog and fetches the first page again. getLandingDataComplete
            // dismisses the dialog whatever the result.
            override fun reload() {
                showLoadingDialog()
                supportPresenter.getLandingList()
            }

            override fun back() {
                finish()
            }
        })
    }

    /**
     * Always hides the skeleton. After that, exactly one of the content view and the error view is
     * visible: true shows the content, false shows the error view.
     */
    private fun showContentView(isShow: Boolean) {
        userSkeletonScreen.hide()
        getViewBinding().skeletonView.isVisible = false
        getViewBinding().landingContentView.root.isVisible = isShow
        getViewBinding().errorView.isVisible = !isShow
    }

    /**
     * The mini cart is filled from the page model's snapshot right away and does not wait for the
     * list response.
     */
    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.getLandingList()
        initShopCartData()
    }

    /**
     * The observer is tied to this activity's lifecycle. If the shared view model returns null for
     * restId, nothing is observed.
     */
    private fun initViewModel() {
        MiniShopCartShareViewModel.getInstance().getFirstHideShopCartViewStatusData(restId)
            ?.observe(this) { isFirstHideShopCart: Boolean ->
                miniShopCartView.changeFirstHideShopCartViewStatus(isFirstHideShopCart)
            }
    }

    /**
     * Binds the header and the title bar. Their back action finishes the activity.
     */
    private fun initLandingInfo(data: MarketRestLandingBean) {
        getViewBinding().landingContentView.landingTitleView.updateView(data.title) {
            finish()
        }
        getViewBinding().landingContentView.landingInfoView.updateView(data,
            { scrollDistance ->
                val recyclerViewLayoutParams =
                    getViewBinding().landingContentView.recyclerView.layoutParams as? CoordinatorLayout.LayoutParams
                // The overlap is 40dp once the reported scroll distance exceeds 1, and 75dp
                // otherwise. For example, a distance of 1.8 truncates to 1, so the overlap stays
                // at 75dp.
                val ivBannerCoverHeight =
                    dp2px(if (scrollDistance.toInt() > 1) 40 else 75)
                // Only a ScrollingViewBehavior has overlayTop. Any other layout params or
                // behaviour are left as they are.
                if (recyclerViewLayoutParams != null
                    && recyclerViewLayoutParams.behavior is AppBarLayout.ScrollingViewBehavior
                ) {
                    val behavior =
                        recyclerViewLayoutParams.behavior as AppBarLayout.ScrollingViewBehavior
                    behavior.overlayTop = ivBannerCoverHeight
                }
            })
        // The title style factor is 1 when the bar is fully expanded and 0 once it has moved more
        // than 64dp. Between those points it is 1 minus the fraction from ColorUtils, so a
        // fraction of 0.25 gives 0.75.
        getViewBinding().landingContentView.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                getViewBinding().landingContentView.landingTitleView.changeTitleStyle(1f)
            } else if (abs(verticalOffset) > dp2px(64f)) {
                getViewBinding().landingContentView.landingTitleView.changeTitleStyle(0f)
            } else {
                val appbarLayoutOffsetPercent =
                    ColorUtils.getAppbarLayoutOffsetPercent(appBarLayout, verticalOffset, dp2px(64f).toInt())
                // A negative fraction leaves the title style unchanged.
                if (appbarLayoutOffsetPercent < 0) {
                    return@addOnOffsetChangedListener
                }
                getViewBinding().landingContentView.landingTitleView.changeTitleStyle(1 - appbarLayoutOffsetPercent)
            }
        }
    }

    /**
     * Replaces the whole list. Later pages are appended in loadMoreLandingListComplete instead.
     */
    private fun initGoodsList(data: MarketRestLandingBean) {
        goodsAdapter?.setNewData(data.goodsTypeList)
    }

    /**
     * Sets the cursor to empty strings rather than null, so the next request sends empty values.
     */
    override fun clearSessionId() {
        sessionId = ""
        sorts = ""
    }

    /**
     * Load-more status is set first in every case, and null data counts as having no next page.
     * With data, the cursor is stored, the header and list are filled and the content view is
     * shown. Null data shows the error view instead.
     */
    override fun getLandingDataComplete(data: MarketRestLandingBean?) {
        dismissLoadingDialog()
        setRefreshLayoutLoadMoreStatus(data?.hasNext ?: false)
        data?.apply {
            this@MarketLandingActivity.sessionId = this.sessionId
            this@MarketLandingActivity.sorts = this.sorts
            initLandingInfo(this)
            initGoodsList(this)
            showContentView(true)
        } ?: showContentView(false)
    }

    /**
     * Only appends. A null response or a null goodsTypeList leaves the list unchanged but still
     * marks the end of paging, because hasNext is then read as false.
     */
    override fun loadMoreLandingListComplete(data: MarketRestLandingBean?) {
        setRefreshLayoutLoadMoreStatus(data?.hasNext ?: false)
        data?.apply {
            this@MarketLandingActivity.sessionId = this.sessionId
            this@MarketLandingActivity.sorts = this.sorts
            goodsTypeList?.apply {
                goodsAdapter?.addData(this)
            }
        }
    }

    /**
     * Load more is re-enabled before the pending load is finished, so it is never left switched
     * off. noMoreData is the inverse of hasNext, so hasNext false marks the end of the list.
     */
    private fun setRefreshLayoutLoadMoreStatus(isCanLoadMore: Boolean) {
        getViewBinding().landingContentView.ftRefresh.enableLoadMore(true)
        getViewBinding().landingContentView.ftRefresh.loadMoreFinish(noMoreData = !isCanLoadMore)
    }

    /**
     * pageSize comes from the caller. sessionId and sorts are the cursor from the last response,
     * and the activity id and landing type come from landingPageData.
     */
    override fun makeLandingDataRequest(pageSize: Int): MarketLandingRequest {
        return MarketLandingRequest(
            restId,
            pageModel?.landingPageData?.activityId,
            shippingType,
            sessionId,
            pageSize,
            pageModel?.landingPageData?.landingType,
            sorts,
            cartId,
            getModelRTraceId(),
            pageModel?.pursuitSessionId
        )
    }

    /**
     * Returns the page model's own rTraceId. startGoodsDetailActivity uses the restaurant data's
     * rTraceId instead.
     */
    override fun getModelRTraceId(): String? {
        return pageModel?.rTraceId
    }

    /**
     * Silently does nothing when the page model has no restaurant data. The cart animation runs
     * from the presenter's callback and uses the tapped location.
     */
    private fun addGoods(location: IntArray?, bean: GoodsDetailsBean) {
        pageModel?.restInfoData ?: return
        supportPresenter.addGoodsToCart(this, bean.resolvedGeneralKey, pageModel, bean) {
            addGoodsAnimation(location)
        }
    }

    /**
     * Like addGoods, this returns early when there is no restaurant data.
     */
    private fun reduceGoods(data: GoodsDetailsBean) {
        pageModel?.restInfoData ?: return
        supportPresenter.reduceGoodsToShopCart(this, pageModel, data)
    }

    /**
     * The request model carries the ids needed to load the goods. The UI model carries the name,
     * photo and commit state, so the detail page can draw them before it loads.
     */
    private fun startGoodsDetailActivity(goodsDetailsBean: GoodsDetailsBean) {
        val goodsDetailPageModel = GoodsDetailPageModel.Builder()
            .setPursuitSessionId(pageModel?.pursuitSessionId)
            .setModel(0)
            .setRequestModel(
                GoodsDetailRequestModel.Builder()
                    .setSn(sn)
                    .setRestaurantId(pageModel?.restInfoData?.restaurantId)
                    .setGoodsId(goodsDetailsBean.goodsId)
                    .setGoodsIdentity(goodsDetailsBean.goodsIdentityType)
                    .setShippingType(shippingType)
                    .setGTraceId(goodsDetailsBean.getgTraceId())
                    .setRTraceId(pageModel?.restInfoData?.rTraceId)
                    .setCartId(cartId)
                    .build()
            )
            .setUiModel(
                GoodsDetailUIModel.Builder()
                    .setGoodsName(goodsDetailsBean.name)
                    .setGoodsPhotoUrl(goodsDetailsBean.photo)
                    .setCouldSubmitOrder(pageModel?.restInfoData?.couldCommitOrder(shippingType))
                    .setDisableOrderPromptText(
                        pageModel?.restInfoData?.getCommitOrderToast(
                            shippingType
                        )
                    )
                    .build()
            )
            .setShopCartData(miniCardData)
            .build()
        // The detail page also receives the cart snapshot from the page model.
        GoodsDetailV2Activity.startGoodsDetailActivity(this, goodsDetailPageModel)
    }

    /**
     * Passes the same ids and commit state as the detail page, plus the price fields and the tap
     * location. The picker's result comes back through attributeFinishCallBack.
     */
    private fun startGoodsAttrActivity(
        goodsDetailsBean: GoodsDetailsBean,
        location: IntArray?
    ) {
        GoodsAttributesRoute.instance.startGoodsAttributesActivity(this,
            supportFragmentManager,
            GoodsAttributePageModel.buildNormalModel {
                setPursuitSessionId(this@MarketLandingActivity.pageModel?.pursuitSessionId)
                setRequestModel(
                    GoodsDetailRequestModel.Builder()
                        .setShippingType(shippingType)
                        .setRTraceId(pageModel?.rTraceId)
                        .setGTraceId(goodsDetailsBean.getgTraceId())
                        .setRestaurantId(pageModel?.restInfoData?.restaurantId)
                        .setCartId(cartId)
                        .setSn(sn)
                        .setGoodsIdentity(goodsDetailsBean.goodsIdentityType)
                        .setGoodsId(goodsDetailsBean.goodsId).build()
                )
                setUiModel(
                    GoodsAttributeUIModel.build {
                        setGoodsPhotoUrl(goodsDetailsBean.photo)
                        setGoodsName(goodsDetailsBean.name)
                        setGoodsPrice(goodsDetailsBean.price)
                        setGoodsPriceColor(goodsDetailsBean.getPriceColor())
                        setGoodsVipPrice(goodsDetailsBean.getVipPriceTagInfo())
                        setGoodsDashPrice(goodsDetailsBean.dashPrice)
                        setCouldCommitOrder(pageModel?.restInfoData?.couldCommitOrder(shippingType))
                        setDisplayCouldCommitOrderMessage(
                            pageModel?.restInfoData?.getCommitOrderToast(
                                shippingType
                            )
                        )
                        setLocation(location)
                    }
                )
                setGoodsDetail(goodsDetailsBean)
            }) { data ->
            attributeFinishCallBack(data, location)
        }
    }

    private fun attributeFinishCallBack(
        data: GoodAttributesCallBackModel?,
        location: IntArray?
    ) {
        // Null result data ends here, and so does any result code other than 2300. An animation is
        // shown only when a non-empty location exists.
        data ?: return
        // 2300: the attributes page added the goods to the cart
        if (data.resultCode == 2300) {
            if (location != null && location.isNotEmpty()) {
                addGoodsAnimation(location)
            }
        }
    }

    /**
     * A null location means no animation.
     */
    private fun addGoodsAnimation(location: IntArray?) {
        location?.let { miniShopCartView.addGoodAnim(it) }
    }

    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds a 20dp gap below every list item.
            outRect.bottom = dp2px(20)
        }
    }

    private fun isUserLogin(): Boolean {
        // When the user is not logged in, this starts the login flow and returns false, so the tap
        // that called it is dropped. A completed login is then handled by
        // RestaurantLoginObserverImpl.
        return if (UserInfoHolder.getmInstance().isLogin) {
            true
        } else {
            FTLoginUnifyManager.getInstance().startLogin(this)
            false
        }
    }

    override fun createViewBinding(): ActivityMarketRestLandingLayoutBinding {
        return ActivityMarketRestLandingLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<MarketLandingPresenter?> {
        return IPresenter.Factory { MarketLandingPresenter() }
    }

    /**
     * Passes the changed cart and the adapter's current items to the presenter so it can update
     * the counts. A wrapper without a cart bean is ignored.
     */
    private fun updateGoodsByMiniShopCartBean(model: MiniShopCartBeanWrapper) {
        model.miniShopCartBean?.apply {
            supportPresenter.updateAddCount(this, goodsAdapter?.data)
        }
    }

    override fun notifyAdapterDataSetChanged() {
        goodsAdapter?.notifyDataSetChanged()
    }

    /**
     * Both registered observers are inner classes that reference this activity, so onDestroy
     * removes the same two instances.
     */
    private fun registerObserver() {
        //订阅购物车观察者
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)
        //订阅登录观察者
        LoginSubscription.getInstance().registerLoginObserver(restaurantLoginObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        //取消对购物车变更的订阅
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver)
        //取消对登录的订阅
        LoginSubscription.getInstance().unregisterLoginObserver(restaurantLoginObserver)
    }

    /**
     * 登录状态监听
     */
    private inner class RestaurantLoginObserverImpl : LoginObserver {
        /**
         * Any login, whatever the map holds, and any logout send the user to MarketHomeActivity in
         * single-task mode.
         */
        override fun onLoginIn(map: Map<String, String>?) {
            MarketHomeActivity.startActivitySingleTaskMode(this@MarketLandingActivity)
        }

        override fun onLoginOut() {
            MarketHomeActivity.startActivitySingleTaskMode(this@MarketLandingActivity)
        }
    }

    private inner class OnGoodsViewClickListenerImpl : OnGoodsViewClickListener {
        override fun onGoodsAddClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            // Every cart-changing tap first runs checkCouldAddToCart with the resolved shipping
            // type and returns early on false, before any tracking. Once the check passes, the
            // tracking call runs even when data is null.
            if (!pageModel?.restInfoData.checkCouldAddToCart(
                    this@MarketLandingActivity,
                    shippingType
                )
            ) {
                return
            }
            data?.apply {
                addGoods(location, this)
            }
            MarketRestHomeTrack.landingPageAddClick(
                pageModel?.landingPageData?.enterType,
                shippingType
            )
        }

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean?) {
            data?.apply {
                // The dialog appears only when the goods sets isShowGoodTime and getGoodTimeModel
                // returns a model.
                if (isShowGoodTime) {
                    getGoodTimeModel(this@MarketLandingActivity, this)?.apply {
                        val goodShowTimeDialog =
                            GoodShowTimeDialog(this@MarketLandingActivity, this)
                        goodShowTimeDialog.showDialog()
                    }

                }
            }
        }

        override fun onGoodsAttributesClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            if (!pageModel?.restInfoData.checkCouldAddToCart(
                    this@MarketLandingActivity,
                    shippingType
                )
            ) {
                return
            }
            data?.apply {
                startGoodsAttrActivity(this, location)
            }
            MarketRestHomeTrack.landingPageAddClick(
                pageModel?.landingPageData?.enterType,
                shippingType
            )
        }

        override fun onGoodsItemViewClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            // Opening the detail page requires login. The add, attribute and reduce taps only
            // require checkCouldAddToCart.
            if (isUserLogin()) {
                data?.apply {
                    startGoodsDetailActivity(this)
                }
            }
        }

        override fun onGoodsReduceClick(view: View?, data: GoodsDetailsBean?, position: Int) {
            if (!pageModel?.restInfoData.checkCouldAddToCart(
                    this@MarketLandingActivity,
                    shippingType
                )
            ) {
                return
            }
            data?.apply {
                reduceGoods(this)
            }
        }

        override fun onSkipToRankingListClick(styleType: String?, data: GoodsDetailsBean?) {
            // Commit state is evaluated with the resolved shipping type, but the raw nullable
            // shipping type is passed alongside it.
            GoodsRankingListActivity.startGoodsRankingListActivity(
                this@MarketLandingActivity,
                GoodsRankingListPageModel(
                    restId,
                    cartId,
                    styleType,
                    pageModel?.shippingType,
                    pageModel?.restInfoData?.couldCommitOrder(shippingType),
                    pageModel?.restInfoData?.getCommitOrderToast(shippingType),
                    pageModel?.rTraceId,
                    sn,
                    pageModel?.pursuitSessionId
                )
            )
        }
    }

    inner class ShopCartObserverImpl : ShopCartObserver {
        override fun onUpdate(model: MiniShopCartBeanWrapper, restaurantId: String?) {
            // Applies only updates for this page's restaurant and ignores cart changes for any
            // other restaurant.
            if (restaurantId == restId) {
                updateGoodsByMiniShopCartBean(model)
            }
        }
    }
}
