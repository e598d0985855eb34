package ca.jalvabex.common.launcher

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat

/**
 * Starts an activity for a result and suspends until the result comes back. Must be created before
 * the caller is started, like any Activity Result launcher.
 */
class StartActivityResultLauncher(caller: ActivityResultCaller) :
    SuspendActivityResultLauncherImpl<Intent, ActivityResult>(caller) {

    /**
     * anim runs right after the activity is started, e.g. to override the transition.
     */
    override suspend fun launcher(input: Intent, options: ActivityOptionsCompat?, anim: () -> Unit): ActivityResult {
        return super.launcher(input, options, anim)
    }

    override fun createLauncher(
        caller: ActivityResultCaller,
        callback: ActivityResultCallback<ActivityResult>
    ): ActivityResultLauncher<Intent> {
        return caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
    }
}
