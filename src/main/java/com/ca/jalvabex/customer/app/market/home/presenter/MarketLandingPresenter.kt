/*
 * Drives the market landing page by loading landing data through MarketRestLandingUseCase, keeping
 * goods counts in step with the mini cart, and sending cart changes through ShopCartRepository.
 * Request parameters come from the bound view, whose callbacks receive each result; every view
 * call is null-safe, so a detached view drops results. Add and reduce share one request builder
 * and one sender, doRequestAddShopCart, whose success handler broadcasts the new cart, shows any
 * alert and then runs the caller's callback.
 */
package com.ca.jalvabex.customer.app.market.home.presenter

import android.content.Context

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.ktxExecute

import com.ca.jalvabex.customer.app.market.home.usecase.MarketRestLandingUseCase
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity
import com.ca.jalvabex.customer.app.market.home.view.MarketLandingIView
import com.ca.jalvabex.customer.app.market.home.view.MarketLandingPageModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartUpdateObserver
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.updateGoodsListNumber
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers


/**
 *
 * 商超home 落地页 presenter
 */
class MarketLandingPresenter :
    BasePresenter<MarketLandingIView>(),
    MarketLandingIPresenter {

    /**
     * Both are built on first use, so lifecycleOwnerCompat is read at that point rather than when
     * the presenter is created.
     */
    private val marketRestLandingUseCase by lazy { MarketRestLandingUseCase(lifecycleOwnerCompat) }
    private val shopCartRepository by lazy { ShopCartRepository(lifecycleOwnerCompat) }

    override fun getLandingList() {
        // The view's session id is cleared before the request is built. loadMoreRestWaterfallList
        // skips this step and ends with finishLoadMore instead of finishRefresh; otherwise the two
        // requests are made the same way.
        view?.clearSessionId()
        marketRestLandingUseCase.ktxExecute(
            view?.makeLandingDataRequest(REQUEST_PAGE_SIZE),
            onSuccess = { view?.getLandingListSuccess(it?.data) },
            onFailure = { view?.getLandingListFailed() },
            onComplete = { view?.finishRefresh() }
        )
    }

    override fun loadMoreRestWaterfallList() {
        marketRestLandingUseCase.ktxExecute(
            view?.makeLandingDataRequest(REQUEST_PAGE_SIZE),
            onSuccess = { view?.loadMoreSuccess(it?.data) },
            onFailure = { view?.loadMoreFailed() },
            onComplete = { view?.finishLoadMore() }
        )
    }


    override fun updateAddCount(miniShopCartBean: MiniShopCartBean, goodsList: List<GoodsListViewTypeBean>?) {
        goodsList?.let {
            // A null list is ignored. Otherwise the returned Disposable is registered through
            // addSubscription so the presenter tracks it.
            addSubscription(updateGoodsCount(goodsList, miniShopCartBean))
        }
    }

    private fun updateGoodsCount(
        goods: List<GoodsListViewTypeBean>,
        miniShopCartBean: MiniShopCartBean
    ): Disposable {
        // updateGoodsListNumber updates the list in place on the single scheduler's thread, and
        // the mapped value and onNext are unused. Only completion, back on the main thread,
        // refreshes the adapter, so if the update throws, the empty error handler runs and no
        // refresh happens.
        return Observable.just(goods)
            .map { goods.updateGoodsListNumber(miniShopCartBean) }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { },
                {
                    view?.notifyAdapterDataSetChanged()
                }
            )
    }

    /**
     * 添加购物车
     */
    override fun addGoodsToCart(
        context: Context,
        generalKey: String?,
        pageModel: MarketLandingPageModel?,
        data: GoodsDetailsBean,
        addShoCartSuccessBlock: (() -> Unit)?
    ) {
        val builder = createShopCartRequestBuilder(pageModel, data)
        builder.setAddType()
        // The request is marked as an add before it is built; reduceGoodsToShopCart builds the
        // same request with setReduceType instead.
        doRequestAddShopCart(context, generalKey, builder.build()!!, addShoCartSuccessBlock)
    }

    override fun reduceGoodsToShopCart(
        context: Context,
        pageModel: MarketLandingPageModel?,
        data: GoodsDetailsBean
    ) {
        val builder = createShopCartRequestBuilder(pageModel, data)
        builder.setReduceType()
        // Passes an empty general key and no success callback, so a reduction triggers only the
        // shared broadcast and alert.
        doRequestAddShopCart(context, "", builder.build()!!, null)
    }


    /**
     * subscriber订阅加入购物车订阅
     */
    private fun doRequestAddShopCart(
        context: Context,
        generalKey: String?,
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest,
        addShoCartSuccessBlock: (() -> Unit)?
    ) {
        // The observer receives the context, the general key and the request's restaurant, cart
        // and shipping ids. The repository also receives a block that opens MarketHomeActivity in
        // single-task mode and a final no-op block.
        shopCartRepository.addShopCart(
            request,
            ShopCartUpdateObserver.createObserver(
                context, generalKey, request.restaurantId, request.cartId, request.shippingType,
                {
                    // On success, the new cart is first broadcast to ShopCartSubscription for this
                    // restaurant, wrapped with the error message and shipping type. Any alert
                    // message is shown next, and the caller's callback runs last.
                    setHandleShopCartUpdateSuccess { ctx, miniShopCartBean, errorMsg, _ ->
                        //通知详情界面购物车更新数据
                        ShopCartSubscription.getInstance()
                            .notifyAll(
                                MiniShopCartBeanWrapper.create(
                                    errorMsg,
                                    miniShopCartBean,
                                    request.shippingType
                                ),
                                request.restaurantId
                            )
                        //显示弹窗
                        RestaurantDetailManager
                            .getInstance()
                            .showAddOrReduceGoodsAlertDialog(ctx, miniShopCartBean?.alertMessage)
                        addShoCartSuccessBlock?.invoke()
                    }
                }),
            {
                //custom block
                MarketHomeActivity.startActivitySingleTaskMode(context)
            },
            { }
        )
    }

    private fun createShopCartRequestBuilder(
        pageModel: MarketLandingPageModel?,
        data: GoodsDetailsBean
    ): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder {
        val builder = DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder()
        builder.setCartId(pageModel?.cartId)
        builder.setPursuitSessionId(pageModel?.pursuitSessionId)
        builder.setGoodsIdentityType(data.goodsIdentityType)
        builder.setSkuId(data.goodsId)
        builder.setSn(pageModel?.sn)
        builder.setRestaurantId(pageModel?.restInfoData?.restaurantId)
        // Shipping type falls back to 1 when there is no page model or it has no shipping type,
        // while the other page fields stay null. For example, a null pageModel gives a null
        // restaurant id and a shipping type of 1.
        builder.setShippingType(pageModel?.shippingType ?: 1)
        // The R trace id comes from the view and the G trace id from the goods, and the goods id
        // is sent as the SKU id.
        builder.setRTraceId(view?.modelRTraceId)
        builder.setGTraceId(data.gTraceId)
        return builder
    }

    /**
     * The one page size of 30 is shared by the first load and every load-more request.
     */
    companion object {
        /**
         * 页面大小
         */
        private const val REQUEST_PAGE_SIZE = 30

    }

}
