/*
 * Wraps the multi-select photo picker as a suspend launcher with an optional item cap. The cap is
 * parked in a thread-local before the base constructor runs, because that constructor calls
 * createLauncher before this class's own properties are assigned.
 */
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
        caller.also { pendingMaxItems.set(maxItems) }
    ) {

    private companion object {
        // Holds the limit while the base class constructor registers the picker.
        val pendingMaxItems = ThreadLocal<Int?>()
    }

    override fun createLauncher(
        caller: ActivityResultCaller,
        callback: ActivityResultCallback<List<Uri>>
    ): ActivityResultLauncher<PickVisualMediaRequest> {
        // At this point maxItems is still unassigned and reads null, so the thread-local supplies
        // the cap; passing maxItems = 5 gives a limit of 5.
        val limit = maxItems ?: pendingMaxItems.get()
        // Cleared at once so a later uncapped construction on this thread cannot inherit this cap.
        pendingMaxItems.remove()
        return caller.registerForActivityResult(
            if (limit != null) {
                ActivityResultContracts.PickMultipleVisualMedia(limit)
            } else {
                ActivityResultContracts.PickMultipleVisualMedia()
            }, callback
        )
    }
}
