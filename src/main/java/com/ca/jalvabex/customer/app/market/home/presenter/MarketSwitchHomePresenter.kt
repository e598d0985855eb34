/*
 * Acts as the presenter for a market home screen: it loads goods lists for the attached view, adds
 * goods to a shopping cart and forwards cart changes back to the view. Each list request is built
 * by the view and run by a lazily created use case, with a result observer that receives this
 * presenter. attachView must run before updates can arrive, because it registers the cart
 * observer; detachView unregisters it. The first waterfall page resets the paging fields, and
 * loadMoreRestWaterfallList reuses whatever values they hold at that point.
 */
package com.ca.jalvabex.customer.app.market.home.presenter

import android.content.Context

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.market.home.model.MarketBestSellersGoodsBean
import com.ca.jalvabex.customer.app.market.home.usecase.MarketBestSellersGoodsRequest
import com.ca.jalvabex.customer.app.market.home.usecase.MarketBestSellersGoodsUseCase
import com.ca.jalvabex.customer.app.market.home.usecase.MarketCategoryGoodsRequest
import com.ca.jalvabex.customer.app.market.home.usecase.MarketCategoryGoodsUseCase
import com.ca.jalvabex.customer.app.market.home.usecase.MarketRestCategoryListUseCase
import com.ca.jalvabex.customer.app.market.home.usecase.MarketRestGoodsListUseCase
import com.ca.jalvabex.customer.app.market.home.usecase.MarketRestHorizontalGoodsUserCase
import com.ca.jalvabex.customer.app.market.home.usecase.MarketRestMiddleGoodsUseCase
import com.ca.jalvabex.customer.app.market.home.usecase.MarketRestWaterfallZipUseCase
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity
import com.ca.jalvabex.customer.app.market.home.view.fragment.MarketSwitchHomeIView
import com.ca.jalvabex.customer.app.market.home.view.fragment.MarketSwitchHomeModule
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartUpdateObserver
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
import com.ca.jalvabex.model.good.GoodsDetailsBean

class MarketSwitchHomePresenter : BasePresenter<MarketSwitchHomeIView>(), MarketSwitchHomeIPresenter {
    /**
     * A single instance is kept so that the object registered in attachView is the same one
     * removed in detachView.
     */
    private val mShopCartObserverImpl: ShopCartObserverImpl = ShopCartObserverImpl()
    /**
     * Paging values sent with every waterfall request. They are public, so code holding this
     * presenter can change them between pages.
     */
    var sessionId: String? = null
    var sorts: String? = null
    override fun attachView(view: MarketSwitchHomeIView?) {
        super.attachView(view)
        // The observer reads view, so it is registered only after the base class has attached the
        // view.
        ShopCartSubscription.getInstance().registerShopCartObserver(mShopCartObserverImpl)
    }

    override fun detachView() {
        super.detachView()
        // The inner observer holds a reference to this presenter, so it must leave the shared
        // subscription on detach or that subscription keeps the presenter alive.
        ShopCartSubscription.getInstance().unregisterShopObserver(mShopCartObserverImpl)
    }

    /**
     * Built lazily, so lifecycleOwnerCompat is read on the first request rather than at
     * construction.
     */
    private val restHorizontalGoodsUseCase: MarketRestHorizontalGoodsUserCase by lazy {
        MarketRestHorizontalGoodsUserCase(lifecycleOwnerCompat)
    }

    override fun getRestHorizontalGoodsInfo() {
        restHorizontalGoodsUseCase.execute(view?.makeHorizontalRequest(),
                RestHorizontalGoodsInfoObserver(true, true, false, this, this, this))
    }

    private val restCategoryUseCase: MarketRestCategoryListUseCase by lazy {
        MarketRestCategoryListUseCase(lifecycleOwnerCompat)
    }

    override fun getRestCategoryList() {
        restCategoryUseCase.execute(view?.makeBaseRequest(),
                RestCategoryListObserver(true, true, false, this, this, this))
    }

    private val restLandingUseCase: MarketRestMiddleGoodsUseCase by lazy {
        MarketRestMiddleGoodsUseCase(lifecycleOwnerCompat)
    }

    override fun getRestLandingList() {
        restLandingUseCase.execute(view?.makeBaseRequest(),
                RestLandingListObserver(true, true, false, this, this, this))
    }

    private val waterfallUseCase: MarketRestWaterfallZipUseCase by lazy {
        MarketRestWaterfallZipUseCase(lifecycleOwnerCompat)
    }

    override fun getRestWaterfallList() {
        // A fresh load starts with a null session and empty sorts, which drops paging state left
        // over from earlier pages.
        sessionId = null
        sorts = ""
        waterfallUseCase.execute(view?.makeWaterfallGoodsRequest(REQUEST_PAGE_SIZE, sessionId, sorts),
                RestWaterfallListObserver(true, true, false, this, this, this))
    }

    private val goodsListUseCase: MarketRestGoodsListUseCase by lazy {
        MarketRestGoodsListUseCase(lifecycleOwnerCompat)
    }

    /**
     * Runs a different use case from the first page, with the same request shape and no reset, so
     * it continues from the current sessionId and sorts.
     */
    override fun loadMoreRestWaterfallList() {
        goodsListUseCase.execute(view?.makeWaterfallGoodsRequest(REQUEST_PAGE_SIZE, sessionId, sorts),
                LoadMoreRestWaterfallListObserver(true, true, false, this, this, this))
    }

    private val shopCartRepository: ShopCartRepository by lazy {
        ShopCartRepository(lifecycleOwnerCompat)
    }

    override fun addGoodsToCart(context: Context?, generalKey: String?, pageModel: MarketSwitchHomeModule?, data: GoodsDetailsBean, addShoCartSuccessBlock: (() -> Unit)?) {
        // With no context nothing is sent, and the success block never runs.
        if (context == null) return
        val addGoodsToCartRequest = createShopCartRequestBuilder(pageModel, data).apply {
            setAddType()
        }.build()
        doRequestAddShopCart(context, generalKey, addGoodsToCartRequest, addShoCartSuccessBlock)
    }

    private fun doRequestAddShopCart(context: Context, generalKey: String?, request: AddGoodsToCartRequest, addShoCartSuccessBlock: (() -> Unit)?) {
        // The second callback reopens MarketHomeActivity in single-task mode. The third does
        // nothing.
        shopCartRepository.addShopCart(request,
                ShopCartUpdateObserver.createObserver(context, generalKey, request.restaurantId, request.cartId, request.shippingType) {
                    // On success the updated cart is broadcast to every subscriber under
                    // request.restaurantId. That includes this presenter's own observer, which
                    // refreshes the view's list. After that, any alert message is shown and then
                    // the caller's success block runs.
                    setHandleShopCartUpdateSuccess { context, response, restaurantId, cartId ->
                        ShopCartSubscription.getInstance().notifyAll(
                                MiniShopCartBeanWrapper.create(restaurantId, response, request.shippingType), request.restaurantId)
                        RestaurantDetailManager.getInstance().showAddOrReduceGoodsAlertDialog(context, response?.alertMessage)
                        addShoCartSuccessBlock?.invoke()
                    }
                },
                {
                    MarketHomeActivity.startActivitySingleTaskMode(context)
                },
                {
                }
        )
    }


    private val restaurantRepository by lazy { RestaurantCommonApiRepository() }

    private val sellersGoodsUseCase by lazy {
        MarketBestSellersGoodsUseCase(lifecycleOwnerCompat, restaurantRepository)
    }

    private val categoryGoodsUseCase by lazy {
        MarketCategoryGoodsUseCase(lifecycleOwnerCompat, restaurantRepository)
    }

    override fun queryMarketBestSellersGoodsList() {
        sellersGoodsUseCase.ktxSilentExecute2 {
            // If the view is missing, Kotlin's toString on the null shipping type produces the
            // text "null", and the other fields are null.
            request = MarketBestSellersGoodsRequest(view?.getRestId(), view?.getShippingType().toString(), view?.getCartId(), view?.getPursuitSessionId())
            onSuccess = {
                view?.updateMarketBestSellersGoods(it?.data as MarketBestSellersGoodsBean?)
            }
            setSupportLogin(false)
        }
    }

    override fun queryMarketCategoryGoodsList() {
        categoryGoodsUseCase.ktxSilentExecute2 {
            request = MarketCategoryGoodsRequest(view?.getRestId(), view?.getShippingType().toString(), view?.getCartId(), view?.getPursuitSessionId())
            onSuccess = {
                view?.updateMarketCategoryGoods(it?.data)
            }
            setSupportLogin(false)
        }
    }

    /**
     * Most fields come from the nullable page model and may be null. shippingType falls back to 1
     * when either the model or its value is null, so a null pageModel still yields shippingType 1.
     */
    private fun createShopCartRequestBuilder(pageModel: MarketSwitchHomeModule?, data: GoodsDetailsBean): AddGoodsToCartRequest.Builder {
        return AddGoodsToCartRequest.Builder().apply {
            cartId = pageModel?.cartId
            pursuitSessionId = pageModel?.pursuitSessionId
            goodsIdentityType = data.goodsIdentityType
            skuId = data.goodsId
            sn = pageModel?.sn
            restaurantId = pageModel?.restaurantId
            shippingType = pageModel?.shippingType ?: 1
            rTraceId = view?.getRestaurantTraceId()
            gTraceId = data.gTraceId
        }
    }

    /**
     * Forwards a cart update only when the bean is non-null and its restaurant id equals the
     * view's. For example, an update for "r1" while the view shows "r2" is ignored.
     */
    private inner class ShopCartObserverImpl : ShopCartObserver {
        override fun onUpdate(bean: MiniShopCartBeanWrapper?, restaurantId: String?) {
            if (restaurantId == view?.getRestId() && bean != null) {
                bean.getMiniShopCartBean()?.let { view?.updateGoodsListWithShopCart(it) }
            }
        }

    }

    companion object {
        /**
         * Each waterfall page, first or later, asks for 30 items.
         */
        private const val REQUEST_PAGE_SIZE = 30
    }

}
