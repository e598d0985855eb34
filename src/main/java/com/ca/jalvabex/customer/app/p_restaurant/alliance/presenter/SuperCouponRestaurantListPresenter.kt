/*
 * Backs a restaurant list screen narrowed by a super coupon condition. It loads filter options
 * from a Chinese or an English endpoint, picked by the cached app language. It also loads the
 * first page of the list and further pages through one shared use case. Paging state (page,
 * sessionId) comes from the parent presenter: requestRestaurantsList resets it, and each
 * successful load moves it forward, so loadMoreRestaurantList should only run after a first page
 * has loaded. It also builds the blank page views, whose buttons reload both the filter and the
 * list, and turns visible list items into exposure tracking event pairs on an IO thread.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterRequest
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterUseCase
import com.ca.jalvabex.customer.app.p_restaurant.alliance.usecase.SuperCouponRestaurantListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.alliance.view.SuperCouponRestaurantListFragmentIView
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter.RestaurantsListFragmentPresenter
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantFilterUseCase
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantGoodsModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.Objects
import java.util.stream.Collectors

/**
 * Uses the view, mView, page, sessionId, resetRequestInfo, updateRequestInfo and addSubscription
 * it inherits from RestaurantsListFragmentPresenter.
 */
class SuperCouponRestaurantListPresenter :
    RestaurantsListFragmentPresenter(), SuperCouponRestaurantListIPresenter {

    /**
     * Each use case is built lazily on first use and tied to lifecycleOwnerCompat.
     */
    private val chRestaurantFilterUseCase by lazy {
        ChRestaurantFilterUseCase(lifecycleOwnerCompat)
    }
    private val enRestaurantFilterUseCase by lazy {
        RestaurantFilterUseCase(lifecycleOwnerCompat)
    }
    private val restaurantCommonApiRepository by lazy {
        RestaurantCommonApiRepository()
    }
    /**
     * Shares the single lazily built repository instance declared just above.
     */
    private val mRestaurantListCase by lazy {
        SuperCouponRestaurantListUseCase(lifecycleOwnerCompat, restaurantCommonApiRepository)
    }

    /**
     * Is null when mView does not implement the super coupon view interface, so every subView?.
     * call then does nothing.
     */
    private val subView: SuperCouponRestaurantListFragmentIView?
        get() = mView as? SuperCouponRestaurantListFragmentIView

    /**
     * Only one filter request is sent; its result goes to initChFilter or to initEnFilter.
     */
    override fun requestFilter() {
        if (InternationalLanguageManager.getInstance()
                .isCachedChineseLanguage(FTApplication.getApp())
        ) {
            requestChFilter()
        } else {
            requestEnFilter()
        }
    }

    private fun requestChFilter(){
        val option = UseCaseExecuteOption<ChRestaurantFilterRequest, ChRestaurantFilterFlowBean, ca.jalvabex.lib_net.base.ExtraData>()
        option.request = ChRestaurantFilterRequest(view?.shippingType.toString(), view?.link, "")
        option.setOnSuccess {
            subView?.initChFilter(it?.data)
        }
        // Turns off the login prompt and the automatic API error toast. Together with the empty
        // toast lambdas below, a failed request leaves the current filter as it was and shows
        // nothing.
        option.supportLogin = false
        option.apiErrorAutoToast = false
        option.supportLogin = false
        // silent request: no toasts for business or network errors
        option.bizCommonToast = { }
        option.errorToast = { }
        chRestaurantFilterUseCase.ktxExecute2Inner(option)
    }

    private fun requestEnFilter(){
        // Needed because the request below reads view with !!.
        if (view == null) {
            return
        }
        val option = UseCaseExecuteOption<RestaurantFilterUseCase.Request, List<com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean>, ca.jalvabex.lib_net.base.ExtraData>()
        // Same values as the Chinese request but in a different order: link, empty string,
        // shipping type.
        option.request = RestaurantFilterUseCase.Request(view!!.link, "", view!!.shippingType.toString())
        option.setOnSuccess {
            // A null response is ignored, so the existing English filter stays unchanged.
            if (it != null) {
                subView?.initEnFilter(it.data)
            }
        }
        enRestaurantFilterUseCase.ktxExecute2Inner(option)
    }

    override fun requestRestaurantsList(isHasFilter: Boolean, isShowLoading: Boolean) {
        if (view == null) {
            return
        }
        // Paging restarts here, so the request built next uses the reset page and sessionId rather
        // than those from an earlier scroll.
        resetRequestInfo()
        mRestaurantListCase.setShowLoading(isShowLoading)

        val option = UseCaseExecuteOption<RestaurantListRequestEntity, InformationListBean, ca.jalvabex.lib_net.base.ExtraData>()
        option.request = createRestaurantsListRequest(isHasFilter)
        option.setOnSuccess {
            val data = it?.data
            if (data != null) {
                // An empty module list shows the empty page, and the page number is not advanced.
                if (CollectionUtils.checkCollectionEmpty(data.uiModuleBeans)) {
                    view?.showEmptyPage()
                } else {
                    // If page is 1, the next load more sends page "2" with the sessionId the
                    // server just returned. onLoadMoreEnd gets true when isHasNext is false, which
                    // stops further paging.
                    updateRequestInfo(page + 1, data.sessionId)
                    subView?.updateRestaurantListView(data.uiModuleBeans)
                    view?.onLoadMoreEnd(!data.isHasNext)
                }
            } else {
                view?.showEmptyPage()
            }
        }
        // API errors and business errors both show the server error page, whose button starts the
        // load again.
        option.setApiError { _, _, _ ->
            view?.showServerErrorPage()
        }
        option.setBusinessError { _, _, _ ->
            view?.showServerErrorPage()
        }
        mRestaurantListCase.ktxExecute2Inner(option)
    }

    /**
     * Uses view!! and so depends on the caller's null check. The page is sent as a string, and the
     * coupon condition is null when subView is null.
     */
    private fun createRestaurantsListRequest(isHasFilter: Boolean): RestaurantListRequestEntity {
        val builder = RestaurantListRequestEntity.Builder()
            .setLink(view!!.link)
            .setItems(view!!.getItemsList(isHasFilter))
            .setPage(page.toString()).setSessionId(sessionId)
            .setShippingType(view!!.shippingType.toString())
        return builder.setGodCouponCond(subView?.createSuperCouponCond()).build()
    }

    /**
     * Does not reset paging, so it continues from the page and sessionId set by the last
     * successful load. It always asks for the filtered item list.
     */
    override fun loadMoreRestaurantList() {
        if (view == null) {
            return
        }
        mRestaurantListCase.setShowLoading(false)

        val option = UseCaseExecuteOption<RestaurantListRequestEntity, InformationListBean, ca.jalvabex.lib_net.base.ExtraData>()
        option.request = createRestaurantsListRequest(true)

        option.setOnSuccess {
            val data = it?.data
            if (data != null) {
                // An empty extra page only ends paging; rows already shown stay.
                if (CollectionUtils.checkCollectionEmpty(data.uiModuleBeans)) {
                    view?.onLoadMoreEnd(true)
                } else {
                    // New rows are appended before the page moves forward, matching the order that
                    // onLoadMoreEnd then reports.
                    subView?.appendRestaurantList(data.uiModuleBeans)
                    updateRequestInfo(page + 1, data.sessionId)
                    view?.onLoadMoreEnd(!data.isHasNext)
                }
            } else {
                view?.onLoadMoreEnd(true)
            }
        }
        // A failure does not advance the page, so a retry asks for the same page again.
        option.setApiError { _, _, _ ->
            view?.loadMoreFailed()
        }
        option.setBusinessError { _, _, _ ->
            view?.loadMoreFailed()
        }
        mRestaurantListCase.ktxExecute2Inner(option)
    }

    /**
     * 埋点
     */
    fun convertAndReportTrackerEvent(visibleList: List<UIModuleBean?>, reportTrackerEventKey: String="RESTAURANT_LIST_PAGE") {
        // Emits visibleList once and does the mapping on Schedulers.io(). Modules without normal
        // restaurant data or goods data are dropped, and normal restaurant data wins when both
        // exist. Each remaining item becomes a map paired with reportTrackerEventKey. Errors reach
        // the second Consumer, which ignores them.
        addSubscription(Observable.create { subscriber: ObservableEmitter<List<UIModuleBean?>?> ->
            subscriber.onNext(
                visibleList
            )
        }.map { oldList: List<UIModuleBean?>? ->
            oldList!!.stream() //过滤不是普通餐馆和商品campaign的
                .filter { item: UIModuleBean? ->
                    (item!!.normalRestaurantModuleData != null
                            || item.restaurantGoodsData != null)
                }
                .map { item: UIModuleBean? ->
                    (if (item!!.normalRestaurantModuleData != null) item.normalRestaurantModuleData else item.restaurantGoodsData)!! as NormalRestaurantGoodsModuleBean
                }
                .filter { obj: NormalRestaurantGoodsModuleBean? ->
                    Objects.nonNull(
                        obj
                    )
                }
                .map { data: NormalRestaurantGoodsModuleBean ->
                    val map: MutableMap<String, Any?> =
                        HashMap()
                    map["restaurantId"] = data.data!!.restaurantId
                    map["rTraceId"] = data.data!!.rTraceId
                    // Appending "" turns the shipping type into a String value in the map.
                    map["shippingType"] =
                        data.data!!.shippingType.toString() + ""
                    // A missing link is sent as an empty string rather than null.
                    map["link"] = if (subView?.link == null) "" else subView?.link
                    map["storeType"] = data.data!!.exposureStoreType
                    map
                }
                .map { value: Map<String, Any?> ->
                    Pair(
                        reportTrackerEventKey,
                        value
                    )
                }
                .collect(Collectors.toList())
        }
            .subscribeOn(Schedulers.io())
            .subscribe(object : Consumer<List<Pair<String, Map<String, Any?>>>> {
                override fun accept(events: List<Pair<String, Map<String, Any?>>>) {
                }
            }, Consumer{})
        )
    }

    /**
     * The reset button requests the filter again and reloads the first page with isHasFilter
     * false, so the filter selection is not sent.
     */
    override fun getSearchEmptyLayout(context: Context): View {
        val view: View = BlankPageView.Builder()
                .setContent(context.resources.getString(R.string.restaurant_filter_reset_v2))
                .setContentTextColor(R.color.common_color_333333)
                .isShowSureBtn(true)
                .setSureButtonStyle(
                    ContextCompat.getColor(context, R.color.common_color_FFFFFF),
                    R.drawable.super_coupon_restaurant_list_error_btn_shape
                )
                .setSureBtnContent(
                    context.resources.getString(R.string.ch_screen_reset)
                ) {
                    requestFilter()
                    requestRestaurantsList(false)
                }
                .build(context)
        return view
    }

    /**
     * Only text, with no button, so the user cannot retry from this page.
     */
    override fun getEmptyLayout(context: Context): View {
        val view: View = BlankPageView.Builder()
                .setContent(
                    context.resources.getString(R.string.ranking_list_empty_info)
                )
                .setContentTextColor(R.color.common_color_333333)
                .build(context)
        return view
    }

    /**
     * The retry button does the same as the reset button: it reloads the filter and the first
     * page, both without the filter selection.
     */
    override fun getServerErrorLayout(context: Context): View {
        val view: View = BlankPageView.Builder()
                .setContent(
                    context.resources.getString(R.string.restaurant_load_fail_v2)
                )
                .setContentTextColor(R.color.common_color_333333)
                .setSureButtonStyle(
                    ContextCompat.getColor(context, R.color.common_color_FFFFFF),
                    R.drawable.super_coupon_restaurant_list_error_btn_shape
                )
                .isShowSureBtn(true)
                .setSureBtnContent(
                    context.resources.getString(R.string.home_loadAgain)
                ) {
                    requestFilter()
                    requestRestaurantsList(false)
                }
                .build(context)
        return view
    }
}
