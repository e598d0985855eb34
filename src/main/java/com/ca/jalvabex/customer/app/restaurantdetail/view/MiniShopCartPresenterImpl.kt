/*
 * Presenter behind the mini shop cart popup: it sends add, reduce, clear and query actions to use
 * cases and a repository, then spreads the resulting cart to listeners. Cart results are broadcast
 * through the shared ShopCartSubscription singleton, keyed by an institution or restaurant id. The
 * inner ShopCartChangedObserver receives those broadcasts and passes on only the ones whose key
 * matches this view's restaurant or institution id. attachView registers that observer and sets
 * the login listener, and detachView unregisters it, so the presenter hears cart changes only
 * while a view is attached. Consolidation (top-up) goods go both to
 * RestaurantConsolidationListSubscription and straight to the view.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.content.Context

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.TopUpInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.TopUpInfoUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartUpdateObserver
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.CheckLoginUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryClearShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniCartAddGoodsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantConsolidationListSubscription
import com.ca.jalvabex.model.good.MiniShopCartBean

import jalvabex.common.android.prompt.toast.FTToast

class MiniShopCartPresenterImpl : BasePresenter<MiniShopCartPopupView>(),
    MiniShopCartPresenter {

    /**
     * Built lazily, so lifecycleOwnerCompat is read on first use rather than when the presenter is
     * constructed; the three use case fields below follow the same rule.
     */
    private val shopCartRepository by lazy { ShopCartRepository(lifecycleOwnerCompat) }
    private val mLoginStateChangeListener = LoginStateChangeListenerImpl()
    /**
     * One fixed instance, so the observer removed in detachView is the same object that attachView
     * registered.
     */
    private val observer = ShopCartChangedObserver()

    /**
     * Adding and reducing both run through this use case with the same kind of request; only the
     * metrics flag differs between the two callers.
     */
    private val mMiniShopCartCase by lazy {
        QueryMiniCartAddGoodsUseCase(lifecycleOwnerCompat)
    }

    private val mQueryMiniShopCartUseCase by lazy {
        QueryMiniShopCartUseCase(lifecycleOwnerCompat)
    }

    private val topUpMiniShopCartUseCase by lazy {
        // showLoading is false, so the consolidation query runs without a loading indicator.
        TopUpInfoUseCase(lifecycleOwnerCompat).apply {
            showLoading = false
        }
    }

    override fun attachView(view: MiniShopCartPopupView) {
        super.attachView(view)
        ShopCartSubscription.instance.registerShopCartObserver(observer)
        // When this use case reports a login success, the listener reopens the restaurant page.
        mMiniShopCartCase.setOnLoginStateChangeListener(mLoginStateChangeListener)
    }

    override fun clearShopCartGoods(
        rTraceId: String?,
        cartId: String?,
        restaurantId: String?,
        schoolMealsInstitutionId: String?,
        shippingType: Int,
        pursuitSessionId: String?
    ) {
        addSubscription(
            shopCartRepository.clearShopCart(
                createClearShopCartRequest(
                    rTraceId,
                    cartId,
                    schoolMealsInstitutionId,
                    pursuitSessionId
                ),
                ClearMiniShopCartObserver(
                    restaurantId = schoolMealsInstitutionId ?: restaurantId,
                    shippingType = shippingType
                )
            )
        )
    }

    override fun addGoodsToShopCart(
        context: Context,
        restaurantId: String?,
        request: QueryMiniCartAddGoodsUseCase.MiniCartAddGoodsRequest
    ) {
        // The metrics flag "1" marks an add; reduceGoodsToShopCart sends "0".
        addToCartSentryMetrics(restaurantId,request,"1")
        mMiniShopCartCase.execute(
            request,
            createShopCartUpdateObserver(
                context, restaurantId, request.cartId, request.shippingType ?: 1
            )
        )
    }

    override fun addGoodsToShopCart(
        context: Context,
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
    ) {
        // Goes through the repository instead of the use case. The first lambda opens the
        // restaurant page in single-task mode, using an empty string when restaurantId is null;
        // the second lambda does nothing.
        shopCartRepository.addShopCart(request, createShopCartUpdateObserver(
            context, request.restaurantId, request.cartId, request.shippingType
        ),
        {
            RestaurantDetailRoute.instance.startRestaurantActivitySingleTaskMode(context, request.restaurantId?:"")
        },
        {

        })
    }

    override fun reduceGoodsToShopCart(
        context: Context,
        restaurantId: String?,
        request: QueryMiniCartAddGoodsUseCase.MiniCartAddGoodsRequest
    ) {
        addToCartSentryMetrics(restaurantId,request,"0")
        mMiniShopCartCase.execute(
            request,
            createShopCartUpdateObserver(
                context, restaurantId, request.cartId, request.shippingType ?: 1
            )
        )
    }

    private fun createShopCartUpdateObserver(
        context: Context,
        restaurantId: String?,
        cartId: String?,
        shippingType: Int
    ): ShopCartUpdateObserver {
        // Passes null as the second argument and an empty trailing lambda, so every caller here
        // gets the same observer shape that differs only by ids and shipping type.
        return ShopCartUpdateObserver.createObserver(
            context,
            null,
            restaurantId,
            cartId,
            shippingType
        ) {
        }
    }

    override fun startGoodsDetailActivity(context: Context, pageModel: GoodsDetailPageModel) {
        pageModel.startGoodsDetailActivity(context)
    }

    override fun queryMiniShopCart(request: QueryMiniShopCartUseCase.RestaurantShopCartRequest) {
        mQueryMiniShopCartUseCase.execute(request, object :
            BizResultObserver<MiniShopCartBean, ExtraData>() {
            // API and business errors get no handling of their own here; the toast overrides below
            // decide what the user sees.
            override fun onApiError(e: Int, msg: String?, t: Throwable?) {

            }

            override fun success(result: BaseResponse2<MiniShopCartBean, ExtraData>?) {
                result?.data?.let {
                    // The request holds shippingType as a string: "2" becomes 2, while null or a
                    // non-numeric value becomes 1.
                    val shippingType = request.shippingType?.toIntOrNull() ?: 1
                    // The view is not updated directly; it gets the cart when its own
                    // ShopCartChangedObserver receives this broadcast and the key matches.
                    ShopCartSubscription.instance.notifyAll(
                        MiniShopCartBeanWrapper.create(it, shippingType),
                        request.institutionId ?: request.restaurantId)
                }
            }

            override fun isApiErrorAutoToast(): Boolean {
                return true
            }

            override fun isBizCommonToast(code: Int): Boolean {
                return true
            }

            override fun isSupportLogin(): Boolean {
                return true
            }

            override fun onComplete() {
                super.onComplete()
            }

            // Only the ERROR_TOAST status code is sent to onErrorToast, which shows a non-null
            // message using the application context.
            override fun isErrorToast(code: Int): Boolean {
                return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
            }

            override fun onErrorToast(msg: String?) {
                msg?.let { FTToast.showToast(BaseApplication.getApplication(), it) }
            }

            override fun onBusinessError(
                code: Int,
                msg: String?,
                response: BaseResponse2<MiniShopCartBean, ExtraData>?
            ) {

            }

            override fun isServerError(e: Throwable): Boolean {
                return true
            }
        })
    }

    override fun queryConsolidationGoodsList(topRequest: TopUpInfoRequest) {
        topUpMiniShopCartUseCase.ktxExecute2Inner(UseCaseExecuteOption<TopUpInfoRequest, TopUpInfoModel, ExtraData>().apply {
            request = topRequest
            // The consolidation subscription is notified only when data is non-null, but the view
            // is always called, with a null list when data is missing and with null entries
            // dropped otherwise.
            onSuccess = {
                it?.data?.let {
                    RestaurantConsolidationListSubscription.instance.notifyUpdate(it)
                }
                view?.updateConsolidationGoodsListView(it?.data?.list?.filterNotNull())
            }
            // Login support and automatic API error toasts are off, and both toast callbacks are
            // empty, so a failed consolidation query shows the user nothing.
            supportLogin = false
            apiErrorAutoToast = false
            supportLogin = false
            bizCommonToast = {

            }
            errorToast = {

            }
        })
    }

    private fun createClearShopCartRequest(
        rTraceId: String?,
        cartId: String?,
        schoolMealsInstitutionId: String?,
        pursuitSessionId: String?
    ): QueryClearShopCartUseCase.ClearShopCartRequest {
        // The cart, trace, institution and session ids go into the request, and any of them may be
        // null.
        return QueryClearShopCartUseCase.ClearShopCartRequest.Builder().apply {
            setPursuitSessionId(pursuitSessionId)
            setCartId(cartId)
            setTraceId(rTraceId)
            setInstitutionId(schoolMealsInstitutionId)
        }.build()
    }

    override fun detachView() {
        super.detachView()
        // super.detachView runs first, and the observer is unregistered after it.
        ShopCartSubscription.instance.unregisterShopObserver(observer)
    }


    /**
     * On login success the restaurant page is reopened only if the view's page context is still
     * available, using the view's restaurant id or an empty string; a cancelled login does
     * nothing.
     */
    private inner class LoginStateChangeListenerImpl : CheckLoginUseCase.OnLoginStateChangeListener {
        override fun onLoginSuccess() {
            view?.getPageContext()?.apply {
                if (isAvailable()){
                    RestaurantDetailRoute.instance.startRestaurantActivitySingleTaskMode(view?.getPageContext()
                        , view?.getRestId() ?: "")
                }
            }
        }

        override fun onLoginCancel() {

        }
    }

    inner class ShopCartChangedObserver : ShopCartObserver {
        /**
         * A broadcast counts if its id equals either the view's restaurant id or its institution
         * id. A null id also matches whenever the view returns null for either of them.
         */
        override fun onUpdate(bean: MiniShopCartBeanWrapper?, restaurantId: String?) {
            if (restaurantId == view?.getRestId() || restaurantId == view?.getInstitutionId()) {
                view?.onUpdateMiniShopCart(bean?.miniShopCartBean)
            }
        }

        /**
         * Queries again only when the view's current request is for the same cart id.
         * queryMiniShopCart then broadcasts its result, which comes back through onUpdate.
         */
        override fun onAfreshRequestMiniShopCart(cartId: String?, restaurantId: String?) {
            if (restaurantId == view?.getRestId() || restaurantId == view?.getInstitutionId()) {
                mView?.createQueryMiniShopCartRequest()?.let {
                    if (it.cartId == cartId) {
                        queryMiniShopCart(it)
                    }
                }
            }
        }


    }

    /**
     * On success the cleared cart is broadcast under the chosen key and also pushed straight to
     * this view. If the key matches, the view can therefore receive the same cart twice. Errors
     * are ignored.
     */
    inner class ClearMiniShopCartObserver(
        val restaurantId: String?, val shippingType: Int
    ) :
        BizResultObserver<MiniShopCartBean, ExtraData>() {

        override fun success(result: BaseResponse2<MiniShopCartBean, ExtraData>) {
            result.data?.let {
                ShopCartSubscription.instance.notifyAll(
                    MiniShopCartBeanWrapper.create(it,shippingType),
                    restaurantId
                )
                view?.onUpdateMiniShopCart(result.data)
            }
        }

        override fun onApiError(e: Int, msg: String?, t: Throwable?) {

        }

        override fun onBusinessError(code: Int, msg: String?, response: BaseResponse2<MiniShopCartBean, ExtraData>?) {

        }
    }

    /**
     * Sends the goods list add-to-cart metrics event with the restaurant id, the add or reduce
     * flag, the item count and the cart id taken from the request.
     */
    private fun addToCartSentryMetrics(restId:String?,request:QueryMiniCartAddGoodsUseCase.MiniCartAddGoodsRequest,
        isAddCart:String?=null){
        sendSentryMetrics(
        RestaurantSentryMetricsEvent.CNRESTAURANT_GOODS_LIST_ADD_TO_CART.event,
        RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to restId,
        RestaurantSentryMetricsParameter.IS_ADD_CART.parameter to isAddCart,
        RestaurantSentryMetricsParameter.COUNT.parameter to request.count,
        RestaurantSentryMetricsParameter.CART_ID.parameter to request.cartId
        )
    }

}
