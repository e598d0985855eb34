/*
 * Drives a restaurant list screen narrowed by a coupon condition: it fetches filter options, loads
 * the first page, appends further pages and supplies the blank and error layouts. Paging state
 * lives in the inherited page and sessionId. requestRestaurantsList clears them with
 * resetRequestInfo, and each successful response passes its own page + 1 and session id to
 * updateRequestInfo. The next createRequestEntity then asks for the following page, so
 * loadMoreRestaurantList relies on a successful first load. Each request mixes the link and item
 * list from view with the filter and coupon condition from subView.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterRequest
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterUseCase
import com.ca.jalvabex.customer.app.p_restaurant.alliance.usecase.SuperCouponMiniRestaurantListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.alliance.view.SuperCouponMiniRestaurantsListFragmentIView
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter.RestaurantsListFragmentPresenter
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.stream.Collectors

class SuperCouponMiniRestaurantListPresenter : RestaurantsListFragmentPresenter(),
        SuperCouponMiniRestaurantListIPresenter {


    /**
     * Lazily built on first request and bound to lifecycleOwnerCompat; the list use case below
     * shares the single repository instance created on the next line.
     */
    private val chRestaurantFilterUseCase by lazy { ChRestaurantFilterUseCase(lifecycleOwnerCompat) }
    private val restaurantCommonApiRepository by lazy { RestaurantCommonApiRepository() }
    private val mRestaurantListCase by lazy { SuperCouponMiniRestaurantListUseCase(lifecycleOwnerCompat, restaurantCommonApiRepository) }


    override fun requestFilter() {
        chRestaurantFilterUseCase.ktxSilentExecute2 {
            // If view is null, Kotlin's toString on the null shipping type sends the literal text
            // "null" rather than failing.
            request = ChRestaurantFilterRequest(view?.shippingType.toString(), view?.link, "")
            onSuccess = {
                it?.data?.run {
                    // Filter data only reaches a view implementing the coupon list interface; any
                    // other view ignores it silently.
                    subView?.initFilterView(this)
                }
            }
            supportLogin = false
        }
    }

    override fun requestRestaurantsList(isHasFilter: Boolean, isShowLoading: Boolean) {
        // Resetting first makes createRequestEntity ask for the first page with a fresh session.
        resetRequestInfo()
        val entity = createRequestEntity(isHasFilter)
        mRestaurantListCase.showLoading = isShowLoading
        mRestaurantListCase.ktxExecute2 {
            request = entity
            onSuccess = {
                val data = it?.data
                if (data != null) {
                    data.run {
                        // An empty first page skips updateRequestInfo, so paging state stays at
                        // its reset values.
                        if (restaurantList1.isEmpty()) {
                            view?.showEmptyPage()
                        } else {
                            // Uses the page echoed by the response: a response with page 1 makes
                            // the next request ask for page 2.
                            updateRequestInfo(page + 1, sessionId)
                            subView?.updateRestaurantListView(restaurantList1)
                            // A missing hasNext counts as false, so onLoadMoreEnd(true) marks the
                            // end of the list.
                            mView?.onLoadMoreEnd(!(hasNext ?: false))
                        }
                    }
                } else {
                    view?.showEmptyPage()
                }
            }
            // Business and network failures both show the same server error page, which offers a
            // retry.
            businessError = { code: Int, message: String, netResponse: BaseResponse2<MiniRestaurantListBean, ExtraData>? ->
                view?.showServerErrorPage()
            }
            apiError = { code: Int, message: String, throwable: Throwable? ->
                view?.showServerErrorPage()
            }
        }
    }

    private fun createRequestEntity(isHasFilter: Boolean): RestaurantListRequestEntity {
        // The page number is sent as text; filter and coupon fields are null when the view is not
        // the coupon list interface.
        return RestaurantListRequestEntity.Builder().setPage(page.toString()).setLink(view.link).setSessionId(sessionId)
                .setItems(view?.getItemsList(isHasFilter)).setFilterV4(subView?.getFilterV4())
                .setGodCouponCond(subView?.createSuperCouponCond()).build()
    }

    override fun loadMoreRestaurantList() {
        // Paging never shows the loading indicator, unlike the first load, where the caller
        // chooses.
        mRestaurantListCase.showLoading = false
        mRestaurantListCase.ktxExecute2 {
            // Always passes true, so later pages keep the filtered item list.
            request = createRequestEntity(true)
            onSuccess = {
                it?.data?.run {
                    if (restaurantList1.isNotEmpty()) {
                        subView?.appendRestaurantList(restaurantList1)
                    }
                    // A non-empty page is appended before the end-of-list flag is set and paging
                    // state advances; an empty page still advances it.
                    mView?.onLoadMoreEnd(!(hasNext ?: false))
                    updateRequestInfo(page + 1, sessionId)
                } ?: kotlin.run { mView?.onLoadMoreEnd(true) }
            }
            businessError = { code: Int, message: String, netResponse: BaseResponse2<MiniRestaurantListBean, ExtraData>? ->
                view?.loadMoreFailed()
            }
            apiError = { code: Int, message: String, throwable: Throwable? ->
                view?.loadMoreFailed()
            }
        }
    }


    // Builds one tracker event pair per visible restaurant on the io scheduler.
    @SuppressLint("CheckResult")
    fun convertAndReportTrackerEvent(visibleList: List<MiniRestaurantItemBean>,
                                     reportTrackerEventKey: String = "RESTAURANT_LIST_PAGE") {
        // Emits the list once and maps it on the io scheduler; the subscription goes to
        // addSubscription.
        Observable.create<List<MiniRestaurantItemBean>> {
            it.onNext(visibleList)
        }.map {
            // Null items are dropped, and each remaining item becomes a map paired with
            // reportTrackerEventKey.
            it.stream().filter { b -> b != null }
                    .map { b ->
                        val map = HashMap<String, Any?>()
                        b?.let {
                            // Missing ids become empty strings, so each map always has these keys.
                            map["restaurantId"] = it.restaurantId ?: ""
                            map["rTraceId"] = it.rTraceId ?: ""
                            map["shippingType"] = it.currentShippingType.toString()
                            // The link comes from subView and is empty when the view is not the
                            // coupon list interface.
                            map["link"] = subView?.link ?: ""
                            map["storeType"] = it.exposureStoreType
                        }
                        return@map map
                    }.map { map ->
                        return@map Pair(reportTrackerEventKey, map)
                    }.collect(Collectors.toList())
        }
                .subscribeOn(Schedulers.io()).subscribe({
                }, {
                })
                .also {
                    addSubscription(it)
                }
    }


    /**
     * Computed on each access, so it follows mView changes; null makes every subView call in this
     * class do nothing.
     */
    private val subView: SuperCouponMiniRestaurantsListFragmentIView?
        get() {
            if (mView is SuperCouponMiniRestaurantsListFragmentIView) {
                return mView as SuperCouponMiniRestaurantsListFragmentIView
            }
            return null
        }


    override fun getSearchEmptyLayout(context: Context): View {
        return BlankPageView.Builder()
                .setContent(context.resources.getString(R.string.restaurant_filter_reset_v2))
                .setContentTextColor(R.color.common_color_333333)
                .isShowSureBtn(true)
                .setSureButtonStyle(ContextCompat.getColor(context, R.color.common_color_FFFFFF), R.drawable.super_coupon_restaurant_list_error_btn_shape)
                .setSureBtnContent(context.resources.getString(R.string.ch_screen_reset)) {
                    // The reset button reloads filter options and then the first page with
                    // isHasFilter false.
                    requestFilter()
                    requestRestaurantsList(false)
                }
                .build(context)
    }

    /**
     * Unlike the other two layouts, this one has no button, so the user cannot retry from it.
     */
    override fun getEmptyLayout(context: Context): View {
        return BlankPageView.Builder()
                .setContent(context.resources.getString(R.string.ranking_list_empty_info))
                .setContentTextColor(R.color.common_color_333333)
                .build(context)
    }

    override fun getServerErrorLayout(context: Context): View {
        return BlankPageView.Builder()
                .setContent(context.resources.getString(R.string.restaurant_load_fail_v2))
                .setContentTextColor(R.color.common_color_333333)
                .setSureButtonStyle(ContextCompat.getColor(context, R.color.common_color_FFFFFF), R.drawable.super_coupon_restaurant_list_error_btn_shape)
                .isShowSureBtn(true)
                .setSureBtnContent(context.resources.getString(R.string.home_loadAgain)) {
                    // Retry repeats the reset sequence: filter options first, then the first page
                    // without filter items.
                    requestFilter()
                    requestRestaurantsList(false)
                }
                .build(context)
    }
}
