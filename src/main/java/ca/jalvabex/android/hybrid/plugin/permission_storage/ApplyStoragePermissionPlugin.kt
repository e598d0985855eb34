/*
 * Answers the hybrid method requestForStoragePermission with a map whose "code" entry is 0 for
 * granted, -1 for denied or -2 for denied with never-ask-again. On Android 10 (Q) and later it
 * replies granted at once without asking. On older versions it asks FTPermissionManager for
 * WRITE_EXTERNAL_STORAGE through the host activity's fragment manager. The listener then maps the
 * outcome to one of the three codes. Every outcome goes back through callbackResult as a success
 * entity, so the web side must read the code rather than expect the error channel.
 */
package ca.jalvabex.android.hybrid.plugin.permission_storage

import android.Manifest
import android.os.Build

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl

import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.PermissionData
import com.jalvabex.ca.permission.model.PermissionResult
import com.jalvabex.ca.permission.model.StorageImageData
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 申请文件写入权限
 * request permission for writing external storage
 */
@Suppress("ThrowableNotThrown")
@Plugin(methods = ["requestForStoragePermission"])
class ApplyStoragePermissionPlugin : HBAsyncPluginImpl() {

    /**
     * The three private result codes are the only values callbackResult is ever given; the web
     * side depends on 0, -1 and -2 exactly.
     */
    companion object {
        private const val CALLBACK_CODE = "code"

        const val PERMISSIONS_PARAM = "type"
        const val PERMISSIONS_TYPE_AUDIO = "audio"
        const val PERMISSIONS_TYPE_VIDEO = "video"

        private const val PERMISSIONS_GRANTED = 0
        private const val PERMISSIONS_DENIED = -1
        private const val PERMISSIONS_DENIED_NEVER = -2
    }

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // 如果是SDK 10 + , 应用有自己沙盒的读写权限, 不需要用户手动赋予 WRITE_EXTERNAL_STORAGE 权限
        // if the sdk version is 10+, we don't need permission of [WRITE_EXTERNAL_STORAGE] to read/write sandbox directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callbackResult(PERMISSIONS_GRANTED, handleCallback, callback)
            return
        }

        // activity must already be set when the plugin runs; the !! throws NullPointerException
        // otherwise, before any callback fires.
        FTPermissionManager().apply {
            request(
                activity!!.supportFragmentManager,
                getFTPermissionData(params),
                object : OnRequestPermissionListener {
                    override fun onFailed(data: PermissionData, code: Int, msg: String?) {
                        // Only the never-again result code maps to -2; every other failure code,
                        // whatever its cause, is reported as -1.
                        when (code) {
                            PermissionResult.FAILED_PERMISSION_REJECT_NEVER_AGAIN.code -> callbackResult(
                                PERMISSIONS_DENIED_NEVER,
                                handleCallback,
                                callback
                            )
                            else -> callbackResult(
                                PERMISSIONS_DENIED,
                                handleCallback,
                                callback
                            )
                        }
                    }

                    override fun onSuccess(data: PermissionData) {
                        callbackResult(PERMISSIONS_GRANTED, handleCallback, callback)
                    }
                })
        }
    }

    private fun getFTPermissionData(params: MutableMap<String, Any>?): PermissionData {

        return StorageImageData(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    private fun callbackResult(
        result: Int,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?
    ) {
        val resultMap = HashMap<String, Any>()
        resultMap[CALLBACK_CODE] = result
        // Wrapped as success even for denial; with a null callback the result is dropped and the
        // caller never hears back.
        callback?.callback(handleCallback, HBResultEntity.success(resultMap))
    }
}
