/*
 * Drives the after-sales form. requestAfterSalesGoods loads the form and keeps it in goodsInfo,
 * which canAfterSalesSubmit later reads to decide whether a refund account is required.
 * uploadingPhoto reports each photo's start and outcome to the view by local path.
 * canAfterSalesSubmit checks the request the view builds, and requestAfterSalesSubmit sends a
 * freshly fetched request through the order repository. Every callback reads view anew, so a
 * result that arrives after the view is gone changes nothing.
 */
package com.ca.jalvabex.customer.app.aftersales.presenter

import android.content.Context
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.aftersales.AfterSalesContact
import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesGoodsInfoBean
import com.ca.jalvabex.customer.app.aftersales.model.UpLoadPhotoBean
import com.ca.jalvabex.customer.app.aftersales.usecase.AfterSalesGoodsInfoUseCase
import com.ca.jalvabex.customer.app.aftersales.usecase.SubmitAfterSalesApplyUseCase
import com.ca.jalvabex.customer.app.p_order.services.usecase.AfterSalesUploadPhotoUseCase
import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.model.order.aftersale.AfterSaleApplyModel

/**
 * Loads the after-sales form of an order, uploads its photos one by one, checks the form and
 * sends it.
 */
class AfterSalesSubmitPresenter : BasePresenter<AfterSalesContact.View>(), AfterSalesContact.Presenter {

    /**
     * Handed only to the submit use case, so the submission goes through this repository and not
     * through a Retrofit service built in this class.
     */
    private val mRepository: IOrderApiRepository = OrderApiRepository()

    /**
     * Created lazily, so lifecycleOwnerCompat is read on the first request rather than when the
     * presenter is constructed.
     */
    private val goodsInfoUseCase by lazy { AfterSalesGoodsInfoUseCase(lifecycleOwnerCompat) }
    private val uploadPhotoUseCase by lazy { AfterSalesUploadPhotoUseCase(lifecycleOwnerCompat) }
    private val submitUseCase by lazy { SubmitAfterSalesApplyUseCase(lifecycleOwnerCompat, mRepository) }

    /** The form as last loaded; tells whether a refund account must be chosen. */
    private var goodsInfo: AfterSalesGoodsInfoBean? = null

    override fun requestAfterSalesGoods(orderSn: String?, refundType: String?) {
        goodsInfoUseCase.execute(
            AfterSalesGoodsInfoUseCase.Request(orderSn, refundType),
            object : BizResultObserver<AfterSalesGoodsInfoBean, ExtraData>() {
                override fun success(response: BaseResponse2<AfterSalesGoodsInfoBean, ExtraData>) {
                    // A success without data leaves goodsInfo and the view untouched.
                    val data = response.data ?: return
                    goodsInfo = data
                    view?.initAfterSalesGoodsView(data)
                    view?.initPopupTips(data.popupTips)
                }

                /**
                 * A refusal that still names an order means that order has an unpaid price
                 * difference to settle first: the dialog offers to open it instead of a toast.
                 */
                override fun isBizCommonToast(code: Int): Boolean = false

                override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<AfterSalesGoodsInfoBean, ExtraData>?) {
                    val data = response?.data
                    // Example: a refusal whose data carries an orderSn opens the pay-difference
                    // dialog with the server message. With no data or a blank orderSn, the message
                    // shows as a toast, or the common server error text when the message is blank.
                    if (data != null && data.orderSn.isNotNullOrEmptyOrBlank()) {
                        view?.showDoPayDiffDialog(message, data)
                    } else {
                        // The toast needs a Context, taken from the view's lifecycle owner; when
                        // the owner is not a Context, nothing is shown.
                        view?.getPageLifecycleOwner()?.let { owner ->
                            (owner as? Context).showToast(
                                message.takeIf { it.isNotNullOrEmptyOrBlank() }
                                    ?: (owner as? Context)?.getString(R.string.common_server_error)
                            )
                        }
                    }
                }

                override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
                }
            })
    }

    override fun uploadingPhoto(context: Context?, photoPath: String?) {
        // A blank path starts nothing and reports nothing.
        if (!photoPath.isNotNullOrEmptyOrBlank()) {
            return
        }
        // The check above guarantees a non-null path here.
        val path = photoPath!!
        // startUpload precedes the request so the view can mark the photo as uploading; each of
        // the three outcomes below ends in uploadFileSuccess or uploadFailed for the same path.
        view?.startUpload(path)
        uploadPhotoUseCase.execute(path, object : BizResultObserver<UpLoadPhotoBean, ExtraData>() {
            override fun success(response: BaseResponse2<UpLoadPhotoBean, ExtraData>) {
                val url = response.data?.url
                // A success without a usable url counts as a failure: a null or blank url reports
                // uploadFailed.
                if (url.isNotNullOrEmptyOrBlank()) {
                    view?.uploadFileSuccess(url, path)
                } else {
                    view?.uploadFailed(path)
                }
            }

            override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<UpLoadPhotoBean, ExtraData>?) {
                view?.uploadFailed(path)
            }

            override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
                view?.uploadFailed(path)
            }
        })
    }

    /**
     * The form can be sent when at least one piece is picked, a reason is written, a refund
     * account is chosen where the order offers one (else the chooser opens) and every photo is
     * uploaded.
     */
    override fun canAfterSalesSubmit(context: Context?): Boolean {
        // Without a view there is no request to check, so submission is refused.
        val view = view ?: return false
        val request = view.getAfterSalesSubmitRequest()
        // The checks run in this order and stop at the first that fails, so only one message or
        // chooser appears at a time.
        if (request.goodsInfos.isNullOrEmpty()) {
            context.showToast(R.string.after_sales_select_goods_tips)
            return false
        }
        if (!request.refundReason.isNotNullOrEmptyOrBlank()) {
            context.showToast(R.string.customer_service_reason_empty_tips)
            return false
        }
        // An account is required only when the loaded form offered one; if the form never loaded,
        // goodsInfo is null and this check passes.
        if (goodsInfo?.refundableAccountDto != null && request.refundMode == null) {
            view.displayRefundAccountDialog()
            return false
        }
        // CheckPhotoUrls gives a nullable Boolean; comparing it with true treats null as not
        // ready.
        return view.CheckPhotoUrls() == true
    }

    override fun requestAfterSalesSubmit(context: Context?) {
        // The view builds the request again here; with no view nothing is sent.
        val request = view?.getAfterSalesSubmitRequest() ?: return
        submitUseCase.execute(request, object : BizResultObserver<AfterSaleApplyModel, ExtraData>() {
            override fun success(response: BaseResponse2<AfterSaleApplyModel, ExtraData>) {
                // response.data may be null and is passed on as it is.
                view?.submitSuccess(response.data)
            }

            override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<AfterSaleApplyModel, ExtraData>?) {
            }

            override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
            }
        })
    }
}
