/*
 * Loads market goods pages and sends add or reduce cart requests for a goods list view. Add and
 * reduce share one path: a request builder is filled from the restaurant model, the goods bean and
 * the view's pursuit session id, then marked add or reduce and built. The request then goes
 * through the shop cart repository, whose success handler broadcasts the new mini cart, shows any
 * alert message and runs the caller's block. List loading shares the isRequesting flag between the
 * start of a request and its completer, so a non-click load is dropped while another is running.
 */
package com.ca.jalvabex.customer.app.market.classify.presenter

import android.content.Context

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.customer.app.market.classify.module.RestaurantInfoGoodsListModel
import com.ca.jalvabex.customer.app.market.classify.usecase.MarketGoodsListUseCase
import com.ca.jalvabex.customer.app.market.classify.usecase.MarketGoodsResultBean
import com.ca.jalvabex.customer.app.market.classify.view.fragment.MarketGoodsListIView
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartUpdateObserver
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.model.good.GoodsDetailsBean

open class MarketGoodsListPresenter : BasePresenter<MarketGoodsListIView>(), MarketGoodsListIPresenter {

    /**
     * Set just before a list load starts and cleared only in its completer, so overlapping
     * non-click loads are skipped.
     */
    private var isRequesting = false
    /**
     * Being lazy, lifecycleOwnerCompat is read on first use, not when the presenter is
     * constructed.
     */
    private val marketGoodsListUseCase by lazy { MarketGoodsListUseCase(lifecycleOwnerCompat) }
    private val shopCartRepository: ShopCartRepository by lazy { ShopCartRepository(lifecycleOwnerCompat) }

    override fun addGoodsToCart(
        context: Context,
        shippingType: Int,
        generalKey: String?,
        restaurantData: RestaurantInfoGoodsListModel,
        data: GoodsDetailsBean,
        addShoCartSuccessBlock: (() -> Unit)?
    ) {
        val builder = createShopCartRequestBuilder(shippingType, restaurantData, data)
        builder.setAddType()
        // build() returns a nullable value, and the !! makes a null result throw here instead of
        // reaching the repository.
        val request = builder.build()!!
        doRequestAddShopCart(context, generalKey, request, addShoCartSuccessBlock)
    }

    override fun reduceGoodsToShopCart(
        context: Context,
        shippingType: Int,
        restaurantData: RestaurantInfoGoodsListModel,
        data: GoodsDetailsBean
    ) {
        val builder = createShopCartRequestBuilder(shippingType, restaurantData, data)
        builder.setReduceType()
        val request = builder.build()!!
        // A reduce passes an empty key and no success block, so on success only the broadcast and
        // the alert run.
        doRequestAddShopCart(context, "", request, null)
    }

    /**
     * Serves both add and reduce; which one happens depends only on the type set on the builder
     * before build().
     */
    private fun doRequestAddShopCart(
        context: Context,
        generalKey:String?,
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest,
        addShoCartSuccessBlock: (() -> Unit)?
    ) {
        // After the observer come two more handlers: one reopens MarketHomeActivity in single-task
        // mode and the other does nothing.
        shopCartRepository.addShopCart(
            request,
            ShopCartUpdateObserver.createObserver(
                context,
                generalKey,
                request.restaurantId,
                request.cartId,
                request.shippingType
            ) {
                // Listeners get a wrapper built from the restaurant id passed to this handler,
                // while notifyAll is given the restaurant id taken from the request.
                setHandleShopCartUpdateSuccess { context, data, restaurantId, _ ->
                    ShopCartSubscription.getInstance().notifyAll(
                        MiniShopCartBeanWrapper.create(
                            restaurantId,
                            data,
                            request.shippingType
                        ), request.restaurantId
                    )

                    RestaurantDetailManager.getInstance()
                        .showAddOrReduceGoodsAlertDialog(context, data?.alertMessage)
                    // The caller's block runs last, after listeners are notified and the alert
                    // dialog is requested.
                    addShoCartSuccessBlock?.invoke()
                }
            },
            { MarketHomeActivity.startActivitySingleTaskMode(context) },
            {})
    }

    /**
     * Sets the fields shared by add and reduce, and the caller sets the type. The pursuit session
     * id is null when no view is attached.
     */
    private fun createShopCartRequestBuilder(
        shippingType: Int,
        restaurantData: RestaurantInfoGoodsListModel,
        data: GoodsDetailsBean
    ): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder {
        val builder = DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder()
        builder.setCartId(restaurantData.cartId)
        builder.setPursuitSessionId(view?.getPursuitSessionId())
        builder.setGoodsIdentityType(data.goodsIdentityType)
        builder.setSkuId(data.goodsId)
        builder.setRestaurantId(restaurantData.restaurantId)
        builder.setShippingType(shippingType)
        builder.setRTraceId(restaurantData.getRTraceId())
        builder.setGTraceId(data.getgTraceId())
        builder.setBulkDeliverySn(restaurantData.sn)
        return builder
    }

    override fun requestMarketGoodsList(goodsListRequest: MarketGoodsListUseCase.MarketGoodsListRequest, showLoading: Boolean?){
        // A click cancels the running request; other loads are skipped while one is running
        if (goodsListRequest.type == GoodsListLoadDataType.CLICK) {
            marketGoodsListUseCase.dispose()
        } else if (isRequesting) {
            return
        }
        // Only an explicit true shows the dialog, so null and false both skip it.
        if(showLoading == true) {
            mView?.showLoadingDialog()
        }
        // Set after the CLICK check, so a click load also marks the presenter busy and blocks
        // other loads until it completes.
        isRequesting = true
        marketGoodsListUseCase.ktxExecute2Inner(UseCaseExecuteOption<MarketGoodsListUseCase.MarketGoodsListRequest, MarketGoodsResultBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = goodsListRequest
            // The view is updated only when the response, its data and its goods list are all
            // non-null; otherwise nothing changes on screen.
            onSuccess = {
                it?.data?.let { data ->
                    data.goodsList?.let { goodsList ->
                        mView?.updateGoodsListView(
                            data.categoryId,
                            goodsList,
                            data.type
                        )
                    }
                }
            }
            // Dismisses the dialog even when it was never shown, and frees the flag for the next
            // load.
            completer = {
                mView?.dismissLoadingDialog()
                isRequesting = false
            }
            // Login support is turned off through both the setter and the property. All toast
            // hooks are disabled or made empty, so this call shows no error toasts.
            setSupportLogin(false)
            apiErrorAutoToast = false
            supportLogin = false
            bizCommonToast = {}
            errorToast = {}
        })
    }
}
