/*
 * Drives the group-purchase screen through three use cases: loading the info, checking one
 * product, and claiming a bill coupon. Each result is pushed to the attached view. attachView must
 * run first, because it builds the use cases that every query method calls. Calls whose required
 * ids are null or empty return without any request or view callback.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.CheckGroupPurchaseResponse
import com.ca.jalvabex.customer.app.restaurantdetail.module.GroupPurchaseOptional
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.CheckGroupPurchaseRequest
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.CheckGroupPurchaseUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GroupPurchaseInfoUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GroupPurchaseReceiveCouponRequest
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GroupPurchaseReceiveCouponUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.GroupPurchaseView

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

/**
 * 拼团接口和拼团领券接口
 */
class GroupPurchasePresenter : BasePresenter<GroupPurchaseView>(), GroupPurchasePresenterInterface {

    /**
     * The three lateinit use cases are assigned only in attachView. A query before attachView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var groupPurchaseInfoUseCase: GroupPurchaseInfoUseCase
    private lateinit var checkGroupPurchaseUseCase: CheckGroupPurchaseUseCase
    private lateinit var receiveCouponUseCase: GroupPurchaseReceiveCouponUseCase

    companion object {
        /**
         * The business code that onBusinessError in checkGroupPurchase answers with the
         * repeated-order dialog instead of a toast.
         */
        private const val ERROR_CODE_CHECK_CREATE_ORDER = 10000
    }

    override fun attachView(view: GroupPurchaseView) {
        super.attachView(view)
        // Each attach builds fresh use cases from the presenter's current lifecycle owner.
        groupPurchaseInfoUseCase = GroupPurchaseInfoUseCase(getLifecycleOwnerCompat())
        checkGroupPurchaseUseCase = CheckGroupPurchaseUseCase(getLifecycleOwnerCompat())
        receiveCouponUseCase = GroupPurchaseReceiveCouponUseCase(getLifecycleOwnerCompat())
    }

    /**
     * 获取拼团信息
     */
    override fun queryGroupPurchaseInfo(rId: String?) {
        // A null rId sends no request and never calls onGroupPurchaseListCompleteData.
        rId?.let {
            groupPurchaseInfoUseCase.execute(
                    rId, object : QueryGroupPurchaseInfoObserver(
                    isApiErrorAutoToast = true,
                    isSupportLogin = true,
                    isServerError = true
            ) {

                // On success, result or its data may still be null, and that null reaches
                // refreshGroupPurchaseInfo as is.
                override fun success(result: BaseResponse2<GroupPurchaseOptional, ExtraData>?) {
                    view?.refreshGroupPurchaseInfo(result?.data)
                    view?.onGroupPurchaseListCompleteData()
                }

                // Business and API errors both clear the info with null and still signal
                // completion. Every outcome that reaches a callback therefore ends in
                // onGroupPurchaseListCompleteData.
                override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<GroupPurchaseOptional, ExtraData>?) {
                    view?.refreshGroupPurchaseInfo(null)
                    view?.onGroupPurchaseListCompleteData()
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    view?.refreshGroupPurchaseInfo(null)
                    view?.onGroupPurchaseListCompleteData()
                }
            })
        }
    }

    /**
     *  判断某个商品是否参与拼团，以及查看拼团详情
     */
    override fun checkGroupPurchase(merchantId: String?, productId: String?, link: String) {
        // Both ids must be non-null and non-empty. For example, merchantId "m1" with productId ""
        // sends nothing and shows no message.
        if (!merchantId.isNullOrEmpty() && !productId.isNullOrEmpty()) {
            checkGroupPurchaseUseCase.execute(
                CheckGroupPurchaseRequest(merchantId, productId),
                object : CheckGroupPurchaseObserver(
                    isApiErrorAutoToast = true,
                    isSupportLogin = true,
                    isServerError = true
                ) {
                    // A passing check leaves the view untouched. Only business errors reach the
                    // view here.
                    override fun success(result: BaseResponse2<CheckGroupPurchaseResponse, ExtraData>?) {
                    }

                    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<CheckGroupPurchaseResponse, ExtraData>?) {
                        // For example, code 10000 opens the dialog with the caller's link and the
                        // response data, which may be null. Any other code, such as 500, only
                        // toasts errMsg.
                        if (code == ERROR_CODE_CHECK_CREATE_ORDER) {
                            view?.showRepeatedlyGroupPurchaseOrderDialog(link, result?.data)
                        } else {
                            showToast(errMsg)
                        }
                    }
                }
            )
        }
    }

    /**
     * 领取拼团返券券
     */
    override fun receiveBillCoupon(cardId: String?, rId: String?) {
        // cardId and rId go into the request unchecked, even when null. Only onSuccess is set, so
        // failures get no handling here beyond the option's defaults.
        receiveCouponUseCase.ktxExecute2Inner(UseCaseExecuteOption<GroupPurchaseReceiveCouponRequest, List<com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewListModel>, ExtraData>().apply {
            request = GroupPurchaseReceiveCouponRequest(cardId, rId)
            // The toast and list update happen only when the response data is non-null. A success
            // without data stays silent.
            onSuccess = {
                it?.data?.let { receivedCoupon ->
                    showToast(R.string.group_puichase_successfully_got)
                    view?.updateBillCouponList(receivedCoupon)
                }
            }
        })
    }
}
