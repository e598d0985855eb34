/*
 * Shows a restaurant's goods list for one shipping type, together with a category bar, a
 * recommended-goods side strip and a bottom card of recommended restaurants. Taps to add, reduce,
 * pick attributes or exchange a coupon go through AddOrReduceGoodDelegate. Page settings come from
 * a RestaurantGoodsListPageModel stored in the arguments. The presenter loads categories and
 * goods, and the activity-scoped ChRestaurantDetailViewModel supplies the first goods page,
 * countdowns, cached cart data and the pending coupon. Each delivered page is appended, then
 * checked for an automatic coupon exchange and an automatic add-to-cart, and cart changes return
 * through a ShopCartSubscription observer filtered by restaurant id.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.android.restaurant.detail.viewmodel.RestaurantBottomRecommendViewModel
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.common.extension.getAddOrReduceGioModule
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodTimeModel
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListPageModel
import com.ca.jalvabex.customer.app.p_goods.detail.view.GoodsRankingListActivity
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGoodCallBack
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
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantViewModelBean
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryHotRecommendGoodsListUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailV2Activity
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailChContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantGoodsListContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantReportTracker
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getUid
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantGoodsActivityDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantGoodsListPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantGoodsListPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantGoodsActivityDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantRecommendGoodSideSlipView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantRecommendGoodSideSlipViewModel
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.FragmentRestaurantGoodsListBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantBannerActivityItemModel
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean
import kotlinx.coroutines.launch

/**
 * Implements the presenter's View contract, so RestaurantGoodsListPresenter can push categories,
 * goods pages, recommendation data and the exchange dialog back into this fragment.
 */
class RestaurantGoodsListFragment : KTXSupportBaseFragment<FragmentRestaurantGoodsListBinding, RestaurantGoodsListPresenter>(), RestaurantGoodsListContact.View {

    companion object {

        /**
         * Argument key under which newInstance stores the page model and from which the pageModel
         * property reads it back.
         */
        private const val PAGE_MODE_KEY = "PAGE_MODE_KEY"
        /**
         * Milliseconds the automatic add-to-cart waits, after the target good is found in a
         * delivered page, before it scrolls and adds.
         */
        private const val ADD_GOOD_DELAY = 300L

        /**
         * Builds the instance through the manager's fragmentFactory rather than a constructor, and
         * puts the page model in the arguments so it can be read back when the fragment is
         * recreated.
         */
        fun newInstance(
            manager: FragmentManager,
            pageModel: RestaurantGoodsListPageModel?
        ): RestaurantGoodsListFragment {
            // A null page model is stored as a null entry, so pageModel then reads null and
            // getShippingType falls back to 1.
            val bundle = bundleOf(PAGE_MODE_KEY to pageModel)
            return manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                RestaurantGoodsListFragment::class.java.name
            ).apply {
                arguments = bundle
            } as RestaurantGoodsListFragment
        }
    }

    /**
     * Scoped to the host activity, so the same instance is shared with the activity and any
     * sibling fragments. It is lazy because requireActivity throws before the fragment is
     * attached.
     */
    private val chRestaurantViewModel: ChRestaurantDetailViewModel by lazy {
        ViewModelProvider(requireActivity() as ViewModelStoreOwner)[(ChRestaurantDetailViewModel::class.java)]
    }
    /**
     * Created once with the fragment, so the instance registered in registerObserver is the same
     * one onDestroy unregisters.
     */
    private val shopCartObserver = ShopCartObserverImpl()
    private val addOrReduceGoodDelegate by lazy { AddOrReduceGoodDelegate(this) }
    /**
     * A single reused runnable, so onDestroy can cancel a pending postDelayed by passing the same
     * instance to removeCallbacks.
     */
    private val automaticPurchaseGoodDelayRunnable by lazy { AutomaticPurchaseGoodDelayRunnable() }

    /**
     * Handed to the exchange dialog's result API in initExchangeGoodsResultListener.
     */
    private val restaurantCouponExchangeGoodsListener = OnRestaurantCouponExchangeGoodsListenerImpl()

    /**
     * Scrolls the list to the target good and then adds it to the cart, or opens its attribute
     * picker. It is scheduled only by automaticPurchaseGood.
     */
    private inner class AutomaticPurchaseGoodDelayRunnable : Runnable {
        // Set through setGoodInfo just before each post. It stays empty until then.
        private var goodId: String = ""
        fun setGoodInfo(goodId: String) {
            this.goodId = goodId
        }

        // The extra post queues the scroll and add as a later message on the list's handler,
        // rather than running them inside this delayed callback.
        override fun run() {
            viewBinding.restGoodsList.apply {
                post {
                    scrollToSpecificPosition(goodId)
                    // The list has already scrolled by this point, so a failed check (not logged
                    // in, or ordering disabled) leaves the good in view without adding it.
                    if (checkCouldAddToCart()) {
                        // 根据商品 id 查找商品及其 View
                        val findPair = getGoodBeanFromGoodId(goodId)
                        // A null pair means the id was not found in the list, and nothing is
                        // added.
                        val goodBean = findPair?.first
                        val goodView = findPair?.second
                        if (goodBean != null) {
                            // Attribute goods open the attribute picker instead of being added
                            // directly. The same view location feeds the picker's UI model and, on
                            // result code 2300, the fly-in animation.
                            if (goodBean.isAttributeGoods()) {
                                val addOrReduceModule = getAddOrReduceGoodModule(goodBean)
                                reportGoodDetailClickGio(addOrReduceModule)
                                addOrReduceGoodDelegate.onGoodAttributesClick(
                                    context,
                                    this@RestaurantGoodsListFragment.parentFragmentManager,
                                    addOrReduceModule,
                                    getGoodsAttributeUIModel(goodBean, goodView.getStartLocation(FTApplication.getApp())),
                                    goodBean
                                ) {
                                    attributeFinishCallBack(it, goodView.getStartLocation(FTApplication.getApp()))
                                }
                            } else {
                                // Plain goods are added in one step with the request type set to
                                // add. The success lambda shows the one-time toast, then starts
                                // the animation.
                                addOrReduceGoodDelegate.onGoodAddClick(
                                    this.context,
                                    getAddOrReduceGoodModule(goodBean, true), {
                                        // 自动加购成功的toast
                                        showAutomaticPurchaseSuccessToast()
                                        // 加购动画，取不到商品位置时不带起点
                                        val endLocation = goodView.getStartLocation(FTApplication.getApp())
                                        // Both coordinates must be non-zero. For example, [0, 540]
                                        // takes the else branch, and addGoodsAnimation ignores the
                                        // null, so no animation plays.
                                        if (endLocation[0] != 0 && endLocation[1] != 0) {
                                            addGoodsAnimation(endLocation)
                                        } else {
                                            addGoodsAnimation(null)
                                        }
                                    })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Read from the arguments under PAGE_MODE_KEY. updateCartId, the attribute observer,
     * automaticPurchaseGood and showAutomaticPurchaseSuccessToast write fields on this model in
     * place.
     */
    private val pageModel: RestaurantGoodsListPageModel? by IntentParcelableProperty(PAGE_MODE_KEY)

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRestaurantGoodsListBinding {
        return FragmentRestaurantGoodsListBinding.inflate(this.layoutInflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<RestaurantGoodsListPresenter> {
        // Each factory call creates a new presenter with no arguments.
        return IPresenter.Factory { RestaurantGoodsListPresenter() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * The view-model observers are attached here with viewLifecycleOwner, so they stop when the
     * view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModule()
    }

    /**
     * Sets up the exchange-result listener, the bottom-card click, the goods list, the side strip
     * and the cart observer, then reports the page view.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initExchangeGoodsResultListener()
        // Tapping a recommended restaurant opens that restaurant's detail page. Its shipping type
        // defaults to 1 when the item carries none.
        viewBinding.bottomRecommendCard.setOnItemClickListener { _, _, data ->
            val rPageModel = RestaurantDetailPageModel.Builder().apply {
                sn = data.groupConfigSn
                rTraceId = data.rTraceId
                shippingType = data.currentShippingType ?: 1
                restaurantId = data.restaurantId
            }.build()
            RestaurantDetailRoute.getInstance().startRestaurantDetailActivity(requireContext(), rPageModel)
        }
        initGoodsListView()
        initRestaurantRecommendSideSlipView()
        registerObserver()
        RestaurantReportTracker.reportPageView(pageModel?.restaurantId, pageModel?.rTraceId, getShippingType())
    }

    /**
     * Categories already in the page model are rendered directly. Otherwise the presenter fetches
     * them and calls back updateGoodsCategoryListView.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (pageModel?.categoryBean != null) {
            this.updateGoodsCategoryListView(pageModel?.categoryBean)
        } else {
            supportPresenter.requestGoodsCategoryList()
        }
    }

    /**
     * Registered once per fragment and paired with the unregister call in onDestroy.
     */
    private fun registerObserver() {
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)
    }

    private fun initGoodsListView() {
        viewBinding.restGoodsList.apply {
            // Ordering defaults to enabled when there is no page model. The tag callback keeps the
            // category bar's selection in step with the category the list has scrolled to.
            initView(
                pageModel?.couldCommitOrder ?: true,
                { _, newTagId ->
                    viewBinding.categoryCard.moveToSelectedCategory(newTagId)
                },
                true,
                viewBinding.goodsStickyHeaderView
            )
            // The same listener instance also receives the side strip's taps, through
            // OnRecommendGoodViewClickListenerImpl.
            setOnGoodsViewClickListener(goodsViewClickListener)
        }
    }

    /**
     * Initialised at construction time, so it already exists when initGoodsListView runs during
     * initView.
     */
    val goodsViewClickListener = OnGoodsViewClickListenerImpl()

    /**
     * The view model caches a pair of (shipping type, recommend data). A cache for another
     * shipping type triggers a fresh request, while a matching one is shown directly. A null pair
     * does neither, but the click listener is still set.
     */
    private fun initRestaurantRecommendSideSlipView() {
        chRestaurantViewModel.recommendGoodsDataObserver?.apply {
            val savedRecommendGoodShippingType = first
            if (savedRecommendGoodShippingType != getShippingType()) {
                // The trailing null argument and the uid come from this fragment's context, and
                // the request carries the page's restaurant, cart, trace and sn values.
                val request = QueryHotRecommendGoodsListUseCase.Request(
                    pageModel?.restaurantId,
                    pageModel?.cartId,
                    getShippingType(),
                    pageModel?.rTraceId,
                    pageModel?.sn,
                    getUid(),
                    null
                ).apply {
                    pursuitSessionId = pageModel?.pursuitSessionId
                }
                supportPresenter.requestRestaurantRecommendGoodsSideSlipData(request)
            } else {
                val recommendGoodsSideSlipData = second
                showRecommendGoodsSideSlipView(recommendGoodsSideSlipData)
            }
        }
        viewBinding.recommendSideslipLayout.setGoodsItemClickListener(OnRecommendGoodViewClickListenerImpl())
    }

    /**
     * Each observer returns early when the fragment is detached or has no view, because LiveData
     * can deliver around those moments.
     */
    private fun initViewModule() {
        chRestaurantViewModel.updateSeckillGoodsObserver().observe(viewLifecycleOwner) {
            if (!isAdded || view == null) return@observe
            viewBinding.restGoodsList.apply {
                updateGoodTimeCutDown(it)
            }
        }
        chRestaurantViewModel.takeOutBackToTopObserver()
            .observe(viewLifecycleOwner) {
                if (!isAdded || view == null) return@observe
                // Only a true value scrolls the list to the top. False is ignored.
                if (it) {
                    viewBinding.restGoodsList.scrollToPositionWithOffset(0, 0)
                }
            }

        // The value is a pair of (shipping type, first page). Pages for another shipping type
        // belong to a sibling list and are skipped.
        chRestaurantViewModel.firstPageGoodsListDataObserver()
            .observe(viewLifecycleOwner) {
                if (!isAdded || view == null) return@observe
                if (it.first == pageModel?.shippingType) {
                    // An empty page sets this to true. Completion is then not signalled here, and
                    // the flag is passed on so the presenter can request further data.
                    val isNeedAutoRequest: Boolean
                    if (it.second != null) {
                        updateGoodsListView(it.second.goodsListViewTypeBeans)
                        isNeedAutoRequest = it.second.goodsListViewTypeBeans.isEmpty()
                        if (!isNeedAutoRequest) {
                            onLoadingGoodsListComplete()
                        }
                        val goodsCategorySize = it.second.allCategoryList.size
                        // 还有未请求的分类时继续请求商品列表
                        if (it.second.categoryIndex <= goodsCategorySize - 1) {
                            supportPresenter.realRequestGoodsList(
                                it.second.cartId, it.second.categoryIndex, it.second.categoryList, isNeedAutoRequest,
                                it.second.allCategoryList, it.second.useNewStorePoints
                            )
                        }
                    } else {
                        // A null page still completes loading, so the category container is shown
                        // and the follow-up actions run.
                        onLoadingGoodsListComplete()
                    }
                }
            }

        // Copies the bulk sn into the page model only when the page model has none, so an existing
        // sn is never overwritten.
        chRestaurantViewModel.getUpdateAttributeBeanObserver().observe(viewLifecycleOwner) {
            if (!isAdded || view == null) return@observe
            pageModel?.apply {
                if (sn.isNullOrEmpty()) {
                    sn = it.bulk?.sn
                }
            }
        }
    }

    /**
     * Falls back to 1 when there is no page model or its shipping type is null. The same default
     * is used wherever a shipping type is sent.
     */
    private fun getShippingType(): Int {
        return pageModel?.shippingType ?: 1
    }

    /**
     * Ordering is treated as allowed only when couldCommitOrder is exactly true.
     */
    override fun showRecommendGoodsSideSlipView(recommendGoodsSideSlipBean: RestaurantRecommendGoodsBean?) {
        viewBinding.recommendSideslipLayout.updateViewWithData(
            RestaurantRecommendGoodSideSlipViewModel(
                pageModel?.couldCommitOrder == true,
                recommendGoodsSideSlipBean
            )
        )
        // Applies cached cart counts right away, because the cart observer reports only changes
        // that happen after registration.
        val shopCartData = chRestaurantViewModel.miniShopCartData
        if (shopCartData?.miniShopCartBean != null) {
            viewBinding.recommendSideslipLayout.updateRecommendGoods(
                shopCartData
            )
        }
    }

    /**
     * Registered on childFragmentManager and tied to the view lifecycle. showExchangeGoodsDialog
     * and couponExchangeGoodSuccess use the same manager.
     */
    private fun initExchangeGoodsResultListener() {
        RestaurantCouponExchangeGoodsDialog.setExchangeListener(
            childFragmentManager,
            viewLifecycleOwner,
            restaurantCouponExchangeGoodsListener
        )
    }

    override fun showExchangeGoodsDialog(goodsListData: List<GoodsDetailsBean>, couponId: String?) {
        RestaurantCouponExchangeGoodsDialog.showDialog(
            childFragmentManager,
            couponId, goodsListData, null, true
        )
    }

    /**
     * Exposes the pending product coupon held by the view model to the presenter through the View
     * contract.
     */
    override fun getGoodsCouponInfoBean(): GoodsCouponInfoBean? {
        return chRestaurantViewModel.productCouponData.value
    }

    /**
     * 商品列表加载完成
     */
    override fun onLoadingGoodsListComplete() {
        // The category container stays hidden until the goods have loaded.
        viewBinding.flCategory.visibility = View.VISIBLE
        chRestaurantViewModel.firstPageGoodsListComplete(true)
        // Runs either the automatic add or the scroll to the just-watched good, never both. If
        // automaticPurchaseGood has not yet found the good, its flag is still true and
        // moveToJustWatched is skipped.
        if (pageModel?.isAutomaticPurchaseGood == true) {
            // 自动加购商品
            automaticPurchaseGood(viewBinding.restGoodsList.getGoodsListData())
        } else {
            moveToJustWatched()
        }
    }

    /**
     * 更新商品分类
     */
    override fun updateGoodsCategoryListView(categoryBean: RestaurantGoodsCategoryBean?) {
        // A null bean changes nothing.
        categoryBean?.apply {
            viewBinding.categoryCard.isVisible = true
            // The first callback handles category taps: tag "-102" asks a
            // RestaurantSwitchFragmentScrollController parent to scroll to the bottom, and any
            // other tag smooth-scrolls the list. Both cases then collapse the app bar. The second
            // callback turns off the list's nested scrolling while the bar needs expanding.
            viewBinding.categoryCard.bindData(this.categories?.filterNotNull(), { viewTag ->
                if (viewTag == "-102") {
                    if (parentFragment is RestaurantSwitchFragmentScrollController) {
                        (parentFragment as? RestaurantSwitchFragmentScrollController)?.onScrollToBottom()
                    }
                } else {
                    viewBinding.restGoodsList.smoothToPosition(viewTag)
                }
                chRestaurantViewModel.appBarSetExpandedData(false)
            }, { isNeedExpand ->
                viewBinding.restGoodsList.isNestedScrollingEnabled = !isNeedExpand
            })
            // Seeds the category badge counts from the cached cart. Later changes arrive through
            // ShopCartObserverImpl.
            chRestaurantViewModel.miniShopCartData?.miniShopCartBean?.also {
                viewBinding.categoryCard.updateCategoryNumberByShopCart(it)
            }

            // A toast is shown only for just-watched entries whose category data carries a
            // message.
            if (isJustWatched()) {
                // 分类数据带有提示信息时展示Toast
                if (!categoryBean.message.isNullOrEmpty()) {
                    showToast(categoryBean.message)
                }
            }

            // Without a "-102" category, the call clears the card and enables the footer
            // synchronously, and the two lines below repeat that. With one, the launched request
            // finishes later and overwrites these defaults.
            requestRestaurantBottomRecommendData(categoryBean)
            // 清空底部推荐店铺 UI
            viewBinding.bottomRecommendCard.updateViewWithData(null)
            viewBinding.restGoodsList.setAddFooter(true)
        }
    }

    private fun requestRestaurantBottomRecommendData(categoryBean: RestaurantGoodsCategoryBean) {
        // Finds the first "-102" category. It launches one request and returns, so later matches
        // are never scanned.
        val iterator = (categoryBean.categories ?: emptyList()).filterNotNull().listIterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == "-102") {
                viewLifecycleOwner.lifecycleScope.launch {
                    // This view model is scoped to the fragment, unlike the activity-scoped
                    // ChRestaurantDetailViewModel.
                    val viewModel = ViewModelProvider(this@RestaurantGoodsListFragment)[RestaurantBottomRecommendViewModel::class.java]
                    val result = viewModel.requestRestaurantBottomRecommendData(pageModel?.restaurantId ?: "", getShippingType())
                    // The request suspends, so the view may be gone by the time it resumes. In
                    // that case the result is dropped.
                    if (!isAdded || view == null) {
                        return@launch
                    }
                    viewBinding.bottomRecommendCard.updateViewWithData(result.data)
                    // The footer is added only when no restaurants came back. For example, a list
                    // of 3 restaurants sets it to false, and an empty or null list sets it to
                    // true.
                    viewBinding.restGoodsList.setAddFooter(result.data?.restaurantList.isNullOrEmpty())
                }
                return
            }
        }
        // Without a "-102" category, no request is made and the card is cleared.
        viewBinding.bottomRecommendCard.updateViewWithData(null)
        viewBinding.restGoodsList.setAddFooter(true)
    }

    /**
     * The stored cart id is read later by createShopCartRequestBuilder and the ranking-page model.
     */
    override fun updateCartId(carId: String?) {
        pageModel?.cartId = carId
    }

    override fun getRestaurantGoodsListPageModel(): RestaurantGoodsListPageModel? {
        return pageModel
    }

    /**
     * Called once per delivered chunk. The coupon exchange and automatic add each inspect only the
     * chunk just received, and the fully-displayed metric is reported for each non-empty chunk.
     */
    override fun updateGoodsListView(goodsList: List<GoodsListViewTypeBean>) {
        viewBinding.restGoodsList.appendGoodsListData(goodsList)
        autoExchangeGoodCoupon(goodsList)
        automaticPurchaseGood(goodsList)
        if (goodsList.isNotEmpty()) {
            SentryMetricsV2.reportFullyDisplayed()
        }
    }

    /**
     * 优惠券兑换成功，关闭兑换弹窗并展示购物车
     */
    fun couponExchangeGoodSuccess() {
        // The dialog is dismissed first, then the view model is told to show the mini cart.
        RestaurantCouponExchangeGoodsDialog.dismissDialog(childFragmentManager)
        chRestaurantViewModel.showMiniShopCartDialogDataObserved()
    }

    /**
     * Reacts only to result codes 2304 and 2300, and ignores any other code or a null result.
     */
    private fun attributeFinishCallBack(
        it: GoodAttributesCallBackModel?,
        startLocation: IntArray?
    ) {
        it?.apply {
            when (this.resultCode) {
                // 优惠券兑换成功
                2304 -> {
                    couponExchangeGoodSuccess()
                    chRestaurantViewModel.productCouponObserved(null)
                }
                // 添加购物车动画
                2300 -> {
                    // Requires a non-null, non-empty location, so attribute flows that pass null
                    // play no animation.
                    if (startLocation?.isNotEmpty() == true) {
                        addGoodsAnimation(startLocation)
                    }
                }
            }
        }
    }

    /**
     * Feeds the attribute picker with the good's display data and the page's ordering settings.
     * The location defaults to null when the caller has none.
     */
    private fun getGoodsAttributeUIModel(
        goodData: GoodsDetailsBean,
        startLocation: IntArray? = null
    ): GoodsAttributeUIModel {
        return GoodsAttributeUIModel.build {
            goodsPhotoUrl = goodData.photo
            goodsName = goodData.name
            goodsPrice = goodData.price
            goodsPriceColor = goodData.getPriceColor()
            goodsVipPrice = goodData.getVipPriceTagInfo()
            goodsDashPrice = goodData.dashPrice
            couldCommitOrder = pageModel?.couldCommitOrder
            displayCouldCommitOrderMessage = pageModel?.commitOrderToast
            location = startLocation
        }
    }

    /**
     * Reports a detail click with result type "1", whereas an item tap in
     * OnGoodsViewClickListenerImpl reports "0".
     */
    private fun reportGoodDetailClickGio(module: AddOrReduceGoodModule) {
        val restaurantId = module.request?.restaurantId
        val skuId = module.request?.skuId
        val sourceType = module.gioModule?.sourceType
        val compType = module.gioModule?.compType
        val resultType = "1"
        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.goodsDetailsClick(restaurantId, skuId, sourceType, compType, resultType)
        )
    }

    /**
     * When isAddGood is null, no request type is set; the attribute paths use this. True sets add,
     * false sets reduce, and a couponId is attached only when it is not blank. With no page model,
     * the request is null but the module is still built.
     */
    private fun getAddOrReduceGoodModule(
        goodBean: GoodsDetailsBean,
        isAddGood: Boolean? = null,
        couponId: String? = null,
    ): AddOrReduceGoodModule {
        val cartRequest = pageModel?.let {
            val requestBuilder = createShopCartRequestBuilder(it, goodBean)
            if (isAddGood != null) {
                if (isAddGood) {
                    requestBuilder.setAddType()
                } else {
                    requestBuilder.setReduceType()
                }
            }
            if (couponId.isNotNullOrEmptyOrBlank()) {
                requestBuilder.setCouponId(couponId)
            }
            requestBuilder.build()
        }

        return AddOrReduceGoodModule.Builder().apply {
            pursuitSessionId = pageModel?.pursuitSessionId
            request = cartRequest
            generalKey = goodBean.resolvedGeneralKey
            gioModule = goodBean.getAddOrReduceGioModule()
        }.build()
    }

    /**
     * Merges the page-level ids (session, cart, sn, restaurant, shipping, trace) with the good's
     * identity and trace id.
     */
    private fun createShopCartRequestBuilder(
        pageModel: RestaurantGoodsListPageModel,
        data: GoodsDetailsBean
    ): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder {
        return DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder().apply {
            pursuitSessionId = pageModel.pursuitSessionId
            cartId = pageModel.cartId
            goodsIdentityType = data.goodsIdentityType
            skuId = data.goodsId
            sn = pageModel.sn
            restaurantId = pageModel.restaurantId
            shippingType = pageModel.shippingType
            rTraceId = pageModel.rTraceId
            gTraceId = data.getgTraceId()
        }
    }

    /**
     * A null location is ignored. A non-null one is forwarded to the view model, which runs the
     * add animation.
     */
    private fun addGoodsAnimation(startLocation: IntArray?) {
        if (startLocation != null) {
            chRestaurantViewModel.addGoodAnimData(startLocation)
        }
    }

    /**
     * 处理优惠券自动兑换的逻辑
     */
    private fun autoExchangeGoodCoupon(goodsList: List<GoodsListViewTypeBean>) {
        // 查找优惠券
        val goodsCouponInfoBean = chRestaurantViewModel.productCouponData.value
        // Does nothing unless the view model holds a pending coupon. The search then looks for a
        // bean in category "-10" whose coupon id matches it.
        if (goodsCouponInfoBean != null) {
            val couponGoodBean = goodsList.filterNotNull()
                .find { it.categoryId == "-10" && goodsCouponInfoBean.goodsCouponId == it.productCouponData?.id }
            if (couponGoodBean != null) {
                // 找对应的是否能兑换
                if (pageModel?.couldCommitOrder == true
                    && couponGoodBean.productCouponData?.isEnable == true
                    && couponGoodBean.productCouponData?.isSoldOut != true
                ) {
                    // 找到对应的商品，处理后续的逻辑
                    couponGoodBean.productCouponData?.apply {
                        // With no target good, the return exits autoExchangeGoodCoupon entirely.
                        autoExchangeProductCoupon(targetGoodData ?: return, goodsCouponInfoBean.goodsCouponId)
                    }
                }
            }
        }
    }

    /**
     * 优惠券自动兑换
     */
    private fun autoExchangeProductCoupon(
        goodData: GoodsDetailsBean,
        couponId: String?
    ) {
        // Only attribute goods are exchanged here. A plain good is reported to Sentry with code -1
        // and skipped.
        if (!goodData.isAttributeGoods()) {
            // 非规格菜品加购应该前置
            RestaurantDetailManager.getInstance()
                .reportSentryForExchangePreProcessingFailedError(
                    pageModel?.restaurantId,
                    couponId,
                    -1,
                    "非规格菜品加购应该前置"
                )
            return
        }
        // The animation lambda is empty. For attribute goods, productCouponExchangeGood opens the
        // picker, whose result reaches attributeFinishCallBack, where code 2304 dismisses the
        // dialog and clears the coupon.
        productCouponExchangeGood(goodData, {}, couponId,
            object : AddOrReduceGoodCallBack() {
                override fun onSuccess(
                    context: Context?,
                    data: MiniShopCartBeanWrapper,
                    request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest?
                ) {
                    super.onSuccess(context, data, request)
                    chRestaurantViewModel.showMiniShopCartDialogDataObserved()
                    chRestaurantViewModel.productCouponObserved(null)
                }

            }
        )
    }

    /**
     * Opens the presenter's goods-detail page for the tapped good. Nothing happens without a page
     * model.
     */
    val goodsItemClickBlock: ((data: GoodsDetailsBean) -> Unit) = { goodsDetailsBean ->
        pageModel?.apply {
            supportPresenter.startGoodsDetailPage(
                this@RestaurantGoodsListFragment.mContext,
                this,
                goodsDetailsBean, null
            )
        }
    }

    /**
     * @param couponId 兑换使用的优惠券 id
     */
    private fun productCouponExchangeGood(
        goodBean: GoodsDetailsBean?,
        addGoodsAnimation: () -> Unit,
        couponId: String?,
        callBack: AddOrReduceGoodCallBack? = null
    ) {
        // Every path first passes the login and ordering check. Attribute goods get a module with
        // no request type but with the coupon id, while plain goods are added with that coupon id
        // and the caller's callback.
        if (checkCouldAddToCart()) {
            goodBean?.apply {
                // 判断属性菜品
                if (isAttributeGoods()) {
                    val addOrReduceModule = getAddOrReduceGoodModule(this, couponId = couponId)
                    reportGoodDetailClickGio(addOrReduceModule)
                    addOrReduceGoodDelegate.onGoodAttributesClick(
                        context,
                        this@RestaurantGoodsListFragment.parentFragmentManager,
                        addOrReduceModule,
                        getGoodsAttributeUIModel(this),
                        this
                    ) {
                        attributeFinishCallBack(it, null)
                    }
                } else {
                    addOrReduceGoodDelegate.onGoodAddClick(
                        context,
                        getAddOrReduceGoodModule(this, true, couponId),
                        addGoodsAnimation, callBack
                    )
                }
            }
        }
    }

    /**
     * 滚动到刚看过的商品
     */
    private fun moveToJustWatched() {
        // Runs only for a just-watched entry with a good id. It collapses the app bar, scrolls to
        // tag "-4" and reports a view event with type "3".
        if (pageModel?.goodId.isHaveValue()) {
            if (pageModel?.isJustWatched == true) {
                chRestaurantViewModel.appBarSetExpandedData(false)
                viewBinding.restGoodsList.smoothToPosition("-4")
                GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restGoodsView(pageModel?.restaurantId, "", "3"))
            }
        }
    }

    /**
     * 自动加购指定商品
     */
    private fun automaticPurchaseGood(goodsList: List<GoodsListViewTypeBean>) {
        // Searches only the given chunk. The flag is cleared as soon as the good is found, even
        // when the good is not on sale, so later chunks and onLoadingGoodsListComplete do not
        // retry.
        if (pageModel?.isAutomaticPurchaseGood == true) {
            if (pageModel?.goodId.isNotNullOrEmptyOrBlank()) {

                val goodBean =
                    goodsList.filterNotNull().firstOrNull { pageModel?.goodId == it.goodsData?.goodsId }
                if (goodBean != null) {
                    pageModel?.isAutomaticPurchaseGood = false
                    // 支持自动加购逻辑
                    if (pageModel?.couldCommitOrder != false) { // 店铺不支持加购，直接跳过
                        // 判断商品是否可售
                        if (goodBean.goodsData?.isOnSale != true
                            || goodBean.goodsData?.isSellOut == true
                        ) {
                            return
                        }
                        chRestaurantViewModel.appBarSetExpandedData(false)
                        // 延迟后执行自动加购
                        automaticPurchaseGoodDelayRunnable.setGoodInfo(pageModel?.goodId ?: "")
                        // The delay gives the appended chunk time on the list before the runnable
                        // scrolls to it.
                        viewBinding.restGoodsList.postDelayed(
                            automaticPurchaseGoodDelayRunnable,
                            ADD_GOOD_DELAY
                        )
                    }
                }
            }
        }
    }

    private fun isJustWatched(): Boolean {
        return pageModel?.isJustWatched == true
    }

    /**
     * @return 是否可以加购
     */
    private fun checkCouldAddToCart(): Boolean {
        // 是否可以加购
        var couldOrder = false
        // 是否登录
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance().startLogin(context)
            return false
        }
        couldOrder = pageModel?.couldCommitOrder == true
        val commitOrderToast = pageModel?.commitOrderToast
        if (!couldOrder && !TextUtils.isEmpty(commitOrderToast)) {
            showToast(commitOrderToast)
        }
        return couldOrder
    }

    /**
     * 对应餐饮类型商品列表更新数据
     */
    private fun updateGoodsListByShopCart(bean: RestaurantViewModelBean<*>) {
        // Beans whose data is not a MiniShopCartBeanWrapper are ignored.
        if (bean.shippingType == getShippingType()) {
            val miniShopCartBeanWrapper = (bean.data as? MiniShopCartBeanWrapper) ?: return
            viewBinding.restGoodsList.updateGoodsListByShopCart(miniShopCartBeanWrapper)
        }
    }

    /**
     * Recommended goods are refreshed only while the side strip is visible. A hidden strip picks
     * up cart data through showRecommendGoodsSideSlipView.
     */
    private fun updateRecommendGoodsByShopCart(miniShopCartBean: MiniShopCartBeanWrapper) {
        if (viewBinding.recommendSideslipLayout.isVisible) {
            viewBinding.recommendSideslipLayout.updateRecommendGoods(miniShopCartBean)
        }
    }

    /**
     * 自动加购成功后的Toast
     */
    private fun showAutomaticPurchaseSuccessToast() {
        // The toast text is cleared before it is shown, so it appears at most once per page model.
        if (pageModel != null) {
            val automaticPurchaseSuccessToast =
                pageModel?.automaticPurchaseSuccessToast
            if (!automaticPurchaseSuccessToast.isNullOrBlank()) {
                pageModel?.automaticPurchaseSuccessToast = null
                showToast(automaticPurchaseSuccessToast)
            }
        }
    }

    /**
     * Releases the list and category views, unregisters the cart observer and cancels any pending
     * automatic add.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewBinding.restGoodsList.onDestroy()
        viewBinding.categoryCard.onDestroy()
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver)
        viewBinding.restGoodsList.removeCallbacks(automaticPurchaseGoodDelayRunnable)
    }

    /**
     * Forwards side-strip taps to the main list listener, with a null view and index 0.
     */
    private inner class OnRecommendGoodViewClickListenerImpl :
        RestaurantRecommendGoodSideSlipView.RestRecommendGoodSideSlipViewClickListener {
        override fun onGoodsClicked(data: GoodsDetailsBean, position: Int) {
            goodsViewClickListener.onGoodsItemViewClick(null, data, 0, null)
        }

        override fun onAddGoods(data: GoodsDetailsBean, position: Int, startLocation: IntArray?) {
            goodsViewClickListener.onGoodsAddClick(null, data, 0, startLocation)
        }

        override fun onGoodsAttributesClicked(data: GoodsDetailsBean, position: Int, location: IntArray?) {
            goodsViewClickListener.onGoodsAttributesClick(null, data, 0, location)
        }
    }

    /**
     * Ignores updates for other restaurants. A null id matches only when the page model or its
     * restaurantId is null.
     */
    private inner class ShopCartObserverImpl : ShopCartObserver {
        override fun onUpdate(
            bean: MiniShopCartBeanWrapper,
            restaurantId: String?
        ) {
            if (restaurantId != pageModel?.restaurantId) {
                return
            }
            updateGoodsListByShopCart(
                RestaurantViewModelBean(
                    getShippingType(),
                    bean
                )
            )
            // Updates the list counts, the category badges and then the side strip from the same
            // cart snapshot.
            viewBinding.categoryCard.updateCategoryNumberByShopCart(bean.miniShopCartBean)
            updateRecommendGoodsByShopCart(bean)
        }
    }

    inner class OnGoodsViewClickListenerImpl : OnGoodsViewClickListener {
        override fun onGoodsItemViewClick(
            view: View?,
            data: GoodsDetailsBean?,
            index: Int,
            startLocation: IntArray?
        ) {
            // The just-watched flag is checked first. For example, a good flagged as both a
            // side-strip recommendation and a recommended good reports "2".
            val compType = if (data?.isJustWatched == true) {
                // 看过逻辑
                "4"
            } else if (data?.isRecommendGoodSideSlip == true) {
                "2"
            } else if (data?.isRecommendGoods == true) {
                "5"
            } else {
                "0"
            }
            GrowingIOUtils.initGrowingIo(
                RestaurantGioEventTracker.goodsDetailsClick(
                    pageModel?.restaurantId,
                    data?.goodsId,
                    data?.sourceType,
                    compType,
                    "0"
                )
            )
            data?.apply(goodsItemClickBlock)
        }

        override fun onGoodsAddClick(
            view: View?,
            data: GoodsDetailsBean?,
            index: Int,
            startLocation: IntArray?
        ) {
            // Adds the good with the add type, and animates from the tapped view's location on
            // success.
            if (checkCouldAddToCart()) {
                data?.apply {
                    addOrReduceGoodDelegate.onGoodAddClick(
                        context,
                        getAddOrReduceGoodModule(this, true),
                        { addGoodsAnimation(startLocation) }
                    )
                }
            }
        }

        /**
         * Reduces the good without any animation.
         */
        override fun onGoodsReduceClick(view: View?, data: GoodsDetailsBean?, index: Int) {
            if (checkCouldAddToCart()) {
                data?.apply {
                    addOrReduceGoodDelegate.onGoodReduceClick(
                        context,
                        getAddOrReduceGoodModule(this, false)
                    )
                }
            }
        }

        override fun onGoodsAttributesClick(
            view: View?,
            data: GoodsDetailsBean?,
            index: Int,
            startLocation: IntArray?
        ) {
            // Opens the attribute picker. It animates from startLocation only when the picker
            // returns code 2300.
            if (checkCouldAddToCart()) {
                data?.apply {
                    val addOrReduceModule = getAddOrReduceGoodModule(this)
                    reportGoodDetailClickGio(addOrReduceModule)
                    addOrReduceGoodDelegate.onGoodAttributesClick(
                        context,
                        this@RestaurantGoodsListFragment.parentFragmentManager,
                        addOrReduceModule,
                        getGoodsAttributeUIModel(this, startLocation),
                        this
                    ) {
                        attributeFinishCallBack(it, startLocation)
                    }
                }
            }
        }


        /**
         * Shows the time dialog only when a time model can be built for the good.
         */
        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean?) {
            data?.apply {
                getGoodTimeModel(this@RestaurantGoodsListFragment.mContext, this)?.apply {
                    GoodShowTimeDialog(this@RestaurantGoodsListFragment.mContext, this).showDialog()
                }
            }
        }

        override fun onProductCouponClick(
            view: View?,
            data: ProductCouponBean?,
            index: Int,
            startLocation: IntArray?
        ) {
            // A coupon with a product exchanges for that product directly. Without one, the
            // presenter is asked for the goods the coupon can be exchanged for, and
            // showExchangeGoodsDialog displays such a list.
            data?.apply {
                if (product != null) {
                    productCouponExchangeGood(product, {
                        addGoodsAnimation(startLocation)
                    }, id, object : AddOrReduceGoodCallBack() {
                        override fun onSuccess(
                            context: Context?,
                            data: MiniShopCartBeanWrapper,
                            request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest?
                        ) {
                            super.onSuccess(context, data, request)
                            couponExchangeGoodSuccess()
                        }
                    })
                } else {
                    // 请求可兑换的商品列表
                    val exchangeGoodsRequest = ExchangeGoodsRequest(
                        pageModel?.restaurantId,
                        getShippingType().toString(),
                        id
                    ).also {
                        it.pursuitSessionId = pageModel?.pursuitSessionId
                    }
                    supportPresenter.requestExchangeGoodsListData(exchangeGoodsRequest)
                }
            }
        }

        /**
         * Opens the ranking page with the page's ids, its ordering flags and the tapped style
         * type.
         */
        override fun onSkipToRankingListClick(styleType: String?, data: GoodsDetailsBean?) {
            val rankingPageModel = GoodsRankingListPageModel(
                pageModel?.restaurantId,
                pageModel?.cartId,
                styleType,
                getShippingType(),
                pageModel?.couldCommitOrder,
                pageModel?.commitOrderToast,
                pageModel?.rTraceId,
                pageModel?.sn,
                pageModel?.pursuitSessionId
            )
            GoodsRankingListActivity.startGoodsRankingListActivity(context, rankingPageModel)
        }

        /**
         * 店铺活动信息卡片，点击后进入对应的活动详情
         */
        override fun onGoodsActivityDetailBannerClick(
            view: View?,
            data: RestaurantBannerActivityItemModel?
        ) {
            // A blank activity id is ignored.
            if (isNullOrEmptyOrBlank(data?.activityId)) return
            RestaurantGoodsActivityDetailActivity.startActivity(requireActivity(),
                RestaurantGoodsActivityDetailPageModel.build {
                    it.pursuitSessionId = this@RestaurantGoodsListFragment.pageModel?.pursuitSessionId
                    it.sn = this@RestaurantGoodsListFragment.pageModel?.sn
                    it.restaurantId = this@RestaurantGoodsListFragment.pageModel?.restaurantId
                    it.couldCommitOrder = this@RestaurantGoodsListFragment.pageModel?.couldCommitOrder ?: true
                    it.shippingType = this@RestaurantGoodsListFragment.pageModel?.shippingType ?: 1
                    // Cart id and cart data come from the host activity only when it implements
                    // ShopCartDataLoader; otherwise they are null.
                    it.cartId = (activity as? RestaurantDetailChContact.ShopCartDataLoader)?.getCartId()
                    it.rTraceId = this@RestaurantGoodsListFragment.pageModel?.rTraceId
                    it.gTraceId = this@RestaurantGoodsListFragment.pageModel?.gTraceId
                    it.disableCommitOrderMessage = this@RestaurantGoodsListFragment.pageModel?.commitOrderToast
                    it.miniShopCartBean = (activity as? RestaurantDetailChContact.ShopCartDataLoader)?.loadShopCartData()
                    it.restaurantState = this@RestaurantGoodsListFragment.pageModel?.restaurantState
                    it.activityId = data?.activityId
                    it.activityImageUrl = data?.photo
                })
        }

        /**
         * 本店活动信息卡片，点击后进入单品详情
         */
        override fun onSingleGoodsActivityBannerClick(
            view: View?,
            data: RestaurantBannerActivityItemModel?
        ) {
            // A blank goods id is ignored.
            if (isNullOrEmptyOrBlank(data?.goodsId)) return
            GoodsDetailV2Activity.startGoodsDetailActivity(requireActivity(), GoodsDetailPageModel.Builder().apply {
                this.pursuitSessionId = this@RestaurantGoodsListFragment.pageModel?.pursuitSessionId
                this.model = 0
                this.requestModel = GoodsDetailRequestModel.Builder().apply {
                    this.sn = this@RestaurantGoodsListFragment.pageModel?.sn
                    this.restaurantId = this@RestaurantGoodsListFragment.pageModel?.restaurantId
                    this.goodsId = data?.goodsId ?: ""
                    this.shippingType = this@RestaurantGoodsListFragment.pageModel?.shippingType ?: 1
                    this.gTraceId = data?.gTraceId
                    this.rTraceId = this@RestaurantGoodsListFragment.pageModel?.rTraceId
                    this.cartId = (activity as? RestaurantDetailChContact.ShopCartDataLoader)?.getCartId()
                }.build()
                this.uiModel = GoodsDetailUIModel.Builder().apply {
                    this.couldSubmitOrder = true
                }.build()
            }.build())
        }

        /**
         * 跳转到其他地址
         */
        override fun onGoodsActivityLinkBannerClick(
            view: View?,
            data: RestaurantBannerActivityItemModel?
        ) {
            // Passes the banner URL, which may be null, to the link router.
            LinkSkipActivityManager.skipActivity(requireActivity(), data?.url)
        }

        override fun onNoOnSaleExpandItemClick(
            view: View?,
            data: List<GoodsListViewTypeBean>?,
            position: Int,
            isExpand: Boolean
        ) {
            // Expanding inserts the off-sale items at the position, and collapsing removes them. A
            // null list does nothing.
            data?.apply {
                if (isExpand) {
                    viewBinding.restGoodsList.insertGoodsListDataWithPosition(this, position)
                } else {
                    viewBinding.restGoodsList.removeGoodsListData(this, position)
                }
            }
        }
    }

    /**
     * Receives exchange taps from the coupon dialog. A successful add closes the dialog and shows
     * the mini cart.
     */
    inner class OnRestaurantCouponExchangeGoodsListenerImpl : RestaurantCouponExchangeGoodsListener {
        override fun onExchangeClick(goodBean: GoodsDetailsBean, couponId: String?) {
            productCouponExchangeGood(goodBean, {}, couponId, object : AddOrReduceGoodCallBack() {
                override fun onSuccess(
                    context: Context?,
                    data: MiniShopCartBeanWrapper,
                    request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest?
                ) {
                    super.onSuccess(context, data, request)
                    couponExchangeGoodSuccess()
                }
            })
        }
    }
}
