/*
 * Shows a two-column grid of a restaurant's campaign goods, with a banner row first, and a mini
 * shopping cart bar at the bottom, all configured from the page model passed in the Intent.
 * initView sets up the list, the cart bar and three flow observers, and initData asks
 * RestaurantGoodsActivityDetailViewModel for the goods. A Loading state shows a skeleton, and both
 * Success and Error end in onLoadGoodsListComplete, which fills the list or shows the empty view
 * and then fills the cart bar. Add, reduce and spec clicks go through the activity-scoped shop
 * cart view model, and its shopCartUpdateState then rewrites the per-item counts.
 * initSubmitOrderDelegate must run before initShopCartView, because the cart bar receives
 * miniShopCartDelegate at that moment and would get null otherwise.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.mvvm.state.UIState
import ca.jalvabex.common.base.mvvm.view.KTXSupportMVVMActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.IntentParcelableProperty
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate

import com.ca.jalvabex.android.restaurant.gooddetail.extension.copy
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegateCompat
import com.ca.jalvabex.customer.app.restaurantdetail.observer.MiniShopCartShareViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.viewmodel.GoodsActivityDetailPageEventState
import com.ca.jalvabex.customer.app.restaurantdetail.viewmodel.RestaurantGoodsActivityDetailShopCartViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.viewmodel.RestaurantGoodsActivityDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantGoodsActivityDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.checkCouldSubmitOrder
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.MiniShopCartDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.GoodsMultiTypeData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantGoodsActivityDifferAdapter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView
import com.ca.jalvabex.customer.databinding.RestaurantGoodsActivityDetailActivityLayoutBinding
import com.ca.jalvabex.customer.databinding.RestaurantGoodsActivityEmptyLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 活动商品列表页
 */
class RestaurantGoodsActivityDetailActivity :
    KTXSupportMVVMActivity<RestaurantGoodsActivityDetailActivityLayoutBinding>() {

    /**
     * PAGE_MODE_KEY is the same key the pageModel property reads back, so startActivity is the way
     * to open this page with its data. SPAN_COUNT feeds both the grid layout manager and the
     * spacing decoration, so the two must stay equal.
     */
    companion object {
        const val PAGE_MODE_KEY = "pageMode"
        const val SPAN_COUNT = 2
        fun startActivity(context: Context, pageModel: RestaurantGoodsActivityDetailPageModel) {
            val intent = Intent(context, RestaurantGoodsActivityDetailActivity::class.java)
            context.startActivity(createIntent(intent, PAGE_MODE_KEY to pageModel))
        }
    }

    /**
     * 商品结算基础能力
     */
    private var miniShopCartDelegate: MiniShopCartDelegate? = null

    /**
     * 页面传递参数
     */
    private val pageModel: RestaurantGoodsActivityDetailPageModel? by IntentParcelableProperty(
        PAGE_MODE_KEY
    )
    /**
     * Set only when a Loading state arrives, so it is null if results come without a prior
     * Loading; onLoadGoodsListComplete therefore hides it with a safe call.
     */
    private var skeletonView: SkeletonScreen? = null
    /**
     * Derived on every read from the Intent model, so it is null whenever the page was opened
     * without one; several callers fall back to an empty string.
     */
    val restaurantId: String?
        get() = pageModel?.restaurantId

    // 空页面View
    private val emptyView: ConstraintLayout by lazy {
        // Built lazily, on first access from the adapter's lazy block, so the banner image load
        // and click setup run only once per activity. Loading and error both use the same
        // placeholder drawable.
        RestaurantGoodsActivityEmptyLayoutBinding.inflate(getInflater(this)).apply {
            llBanner.ivBanner.loadThumbnail(
                pageModel?.activityImageUrl,
                placeholder = R.drawable.common_icon_banner_place_big,
                error = R.drawable.common_icon_banner_place_big
            )
            btnEmptyButton.onNoDoubleClickListener {
                finish()
            }
        }.root.apply {
            // RecyclerView layout params are needed because this view is shown by the adapter as
            // its state view inside the RecyclerView, filling the whole list area.
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
            )
        }
    }
    private val mGoodsListAdapter: RestaurantGoodsActivityDifferAdapter by lazy {
        // Ordering is treated as allowed when the page model or its couldCommitOrder flag is
        // missing.
        RestaurantGoodsActivityDifferAdapter(pageModel?.couldCommitOrder ?: true).apply {
            setOnGoodsViewClickListener(object : OnGoodsViewClickListener {
                override fun onGoodsAddClick(
                    view: View?,
                    data: GoodsDetailsBean?,
                    position: Int,
                    location: IntArray?
                ) {
                    // Every click handler does nothing when either the page model or the clicked
                    // goods is null. The analytics event is sent before the submit-order check, so
                    // clicks are tracked even when the store cannot take orders.
                    pageModel?.let { model ->
                        data?.let { goods ->
                            val event = RestaurantGioEventTracker.goodsAddClick(
                                goods.resolvedRestaurantId,
                                goods.goodsId,
                                goods.sourceType,
                                "10",
                                RestaurantGioEventTracker.createGoodsAddClickItemTypeValue(
                                    goods.isFanDealsGoods
                                )
                            )
                            AnalyticsManager.getGrowingIOServer()
                                .event(event.eventMark, event.jsonObject)
                            // 查询门店是否可以下单
                            if (pageModel.checkCouldSubmitOrder()) {
                                // ViewModelProvider on this activity returns the same instance on
                                // each call, so this add request and the uiState and
                                // shopCartUpdateState flows observed in observerViewModel share
                                // one view model. The callback runs only after a successful add
                                // and animates from the tapped location.
                                ViewModelProvider(this@RestaurantGoodsActivityDetailActivity).get(
                                    RestaurantGoodsActivityDetailShopCartViewModel::class.java
                                )
                                    .addGoodsToShopCart(
                                        this@RestaurantGoodsActivityDetailActivity,
                                        model, data
                                    ) {
                                        // 加购成功回调
                                        addGoodsAnimation(location)
                                    }
                            }
                        }
                    }
                }

                // Mirrors the add handler, including the same tracking call, but passes no
                // location and plays no animation after the reduce request.
                override fun onGoodsReduceClick(
                    view: View?,
                    data: GoodsDetailsBean?,
                    position: Int
                ) {
                    pageModel?.let { model ->
                        data?.let { goods ->
                            val event = RestaurantGioEventTracker.goodsAddClick(
                                goods.resolvedRestaurantId,
                                goods.goodsId,
                                goods.sourceType,
                                "10",
                                RestaurantGioEventTracker.createGoodsAddClickItemTypeValue(
                                    goods.isFanDealsGoods
                                )
                            )
                            AnalyticsManager.getGrowingIOServer()
                                .event(event.eventMark, event.jsonObject)
                            // 查询门店是否可以下单
                            if (pageModel.checkCouldSubmitOrder()) {
                                ViewModelProvider(this@RestaurantGoodsActivityDetailActivity).get(
                                    RestaurantGoodsActivityDetailShopCartViewModel::class.java
                                )
                                    .reduceGoodsToShopCart(
                                        this@RestaurantGoodsActivityDetailActivity,
                                        model,
                                        data
                                    )
                            }
                        }
                    }
                }

                // The spec-click report is sent before the null checks below, so it fires even
                // when the page model or goods is missing.
                override fun onGoodsAttributesClick(
                    view: View?,
                    data: GoodsDetailsBean?,
                    position: Int,
                    location: IntArray?
                ) {
                    RestaurantGioEventTracker.reportRestGoodSpecClick(9)
                    pageModel?.let { model ->
                        data?.let { goods ->
                            val event = RestaurantGioEventTracker.goodsDetailsClick(
                                goods.resolvedRestaurantId,
                                goods.goodsId,
                                goods.sourceType,
                                "10",
                                "1"
                            )
                            AnalyticsManager.getGrowingIOServer()
                                .event(event.eventMark, event.jsonObject)
                            // When ordering is allowed, the view model opens the spec picker using
                            // the fragment manager, and its result goes to attributeFinishCallBack
                            // together with the original tap location.
                            if (model.checkCouldSubmitOrder()) {
                                ViewModelProvider(this@RestaurantGoodsActivityDetailActivity).get(
                                    RestaurantGoodsActivityDetailShopCartViewModel::class.java
                                ).onGoodsAttributesClick(
                                    this@RestaurantGoodsActivityDetailActivity,
                                    this@RestaurantGoodsActivityDetailActivity,
                                    supportFragmentManager,
                                    model,
                                    goods,
                                    location
                                ) {
                                    // 规格选择完成回调
                                    attributeFinishCallBack(it, location)
                                }
                            }
                        }
                    }
                }

                // Opening an item's detail is not gated by checkCouldSubmitOrder, so it works even
                // when the store cannot take orders; it differs from the spec click only in the
                // last tracking argument ("0" instead of "1").
                override fun onGoodsItemViewClick(
                    view: View?,
                    data: GoodsDetailsBean?,
                    position: Int,
                    location: IntArray?
                ) {
                    pageModel?.let { model ->
                        data?.let { goods ->
                            val event = RestaurantGioEventTracker.goodsDetailsClick(
                                goods.resolvedRestaurantId,
                                goods.goodsId,
                                goods.sourceType,
                                "10",
                                "0"
                            )
                            AnalyticsManager.getGrowingIOServer()
                                .event(event.eventMark, event.jsonObject)
                            ViewModelProvider(this@RestaurantGoodsActivityDetailActivity).get(
                                RestaurantGoodsActivityDetailShopCartViewModel::class.java
                            ).onGoodsItemClick(
                                this@RestaurantGoodsActivityDetailActivity,
                                model,
                                goods
                            )
                        }
                    }
                }
            })
            // 设置底部空页面
            this.stateView = emptyView
            // 默认情况下底部空页面隐藏
            this.isStateViewEnable = false
        }
    }

    /**
     * 规格选择完成后，加购成功时展示加购动画
     */
    private fun attributeFinishCallBack(data: GoodAttributesCallBackModel?, location: IntArray?) {
        // Only result code 2300 with a non-null, non-empty location animates; a null result, any
        // other code or a missing location does nothing.
        if (data?.resultCode == 2300 && location != null && location.isNotEmpty()) {
            addGoodsAnimation(location)
        }
    }

    /**
     * Created lazily, so it exists only after the cart bar first asks to buy membership.
     */
    private val buyMemberDelegate: BuyMemberDelegate by lazy {
        BuyMemberDelegate(
            ActivitySubmitWindowDelegate(this)
        )
    }

    /**
     * Created while the activity object is constructed; like the other delegates, it wraps its own
     * new ActivitySubmitWindowDelegate around this activity.
     */
    private val submitOrderDelegateCompat = SubmitOrderDelegateCompat(
        ActivitySubmitWindowDelegate(this)
    )

    override fun createViewBinding(): RestaurantGoodsActivityDetailActivityLayoutBinding {
        return RestaurantGoodsActivityDetailActivityLayoutBinding.inflate(getInflater(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The page draws behind the status bar, which matches the full-screen, transparent status
        // bar theme from createThemeData.
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)

        // Top padding equal to the status bar height pushes the toolbar content below the status
        // bar that the full-screen mode overlaps.
        viewBinding.toolBar.setPadding(
            0,
            StatusBarUtils.getStatusBarHeight(this),
            0,
            0
        )
        viewBinding.backImage.onNoDoubleClickListener {
            finishActivity()
        }

        viewBinding.goodsList.apply {
            // Vertical grid of SPAN_COUNT columns; the banner and goods rows are laid out by the
            // adapter's own item types.
            this.layoutManager =
                QuickGridLayoutManager(this@RestaurantGoodsActivityDetailActivity, SPAN_COUNT, RecyclerView.VERTICAL, false)
            // The 8 dp spacing is converted to pixels for the current screen density before it is
            // handed to the decoration.
            this.addItemDecoration(GridSpacingDecoration(SPAN_COUNT, dp2px(8)))
            // Reading mGoodsListAdapter here triggers its lazy creation, which in turn creates
            // emptyView and reads pageModel from the Intent.
            this.adapter = mGoodsListAdapter
        }
        // 初始化结算窗口回调
        initSubmitOrderDelegate()
        // 获取底部下单条展示状态
        MiniShopCartShareViewModel.instance.getFirstHideShopCartViewStatusData(restaurantId)
            ?.observe(this) { data ->
                viewBinding.shopCartCardLayout.changeFirstHideShopCartViewStatus(data)
            }
        /*加载底部购物车控件*/
        initShopCartView()
        // 绑定ViewModel生命周期
        ViewModelProvider(this@RestaurantGoodsActivityDetailActivity).get(
            RestaurantGoodsActivityDetailShopCartViewModel::class.java
        ).onAttach(this)
        // 监听ViewModel回调
        observerViewModel()
    }

    /**
     * 监听回调
     */
    private fun observerViewModel() {
        // 监听加购相关回调
        ViewModelProvider(this@RestaurantGoodsActivityDetailActivity).get(
            RestaurantGoodsActivityDetailShopCartViewModel::class.java
        ).uiState.onEach {
            // FinishPage simply closes the page, and LoginStateUpdate reopens the restaurant page
            // in single-task mode, passing an empty id if the page model is missing.
            when (it) {
                is GoodsActivityDetailPageEventState.FinishPage -> finishActivity()
                is GoodsActivityDetailPageEventState.LoginStateUpdate -> RestaurantDetailRoute.instance.startRestaurantActivitySingleTaskMode(
                    this,
                    pageModel?.restaurantId ?: ""
                )
            }
        }.launchIn(lifecycleScope)
        // 监听数据获取回调
        ViewModelProvider(this@RestaurantGoodsActivityDetailActivity).get(
            RestaurantGoodsActivityDetailViewModel::class.java
        ).uiState.onEach {
            when (it) {
                is UIState.Loading -> {
                    // Each Loading state binds a new skeleton, and the field keeps only the latest
                    // one for onLoadGoodsListComplete to hide.
                    skeletonView = Skeleton.bind(viewBinding.skeletonView)
                        .load(R.layout.restaurant_goods_activity_detail_skeleton_layout)
                        .show()
                }
                is UIState.Success -> onLoadGoodsListComplete(it.result?.list ?: listOf())
                is UIState.Error -> onLoadGoodsListComplete(emptyList())
                // Idle needs no UI change; it is listed so the when covers that state.
                UIState.Idle -> Unit

            }
        }.launchIn(lifecycleScope)
        // 监听加购后更新购物车回调
        ViewModelProvider(this@RestaurantGoodsActivityDetailActivity).get(
            RestaurantGoodsActivityDetailShopCartViewModel::class.java
        ).shopCartUpdateState.onEach { data ->
            if (data != null && data.restaurantId == restaurantId) {
                // Updates for other restaurants, null updates and updates without a cart bean are
                // ignored, so the counts shown only follow this restaurant's cart.
                data.data?.miniShopCartBean?.let { shopCart ->
                    updateGoodsListWithShopCart(shopCart)
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Request fields come from the page model; shippingType falls back to 1, the same default
     * getMemberCenterData uses.
     */
    override fun initData(savedInstanceState: Bundle?) {
        ViewModelProvider(this).get(RestaurantGoodsActivityDetailViewModel::class.java)
            .queryActivityGoodsList {
                restaurantId = this@RestaurantGoodsActivityDetailActivity.restaurantId
                activityId = pageModel?.activityId
                pursuitSessionId = pageModel?.pursuitSessionId
                shippingType = pageModel?.shippingType ?: 1
                cartId = pageModel?.cartId
            }
    }

    /**
     * 商品添加到购物车效果
     */
    private fun addGoodsAnimation(location: IntArray?) {
        // Without a start location there is nothing to animate from.
        location ?: return
        // The animation starts from the tapped item's location and is run by the cart bar view
        // itself.
        findViewById<MiniShopCartView>(R.id.shop_cart_card_layout).addGoodAnim(
            location
        )
    }

    /*
 * 初始化支付delegate
 */
    private fun initSubmitOrderDelegate() {
        // A new delegate is created on each call; it has to exist before initShopCartView passes
        // it to the cart bar.
        miniShopCartDelegate = MiniShopCartDelegate(
            ActivitySubmitWindowDelegate(this)
        )
    }

    /*初始化购物车控件*/
    private fun initShopCartView() {
        // Wires the cart bar to this activity: back press finishes with any shared-element
        // transition, a buy-membership request triggers the member center request, and a login
        // request starts the login flow with a cart observer bound to this activity.
        viewBinding.shopCartCardLayout.initMiniShopCartView(
            ActivitySubmitWindowDelegate(this),
            miniShopCartDelegate,
            R.id.shop_cart_container_layout,
            backPressListener = {
                supportFinishAfterTransition()
            },
            onBuyVipBlock = {
                getMemberCenterData(it)
            },
            onStartLoginBlock = {
                FTLoginUnifyManager.getInstance().startLogin(
                    this,
                    ShopCartLoginObserver(this)
                )
            },
            submitOrderDelegateCompat = submitOrderDelegateCompat
        )
    }

    /**
     * 初始化购物车模块
     */
    private fun initMiniCardData() {

        // The cart contents come from the bean carried in the page model; later changes arrive
        // through shopCartUpdateState and update only the list counts.
        val miniCardData = createMiniCardModel(pageModel?.miniShopCartBean)
        val homeShopCartView = viewBinding.shopCartCardLayout
        // 获取首次隐藏购物车View显示状态
        val currentShopCartViewStatus =
            MiniShopCartShareViewModel.instance.getFirstHideShopCartViewStatusData(restaurantId)
                ?.getValue()
        // The stored status is placed on the view's tag before updateMiniShopCartView runs, so it
        // is already set during that update.
        homeShopCartView.tag = currentShopCartViewStatus
        // The cart bar is made visible only after the goods load finishes, whether the load
        // succeeded or failed.
        homeShopCartView.visibility = View.VISIBLE
        homeShopCartView.updateMiniShopCartView(
            R.id.shop_cart_container_layout,
            miniCardData
        )
    }

    /**
     * 创建购物车展示Model
     */
    private fun createMiniCardModel(miniShopCartData: MiniShopCartBean?): MiniShopCartPageModel {
        // Every field except the suggest-restaurant flag is copied straight from the page model,
        // and nulls pass through unchanged; suggesting other restaurants is always switched off on
        // this page.
        val builder = MiniShopCartPageModel.Builder()
        builder.apply {
            setPursuitSessionId(pageModel?.pursuitSessionId)
            setRTraceId(pageModel?.rTraceId)
            setRestaurantId(restaurantId)
            setShippingType(pageModel?.shippingType)
            setCartId(pageModel?.cartId)
            setCouldSubmitOrder(pageModel?.couldCommitOrder)
            setDisableMessage(pageModel?.disableCommitOrderMessage)
            setMiniShopCartData(miniShopCartData)
            setRestaurantSn(pageModel?.sn)
            setRestaurantState(pageModel?.restaurantState)
            setSupportSuggestRestaurant(false)
        }
        return builder.build()
    }


    /*
   * 初始化会员中心数据
   */
    private fun getMemberCenterData(source: String) {
        // The restaurant id falls back to an empty string and the shipping type to 1, and the type
        // is sent as its string form, for example "1".
        val shippingType = pageModel?.shippingType ?: 1
        buyMemberDelegate.requestMemberCenterData(source, restaurantId ?: "", shippingType.toString())
    }

    /**
     * 商品列表获取完成
     */
    private fun onLoadGoodsListComplete(goodsList: List<GoodsDetailsBean>) {
        // Runs for both success and error, so the skeleton is always removed once loading ends.
        skeletonView?.hide()
        viewBinding.skeletonView.visibility = View.GONE
        val data = mutableListOf<GoodsMultiTypeData>()
        if (goodsList.isNotEmpty()) {
            // 添加Banner数据
            data.add(
                GoodsMultiTypeData.BannerData(
                    pageModel?.activityImageUrl
                )
            )
            // The banner row is always at index 0, followed by one row per goods in the same
            // order; three goods give a four-item list.
            goodsList.forEach { goods ->
                data.add(GoodsMultiTypeData.GoodsData(goods))
            }
            // Only a non-empty result is submitted; an empty result or an error turns on the empty
            // state view instead.
            mGoodsListAdapter.submitList(data)
        } else {
            // 默认情况下没数据展示空页面
            mGoodsListAdapter.isStateViewEnable = true
        }
        // 购物车模块数据
        initMiniCardData()
    }

    override fun createThemeData(): ThemeData {
        // Full-screen with a transparent status bar and dark status bar mode, and a light grey
        // window background behind the list.
        return ThemeData.Builder().setFullScreen(true).setStatusBarBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        ).setDarkMode(true).setWindowBackgroundStyle(1)
            .setWindowBackgroundColor(ContextCompat.getColor(this, R.color.common_color_F5F5F5))
            .build()
    }

    /**
     * Shared by the back button and the FinishPage event.
     */
    private fun finishActivity() {
        finish()
    }

    /**
     * 加购、减购后更新加购数字
     */
    private fun updateGoodsListWithShopCart(shopCartBean: MiniShopCartBean) {
        // Banner视图原样保留，只更新商品视图
        val newList = mGoodsListAdapter.items.map {
            // Rebuilds every row from the adapter's current items. Each goods row gets its count
            // set to the sum of all cart items whose skuId equals its goodsId, with null items
            // skipped and null counts taken as 0. For example, cart items (A, 2), (A, 1) and (B,
            // null) give goods A a count of 3 and goods B and C a count of 0. isShowEstimated is
            // copied from the cart for every goods row.
            when (it) {
                is GoodsMultiTypeData.GoodsData -> {
                    it.copy(
                        data = it.data.copy(
                            isShowEstimated = shopCartBean.isShowEstimated,
                            count = shopCartBean.cardItems.orEmpty().filterNotNull()
                                .filter { item ->
                                    it.data.goodsId == item.skuId
                                }.sumOf { item ->
                                    item.count ?: 0
                                }
                        )
                    )
                }
                is GoodsMultiTypeData.BannerData -> {
                    // Copied with the same url, so the banner row keeps its content through the
                    // update.
                    it.copy(url = it.url)
                }
            }
        }
        // The differ adapter compares the new list with the current one and redraws only the rows
        // whose data changed.
        mGoodsListAdapter.submitList(newList)
    }

}
