/*
 * Base fragment for a market goods list that shows goods grouped by category. It reads a page
 * model through a parcelable property delegate, shares the activity-scoped MarketRestViewModel,
 * and leaves the binding, list setup and data binding to subclasses. Clicks on list items arrive
 * through OnGoodsViewClickListenerImpl, which checks login and order eligibility before asking the
 * presenter to add or reduce goods, or before opening the attribute picker, the detail page, the
 * time dialog or the ranking list. Paging works one category at a time: the neighbouring category
 * in marketRestCategoryList is requested, and updateGoodsListView then sets the refresh layout
 * from the first and last categories shown. The cart observer is registered in initView and
 * unregistered in onDestroy.
 */
package com.ca.jalvabex.customer.app.market.classify.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.app.market.classify.ktx.isFirstCategoryId
import com.ca.jalvabex.customer.app.market.classify.ktx.isLastCategoryId
import com.ca.jalvabex.customer.app.market.classify.module.MarketGoodsListPageModel
import com.ca.jalvabex.customer.app.market.classify.module.createGoodsAttrsPageModel
import com.ca.jalvabex.customer.app.market.classify.module.createGoodsDetailPageModel
import com.ca.jalvabex.customer.app.market.classify.presenter.GoodsListLoadDataType
import com.ca.jalvabex.customer.app.market.classify.presenter.MarketGoodsListPresenter
import com.ca.jalvabex.customer.app.market.classify.usecase.MarketGoodsListUseCase
import com.ca.jalvabex.customer.app.market.home.observer.MarketRestViewModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.GoodsAttributesRoute
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodTimeModel
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListPageModel
import com.ca.jalvabex.customer.app.p_goods.detail.view.GoodsRankingListActivity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailV2Activity
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout

/**
 * Subclasses supply the binding, list setup, data binding, refresh layout and cart-driven list
 * updates; the rest of the flow lives here.
 */
abstract class MarketGoodsListBaseFragment<V : ViewBinding, P : MarketGoodsListPresenter> : KTXSupportBaseFragment<V, P>(),
    MarketGoodsListIView {

    companion object {
        /**
         * Key given to the IntentParcelableProperty delegate that backs pageModel.
         */
        const val PAGE_MODE_KEY = "PAGE_MODE_KEY"
    }

    /**
     * Assigned in initViewModule, which initView calls first; reading it earlier, for example from
     * loginCallback, throws UninitializedPropertyAccessException.
     */
    lateinit var marketViewModel: MarketRestViewModel

    /**
     * Given to the login flow and to the goods detail page; a successful login is reported to the
     * shared view model, and a cancel does nothing.
     */
    var loginCallback: FTLoginResultObserver = object : FTLoginResultObserver {
        override fun loginSuccess() {
            marketViewModel.loginSuccess()
        }

        override fun loginCancel() {
        }
    }

    /**
     * Kept as one instance so that the object unregistered in onDestroy is the same one registered
     * in initView.
     */
    private val shopCartObserver = ShopCartObserverImpl()

    /**
     * Nullable; most actions below quietly do nothing when it is null.
     */
    var pageModel: MarketGoodsListPageModel? by IntentParcelableProperty(PAGE_MODE_KEY)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): V {
        return initViewBinding(inflater, container)
    }

    /**
     * The view model must be set up before the list and the observer, since their callbacks reach
     * marketViewModel.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initViewModule()
        initGoodsListView()
        registerObserver()
    }

    /**
     * Scoped to the activity, so sibling fragments in the same activity get the same instance; an
     * override must still assign marketViewModel.
     */
    open fun initViewModule() {
        marketViewModel = ViewModelProvider(requireActivity()).get(MarketRestViewModel::class.java)
    }

    abstract fun updateGoodsListByMiniShopCartBean(data: MiniShopCartBeanWrapper)

    abstract fun initGoodsListView()

    /**
     * 选择商品的属性，弹框
     */
    private fun startGoodsAttrActivity(goodsDetailsBean: GoodsDetailsBean, location: IntArray?) {
        // Does nothing when pageModel is null or when no attribute page model can be built for
        // these goods.
        pageModel?.run {
            val builder = createGoodsAttrsPageModel(goodsDetailsBean, location)
            builder?.let { attrsBuilder ->
                GoodsAttributesRoute.instance.startGoodsAttributesActivity(
                    this@MarketGoodsListBaseFragment,
                    parentFragmentManager,
                    attrsBuilder.build()
                ) { model ->
                    model?.let {
                        // Only result code 2300 with a non-empty location plays the add animation;
                        // a null model or any other code is ignored.
                        if (it.resultCode == 2300
                            && location != null && location.isNotEmpty()
                        ) {
                            addGoodsAnimation(location)
                        }
                    }
                }
            }
        }
    }

    /**
     * 跳转商品详情页
     */
    private fun startGoodsDetailActivity(goodsDetailsBean: GoodsDetailsBean) {
        pageModel?.run {
            // The current mini cart value is cast to a nullable MiniShopCartBean, so an empty
            // LiveData value is passed on as null.
            val builder = createGoodsDetailPageModel(
                goodsDetailsBean,
                marketViewModel.miniShopCartData.value as MiniShopCartBean?
            )
            builder?.let {
                GoodsDetailV2Activity.startGoodsDetailActivity(
                    mContext, it.build(), loginCallback
                )
            }
        }
    }

    /**
     * Loading is shown by default; the paging calls below pass false so the list is not covered
     * while scrolling.
     */
    fun requestMarketGoodsList(
        request: MarketGoodsListUseCase.MarketGoodsListRequest,
        showLoading: Boolean? = true
    ) {
        (getSupportPresenter() as MarketGoodsListPresenter).requestMarketGoodsList(
            request,
            showLoading
        )
    }

    /**
     * Works on a nullable item: a null receiver still yields a request with the page-level fields
     * filled and the category fields null. Null goods ids are dropped.
     */
    fun SubMarketRestCategoryItem?.getMarketGoodsListRequest(
        type: GoodsListLoadDataType
    ): MarketGoodsListUseCase.MarketGoodsListRequest =
        MarketGoodsListUseCase.MarketGoodsListRequest(
            id = pageModel?.restaurantInfo?.restaurantId,
            shippingType = pageModel?.shippingType,
            categoryId = this?.categoryId,
            subCategoryId = this?.id,
            subCategoryName = this?.name,
            type = type,
            cartId = pageModel?.restaurantInfo?.cartId,
            subMarketRestCategoryList = getSubMarketRestCategoryList(),
            rTraceId = pageModel?.restaurantInfo?.rTraceId,
            goodsIdList = this?.goodsIdList?.filterNotNull(),
            ext = this?.ext,
            pursuitSessionId = pageModel?.pursuitSessionId
        )

    /**
     * Requests the category after the given one, e.g. categories [A, B, C] and id B give position
     * 1, so C is loaded as LOAD_MORE; nothing is sent unless checkPositionInCollection accepts the
     * next index.
     */
    fun loadMoreGoodsList(categoryId: String?) {
        pageModel?.marketRestCategoryList?.run {
            val position = indexOfFirst { categoryId == it.id }
            if (CollectionUtils.checkPositionInCollection(this, position + 1)) {
                requestMarketGoodsList(
                    this[position + 1].getMarketGoodsListRequest(
                        GoodsListLoadDataType.LOAD_MORE
                    ), false
                )
            }
        }
    }

    /**
     * Mirror of loadMoreGoodsList: with [A, B, C] and id B, category A is requested as UP_FETCH.
     */
    fun upFetchGoodsList(categoryId: String?) {
        pageModel?.marketRestCategoryList?.run {
            val position = indexOfFirst { categoryId == it.id }
            if (CollectionUtils.checkPositionInCollection(this, position - 1)) {
                requestMarketGoodsList(
                    this[position - 1].getMarketGoodsListRequest(
                        GoodsListLoadDataType.UP_FETCH
                    ), false
                )
            }
        }
    }

    /**
     * True only when the flag is explicitly true; a missing flag gives false here, while
     * checkCouldAddToCart treats it as allowed.
     */
    fun isCouldCommitOrder(): Boolean {
        return pageModel?.restaurantInfo?.couldSubmitOrder == true
    }

    /**
     * When the user is not logged in, login starts and the click is dropped rather than retried. A
     * missing couldSubmitOrder counts as allowed; the toast shows only when ordering is blocked
     * and the text has a value.
     */
    private fun checkCouldAddToCart(context: Context): Boolean {
        if (!UserInfoHolder.getmInstance().isLogin()) {
            FTLoginUnifyManager.getInstance().startLogin(context, loginCallback)
            return false
        }
        val couldSubmitOrder = pageModel?.restaurantInfo?.couldSubmitOrder ?: true
        val commitOrderToast = pageModel?.restaurantInfo?.commitOrderToast
        if (!couldSubmitOrder && commitOrderToast.isHaveValue()) {
            commitOrderToast.showToast()
        }
        return couldSubmitOrder
    }

    /**
     * Skipped when restaurantInfo is missing; shipping type falls back to 1. The add animation
     * runs in the presenter's callback, after the add.
     */
    private fun addGoods(location: IntArray?, data: GoodsDetailsBean) {
        pageModel?.restaurantInfo?.run {
            (getSupportPresenter() as MarketGoodsListPresenter).addGoodsToCart(
                mContext,
                pageModel?.shippingType ?: 1,
                data.resolvedGeneralKey,
                this,
                data
            ) {
                addGoodsAnimation(location)
            }
        }
    }

    /**
     * The location may be null; it is passed on unchanged.
     */
    private fun addGoodsAnimation(location: IntArray?) {
        marketViewModel.addGoodsSuccess(location)
    }

    /**
     * Same guards and shipping fallback as addGoods, but with no animation.
     */
    private fun reduceGoods(data: GoodsDetailsBean) {
        pageModel?.restaurantInfo?.run {
            (getSupportPresenter() as MarketGoodsListPresenter).reduceGoodsToShopCart(
                mContext,
                pageModel?.shippingType ?: 1,
                this,
                data
            )
        }
    }

    /**
     * The subclass binds the data and then calls back with the list. An empty list leaves the
     * refresh state untouched.
     */
    override fun updateGoodsListView(
        categoryId: String?,
        goodsList: List<GoodsListViewTypeBean>,
        type: GoodsListLoadDataType
    ) {
        goodsListViewBindData(categoryId, goodsList, type) {
            if (it.isNotEmpty()) {
                pageModel?.marketRestCategoryList?.let { item ->
                    val isFirstCategoryId = item.isFirstCategoryId(it.first().categoryId)
                    val isLastCategoryId = item.isLastCategoryId(it[it.lastIndex].categoryId)
                    getMarketRefreshView().run {
                        updateEnableRefresh(isFirstCategoryId)
                        enableRefresh(isFirstCategoryId)
                        // Load more stays enabled; whether more can load is expressed only through
                        // setNoMoreData.
                        enableLoadMore(true)
                        setNoMoreData(isLastCategoryId)
                        // Both refresh and load-more are finished, since either kind of request
                        // may have produced this update.
                        refreshFinish()
                        loadMoreFinish()
                    }
                }
            }
        }
    }

    /**
     * Add, reduce and attribute clicks pass through checkCouldAddToCart; item, time and ranking
     * clicks do not.
     */
    inner class OnGoodsViewClickListenerImpl : OnGoodsViewClickListener {
        override fun onGoodsAddClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            if (checkCouldAddToCart(mContext) && data != null) {
                addGoods(location, data)
                // Logged once addGoods is called, before the presenter reports any result.
                AnalyticsManager.getGrowingIOServer().event("MarketIconPageAddClick", null)
            }
        }

        override fun onGoodsReduceClick(view: View?, data: GoodsDetailsBean?, position: Int) {
            if (checkCouldAddToCart(mContext) && data != null) {
                reduceGoods(data)
            }
        }

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean?) {
            data?.let {
                mContext.run {
                    // The dialog opens only when a time model can be built for these goods.
                    getGoodTimeModel(it)?.let {
                        GoodShowTimeDialog(this, it).showDialog()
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
            if (checkCouldAddToCart(mContext) && data != null) {
                startGoodsAttrActivity(data, location)
            }
        }

        override fun onGoodsItemViewClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            data?.run { startGoodsDetailActivity(this) }
        }

        override fun onNoOnSaleExpandItemClick(
            view: View?,
            data: MutableList<GoodsListViewTypeBean>?,
            position: Int,
            isExpand: Boolean
        ) {
            data?.run { changeNoOnSaleTypeItem(this, position, isExpand) }
        }

        override fun onSkipToRankingListClick(styleType: String?, data: GoodsDetailsBean?) {
            // Order eligibility falls back to true, as in checkCouldAddToCart; the eighth argument
            // is always null from here.
            GoodsRankingListActivity.startGoodsRankingListActivity(
                mContext,
                GoodsRankingListPageModel(
                    pageModel?.restaurantInfo?.restaurantId,
                    pageModel?.restaurantInfo?.cartId,
                    styleType,
                    pageModel?.shippingType,
                    pageModel?.restaurantInfo?.couldSubmitOrder ?: true,
                    pageModel?.restaurantInfo?.commitOrderToast,
                    pageModel?.restaurantInfo?.rTraceId,
                    null,
                    pageModel?.pursuitSessionId
                )
            )
        }
    }

    /**
     * Loading UI goes through the shared view model instead of the fragment's own dialog.
     */
    override fun showLoadingDialog() {
        marketViewModel.showLoading()
    }

    override fun dismissLoadingDialog() {
        marketViewModel.dismissLoading()
    }

    /**
     * No-op by default; subclasses override it to expand or collapse the not-on-sale items.
     */
    open fun changeNoOnSaleTypeItem(data: MutableList<GoodsListViewTypeBean>, position: Int,
                                         isExpand: Boolean){}

    /**
     * Also read by getMarketGoodsListRequest for every request.
     */
    override fun getSubMarketRestCategoryList(): List<SubMarketRestCategoryItem>? {
        return pageModel?.marketRestCategoryList
    }

    override fun getPursuitSessionId(): String? {
        return pageModel?.pursuitSessionId
    }

    inner class ShopCartObserverImpl : ShopCartObserver {
        /**
         * Updates for other restaurants are ignored; with no page model, only a null restaurantId
         * matches.
         */
        override fun onUpdate(bean: MiniShopCartBeanWrapper, restaurantId: String?) {
            if (restaurantId == pageModel?.restaurantInfo?.restaurantId) {
                updateGoodsListByMiniShopCartBean(bean)
            }
        }
    }

    /**
     * 注册观察者,用于更新已选择购物车的商品
     */
    private fun registerObserver() {
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)
    }

    /**
     * Unregisters the same instance that registerObserver added, so the singleton no longer calls
     * back into a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver)
    }

    /**
     * Hook called with whether the first category is in view; it does nothing unless overridden.
     */
    open fun updateEnableRefresh(isUpFetchEnable: Boolean){}

    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?):V

    /**
     * Implementations must call marketRefreshListener with the bound list so that the refresh
     * layout state is updated.
     */
    abstract fun goodsListViewBindData(
        categoryId: String?,
        goodsList: List<GoodsListViewTypeBean>,
        type: GoodsListLoadDataType,
        marketRefreshListener: MarketRefreshListener
    )

    abstract fun getMarketRefreshView(): CustomRefreshLayout
}

/**
 * Receives the goods list that was just bound, in display order.
 */
typealias MarketRefreshListener = (List<GoodsListViewTypeBean>) -> Unit
