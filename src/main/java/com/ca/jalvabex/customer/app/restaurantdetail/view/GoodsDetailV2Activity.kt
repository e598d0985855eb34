/*
 * Shows one goods item as a full-screen sheet that can be swiped down to dismiss, and lets the
 * user add it to the cart, share it, report its photo, read reviews and browse recommended goods.
 * The presenter is chosen from the intent's page model. initView wires the UI and initData first
 * fills the page from the page model's uiModel, then asks the presenter for detail, cart,
 * recommend, review and share data. The presenter answers through the update methods. The getters
 * prefer the loaded goodsDetail and fall back to the request values in pageModel2, and
 * pageModel2's cartId and itemId are rewritten as server data arrives. Section tabs are rebuilt
 * whenever a card's content or visibility may have changed.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.android.utils.toolbar.bang.helper.NotchStatusBarUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportReportTrackBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.addScrollChangeListener
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.common.widgets.SwipeDownDismissOverlay
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import com.ca.jalvabex.android.restaurant.gooddetail.dialog.GoodDetailPhotoFeedbackDialog
import com.ca.jalvabex.android.restaurant.gooddetail.dialog.GoodDetailPhotoFeedbackResult
import com.ca.jalvabex.android.restaurant.gooddetail.views.GoodsDetailPhotoFeedbackSuccessTipsViewModel
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.common.widgets.RecommendGoodsListCardListener
import com.ca.jalvabex.customer.app.p_goods.common.widgets.RecommendGoodsListCardModel
import com.ca.jalvabex.customer.app.p_goods.common.widgets.RecommendGoodsListCardView
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderCallBackDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.MiniShopCartTopUpDialogManager
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.isModify
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.createQueryGoodsDetailRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.createQueryMiniShopCartRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.createQueryRecommendGoodsRequest
import com.ca.jalvabex.customer.app.restaurantdetail.observer.MiniShopCartShareViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.GoodsDetailV2PresenterImpl
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.ModifyGoodsDetailV2Presenter
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.NormalGoodsDetailV2Presenter
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailAddLayout
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailEvaluateCardModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.GoodsDetailSection
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.GoodsDetailSectionRules
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.GoodsDetailStickyTabController
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.MenuData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.MiniShopCartDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.BulkRestaurantDownTimerCompleteSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView
import com.ca.jalvabex.customer.app.school_meals.SchoolMealsRestaurantActivity
import com.ca.jalvabex.customer.databinding.GoodsDetailActivityLayoutV2Binding
import com.ca.jalvabex.customer.widget.CornerRadius
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailEvaluateCardBean
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackDialogInfoBean
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackSubmitRequest
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * @description: new good detail
 */
class GoodsDetailV2Activity :
    KTXSupportReportTrackBaseActivity<GoodsDetailActivityLayoutV2Binding, GoodsDetailV2PresenterImpl>(),
    GoodsDetailV2View {

    /**
     * Holds the intent key under which the page model travels, and the only launcher shown for
     * this page.
     */
    companion object {
        const val PAGE_MODE_KEY2 = "PAGE_MODE_KEY2"

        /**
         * Opens the page only for a logged-in user. Otherwise it hands loginCallback to the login
         * flow and returns without starting the activity, so the caller has to launch again after
         * login.
         */
        fun startGoodsDetailActivity(
            context: Context,
            pageModel: GoodsDetailPageModel,
            loginCallback: FTLoginResultObserver? = null
        ) {
            if (!UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance()
                    .startLogin(context, loginCallback)
                return
            }
            // The page model is stored under PAGE_MODE_KEY2, which is the key pageModel2 reads
            // back.
            val intent = Intent(context, GoodsDetailV2Activity::class.java)
                .createIntent(PAGE_MODE_KEY2 to pageModel)
            context.startActivity(intent)
        }
    }

    /**
     * Page model read from the launching intent. It is nullable, so every use is null-safe, and
     * most getters fall back to its requestModel when goodsDetail has not loaded yet.
     */
    internal var pageModel2: GoodsDetailPageModel? by IntentParcelableProperty(PAGE_MODE_KEY2)

    /**
     * Null until the presenter delivers details in updateGoodsDetailData. Share, photo feedback
     * and most getters depend on it.
     */
    private var goodsDetail: GoodsDetailsBean? = null
    /**
     * Taken from the review card data and passed on to the reviews page. It is null until reviews
     * load, or when they come back empty.
     */
    private var isVipOpen: Boolean? = null
    /**
     * Created in initStickyTabs and released and cleared in onDestroy, so every call goes through
     * a safe call.
     */
    private var stickyTabController: GoodsDetailStickyTabController? = null

    /**
     * Lazy, so the member-purchase delegate is built only when the cart view first asks to buy a
     * membership.
     */
    private val buyMemberDelegate: BuyMemberDelegate by lazy {
        BuyMemberDelegate(ActivitySubmitWindowDelegate(this))
    }
    /**
     * Must be set by initSubmitOrderDelegate before initShopCartView passes it to the cart view;
     * initView calls them in that order.
     */
    private var miniShopCartDelegate: MiniShopCartDelegate? = null
    internal val topUpDialogManager: MiniShopCartTopUpDialogManager by lazy {
        MiniShopCartTopUpDialogManager.instance
    }

    override fun createFactory(): IPresenter.Factory<GoodsDetailV2PresenterImpl> {
        return IPresenter.Factory { createPresenter() }
    }

    /**
     * The page model's model decides between modify and normal ordering behaviour. The choice is
     * made once, when the base class asks the factory.
     */
    private fun createPresenter(): GoodsDetailV2PresenterImpl {
        pageModel2?.let {
            return if (it.model.isModify()) {
                ModifyGoodsDetailV2Presenter()
            } else {
                //正常下单逻辑
                NormalGoodsDetailV2Presenter()
            }
        }
        //PageModel为空的话，为了让生命周期正常运行，默认给正常下单逻辑。
        return NormalGoodsDetailV2Presenter()
    }

    override fun createViewBinding(): GoodsDetailActivityLayoutV2Binding {
        return GoodsDetailActivityLayoutV2Binding.inflate(getInflater())
    }

    /**
     * Full screen with a transparent status bar, so the sheet's own top margin (see
     * initTopSpacing) keeps content clear of the status bar.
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

    /**
     * When the activity is recreated, feedback dialogs restored by the fragment manager are
     * dismissed first. The result listener is then registered again with this instance as owner,
     * so a submitted reason reaches the current activity.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            GoodDetailPhotoFeedbackDialog.dismissRestoredDialogs(supportFragmentManager)
        }
        GoodDetailPhotoFeedbackDialog.setResultListener(
            this.supportFragmentManager,
            this
        ) { reason -> submitPhotoFeedbackReason(reason) }
        //上报页面埋点
        GoodsDetailGioEventTracker.reportRestGoodsPageView()
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        // Back goes through finishActivity, which closes the overlay with its animation. The
        // overlay's onClose then calls finish.
        viewBinding.titleCardView.setBackClickBlock { finishActivity() }
        //打开分享
        viewBinding.titleCardView.setShareClickBlock { shareType ->
            goodsDetail?.let {
                // Sharing needs loaded details; a tap before updateGoodsDetailData does nothing.
                supportPresenter.doShareGoods(this, supportFragmentManager, it, shareType)
            }
        }
        viewBinding.titleCardView.setPhotoFeedbackClickBlock {
            // Only requests the dialog data. The dialog opens later, when the presenter calls
            // showPhotoFeedbackDialog.
            supportPresenter.getGoodsPhotoFeedbackInfo()
        }
        // 添加更多评价点击事件
        viewBinding.evaluateCardView.setMoreEvaluateClickBlock {
            GoodsDetailGioEventTracker.reportRestGoodsMoreReviewClicks()
            skipToGoodsReviewsActivity()
        }
        // One listener serves both recommend cards: item, add and attributes taps.
        val recommendGoodsListCardListener = GoodsDetailV2RecommendGoodsListener(this)
        // Both recommend layouts get the same listener, because only one of them is placed at a
        // time (see refreshSectionStructure).
        forEachRecommendCardView {
            it.setRecommendGoodsListCardListener(recommendGoodsListCardListener)
        }
        // Creates the tab controller before the scroll listener is attached, so the first scroll
        // events can already move the tabs.
        initStickyTabs()
        // 返回键收起页面
        onBackPressedDispatcher.addCallback(this, GoodsDetailV2BackPressedCallback(this))
        initTopSpacing()
        initNestedScrollView()
        initSubmitOrderDelegate()
        //init MiniShopCartView
        initShopCartView()
        initPopupContainerView()
        // 商品详情页面展示Sentry上报
        sendSentryMetrics(
            RestaurantSentryMetricsEvent.GOODS_DETAIL_SHOW.getEvent(),
            RestaurantSentryMetricsParameter.SHIPPING_TYPE.getParameter() to pageModel2?.requestModel?.shippingType,
            RestaurantSentryMetricsParameter.RESTAURANT_ID.getParameter() to pageModel2?.requestModel?.restaurantId,
            RestaurantSentryMetricsParameter.GOODS_IDENTITY_CODE.getParameter() to pageModel2?.requestModel?.goodsIdentity,
            RestaurantSentryMetricsParameter.GOODS_ID.getParameter() to pageModel2?.requestModel?.goodsId,
            RestaurantSentryMetricsParameter.CART_ID.getParameter() to pageModel2?.requestModel?.cartId,
            RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.getParameter() to pageModel2?.requestModel?.sn,
        )
    }

    /**
     * The root view is the swipe-down overlay. It is opened at once, its background dims with the
     * drag, and a finished close ends the activity.
     */
    private fun initPopupContainerView() {
        val containerView = viewBinding.root
        containerView.open()
        containerView.setOnCloseListener(object : SwipeDownDismissOverlay.OnCloseListener {
            override fun onOpen() {
                // NOOP
            }

            // The background is blended between the fully transparent and the CC-alpha black color
            // according to the drag percent reported by the overlay.
            override fun onDrag(y: Int, percent: Float, isScrollUp: Boolean) {
                containerView.setBackgroundColor(
                    containerView.calculateBgColor(
                        percent,
                        ContextCompat.getColor(
                            containerView.context,
                            R.color.common_color_00000000
                        ),
                        ContextCompat.getColor(
                            containerView.context,
                            R.color.common_color_CC000000
                        )
                    )
                )
            }

            // The only place where closing the sheet actually finishes the activity. Back presses,
            // errors and the title back button all reach it through close().
            override fun onClose() {
                finish()
            }
        })
    }

    private fun initNestedScrollView() {
        viewBinding.contentView.addScrollChangeListener { view, _, scrollY, _, _ ->
            initNestedScrollViewOnScroll(view, scrollY)
        }
    }

    /**
     * The title bar fades to white as the content scrolls past the big image. Example: image
     * height 600 and scrollY 300 give alpha 0.5; scrollY 900 gives 1.5, which is capped to 1.
     */
    private fun initNestedScrollViewOnScroll(view: NestedScrollView, scrollY: Int) {
        val imageViewHeight = viewBinding.bigImageCardView.height
        //头部透明度计算
        val currentAlpha = (scrollY.toFloat() / imageViewHeight).let { if (it > 1) 1f else it }
        viewBinding.titleCardView.let { setWhiteBackgroundAlpha(it, currentAlpha) }
        //在上滑过程中Photo - Feedback按钮的背景色需要跟随上滑距离动态刷新背景色透明度
        viewBinding.titleCardView.setGoodsPhotoFeedbackButtonBg(currentAlpha)
        // The sticky tabs get the same scroll position to pick the highlighted section.
        stickyTabController?.onScrolled(scrollY)
    }

    /**
     * Tabs stick below the title view, anchored on flDesc, with sections offset by 4 dp. Tab taps
     * are reported for analytics.
     */
    private fun initStickyTabs() {
        stickyTabController = GoodsDetailStickyTabController(
            scrollView = viewBinding.contentView,
            stickyAnchor = viewBinding.flDesc,
            titleView = viewBinding.titleCardView,
            sectionOffsetPx = 4.dp2px(),
            onTabClick = GoodsDetailGioEventTracker::reportRestGoodsCatalogClicks
        )
        // The picture-detail card can appear or vanish when its content changes, so the section
        // list is rebuilt each time.
        viewBinding.goodsDetailImageCardView.setOnContentChangedListener {
            refreshSectionStructure()
        }
        // First build, before any data arrives: goodsDetail is null, so the picture introduction
        // is treated as off.
        refreshSectionStructure()
    }

    /**
     * Called at start, on image-card content changes, and after detail, review and recommend
     * updates. The layout order decides which recommend view (normal or horizontal) is in use and
     * returns it. The visibility of each card then decides which section types exist.
     */
    private fun refreshSectionStructure() {
        val binding = viewBinding
        val showPictureIntroduction = goodsDetail?.isShowPictureIntroduction == true
        val recommendCardView =
            GoodsDetailSectionLayoutOrder.apply(
                container = binding.sectionContainer,
                evaluateView = binding.evaluateCardView,
                normalRecommendView = binding.recommendCardView,
                horizontalRecommendView = binding.horizontalRecommendCardView,
                isShowPictureIntroduction = showPictureIntroduction
            )
        binding.titleCardView.setShowPictureIntroduction(showPictureIntroduction)
        val orderedTypes = GoodsDetailSectionRules.orderedTypes(
            isShowPictureIntroduction = showPictureIntroduction,
            hasEvaluate = binding.evaluateCardView.visibility == View.VISIBLE,
            hasRecommend = recommendCardView.visibility == View.VISIBLE,
            hasDetails = binding.goodsDetailImageCardView.visibility == View.VISIBLE,
        )
        // Menus and sections are built from the same ordered list, so tab index i always matches
        // section i.
        stickyTabController?.updateMenus(orderedTypes.map(::createMenuData))
        stickyTabController?.updateSections(
            orderedTypes.map { type ->
                GoodsDetailSection(
                    type = type,
                    anchor = when (type) {
                        // Type codes 0, 1 and 2 must stay in step with createMenuData and
                        // GoodsDetailSectionRules; any other type gets no anchor view.
                        0 -> binding.goodsDetailImageCardView
                        1 -> binding.evaluateCardView
                        2 -> recommendCardView
                        else -> null
                    }
                )
            }
        )
        refreshSectionAnchors()
    }

    /**
     * Updates both recommend views regardless of which is shown, so switching the layout order
     * later shows current data.
     */
    private fun forEachRecommendCardView(block: (RecommendGoodsListCardView) -> Unit) {
        block(viewBinding.recommendCardView)
        block(viewBinding.horizontalRecommendCardView)
    }

    /**
     * Maps a section type to its tab title. Types other than 0, 1 and 2 get the generic goods
     * title, and every tab starts unselected.
     */
    private fun createMenuData(type: Int): MenuData {
        val titleResId = when (type) {
            0 -> R.string.goods_detail_title_item_info
            1 -> R.string.goods_detail_title_review
            2 -> R.string.goods_detail_title_recommend
            else -> R.string.goods_detail_title_goods
        }
        return MenuData(getString(titleResId), type, false)
    }

    private fun refreshSectionAnchors() {
        // Posted, so the anchor positions are read after the views have been laid out with their
        // new visibility.
        viewBinding.contentView.post {
            stickyTabController?.refreshAnchors()
        }
    }

    /**
     * Clamps alpha to 0..1 and scales it to 0..255. Example: 0.5 × 255 = 127.5, which rounds to
     * 128.
     */
    private fun setWhiteBackgroundAlpha(view: View, alpha: Float) {
        val normalizedAlpha = alpha.coerceIn(0f, 1f)
        val color = Color.WHITE
        val alphaValue = (normalizedAlpha * 255).roundToInt()
        val translucentColor = ColorUtils.setAlphaComponent(color, alphaValue)
        view.setBackgroundColor(translucentColor)
    }

    /**
     * Pushes the sheet below the status bar by a top margin equal to its height, and rounds only
     * the two top corners by 16.
     */
    private fun initTopSpacing() {
        val statusBarHeight = NotchStatusBarUtils.getStatusBarHeight(this)
        val params = viewBinding.coordinatorLayout.layoutParams as? ConstraintLayout.LayoutParams
        params?.topMargin = statusBarHeight
        viewBinding.coordinatorLayout.layoutParams = params
        viewBinding.coordinatorLayout.setCornerRadius(
            CornerRadius(
                leftTopRadius = 16f,
                rightTopRadius = 16f
            )
        )
    }

    /**
     * Builds a snapshot of the current page state for the reviews page, including the mini cart
     * bean and whether ordering is allowed. Shipping type defaults to 1 when details are missing.
     * The only call shown passes no filterId.
     */
    private fun skipToGoodsReviewsActivity(filterId: String? = null) {
        val pursuitSessionId = pageModel2?.pursuitSessionId
        val module = GoodsReviewsModule(
            getRestaurantId(),
            goodsDetail?.getGoodsId(),
            filterId,
            goodsDetail?.getShippingType() ?: 1,
            goodsDetail?.getCartId(),
            pageModel2?.requestModel?.sn,
            pageModel2?.requestModel?.rTraceId,
            viewBinding.shopCartCard.getMiniShopCartBean(),
            isVipOpen,
            isCouldSubmitOrder(),
            goodsDetail?.getCommitTitle(),
            getRestaurantState(),
            pursuitSessionId
        )
        val intent = Intent(this, GoodsReviewsActivity::class.java).createIntent(
            "KEY_PAGE_MODULE" to module
        )
        this.startActivity(intent)
    }

    /**
     * Missing restaurant id becomes "" and missing shipping type becomes "1" in the request.
     */
    private fun getMemberCenterData(source: String) {
        buyMemberDelegate.requestMemberCenterData(
            source,
            getRestaurantId() ?: "",
            (getShippingType() ?: 1).toString()
        )
    }

    /**
     * Attaches the click handlers, which are fixed property lambdas. Calling this again after each
     * introduce-view update just sets the same handlers again.
     */
    private fun attachGoodsAddLayoutClick(goodsDetailAddLayout: GoodsDetailAddLayout) {
        //添加购物车点击事件
        goodsDetailAddLayout.setAddShopCartClick(addShopCartClickBlock)
        // 减号点击事件
        goodsDetailAddLayout.setButtonReduceShopCartClick(reduceShopCartClickBlock)
        //加号点击事件
        goodsDetailAddLayout.setButtonPlusShopCartClick(plugsShopCartClickBlock)
        //禁售提示
        goodsDetailAddLayout.setDisableSellClick(disableSellClickBlock)
        //多规格属性点击事件
        goodsDetailAddLayout.setMultiAttributeClick(multiAttributeClickBlock)
    }

    /**
     * Goods id and photo come from goodsDetail, so they are null if feedback is submitted before
     * details load.
     */
    private fun submitPhotoFeedbackReason(reason: GoodDetailPhotoFeedbackResult) {
        supportPresenter.submitGoodsPhotoFeedbackReason(
            GoodsPhotoFeedbackSubmitRequest(
                goodsId = goodsDetail?.getGoodsId(),
                goodsImage = goodsDetail?.getPhoto(),
                reasonId = reason.reasonId,
                reasonContent = reason.content
            )
        )
    }

    /**
     * The prefill from uiModel gives an immediate view before any network answer; the
     * estimated-price label is off and the price description is empty for now. All queries need
     * requestModel; without it the page stays on the prefill. The observer and view model are set
     * up either way.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //初始化传递过来的数据
        pageModel2?.let {
            it.uiModel?.let { uiData ->
                viewBinding.bigImageCardView.updateGoodsPhoto(uiData.goodsPhotoUrl)
                viewBinding.introduceCardView.updateGoodInfo(
                    estimatedPrice = uiData.estimatedPrice,
                    currency = uiData.currency,
                    goodsPrice = uiData.goodsPrice,
                    dashPrice = uiData.goodsDashPrice,
                    name = uiData.goodsName,
                    goodsTags = uiData.goodsTags,
                    priceTitle = uiData.priceTitle,
                    isDisplayEstimatedLabel = false,
                    goodsPriceDescText = ""
                )
                viewBinding.descriptionCardView.updateViewWithData(uiData.goodsDesc)
            }
        }
        pageModel2?.let {
            it.requestModel?.let { requestModel ->
                supportPresenter.queryGoodsDetail(
                    this, createQueryGoodsDetailRequest(
                        requestModel,
                        pageModel2?.couponId,
                        pageModel2?.pursuitSessionId
                    )
                )
                // The cart query takes its general key from goodsDetail, which is null unless
                // details have already arrived.
                requestMiniShopCartData()
                supportPresenter.queryRecommendGoodsData(
                    createQueryRecommendGoodsRequest(
                        requestModel,
                        pageModel2?.pursuitSessionId
                    )
                )
                supportPresenter.queryGoodsEvaluateCardData(
                    requestModel.goodsId,
                    requestModel.restaurantId,
                    pageModel2?.pursuitSessionId
                )
                supportPresenter.queryProductShareInfo(
                    requestModel.goodsId, requestModel.goodsIdentity
                )
            }
        }
        registerObserver()
        pageModel2?.requestModel?.let {
            RestaurantSentryMetrics.getInstance()
                .reportGoodDetailRestIdOrRTraceIdEmpty(
                    it.restaurantId,
                    it.goodsId,
                    it.rTraceId,
                    it.gTraceId,
                    it.goodsIdentity
                )
        }
        initViewModel()
    }

    /**
     * For school meals (a non-blank institution id), the delivery window from the request replaces
     * the one in the loaded details. It runs right after goodsDetail is set, before any view reads
     * it.
     */
    private fun addSchoolMealsParams() {
        if (isNotNullOrEmptyOrBlank(pageModel2?.requestModel?.schoolMealsInstitutionId)) {
            goodsDetail?.deliveryStartTime = pageModel2?.requestModel?.schoolMealsDeliveryStartTime?.toLong()
            goodsDetail?.deliveryEndTime = pageModel2?.requestModel?.schoolMealsDeliveryEndTime?.toLong()
        }
    }

    private fun initSubmitOrderDelegate() {
        miniShopCartDelegate = MiniShopCartDelegate(ActivitySubmitWindowDelegate(this))
    }

    /**
     * With a school-meals institution id, a successful order check opens the school-meals
     * create-order page through the result launcher. Otherwise the callback is null and the cart
     * view keeps its own submit path. The choice is made once, from pageModel2, at initView time.
     */
    private fun initShopCartView() {
        viewBinding.shopCartCard.initMiniShopCartView(
            windowDelegate = ActivitySubmitWindowDelegate(this),
            miniShopCartDelegate = miniShopCartDelegate,
            layoutId = R.id.shop_cart_container_layout,
            backPressListener = {
                finish()
            },
            onBuyVipBlock = {
                getMemberCenterData(it)
            }, submitOrderCallBackDelegate = if (isNotNullOrEmptyOrBlank(getSchoolMealsInstitutionId()))
                object : SubmitOrderCallBackDelegate() {
                    override fun onSuccess(
                        context: Context,
                        windowDelegate: WindowDelegate<*>,
                        request: CheckOrderRequest,
                        checkBean: CheckOrderBean,
                        isCacheAddressId: Boolean?,
                        launcher: ActivityResultLauncher<Intent>
                    ) {
                        // Any missing field is sent as an empty string rather than dropped.
                        val submitOrderLink = RouteLinkBuilder.buildSchoolMealsCreateOrderLink(
                            request.institutionId ?: "",
                            request.cartId ?: "",
                            request.shippingType?.toString() ?: "",
                            checkBean.addressListType ?: "",
                            checkBean.placeOrderSessionId ?: ""
                        )
                        // The result returns to createOrderActivityResultLauncher; 1005 is the
                        // request code handed to the route manager.
                        LinkSkipActivityManager.startSkipActivityForResult(
                            this@GoodsDetailV2Activity,
                            submitOrderLink,
                            createOrderActivityResultLauncher,
                            1005
                        )
                    }
                }
            else null
        )
    }

    /**
     * Runs in initData before details load, so the restaurant id normally comes from the request
     * model. Observation is tied to this activity's lifecycle and is skipped if no LiveData is
     * returned.
     */
    private fun initViewModel() {
        val restaurantId: String? = getRestaurantId()
        //首次跳转父页面是否展示miniShopCartView
        MiniShopCartShareViewModel.getInstance().getFirstHideShopCartViewStatusData(restaurantId)
            ?.observe(this) { hideStatus ->
                viewBinding.shopCartCard.changeFirstHideShopCartViewStatus(hideStatus)
            }
    }

    /**
     * Paired with the unregister call in onDestroy.
     */
    private fun registerObserver() {
        BulkRestaurantDownTimerCompleteSubscription.getInstance()
            .registerDownTimerCompleteObserver(downTimerCompleteObserver)
    }

    /**
     * Handles the result of the attribute picker. 2301 reloads details, 2302 reloads the cart
     * using the request's general key and no cached cart, 2303 does both, and 2300 plays the add
     * animation. Null data, a null code or any other code does nothing.
     */
    internal fun attributeFinishCallBack(data: GoodAttributesCallBackModel?, location: IntArray?) {
        data?.resultCode?.also {
            when (it) {
                2301 -> {
                    pageModel2?.requestModel?.let { requestModel ->
                        supportPresenter.queryGoodsDetail(
                            this, createQueryGoodsDetailRequest(
                                requestModel,
                                pageModel2?.couponId,
                                pageModel2?.pursuitSessionId
                            )
                        )
                    }
                }

                2302 -> {
                    pageModel2?.requestModel?.let { item ->
                        supportPresenter.queryShopCartData(
                            item.generalKey,
                            null,
                            createQueryMiniShopCartRequest(
                                item,
                                pageModel2?.pursuitSessionId
                            )
                        )
                    }
                }

                2303 -> {
                    pageModel2?.requestModel?.let { requestModel ->
                        supportPresenter.queryGoodsDetail(
                            this, createQueryGoodsDetailRequest(
                                requestModel,
                                pageModel2?.couponId,
                                pageModel2?.pursuitSessionId
                            )
                        )
                        supportPresenter.queryShopCartData(
                            requestModel.generalKey,
                            null,
                            createQueryMiniShopCartRequest(
                                requestModel,
                                pageModel2?.pursuitSessionId
                            )
                        )
                    }
                }

                // Animates only with a non-empty screen location, for example the add button's
                // coordinates.
                2300 -> {
                    if (location != null && location.isNotEmpty()) {
                        addGoodsAnimation(location)
                    }
                }
            }
        }
    }

    internal fun addGoodsAnimation(location: IntArray) {
        mViewBinding.shopCartCard.addGoodAnim(location)
    }

    /**
     * A null message shows nothing. Confirming dismisses the dialog and closes the whole sheet.
     */
    private fun showGoodsErrorDialog(msg: String?) {
        msg?.let {
            it.showSingleButtonDialog(this) { _, dialog ->
                dialog?.dismiss()
                finishActivity()
            }?.showDialog()
        }
    }

    internal fun requestMiniShopCartData() {
        requestMiniShopCart()
    }

    /**
     * Passes the cart data cached in the page model together with the request, so the presenter
     * can use either. Nothing is queried without a request model.
     */
    override fun requestMiniShopCart() {
        pageModel2?.requestModel?.let { requestModel ->
            supportPresenter.queryShopCartData(
                goodsDetail?.getResolvedGeneralKey(),
                pageModel2?.shopCartData,
                createQueryMiniShopCartRequest(
                    requestModel,
                    pageModel2?.pursuitSessionId
                )
            )
        }
    }

    /**
     * goodsDetail is assigned first because every getter below reads it, and the school-meals
     * times are patched before any view renders. The section structure is rebuilt last, after the
     * image card and the picture-introduction flag have been updated.
     */
    override fun updateGoodsDetailData(data: GoodsDetailsBean) {
        goodsDetail = data
        //校园餐跨店需要单独处理
        addSchoolMealsParams()
        //更新pageModel数据
        updatePageModelData(data)
        //刷新图片
        updateGoodsImageView(data)
        //刷新商详信息
        updateGoodsIntroduceView(data)
        //更新介绍数据
        updateGoodsDescriptionView(data)
        //更新图文详情
        viewBinding.goodsDetailImageCardView.updateViewWithData(data.getDescriptionImage())
        //更新添加布局数据
        updateGoodsAddLayout(data)
        // The recommend cards read the ordering flag from the new details.
        val couldSubmitOrder = isCouldSubmitOrder()
        forEachRecommendCardView { recommendGoodsListCardView ->
            recommendGoodsListCardView.updateGoodsCommitStatus(couldSubmitOrder)
        }
        //更新禁售布局
        updateDisableShopCartView()
        viewBinding.titleCardView.updateGoodsPhotoFeedbackButton(data.showGoodsFeedbackPhotoButton())
        refreshSectionStructure()
    }

    /**
     * The server's cartId is copied back only when non-empty, so an empty value never erases a
     * cartId already held in the request. Shipping type defaults to 1 for the metrics.
     */
    private fun updatePageModelData(data: GoodsDetailsBean) {
        //回传的cartId 赋值
        if (!TextUtils.isEmpty(data.getCartId())) {
            pageModel2?.requestModel?.cartId = data.getCartId()
        }
        //Add Sentry 上报
        RestaurantSentryMetrics.getInstance().sendGoodSentryMetrics(
            data.getResolvedRestaurantId(), data.getGoodsId(),
            (data.getShippingType() ?: 1).toString(), data.getCartId()
        )
    }

    /**
     * Only shows the disabled state. When ordering is allowed this does nothing and never hides a
     * view shown earlier.
     */
    private fun updateDisableShopCartView() {
        if (!isCouldSubmitOrder()) {
            viewBinding.shopCartCard.showDisableShopCartView(
                getDisableMessage(), null, getRestaurantState(), false
            )
        }
    }

    /**
     * Each cart update makes the cart card visible and rebuilds its model from the latest getters.
     */
    private fun initMiniCardData(miniShopCartData: MiniShopCartBean) {
        val miniShopCartPageModel = createMiniCardModel(miniShopCartData)
        viewBinding.shopCartCard.visibility = View.VISIBLE
        viewBinding.shopCartCard.updateMiniShopCartView(
            layoutId = R.id.shop_cart_container_layout,
            miniShopCartPageModel = miniShopCartPageModel
        )
    }

    /**
     * Most values come from the getters, so they reflect loaded details when present and request
     * values otherwise. Suggested restaurants are always off on this page.
     */
    private fun createMiniCardModel(miniShopCartData: MiniShopCartBean): MiniShopCartPageModel {
        val builder = MiniShopCartPageModel.Builder()
        builder.setPursuitSessionId(pageModel2?.pursuitSessionId)
        builder.setRTraceId(pageModel2?.requestModel?.rTraceId)
        builder.setGTraceId(pageModel2?.requestModel?.gTraceId)
        builder.setRestaurantId(getRestaurantId())
        builder.setShippingType(getShippingType())
        builder.setCartId(getCartId())
        builder.setCouldSubmitOrder(isCouldSubmitOrder())
        builder.setDisableMessage(getDisableMessage())
        builder.setMiniShopCartData(miniShopCartData)
        builder.setRestaurantSn(getRestaurantSn())
        builder.setRestaurantState(getRestaurantState())
        builder.setSupportSuggestRestaurant(false)//商详页面购物车暂不支持进入推荐店铺
        builder.setSchoolMealsInstitutionId(pageModel2?.requestModel?.schoolMealsInstitutionId)
        return builder.build()
    }

    /**
     * pageModel2 may be null, in which case the add layout gets null for whether adding is
     * allowed.
     */
    override fun updateGoodsAddLayout(data: GoodsDetailsBean) {
        viewBinding.introduceCardView.getGoodsDetailAddLayout()
            .updateAddLayoutWithData(data, isCouldSubmitOrder(), pageModel2?.isCouldAdd())
    }

    override fun updateGoodsImageView(data: GoodsDetailsBean) {
        viewBinding.bigImageCardView.updateViewWithData(data)
    }

    /**
     * The add layout is bound again after each update, so its handlers are reattached here.
     */
    override fun updateGoodsIntroduceView(data: GoodsDetailsBean) {
        viewBinding.introduceCardView.updateViewWithData(data)
        attachGoodsAddLayoutClick(viewBinding.introduceCardView.getGoodsDetailAddLayout())
    }

    override fun updateGoodsTitleBarView(data: RestaurantShareEntity?) {
        mViewBinding.titleCardView.updateViewWithData(data)
    }

    /**
     * Only one of the two description cards is visible at a time, chosen by the details.
     */
    override fun updateGoodsDescriptionView(data: GoodsDetailsBean) {
        if (data.isAiGoodsDesc()) {
            viewBinding.descriptionCardView.visibility = View.GONE
            viewBinding.aiDescriptionCardView.visibility = View.VISIBLE
            viewBinding.aiDescriptionCardView.updateViewWithData(data.getGoodsDesc())
        } else {
            viewBinding.aiDescriptionCardView.visibility = View.GONE
            viewBinding.descriptionCardView.visibility = View.VISIBLE
            viewBinding.descriptionCardView.updateViewWithData(data.getGoodsDesc())
        }
    }

    /**
     * Null data clears isVipOpen and passes a null model to the card. The section rebuild then
     * reads the card's visibility.
     */
    override fun updateGoodsEvaluateView(data: GoodsDetailEvaluateCardBean?) {
        isVipOpen = data?.vipOpen
        viewBinding.evaluateCardView.updateViewWithData(
            data?.let {
                return@let GoodsDetailEvaluateCardModel(
                    pageModel2?.requestModel?.goodsId,
                    it,
                    pageModel2?.requestModel,
                    isCouldSubmitOrder()
                )
            }
        )
        refreshSectionStructure()
    }

    /**
     * Kept so the attribute picker can receive the current recommend list.
     */
    private var recommendGoodsList: RecommendGoodsListBean? = null
    override fun updateRecommendGoodsView(data: RecommendGoodsListBean?) {
        recommendGoodsList = data
        // Null entries in the goods list are dropped, and the whole list is null when data is
        // null.
        val model = RecommendGoodsListCardModel(
            data?.getGoodsList()?.filterNotNull(),
            data?.getTitle(),
            isCouldSubmitOrder()
        )
        forEachRecommendCardView { it.updateViewWithData(model) }
        refreshSectionStructure()
    }

    /**
     * Other subscribers are notified first, keyed by the school-meals institution id when set,
     * else by the restaurant id. Shipping type defaults to 1.
     */
    override fun updateMiniShopCart(data: MiniShopCartBean) {
        ShopCartSubscription.getInstance().notifyAll(
            MiniShopCartBeanWrapper.create(data, getShippingType() ?: 1),
            getSchoolMealsInstitutionId() ?: getRestaurantId()
        )
        initMiniCardData(data)
    }

    /**
     * The presenter's merged details only refresh the add layout; goodsDetail itself is not
     * replaced. Then the request's itemId is swapped for the one matched in the cart, but only
     * when a non-empty id comes back.
     */
    override fun updateGoodsDetailByShopCart(data: MiniShopCartBean) {
        supportPresenter.updateGoodsDetailWithShopCartData(
            itemId = pageModel2?.requestModel?.itemId,
            data = goodsDetail,
            couponId = pageModel2?.couponId,
            miniShopCartBean = data
        )?.let {
            updateGoodsAddLayout(it)
        }
        pageModel2?.requestModel?.let {
            val goodsItemId = it.itemId
            if (goodsItemId != null) {
                val updateItemId = supportPresenter.updateGoodsItemId(goodsItemId, data)
                if (!updateItemId.isNullOrEmpty()) {
                    pageModel2!!.requestModel!!.itemId = updateItemId
                }
            }
        }
    }

    override fun updateRecommendByShopCart(data: MiniShopCartBean) {
        forEachRecommendCardView { it.updateGoodsListWithMiniShopCartData(data) }
    }

    /**
     * Starts the overlay's close animation; finish happens in its onClose.
     */
    override fun finishActivity() {
        (viewBinding.root as? SwipeDownDismissOverlay)?.close()
    }

    override fun getPageContext(): Context = this

    override fun getCartId(): String? {
        //详情返回的cartId优先给购物车使用，其次本地存储的
        return goodsDetail?.getCartId() ?: pageModel2?.requestModel?.cartId
    }

    /**
     * Loaded details take priority, so a resolved restaurant id replaces the one from the request
     * once available.
     */
    override fun getRestaurantId(): String? {
        return goodsDetail?.getResolvedRestaurantId()
            ?: pageModel2?.requestModel?.restaurantId
    }

    override fun getSchoolMealsInstitutionId(): String? {
        return pageModel2?.requestModel?.schoolMealsInstitutionId
    }

    /**
     * Same priority as the restaurant id: details first, then request.
     */
    private fun getShippingType(): Int? {
        return goodsDetail?.getShippingType()
            ?: pageModel2?.requestModel?.shippingType
    }

    /**
     * Unlike the other getters, this one also falls back when the details' sn is blank, not only
     * when it is null.
     */
    private fun getRestaurantSn(): String? {
        return if (isNotNullOrEmptyOrBlank(goodsDetail?.getRestaurantSn())) {
            goodsDetail?.getRestaurantSn()
        } else pageModel2?.requestModel?.sn
    }

    /**
     * Details decide first, then the uiModel flag. With neither, ordering is allowed; for example,
     * a page opened without uiModel reports true until details arrive.
     */
    internal fun isCouldSubmitOrder(): Boolean {
        return goodsDetail?.shouldCommitOrder()
            ?: pageModel2?.uiModel?.couldSubmitOrder ?: true
    }

    /**
     * Prompt text shown when ordering is disabled, from details or else the uiModel.
     */
    private fun getDisableMessage(): String? {
        return goodsDetail?.getCommitTitle()
            ?: pageModel2?.uiModel?.disableOrderPromptText
    }

    /**
     * Only available from loaded details; null before that.
     */
    private fun getRestaurantState(): Int? {
        return goodsDetail?.getRestaurantInfo()
            ?.getRestaurantsStatus()?.getStatus()
    }

    /**
     * Any restored or open feedback dialog is dismissed before a new one is shown, so two never
     * stack. Null data just dismisses.
     */
    override fun showPhotoFeedbackDialog(data: GoodsPhotoFeedbackDialogInfoBean?) {
        GoodDetailPhotoFeedbackDialog.dismissRestoredDialogs(supportFragmentManager)
        data?.let {
            GoodDetailPhotoFeedbackDialog.showDialog(supportFragmentManager, it)
        }
    }

    override fun submitPhotoFeedbackSuccess() {
        viewBinding.feedbackSuccessTipsView.updateViewWithData(
            GoodsDetailPhotoFeedbackSuccessTipsViewModel(
                title = getString(R.string.goods_detail_feedback_success_tips_title),
                message = getString(R.string.goods_detail_feedback_success_tips_content)
            )
        )
    }

    /**
     * The tab controller and the image-card listener are released before super.onDestroy. The
     * countdown observer is unregistered after it.
     */
    override fun onDestroy() {
        stickyTabController?.release()
        stickyTabController = null
        viewBinding.goodsDetailImageCardView.setOnContentChangedListener(null)
        super.onDestroy()
        BulkRestaurantDownTimerCompleteSubscription.getInstance()
            .unregisterDownTimerCompleteObserver(downTimerCompleteObserver)
    }

    //商详加载完成回调
    override fun onLoadGoodsDetailComplete() {
    }

    /**
     * When the group-delivery countdown ends, a dialog that ignores the back key tells the user.
     * Confirming opens the restaurant page in single-task mode, with an empty id if details never
     * loaded.
     */
    private inner class DownTimerCompleteObserverImpl :
        BulkRestaurantDownTimerCompleteSubscription.BulkRestaurantDownTimerCompleteObserver {
        override fun onDownTimerComplete() {
            PromptDialog.Builder()
                .setDismissOnBackPressed(false)
                .setContent(getString(R.string.restaurant_sharedDelivery_endedInfo))
                .setRightButton(
                    getString(R.string.dialogBtn_confirm)
                ) { _, dialog ->
                    dialog.dismiss()
                    RestaurantDetailRoute.getInstance()
                        .startRestaurantActivitySingleTaskMode(
                            this@GoodsDetailV2Activity,
                            goodsDetail?.getResolvedRestaurantId() ?: ""
                        )
                }
                .singleButton()
                .build(this@GoodsDetailV2Activity)
                .showDialog()
        }
    }

    /**
     * Declared after its use in source, but property initializers run at construction, before
     * initData registers it.
     */
    private val downTimerCompleteObserver: DownTimerCompleteObserverImpl =
        DownTimerCompleteObserverImpl()

    /**
     * Registered during construction, as the Activity Result API requires before the activity
     * starts. Only a string extra resultCode equal to "10035" reopens the school-meals restaurant
     * page; other results are ignored.
     */
    private val createOrderActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val resultCode = result.resultCode
            result.data?.let { data ->
                val returnCode = data.getStringExtra("resultCode")
                if (returnCode == "10035") {
                    //重回学校餐页面
                    SchoolMealsRestaurantActivity.launch(
                        this@GoodsDetailV2Activity,
                        null
                    )
                }
            }
        }

    /**
     * Reports the tap to both analytics trackers, with recommend status "5" for just-watched goods
     * and "0" otherwise. Then it adds through the presenter. The fly-to-cart animation runs only
     * on success and only when a view was passed.
     */
    private val addShopCartClickBlock: (view: View?, goodsDetailsBean: GoodsDetailsBean, shopCartAddLocation: IntArray) -> Unit =
        { view, goodsDetailsBean, shopCartAddLocation ->
            FireBaseUtils.initGrowingIo(
                FireBaseEventTracker.clickAddToCart("0")
            )
            val gioRecommendStatus =
                if (goodsDetailsBean.isJustWatched()) "5"
                else "0"
            //gio 商详页添加商品点击
            GrowingIOUtils.initGrowingIo(
                RestaurantGioEventTracker.goodsAddClick(
                    goodsDetailsBean.getResolvedRestaurantId(),
                    goodsDetailsBean.getGoodsId(),
                    goodsDetailsBean.getSourceType(),
                    gioRecommendStatus,
                    0
                )
            )
            pageModel2?.let { pageModel ->
                supportPresenter.addGoodsToShopCart(
                    context = this,
                    generalKey = goodsDetailsBean.getResolvedGeneralKey(),
                    pageModel = pageModel,
                    data = goodsDetailsBean,
                    addShoCartSuccessBlock = {
                        if (view != null) {
                            addGoodsAnimation(shopCartAddLocation)
                        }
                    },
                    goodsErrorBlock = { showGoodsErrorDialog(it) }
                )
            }
        }
    /**
     * Same add path as the add button, without the analytics events.
     */
    private val plugsShopCartClickBlock: (view: View?, goodsDetailsBean: GoodsDetailsBean, shopCartAddLocation: IntArray) -> Unit =
        { view, goodsDetailsBean, shopCartAddLocation ->
            pageModel2?.let { pageModel ->
                supportPresenter.addGoodsToShopCart(
                    context = this,
                    generalKey = goodsDetailsBean.getResolvedGeneralKey(),
                    pageModel = pageModel,
                    data = goodsDetailsBean,
                    addShoCartSuccessBlock = {
                        if (view != null) {
                            addGoodsAnimation(shopCartAddLocation)
                        }
                    },
                    goodsErrorBlock = { showGoodsErrorDialog(it) }
                )
            }
        }

    /**
     * Needs the page model; errors from the presenter open the closing error dialog.
     */
    private val reduceShopCartClickBlock: (view: View?, goodsDetailsBean: GoodsDetailsBean) -> Unit =
        { _, goodsDetailsBean ->
            pageModel2?.let { pageModel ->
                supportPresenter.reduceGoodsToShopCart(this, pageModel, goodsDetailsBean) {
                    showGoodsErrorDialog(it)
                }
            }
        }

    /**
     * Shows the server's reason as a toast, and nothing when it is null or empty.
     */
    private val disableSellClickBlock: (view: View?, goodsDetailsBean: GoodsDetailsBean) -> Unit =
        { _, goodsDetailsBean ->
            if (!goodsDetailsBean.getCommitOrderMessage().isNullOrEmpty()) {
                showToast(goodsDetailsBean.getCommitOrderMessage())
            }
        }

    /**
     * Opens the attribute picker. The click's location is kept for the result callback's
     * animation, while the last argument is the add layout's current location.
     */
    private val multiAttributeClickBlock: (view: View?, goodsDetailsBean: GoodsDetailsBean, shopCartAddLocation: IntArray) -> Unit =
        { _, goodsDetailsBean, shopCartAddLocation ->
            RestaurantGioEventTracker.reportRestGoodSpecClick(7)
            pageModel2?.let {
                supportPresenter.startGoodsAttributeActivityWithLauncher(
                    supportFragmentManager,
                    it,
                    goodsDetailsBean,
                    recommendGoodsList,
                    { goodAttributesCallBackModel ->
                        attributeFinishCallBack(goodAttributesCallBackModel, shopCartAddLocation)
                    },
                    viewBinding.introduceCardView.getGoodsDetailAddLayout().getShopCartAddLocation(),
                )
            }
        }

    /**
     * Insertion-ordered parameters for the duration report; any value may be null without a
     * request model.
     */
    override fun createReportParams(): Map<String, String?> {
        val params = LinkedHashMap<String, String?>()
        params["goodsId"] = pageModel2?.requestModel?.goodsId
        params["gTraceId"] = pageModel2?.requestModel?.gTraceId
        params["restaurantId"] =
            pageModel2?.requestModel?.restaurantId
        return params
    }

    /**
     * Fixed key under which the base class reports this page's duration.
     */
    override fun createEventKey(): String {
        return "GOODS_DETAIL_DURATION"
    }

    /**
     * Turns off automatic screen-size adaptation for this page.
     */
    override fun supportAutoSize(): Boolean {
        return false
    }
}
