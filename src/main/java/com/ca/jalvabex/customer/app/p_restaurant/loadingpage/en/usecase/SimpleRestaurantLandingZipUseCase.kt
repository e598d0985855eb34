/*
 * Runs the filter request and the landing list request together and hands one combined result to a
 * ResultObserver on the main thread. Each source turns its own failure into a response coded
 * ERROR_UNKNOWN, so zip still emits a pair when one side fails. ResultObserver.onNext then sorts
 * that pair into server error, empty page or content. Subclasses change only the list source,
 * through getRestaurantListObservable.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.RxUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingPageBean
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingZipResponse
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantLandingZipRequestEntity
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * English counterpart of [ChSimpleRestaurantLandingZipUseCase]: the list-filter request and the
 * restaurant list request, zipped.
 */
open class SimpleRestaurantLandingZipUseCase(owner: LifecycleOwner)
    : RxUseCase<RestaurantLandingZipRequestEntity, RestaurantLandingZipResponse, SimpleRestaurantLandingZipUseCase.ResultObserver>(owner) {

    /**
     * Created with the same owner on first use; only its getObserver is called here, so it serves
     * purely as the source of the list request.
     */
    private val restaurantLandingUseCase by lazy {
        RestaurantLandingUseCase(owner)
    }

    private val restaurantFilterUseCase by lazy {
        RestaurantFilterUseCase(owner)
    }

    override fun create(request: RestaurantLandingZipRequestEntity, observer: ResultObserver): Disposable {

        // Failures become a response with ERROR_UNKNOWN instead of an error, so zip still emits
        // when one request fails.
        val getFilterObserver = restaurantFilterUseCase.getObserver(request.filterRequest).onErrorReturn {
            BaseResponse2<List<RestaurantFilterBean>, ExtraData>().apply {
                // Only the code is set, and onNext compares against this code to detect the failed
                // side.
                code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
            }
        }
        val getRestaurantListObserver = getRestaurantListObservable(request.restaurantListRequest).onErrorReturn {
            BaseResponse2<RestaurantLandingPageBean, ExtraData>().apply {
                code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
            }
        }
        // zip waits for one item from each source; the requests run on the io scheduler while the
        // callbacks below run on the main thread.
        return Observable.zip(
            getFilterObserver, getRestaurantListObserver,
            { listRestaurantFilter, restaurantLandingData ->
                RestaurantLandingZipResponse(restaurantLandingData, listRestaurantFilter)
            }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                observer.onNext(it)
            }, {
                observer.onError(it)
            }, {
                observer.onComplete()
            })
    }

    /**
     * Source of the restaurant list; a subclass can swap in another landing list.
     */
    protected open fun getRestaurantListObservable(
        restaurantListRequest: RestaurantLandingUseCase.Request
    ): Observable<BaseResponse2<RestaurantLandingPageBean, ExtraData>> {
        // Default list source: the simple landing list, with rows already converted by
        // RestaurantLandingUseCase.
        return restaurantLandingUseCase.getObserver(restaurantListRequest)
    }

    /**
     * Subclasses supply the four view callbacks and the remaining Observer methods; create
     * forwards onNext, onError and onComplete to it.
     */
    abstract class ResultObserver : Observer<RestaurantLandingZipResponse> {

        override fun onError(e: Throwable) {
            showServerErrorView()
        }

        /**
         * Example: if the filter side is ERROR_UNKNOWN and the list succeeded with rows, the last
         * branch runs with updateFilterView(null). A successful but empty filter with an
         * ERROR_UNKNOWN list also lands there, so updateInformationView must handle a failed
         * response. The empty page needs both calls to succeed and both results to be empty.
         */
        override fun onNext(restaurantLandingZipResponse: RestaurantLandingZipResponse) {
            val restaurantFilterBeans = restaurantLandingZipResponse.restaurantFilterBeans
            val restaurantLandingPageBean = restaurantLandingZipResponse.restaurantLandingPageBean
            // 如果两个接口都异常
            if (restaurantFilterBeans.code == ApiStatusCode.ERROR_UNKNOWN.apiStatusCode &&
                restaurantLandingPageBean.code == ApiStatusCode.ERROR_UNKNOWN.apiStatusCode) {
                showServerErrorView()
            } else if (restaurantFilterBeans.isSuccess() && restaurantLandingPageBean.isSuccess()
                && restaurantFilterBeans.data.isNullOrEmpty() && restaurantLandingPageBean.data?.uiModuleBeans.isNullOrEmpty()) {
                showEmptyPageView()
            } else {
                //更新筛选View
                updateFilterView(restaurantFilterBeans.data)
                //更新下边信息
                updateInformationView(restaurantLandingPageBean)
            }
        }

        /**
         * 两个接口都成功、筛选数据为空且列表模块为空时，展示该view
         */
        abstract fun showEmptyPageView()

        abstract fun showServerErrorView()

        /**
         * data may be null, for example when the filter request failed.
         */
        abstract fun updateFilterView(data: List<@JvmSuppressWildcards RestaurantFilterBean>?)

        abstract fun updateInformationView(result: BaseResponse2<RestaurantLandingPageBean, ExtraData>)
    }
}
