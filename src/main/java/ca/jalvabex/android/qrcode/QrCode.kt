/*
 * Initialises OpenCV and the WeChat QR detector once per process, then opens a scan activity.
 * startQrCodeScanActivity runs the initialisation check first, so the scan screen opens only after
 * both init calls have returned without an exception. A failed init reports the exception to the
 * callback and leaves isInit false, so the next call tries again.
 */
package ca.jalvabex.android.qrcode

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import com.king.wechat.qrcode.WeChatQRCodeDetector

import org.opencv.OpenCV

class QrCode {

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            QrCode()
        }
    }

    @Volatile//可见性、防止指令重排
    var isInit = false

    fun isQrCodeInitialization(context: Context, callBack: QrCodeCallBack? = null): Boolean {
        if (!isInit) {
            try {
                OpenCV.initAsync(context)
                WeChatQRCodeDetector.init(context)
                isInit = true
            } catch (e: Exception) {
                callBack?.onErrorReport(e)
            }
        }
        return isInit
    }

    fun startQrCodeScanActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        cls: Class<*>? = null,
        bundle: Bundle? = null,
        callBack: QrCodeCallBack? = null
    ) {
        if (isQrCodeInitialization(context,callBack)) {
            val intent = Intent(context, cls ?: WechatQrCodeScanActivity::class.java)
            bundle?.let {
                intent.putExtras(it)
            }
            // Without a launcher the intent goes to context.startActivity, so no result comes back
            // to the caller.
            launcher?.launch(intent) ?: run {
                context.startActivity(intent)
            }
        }
    }

}
