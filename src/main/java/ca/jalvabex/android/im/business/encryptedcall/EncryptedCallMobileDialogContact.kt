/*
 * The View contract for the encrypted-call dialog, with success and failure callbacks for the
 * number query; the failure message may be null.
 */
package ca.jalvabex.android.im.business.encryptedcall

import ca.jalvabex.android.im.business.encryptedcall.presenter.IView

/**
 * 加密电话弹窗（拨打 / 修改号码）
 */
interface EncryptedCallMobileDialogContact {

    interface View : IView {
        /**
         * 查询出最新的加密电话号码
         */
        fun onQueryEncryptedCallMobileSuccess(mobile: String)

        /**
         * 查询加密电话号码失败
         */
        fun onQueryEncryptedCallMobileFailure(msg: String?)
    }
}
