/*
 * Contract for a suspend launch where the caller's executor starts an Intent through the given
 * launcher and options.
 */
package ca.jalvabex.common.launcher

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat

interface SuspendStartActivityExecutorLauncher<I> {
    suspend fun launch(
        input: I,
        options: ActivityOptionsCompat? = null,
        executor: (ActivityResultLauncher<Intent>, I, ActivityOptionsCompat?) -> Unit
    ): ActivityResult
}
