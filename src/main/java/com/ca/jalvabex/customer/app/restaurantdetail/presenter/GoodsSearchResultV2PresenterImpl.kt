/*
 * Presenter for a restaurant's goods search results, running keyword searches page by page, adding
 * or reducing cart items, and opening the goods detail or attribute pages. Paging state lives in
 * sessionId and sorts: refreshGoodsList clears them, the result observers write back the values
 * from each non-empty page, and loadMoreGoodsList sends them with the next request, so a refresh
 * has to come before any load more. Cart changes go through ShopCartRepository, and on success the
 * new cart is broadcast through ShopCartSubscription. The presenter listens to that broadcast
 * itself between attachView and detachView, and updates its list only for its own restaurant. Each
 * user action first checks login and stops if the user is logged out.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import android.content.Context
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.R
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartUpdateObserver
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsSearchPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsAttributeActivityForLauncher
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsByKeywordsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.GoodsSearchResultV2FragmentView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * Implements the search result screen contract and hands itself to the paging observers, which
 * read the view through attachedView and write the paging cursor fields.
 */
class GoodsSearchResultV2PresenterImpl :
    BasePresenter<GoodsSearchResultV2FragmentView>(), GoodsSearchResultV2Presenter {

    /**
     * Session value from the last non-empty page. It is null right after a refresh, so that
     * request asks for the first page.
     */
    internal var sessionId: String? = null
    /**
     * Sort value returned with the last non-empty page. It is reset and written back together with
     * sessionId.
     */
    internal var sorts: String? = null


    /**
     * Built on first use around lifecycleOwnerCompat. Refresh and load more share this one
     * instance.
     */
    private val mQueryGoodsListCase by lazy { QueryGoodsByKeywordsUseCaseWrapper(lifecycleOwnerCompat)}
    private val shopCartRepository by lazy { ShopCartRepository(lifecycleOwnerCompat) }
    /**
     * Kept as a single instance so detachView unregisters the same object that attachView
     * registered.
     */
    private val mShopCartObserverImpl = ShopCartObserverImpl()

    // Gives the result observers access to the protected view.
    internal fun attachedView(): GoodsSearchResultV2FragmentView? = view

    override fun attachView(view: GoodsSearchResultV2FragmentView) {
        super.attachView(view)
        // Paired with the unregister in detachView, so cart broadcasts reach this presenter only
        // while a view is attached.
        ShopCartSubscription.getInstance().registerShopCartObserver(mShopCartObserverImpl)
    }

    override fun detachView() {
        super.detachView()
        ShopCartSubscription.getInstance().unregisterShopObserver(mShopCartObserverImpl)
    }

    /**
     * Starts a new search. Clearing the cursor before building the request makes it carry null
     * sessionId and sorts.
     */
    override fun refreshGoodsList(pageModel: GoodsSearchPageModel, keywords: String) {
        mQueryGoodsListCase.showLoading = false
        sessionId = null
        sorts = null
        // The view shows its own loading indicator here, and RefreshGoodsListObserver dismisses it
        // on success, business error and API error alike.
        view?.showLoading()
        mQueryGoodsListCase.execute(
            createQueryGoodsListRequest(
                pageModel,
                keywords
            ),
            RefreshGoodsListObserver(
                true,
                true,
                true,
                this,
                keywords
            )
        )
    }

    /**
     * Keeps the current sessionId and sorts, so the request continues after the last loaded page.
     * No loading indicator is shown.
     */
    override fun loadMoreGoodsList(pageModel: GoodsSearchPageModel, keywords: String) {
        mQueryGoodsListCase.showLoading = false
        mQueryGoodsListCase.execute(
            createQueryGoodsListRequest(
                pageModel,
                keywords
            ),
            LoadMoreGoodsListObserver(
                true,
                true,
                true,
                this,
                keywords
            )
        )
    }

/**
 * Copies paging and tracing fields from the page model, with a default shippingType of 1 when the
 * model has none. The add, reduce, detail and attribute requests in this class use the same
 * default.
 */
private    fun createQueryGoodsListRequest(
        pageModel: GoodsSearchPageModel,
        keywords: String
    ): QueryGoodsByKeywordsUseCase.QueryGoodsByKeywordsRequest =
        QueryGoodsByKeywordsUseCase.QueryGoodsByKeywordsRequest.Builder().run {
            pursuitSessionId = pageModel.pursuitSessionId
            cartId = pageModel.cartId
            keyword = keywords
            rTraceId = pageModel.rTraceId
            restaurantId = pageModel.restaurantId
            shippingType = pageModel.shippingType ?: 1
            sn = pageModel.sn
            // Qualified with this@ because the builder inside run has properties with the same
            // names, and an unqualified name would read the builder's own value.
            sorts = this@GoodsSearchResultV2PresenterImpl.sorts
            sessionId = this@GoodsSearchResultV2PresenterImpl.sessionId
            build()
        }

    /**
     * Returns false and starts the login flow with loginCallBack when the user is not logged in.
     * Callers return at once on false.
     */
    private fun checkLogin(context: Context): Boolean {
        var isLogin = UserInfoHolder.getmInstance().isLogin
        if (!isLogin) {
            FTLoginUnifyManager.getInstance().startLogin(context, loginCallBack)
            return false
        }
        return true
    }

    /**
     * Sends an add request with an observer that broadcasts the new cart and then runs
     * addShoCartSuccessBlock. The repository also gets an action that opens the restaurant page.
     */
    override fun addGoodsToShopCart(
        context: Context,
        pageModel: GoodsSearchPageModel,
        data: GoodsDetailsBean,
        miniShopCartBean: MiniShopCartBean?,
        addShoCartSuccessBlock: (() -> Unit)?
    ) {
        if (!this.checkLogin(context)) return
        val request = createAddGoodsToShopCartRequest(pageModel, data)
        val observer = createAddGoodsToShopCartObserver(
            context,
            data.resolvedGeneralKey,
            pageModel.restaurantId,
            pageModel.cartId,
            pageModel.shippingType ?: 1,
            addShoCartSuccessBlock
        )
        // Opens the restaurant page only while the context is still usable. A null restaurantId is
        // passed on as an empty string.
        val startRestaurantAction: () -> Unit = {
            if (context.isAvailable()) {
                RestaurantDetailRoute.getInstance().startRestaurantActivitySingleTaskMode(
                    context,
                    pageModel.restaurantId ?: ""
                )
            }
        }
        shopCartRepository.addShopCart(
            request, observer, startRestaurantAction
        ) {}
    }

    /**
     * Same flow as adding, with a reduce-type request sent through the same addShopCart call and
     * no success block.
     */
    override fun reduceGoodsToShopCart(
        context: Context,
        pageModel: GoodsSearchPageModel,
        data: GoodsDetailsBean,
        miniShopCartBean: MiniShopCartBean?
    ) {
        if (!this.checkLogin(context)) return
        val request = createReduceGoodsToShopCartRequest(pageModel, data)
        val observer = createAddGoodsToShopCartObserver(
            context,
            data.resolvedGeneralKey,
            pageModel.restaurantId,
            pageModel.cartId,
            pageModel.shippingType ?: 1,
            null
        )
        val startRestaurantAction: () -> Unit = {
            if (context.isAvailable()) {
                RestaurantDetailRoute.getInstance().startRestaurantActivitySingleTaskMode(
                    context,
                    pageModel.restaurantId ?: ""
                )
            }
        }
        shopCartRepository.addShopCart(
            request, observer, startRestaurantAction
        ) {}
    }

    /**
     * Builds the observer shared by add and reduce. On success it broadcasts the cart, shows any
     * alert message the response carries, then runs the optional block. On an API error it shows a
     * toast.
     */
    private fun createAddGoodsToShopCartObserver(
        context: Context,
        generalKey: String?,
        restaurantId: String?,
        cartId: String?,
        shippingType: Int,
        addShoCartSuccessBlock: (() -> Unit)?
    ): ShopCartUpdateObserver = ShopCartUpdateObserver.createObserver(
        context, generalKey, restaurantId, cartId, shippingType
    ) {
        // The wrapper is built with the restaurant id from the response, while the broadcast key
        // is the page's restaurantId, the value ShopCartObserverImpl compares against the view's
        // restaurant.
        setHandleShopCartUpdateSuccess { ctx, bean, resultRestaurantId, _ ->
            ShopCartSubscription.getInstance()
                .notifyAll(
                    MiniShopCartBeanWrapper.create(
                        resultRestaurantId,
                        bean,
                        shippingType
                    ), restaurantId
                )
            RestaurantDetailManager.getInstance().showAddOrReduceGoodsAlertDialog(ctx, bean?.alertMessage)
            addShoCartSuccessBlock?.invoke()
        }
        setHandleShopCartUpdateApiError { ctx, _, errMsg ->
            if (ctx.isAvailable()) {
                // Falls back to the common server error text when errMsg is null or empty. For
                // example, an errMsg of "" shows R.string.common_server_error.
                showToast(
                    errMsg?.takeIf { it.isNotEmpty() } ?: ctx.getString(R.string.common_server_error)
                )
            }
        }
    }

    /**
     * Differs from the reduce request only in setAddType.
     */
    private fun createAddGoodsToShopCartRequest(
        pageModel: GoodsSearchPageModel,
        data: GoodsDetailsBean
    ): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest =
        createAddGoodsToShopCartRequestBuilder(
            pageModel,
            data
        ).run {
            setAddType()
            build()
        }

    private fun createReduceGoodsToShopCartRequest(
        pageModel: GoodsSearchPageModel,
        data: GoodsDetailsBean
    ): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest =
        createAddGoodsToShopCartRequestBuilder(
            pageModel,
            data
        ).run {
            setReduceType()
            build()
        }


    /**
     * Returns the builder without building it, so each caller can set the add or reduce type
     * before build.
     */
    private fun createAddGoodsToShopCartRequestBuilder(
        pageModel: GoodsSearchPageModel,
        data: GoodsDetailsBean
    ) = DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder().run {
        pursuitSessionId = pageModel.pursuitSessionId
        cartId = pageModel.cartId
        goodsIdentityType = data.goodsIdentityType
        skuId = data.goodsId
        sn = pageModel.sn
        restaurantId = pageModel.restaurantId
        shippingType = pageModel.shippingType ?: 1
        rTraceId = pageModel.rTraceId
        gTraceId = data.gTraceId
        return@run this
    }

    /**
     * Opens the goods detail page after the login check. It sends a request model for loading the
     * item and a UI model that can be shown at once, priced with orderPrice, together with the
     * current mini cart.
     */
    override fun onGoodsItemClick(
        context: Context,
        pageModel: GoodsSearchPageModel,
        data: GoodsDetailsBean
    ) {
        if (!this.checkLogin(context)) return
        GoodsDetailPageModel.Builder().run {
            pursuitSessionId = pageModel.pursuitSessionId
            requestModel = GoodsDetailRequestModel.Builder().run {
                this.goodsId = data.goodsId
                shippingType = pageModel.shippingType ?: 1
                rTraceId = pageModel.rTraceId
                gTraceId = data.gTraceId
                restaurantId = pageModel.restaurantId
                cartId = pageModel.cartId
                sn = pageModel.sn
                bulkDeliveryId = pageModel.bulkDeliveryId
                goodsIdentity = data.goodsIdentityType
                generalKey = data.resolvedGeneralKey
                build()
            }
            uiModel = GoodsDetailUIModel.Builder().run {
                this.couldSubmitOrder = pageModel.couldCommitOrder
                this.disableOrderPromptText = pageModel.disableCommitOrderMessage
                this.goodsPhotoUrl = data.photo
                this.goodsName = data.name
                this.goodsPrice = data.orderPrice
                this.goodsPriceColor = data.getPriceColor()
                this.goodsVipPrice = data.getVipPriceTagInfo()
                this.vipExplainInfo = data.vipLimit
                this.goodsDashPrice = data.displayDashPrice
                this.isShowEstimated = data.isShowEstimated
                this.estimatedPrice = data.estimatedPrice
                this.goodsDesc = data.goodsDesc
                this.currency = data.currency
                this.goodsTags = data.goodsTags
                this.priceTitle = data.priceTitle
                build()
            }
            this.shopCartData = pageModel.miniShopCartBean
            build()
        }.apply {
            model = 0
        }.also {
            startGoodsDetailActivity(it, context, loginCallBack)
        }
    }

    /**
     * Opens the attribute picker. Unlike the detail page it uses displayPrice and passes the whole
     * goods bean and the tapped location. finishCallBack receives the picker's result.
     */
    override fun onGoodsAttributesClick(
        context: Context,
        manager: FragmentManager,
        pageModel: GoodsSearchPageModel,
        data: GoodsDetailsBean,
        location: IntArray?,
        finishCallBack: ((GoodAttributesCallBackModel) -> Unit)?
    ) {
        if (!this.checkLogin(context)) return
        var model = GoodsAttributePageModel.buildNormalModel {
            this.pursuitSessionId = pageModel.pursuitSessionId
            requestModel = GoodsDetailRequestModel.Builder().run {
                this.goodsId = data.goodsId
                shippingType = pageModel.shippingType ?: 1
                rTraceId = pageModel.rTraceId
                gTraceId = data.gTraceId
                restaurantId = pageModel.restaurantId
                cartId = pageModel.cartId
                sn = pageModel.sn
                bulkDeliveryId = pageModel.bulkDeliveryId
                goodsIdentity = data.goodsIdentityType
                generalKey = data.resolvedGeneralKey
                build()
            }
            goodsDetail = data
            uiModel = GoodsAttributeUIModel.build {
                goodsPhotoUrl = data.photo
                goodsName = data.name
                goodsPrice = data.displayPrice
                goodsPriceColor = data.getPriceColor()
                goodsVipPrice = data.getVipPriceTagInfo()
                goodsDashPrice = data.displayDashPrice
                this.couldCommitOrder = pageModel.couldCommitOrder
                this.displayCouldCommitOrderMessage = pageModel.disableCommitOrderMessage
                this.location = location
            }
        }
        startGoodsAttributeActivityForLauncher(model, lifecycleOwnerCompat, manager, finishCallBack)
    }

    /**
     * An inner class, so it can read the presenter's view.
     */
    private inner class ShopCartObserverImpl : ShopCartObserver {

        override fun onUpdate(bean: MiniShopCartBeanWrapper?, restaurantId: String?) {
            //如果不是本餐厅的购物车数据更新了，则不需要刷新页面
            if (restaurantId != view?.getRestaurantId()) return
            // A null wrapper or a wrapper with no cart bean leaves the list unchanged.
            bean?.miniShopCartBean?.also {
                view?.updateGoodsListWithShopCart(it)
            }
        }
    }


    /**
     * Shared by checkLogin and the detail page launch. A successful login closes the hosting
     * activity, and a cancel does nothing.
     */
    val loginCallBack: FTLoginResultObserver = object: FTLoginResultObserver {
        override fun loginSuccess() {
            view?.finishActivity()
        }

        override fun loginCancel() {

        }
    }

}
