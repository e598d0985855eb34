/*
 * Loads a restaurant's goods list in stages and also fetches side-slip recommended goods and
 * exchange-goods dialog data, and opens the goods detail page. Loading starts in
 * requestGoodsCategoryList, whose success passes the cart id and non-null categories to
 * requestGoodsList. That method splits the categories at the index from
 * getFirstPageCategoryListIndex and sends the first part through realRequestGoodsList; the private
 * observer then requests all remaining categories once. Every view call goes through the nullable
 * view property, so it is skipped when no view is attached.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import android.content.Context
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.ExchangeGoodsRequest
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.ExchangeGoodsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist.RestaurantGoodsListRequestEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsCategoryUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsListUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryHotRecommendGoodsListUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantGoodsListContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getFirstPageCategoryListIndex
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantGoodsListPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChQueryGoodsCategoryUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.RestaurantChRecommendGoodListUseCase
import com.ca.jalvabex.model.common.GoodsListStyleEnum
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean
import jalvabex.common.android.prompt.toast.FTToast
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class RestaurantGoodsListPresenter : BasePresenter<RestaurantGoodsListContact.View>(),
    RestaurantGoodsListContact.Presenter<RestaurantGoodsListContact.View> {

    /**
     * Each use case is built on first use, bound to lifecycleOwnerCompat, and is then reused for
     * later requests of the same kind.
     */
    private val mGoodsCategoryCase: ChQueryGoodsCategoryUseCase by lazy {
        ChQueryGoodsCategoryUseCase(lifecycleOwnerCompat)
    }
    private val mAllCategoryGoodsListCase: QueryGoodsListUseCase by lazy {
        QueryGoodsListUseCase(lifecycleOwnerCompat)
    }

    private val restaurantRecommendGoodsSideSlideUseCase: RestaurantChRecommendGoodListUseCase by lazy {
        RestaurantChRecommendGoodListUseCase(lifecycleOwnerCompat)
    }

    private val exchangeGoodsUseCase: ExchangeGoodsUseCase by lazy {
        ExchangeGoodsUseCase(lifecycleOwnerCompat)
    }


    /**
     * Loads the side-slip recommended goods without login handling or any error toasts, so a
     * failure is silent apart from the view update.
     */
    override fun requestRestaurantRecommendGoodsSideSlipData(request: QueryHotRecommendGoodsListUseCase.Request) {
        restaurantRecommendGoodsSideSlideUseCase ktxExecute2Inner {
            onSuccess {
                // The response data is passed on even when it is null.
                view?.showRecommendGoodsSideSlipView(it?.data)
            }
            supportLogin = false
            apiErrorAutoToast = false
            bizCommonToast = { false }
            // Business and API errors both hand null to the view, the same call a success with no
            // data makes.
            businessError { _, _, _ ->
                view?.showRecommendGoodsSideSlipView(null)
            }

            apiError { _, _, _ ->
                view?.showRecommendGoodsSideSlipView(null)
            }

            errorToast { false }

            this.request = request
        }
    }

    override fun requestGoodsCategoryList() {
        val pageModel = view?.getRestaurantGoodsListPageModel()
        // For an automatic-purchase good the id is replaced by an empty string, so the list below
        // still holds one entry; only a null goodId yields an empty list.
        val goodId = if (pageModel?.isAutomaticPurchaseGood == true) {
            ""
        } else {
            pageModel?.goodId
        }
        val goodsIds = goodId?.let { arrayListOf<String>(it) } ?: arrayListOf()
        // A missing restaurant id is only reported; the category request is still sent below.
        if (pageModel?.restaurantId.isNullOrEmpty()) {
            RestaurantDetailManager.getInstance().reportSentryForRestaurantIdEmptyError(
                ApplicationMemory.getInstance().wechatId,
                pageModel?.shippingType ?: -1
            )
        }
        // A null page model or shipping type turns into the text "null" through toString().
        val categoriesRequest = QueryGoodsCategoryUseCase.CategoriesRequest.Builder()
            .setPursuitSessionId(pageModel?.pursuitSessionId)
            .setRestaurantId(pageModel?.restaurantId)
            .setSn(pageModel?.sn)
            .setShippingType(pageModel?.shippingType.toString())
            .setRTraceId(pageModel?.rTraceId)
            .setGoodsIdList(goodsIds)
            .setGTraceId(pageModel?.gTraceId)
            .build()

        mGoodsCategoryCase.execute(
            categoriesRequest,
            object : BizResultObserver<RestaurantGoodsCategoryBean, ExtraData>() {
                override fun success(result: BaseResponse2<RestaurantGoodsCategoryBean, ExtraData>?) {
                    val categoryBean = result?.data
                    val categoryList = categoryBean?.categories
                    // A null response, null list or empty list all end loading and refresh the
                    // category view with no data, then report with fallback values.
                    if (categoryList.isNullOrEmpty()) {
                        view?.onLoadingGoodsListComplete()
                        view?.updateGoodsCategoryListView()
                        // Each value prefers the response, then the page model; shipping type
                        // finally falls back to 1.
                        RestaurantDetailManager.getInstance().reportSentryForCategoriesEmpty(
                            categoryBean?.shopId ?: pageModel?.restaurantId,
                            categoryBean?.shippingType ?: pageModel?.shippingType ?: 1,
                            categoryBean?.sn ?: pageModel?.sn
                        )
                    } else {
                        view?.updateGoodsCategoryListView(categoryBean)
                        view?.updateCartId(categoryBean?.cartId)
                        // Null categories are dropped before splitting, and the store-points flag
                        // is true only when the response says so explicitly.
                        requestGoodsList(
                            categoryBean?.cartId,
                            categoryList.filterNotNull(),
                            categoryBean?.isStorePointsNewStyle() == true
                        )

                        // Metrics are sent after the goods request is started, using the values of
                        // the category request rather than the page model.
                        sendSentryMetrics(
                            RestaurantSentryMetricsEvent.CNRESTAURANT_DETAIL_CARTID.getEvent(),
                            *arrayOf(
                                RestaurantSentryMetricsParameter.CART_ID.getParameter() to categoryBean?.cartId,
                                RestaurantSentryMetricsParameter.RESTAURANT_ID.getParameter() to categoriesRequest.restaurantId,
                                RestaurantSentryMetricsParameter.RTRACE_ID.getParameter() to categoriesRequest.getrTraceId(),
                                RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.getParameter() to categoriesRequest.sn,
                                RestaurantSentryMetricsParameter.SHIPPING_TYPE.getParameter() to categoriesRequest.shippingType
                            )
                        )
                    }
                }

                override fun isApiErrorAutoToast(): Boolean {
                    return true
                }

                override fun isSupportLogin(): Boolean {
                    return true
                }

                // Any throwable is treated as a server error.
                override fun isServerError(throwable: Throwable?): Boolean {
                    return true
                }

                // API and business errors end loading and clear the category view like an empty
                // result, but send no report.
                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    view?.onLoadingGoodsListComplete()
                    view?.updateGoodsCategoryListView()
                }

                // Only the ERROR_TOAST status code is routed to onErrorToast.
                override fun isErrorToast(code: Int): Boolean {
                    return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
                }

                // Uses the application context, so the toast does not depend on the view being
                // attached.
                override fun onErrorToast(msg: String?) {
                    msg?.let {
                        FTToast.showToast(BaseApplication.getApplication(), it)
                    }
                }

                override fun isBizCommonToast(code: Int): Boolean {
                    return true
                }

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<RestaurantGoodsCategoryBean, ExtraData>?
                ) {
                    view?.onLoadingGoodsListComplete()
                    view?.updateGoodsCategoryListView()
                }
            }
        )
    }

    override fun requestGoodsList(
        cartId: String?,
        categoryList: List<GoodsCategoryBean>,
        useNewStorePoints: Boolean,
    ) {
        //拆分商品列表的数据
        val listCategoryIndex = getFirstPageCategoryListIndex(categoryList)
        // The end bound is exclusive, so categories 0 through listCategoryIndex inclusive go in
        // the first request; with five categories and index 1, categories 0 and 1 are sent first.
        val subListCategoryList = categoryList.subList(0, listCategoryIndex + 1)
        realRequestGoodsList(
            cartId,
            listCategoryIndex,
            subListCategoryList,
            true,
            categoryList,
            useNewStorePoints
        )
    }

    /**
     * Sends one goods request for the given categories and attaches a fresh observer that holds
     * the state needed to chain the follow-up request; isFirstPage also controls whether banners
     * are queried.
     */
    override fun realRequestGoodsList(
        cartId: String?,
        categoryIndex: Int,
        categoryList: List<GoodsCategoryBean>,
        isFirstPage: Boolean,
        allCategoryList: List<GoodsCategoryBean>,
        useNewStorePoints: Boolean,
    ) {
        val pageModel = view?.getRestaurantGoodsListPageModel()
        val queryGoodsListRequest = RestaurantGoodsListRequestEntity.Builder()
            .setPursuitSessionId(pageModel?.pursuitSessionId)
            .setRestaurantId(pageModel?.restaurantId)
            .setRTraceId(pageModel?.rTraceId)
            .setCartId(cartId)
            .setSn(pageModel?.sn)
            .setCategoryBeanList(categoryList)
            .setGTraceId(pageModel?.gTraceId)
            .setShippingType(pageModel?.shippingType.toString())
            .setGoodsCouponInfoBean(view?.getGoodsCouponInfoBean())
            .setQueryGoodsBanner(isFirstPage)
            .build()
        val goodsListObserverable =
            QueryFirstPageGoodsListObservable(
                cartId,
                categoryIndex,
                this,
                isFirstPage,
                allCategoryList,
                useNewStorePoints
            )
        mAllCategoryGoodsListCase.execute(queryGoodsListRequest, goodsListObserverable)
    }

    companion object {
        const val GOODS_FIRST_PAGE_MAX_COUNT = 6
    }


    override fun startGoodsDetailPage(
        context: Context,
        pageModel: RestaurantGoodsListPageModel,
        data: GoodsDetailsBean,
        loginCallback: FTLoginResultObserver?,
    ) {
        // Request ids come from the page model except gTraceId, taken from the goods; the UI
        // fields come from the goods bean, while the order-submission flag and prompt come from
        // the page model.
        GoodsDetailPageModel.Builder().apply {
            setPursuitSessionId(pageModel.pursuitSessionId)
            setRequestModel(
                GoodsDetailRequestModel.Builder().apply {
                    setShippingType(pageModel.shippingType)
                    setRTraceId(pageModel.rTraceId)
                    setGTraceId(data.gTraceId)
                    setRestaurantId(pageModel.restaurantId)
                    setCartId(pageModel.cartId)
                    setSn(pageModel.sn)
                    setGoodsIdentity(data.goodsIdentityType)
                    setGoodsId(data.goodsId)
                    setGeneralKey(data.resolvedGeneralKey)
                }.build()
            )
            setUiModel(GoodsDetailUIModel.Builder().apply {
                setCouldSubmitOrder(pageModel.couldCommitOrder)
                setDisableOrderPromptText(pageModel.commitOrderToast)
                setGoodsPhotoUrl(data.photo)
                setGoodsName(data.name)
                setGoodsPrice(data.orderPrice)
                setGoodsPriceColor(data.getPriceColor())
                setGoodsVipPrice(data.getVipPriceTagInfo())
                setVipExplainInfo(data.vipLimit)
                setGoodsDashPrice(data.displayDashPrice)
                setShowEstimated(data.isShowEstimated)
                setEstimatedPrice(data.estimatedPrice)
                setGoodsDesc(data.goodsDesc)
                setCurrency(data.currency)
                setGoodsTags(data.goodsTags)
                setPriceTitle(data.priceTitle)
            }.build())
        }.build().apply {
            this.model = 0
        }.startGoodsDetailActivity(context, loginCallback)
    }

    /**
     * Qualification: 兑换商品弹窗的接口
     */
    override fun requestExchangeGoodsListData(exchangeGoodsRequest: ExchangeGoodsRequest) {
        // Success handling is the only callback set here; no error handlers are added.
        exchangeGoodsUseCase ktxExecute2Inner {
            onSuccess {
                // Only the first merchant's product list is used, with null products removed; if
                // any link in the chain is null no dialog is shown.
                it?.data?.merchantList?.firstOrNull()?.productList?.filterNotNull()?.let { goods ->
                    view?.showExchangeGoodsDialog(goods, exchangeGoodsRequest.couponId)
                }
            }
            request = exchangeGoodsRequest
        }
    }

    /**
     * Receives the goods for one request, pushes them to the view and, after the first request,
     * fires one more request for the remaining categories; its var fields are local copies, and
     * isFirstPage changes once a non-empty page arrives.
     */
    private class QueryFirstPageGoodsListObservable(
        private var cartId: String?,
        private val categoryIndex: Int,
        presenter: RestaurantGoodsListPresenter,
        private var isFirstPage: Boolean,
        private var allCategoryList: List<GoodsCategoryBean>,
        private var useNewStorePoints: Boolean,
    ) : Observer<List<GoodsListViewTypeBean>> {
        /**
         * Held weakly so a pending request does not keep the presenter alive; once it is collected
         * every callback does nothing.
         */
        private val wr: WeakReference<RestaurantGoodsListPresenter> = WeakReference(presenter)
        private val listStyle : String = GoodsListStyleEnum.NORMAL.style

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(goodsList: List<GoodsListViewTypeBean>) {
            val presenter = wr.get()
            presenter?.apply {
                val allCategorySize = allCategoryList.size
                view?.updateGoodsListView(goodsList)
                // Loading ends as soon as the first non-empty result arrives, and isFirstPage is
                // cleared so the follow-up request neither queries banners nor ends loading again.
                if (isFirstPage && !CollectionUtils.checkCollectionEmpty(goodsList)) {
                    view?.onLoadingGoodsListComplete()
                    isFirstPage = false
                }
                // The follow-up request passes allCategorySize - 1 as its index, so its own
                // observer fails this check and the chain stops after two requests; with five
                // categories and index 1 the follow-up covers categories 2 to 4.
                if (categoryIndex < allCategorySize - 1) {
                    realRequestGoodsList(
                        cartId,
                        allCategorySize - 1,
                        allCategoryList.subList(categoryIndex + 1, allCategorySize),
                        isFirstPage,
                        allCategoryList,
                        useNewStorePoints,
                    )
                } else if (isFirstPage) {
                    // Reached when the first page came back empty and no categories remain, so
                    // loading still ends.
                    view?.onLoadingGoodsListComplete()
                }
            }
        }

        /**
         * An error only ends loading; no follow-up request is sent, so later categories are not
         * loaded.
         */
        override fun onError(e: Throwable) {
            val presenter = wr.get()
            presenter?.view?.onLoadingGoodsListComplete()
        }

        override fun onComplete() {
        }
    }

}
