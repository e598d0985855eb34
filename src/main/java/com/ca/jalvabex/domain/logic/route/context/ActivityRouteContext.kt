/*
 * Adapts a plain Activity to RouteContext, so route handlers can start screens, read arguments and
 * finish the host without knowing its type. The host need not be a FragmentActivity. The fragment
 * manager, both result registrations, the lifecycle owner and the coroutine scope therefore check
 * for one and return null otherwise. Callers must handle null from those members.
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

class ActivityRouteContext(
    host: Activity,
    launcher: ActivityResultLauncher<Intent>? = null
) : RouteContext<Activity>(host, launcher) {

    override val context: Context
        get() = host

    override val activity: Activity
        get() = host

    override val fragmentManager: FragmentManager?
        get() = if (host is FragmentActivity) host.supportFragmentManager else null

    override fun <I, O> registerActivityResultLauncher(
        contract: ActivityResultContract<I, O>,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>? {
        return if (host is FragmentActivity) host.registerForActivityResult(contract, registry, callback) else null
    }

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>? {
        return if (host is FragmentActivity) host.registerForActivityResult(contract, callback) else null
    }

    override val lifecycleOwner: LifecycleOwner?
        get() = if (host is FragmentActivity) host else null

    /**
     * These are the extras of the intent that started the activity, and they are null when that
     * intent carried none.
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
        // A launcher given at construction takes priority, and requestCode is then unused; the
        // legacy startActivityForResult path with requestCode runs only when there is no launcher.
        launcher?.launch(intent) ?: host.startActivityForResult(intent, requestCode)
    }


    override fun finish() {
        host.finish()
    }

    override fun isFinishing(): Boolean {
        return host.isFinishing
    }

    override fun lifecycleScope(): LifecycleCoroutineScope? {
        // Goes through lifecycleOwner, so it is null whenever the host is not a FragmentActivity.
        return lifecycleOwner?.lifecycleScope
    }

}
