/*
 * Loads the rewarded users list page by page. A counter starting at 1 is sent with each request
 * and advances only after a successful response. A failed call therefore leaves the counter
 * unchanged, and retrying requests the same page. Rows and the has-next flag are passed to the
 * view.
 */
package com.ca.jalvabex.android.deliverer.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.android.deliverer.DelivererRewardUsersContact
import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.QueryRewardedUsersCase
import com.ca.jalvabex.domain.orders.QueryRewardedUsesRequest
import com.ca.jalvabex.model.order.deliverer.RewardedUsersData

class DelivererRewardUsersPresenter : BasePresenter<DelivererRewardUsersContact.View>(),
    DelivererRewardUsersContact.Presenter {

    /**
     * Next page to request. Nothing in this class resets it, so it only grows during the
     * presenter's lifetime.
     */
    private var pageNum: Int = 1

    private val queryRewardUsersCase: QueryRewardedUsersCase by lazy {
        QueryRewardedUsersCase(lifecycleOwnerCompat, OrderApiRepository() as IOrderApiRepository)
    }

    override fun loadRewardUserList(delivererId: String) {
        // 仅首页展示loading
        queryRewardUsersCase.setShowLoading(pageNum == 1)
        val option = UseCaseExecuteOption<QueryRewardedUsesRequest, RewardedUsersData, ca.jalvabex.lib_net.base.ExtraData>()
        option.request = createQueryRequest(delivererId)
        // Null rows are filtered out before reaching the view. A missing hasNext is treated as
        // false.
        option.onSuccess = {
            view?.onLoadRewardUserList(it?.data?.rows?.filterNotNull())
            view?.onLoadComplete(it?.data?.hasNext == true, it?.data?.message)
            pageNum++
        }
        option.businessError = { _, _, _ ->
            view?.onLoadRewardUserListFailed()
        }
        option.apiError = { _, _, _ ->
            view?.onLoadRewardUserListFailed()
        }
        queryRewardUsersCase.ktxExecute2Inner(option)
    }

    private fun createQueryRequest(delivererId: String): QueryRewardedUsesRequest {
        // Reads pageNum at call time, so the request carries the page not yet loaded.
        return QueryRewardedUsesRequest(delivererId, pageNum)
    }
}
