/*
 * Loads a restaurant's photo list page by page, and its filter tags, and hands the results to the
 * view. getPhotoList resets paging to page 1, shows loading, and reports any failure as an error
 * view. loadMorePhotoList advances the shared pageNum and fetches without a loading indicator; a
 * failure or an empty payload only turns further loading off. pageNum is the only state the two
 * share, so getPhotoList should run first, and calling it again restarts from page 1.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPhotoFilterListBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPhotoListModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.RestaurantPhotoListFilterRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.RestaurantPhotoListFilterUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.RestaurantPhotoListRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.RestaurantPhotoListUseCase

class RestaurantPhotoListPresenter : BasePresenter<RestaurantPhotoListContact.View>(),
    RestaurantPhotoListContact.Presenter {
    private var pageNum = 1

    // 获取店铺照片标签请求
    private val photoFilterUseCase: RestaurantPhotoListFilterUseCase by lazy {
        // Lazy creation means lifecycleOwnerCompat is only read once the first filter request is
        // made.
        RestaurantPhotoListFilterUseCase(lifecycleOwnerCompat)
    }

    // 获取店铺照片列表请求
    private val photoListUseCase: RestaurantPhotoListUseCase by lazy {
        RestaurantPhotoListUseCase(lifecycleOwnerCompat)
    }

    override fun loadMorePhotoList(restaurantId: String?, fileType: Int?) {
        // The page is advanced before the request and never rolled back. If pages 1 and 2 load and
        // the page 3 request fails, pageNum stays at 3.
        pageNum += 1
        photoListUseCase.setShowLoading(false)
        photoListUseCase.ktxSilentExecute2 {
            request = RestaurantPhotoListRequest(
                fileType,
                restaurantId,
                pageNum
            )
            onSuccess = {
                val photoListData =
                    (it?.data as? RestaurantPhotoListModel)?.itemPageResult
                if (photoListData != null)
                    view?.loadMoreComplete(
                        photoListData.rows?.filterNotNull()?.toMutableList(),
                        photoListData.hasNext == true
                    )
                else
                    view?.isCanLoadMore(false)

            }
            businessError = { _, _, _ ->
                view?.isCanLoadMore(false)
            }
            apiError = { _, _, _ ->
                view?.isCanLoadMore(false)
            }
            supportLogin = false
        }
    }

    override fun getPhotoList(restaurantId: String?, fileType: Int?) {
        pageNum = 1
        photoListUseCase.setShowLoading(true)
        photoListUseCase.ktxExecute2 {
            request = RestaurantPhotoListRequest(
                fileType,
                restaurantId,
                pageNum
            )
            onSuccess = {
                val photoListData =
                    (it?.data as? RestaurantPhotoListModel)?.itemPageResult
                if (photoListData != null)
                    view
                        ?.getPhotoListComplete(
                            photoListData.rows?.filterNotNull()?.toMutableList(), photoListData.hasNext == true
                        )
                else
                    view
                        ?.getPhotoListComplete(null, false)
            }
            businessError = { _, _, _ ->
                view?.showErrorView()
            }
            apiError = { _, _, _ ->
                view?.showErrorView()
            }
        }
    }

    override fun getPhotoFilter(restaurantId: String?) {
        // No error handlers are set here. A failed request, or a payload that is not a
        // RestaurantPhotoFilterListBean, leaves the filter view unshown.
        photoFilterUseCase.ktxSilentExecute2 {
            request = RestaurantPhotoListFilterRequest(restaurantId)
            onSuccess = {
                val data = it?.data as? RestaurantPhotoFilterListBean
                if (data != null) view?.showFilterView(data)
            }
            supportLogin = false
        }
    }
}
