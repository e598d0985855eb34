/*
 * Defines the host-independent calls that routing code uses to start activities, register result
 * launchers, read incoming arguments and finish the current screen. Subclasses wrap an Activity, a
 * FragmentActivity or a Fragment as the host. Members with nullable return types allow for hosts
 * that cannot supply a value.
 */
package com.ca.jalvabex.domain.logic.route.context

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner

/**
 * When launcher is set, subclasses use it in startActivityForResult in place of the request-code
 * path.
 */
abstract class RouteContext<T>(
    val host: T,
    val launcher: ActivityResultLauncher<Intent>? = null
) {

    abstract val context: Context

    abstract val activity: Activity

    abstract val fragmentManager: FragmentManager?

    abstract fun <I, O> registerActivityResultLauncher(
        contract: ActivityResultContract<I, O>,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>?

    abstract fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>?

    abstract val lifecycleOwner: LifecycleOwner?

    abstract val bundleData: Bundle?

    abstract fun startActivity(intent: Intent)

    abstract fun startActivity(intent: Intent, options: Bundle?)

    abstract fun startActivityForResult(intent: Intent, requestCode: Int)

    abstract fun finish()

    abstract fun isFinishing(): Boolean

    /**
     * Null is allowed for hosts without a lifecycle owner, as with a plain Activity that is not a
     * FragmentActivity.
     */
    abstract fun lifecycleScope(): LifecycleCoroutineScope?
}
