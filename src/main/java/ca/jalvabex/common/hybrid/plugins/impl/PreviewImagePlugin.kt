/*
 * Opens a full-screen image viewer for the URL a page sends, using XPopup with the shared
 * ImageLoader on the plugin's activity. The URL is trimmed, and an empty one is rejected as a
 * parameter error before anything is shown. The viewer is given no source view and its save button
 * is hidden. Success is sent as soon as show is called, not when the viewer closes.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.common.ui.glide.ImageLoader
import com.jalvabex.hybrid.annotation.Plugin
import com.lxj.xpopup.XPopup

@Plugin(methods = ["previewImage"])
class PreviewImagePlugin : HBAsyncPluginImpl() {

    @Deprecated("Talos Json Key")
    private companion object {
        const val KEY_IMAGE_URL = "imageUrl"
    }

    override fun executeInner(
        protocol: String,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Blank input such as "   " normalises to null and ends the call with an error.
        val imageUrl = normalizePreviewImageUrl(params?.get(KEY_IMAGE_URL))
        if (imageUrl == null) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "imageUrl must not be empty")
            )
            return
        }

        XPopup.Builder(activity)
            .asImageViewer(null, imageUrl, ImageLoader())
            .isShowSaveButton(false)
            .show()

        callback?.callback(
            handleCallback,
            HBResultEntity.success()
        )
    }
}
