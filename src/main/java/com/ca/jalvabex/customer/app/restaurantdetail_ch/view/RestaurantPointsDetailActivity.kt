/*
 * Shows a restaurant's points redeem page: a collapsing header with the points balance, one list
 * that joins redeemable goods and then coupons, a tab bar that jumps between the two sections, and
 * a mini shop cart card at the bottom. Page inputs come from the launching intent as pageModel,
 * and each request or child page model is built from those fields. initView builds the views and
 * registers login and cart observers, initData then asks the presenter for the detail and the mini
 * cart, and the presenter answers through showDetailContent, updateMiniShopCart or
 * showErrorLayout. The changeTabFlag field is shared by tab clicks and the list's scroll listener,
 * and both observers are removed again in onDestroy.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.postDelayed
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate
import com.ca.jalvabex.android.restaurant.detail.intergral.widget.RestaurantPointsRedeemTitleType
import com.ca.jalvabex.android.restaurant.detail.intergral.widget.RestaurantPointsRedeemTitleViewModel
import com.ca.jalvabex.android.restaurant.detail.intergral.widget.RestaurantPointsSwitchBarClickListener
import com.ca.jalvabex.android.restaurant.detail.intergral.widget.RestaurantPointsTitleBarClickListener
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.common.extension.getAddOrReduceGioModule
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegateCompat
import com.ca.jalvabex.customer.app.p_restaurant.common.dialog.RestaurantDetailPointsExplainDialog
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGoodDelegate
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGoodModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.SmoothLinearLayoutManager
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryClearShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantServerErrorPage
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.MiniShopCartDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPointsDetailRedeemGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantPointsRedeemCouponAdapter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantPointsRedeemGoodsAdapter
import com.ca.jalvabex.customer.databinding.RestaurantPointsDetailActivityLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jalvabex.utils.ColorUtils
import com.google.android.material.appbar.AppBarLayout

/**
 * Acts as the View half of the contract; the presenter comes from createFactory and is reached as
 * supportPresenter, and the base activity drives createViewBinding, initView and initData.
 */
class RestaurantPointsDetailActivity : KTXSupportBaseActivity<RestaurantPointsDetailActivityLayoutBinding, RestaurantPointsDetailPresenter>(),
    RestaurantPointsDetailContract.View {

    /**
     * Assigned only by initSubmitOrderDelegate, which initData calls, so it stays null until then;
     * initShopCartView hands over whatever value it holds at that moment.
     */
    private var miniShopCartDelegate: MiniShopCartDelegate? = null
    /**
     * Set by initSkeletonView; hideSkeletonView checks isInitialized, so hiding before the
     * skeleton was bound does nothing instead of throwing.
     */
    private lateinit var skeletonScreenView: SkeletonScreen
    /**
     * Read from the intent extras under KEY_RESTAURANT_POINTS_DATA and nullable; every use goes
     * through ?. so a missing extra yields null ids and, where parsed, a shipping type of 1.
     */
    private val pageModel by IntentParcelableProperty<RestaurantPointsDetailPageModel>(KEY_RESTAURANT_POINTS_DATA)
    /**
     * Created eagerly with the activity and passed to the shop cart card in initShopCartView.
     */
    private val submitOrderDelegateCompat =
        SubmitOrderDelegateCompat(ActivitySubmitWindowDelegate(this@RestaurantPointsDetailActivity))

    /**
     * Built on the first call to getMemberCenterData, so pages where no one buys a membership
     * never create it.
     */
    private val buyMemberDelegate by lazy {
        BuyMemberDelegate(ActivitySubmitWindowDelegate(this@RestaurantPointsDetailActivity))
    }

    /**
     * Kept in a field so the very instance registered in registerObserver is the one unregistered
     * in onDestroy.
     */
    private val shopCartObserver = ShopCartObserverImpl()

    private inner class ShopCartObserverImpl : ShopCartObserver {
        override fun onUpdateShareDelivery(error: Int, restaurantId: String?) {
            // Not Implement.
        }

        // Cart updates for other restaurants are ignored; with no pageModel only a null
        // restaurantId matches, since Kotlin's == treats two nulls as equal. A null bean also
        // leaves the list untouched.
        override fun onUpdate(bean: MiniShopCartBeanWrapper?, restaurantId: String?) {
            if (restaurantId == pageModel?.restaurantId) {
                if (bean != null) {
                    restaurantPointsRedeemGoodsAdapter.updateGoodsListByShopCart(bean)
                }
            }
        }

        override fun onAfreshRequestMiniShopCart(cartId: String?, restaurantId: String?) {
            if (restaurantId == pageModel?.restaurantId) {
                // Re-requests the mini cart with the current shipping type (1 when unknown); it
                // passes true as the second argument, whereas initData passes false.
                supportPresenter.requestMiniShopCart(getShopCartRequest(pageModel?.shippingType?.toInt() ?: 1), true)
            }
        }
    }

    private val restaurantLoginObserver = RestaurantLoginObserverImpl()

    private inner class RestaurantLoginObserverImpl : LoginObserver {

        // Logging in and logging out both reload the detail with the current shipping type; the
        // mini cart is not requested here.
        override fun onLoginIn(p0: MutableMap<String, String>?) {
            resetRestaurantPage(getSelectedShippingType())
        }

        override fun onLoginOut() {
            resetRestaurantPage(getSelectedShippingType())
        }
    }

    /**
     * Created on the first goods click and reused for all later add, reduce and attribute actions.
     */
    private val addOrReduceGoodDelegate by lazy {
        AddOrReduceGoodDelegate(this@RestaurantPointsDetailActivity)
    }

    private lateinit var concatAdapter: ConcatAdapter
    /**
     * Built on first use with couldCommit true only when pageModel.couldCommit is exactly true
     * (null gives false). It must stay first in the ConcatAdapter, because its itemCount is used
     * as the index where the coupon rows begin.
     */
    private val restaurantPointsRedeemGoodsAdapter by lazy {
        RestaurantPointsRedeemGoodsAdapter(pageModel?.couldCommit == true).apply {
            setOnGoodsViewClickListener(OnGoodsViewClickListenerImpl())
        }
    }
    private val restaurantPointsCouponAdapter by lazy {
        RestaurantPointsRedeemCouponAdapter()
    }

    /**
     * True while a tab click is driving the scroll, so the scroll listener does not move the tab
     * indicator itself; it is reset to false on every idle state. Starting at true also makes the
     * first idle state skip the indicator update.
     */
    private var changeTabFlag = true

    /**
     * Routes item clicks from the goods adapter into detail navigation, cart changes and the
     * attribute picker.
     */
    inner class OnGoodsViewClickListenerImpl : OnGoodsViewClickListener {

        override fun onGoodsItemViewClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            // A null item is ignored; otherwise the goods detail page opens.
            data?.let {
                startGoodsDetailPage(it)
            }
        }

        override fun onGoodsAddClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            data?.let {
                // Goods with attributes open the attribute picker with no add or reduce type set,
                // and animate only if the picker reports success; plain goods are added directly
                // with the fly-to-cart animation starting at the click location.
                if (data.isHasGoodsAttribute) {
                    addOrReduceGoodDelegate.onGoodAttributesClick(
                        context = this@RestaurantPointsDetailActivity,
                        manager = supportFragmentManager,
                        module = getAddOrReduceGoodModule(data),
                        goodsAttributeUiModel = getGoodsAttributeUIModel(data, location),
                        goodsDetailBean = data,
                        finishCallBack = { callBackModel ->
                            attributeFinishCallBack(callBackModel, location)
                        }
                    )
                } else {
                    addOrReduceGoodDelegate.onGoodAddClick(
                        context = this@RestaurantPointsDetailActivity,
                        module = getAddOrReduceGoodModule(data, true),
                        addGoodsAnimation = {
                            addGoodsAnimation(location)
                        }
                    )
                }
            }
        }

        override fun onGoodsReduceClick(view: View?, data: GoodsDetailsBean?, position: Int) {
            data?.let {
                // Goods with attributes are not reduced from the list row; the mini cart is opened
                // instead so the entry can be changed there.
                if (data.isHasGoodsAttribute) {
                    displayMiniShopCartDialog()
                } else {
                    addOrReduceGoodDelegate.onGoodReduceClick(
                        context = this@RestaurantPointsDetailActivity,
                        module = getAddOrReduceGoodModule(data, false),
                    )
                }

            }
        }

        override fun onGoodsAttributesClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            data?.let {
                // Same picker path as an add on goods with attributes, including the conditional
                // animation in attributeFinishCallBack.
                addOrReduceGoodDelegate.onGoodAttributesClick(
                    context = this@RestaurantPointsDetailActivity,
                    manager = supportFragmentManager,
                    module = getAddOrReduceGoodModule(data),
                    goodsAttributeUiModel = getGoodsAttributeUIModel(data, location),
                    goodsDetailBean = data,
                    finishCallBack = { callBackModel ->
                        attributeFinishCallBack(callBackModel, location)
                    }
                )
            }
        }

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean?) {
            // Not Implement.
        }

        override fun onNoOnSaleExpandItemClick(
            view: View?,
            data: MutableList<GoodsListViewTypeBean>?,
            position: Int,
            isExpand: Boolean
        ) {
            // Not Implement.
        }

        override fun onProductCouponClick(
            view: View?,
            data: ProductCouponBean?,
            position: Int,
            location: IntArray?
        ) {
            // Not Implement.
        }

        override fun onSkipToRankingListClick(styleType: String?, data: GoodsDetailsBean?) {
            // Not Implement.
        }
    }

    /**
     * Full screen with a transparent status bar lets the header draw under the status bar;
     * initTitleBarView adds matching top padding so the title content stays below it.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setStatusBarBackgroundColor(
                ContextCompat.getColor(
                    this@RestaurantPointsDetailActivity,
                    android.R.color.transparent
                )
            )
            .build()
    }

    override fun createViewBinding(): RestaurantPointsDetailActivityLayoutBinding {
        return RestaurantPointsDetailActivityLayoutBinding.inflate(this@RestaurantPointsDetailActivity.getInflater())
    }

    /**
     * shippingType arrives as an Int and is sent as its string form; the other fields are copied
     * straight from pageModel.
     */
    override fun getShopCartRequest(shippingType: Int): QueryMiniShopCartUseCase.RestaurantShopCartRequest {
        return QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder()
            .setPursuitSessionId(pageModel?.pursuitSessionId)
            .setRestaurantId(pageModel?.restaurantId)
            .setShippingType(shippingType.toString())
            .setBulkDeliverySn(pageModel?.sn)
            .setRTraceId(pageModel?.rTraceId)
            .setCartId(pageModel?.cartId)
            .build()
    }

    /**
     * Carries only the session, trace and cart ids, with no restaurant id or shipping type.
     */
    override fun getClearShopCartRequest(): QueryClearShopCartUseCase.ClearShopCartRequest {
        return QueryClearShopCartUseCase.ClearShopCartRequest.Builder()
            .setPursuitSessionId(pageModel?.pursuitSessionId)
            .setTraceId(pageModel?.rTraceId)
            .setCartId(pageModel?.cartId)
            .build()
    }

    override fun getSelectedShippingType(): Int {
        // The stored shipping type is a string parsed with toInt, so null gives 1 while a
        // non-numeric value would throw NumberFormatException.
        return pageModel?.shippingType?.toInt() ?: 1
    }

    override fun getPageContext(): Context {
        return this@RestaurantPointsDetailActivity
    }

    override fun getPageLifecycleOwner(): LifecycleOwner {
        return this@RestaurantPointsDetailActivity
    }

    /**
     * Exposes the session id from pageModel, or null when the page has no model.
     */
    override val pursuitSessionId: String?
        get() = pageModel?.pursuitSessionId

    override fun createFactory(): IPresenter.Factory<RestaurantPointsDetailPresenter> {
        return IPresenter.Factory {
            RestaurantPointsDetailPresenter()
        }
    }

    override fun dismissActivityLoading() {
        // Not Implement.
    }

    override fun showActivityLoading() {
        // Not Implement.

    }

    override fun showBulkErrorStatusDialog(errorMessage: String?, code: Int) {
        // Not Implement.
    }

    override fun showMiniShopCartError(alertMessage: MiniShopCartBean.AlertMessage?) {
        // Not Implement.
    }

    override fun showNormalErrorDialog(title: String?, errorMessage: String?) {
        // Not Implement.
    }

    override fun showRestaurantDisableDialog(errorMessage: String?) {
        // Not Implement.
    }

    override fun showToast(message: String?) {
        // Not Implement.
    }

    /**
     * Reloads only the points detail; cart contents reach the page separately through
     * updateMiniShopCart or the cart observer.
     */
    override fun resetRestaurantPage(shippingType: Int) {
        supportPresenter.queryRestaurantPointsDetail(
            restaurantId = pageModel?.restaurantId,
            shippingType = shippingType.toString(),
            cartId = pageModel?.cartId
        )
    }

    /**
     * The cart card is refreshed and shown even for null data, but the goods list counts are only
     * synced when a wrapper exists.
     */
    override fun updateMiniShopCart(data: MiniShopCartBeanWrapper?) {
        initMiniCardData(data?.miniShopCartBean)
        data?.let {
            restaurantPointsRedeemGoodsAdapter.updateGoodsListByShopCart(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs in a fixed order: status bar, title bar, skeleton, list, app bar, cart card, then
     * observers, so the skeleton is already bound before any presenter callback can hide it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        initTitleBarView()
        initSkeletonView()
        initRecyclerView()
        initAppbarLayout()
        initShopCartView()
        registerObserver()
    }

    private fun initRecyclerView() {
        // Isolated view types are off, so the goods and coupon adapters share view type numbers
        // and getItemViewType returns each adapter's own values, which RedeemItemDecoration relies
        // on when it tests for type 0.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build(),
            restaurantPointsRedeemGoodsAdapter,
            restaurantPointsCouponAdapter
        )
        mViewBinding.pointsExchangeList.apply {
            // The cast requires the list's animator to be a SimpleItemAnimator; change animations
            // are disabled so rows updated in place, such as cart counts, are redrawn without a
            // cross-fade.
            val animator = itemAnimator as SimpleItemAnimator
            animator.supportsChangeAnimations = false
            addItemDecoration(RedeemItemDecoration())
            layoutManager = SmoothLinearLayoutManager(context)
            adapter = concatAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 列表scroll到某个item  需要改变切换的按钮选中状态
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager
                        // Only a user scroll that comes to rest updates the tab; after a
                        // tab-driven scroll changeTabFlag is still true here and the update is
                        // skipped. The position used is the first visible one, even if it is only
                        // partly shown.
                        if (layoutManager is LinearLayoutManager && !changeTabFlag) {
                            // 滑动到列表前一个的首条item,这个时候需要确定哪个tab选中
                            val firstCompletelyVisibleItemPosition =
                                layoutManager.findFirstVisibleItemPosition()
                            changeDiscountTitleIndicator(firstCompletelyVisibleItemPosition)
                        }
                        // Cleared on every idle state, so only the first idle after a tab click is
                        // skipped.
                        changeTabFlag = false
                    }
                }
            })
        }
    }

    private fun changeDiscountTitleIndicator(position: Int) {
        // Positions at or past the goods count belong to the coupon section. With 5 goods,
        // position 5 selects COUPON and position 4 selects GOODS; NO_POSITION (-1) falls to GOODS.
        if (position >= restaurantPointsRedeemGoodsAdapter.itemCount) {
            viewBinding.pointsExchangeSwitchBar.smoothTitleToDiscountType(RestaurantPointsRedeemTitleType.COUPON)
        } else {
            viewBinding.pointsExchangeSwitchBar.smoothTitleToDiscountType(RestaurantPointsRedeemTitleType.GOODS)
        }
    }

    /**
     * The cart delegate is created before any request is sent. The detail query gets the raw
     * shipping type string, while the cart request gets the parsed int with a default of 1.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initSubmitOrderDelegate()

        supportPresenter.queryRestaurantPointsDetail(
            pageModel?.restaurantId,
            pageModel?.shippingType,
            pageModel?.cartId
        )

        supportPresenter.requestMiniShopCart(
            getShopCartRequest(pageModel?.shippingType?.toInt() ?: 1),
            false
        )
    }

    private fun registerObserver() {
        // Both subscriptions are singletons, so these observers stay reachable from them until
        // onDestroy removes them.
        LoginSubscription.getInstance().registerLoginObserver(restaurantLoginObserver)
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observers so singleton notifications stop reaching this activity after it is
        // destroyed.
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver)
        LoginSubscription.getInstance().unregisterLoginObserver(restaurantLoginObserver)
    }

    private fun initSubmitOrderDelegate() {
        // Each call replaces the delegate; only initData calls it.
        miniShopCartDelegate = MiniShopCartDelegate(ActivitySubmitWindowDelegate(this))
    }

    private fun initTitleBarView() {
        mViewBinding.apply {
            // Title bar height is the status bar height plus 44dp, and the same status bar height
            // becomes its top padding. With a 24px status bar at density 2, height is 24 + 88 =
            // 112px and the 88px below the padding holds the bar content.
            val statusBarHeight: Int = StatusBarUtils.getStatusBarHeight(this@RestaurantPointsDetailActivity)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight + dp2px(44)
            )
            val paddingLeft = titleBarPointsView.paddingLeft
            val paddingRight = titleBarPointsView.paddingRight
            val paddingBottom = titleBarPointsView.paddingBottom
            titleBarPointsView.setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
            titleBarPointsView.layoutParams = layoutParams
            // The rule entry only appears when the page model carries rule dialog info; a null
            // text hides it.
            titleBarPointsView.setRuleText(
                if (pageModel?.ruleDialogInfo != null) getString(R.string.voucher_rule) else null
            )
            titleBarPointsView.setClickListener(object : RestaurantPointsTitleBarClickListener{
                override fun onBack() {
                    finish()
                }

                override fun onRuleClick() {
                    // Does nothing if rule info is missing, matching the hidden rule text.
                    pageModel?.ruleDialogInfo?.let {dialogInfo->
                        RestaurantDetailPointsExplainDialog.showDialog(
                            supportFragmentManager,
                            dialogInfo
                        )
                    }
                }
            })
        }
    }

    private fun initAppbarLayout() {
        // Converts the app bar offset into a title bar state from 1 (expanded) down to 0 (scrolled
        // past 130dp).
        mViewBinding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onVerticalOffsetChanged(verticalOffset: Int) {
                // 0是展开
                if (verticalOffset == 0) {
                    mViewBinding.titleBarPointsView.setChangingStats(1f)
                    return
                }
                // Offsets beyond 130dp clamp the state to 0; in between, the percent from
                // ColorUtils is inverted, and a negative percent leaves the state unchanged.
                if (Math.abs(verticalOffset).toFloat() > dp2px(130f)) {
                    mViewBinding.titleBarPointsView.setChangingStats(0f)
                    return
                }
                val progress = ColorUtils.getAppbarLayoutOffsetPercent(
                    mViewBinding.appBarLayout,
                    verticalOffset,
                    dp2px(130)
                )
                if(progress < 0) return

                mViewBinding.titleBarPointsView.setChangingStats(1 - progress)
            }

            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                // 此枚举可以判断AppBar是展开还是折叠
            }
        })
    }

    private fun initShopCartView() {
        // Wires the cart card with the activity's window delegate and cart delegates; returning
        // from order confirmation reloads the detail, and a membership purchase request goes
        // through getMemberCenterData.
        mViewBinding.shopCartCard.initMiniShopCartView(
            windowDelegate = ActivitySubmitWindowDelegate(this),
            miniShopCartDelegate = miniShopCartDelegate,
            layoutId = R.id.shop_cart_container_layout,
            backPressListener = { finish() },
            onBuyVipBlock = { source ->
                getMemberCenterData(source)
            },
            onConfirmOrderActivityResult = {
                resetRestaurantPage(getSelectedShippingType())
            },
            submitOrderDelegateCompat = submitOrderDelegateCompat
        )
    }

    /**
     * 初始化骨架屏
     */
    private fun initSkeletonView() {
        // Overlays the skeleton layout on skeletonView until showDetailContent or showErrorLayout
        // hides it.
        skeletonScreenView = Skeleton.bind(mViewBinding.skeletonView)
            .load(R.layout.restaurant_points_detail_skeleton_view)
            .show()
    }

    /**
     * 隐藏骨架屏
     */
    private fun hideSkeletonView() {
        if (::skeletonScreenView.isInitialized) {
            skeletonScreenView.hide()
        }
    }

    private fun updateAppbarHeight() {
        // The header's minimum height is title bar plus switch bar when the switch bar is visible,
        // else the title bar alone; e.g. 112px + 48px gives 160px. The app bar is then expanded so
        // the new height shows from the top.
        val switchHeight = viewBinding.titleBarPointsView.measuredHeight +
                viewBinding.pointsExchangeSwitchBar.measuredHeight
        val changeTotalViewH = if (viewBinding.pointsExchangeSwitchBar.visibility == View.VISIBLE) {
            switchHeight
        } else {
            viewBinding.titleBarPointsView.measuredHeight
        }
        viewBinding.llPointsTopView.minimumHeight =
            changeTotalViewH
        mViewBinding.appBarLayout.setExpanded(true)
    }

    override fun showDetailContent(detailInfo: RestaurantPointsDetailRedeemGoodsBean?) {
        // A missing detail leaves the page as it is, as the presenter does for an empty payload.
        detailInfo ?: return
        // Undoes a previous error state so a successful reload shows content again.
        viewBinding.serverErrorLayout.visibility = View.GONE
        viewBinding.contentPage.visibility = View.VISIBLE
        // The tab bar is rebuilt from the detail each time, replacing its click listener as well.
        initSwitchBar(detailInfo.getPointsRedeemTabList(this@RestaurantPointsDetailActivity))
        viewBinding.titleBarPointsView.updateViewWithData(
            detailInfo.pointsDetailInfo?.scoreOverview?.currentScore?.toString()
        )
        viewBinding.customContentTopView.updateViewWithData(detailInfo.pointsDetailInfo)
        // Posted so the heights read in updateAppbarHeight are measured after the new header data
        // has been laid out.
        viewBinding.customContentTopView.post {
            updateAppbarHeight()
        }
        // Goods data is set before coupons; the goods count is the boundary used by the tab logic
        // and scroll indicator.
        restaurantPointsRedeemGoodsAdapter.setNewData(detailInfo.goodsUIModelList)
        restaurantPointsCouponAdapter.setNewData(detailInfo.couponUIModelList)
        hideSkeletonView()
    }

    private fun startGoodsDetailPage(data: GoodsDetailsBean) {
        // Detail page request ids come from pageModel, while goods ids, trace and key come from
        // the clicked item; prices use orderPrice and displayDashPrice.
        GoodsDetailPageModel.Builder().apply {
            setPursuitSessionId(pageModel?.pursuitSessionId)
            setRequestModel(
                GoodsDetailRequestModel.Builder().apply {
                    setShippingType(pageModel?.shippingType?.toInt() ?: 1)
                    setRTraceId(pageModel?.rTraceId)
                    setGTraceId(data.getgTraceId())
                    setRestaurantId(pageModel?.restaurantId)
                    setCartId(pageModel?.cartId)
                    setSn(pageModel?.sn)
                    setGoodsIdentity(data.goodsIdentityType)
                    setGoodsId(data.goodsId)
                    setGeneralKey(data.resolvedGeneralKey)
                }.build()
            )
            setUiModel(
                GoodsDetailUIModel.Builder().apply {
                    setCouldSubmitOrder(pageModel?.couldCommit)
                    setGoodsPhotoUrl(data.photo)
                    setGoodsName(data.name)
                    setGoodsPrice(data.orderPrice)
                    setGoodsPriceColor(data.getPriceColor())
                    setGoodsVipPrice(data.getVipPriceTagInfo())
                    setVipExplainInfo(data.vipLimit)
                    setGoodsDashPrice(data.displayDashPrice)
                    setShowEstimated(data.isShowEstimated)
                    setEstimatedPrice(data.estimatedPrice)
                    setGoodsDesc(data.goodsDesc)
                    setCurrency(data.currency)
                    setGoodsTags(data.goodsTags)
                    setPriceTitle(data.priceTitle)
                }.build()
            )
        }.build().apply {
                this.setModel(0)
                 startGoodsDetailActivity(this, this@RestaurantPointsDetailActivity, null)
            }
    }

    private fun getAddOrReduceGoodModule(
        goodBean: GoodsDetailsBean,
        isAddGood: Boolean? = null,
        couponId: String? = null
    ): AddOrReduceGoodModule {
        // isAddGood null leaves the request type unset, which is the attribute-picker path; true
        // and false set add and reduce. A coupon id is only sent when it is not blank.
        val requestBuilder = createShopCartRequestBuilder(goodBean)

        isAddGood?.let {
            if (isAddGood) {
                requestBuilder.setAddType()
            } else {
                requestBuilder.setReduceType()
            }
        }

        if (couponId.isNotNullOrEmptyOrBlank()) {
            requestBuilder.setCouponId(couponId)
        }

        val request = requestBuilder.build()
        // Bundles the request with the session, the item's resolved general key and its tracking
        // module.
        return AddOrReduceGoodModule.Builder().apply {
            this.pursuitSessionId = pageModel?.pursuitSessionId
            this.request = request
            this.generalKey = goodBean.resolvedGeneralKey
            this.gioModule = goodBean.getAddOrReduceGioModule()
        }.build()
    }

    /**
     * Unlike the other requests here, the restaurant id comes from the goods item's
     * resolvedRestaurantId, not from pageModel; the shipping type is parsed with a default of 1.
     */
    private fun createShopCartRequestBuilder(data: GoodsDetailsBean): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder {
        val requestBuilder = DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder()
        requestBuilder.setPursuitSessionId(pageModel?.pursuitSessionId)
        requestBuilder.setCartId(pageModel?.cartId)
        requestBuilder.setGoodsIdentityType(data.goodsIdentityType)
        requestBuilder.setSkuId(data.goodsId)
        requestBuilder.setShippingType(pageModel?.shippingType?.toInt() ?: 1)
        requestBuilder.setRTraceId(pageModel?.rTraceId)
        requestBuilder.setGTraceId(data.getgTraceId())
        requestBuilder.setRestaurantId(data.resolvedRestaurantId)
        return requestBuilder
    }

    private fun getGoodsAttributeUIModel(
        goodData: GoodsDetailsBean,
        locationArray: IntArray?
    ): GoodsAttributeUIModel {
        // The picker header uses price and dashPrice, unlike the detail page which uses orderPrice
        // and displayDashPrice, and gets the click location.
        return GoodsAttributeUIModel.build {
            setGoodsPhotoUrl(goodData.photo)
            setGoodsName(goodData.name)
            setGoodsPrice(goodData.price)
            setGoodsPriceColor(goodData.getPriceColor())
            setGoodsVipPrice(goodData.getVipPriceTagInfo())
            setGoodsDashPrice(goodData.dashPrice)
            setCouldCommitOrder(pageModel?.couldCommit)
            setLocation(locationArray)
        }
    }

    private fun addGoodsAnimation(startLocation: IntArray?) {
        // Without a start location there is nothing to animate from.
        startLocation?.let { mViewBinding.shopCartCard.addGoodAnim(it) }
    }

    private fun attributeFinishCallBack(
        data: GoodAttributesCallBackModel?,
        location: IntArray?
    ) {
        data?.let {
            // The fly-to-cart animation plays only when the picker returns result code 2300 and a
            // non-empty click location exists.
            if (it.resultCode != null && it.resultCode == 2300
                && location != null && location.isNotEmpty()
            ) {
                addGoodsAnimation(location)
            }
        }
    }

    private fun initSwitchBar(tabList: MutableList<RestaurantPointsRedeemTitleViewModel>) {
        viewBinding.pointsExchangeSwitchBar.apply {
            // Tabs come from the detail; each click sets changeTabFlag first so the resulting
            // scroll does not move the indicator.
            updateViewWithData(tabList)
            setRestaurantSwitchBarClickListener(object : RestaurantPointsSwitchBarClickListener{

                override fun onSwitchBarClick(index: Int, type: RestaurantPointsRedeemTitleType) {
                    changeTabFlag = true
                    // 切换按钮进行列表滚动时 需要先折叠appbar
                    if (RestaurantPointsRedeemTitleType.COUPON == type &&
                        !viewBinding.appBarLayout.isCollapsed()) {
                        viewBinding.appBarLayout.setExpanded(false)
                        postDelayed(200L) {
                            smoothToPositionByDiscountType(type)
                        }
                    } else {
                        smoothToPositionByDiscountType(type)
                    }
                }
            })
        }
    }

    fun smoothToPositionByDiscountType(type: RestaurantPointsRedeemTitleType) {
        // GOODS scrolls to row 0; any other type scrolls to the goods count, the first coupon row,
        // e.g. row 5 after 5 goods.
        val position = when(type) {
            RestaurantPointsRedeemTitleType.GOODS -> 0
            else -> restaurantPointsRedeemGoodsAdapter.itemCount
        }
        mViewBinding.pointsExchangeList
            .smoothScrollToPosition(position)
    }

    override fun showErrorLayout() {
        // Hides the skeleton, content and cart card, and shows the error page with a reload
        // action.
        hideSkeletonView()
        mViewBinding.apply {
            titleBarPointsView.setEmptyPageStatus()
            contentPage.visibility = View.GONE
            initServerErrorPageView()
            serverErrorLayout.visibility = View.VISIBLE
            shopCartCard.visibility = View.GONE
        }
    }

    private fun initServerErrorPageView() {
        mViewBinding.serverErrorLayout.apply {
            // serverErrorLayout acts as a stub: it has a parent only before its first inflate, so
            // the page is inflated and the reload listener attached once, and later calls skip
            // this block.
            if (parent != null) {
                val inflateView = inflate()
                val errorPage = inflateView as? RestaurantServerErrorPage
                errorPage?.setOnReloadListener {
                    // Reload sends the same detail query as initData, without a new cart request.
                    supportPresenter.queryRestaurantPointsDetail(
                        restaurantId = pageModel?.restaurantId,
                        shippingType = pageModel?.shippingType,
                        cartId = pageModel?.cartId
                    )
                }
            }
        }
    }

    inner class RedeemItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Rows with no adapter position or no adapter get no offsets. The last row gets a
            // 100dp bottom space; with 3 rows, position 2 passes 2 + 1 >= 3.
            val adapter = parent.adapter
            val currentPosition: Int = parent.getChildAdapterPosition(view)
            if (currentPosition == RecyclerView.NO_POSITION) return
            val itemCount = adapter?.itemCount ?: -1
            val currentViewType  = adapter?.getItemViewType(currentPosition) ?: -1
            if(currentViewType == -1) return
            if(currentPosition + 1 >= itemCount) {
                outRect.bottom = dp2px(100)
            }
            // Rows of view type 0 get 14dp of top space and all other types 8dp; because view
            // types are shared, this applies to type 0 from either adapter.
            when (currentViewType) {
                0 -> outRect.top = dp2px(14)
                else -> outRect.top = dp2px(8)
            }
        }
    }

    private fun getMemberCenterData(source: String) {
        // Passes the current shipping type as a string along with the buy source.
        val restaurantId = pageModel?.restaurantId ?: ""
        buyMemberDelegate.requestMemberCenterData(source, restaurantId,  this@RestaurantPointsDetailActivity.getSelectedShippingType().toString())
    }

    private fun displayMiniShopCartDialog() {
        // Opens the cart fragment in the container used by the cart card, with no extra argument.
        mViewBinding.shopCartCard.displayMiniShopCartFragment(
            R.id.shop_cart_container_layout,
            null
        )
    }

    private fun initMiniCardData(miniShopCartData: MiniShopCartBean?) {
        // The card is made visible whenever cart data arrives, undoing the GONE set by
        // showErrorLayout.
        mViewBinding.shopCartCard.updateMiniShopCartView(
            R.id.shop_cart_container_layout,
            createMiniCardModel(miniShopCartData)
        )
        mViewBinding.shopCartCard.visibility = View.VISIBLE
    }

    private fun createMiniCardModel(miniShopCartData: MiniShopCartBean?): MiniShopCartPageModel {
        // Combines pageModel ids and the current shipping type with the cart data; couldCommit is
        // passed as is, possibly null.
        return MiniShopCartPageModel.Builder().apply {
            setPursuitSessionId(pageModel?.pursuitSessionId)
            setRTraceId(pageModel?.rTraceId)
            setRestaurantId(pageModel?.restaurantId)
            setRestaurantSn(pageModel?.sn)
            setShippingType(getSelectedShippingType())
            setCartId(pageModel?.cartId)
            setCouldSubmitOrder(pageModel?.couldCommit)
            setMiniShopCartData(miniShopCartData)
        }.build()
    }

    companion object {
        const val KEY_RESTAURANT_POINTS_DATA = "key_restaurant_points_data"

        /**
         * A null context does nothing; the page model, null included, is stored under
         * KEY_RESTAURANT_POINTS_DATA for pageModel to read.
         */
        fun start(context: Context?, pageModel: RestaurantPointsDetailPageModel?) {
            context?.startActivity(
                Intent(context, RestaurantPointsDetailActivity::class.java)
                    .createIntent(
                        KEY_RESTAURANT_POINTS_DATA to pageModel)
            )
        }
    }

}
