/*
 * A marker View for the prompt dialog that adds nothing to IView.
 */
package ca.jalvabex.android.im.business.encryptedcall

import ca.jalvabex.android.im.business.encryptedcall.presenter.IView

/**
 * 加密电话异常时的提示弹窗（用真实号码拨打）
 */
interface EncryptedCallPromptContact {

    interface View : IView
}
