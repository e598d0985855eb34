/*
 * Fetches the receipt download records and passes them to the attached view. attachView creates
 * the use case, so getReceiptsRecords must not be called before it. API errors and business errors
 * both give the view a null list, and success passes the record list found in the response data.
 */
package com.ca.jalvabex.customer.app.recepipt.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.recepipt.ReceiptsRecordsView
import com.ca.jalvabex.customer.app.recepipt.bean.InvoiceDownloadRecordInfo
import com.ca.jalvabex.customer.app.recepipt.usecase.ReceiptsRecordUseCase

import jalvabex.common.android.prompt.toast.FTToast

class ReceiptsRecordsPresenter : BasePresenter<ReceiptsRecordsView>(),
    ReceiptsRecordsPresenterInterface {

    private lateinit var mGetReceiptsRecordCase: ReceiptsRecordUseCase

    override fun attachView(view: ReceiptsRecordsView) {
        super.attachView(view)
        // Built with the presenter's lifecycle owner, and created again on each attach.
        mGetReceiptsRecordCase = ReceiptsRecordUseCase(lifecycleOwnerCompat)
    }

    override fun getReceiptsRecords() {
        // No request object is sent with this call.
        mGetReceiptsRecordCase.execute(null, object :
            BizResultObserver<InvoiceDownloadRecordInfo, ExtraData>() {
            override fun isSupportLogin(): Boolean = true

            override fun isApiErrorAutoToast(): Boolean = true
            override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                view?.onUpdateRecordsList(null)
            }

            override fun onBusinessError(
                code: Int,
                errMsg: String?,
                result: BaseResponse2<InvoiceDownloadRecordInfo, ExtraData>?
            ) {
                view?.onUpdateRecordsList(null)
            }

            override fun success(result: BaseResponse2<InvoiceDownloadRecordInfo, ExtraData>?) {
                // A null response skips the view update entirely, unlike the error paths, which
                // push null; a response with null data still calls the view with null.
                result?.let {
                    view?.onUpdateRecordsList(it.data?.invoiceDownloadRecordInfo)
                }
            }

            override fun isServerError(throwable: Throwable?): Boolean {
                return true
            }

            override fun isErrorToast(code: Int): Boolean {
                return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
            }

            override fun onErrorToast(msg: String?) {
                // A null message shows no toast.
                msg?.let {
                    FTToast.showToast(BaseApplication.getApplication(), it)
                }
            }

            override fun isBizCommonToast(code: Int): Boolean {
                return true
            }

        })
    }

}
