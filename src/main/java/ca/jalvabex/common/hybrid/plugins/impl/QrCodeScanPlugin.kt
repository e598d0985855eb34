/*
 * Runs in two steps. executeInner stores the caller, asks for the camera and starts the scanner
 * for a result. onActivityResult then turns the scanner's result into the answer. The stored
 * callback and handle are the only state, and answer clears them. A second call made before a
 * result arrives replaces the first caller, which then gets no answer.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import android.app.Activity
import android.content.Intent
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.plugins.OnActivityResultListener
import ca.jalvabex.android.qrcode.QrCode
import ca.jalvabex.common.R
import com.ca.jalvabex.customer.app.qrcodescan.QrCodeScanActivity
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.CameraData
import com.jalvabex.ca.permission.model.PermissionData
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 开启二维码扫描: asks for the camera as the home page does, opens the app's scanner and answers the
 * scanned text under "result"; a refused camera, a scanner that cannot start or a closed scanner fail.
 */
@Plugin(methods = ["qrCodeScan"])
class QrCodeScanPlugin : HBAsyncPluginImpl(), OnActivityResultListener {

    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        this.callback = callback
        this.handleCallback = handleCallback
        FTPermissionManager().request(activity.supportFragmentManager,
            CameraData(desc = activity.getString(R.string.dialogDesc_photoPermission)), object : OnRequestPermissionListener {
                override fun onSuccess(data: PermissionData) {
                    // The scanner starts only when the QR library is initialised. Otherwise the
                    // request fails at once.
                    if (QrCode.instance.isQrCodeInitialization(activity)) {
                        val intent = Intent(activity, QrCodeScanActivity::class.java)
                        // Started from the fragment when the plugin has one, so the result comes
                        // back through that fragment. Otherwise it is started from the activity.
                        fragment?.startActivityForResult(intent, REQUEST_CODE_QR_SCAN) ?: activity.startActivityForResult(intent, REQUEST_CODE_QR_SCAN)
                    } else {
                        answer(HBResultEntity.fail("scanner unavailable"))
                    }
                }

                override fun onFailed(data: PermissionData, code: Int, msg: String?) {
                    answer(HBResultEntity.fail(msg ?: "no camera permission"))
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored, and the pending call stays in place.
        if (requestCode != REQUEST_CODE_QR_SCAN) return
        val text = data?.getStringExtra(QrCodeScanActivity.SCAN_RESULT)
        // Only RESULT_OK with a scan text counts as success. A back press, any other result code
        // or a missing extra all give CODE_CANCEL.
        answer(if (resultCode == Activity.RESULT_OK && text != null) HBResultEntity.success(mapOf("result" to text))
        else HBResultEntity.fail(CODE_CANCEL, "scan cancelled"))
    }

    private fun answer(result: HBResultEntity) {
        callback?.callback(handleCallback, result)
        // Cleared so a later result cannot answer the same call twice.
        callback = null
        handleCallback = null
    }

    private companion object {
        const val REQUEST_CODE_QR_SCAN = 16406
        /**
         * The same cancel value as LoginUserPlugin's CODE_LOGIN_CANCEL.
         */
        const val CODE_CANCEL = -101
    }
}
