/*
 * Dials a given number for the encrypted-call prompt dialog by passing it to the base presenter's
 * startDial.
 */
package ca.jalvabex.android.im.business.encryptedcall.presenter

import android.content.Context
import ca.jalvabex.android.im.business.encryptedcall.EncryptedCallPromptContact

/**
 * 加密电话异常提示：用对方真实号码拨打
 */
class OrderEncryptedCallPromptPresenter : BasePresenter<EncryptedCallPromptContact.View>() {

    fun startCallMobile(context: Context, mobile: String) {
        startDial(context, mobile)
    }
}
