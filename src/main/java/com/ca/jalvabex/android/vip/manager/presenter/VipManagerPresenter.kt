/*
 * Presenter for the VIP management page. It runs three independent requests through use cases that
 * share one lazily created VipApiRepository and the presenter's lifecycleOwnerCompat. Each result
 * goes to the view only if one is attached. requestVipManagerInfo turns the response into list
 * items, and queryVipRetentionInfo passes the raw data through. doVipUnsubscribe calls back only
 * when data is present and toasts the error text on failure.
 */
package com.ca.jalvabex.android.vip.manager.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.android.vip.manager.VipManagerContact
import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.domain.vip.VipDoUnsubscribeUseCase
import com.ca.jalvabex.domain.vip.VipManagerInfoUseCase
import com.ca.jalvabex.domain.vip.VipRetentionInfoUseCase

/**
 * desc   : 会员管理页 Presenter
 */
class VipManagerPresenter : BasePresenter<VipManagerContact.VipManagerIView>(), VipManagerContact.VipManagerIPresenter {
    private val repository: VipApiRepository by lazy { VipApiRepository() }

    private val vipRetentionInfoUseCase by lazy { VipRetentionInfoUseCase(this.lifecycleOwnerCompat, repository) }

    private val vipDoUnsubscribeUseCase by lazy { VipDoUnsubscribeUseCase(this.lifecycleOwnerCompat, repository) }

    /**
     * Because the use cases are lazy, each one reads lifecycleOwnerCompat the first time its
     * request method runs.
     */
    private val vipManagerInfoUseCase by lazy { VipManagerInfoUseCase(this.lifecycleOwnerCompat, repository) }

    override fun requestVipManagerInfo() {
        vipManagerInfoUseCase.ktxExecute2Inner {
            // The response and its data may be null; updateListData then receives null.
            onSuccess = { response ->
                view?.updateListData(response?.data?.toItemList())
            }
        }
    }

    override fun queryVipRetentionInfo() {
        vipRetentionInfoUseCase.ktxExecute2Inner {
            onSuccess = {
                view?.onVipRetentionInfoSuccess(it?.data)
            }
        }
    }

    override fun doVipUnsubscribe(vipRecordId: String) {
        vipDoUnsubscribeUseCase.ktxExecute2Inner {
            // The record id itself is the request. No wrapper object is built.
            request = vipRecordId
            // A successful response with null data makes no view call at all.
            onSuccess = {
                it?.data?.let {
                    view?.onDoVipRefundSuccess(it)
                }
            }
            // If the description is null, no toast is shown.
            onErrorToast = { desc ->
                desc?.showToast()
            }
        }
    }
}
