/*
 * Offers a suspend call that hands a registered StartActivityForResult launcher to a
 * caller-supplied executor and then waits for the result. Registration happens once at
 * construction; launch stores the pending continuation, and the shared callback resumes and clears
 * it when the result arrives.
 */
package ca.jalvabex.common.launcher

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * [ActivityResultLauncher]-like API that do coroutine-based Activity result API that can start the destination activity declared with specified executor
 */

class StartActivityExecutorLauncher<I>(private val caller: ActivityResultCaller) : SuspendStartActivityExecutorLauncher<I> {

    private var continuation: CancellableContinuation<ActivityResult>? = null
    private val callback = ActivityResultCallback<ActivityResult> { result ->
        continuation?.resume(result)
        continuation = null
    }
    /**
     * Registered during construction, so this object must be created before the caller is started,
     * as the Activity Result API requires.
     */
    private val launcher = createLauncher(caller, callback)

    override suspend fun launch(input: I, options: ActivityOptionsCompat?, executor: (ActivityResultLauncher<Intent>, I, ActivityOptionsCompat?) -> Unit): ActivityResult {
        return suspendCancellableCoroutine { cont ->
            continuation = cont
            // The executor decides whether and how to start the activity; if it never uses the
            // launcher, the coroutine waits until cancelled.
            executor.invoke(launcher, input, options)
            // The identity check keeps a newer launch's continuation from being cleared.
            cont.invokeOnCancellation {
                if (continuation === cont) continuation = null
            }

        }
    }

    private fun createLauncher(
        caller: ActivityResultCaller,
        callback: ActivityResultCallback<ActivityResult>
    ): ActivityResultLauncher<Intent> {
        return caller.registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(), callback
        )
    }
}
