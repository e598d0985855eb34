/*
 * Base for suspend launchers built on one Activity Result registration. A launch stores its
 * continuation, starts the launcher and then runs complete; the callback resumes and clears that
 * continuation when the result arrives, and cancellation or a throwing launch also clears it.
 */
package ca.jalvabex.common.launcher

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

abstract class SuspendActivityResultLauncherImpl<I, O>(caller: ActivityResultCaller) : SuspendLauncherImpl<I, O>() {
    private var continuation: CancellableContinuation<O>? = null

    private val callback = ActivityResultCallback<O> { result ->
        if (continuation == null)
            return@ActivityResultCallback

        // Cleared before resuming so code resumed from here can begin a new launch.
        val cont = continuation
        continuation = null
        cont?.resume(result)
    }

    /**
     * Runs in this constructor, after callback is set but before subclass properties exist; placed
     * above callback, it would receive null.
     */
    private val launcher = createLauncher(caller, callback)

    override suspend fun launcher(input: I, options: ActivityOptionsCompat?, complete: () -> Unit): O {
        // A second launch while one is pending is rejected instead of replacing the stored
        // continuation.
        if (continuation != null) {
            throw IllegalStateException(
                "SuspendActivityResultLauncher only supports one in-flight launch at a time."
            )
        }

        return suspendCancellableCoroutine { cont ->
            continuation = cont
            cont.invokeOnCancellation {
                if (continuation === cont) {
                    continuation = null
                }
            }
            try{
                launcher.launch(input, options)
                complete()
            }catch (e: Throwable) {
                if (continuation === cont) {
                    continuation = null
                }
                throw e
            }
        }
    }

    abstract fun createLauncher(
        caller: ActivityResultCaller,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>
}
