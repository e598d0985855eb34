package com.ca.jalvabex.customer.app.p_order.services

import android.content.Context
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * The page that asks customer service to step into an after-sale (reason and photos) and its
 * presenter. Photo callbacks carry the local path, so each result reaches the photo it belongs to.
 */
interface OrderCustomerServiceApplyContact {

    interface View : IView {

        fun uploadFileSuccess(url: String?, path: String?)

        fun uploadFailed(path: String?)

        fun startUpload(path: String?)

        fun submitSuccess()
    }

    interface Presenter : IPresenter<View> {

        fun uploadingPhoto(context: Context, photoPath: String?)

        fun submitApplyInfo(refundNo: String?, photoUrls: List<String>?, reason: String?)
    }
}
