/*
 * Shows one shipping type's goods list inside the restaurant detail activity. It reads its page
 * model from the fragment arguments and wires up the category rail, goods list, recommend goods
 * strip and bottom recommend card. User actions on those views become cart changes, attribute
 * dialogs, product coupon exchanges or navigation to detail pages. The page, shop cart and
 * add-goods view models are activity-scoped and keyed by the session key; the shipping type, dock
 * and goods view models belong to this fragment. Collectors started from initView feed state into
 * the internal render and bind methods. A one-shot automatic purchase goes from initData through
 * handleAutomaticPurchaseGoods to a delayed scroll-and-add once the page is resumed and showing.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.common.base.mvvm.view.KTXSupportMVVMFragment
import ca.jalvabex.common.base.view.loading.LoadingDialogDelegate
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.android.restaurant.detail.view.CartQuantityChangeEventType
import com.ca.jalvabex.android.restaurant.detail.view.OnCartQuantityChangeListener
import com.ca.jalvabex.android.restaurant.detail.view.OnGoodsAttributesSelectListener
import com.ca.jalvabex.android.restaurant.detail.view.OnGoodsDetailClickListener
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantDetailChRecommendGoodsViewData
import com.ca.jalvabex.android.restaurant.detail.viewmodel.RestaurantBottomRecommendViewModel
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.common.extension.getAddOrReduceGioModule
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodTimeModel
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListPageModel
import com.ca.jalvabex.customer.app.p_goods.detail.view.GoodsRankingListActivity
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGoodDelegate
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGoodModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.RestaurantCouponExchangeGoodsDialog
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.RestaurantCouponExchangeGoodsListener
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.ExchangeGoodsRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantGoodsActivityDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantGoodsActivityDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.RestaurantBackToTopListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.RestaurantReportEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.LoadingEffect
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.ChRestaurantDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantDetailPageViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantGoodsViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSessionViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.addGoodsLogic.AddGoodsEffectConsumer
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.addGoodsLogic.RestaurantAddGoodsViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.dockLogic.RestaurantDockViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shippingTypeLogic.RestaurantShippingTypeViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shopCartLogic.RestaurantShopCartState
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shopCartLogic.RestaurantShopCartViewModel
import com.ca.jalvabex.customer.databinding.RestaurantGoodsListFragmentLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantBannerActivityItemModel
import com.ca.jalvabex.model.restaurant.detail.RestaurantBottomRecommendBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailTransferModel
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantSeckillCountDownState
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Abstract base; the page is made concrete by subclasses, and the activity can reach it through
 * RestaurantBackToTopListener to scroll it back to the top.
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class GoodsListBaseFragment : KTXSupportMVVMFragment<RestaurantGoodsListFragmentLayoutBinding>(),
    RestaurantBackToTopListener {

    companion object {
        /**
         * The same key is written by createArguments and read by goodsListPageModel, so the two
         * must stay in step or reading the page model fails.
         */
        private const val ARG_PAGE_MODEL = "restaurantGoodsListPageModel"
        /**
         * Delay between scheduling and running the automatic purchase. Each reschedule first
         * removes the pending callback, so this restarts the full 300 ms wait.
         */
        private const val AUTOMATIC_PURCHASE_GOOD_DELAY_MILLIS = 300L

        /**
         * Callers must set the returned bundle as this fragment's arguments; without it, the first
         * use of goodsListPageModel throws from requireNotNull.
         */
        fun createArguments(pageModel: RestaurantGoodsListPageModel) = bundleOf(
            ARG_PAGE_MODEL to pageModel
        )
    }

    /**
     * Last bottom recommend response. It is set to null when the category list has no bottom
     * recommend category, and renderBottomRecommendCard draws it.
     */
    private var bottomRecommendData: RestaurantBottomRecommendBean? = null
    /**
     * Stays null when the page view model says no initial skeleton is needed; hideSkeletonScreen
     * uses a safe call to allow for that.
     */
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Its sessionKey is read inside the parametersOf lambdas below, so every session-keyed view
     * model resolves this one first.
     */
    private val sessionViewModel: RestaurantSessionViewModel by activityViewModel()
    /**
     * Scope is the key rule here: activityViewModel instances are shared with the other goods list
     * pages of the same activity, while viewModel instances exist once per fragment.
     */
    internal val pageViewModel: RestaurantDetailPageViewModel by activityViewModel { parametersOf(sessionViewModel.sessionKey) }
    private val shippingTypeViewModel: RestaurantShippingTypeViewModel by viewModel { parametersOf(sessionViewModel.sessionKey) }
    private val dockViewModel: RestaurantDockViewModel by viewModel { parametersOf(sessionViewModel.sessionKey) }
    internal val shopCartViewModel: RestaurantShopCartViewModel by activityViewModel { parametersOf(sessionViewModel.sessionKey) }
    internal val addGoodsViewModel: RestaurantAddGoodsViewModel by activityViewModel { parametersOf(sessionViewModel.sessionKey) }
    internal val goodsViewModel: RestaurantGoodsViewModel by viewModel { parametersOf(sessionViewModel.sessionKey) }
    /**
     * Built through a plain ViewModelProvider rather than Koin, with this fragment as owner, so
     * its instance is tied to the fragment.
     */
    private val bottomRecommendViewModel: RestaurantBottomRecommendViewModel by lazy {
        ViewModelProvider(this).get(RestaurantBottomRecommendViewModel::class.java)
    }
    private val addOrReduceGoodDelegate: AddOrReduceGoodDelegate by lazy {
        AddOrReduceGoodDelegate(this)
    }
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so this must only be touched from one
     * thread (here the main thread, via effects and onDestroyView).
     */
    private val loadingDelegate: LoadingDialogDelegate by lazy(LazyThreadSafetyMode.NONE) {
        LoadingDialogDelegate()
    }
    /**
     * Calls requireContext on first access, so it must not be used before the fragment is
     * attached. Its callback refreshes the mini cart for the shipping type carried by each effect.
     */
    internal val addGoodsEffectConsumer: AddGoodsEffectConsumer by lazy {
        AddGoodsEffectConsumer(requireContext()) { requestMiniShopCart(it.shippingType) }
    }
    /**
     * A single Runnable instance lets removeCallbacks cancel exactly the pending automatic
     * purchase in scheduleAutomaticPurchaseGoodIfReady and onDestroyView.
     */
    private val automaticPurchaseGoodDelayRunnable = Runnable { executeAutomaticPurchaseGood() }
    /**
     * From API 33 the typed getParcelable overload is used; older devices use the deprecated
     * untyped one. In both cases a missing model throws.
     */
    private val goodsListPageModel: RestaurantGoodsListPageModel by lazy(LazyThreadSafetyMode.NONE) {
        val pageModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_PAGE_MODEL, RestaurantGoodsListPageModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<RestaurantGoodsListPageModel>(ARG_PAGE_MODEL)
        }
        requireNotNull(pageModel) {
            "RestaurantGoodsListPageModel is required"
        }
    }
    /**
     * Translates goods list view callbacks into page actions. Each handler ignores a null data
     * item.
     */
    private val goodsViewClickListener = object : OnGoodsViewClickListener {
        override fun onGoodsItemViewClick(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            data?.let(::openGoodsDetail)
        }

        override fun onGoodsAddClick(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            data?.let { changeCartQuantity(it, CartQuantityChangeEventType.ADD, location) }
        }

        override fun onGoodsReduceClick(view: View?, data: GoodsDetailsBean?, position: Int) {
            data?.let { changeCartQuantity(it, CartQuantityChangeEventType.REDUCE, null) }
        }

        override fun onGoodsAttributesClick(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            data?.let { showGoodsAttributes(it, location) }
        }

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean?) {
            // getGoodTimeModel can yield null, and then no time dialog is shown.
            data?.let { requireContext().getGoodTimeModel(it) }
                ?.let { GoodShowTimeDialog(requireContext(), it).showDialog() }
        }

        // Only styleType is used; the clicked goods data is not passed on.
        override fun onSkipToRankingListClick(styleType: String?, data: GoodsDetailsBean?) {
            openGoodsRanking(styleType)
        }

        override fun onSingleGoodsActivityBannerClick(view: View?, data: RestaurantBannerActivityItemModel?) {
            openActivityBannerGoods(data)
        }

        override fun onGoodsActivityDetailBannerClick(view: View?, data: RestaurantBannerActivityItemModel?) {
            openGoodsActivityDetail(data)
        }

        override fun onGoodsActivityLinkBannerClick(view: View?, data: RestaurantBannerActivityItemModel?) {
            LinkSkipActivityManager.skipActivity(requireActivity(), data?.url)
        }

        // A coupon with a bound product is exchanged directly. Otherwise the exchangeable goods
        // are requested with the current shipping type as a string and the session's
        // pursuitSessionId, which is set after construction.
        override fun onProductCouponClick(view: View?, data: ProductCouponBean?, position: Int, location: IntArray?) {
            data ?: return
            data.product?.let { exchangeProductCoupon(it, data.id, location) }
                ?: goodsViewModel.requestExchangeGoodsList(
                    ExchangeGoodsRequest(
                        pageViewModel.restaurantId,
                        shippingTypeViewModel.currentShippingType.toString(),
                        data.id
                    ).also { it.pursuitSessionId = pageViewModel.sessionStore.sessionContext.pursuitSessionId }
                )
        }
    }

    /**
     * Fixed shipping type this page was created for. Comparing it with currentShippingType tells
     * whether this page is the one being shown.
     */
    val shippingType: Int
        get() = goodsListPageModel.shippingType

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RestaurantGoodsListFragmentLayoutBinding {
        // attachToParent is false so the fragment framework attaches the inflated view itself.
        return RestaurantGoodsListFragmentLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * The collectors start last, after every view is initialized, so any state they render reaches
     * views that are already set up.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initExchangeGoodsResultListener()
        initSkeletonScreen()
        initGoodsListView()
        initGoodsCategoryView()
        initRecommendGoodsView()
        initBottomRecommendCard()
        reportOrderPageView()
        observeVisibleState()
        observePageState()
    }

    /**
     * initData arms the automatic purchase before initialize starts loading goods. For example, an
     * id "123" gives configureAutomaticPurchaseGood(true, "123"), and a null id gives (false,
     * null).
     */
    override fun initData(savedInstanceState: Bundle?) {
        val automaticPurchaseGoodId = goodsListPageModel.automaticPurchaseGoodId
        goodsViewModel.configureAutomaticPurchaseGood(
            automaticPurchaseGoodId != null,
            automaticPurchaseGoodId
        )
        goodsViewModel.initialize(
            pageViewModel.initialCategoryDeferred.takeIf { goodsListPageModel.useInitialCategory },
            getRestaurantDetailTransferModel()
        )
        // An automatic purchase flag with no good id has nothing to buy, so the request is
        // consumed at once.
        if (goodsListPageModel.isAutomaticPurchaseGood && automaticPurchaseGoodId == null) {
            consumeAutomaticPurchaseRequest()
        }
    }

    private fun scheduleAutomaticPurchaseGoodIfReady() {
        // Runs only when a ready good id exists and this page is resumed and showing its own
        // shipping type.
        if (goodsViewModel.readyAutomaticPurchaseGoodId == null || !isAutomaticPurchasePageActive
        ) {
            return
        }
        (activity as? ChRestaurantDetailActivity)?.changeAppBarOpenOrClose(false)
        viewBinding.reuseScrollView.setExpand(false)
        // Removing before posting means repeated calls, from onResume and from the READY result,
        // leave just one pending run.
        viewBinding.vGoodsList.removeCallbacks(automaticPurchaseGoodDelayRunnable)
        viewBinding.vGoodsList.postDelayed(automaticPurchaseGoodDelayRunnable, AUTOMATIC_PURCHASE_GOOD_DELAY_MILLIS)
    }

    private fun observeVisibleState() {
        // Uses the fragment's own lifecycle, so the collectors are cancelled on pause and
        // restarted on each resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The cart and the restaurant loading are rendered with it.
                launchVisibleStateCollectors(this)
            }
        }
    }

    internal fun renderSeckillCountDown(state: RestaurantSeckillCountDownState) {
        // Countdown states for other shipping types are dropped, as are states without a remaining
        // time.
        if (state.shippingType != shippingType) {
            return
        }
        val remainingMillis = state.remainingMillis ?: return
        viewBinding.vGoodsList.updateGoodTimeCutDown(remainingMillis)
    }

    private fun observePageState() {
        lifecycleScope.launch {
            // These flows are collected from CREATED, so list data and effects keep arriving while
            // the fragment is stopped but still created.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Categories and the goods pages come as one goods page state.
                launchPageStateCollectors(this)
            }
        }
    }

    /**
     * Ignored while there is no cart data or while this page is not the current shipping type. The
     * general key is passed only to the goods list.
     */
    internal fun renderShopCart(state: RestaurantShopCartState) {
        val shopCartData = state.shopCartData ?: return
        if (shippingType != shippingTypeViewModel.currentShippingType) {
            return
        }
        viewBinding.vGoodsList.updateWithShopCart(shopCartData, state.generalKey)
        viewBinding.vRecommendGoods.updateWithShopCart(shopCartData)
        viewBinding.vGoodsCategory.updateWithShopCart(shopCartData)
    }

    internal fun loadingEffect(effect: LoadingEffect) {
        when (effect) {
            is LoadingEffect.ShowLoading -> loadingDelegate.showLoading(context, false)
            is LoadingEffect.DismissLoading -> loadingDelegate.dismissLoading()
        }
    }

    private fun initGoodsListView() {
        viewBinding.vGoodsList.also {
            // couldCommitOrder is read once here; the list keeps that value. The callback keeps
            // the category rail's selection in step with list scrolling and ignores a null
            // category id.
            it.initialize(
                pageViewModel.couldCommitOrder(),
                viewBinding.goodsStickyHeaderView
            ) { _, categoryId ->
                categoryId?.let(viewBinding.vGoodsCategory::updateSelectedCategory)
            }
            it.setOnGoodsViewClickListener(goodsViewClickListener)
        }
    }

    private fun initGoodsCategoryView() {
        viewBinding.vGoodsCategory.also {
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Nested scrolling of the goods list stays off while the category rail is
                    // being dragged or is settling, and comes back only when the rail is idle.
                    viewBinding.vGoodsList.isNestedScrollingEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
                }
            })

            // Any category tap collapses the app bar and the scroll view, then jumps either to the
            // bottom card or to the tapped category.
            it.setOnItemClickListener { item, _ ->
                (activity as? ChRestaurantDetailActivity)?.changeAppBarOpenOrClose(false)
                // "-102" is the bottom recommend category, shown below the goods list
                if (item.id == "-102") {
                    // Posted so the scroll to the bottom runs on a later message loop pass instead
                    // of inside the click callback.
                    viewBinding.reuseScrollView.post { viewBinding.reuseScrollView.scrollToBottom() }
                } else {
                    viewBinding.vGoodsList.smoothToCategory(item.id)
                }
                viewBinding.reuseScrollView.setExpand(false)
            }
        }
    }

    private fun initRecommendGoodsView() {
        // The recommend strip sends its actions down the same cart, attribute and detail paths as
        // the main goods list.
        viewBinding.vRecommendGoods.let { view ->
            view.setOnCartQuantityChangeListener(object : OnCartQuantityChangeListener {
                override fun onChange(
                    data: GoodsDetailsBean,
                    event: CartQuantityChangeEventType,
                    position: Int,
                    location: IntArray
                ) {
                    changeCartQuantity(data, event, location)
                }
            })
            view.setOnGoodsAttributesSelectListener(object : OnGoodsAttributesSelectListener {
                override fun onSelectGoodsAttributes(data: GoodsDetailsBean, position: Int, location: IntArray) {
                    showGoodsAttributes(data, location)
                }
            })
            view.setOnGoodsDetailClickListener(object : OnGoodsDetailClickListener {
                override fun onClick(data: GoodsDetailsBean, position: Int) {
                    openGoodsDetail(data)
                }
            })
        }
    }

    private fun initBottomRecommendCard() {
        // Opens another restaurant's detail page from the card item. A missing shipping type falls
        // back to 1.
        viewBinding.bottomRecommendCard.setOnItemClickListener { _, _, data ->
            val pageModel = RestaurantDetailPageModel.Builder().apply {
                setSn(data.groupConfigSn)
                setRTraceId(data.rTraceId)
                setShippingType(data.currentShippingType ?: 1)
                setRestaurantId(data.restaurantId)
            }.build()
            RestaurantDetailRoute.instance.startRestaurantDetailActivity(requireContext(), pageModel)
        }
    }

    private fun reportOrderPageView() {
        // Called once per initView, so each new view of this page reports one order page view.
        RestaurantReportEvent.instance.reportOrderPageView(
            pageViewModel.restaurantId,
            pageViewModel.rTraceId,
            shippingType
        )
    }

    /**
     * Shared cart change path. It checks login and ordering, reports the click, then adds or
     * reduces with a loading dialog. Only ADD animates, and onSuccess runs after that, for example
     * to show the automatic purchase toast.
     */
    private fun changeCartQuantity(
        data: GoodsDetailsBean,
        event: CartQuantityChangeEventType,
        location: IntArray?,
        onSuccess: () -> Unit = {}
    ) {
        if (!checkCouldAddToCart()) {
            return
        }
        RestaurantReportEvent.instance.reportAddOrReduceClickGio(data.getAddOrReduceGoodModule(event))
        addGoodsViewModel.addGoodsToShopCart(
            request = getAddGoodsToCartRequest(data, event = event),
            generalKey = data.resolvedGeneralKey,
            isShowLoading = true
        ) {
            if (event == CartQuantityChangeEventType.ADD) {
                addGoodsAnimation(location)
            }
            onSuccess()
        }
    }

    /**
     * The couponId goes into the module's request, so an add made from the attribute dialog
     * carries the coupon. The dialog's result comes back through attributeFinishCallBack with the
     * same location.
     */
    private fun showGoodsAttributes(data: GoodsDetailsBean, location: IntArray?, couponId: String? = null) {
        if (!checkCouldAddToCart()) {
            return
        }
        val goodsAddModule = data.getAddOrReduceGoodModule(couponId = couponId).also {
            RestaurantReportEvent.instance.reportGoodDetailClickGio(it)
        }
        addOrReduceGoodDelegate.onGoodAttributesClick(
            context,
            parentFragmentManager,
            goodsAddModule,
            getGoodsAttributeUIModel(data, location),
            data
        ) { attributeFinishCallBack(it, location) }
    }

    /**
     * The lambda is invoked at once, so this simply builds the attribute dialog header: photo,
     * name, price, price color, vip tag, dash price, the page's commit-order flag and message, and
     * the given location.
     */
    private fun getGoodsAttributeUIModel(
        goodData: GoodsDetailsBean,
        location: IntArray? = null
    ): GoodsAttributeUIModel {
        val result = {
            GoodsAttributeUIModel.build {
                setGoodsPhotoUrl(goodData.photo)
                setGoodsName(goodData.name)
                setGoodsPrice(goodData.price)
                setGoodsPriceColor(goodData.getPriceColor())
                setGoodsVipPrice(goodData.getVipPriceTagInfo())
                setGoodsDashPrice(goodData.dashPrice)
                setCouldCommitOrder(pageViewModel.couldCommitOrder())
                setDisplayCouldCommitOrderMessage(pageViewModel.commitOrderToast)
                setLocation(location)
            }
        }.invoke()
        return result
    }

    private fun openGoodsDetail(data: GoodsDetailsBean) {
        // Reports the click before navigating, with this page's restaurant id.
        RestaurantReportEvent.instance.reportGoodItemClickGio(data, pageViewModel.restaurantId)
        startGoodsDetailPage(requireContext(), data)
    }

    private fun openGoodsRanking(styleType: String?) {
        // Uses the current shipping type and its dock cache entry, not this page's shipping type,
        // for the cart id and sn.
        val shippingType = shippingTypeViewModel.currentShippingType
        val shopCartData = dockViewModel.getCacheData(shippingType)
        GoodsRankingListActivity.startGoodsRankingListActivity(
            context = context,
            pageModel = GoodsRankingListPageModel(
                restaurantId = pageViewModel.restaurantId,
                cartId = shopCartData?.cartId,
                styleType = styleType,
                shippingType = shippingType,
                couldCommitOrder = pageViewModel.couldCommitOrder(),
                commitOrderMessage = pageViewModel.commitOrderToast,
                rTraceId = pageViewModel.rTraceId,
                sn = shopCartData?.getSn(),
                pursuitSessionId = pageViewModel.sessionStore.sessionContext.pursuitSessionId
            )
        )
    }

    private fun openActivityBannerGoods(data: RestaurantBannerActivityItemModel?) {
        // A null or blank goodsId stops here, so no detail page opens.
        val goodsId = data?.goodsId?.takeIf { it.isNotBlank() } ?: return
        val shippingType = shippingTypeViewModel.currentShippingType
        val shopCartData = dockViewModel.getCacheData(shippingType)
        val pageModel = GoodsDetailPageModel.Builder().setPursuitSessionId(pageViewModel.sessionStore.sessionContext.pursuitSessionId).setRequestModel(
            GoodsDetailRequestModel.Builder().setShippingType(shippingType)
                .setRTraceId(pageViewModel.rTraceId)
                .setGTraceId(data.gTraceId)
                .setRestaurantId(pageViewModel.restaurantId)
                .setCartId(shopCartData?.cartId)
                .setSn(shopCartData?.getSn())
                .setGoodsId(goodsId)
                .build()
        ).setUiModel(
            GoodsDetailUIModel.Builder().setCouldSubmitOrder(pageViewModel.couldCommitOrder())
                .setDisableOrderPromptText(pageViewModel.commitOrderToast).build()
        ).setShopCartData(miniShopCartBean).build()
        // The goods detail entry points here set the model to 0 before starting.
        pageModel.setModel(0)
        startGoodsDetailActivity(pageModel, requireContext(), null)
    }

    private fun openGoodsActivityDetail(data: RestaurantBannerActivityItemModel?) {
        // A null or blank activityId stops here.
        val activityId = data?.activityId?.takeIf { it.isNotBlank() } ?: return
        val shippingType = shippingTypeViewModel.currentShippingType
        val shopCartData = dockViewModel.getCacheData(shippingType)
        RestaurantGoodsActivityDetailActivity.startActivity(
            requireContext(),
            RestaurantGoodsActivityDetailPageModel.build {
                it.pursuitSessionId = pageViewModel.sessionStore.sessionContext.pursuitSessionId
                it.sn = shopCartData?.getSn()
                it.restaurantId = pageViewModel.restaurantId
                it.couldCommitOrder = pageViewModel.couldCommitOrder()
                it.shippingType = shippingType
                it.cartId = shopCartData?.cartId
                it.rTraceId = pageViewModel.rTraceId
                it.gTraceId = pageViewModel.gTraceId
                it.disableCommitOrderMessage = pageViewModel.commitOrderToast
                it.miniShopCartBean = miniShopCartBean
                it.restaurantState = pageViewModel.restaurantState
                it.activityId = activityId
                it.activityImageUrl = data.photo
            }
        )
    }

    /**
     * Builds the refresh from the dock cache entry for the given shipping type; with no cache,
     * cart id and sn are left null.
     */
    private fun requestMiniShopCart(shippingType: Int) {
        val cartInfo = dockViewModel.getCacheData(shippingType)
        shopCartViewModel.refreshMiniShopCart {
            setRestaurantId(pageViewModel.restaurantId)
            setShippingType(shippingType.toString())
            setBulkDeliverySn(cartInfo?.getSn())
            setRTraceId(pageViewModel.rTraceId)
            setCartId(cartInfo?.cartId)
        }
    }

    private fun attributeFinishCallBack(data: GoodAttributesCallBackModel?, location: IntArray?) {
        // A null result from the attribute flow is ignored.
        data ?: return
        when (data.resultCode) {
            // Goods added to the cart
            2300 -> {
                // Animates only when a non-empty start location was captured.
                location?.takeIf(IntArray::isNotEmpty)?.let(::addGoodsAnimation)
            }

            // Product coupon goods added to the cart
            2304 -> onProductCouponExchangeSuccess()
            else -> Unit // No operation should be performed on other responses
        }
    }

    private fun addGoodsAnimation(startLocation: IntArray?) {
        // Without a start location there is nothing to animate from.
        startLocation ?: return
        (activity as? ChRestaurantDetailActivity)?.addGoodAnim(startLocation)
    }

    /**
     * Null data gives an empty list and null entries are dropped. The current mini cart is applied
     * to the new categories before the bottom recommend request is decided.
     */
    internal fun bindCategoryView(data: RestaurantGoodsCategoryBean?) {
        val categories = data?.categories.orEmpty().filterNotNull()
        viewBinding.vGoodsCategory.updateData(categories)
        miniShopCartBean?.let(viewBinding.vGoodsCategory::updateWithShopCart)
        requestBottomRecommendData(categories)
    }

    private fun requestBottomRecommendData(categories: List<GoodsCategoryBean>?) {
        // The bottom recommend card is only requested when the "-102" category is present
        if (categories.orEmpty().any { it.id == "-102" }) {
            // Launched in the view lifecycle scope, so the request is cancelled when the view is
            // destroyed. A null restaurant id is sent as an empty string.
            viewLifecycleOwner.lifecycleScope.launch {
                bottomRecommendData = bottomRecommendViewModel
                    .requestRestaurantBottomRecommendData(pageViewModel.restaurantId.orEmpty(), shippingType)
                    .data
                renderBottomRecommendCard()
            }
        } else {
            // With no bottom recommend category, old data is cleared and the card is rendered
            // again from null.
            bottomRecommendData = null
            renderBottomRecommendCard()
        }
    }

    private fun renderBottomRecommendCard() {
        // Returns early until the goods content is visible. onLoadPageGoodsListComplete renders
        // again after showing it, so data that arrived earlier still reaches the card.
        viewBinding.gpGoodsContent.takeIf { it.visibility == View.VISIBLE } ?: return
        viewBinding.bottomRecommendCard.updateViewWithData(bottomRecommendData)
        // The list is told whether the card ended up visible after the update.
        viewBinding.vGoodsList.updateBottomRecommendCardVisible(viewBinding.bottomRecommendCard.visibility == View.VISIBLE)
    }

    /**
     * Null data becomes an empty goods list. The visibility refresh runs only once the goods
     * content is shown; before that, onLoadPageGoodsListComplete does it.
     */
    internal fun bindRecommendGoodsView(data: RestaurantRecommendGoodsBean?) {
        viewBinding.vRecommendGoods.also {
            it.updateViewWithData(
                RestaurantDetailChRecommendGoodsViewData(
                    goodsList = data?.list.orEmpty(),
                    couldCommitOrder = pageViewModel.couldCommitOrder()
                )
            )
            miniShopCartBean?.let(it::updateWithShopCart)
            viewBinding.gpGoodsContent.takeIf { it.visibility == View.VISIBLE }?.run {
                it.updateViewVisible()
            }
        }
    }

    /**
     * Order after the first page: submit it, try the pending coupon exchange, report full display,
     * swap the skeleton for content, refresh the recommend strip and bottom card, then run the
     * automatic purchase. The just-watched jump runs only when no automatic purchase was
     * requested.
     */
    internal fun onLoadPageGoodsListComplete(goodsList: List<GoodsListViewTypeBean>) {
        viewBinding.vGoodsList.submitFirstPage(goodsList)
        autoExchangeGoodsCoupon(goodsList)
        SentryMetricsV2.reportFullyDisplayed()
        hideSkeletonScreen()
        viewBinding.gpGoodsContent.visibility = View.VISIBLE
        viewBinding.vRecommendGoods.updateViewVisible()
        renderBottomRecommendCard()
        if (!handleAutomaticPurchaseGoods(goodsList)) {
            moveToJustWatched()
        }
    }

    /**
     * Returns false only for NOT_REQUESTED. WAITING_TARGET leaves the request pending and
     * unconsumed, so a later page can still resolve it. REJECTED consumes it. READY consumes it
     * and schedules the purchase. The ordering check uses this page's shipping type.
     */
    internal fun handleAutomaticPurchaseGoods(goodsList: List<GoodsListViewTypeBean>): Boolean {
        when (
            goodsViewModel.resolveAutomaticPurchaseGood(
                goodsList = goodsList,
                couldCommitOrder = pageViewModel.couldCommitOrder(shippingType)
            )
        ) {
            RestaurantGoodsViewModel.AutomaticPurchaseResult.NOT_REQUESTED -> return false
            RestaurantGoodsViewModel.AutomaticPurchaseResult.WAITING_TARGET -> Unit
            RestaurantGoodsViewModel.AutomaticPurchaseResult.REJECTED -> consumeAutomaticPurchaseRequest()
            RestaurantGoodsViewModel.AutomaticPurchaseResult.READY -> {
                consumeAutomaticPurchaseRequest()
                scheduleAutomaticPurchaseGoodIfReady()
            }
        }
        return true
    }

    private fun consumeAutomaticPurchaseRequest() {
        goodsListPageModel.consumeAutomaticPurchaseGood()
    }

    private fun moveToJustWatched() {
        // A null id means there is no just-watched goods, and nothing is reported or scrolled.
        goodsListPageModel.takeJustWatchedGoodId() ?: return
        RestaurantReportEvent.instance.reportJustWatchedView(
            restaurantId = pageViewModel.restaurantId
        )
        viewBinding.vGoodsList.post {
            // The posted block can run after the view is gone, so it stops when the fragment is
            // detached or has no view.
            if (!isAdded || view == null) {
                return@post
            }
            (activity as? ChRestaurantDetailActivity)?.changeAppBarOpenOrClose(false)
            viewBinding.reuseScrollView.setExpand(false)
            // "-4" is the just watched goods category
            viewBinding.vGoodsList.smoothToCategory("-4")
        }
    }

    private fun initSkeletonScreen() {
        // The skeleton is bound only during the page view model's initial skeleton phase.
        if (!pageViewModel.shouldShowInitialSkeleton()) {
            return
        }
        skeletonScreen = Skeleton.bind(viewBinding.skeletonViewSwitch as View)
            .load(R.layout.restaurant_detail_skeleton_bottom_view)
            .show()
    }

    private fun hideSkeletonScreen() {
        skeletonScreen?.hide()
        // The phase is ended on the activity-scoped page view model, so other goods list pages of
        // the activity see it as finished too.
        pageViewModel.finishInitialSkeletonPhase()
    }

    private fun startGoodsDetailPage(context: Context, data: GoodsDetailsBean) {
        val shippingType = this.shippingType
        // The cart id and sn come from this page's shipping type cache, while the request's
        // shipping type is the current one. The header uses orderPrice and displayDashPrice.
        val cartInfo = dockViewModel.getCacheData(shippingType)
        val goodPageModel = GoodsDetailPageModel.Builder().setPursuitSessionId(pageViewModel.sessionStore.sessionContext.pursuitSessionId).setRequestModel(
            GoodsDetailRequestModel.Builder().setShippingType(shippingTypeViewModel.currentShippingType)
                .setRTraceId(pageViewModel.rTraceId)
                .setGTraceId(data.getgTraceId())
                .setRestaurantId(pageViewModel.restaurantId)
                .setCartId(cartInfo?.cartId)
                .setSn(cartInfo?.bulk?.sn)
                .setGoodsIdentity(data.goodsIdentityType)
                .setGoodsId(data.goodsId)
                .setGeneralKey(data.resolvedGeneralKey)
                .build()
        ).setUiModel(
            GoodsDetailUIModel.Builder().setCouldSubmitOrder(pageViewModel.couldCommitOrder())
                .setDisableOrderPromptText(pageViewModel.commitOrderToast)
                .setGoodsPhotoUrl(data.photo)
                .setGoodsName(data.name)
                .setGoodsPrice(data.orderPrice)
                .setGoodsPriceColor(data.getPriceColor())
                .setGoodsVipPrice(data.getVipPriceTagInfo())
                .setVipExplainInfo(data.vipLimit)
                .setGoodsDashPrice(data.displayDashPrice)
                .setShowEstimated(data.isShowEstimated)
                .setEstimatedPrice(data.estimatedPrice)
                .setGoodsDesc(data.goodsDesc)
                .setCurrency(data.currency)
                .setGoodsTags(data.goodsTags)
                .setPriceTitle(data.priceTitle)
                .build()
        ).build()
        goodPageModel.setModel(0)
        startGoodsDetailActivity(goodPageModel, context, null)
    }

    private fun getRestaurantDetailTransferModel(): RestaurantDetailTransferModel {
        val shippingType = this.shippingType
        val cartInfo = dockViewModel.getCacheData(shippingType)
        return RestaurantDetailTransferModel(
            restaurantId = pageViewModel.restaurantId,
            goodId = if (goodsListPageModel.isAutomaticPurchaseGood) "" else goodsListPageModel.goodId,
            sessionId = sessionViewModel.sessionKey.sessionId,
            shippingType = shippingType,
            sn = cartInfo?.bulk?.sn,
            rTraceId = pageViewModel.rTraceId,
            gTraceId = pageViewModel.gTraceId,
            cartId = cartInfo?.cartId,
            goodsCouponInfo = pageViewModel.goodsCouponInfo
        )
    }

    private fun getAddGoodsToCartRequest(
        data: GoodsDetailsBean,
        event: CartQuantityChangeEventType? = null,
        couponId: String? = null
    ): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest {
        // Uses the current shipping type and its dock cache for the cart id and sn.
        val currentShippingType = shippingTypeViewModel.currentShippingType
        val shopCartCacheBean = dockViewModel.getCacheData(currentShippingType)
        return DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder().setPursuitSessionId(pageViewModel.sessionStore.sessionContext.pursuitSessionId).setCartId(shopCartCacheBean?.cartId)
            .setGoodsIdentityType(data.goodsIdentityType)
            .setSkuId(data.goodsId)
            .setSn(shopCartCacheBean?.bulk?.sn)
            .setRestaurantId(pageViewModel.restaurantId)
            .setShippingType(currentShippingType)
            .setRTraceId(pageViewModel.rTraceId)
            .setGTraceId(data.getgTraceId())
            .apply {
                // A null event sets neither add nor reduce type, which is the case for attribute
                // goods modules built without an event.
                when (event) {
                    CartQuantityChangeEventType.ADD -> setAddType()
                    CartQuantityChangeEventType.REDUCE -> setReduceType()
                    else -> {}
                }
                // A null or blank couponId is left off the request.
                if (!couponId.isNullOrBlank()) {
                    setCouponId(couponId)
                }
            }.build()
    }

    private fun GoodsDetailsBean.getAddOrReduceGoodModule(
        event: CartQuantityChangeEventType? = null,
        couponId: String? = null
    ): AddOrReduceGoodModule {
        // Bundles the cart request, the general key and the Gio module for the attribute delegate
        // and for click reporting.
        return AddOrReduceGoodModule.Builder().setPursuitSessionId(pageViewModel.sessionStore.sessionContext.pursuitSessionId)
            .setRequest(getAddGoodsToCartRequest(this, event, couponId))
            .setGeneralKey(resolvedGeneralKey)
            .setGioModule(getAddOrReduceGioModule())
            .build()
    }

    private fun checkCouldAddToCart(): Boolean {
        // Logged-out users are sent to login and the action stops.
        if (!UserInfoHolder.getmInstance().isLogin()) {
            FTLoginUnifyManager.getInstance().startLogin(context)
            return false
        }
        val couldCommitOrder = pageViewModel.couldCommitOrder()
        // When ordering is blocked, the page's toast is shown if it is non-empty, and the result
        // is false.
        pageViewModel.commitOrderToast?.takeIf { !couldCommitOrder && it.isNotEmpty() }?.let(::showToast)
        return couldCommitOrder
    }


    /**
     * Read on each access from the activity-scoped shop cart view model, so it reflects the latest
     * shared cart.
     */
    private val miniShopCartBean: MiniShopCartBean?
        get() = shopCartViewModel.shopCartData

    internal fun showExchangeGoodsDialog(goodsList: List<GoodsDetailsBean>, couponId: String?) {
        // replaceExisting = true means a new exchange list replaces any dialog already shown in
        // childFragmentManager.
        RestaurantCouponExchangeGoodsDialog.showDialog(
            fragmentManager = childFragmentManager,
            couponId = couponId,
            goodsListData = goodsList,
            couldCommitOrder = pageViewModel.couldCommitOrder(),
            replaceExisting = true
        )
    }

    private fun initExchangeGoodsResultListener() {
        // Tied to viewLifecycleOwner, so the exchange listener is attached once per view and goes
        // away with it.
        RestaurantCouponExchangeGoodsDialog.setExchangeListener(
            fragmentManager = childFragmentManager,
            owner = viewLifecycleOwner,
            listener = object : RestaurantCouponExchangeGoodsListener {
                override fun onExchangeClick(goodBean: GoodsDetailsBean, couponId: String?) {
                    exchangeProductCoupon(goodBean, couponId, null)
                }
            }
        )
    }

    private fun exchangeProductCoupon(goods: GoodsDetailsBean, couponId: String?, location: IntArray?) {
        // Attribute goods go through the attribute dialog with the coupon, and the location is
        // dropped. Other goods are added directly with the coupon after the login and ordering
        // check.
        if (goods.isAttributeGoods) {
            showGoodsAttributes(goods, location = null, couponId = couponId)
            return
        }
        if (!checkCouldAddToCart()) {
            return
        }
        addGoodsViewModel.addGoodsToShopCart(
            request = getAddGoodsToCartRequest(goods, event = CartQuantityChangeEventType.ADD, couponId = couponId),
            generalKey = goods.resolvedGeneralKey,
            isShowLoading = true
        ) {
            addGoodsAnimation(location)
            onProductCouponExchangeSuccess()
        }
    }

    private fun onProductCouponExchangeSuccess() {
        // Closes the exchange dialog and clears goodsCouponInfo, so autoExchangeGoodsCoupon will
        // not fire for the same coupon again, then opens the mini cart.
        RestaurantCouponExchangeGoodsDialog.dismissDialog(childFragmentManager)
        pageViewModel.goodsCouponInfo = null
        shopCartViewModel.requestOpenMiniShopCart()
    }

    internal fun autoExchangeGoodsCoupon(goodsList: List<GoodsListViewTypeBean>) {
        // Looks for the pending coupon in the product coupon category by id. It acts only when
        // ordering is allowed, the coupon is enabled and not sold out, and it has target goods.
        val autoCouponInfo = pageViewModel.goodsCouponInfo ?: return
        // "-10" is the product coupon category
        goodsList.find {
            it.categoryId == "-10" && it.productCouponData?.id == autoCouponInfo.goodsCouponId
        }?.productCouponData?.run {
            if (pageViewModel.couldCommitOrder() && isEnable && !isSoldOut) {
                val targetGoodData = targetGoodData ?: return
                // Only attribute goods are handled here; non-attribute targets are reported to
                // Sentry and skipped.
                if (!targetGoodData.isAttributeGoods) {
                    RestaurantDetailManager.instance
                        .reportSentryForExchangePreProcessingFailedError(
                            pageViewModel.restaurantId,
                            autoCouponInfo.goodsCouponId,
                            -1,
                            "非规格菜品加购应该前置"
                        )
                    return
                }
                exchangeProductCoupon(targetGoodData, autoCouponInfo.goodsCouponId, location = null)
            }
        }
    }

    private fun executeAutomaticPurchaseGood() {
        // Rechecks both conditions, because the page may have changed between posting and running.
        // Scrolling to the good supplies its bean and on-screen location.
        val goodId = goodsViewModel.readyAutomaticPurchaseGoodId ?: return
        if (!isAutomaticPurchasePageActive) {
            return
        }
        viewBinding.vGoodsList.scrollToGood(goodId, ::onAutomaticPurchaseGoodReady)
    }

    /**
     * The guards run in order: page still active, ready id consumed for this good, ordering
     * allowed, on sale and not sold out. Attribute goods then open the dialog; other goods are
     * added with ADD, and the success toast is taken on success.
     */
    internal fun onAutomaticPurchaseGoodReady(goods: GoodsDetailsBean, location: IntArray?) {
        if (!isAutomaticPurchasePageActive) {
            return
        }
        if (!goodsViewModel.consumeReadyAutomaticPurchaseGood(goods.goodsId.orEmpty())) {
            return
        }
        if (!pageViewModel.couldCommitOrder(shippingType) || !goods.isOnSale || goods.isSellOut) {
            return
        }
        if (goods.isAttributeGoods) {
            showGoodsAttributes(goods, location)
            return
        }
        changeCartQuantity(
            data = goods,
            event = CartQuantityChangeEventType.ADD,
            location = location
        ) {
            goodsListPageModel.takeAutomaticPurchaseSuccessToast()?.let(::showToast)
        }
    }

    /**
     * Active means added, with a view, at least RESUMED, and showing the shipping type that is
     * currently selected.
     */
    private val isAutomaticPurchasePageActive: Boolean
        get() = isAdded && view != null &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            shippingType == shippingTypeViewModel.currentShippingType

    override fun onResume() {
        super.onResume()
        // Readiness may have been reached while the page was not resumed, so it is checked again
        // here.
        scheduleAutomaticPurchaseGoodIfReady()
    }

    override fun onBackToTop() {
        // Expands the scroll view before scrolling the list to its first item.
        viewBinding.reuseScrollView.setExpand(true)
        viewBinding.vGoodsList.scrollToTop()
    }

    override fun onDestroyView() {
        // Pending work and dialogs are cleared while the binding still exists, before super tears
        // the view down.
        viewBinding.vGoodsList.removeCallbacks(automaticPurchaseGoodDelayRunnable)
        RestaurantCouponExchangeGoodsDialog.dismissDialog(childFragmentManager)
        loadingDelegate.dismissLoading()
        super.onDestroyView()
    }
}
