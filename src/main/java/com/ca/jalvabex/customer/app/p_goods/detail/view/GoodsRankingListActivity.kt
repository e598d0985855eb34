/*
 * Shows a ranking list of goods for one restaurant, with a mini shopping-cart card below it, and
 * takes every request parameter from a parcelable page model carried in the launching intent.
 * initView sets up the title bar, the collapsing app bar, the goods list and the cart card, then
 * registers a global cart observer. initData asks the presenter for the ranking list and the cart,
 * and their results come back through the update callbacks. Goods clicks pass through an inner
 * listener that only forwards add, reduce and attribute actions while ordering is allowed. A
 * per-second countdown refreshes flash-sale timers and follows the stop, restart and destroy
 * lifecycle.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.common.extension.getAddOrReduceGioModule
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodTimeModel
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodsAttributeUIModel
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListPageModel
import com.ca.jalvabex.customer.app.p_goods.detail.presenter.GoodsRankingListPresenter
import com.ca.jalvabex.customer.app.p_goods.detail.usecase.GoodsRankingListRequest
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegateCompat
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGoodDelegate
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGoodModule
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailV2Activity
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.GoodsRankingListActivityLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.GoodTagsStyle
import com.jalvabex.utils.ColorUtils
import com.google.android.material.appbar.AppBarLayout

class GoodsRankingListActivity :
    KTXSupportBaseActivity<GoodsRankingListActivityLayoutBinding, GoodsRankingListPresenter>(),
    GoodsRankingListIView {

    companion object {
        private const val PAGE_MODE_KEY = "PAGE_MODE_KEY"
        private const val COLOR_WHITE = "#FFFFFFFF"
        private const val COLOR_BLACK = "#FF333333"
        /**
         * Scroll distance in dp over which the title bar fades from transparent to opaque; any
         * larger offset keeps it fully opaque.
         */
        private const val MAX_HEIGHT = 70
        /**
         * A null context does nothing. The page model is stored under PAGE_MODE_KEY, the same key
         * the pageModel property reads back in the new activity.
         */
        fun startGoodsRankingListActivity(context: Context?, pageModel: GoodsRankingListPageModel) {
            context?.let {
                val intent = createIntent(
                    Intent(
                        it,
                        GoodsRankingListActivity::class.java
                    ), PAGE_MODE_KEY to pageModel
                )
                it.startActivity(intent)
            }
        }
    }

    /**
     * Last end time given to startCountDownTimer, kept even when already expired or null, so
     * onRestart can rebuild the timer that onStop cancelled.
     */
    private var endTime: Long? = null
    private var goodCountDownTimer: GoodCutDownTimer? = null
    /**
     * Created lazily, so its window delegate is only built the first time a member purchase is
     * requested from the cart card.
     */
    private val buyMemberDelegate: BuyMemberDelegate by lazy {
        ActivitySubmitWindowDelegate(this).let {
            BuyMemberDelegate(it)
        }
    }
    private val addOrReduceGoodDelegate by lazy { AddOrReduceGoodDelegate(this) }
    private val goodsViewClickListener =
        OnGoodsViewClickListenerImpl()
    private val shopCartObserver = ShopCartObserverImpl()

    /**
     * Built at construction and handed to the cart card in initShopCartView, which uses it for
     * order submission.
     */
    private val submitOrderDelegateCompat = SubmitOrderDelegateCompat(ActivitySubmitWindowDelegate(this))

    /**
     * Resolved through the application context in getTintDrawable, so it can be created during
     * field initialization. The same instance is re-tinted on every title transition.
     */
    private var mBackIconDrawable: Drawable =
        getTintDrawable(R.drawable.common_icon_back_white_arrow)

    /**
     * May be null if the intent lacks the extra. Every use below is null-safe and falls back to
     * null, an empty string or shipping type 1.
     */
    private val pageModel: GoodsRankingListPageModel? by IntentParcelableProperty(PAGE_MODE_KEY)

    /**
     * Full screen with a transparent status bar lets the header draw under the status bar, which
     * is why initTitleView pads the title view by the status-bar height.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setStatusBarBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            .build()
    }

    override fun createViewBinding(): GoodsRankingListActivityLayoutBinding {
        return GoodsRankingListActivityLayoutBinding.inflate(getInflater(this))
    }

    override fun createFactory(): IPresenter.Factory<GoodsRankingListPresenter> =
        IPresenter.Factory { GoodsRankingListPresenter() }

    /**
     * The title is set to its transparent state before the app bar listener starts driving it. The
     * cart observer is registered last, after the list it updates has been initialised.
     */
    override fun initView(savedInstanceState: Bundle?) {
        NotchTools.getFullScreenTools().setStatusBar(this, null, false)
        initTitleView()
        initAppBarLayout()
        initGoodsListView()
        initShopCartView()
        registerObserver()
    }

    /**
     * Both queries run independently. Results arrive through updateTitleView, updateGoodsListView,
     * updateMiniShopCart or showEmptyView.
     */
    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.queryGoodsRankingList(createGoodsRankingListRequest())
        supportPresenter.queryMiniShopCartData(createMiniShopCartRequest())
    }

    override fun updateTitleView(desc: String?) {
        val tvDesc = desc
        viewBinding.vRangkingListTitle.updateDescInfo(tvDesc)
    }

    /**
     * Each new list restarts the countdown from the first flash-sale end time found in it. If
     * there is none, startCountDownTimer returns early.
     */
    override fun updateGoodsListView(goodsListBean: List<GoodsListViewTypeBean>) {
        viewBinding.rvGoodsRankingList.updateGoodsListData(goodsListBean)
        startCountDownTimer(getFlashSaleEndTime(goodsListBean))
    }

    /**
     * The card stays hidden until the first cart result. A null wrapper still builds a page model,
     * only with null cart data.
     */
    override fun updateMiniShopCart(data: MiniShopCartBeanWrapper?) {
        viewBinding.shopCartCard.apply {
            visibility = View.VISIBLE
            updateMiniShopCartView(
                layoutId = R.id.shop_cart_container_layout,
                miniShopCartPageModel = createMiniCardModel(data?.miniShopCartBean)
            )
        }
    }

    /**
     * removeAllViews keeps repeated calls from stacking blank pages. The title is forced opaque
     * because no scrolling will drive it on an empty page.
     */
    override fun showEmptyView() {
        viewBinding.llEmptyView.apply {
            visibility = View.VISIBLE
            removeAllViews()
            addView(getEmptyView())
        }
        changeTitleViewStatus(1f)
    }

    /**
     * Takes the first item that is a seckill good with an end time above zero. For example,
     * [normal, seckill with 0, seckill with 5000] gives 5000. If no item qualifies, the result is
     * null.
     */
    private fun getFlashSaleEndTime(goodsListBean: List<GoodsListViewTypeBean>): Long? {
        return goodsListBean.find {
            it.goodsData?.isSeckillGoods == true && (it.goodsData?.goodsIdentity?.activityInfo?.flashSaleEndTime ?: 0L) > 0
        }?.goodsData?.goodsIdentity?.activityInfo?.flashSaleEndTime
    }

    protected fun getEmptyView() = BlankPageView.Builder()
        .setContent(resources.getString(R.string.goods_ranking_list_empty))
        .setIcon(R.drawable.common_server_empty_icon)
        .build(this)



    private fun registerObserver() {

        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)

    }

    /**
     * Copies the restaurant, cart and order-permission fields from the page model, so the card
     * submits against the same cart as this page.
     */
    private fun createMiniCardModel(miniShopCartData: MiniShopCartBean?): MiniShopCartPageModel =
        MiniShopCartPageModel.Builder().apply {
            setPursuitSessionId(pageModel?.pursuitSessionId)
            setRTraceId(pageModel?.rTraceId)
            setRestaurantId(pageModel?.restaurantId)
            setShippingType(pageModel?.shippingType)
            setCartId(pageModel?.cartId)
            setCouldSubmitOrder(pageModel?.couldCommitOrder)
            setDisableMessage(pageModel?.commitOrderMessage)
            setMiniShopCartData(miniShopCartData)
            setRestaurantSn(pageModel?.sn)
        }.build()


    private fun initTitleView() {
        viewBinding.vRangkingListTitle.updateViewWithData(pageModel?.styleType)

        // Pushes the title content below the status bar, because the theme draws the page behind
        // it.
        viewBinding.clTopTitleView.setPadding(0, NotchTools.getFullScreenTools().getStatusHeight(window), 0, 0)
        viewBinding.ivRankingListBack.onNoDoubleClickListener {
            finish()
        }

        // Only the sales-rank style shows the sales-volume title. Any other style, including a
        // null page model, shows the repurchase title.
        viewBinding.tvRankingListTitle.text = if (pageModel?.styleType == GoodTagsStyle.SALES_RANK.type) getString(
            R.string.goods_ranking_list_sales_volume) else getString(R.string.goods_ranking_list_repurchase)

        // The page starts expanded, so the bar begins transparent with a white back icon.
        changeTitleViewStatus(0f)
    }

    private fun initAppBarLayout() {
        viewBinding.rankingListAppBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {

            }

            // Offset 0 means fully expanded (alpha 0), and a magnitude beyond MAX_HEIGHT dp gives
            // alpha 1. In between, ColorUtils supplies the fraction, and negative results are
            // ignored so the bar keeps its last state.
            override fun onVerticalOffsetChanged(verticalOffset: Int) {
                if (verticalOffset == 0) {
                    //完全展开时
                    changeTitleViewStatus(0f)
                } else {
                    if (Math.abs(verticalOffset) > dp2px(MAX_HEIGHT)) {
                        changeTitleViewStatus(1f)
                    } else {
                        val percentage = ColorUtils.getAppbarLayoutOffsetPercent(mViewBinding.rankingListAppBar, verticalOffset, dp2px(
                            MAX_HEIGHT))
                        if (percentage < 0) return
                        changeTitleViewStatus(percentage)
                    }
                }
            }

        })
    }

    /**
     * Alpha 0 gives a transparent bar, hidden title and white back icon. Alpha 1 gives an opaque
     * bar, visible title and dark icon.
     */
    private fun changeTitleViewStatus(alpha: Float) {
        transitionBackIconView(alpha)
        transitionTitleBackground(alpha)
    }

    /**
     * 设置返回按钮
     */
    private fun transitionBackIconView(alpha: Float) {
        viewBinding.ivRankingListBack.apply {
            // Interpolates between the white and dark colour strings by alpha, then parses the
            // result into a tint for the shared back drawable.
            val colorStr = ColorUtils.caculateColor(
                COLOR_WHITE,
                COLOR_BLACK,
                alpha
            )
            val i = Color.parseColor(colorStr)
            mBackIconDrawable.let {
                DrawableCompat.setTint(it, i)
                setImageDrawable(it)
            }

        }
    }

    /**
     * 设置标题栏背景及标题内容
     */
    private fun transitionTitleBackground(alpha: Float) {
        // Mutating first keeps the alpha change off other views that share the same background
        // drawable state. For example, alpha 0.5 gives 127.
        viewBinding.clTopTitleView.background?.mutate()?.alpha = (alpha * 255f).toInt()
        viewBinding.tvRankingListTitle.alpha = alpha
    }

    private fun getTintDrawable(@DrawableRes drawableRes: Int): Drawable {
        // The non-null assertion throws if the resource cannot be resolved. mutate plus wrap lets
        // tinting change this copy only.
        val drawable =ContextCompat.getDrawable(FTApplication.getApp(), drawableRes)!!
        return DrawableCompat.wrap(drawable.mutate())
    }

    private fun initGoodsListView() {
        // The list is told whether ordering is allowed, using the same strict true check as
        // isCouldCommitOrder.
        viewBinding.rvGoodsRankingList.initGoodsListView(pageModel?.couldCommitOrder == true, goodsViewClickListener)
    }

    private fun initShopCartView() {

        viewBinding.shopCartCard.apply {
            // The cart card receives its own window delegate and shares the submit-order delegate
            // created at construction. Back press finishes this page, and buying a membership goes
            // through getMemberCenterData.
            initMiniShopCartView(
                windowDelegate = ActivitySubmitWindowDelegate(this@GoodsRankingListActivity),
                layoutId = R.id.shop_cart_container_layout,
                backPressListener = { finish() },
                onBuyVipBlock = { getMemberCenterData(it) },
                submitOrderDelegateCompat = submitOrderDelegateCompat
            )
        }

    }

    private fun getMemberCenterData(source: String) {
        // A missing restaurant id is sent as an empty string, and a missing shipping type as "1".
        buyMemberDelegate.requestMemberCenterData(source, pageModel?.restaurantId?:"", (pageModel?.shippingType ?: 1).toString())
    }

    private fun createGoodsRankingListRequest(): GoodsRankingListRequest {
        return GoodsRankingListRequest(pageModel?.restaurantId,pageModel?.shippingType,pageModel?.styleType,pageModel?.sn,pageModel?.pursuitSessionId)
    }


    /**
     * Mirrors createMiniCardModel's fields, with shipping type defaulting to "1" as a string.
     */
    private fun createMiniShopCartRequest(): QueryMiniShopCartUseCase.RestaurantShopCartRequest {
        return QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder()
            .setPursuitSessionId(pageModel?.pursuitSessionId)
            .setRestaurantId(pageModel?.restaurantId)
            .setShippingType("${pageModel?.shippingType ?: 1}")
            .setBulkDeliverySn(pageModel?.sn)
            .setRTraceId(pageModel?.rTraceId)
            .setCartId(pageModel?.cartId)
            .build()
    }

    private fun addGoodsAnimation(location: IntArray?) {
        // A null start location skips the fly-in animation.
        location?.let { viewBinding.shopCartCard.addGoodAnim(it) }
    }

    /**
     * Restaurant id, goods id, identity and shipping type come from the tapped goods. Session, sn,
     * trace and cart ids come from the page model. A null data still opens the detail page with
     * those fields null.
     */
    private fun skipGoodsDetailActivity(data: GoodsDetailsBean?) {
        GoodsDetailV2Activity.startGoodsDetailActivity(this, GoodsDetailPageModel.Builder().apply {
            setPursuitSessionId(pageModel?.pursuitSessionId)
            setModel(0)
            setRequestModel(GoodsDetailRequestModel.Builder().apply {
                setSn(pageModel?.sn)
                setBulkDeliveryId(data?.bulk?.id)
                setRestaurantId(data?.getResolvedRestaurantId())
                setGoodsId(data?.goodsId)
                setGoodsIdentity(data?.goodsIdentityType)
                // Here the goods' own shipping type wins, defaulting to 1.
                // createShopCartRequestBuilder prefers the page model's value instead.
                setShippingType(data?.shippingType ?: 1)
                setGTraceId(data?.getgTraceId())
                setRTraceId(pageModel?.rTraceId)
                setCartId(pageModel?.cartId)
            }.build())
            setUiModel(GoodsDetailUIModel.Builder().apply {
                setGoodsName(data?.name)
                setGoodsPhotoUrl(data?.photo)
                setCouldSubmitOrder(pageModel?.couldCommitOrder)
                setDisableOrderPromptText(pageModel?.commitOrderMessage)
            }.build())
            // Hands the cart currently shown on the card to the detail page, so it opens with the
            // same cart contents.
            setShopCartData(viewBinding.shopCartCard.getMiniShopCartBean())
        }.build())
    }

    /**
     * Only an explicit true allows ordering. Null or false shows the page model's message as a
     * toast and returns false, which blocks the add, reduce and attribute actions.
     */
    private fun isCouldCommitOrder(): Boolean {
        if (pageModel?.couldCommitOrder == true) return true
        showToast(this, pageModel?.commitOrderMessage)
        return false
    }

    /**
     * 弹窗回调
     */
    private fun attributeFinishCallBack(data: GoodAttributesCallBackModel?, location: IntArray?) {
        // The fly-in animation runs only for result code 2300 with a non-null, non-empty start
        // location. Every other callback is ignored.
        if (data?.resultCode == 2300 &&
            location != null &&
            location.isNotEmpty()) {
            //加入购物车成功后执行飞入动画
            addGoodsAnimation(location)
        }
    }

    /**
     * True builds an add request. False and the default null both build a reduce-typed request,
     * and the attribute click relies on that default. The goods' resolved general key and
     * analytics module travel with the request.
     */
    private fun GoodsDetailsBean.getAddOrReduceGoodModule(isAddGood: Boolean? = null): AddOrReduceGoodModule {
        return createShopCartRequestBuilder()
            .apply {
                if (isAddGood == true) setAddType() else setReduceType()
            }
            .build().let {
                AddOrReduceGoodModule.Builder().apply {
                    pursuitSessionId = pageModel?.pursuitSessionId
                    request = it
                    generalKey = this@getAddOrReduceGoodModule.getResolvedGeneralKey()
                    gioModule = this@getAddOrReduceGoodModule.getAddOrReduceGioModule()
                }.build()
            }
    }

    private fun GoodsDetailsBean.createShopCartRequestBuilder(): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder {
        val builder = DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder()
        builder.run {
            setPursuitSessionId(pageModel?.pursuitSessionId)
            setCartId(pageModel?.cartId)
            setGoodsIdentityType(this@createShopCartRequestBuilder.goodsIdentityType)
            setSkuId(this@createShopCartRequestBuilder.goodsId)
            setRestaurantId(this@createShopCartRequestBuilder.getResolvedRestaurantId())
            // Shipping type is chosen from the page model first, then the goods, then 1. For
            // example, page null and goods 2 gives 2.
            setShippingType(pageModel?.shippingType ?: this@createShopCartRequestBuilder.shippingType ?: 1)
            setRTraceId(pageModel?.rTraceId)
            setGTraceId(this@createShopCartRequestBuilder.getgTraceId())
        }
        return builder
    }

    /**
     * endTime is stored before the expiry check, so onRestart retries with it. An end 10000 ms
     * ahead gives a 10-second timer ticking each second. A null or past end returns without
     * touching any running timer.
     */
    private fun startCountDownTimer(endTime: Long?) {
        this.endTime = endTime
        val cutTime = endTime?.minus(System.currentTimeMillis()) ?: 0L
        if (cutTime <= 0L) {
            return
        }
        // Cancelling first ensures a restart never leaves two timers ticking the list.
        cancelCountDownTimer()
        goodCountDownTimer = GoodCutDownTimer(cutTime, 1000L)
        goodCountDownTimer?.start()
    }


    /**
     * Keeps the instance, so a later startCountDownTimer simply replaces it.
     */
    private fun cancelCountDownTimer() {
        goodCountDownTimer?.cancel()
    }

    /**
     * Also drops the reference, so a finished activity keeps no timer.
     */
    private fun destoryCountDownTimer() {
        goodCountDownTimer?.cancel()
        goodCountDownTimer = null
    }

    /**
     * Item taps open the detail page. The add, reduce and attribute actions each require
     * isCouldCommitOrder and non-null data, with the permission check first so the toast shows
     * even for null data.
     */
    inner class OnGoodsViewClickListenerImpl : OnGoodsViewClickListener {
        override fun onGoodsItemViewClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?,
        ) {
            skipGoodsDetailActivity(data)
        }

        override fun onGoodsAddClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?,
        ) {
            if (isCouldCommitOrder() && data != null) {
                // The lambda given to the delegate plays the fly-in animation from the tapped
                // item's location. A null location skips it.
                addOrReduceGoodDelegate.onGoodAddClick(
                    this@GoodsRankingListActivity,
                    data.getAddOrReduceGoodModule(true),
                    {
                        addGoodsAnimation(location)
                    }
                )
            }
        }

        override fun onGoodsReduceClick(view: View?, data: GoodsDetailsBean?, position: Int) {
            if (isCouldCommitOrder() && data != null) {
                addOrReduceGoodDelegate.onGoodReduceClick(
                    this@GoodsRankingListActivity,
                    data.getAddOrReduceGoodModule(false)
                )
            }
        }

        override fun onGoodsAttributesClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?,
        ) {
            if (isCouldCommitOrder() && data != null) {
                // The module is built without an argument, and the UI model carries the order
                // permission, message and tap location. The dialog's result returns through
                // attributeFinishCallBack.
                addOrReduceGoodDelegate.onGoodAttributesClick(
                    this@GoodsRankingListActivity,
                    supportFragmentManager,
                    data.getAddOrReduceGoodModule(),
                    data.getGoodsAttributeUIModel(
                        pageModel?.couldCommitOrder,
                        pageModel?.commitOrderMessage,
                        location
                    ),
                    data
                ) {
                    //弹窗回调
                    attributeFinishCallBack(it, location)
                }
            }
        }

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean?) {
            data?.let {
                // No dialog is shown when getGoodTimeModel returns null for this goods.
                this@GoodsRankingListActivity.getGoodTimeModel(it)?.run {
                    GoodShowTimeDialog(this@GoodsRankingListActivity, this).showDialog()
                }
            }
        }
    }

    private inner class ShopCartObserverImpl : ShopCartObserver {
        override fun onUpdate(bean: MiniShopCartBeanWrapper, restaurantId: String?) {
            // The subscription is global, so updates for other restaurants are ignored. Only
            // matching ones refresh item quantities in the list.
            if (restaurantId != pageModel?.restaurantId) return
            viewBinding.rvGoodsRankingList.updateGoodsListByShopCart(bean)
        }
    }


    inner class GoodCutDownTimer(totalTime: Long, interval: Long) :
        CountDownTimer(totalTime, interval) {

        /**
         * Each tick asks the list to redraw its countdowns. The tick interval, 1000 ms, is set in
         * startCountDownTimer.
         */
        override fun onTick(millisUntilFinished: Long) {
            viewBinding.rvGoodsRankingList.updateGoodTimeCutDown()
        }

        override fun onFinish() {}

    }

    /**
     * Rebuilds the timer from the saved end time after onStop cancelled it. An end time already
     * past returns early.
     */
    override fun onRestart() {
        super.onRestart()
        startCountDownTimer(endTime)
    }

    override fun onStop() {
        super.onStop()
        cancelCountDownTimer()
    }

    /**
     * Unregistering keeps the global subscription from calling back into a destroyed activity. The
     * timer and list resources are released after that.
     */
    override fun onDestroy() {
        super.onDestroy()
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver)
        destoryCountDownTimer()
        viewBinding.rvGoodsRankingList.onDestroy()
    }
}
