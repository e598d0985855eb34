/*
 * Drives the coupon package landing page: it loads the package detail and buys the package, each
 * through its own use case, and reports the outcome to the view. Both use cases are created lazily
 * from lifecycleOwnerCompat on first use and then reused, so that owner must be available by the
 * first call. Every callback reaches the view through a null-safe reference, so when view is null
 * a response changes nothing on screen. Error toasts go through the application context instead.
 */
package com.ca.jalvabex.customer.app.couponsV2.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.couponsV2.usecase.PurchaseCouponPackageUseCase
import com.ca.jalvabex.customer.app.couponsV2.usecase.QueryCouponPackageDetailUseCase
import com.ca.jalvabex.customer.app.couponsV2.view.CouponPackageLandingIPresenter
import com.ca.jalvabex.customer.app.couponsV2.view.CouponPackageLandingIView
import com.ca.jalvabex.model.coupon.CouponPackageDetailBean
import com.ca.jalvabex.model.coupon.PurchaseCouponPackageBean

import jalvabex.common.android.prompt.toast.FTToast

/**
 * Describe: 	券包落地页的Presenter实现：CouponPackageLandingPresenter
 */
class CouponPackageLandingPresenter : BasePresenter<CouponPackageLandingIView>(),
    CouponPackageLandingIPresenter {
    private val queryCouponPackageDetailUseCase by lazy {
        QueryCouponPackageDetailUseCase(
            lifecycleOwnerCompat
        )
    }
    private val purchaseCouponPackageUseCase by lazy { PurchaseCouponPackageUseCase(lifecycleOwnerCompat) }
    override fun getPackageDetailData(couponPackageId: String?) {
        queryCouponPackageDetailUseCase.execute(couponPackageId,
            object : BizResultObserver<CouponPackageDetailBean, ExtraData>() {
                override fun isApiErrorAutoToast(): Boolean {
                    return true
                }

                // Non-null data shows the content, and the elvis branch shows the empty view when
                // data is null. If view itself is null, the let block yields null and the elvis
                // branch runs too, but view?.showEmptyView() is then also a no-op.
                override fun success(result: BaseResponse2<CouponPackageDetailBean, ExtraData>?) {
                    result?.data?.let {
                        view?.showContentView(it)
                    } ?: view?.showEmptyView()
                }

                // This callback and onApiError below both end on the same error view, so the page
                // shows one error state for either kind of failure.
                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<CouponPackageDetailBean, ExtraData>?
                ) {
                    view?.showErrorView()
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    view?.showErrorView()
                }

                override fun isSupportLogin(): Boolean {
                    return true
                }

                override fun onComplete() {
                    super.onComplete()
                }

                // Uses the application context rather than the view, so the toast can appear even
                // when view is null; a null message shows nothing.
                override fun onErrorToast(msg: String?) {
                    msg?.let {
                        FTToast.showToast(BaseApplication.getApplication(), it)
                    }
                }

                // Returns false for every code here, while the purchase observer returns true only
                // for ERROR_TOAST.
                override fun isErrorToast(code: Int): Boolean {
                    return false
                }

                override fun isServerError(t: Throwable?): Boolean {
                    return true
                }

                override fun isBizCommonToast(code: Int): Boolean {
                    return true
                }
            })
    }

    /**
     * A null id returns at once, with no request and no view callback. Inside let, the smart-cast
     * couponPackageId is passed rather than it, which is the same non-null value.
     */
    override fun purchaseCouponPackage(couponPackageId: String?) {
        couponPackageId?.let {
            purchaseCouponPackageUseCase.execute(couponPackageId, object :
                BizResultObserver<PurchaseCouponPackageBean, ExtraData>() {
                override fun isApiErrorAutoToast(): Boolean {
                    return true
                }

                // result?.data may still be null, so purchaseCouponPackageSuccess has to accept a
                // null bean.
                override fun success(result: BaseResponse2<PurchaseCouponPackageBean, ExtraData>?) {
                    view?.purchaseCouponPackageSuccess(result?.data)
                }

                // Neither failure callback touches the view, so after a failed purchase the page
                // keeps its current state.
                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<PurchaseCouponPackageBean, ExtraData>?
                ) {

                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {

                }

                override fun isSupportLogin(): Boolean {
                    return true
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onErrorToast(msg: String?) {
                    msg?.let {
                        FTToast.showToast(BaseApplication.getApplication(), it)
                    }
                }

                // Returns true only when the code equals the apiStatusCode of
                // ApiStatusCode.ERROR_TOAST, and false for any other code.
                override fun isErrorToast(code: Int): Boolean {
                    return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
                }

                override fun isServerError(t: Throwable?): Boolean {
                    return true
                }

                override fun isBizCommonToast(code: Int): Boolean {
                    return true
                }
            })
        }
    }
}
