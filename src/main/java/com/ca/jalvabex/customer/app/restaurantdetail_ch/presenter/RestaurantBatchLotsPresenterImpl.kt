package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantBatchResultBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryBatchLotsRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantBatchLotsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.BatchLotsView

/**
 * 拼单列表
 */
class RestaurantBatchLotsPresenterImpl : BasePresenter<BatchLotsView>(),
    RestaurantBatchLotsPresenter {


    private val queryBatchLotsCase by lazy {
        QueryRestaurantBatchLotsUseCase(lifecycleOwnerCompat)
    }

    override fun requestBatchLots(restaurantId: String?) {
        queryBatchLotsCase.execute(QueryBatchLotsRequest(restaurantId), QueryBatchLotsObserver())
    }

    private inner class QueryBatchLotsObserver :
        BizResultObserver<RestaurantBatchResultBean, ExtraData>() {
        override fun onBusinessError(
            code: Int,
            errMsg: String?,
            result: BaseResponse2<RestaurantBatchResultBean, ExtraData>?
        ) {
            // Business and network errors both end in onLoadFailed, the same call as a response
            // with no list.
            view?.onLoadFailed()
        }

        override fun success(result: BaseResponse2<RestaurantBatchResultBean, ExtraData>?) {
            // Null entries are dropped before the list reaches the view; a missing result, data or
            // list ends in onLoadFailed instead.
            result?.data?.groupConfigDtoList?.filterNotNull()?.toMutableList()?.let { view?.onLoadSuccess(it) }
                ?: view?.onLoadFailed()
        }

        override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
            view?.onLoadFailed()

        }
    }

}
