/*
 * Loads a restaurant landing page by running the filter request and the restaurant list request
 * together and pairing their results. Each source turns its error into a response with code
 * ERROR_UNKNOWN, so one failing call does not cancel the other. The pair is built on the io
 * scheduler and delivered on the main thread to ResultObserver. Its onNext then shows the server
 * error view, shows the empty view, or updates the filter and information views.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.RxUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterUseCase
import com.ca.jalvabex.customer.app.restaurants.model.ChRestaurantLandingZipResponse
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingPageBean
import com.ca.jalvabex.customer.app.restaurants.usecase.ChRestaurantLandingZipRequestEntity
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class ChSimpleRestaurantLandingZipUseCase(owner: LifecycleOwner)
    : RxUseCase<ChRestaurantLandingZipRequestEntity, ChRestaurantLandingZipResponse, ChSimpleRestaurantLandingZipUseCase.ResultObserver>(owner){

    /**
     * Both helper use cases are created on first use in create, and both share this use case's
     * owner.
     */
    private val restaurantLandingUseCase by lazy {
        RestaurantLandingUseCase(owner)
    }

    private val restaurantFilterUseCase by lazy {
        ChRestaurantFilterUseCase(owner)
    }


    override fun create(request: ChRestaurantLandingZipRequestEntity, observer: ResultObserver): Disposable {

        // Without this fallback, an error here would end the zip at once and the list result would
        // be lost.
        val getFilterObserver = restaurantFilterUseCase.getObserver(request.filterRequest).onErrorReturn {
            BaseResponse2<ChRestaurantFilterFlowBean, ExtraData>().apply {
                code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
            }
        }
        val getRestaurantListObserver = getRestaurantListObservable(request.restaurantListRequest)
        // zip waits for one item from each source and pairs them in order. Note that the
        // constructor takes the list result first and the filter result second.
        return Observable.zip(
            getFilterObserver, getRestaurantListObserver,
            { listRestaurantFilter, restaurantLandingData ->

                ChRestaurantLandingZipResponse(restaurantLandingData, listRestaurantFilter)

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
     * Subclasses may override this to supply another list source. An override without a similar
     * error fallback lets a list failure fail the whole zip.
     */
    protected open fun getRestaurantListObservable(restaurantListRequest: RestaurantLandingUseCase.Request): Observable<BaseResponse2<RestaurantLandingPageBean, ExtraData>> {
        val getRestaurantListObserver = restaurantLandingUseCase.getObserver(restaurantListRequest).onErrorReturn {
            BaseResponse2<RestaurantLandingPageBean, ExtraData>().apply {
                code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
            }
        }
        return getRestaurantListObserver
    }




    /**
     * onSubscribe and onComplete are left for subclasses to implement.
     */
    abstract class ResultObserver : Observer<ChRestaurantLandingZipResponse> {
        override fun onError(e: Throwable) {
            // Errors that still reach this point are shown the same way as a double failure.
            showServerErrorView()
        }

        /**
         * When only one call failed, neither of the first two branches matches and the else branch
         * runs. The update methods then receive the fallback response with code ERROR_UNKNOWN and
         * must cope with it.
         */
        override fun onNext(restaurantLandingZipResponse: ChRestaurantLandingZipResponse) {
            val restaurantFilterBeans = restaurantLandingZipResponse.restaurantFilterBeans
            val restaurantLandingPageBean = restaurantLandingZipResponse.restaurantLandingPageBean
            // 如果两个接口都异常
            if (restaurantFilterBeans.code == ApiStatusCode.ERROR_UNKNOWN.apiStatusCode &&
                restaurantLandingPageBean.code == ApiStatusCode.ERROR_UNKNOWN.apiStatusCode) {
                showServerErrorView()
            } else if (restaurantFilterBeans.isSuccess() && restaurantLandingPageBean.isSuccess()
                && restaurantFilterBeans.data == null && restaurantLandingPageBean.data?.uiModuleBeans.isNullOrEmpty()){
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

        abstract fun updateFilterView(data: ChRestaurantFilterFlowBean?)

        abstract fun updateInformationView(result:BaseResponse2<RestaurantLandingPageBean, ExtraData>)

    }



}
