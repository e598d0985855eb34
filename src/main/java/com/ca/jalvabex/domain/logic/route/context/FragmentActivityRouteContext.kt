/*
 * Adapts a FragmentActivity to RouteContext. The host type guarantees AndroidX support, so the
 * members that ActivityRouteContext may return as null are filled in directly here. These are the
 * support fragment manager, launchers from the host's own result registration, the host as
 * lifecycle owner and its lifecycleScope. Return types are narrowed to non-null where the override
 * allows.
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
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

class FragmentActivityRouteContext(
    host: FragmentActivity,
    launcher: ActivityResultLauncher<Intent>? = null
) : RouteContext<FragmentActivity>(host, launcher) {

    override val context: Context
        get() = host

    override val activity: Activity
        get() = host

    override val fragmentManager: FragmentManager?
        get() = host.supportFragmentManager

    override fun <I, O> registerActivityResultLauncher(
        contract: ActivityResultContract<I, O>,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        // Registration goes straight to the host; AndroidX throws if this happens once the host
        // has reached the STARTED state, so it must be called earlier.
        return host.registerForActivityResult(contract, registry, callback)
    }

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        return host.registerForActivityResult(contract, callback)
    }

    override val lifecycleOwner: LifecycleOwner?
        get() = host

    /**
     * Null when the starting intent carries no extras.
     */
    override val bundleData: Bundle?
        get() = host.intent.extras

    override fun startActivity(intent: Intent) {
        host.startActivity(intent)
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        host.startActivity(intent, options)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // A launcher set at construction wins and ignores requestCode; otherwise the activity's
        // request-code path is used.
        launcher?.launch(intent) ?: host.startActivityForResult(intent, requestCode)
    }

    override fun finish() {
        host.finish()
    }

    override fun isFinishing(): Boolean {
        return host.isFinishing
    }

    /**
     * Non-null because a FragmentActivity is always a LifecycleOwner; the scope is cancelled when
     * the host is destroyed.
     */
    override fun lifecycleScope(): LifecycleCoroutineScope = host.lifecycleScope

}
