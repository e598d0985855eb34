package ca.jalvabex.common.launcher

import androidx.core.app.ActivityOptionsCompat

/**
 * A handle to a type-safe suspend-based API that can launch other component and receive results back.
 * Note that [complete] is called after launching this ActivityLauncher. Generally developer don't need to override this api
 * and the [complete] usually be called with [ActivityResultLauncher.launch].
 */
interface SuspendLauncher<I, O> {
    /**
     * complete runs right after the launch is sent. The call suspends until the result arrives or
     * the coroutine is cancelled.
     */
    suspend fun launcher(input: I, options: ActivityOptionsCompat? = null, complete: () -> Unit = {}): O
}
