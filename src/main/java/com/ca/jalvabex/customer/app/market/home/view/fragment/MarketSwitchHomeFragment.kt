/*
 * Runs the switched market home page: one list whose header holds the category, horizontal goods,
 * landing, best-seller and category-goods views, followed by a paged waterfall of goods. initView
 * builds the header and wires the listeners. initData then fires the presenter's six loads, and
 * the view-interface update methods pass each result to the matching header view or to the list.
 * Every request builder and navigation call reads the restaurant id, shipping type, cart, sn and
 * trace ids from pageModule at call time. A restaurant switch received as a fragment result
 * therefore changes later requests and the ordering state of every view. Adding goods and opening
 * the attribute page first pass checkCouldAddToCart, and on the header paths a login check as
 * well.
 */
package com.ca.jalvabex.customer.app.market.home.view.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.classify.ktx.checkCouldAddToCart
import com.ca.jalvabex.customer.app.market.home.adapter.provider.MarketRestStaggeredBannerProvider
import com.ca.jalvabex.customer.app.market.home.model.MarketBestSellersGoodsBean
import com.ca.jalvabex.customer.app.market.home.model.MarketCategoryGoodsBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestHomeHorizontalBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestMiddleGoodsBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestaurantInfoBean
import com.ca.jalvabex.customer.app.market.home.observer.MarketRestViewModel
import com.ca.jalvabex.customer.app.market.home.presenter.MarketSwitchHomePresenter
import com.ca.jalvabex.customer.app.market.home.view.MarketLandingActivity
import com.ca.jalvabex.customer.app.market.home.view.MarketLandingPageData
import com.ca.jalvabex.customer.app.market.home.view.createLandingPageModel
import com.ca.jalvabex.customer.app.market.home.widgets.MarketHomeCategoryHorizontalItemClickListener
import com.ca.jalvabex.customer.app.market.home.widgets.MarketHomeFloatingClickListener
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeBestSellersView
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeCategoryGoodsAllView
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeCategoryLayout
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeHorizontalLayout
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeLandingLayout
import com.ca.jalvabex.customer.app.market.home.widgets.OnMarketRestHomeBestSellersListener
import com.ca.jalvabex.customer.app.market.home.widgets.OnMarketRestHomeCategoryGoodsListener
import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest
import com.ca.jalvabex.customer.app.market.request.MarketHorizontalGoodsRequest
import com.ca.jalvabex.customer.app.market.request.MarketRestWaterfallGoodsRequest
import com.ca.jalvabex.customer.app.market.track.MarketEnterLandingType
import com.ca.jalvabex.customer.app.market.track.createMarketGioBaseJson
import com.ca.jalvabex.customer.app.p_goods.attributes.common.GoodsAttributesRoute
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodTimeModel
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListPageModel
import com.ca.jalvabex.customer.app.p_goods.detail.view.GoodsRankingListActivity
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailV2Activity
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.FragmentSwitchHomeLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.common.BannerItemBean
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * Descripition:商超的切换首页
 */
class MarketSwitchHomeFragment :
    KTXSupportBaseFragment<FragmentSwitchHomeLayoutBinding, MarketSwitchHomePresenter>(),
    MarketSwitchHomeIView {

    /**
     * PAGE_MODULE is the argument key that both newInstance and the pageModule delegate use, so
     * the two must stay equal. SCROLL_DISTANCE is the scroll offset in pixels past which the
     * to-top view is shown.
     */
    companion object {
        private const val PAGE_MODULE = "PAGE_MODULE"
        private const val SCROLL_DISTANCE = 2000

        /**
         * The module may be null. In that case every getter below falls back: empty restaurant id
         * and trace id, shipping type 1, and null cart, sn and session ids.
         */
        fun newInstance(
            manager: FragmentManager,
            module: MarketSwitchHomeModule?
        ): MarketSwitchHomeFragment {
            val bundle = bundleOf(
                PAGE_MODULE to module
            )
            // The instance comes from the manager's fragment factory, so any custom factory set on
            // that manager is used. The cast at the end assumes that factory returns this class
            // for this class name.
            val fragment = manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                MarketSwitchHomeFragment::class.java.name
            )
            // Arguments are attached before the fragment is returned, so the pageModule delegate
            // can read them once the fragment is attached.
            fragment.arguments = bundle
            return fragment as MarketSwitchHomeFragment
        }

    }

    /**
     * Read from the fragment arguments under PAGE_MODULE. It is null when newInstance was given a
     * null module.
     */
    private val pageModule: MarketSwitchHomeModule? by IntentParcelableProperty(PAGE_MODULE)

    //头部分类的数据布局
    private var restHorizontalGoodsView: MarketRestHomeHorizontalLayout? = null
    /**
     * These header views are null until createHeaderView runs inside initView. Every use goes
     * through a safe call, so a call that comes earlier does nothing.
     */
    private var categoryView: MarketRestHomeCategoryLayout? = null
    private var landingView: MarketRestHomeLandingLayout? = null

    //活动类型头部View
    private var bestSellersView: MarketRestHomeBestSellersView? = null
    private var categoryGoodsView: MarketRestHomeCategoryGoodsAllView? = null
    /**
     * Assigned in initView from the activity-scoped provider, so this fragment shares the instance
     * with its host activity and any sibling that asks the same way.
     */
    private var marketViewModel: MarketRestViewModel? = null

    //为你推荐
    private var maybeLikeView: AppCompatTextView? = null

    /**
     * The order matters. setHeaderView(createHeaderView()) must run before the listener lines
     * further down, because it is what fills bestSellersView and categoryGoodsView. The click
     * lambdas may use marketViewModel even though it is assigned later, because they only read it
     * when a click happens.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        //添加中间的布局
        viewBinding.rvSwitchHomeList.setHeaderView(createHeaderView())
        //瀑布流的布局事件添加
        viewBinding.rvSwitchHomeList.setCouldCommitOrder(
            restaurantData?.couldCommitOrder(shippingType) ?: true
        )
        // Paging is driven by the list. The presenter loads the next waterfall page, and the
        // result comes back through updateRestWaterfallLoadMore.
        viewBinding.rvSwitchHomeList.setLoadMoreListener {
            supportPresenter.loadMoreRestWaterfallList()
        }
        // The goods listener handles the waterfall goods cells. The banner listener handles the ad
        // cells mixed into the same list.
        viewBinding.rvSwitchHomeList.setListener(
            OnGoodsViewClickListenerImpl(),
            RestWaterfallBannerListenerImpl()
        )
        // Runs on every scroll event. Example: at scrollY 2500 the to-top view is shown, because
        // 2500 > 2000; at 1500 it is hidden.
        viewBinding.rvSwitchHomeList.setListScrollListener { scrollY ->
            val yDis = scrollY.toInt()
            //监听广告位是否隐藏的判断
            viewBinding.homeFloatingLayout.setToTopViewVisibility(yDis > SCROLL_DISTANCE)
            // While the top view reports itself visible, the hide animation is started again on
            // each scroll callback.
            if (viewBinding.homeFloatingLayout.isTopViewIsVisible()) {
                viewBinding.homeFloatingLayout.startHideAnimation()
            }
            //监听显示分类布局
            if (viewBinding.vCategoryHorizontal.isHaveCategoryData()) {
                // The sticky category bar appears once the scroll passes the height difference
                // computed by showCategoryHorizontalViewDistant. The bar is only driven when it
                // already holds category data.
                val shouldShowHorizontalView = yDis > showCategoryHorizontalViewDistant
                val isHorizontalViewShown = viewBinding.vCategoryHorizontal.visibility == View.VISIBLE
                // Visibility is written only when it has to change, so a scroll that stays on one
                // side of the threshold does not reset it. The bar and its shadow always switch
                // together.
                if (shouldShowHorizontalView != isHorizontalViewShown) {
                    viewBinding.vCategoryHorizontal.visibility = if (shouldShowHorizontalView) View.VISIBLE else View.GONE
                    viewBinding.vCategoryHorizontalShadow.visibility = if (shouldShowHorizontalView) View.VISIBLE else View.GONE
                }
            }
        }
        //处理分类布局监听
        viewBinding.vCategoryHorizontal.setMarketHomeCategoryHorizontalItemClickListener(object : MarketHomeCategoryHorizontalItemClickListener {
            // A tap on the sticky bar goes to the same startClassify path as a tap in the header
            // category grid.
            override fun onItemClick(categoryItem: MarketRestCategoryItem) {
                marketViewModel?.startClassify(categoryItem)
            }
        })
        // Both calls are skipped if the header layout lacks these ids, because findViewById would
        // then have left the fields null.
        bestSellersView?.setOnMarketRestHomeBestSellersListener(OnMarketRestHomeBestSellersListenerImpl())
        categoryGoodsView?.setOnMarketRestHomeCategoryGoodsListener(OnOnMarketRestHomeCategoryGoodsListenerImpl())
        //处理整个分类布局的背景
        viewBinding.vCategoryHorizontalShadow.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_0D000000),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_00000000)

            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        //获取外部的页面viewModel进行监听
        marketViewModel =
            ViewModelProvider(requireActivity())[MarketRestViewModel::class.java]
        // The fragment itself is the lifecycle owner, so values are only delivered while it is
        // active. Each emitted value is unwrapped with !! and passed to bestSellersView.
        marketViewModel?.goodsSkillTimeData?.observe(this) {
            bestSellersView?.updateGoodsSkillTime(it!!)
        }
        // Registers the to-top click, which scrolls the list back to its start.
        initFloatingView()
    }

    /**
     * The floating layout only reports the to-top click; the list itself does the scrolling.
     */
    private fun initFloatingView() {
        viewBinding.homeFloatingLayout.setHomeFloatingClickListener(object : MarketHomeFloatingClickListener {
            override fun onToTopClicked() {
                viewBinding.rvSwitchHomeList.returnToTop()
            }
        })
    }
    /**
     * The six loads are started one after another here, and each result arrives through its own
     * update method. The fragment result listener is registered last.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //切换首页的分类数据
        supportPresenter.getRestCategoryList()
        //切换首页的头部推荐菜的配置
        supportPresenter.getRestHorizontalGoodsInfo()
        //切换首页的头部活动分类配置
        supportPresenter.getRestLandingList()
        //切换首页的瀑布流列表数据
        supportPresenter.getRestWaterfallList()
        //热销搜索和秒杀活动的头部请求
        supportPresenter.queryMarketBestSellersGoodsList()
        //分类商品请求，等于二级分类
        supportPresenter.queryMarketCategoryGoodsList()
        // Restaurant switches are only received after this call, so a result posted earlier is
        // handled by whatever FragmentManager does with pending results.
        monitorListener()
    }
    /**
     * Inflated against viewBinding.root with attachToRoot false, so the root only supplies layout
     * params and the list receives an unattached view. The child views are cached into fields so
     * the update methods can reach them.
     */
    private fun createHeaderView(): View {
        val view = layoutInflater.inflate(
            com.ca.jalvabex.customer.R.layout.market_rest_switch_home_header_view_layout,
            viewBinding.root, false
        )
        restHorizontalGoodsView = view.findViewById(R.id.horizontal_goods_view)
        categoryView = view.findViewById(R.id.category_view)
        landingView = view.findViewById(R.id.landing_view)
        bestSellersView = view.findViewById(R.id.best_sellers_view)
        categoryGoodsView = view.findViewById(R.id.category_goods_view)
        maybeLikeView = view.findViewById(R.id.tv_market_like_title)
        return view
    }

    /**
     * The view is inflated without the container that is passed in. The base class receives the
     * root through the returned binding.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSwitchHomeLayoutBinding {
        return FragmentSwitchHomeLayoutBinding.inflate(layoutInflater)
    }

    /**
     * The base class creates the presenter through this factory; each call builds a new
     * MarketSwitchHomePresenter.
     */
    override fun createFactory(): IPresenter.Factory<MarketSwitchHomePresenter> {
        return IPresenter.Factory { MarketSwitchHomePresenter() }
    }
    //--------------------------------------------------数据回调分发开始---------------------
    /**
     * [MarketSwitchHomeIView]
     */
    override fun updateRestHorizontalGoodsInfo(data: MarketRestHomeHorizontalBean?) {
        // When there is no restaurant info, ordering counts as allowed (true). The same default is
        // repeated wherever couldCommitOrder is read in this class.
        restHorizontalGoodsView?.bindData(
            data, restaurantData?.couldCommitOrder(shippingType) ?: true,
            OnMarketRestHomeHorizontalListenerImpl()
        )
    }
    /**
     * [MarketSwitchHomeIView]
     */
    override fun updateRestCategoryList(data: List<MarketRestCategoryItem>?) {
        // The first lambda runs on an icon click: it logs MarketIconClick and opens the classify
        // page for that item. The second runs when the icons are viewed and logs MarketIconView.
        categoryView?.bindData(
            data,{ _, item ->
                AnalyticsManager.getGrowingIOServer().event("MarketIconClick", createMarketGioBaseJson(shippingType))
                marketViewModel?.startClassify(item)
            },{
                AnalyticsManager.getGrowingIOServer().event("MarketIconView", createMarketGioBaseJson(shippingType))
            })
        //切换首页分类界面
        if(data?.filterNotNull().isNullOrEmpty()){
            val restaurantDetailManager = RestaurantDetailManager.instance
            restaurantDetailManager.reportSentryForCategoriesEmpty(restId, shippingType, sn)
        }
        // The sticky bar receives the same list, nulls included. Its isHaveCategoryData result
        // decides whether the scroll listener shows it at all.
        viewBinding.vCategoryHorizontal.bindData(data)
    }
    /**
     * [MarketSwitchHomeIView]
     */
    override fun updateRestLandingGoods(data: List<MarketRestMiddleGoodsBean>?) {
        // A click opens the landing page with the LANDING entry type and logs
        // MarketToufuCompoClick. The view callback logs MarketToufuCompoView.
        landingView?.bindData(
            data,{ activityId, activityType ->
                AnalyticsManager.getGrowingIOServer().event("MarketToufuCompoClick", createMarketGioBaseJson(shippingType))
                startLandingActivity(MarketLandingPageData(activityId, activityType, MarketEnterLandingType.LANDING.type))
            },{
                AnalyticsManager.getGrowingIOServer().event("MarketToufuCompoView", createMarketGioBaseJson(shippingType))
            }
        )
    }
    /**
     * [MarketSwitchHomeIView]
     */
    override fun updateRestWaterfall(data: MarketRestStaggeredGoodsBean?) {
        // Replaces the whole waterfall. The title above it becomes visible on the first full load,
        // and nothing in this class hides it again.
        viewBinding.rvSwitchHomeList.setListNewData(data)
        maybeLikeView?.visibility = View.VISIBLE
    }
    /**
     * [MarketSwitchHomeIView]
     */
    override fun updateRestWaterfallLoadMore(data: MarketRestStaggeredGoodsBean?) {
        // Appends a page after the current items; it is used only for the load-more callback.
        viewBinding.rvSwitchHomeList.appendListData(data)
    }
    /**
     * [MarketSwitchHomeIView]
     * 更新购物车的数量
     */
    override fun updateGoodsListWithShopCart(miniShopCartBean: MiniShopCartBean) {
        //列表瀑布流的数据更新购物车
        viewBinding.rvSwitchHomeList.updateListWithMiniCartData(miniShopCartBean)
        //头部推荐商品的数据更新购物车
        restHorizontalGoodsView?.updateGoodsAddCount(miniShopCartBean)
        //头部热销和秒杀更新数据
        bestSellersView?.updateGoodsAddCount(miniShopCartBean)
        //分类商品更新购物车数量
        categoryGoodsView?.updateGoodsAddCount(miniShopCartBean)
        
    }
    /**
     * [MarketSwitchHomeIView]
     * 头部热销和秒杀更新数据
     */
    override fun updateMarketBestSellersGoods(data: MarketBestSellersGoodsBean?) {
        // Only the best-sellers header view uses this data.
        bestSellersView?.updateViewWithData(data)
    }
    /**
     * [MarketSwitchHomeIView]
     * 分类商品更新数据
     */
    override fun updateMarketCategoryGoods(data: List<MarketCategoryGoodsBean>?) {
        // Each category block in the header gets its goods from this list.
        categoryGoodsView?.bindData(data)
    }
    //--------------------------------------------------数据回调分发结束--------------------------

    //切换的外界监听事件数据
    private fun monitorListener() {
        // The listener is tied to this fragment's lifecycle under the key MARKET_RESTAURANT. Any
        // fragment in the same parent manager that posts a result under that key switches the
        // restaurant here.
        parentFragmentManager.setFragmentResultListener("MARKET_RESTAURANT", this) { _, bundle ->
            val restaurantInfo: MarketRestaurantInfoBean? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above the typed overload is used. Below 33 the untyped
                    // getParcelable is the only one available.
                    bundle.getParcelable("RESTAURANT_INFO", MarketRestaurantInfoBean::class.java)
                } else {
                    bundle.getParcelable("RESTAURANT_INFO")
                }
            // A result without RESTAURANT_INFO, or one of another type, is ignored, and the old
            // restaurant stays in place.
            if(restaurantInfo!=null) {
                updateRestaurantInfo(restaurantInfo)
            }
        }
    }

    //切换更新关键数据
    private fun updateRestaurantInfo(data: MarketRestaurantInfoBean) {
        // When pageModule is null nothing is stored, and the getters keep returning their
        // defaults. The views below are still updated from the new data.
        pageModule?.let {
            it.restaurantId = data.restaurantId
            it.shippingType = data.shippingType
            it.sn = data.sn
            it.cartId = data.cartId
            it.restaurantInfo = data.restaurantInfo
        }
        //切换配送方式，影响下单进行刷新
        // The views follow the switched ordering state, which is allowed when restaurant info is
        // absent.
        val couldCommitOrder = data.restaurantInfo?.couldCommitOrder(data.shippingType) ?: true
        // The fragment pushes the new ordering state to three header views and the waterfall. The
        // landing view and category view are not told.
        restHorizontalGoodsView?.updateCouldCommitOrderState(couldCommitOrder)
        bestSellersView?.updateCouldCommitOrderState(couldCommitOrder)
        categoryGoodsView?.updateCouldCommitOrderState(couldCommitOrder)
        viewBinding.rvSwitchHomeList.updateCouldCommitOrderState(couldCommitOrder)
    }

    //根据id获取分类的数据
    private fun getMarketRestCategoryItemData(categoryId: String?): MarketRestCategoryItem? {
        // Looks the id up in the data already bound to the header category view. It returns null
        // when that view has no data yet or no id matches. A null categoryId matches an item whose
        // id is null.
        return categoryView?.categoryData?.find {
            it?.id==categoryId
        }
    }

    //添加商品的入口
    private fun addGoodToCart(data: GoodsDetailsBean?, location: IntArray?) {
        //条件校验
        if (checkCouldAddToCart(restaurantData, mContext, shippingType, loginCallback)&&data != null&&isUserLogin()) {
            addGoods(location,data)
        }
    }

    //商品属性页的入口
    private fun skipToGoodsAttrDetailActivity(data: GoodsDetailsBean?, location: IntArray?) {
        //条件校验
        if (checkCouldAddToCart(restaurantData, mContext, shippingType, loginCallback)&&data != null&&isUserLogin()) {
            // This is the same gate as addGoodToCart, but it opens the attribute page instead of
            // adding directly.
            startGoodsAttrDetailActivity(data,location)
        }
    }

    /**
     * The ranking page receives a snapshot of the current restaurant, cart and ordering state; the
     * values are read once, when the button is pressed.
     */
    private fun skipToGoodsRankingListActivity(styleType: String?) {
        val model = GoodsRankingListPageModel(
            restId,
            cartId,
            styleType,
            shippingType,
            restaurantData?.couldCommitOrder(shippingType) ?: true,
            restaurantData?.getCommitOrderToast(shippingType),
            restaurantTraceId,
            sn,
            pageModule?.pursuitSessionId
        )
        GoodsRankingListActivity.startGoodsRankingListActivity(context, model)
    }

    //最外层添加物品的入口
    private fun addGoods(location: IntArray?, data: GoodsDetailsBean) {
        // The getter is copied into a local val so the null check can smart-cast it. Reading the
        // property twice could give different objects.
        val restaurantData = restaurantData
        if(restaurantData==null){
            return
        }
        // When ordering is blocked for this shipping type, the toast text is shown only if it is
        // non-null and non-empty, and nothing is added.
        if (!restaurantData.couldCommitOrder(shippingType)) {
            restaurantData.getCommitOrderToast(shippingType)?.let {
                if(it.isNotEmpty()) showToast(it)
            }
            return
        }
        // On success the callback hands the tapped location to the view model. The same
        // addGoodsSuccess call follows a successful attribute-page result.
        supportPresenter.addGoodsToCart(
            context,
            data.resolvedGeneralKey, pageModule, data
        ){
            marketViewModel?.addGoodsSuccess(location)
        }
    }

    //----------------------------------------------------------获取关键数据对象所涉及的数据开始-------------------------------
    override fun makeBaseRequest(): MarketBaseRequest {
        // The fourth and fifth constructor arguments are always passed as null here.
        return MarketBaseRequest(
            restId,
            shippingType,
            restaurantTraceId,
            null,
            null,
            pageModule?.sessionId,
            pageModule?.pursuitSessionId
        )
    }

    override fun makeHorizontalRequest(): MarketHorizontalGoodsRequest {
        // Carries cartId, which the base request built above does not.
        return MarketHorizontalGoodsRequest(
            restId,
            shippingType,
            pageModule?.cartId,
            restaurantTraceId,
            pageModule?.sessionId,
            pageModule?.pursuitSessionId
        )
    }

    /**
     * A sessionId passed in by the caller takes priority over the module's sessionId. Example:
     * given "abc", the request uses "abc" even when pageModule.sessionId is "xyz".
     */
    override fun makeWaterfallGoodsRequest(
        pageSize: Int,
        sessionId: String?,
        sorts: String?
    ): MarketRestWaterfallGoodsRequest {
        return MarketRestWaterfallGoodsRequest(
            restId,
            shippingType,
            sessionId ?: pageModule?.sessionId,
            pageSize,
            sorts,
            pageModule?.cartId,
            restaurantTraceId,
            pageModule?.pursuitSessionId
        )
    }

    /**
     * The cart is fetched by the view model; its miniShopCartData is what miniCardData reads.
     */
    override fun requestMiniShopCart(cartId: String?) {
        marketViewModel?.requestMiniShopCart(cartId)
    }

    /**
     * Each getter reads pageModule afresh, so the values follow updateRestaurantInfo. A null
     * module yields "" here, 1 for shipping type and null for the nullable ids.
     */
    override fun getRestId(): String = pageModule?.restaurantId.orEmpty()
    override fun getShippingType(): Int = pageModule?.shippingType ?: 1
    override fun getCartId(): String? = pageModule?.cartId
    override fun getPursuitSessionId(): String? = pageModule?.pursuitSessionId
    override fun getSn(): String? = pageModule?.sn
    override fun getRestaurantTraceId(): String = pageModule?.rTraceId.orEmpty()

    // The same values as properties, the form this fragment's own code reads them in.
    private val restId @JvmName("restIdValue") get() = getRestId()
    private val shippingType @JvmName("shippingTypeValue") get() = getShippingType()
    private val cartId @JvmName("cartIdValue") get() = getCartId()
    private val sn @JvmName("snValue") get() = getSn()
    private val restaurantTraceId @JvmName("restaurantTraceIdValue") get() = getRestaurantTraceId()
    private val pursuitSessionId @JvmName("pursuitSessionIdValue") get() = getPursuitSessionId()

    /**
     * Null when either pageModule or its restaurantInfo is null. Callers then treat ordering as
     * allowed.
     */
    private val restaurantData: ChRestaurantDetailBean?
        get() = pageModule?.restaurantInfo

    /**
     * The current LiveData value, read when it is called, so it is null until the view model has
     * emitted a cart.
     */
    private val miniCardData: MiniShopCartBean?
        get() = marketViewModel?.miniShopCartData?.value
    //----------------------------------------------------------获取关键数据对象所涉及的数据结束-------------------------------

    //登录成功后
    private val loginCallback = object : FTLoginResultObserver {
        // Used by every login started from this fragment, including those started by detail pages
        // and by checkCouldAddToCart, so a successful login always reaches the view model.
        override fun loginSuccess() {
            marketViewModel?.loginSuccess()
        }
        override fun loginCancel() {
        }
    }

    /**
     * Has a side effect: when the user is logged out it starts the login flow and returns false at
     * once. The caller's action is dropped, not retried after login.
     */
    private fun isUserLogin(): Boolean {
        return if (UserInfoHolder.getmInstance().isLogin) {
            true
        } else {
            FTLoginUnifyManager.getInstance().startLogin(activity, loginCallback)
            false
        }
    }

    /**
     * Example: a category view 600 px tall and a sticky bar 120 px tall give 480, so the bar shows
     * from scrollY 481. Before the header view exists, the category height counts as 0.
     */
    private val showCategoryHorizontalViewDistant: Int
        get() = (categoryView?.height ?: 0) - viewBinding.vCategoryHorizontal.height

    /**
     * [MarketRestHomeHorizontalLayout.OnMarketRestHomeHorizontalListener]
     */
    inner class OnMarketRestHomeHorizontalListenerImpl : MarketRestHomeHorizontalLayout.OnMarketRestHomeHorizontalListener {
        /**
         * The MarketCompoAddClick event is logged whenever the cart check passes, even if data is
         * null or login was required and nothing was added.
         */
        override fun onAddGoods(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            //条件校验
            if (checkCouldAddToCart(restaurantData, mContext, shippingType, loginCallback)) {
                if (data != null && isUserLogin()) {
                    addGoods(location,data)
                }
                AnalyticsManager.getGrowingIOServer().event("MarketCompoAddClick", createMarketGioBaseJson(shippingType))
            }
        }
        /**
         * Opening the detail page needs no cart or login check.
         */
        override fun onGoodsClicked(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            data?.let {
                skipToGoodsDetailActivity(it)
            }
        }
        /**
         * This is the same gate and the same MarketCompoAddClick event as onAddGoods, but it opens
         * the attribute page.
         */
        override fun onGoodsAttributesClicked(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            //条件校验
            if (checkCouldAddToCart(restaurantData, mContext, shippingType, loginCallback)) {
                if (data != null && isUserLogin()) {
                    startGoodsAttrDetailActivity(data, location)
                }
                AnalyticsManager.getGrowingIOServer().event("MarketCompoAddClick", createMarketGioBaseJson(shippingType))
            }
        }
        /**
         * The click is logged first. The landing page opens only for a non-null activityId, and
         * then only if the user is logged in.
         */
        override fun onMoreLoad(activityId: String?, type: String?) {
            AnalyticsManager.getGrowingIOServer().event("MarketCompoMoreClick", createMarketGioBaseJson(shippingType))
            activityId?.let { startLandingActivity(MarketLandingPageData(it, type, MarketEnterLandingType.LANDING.type)) }
        }
        /**
         * Logs only the view event; nothing is loaded here.
         */
        override fun onViewBrowse() {
            AnalyticsManager.getGrowingIOServer().event("MarketCompoMoreView",  createMarketGioBaseJson(shippingType))
        }
    }


    /**
     * A logged-out user is sent to login and the landing page is not opened. The page model is
     * built from the current restaurant, cart snapshot and ids.
     */
    private fun startLandingActivity(landingPageData: MarketLandingPageData) {
        if (isUserLogin()) MarketLandingActivity.startAct(
            requireActivity(), landingPageData.createLandingPageModel(restaurantData, shippingType, miniCardData, restaurantTraceId,cartId,sn,pursuitSessionId))
    }

    /**
     * [OnGoodsViewClickListener]
     */
    inner class OnGoodsViewClickListenerImpl : OnGoodsViewClickListener {
        /**
         * A blocked cart check returns before the event is logged. After that, addGoods is called
         * directly, without the isUserLogin step the header listeners use.
         */
        override fun onGoodsAddClick(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            //条件校验
            if (!checkCouldAddToCart(restaurantData, mContext, shippingType, loginCallback)) {
                return
            }
            data?.let { addGoods(location,it) }
            AnalyticsManager.getGrowingIOServer().event("MarketListAddClick", createMarketGioBaseJson(shippingType))
        }
        /**
         * Opens the detail page whenever data is non-null.
         */
        override fun onGoodsItemViewClick(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            data?.let { skipToGoodsDetailActivity(it) }
        }

        /**
         * This is the same gate as onGoodsAddClick, and the MarketListAddClick event is logged the
         * same way.
         */
        override fun onGoodsAttributesClick(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            //条件校验
            if (!checkCouldAddToCart(restaurantData, mContext, shippingType, loginCallback)) {
                return
            }
            data?.let { startGoodsAttrDetailActivity(it, location)}
            AnalyticsManager.getGrowingIOServer().event("MarketListAddClick", createMarketGioBaseJson(shippingType))
        }

        /**
         * The dialog opens only when isShowGoodTime is true and getGoodTimeModel returns a model.
         * Otherwise the tap does nothing.
         */
        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean?) {
            if(data?.isShowGoodTime==true){
                val goodsShowTimeModel = getGoodTimeModel(mContext, data)
                if (goodsShowTimeModel != null) {
                     GoodShowTimeDialog(mContext, goodsShowTimeModel).showDialog()
                }
            }
        }

    }

    /**
     * Builds the attribute page model from the goods bean and the current restaurant, cart and
     * trace ids. It then opens the page through GoodsAttributesRoute, whose callback feeds
     * attributeFinishCallBack with the same location.
     */
    private fun startGoodsAttrDetailActivity(goodsDetail: GoodsDetailsBean, location: IntArray?) {
        // 实例化的商品详情的基本数据
        val goodsAttributePageModel = GoodsAttributePageModel.buildNormalModel {
            this.setPursuitSessionId(pageModule?.pursuitSessionId)
            val requestModelBuilder = GoodsDetailRequestModel.Builder()
            requestModelBuilder.setShippingType(shippingType)
            requestModelBuilder.setRTraceId(restaurantTraceId)
            requestModelBuilder.setGTraceId(goodsDetail.gTraceId)
            requestModelBuilder.setRestaurantId(restId)
            requestModelBuilder.setCartId(cartId)
            requestModelBuilder.setSn(sn)
            requestModelBuilder.setGoodsIdentity(goodsDetail.goodsIdentityType)
            requestModelBuilder.setGoodsId(goodsDetail.goodsId)
            this.setRequestModel(requestModelBuilder.build())
            this.setUiModel(GoodsAttributeUIModel.build {
                this.setGoodsPhotoUrl(goodsDetail.photo)
                this.setGoodsName(goodsDetail.name)
                this.setGoodsPrice(goodsDetail.price)
                this.setGoodsPriceColor(goodsDetail.getPriceColor())
                this.setGoodsVipPrice(goodsDetail.getVipPriceTagInfo())
                this.setGoodsDashPrice(goodsDetail.dashPrice)
                // With no restaurant info, ordering is shown as allowed on the attribute page.
                this.setCouldCommitOrder(restaurantData?.couldCommitOrder(shippingType) ?: true)
                this.setDisplayCouldCommitOrderMessage(restaurantData?.getCommitOrderToast(shippingType))
                // The tapped location is carried through so the result callback can use it.
                this.setLocation(location)

            })
            this.setGoodsDetail(goodsDetail)
        }
        //加购弹窗的数据返回
        GoodsAttributesRoute.instance.startGoodsAttributesActivity(
            this, parentFragmentManager,
            goodsAttributePageModel
        ){result->
            attributeFinishCallBack(result,location)
        }
    }
    /**
     * 商品属性页面的出口点击事件及对应商品动画集合view回传分发
     * @param data [GoodAttributesCallBackModel]
     * @param location View集合对象
     */
    private fun attributeFinishCallBack(data: GoodAttributesCallBackModel?, location: IntArray?) {
        // The animation runs only when resultCode equals 2300 and location has at least one
        // element. A null result, any other code, or a null or empty location is ignored.
        data?.let {
            if (data.resultCode == 2300
                && location?.isNotEmpty() == true
            ) {
                //执行飞舞动画
                marketViewModel?.addGoodsSuccess(location)
            }
        }
    }

    //------------------------------------------------------------子view监听开始---------------------
    /**
     * [MarketRestStaggeredBannerProvider.RestWaterfallBannerListener]
     * 瀑布流的广告位监听
     */
    inner class RestWaterfallBannerListenerImpl : MarketRestStaggeredBannerProvider.RestWaterfallBannerListener{
        /**
         * A null banner logs nothing. Otherwise the targets are tried in order: goods id, then
         * activity id, then link. For example, a banner with both a goodsId and a link opens the
         * goods detail page.
         */
        override fun onBannerClick(itemBean: BannerItemBean?) {
            if (itemBean != null) {
                AnalyticsManager.getGrowingIOServer().event("MarketBannerClick", createMarketGioBaseJson(shippingType))
                when {
                    // The !! holds because isNotNullOrEmptyOrBlank has just accepted the value.
                    isNotNullOrEmptyOrBlank(itemBean.goodsId)-> startGoodsDetailActivityById(itemBean.goodsId!!)
                    isNotNullOrEmptyOrBlank(itemBean.activityId) -> startLandingActivity(MarketLandingPageData(itemBean.activityId, itemBean.type, MarketEnterLandingType.LANDING.type))
                    isNotNullOrEmptyOrBlank(itemBean.link) -> {
                        // The shipping type is passed to the link router as a string, for example
                        // "1".
                        LinkSkipActivityManager.skipActivity(requireActivity(), itemBean.link, shippingType.toString())
                    }
                }
            }
        }

        /**
         * Logs the MarketBannerView event for the waterfall banner.
         */
        override fun onBannerBrowse() {
            AnalyticsManager.getGrowingIOServer().event("MarketBannerView", createMarketGioBaseJson(shippingType))
        }

    }
    /**
     * [OnMarketRestHomeBestSellersListener]
     * 活动列表的事件监听
     */
    inner class OnMarketRestHomeBestSellersListenerImpl : OnMarketRestHomeBestSellersListener{
        /**
         * Goes through addGoodToCart, so the cart check and the login check both apply, and no
         * analytics event is logged.
         */
        override fun onAddGoods(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            addGoodToCart(data, location)
        }

        override fun onGoodsClicked(data: GoodsDetailsBean?) {
            data?.let {
                skipToGoodsDetailActivity(it)
            }
        }

        /**
         * The attribute page needs the same cart and login checks as a direct add.
         */
        override fun onGoodsAttributesClicked(data: GoodsDetailsBean?, location: IntArray?) {
            skipToGoodsAttrDetailActivity(data, location)
        }

        /**
         * Opens the ranking list for the style type given by the view.
         */
        override fun onMoreLoad(styleType: String?) {
            skipToGoodsRankingListActivity(styleType)
        }

    }


    /**
     * [OnMarketRestHomeCategoryGoodsListener]
     * 分类商品的监听事件
     */
    inner class OnOnMarketRestHomeCategoryGoodsListenerImpl : OnMarketRestHomeCategoryGoodsListener{
        /**
         * This is the same add path as the best-sellers listener.
         */
        override fun onAddGoods(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            addGoodToCart(data, location)
        }

        override fun onGoodsClicked(data: GoodsDetailsBean?) {
            data?.let {
                skipToGoodsDetailActivity(it)
            }
        }

        /**
         * This is the same attribute path as the best-sellers listener.
         */
        override fun onGoodsAttributesClicked(data: GoodsDetailsBean?, location: IntArray?) {
            skipToGoodsAttrDetailActivity(data, location)
        }

        /**
         * The block's categoryId is matched against the header category data. If nothing matches,
         * startClassify receives null.
         */
        override fun onMoreLoad(categoryData: MarketCategoryGoodsBean?) {
            //分类进行数据查找才行
            marketViewModel?.startClassify(getMarketRestCategoryItemData(categoryData?.categoryId))
        }

    }


    //-----------------------------------------------------------子view监听结束---------------------
    //----------------------------------------------------------点击事件起调委托---------------------------------
    private fun skipToGoodsDetailActivity(goodsDetailsBean: GoodsDetailsBean) {
        // setModel(0) is passed as it stands. The cart snapshot and ordering state are read once,
        // when the page is opened.
        val goodsDetailPageModelBuilder = GoodsDetailPageModel.Builder()
        goodsDetailPageModelBuilder.setPursuitSessionId(pursuitSessionId)
        goodsDetailPageModelBuilder.setModel(0)
        val goodsDetailRequestModelBuilder = GoodsDetailRequestModel.Builder()
        //------------------------------------------基本数据----------------------
        goodsDetailRequestModelBuilder.setSn(sn)
        goodsDetailRequestModelBuilder.setRestaurantId(restId)
        goodsDetailRequestModelBuilder.setGoodsId(goodsDetailsBean.goodsId)
        goodsDetailRequestModelBuilder.setGoodsIdentity(goodsDetailsBean.goodsIdentityType)
        goodsDetailRequestModelBuilder.setShippingType(shippingType)
        goodsDetailRequestModelBuilder.setGTraceId(goodsDetailsBean.gTraceId)
        goodsDetailRequestModelBuilder.setRTraceId(restaurantTraceId)
        goodsDetailRequestModelBuilder.setCartId(cartId)
        goodsDetailPageModelBuilder.setRequestModel(goodsDetailRequestModelBuilder.build())
        val goodsDetailUIModelBuilder = GoodsDetailUIModel.Builder()
        goodsDetailUIModelBuilder.setGoodsName(goodsDetailsBean.name)
        goodsDetailUIModelBuilder.setGoodsPhotoUrl(goodsDetailsBean.photo)
        // With no restaurant info, the detail page allows submitting.
        goodsDetailUIModelBuilder.setCouldSubmitOrder(
            restaurantData?.couldCommitOrder(
                shippingType
            ) ?: true
        )
        goodsDetailUIModelBuilder.setDisableOrderPromptText(
            restaurantData?.getCommitOrderToast(
                shippingType
            )
        )
        goodsDetailPageModelBuilder.setUiModel(goodsDetailUIModelBuilder.build())
        // Null when the view model has not yet emitted a cart.
        goodsDetailPageModelBuilder.setShopCartData(miniCardData)
        GoodsDetailV2Activity.startGoodsDetailActivity(
            requireActivity(),
            goodsDetailPageModelBuilder.build(), loginCallback
        )
    }

    /**
     * Used for banners that carry only a goods id. Unlike the method above, no name, photo, goods
     * identity or goods trace id is set; the detail page gets only the id, restaurant and cart
     * context.
     */
    private fun startGoodsDetailActivityById(goodsId:String) {
        val goodsDetailPageModelBuilder = GoodsDetailPageModel.Builder()
        goodsDetailPageModelBuilder.setPursuitSessionId(pursuitSessionId)
        goodsDetailPageModelBuilder.setModel(0)
        val goodsDetailRequestModelBuilder = GoodsDetailRequestModel.Builder()
        //------------------------------------------基本数据----------------------
        goodsDetailRequestModelBuilder.setSn(sn)
        goodsDetailRequestModelBuilder.setRestaurantId(restId)
        goodsDetailRequestModelBuilder.setGoodsId(goodsId)
        goodsDetailRequestModelBuilder.setShippingType(shippingType)
        goodsDetailRequestModelBuilder.setRTraceId(restaurantTraceId)
        goodsDetailRequestModelBuilder.setCartId(cartId)
        goodsDetailPageModelBuilder.setRequestModel(goodsDetailRequestModelBuilder.build())
        val goodsDetailUIModelBuilder = GoodsDetailUIModel.Builder()
        // This is the same ordering default as every other page opened from this fragment.
        goodsDetailUIModelBuilder.setCouldSubmitOrder(restaurantData?.couldCommitOrder(shippingType) ?: true)
        goodsDetailUIModelBuilder.setDisableOrderPromptText(restaurantData?.getCommitOrderToast(shippingType))
        goodsDetailPageModelBuilder.setUiModel(goodsDetailUIModelBuilder.build())
        goodsDetailPageModelBuilder.setShopCartData(miniCardData)
        GoodsDetailV2Activity.startGoodsDetailActivity(requireActivity(), goodsDetailPageModelBuilder.build(), loginCallback)
    }
    //----------------------------------------------------------点击事件起调委托结束---------------------------------
}
