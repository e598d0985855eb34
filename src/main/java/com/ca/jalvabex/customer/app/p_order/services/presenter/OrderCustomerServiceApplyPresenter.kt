/*
 * Handles the after-sales apply screen, where each photo is uploaded on its own. Each result comes
 * back through an observer that remembers the local path, so the view can match the returned URL
 * or the failure to the right photo. Submitting sends the refund number, reason and photo URLs in
 * one request and calls submitSuccess on success. The upload use case is built without a
 * repository, while the submit use case shares this presenter's order repository.
 */
package com.ca.jalvabex.customer.app.p_order.services.presenter

import android.content.Context

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.aftersales.model.UpLoadPhotoBean
import com.ca.jalvabex.customer.app.p_order.services.OrderCustomerServiceApplyContact
import com.ca.jalvabex.customer.app.p_order.services.usecase.AfterSalesUploadPhotoUseCase
import com.ca.jalvabex.customer.app.p_order.services.usecase.SubmitCustomerServiceApplyUseCase
import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.model.order.service.requests.SubmitAfterSalesApplyRequest

class OrderCustomerServiceApplyPresenter :
    BasePresenter<OrderCustomerServiceApplyContact.View>(),
    OrderCustomerServiceApplyContact.Presenter {

    private val mRepository: IOrderApiRepository = OrderApiRepository()

    private val afterSalesUploadPhotoUseCase by lazy { AfterSalesUploadPhotoUseCase(lifecycleOwnerCompat) }
    private val submitCustomerServiceApplyUseCase by lazy {
        SubmitCustomerServiceApplyUseCase(lifecycleOwnerCompat, mRepository)
    }

    /**
     * 上传图片
     */
    override fun uploadingPhoto(context: Context, photoPath: String?) {
        // Null, empty or blank paths are dropped silently, so neither success nor failure reaches
        // the view.
        if (photoPath.isNotNullOrEmptyOrBlank()) {
            afterSalesUploadPhotoUseCase.execute(
                photoPath!!,
                UpLoadFileObserver(photoPath)
            )
        }
    }
    /**
     * 提交申请信息
     */
    override fun submitApplyInfo(refundNo: String?, photoUrls: List<String>?, reason: String?) {
        val option = UseCaseExecuteOption<Any>()
            .apply {
                // The request takes the reason before the photo URLs, the reverse of this method's
                // parameter order.
                this.setRequest(SubmitAfterSalesApplyRequest(refundNo, reason, photoUrls))
            }
            .setOnSuccess {
                view?.submitSuccess()
            }
        submitCustomerServiceApplyUseCase.ktxExecute2Inner(option)
    }

    /**
     * An inner class, so its callbacks can reach the presenter's view. One instance is created per
     * upload, each tied to its path.
     */
    private inner class UpLoadFileObserver(
        private val path: String
    ) : BizResultObserver<UpLoadPhotoBean, ExtraData?>() {
        override fun onBusinessError(
            code: Int,
            errMsg: String,
            result: BaseResponse2<UpLoadPhotoBean, ExtraData?>
        ) {
            view?.uploadFailed(path)
        }

        override fun success(result: BaseResponse2<UpLoadPhotoBean, ExtraData?>) {
            // A success response without data reports nothing, so the view hears neither success
            // nor failure for that photo.
            result.data?.let {
                view?.uploadFileSuccess(it.url, path)
            }

        }

        /**
         * API errors and business errors lead to the same uploadFailed callback with the path.
         */
        override fun onApiError(code: Int, errMsg: String, throwable: Throwable) {
            view?.uploadFailed(path)
        }
    }

}
