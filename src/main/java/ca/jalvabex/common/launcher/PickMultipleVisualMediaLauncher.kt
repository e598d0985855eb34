package ca.jalvabex.common.launcher

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/*
photo picker 支持多选
 */
class PickMultipleVisualMediaLauncher(caller: ActivityResultCaller,
                                      private val maxItems: Int? = null) :
    SuspendActivityResultLauncherImpl<PickVisualMediaRequest, List<@JvmSuppressWildcards Uri>>(
        caller
    ) {

    /**
     * Called from the base class while it is being constructed, so the picker is registered as
     * soon as this launcher is created.
     */
    override fun createLauncher(
        caller: ActivityResultCaller,
        callback: ActivityResultCallback<List<Uri>>
    ): ActivityResultLauncher<PickVisualMediaRequest> {
        return caller.registerForActivityResult(
            if (maxItems != null) {
                ActivityResultContracts.PickMultipleVisualMedia(maxItems)
            } else {
                // Without a limit the contract uses the platform's own maximum for multi-select.
                ActivityResultContracts.PickMultipleVisualMedia()
            }, callback
        )
    }
}
