/*
 * An internal helper, visible only within this module, that delegates to CallPhoneUtil.dialPhone.
 */
package ca.jalvabex.android.im.business.encryptedcall.presenter

import android.content.Context
import com.jalvabex.utils.phone.CallPhoneUtil

/**
 * 打开拨号盘并填入号码
 */
internal fun startDial(context: Context, mobile: String) {
    CallPhoneUtil.dialPhone(context, mobile)
}
