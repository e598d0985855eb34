/*
 * Adapts a Fragment to RouteContext. The context and activity come through the fragment's
 * attachment, and arguments are read from the fragment rather than from an intent. Fragments shown
 * through this context go into the child fragment manager. Finishing, and checking whether
 * finishing is under way, act on the hosting activity.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

class FragmentRouteContext(
    host: Fragment,
    launcher: ActivityResultLauncher<Intent>? = null
) : RouteContext<Fragment>(host, launcher) {

    /**
     * requireContext and requireActivity throw IllegalStateException when the fragment is not
     * attached, so these may only be read while it is attached.
     */
    override val context: Context
        get() = host.requireContext()

    override val activity: Activity
        get() = host.requireActivity()

    override val fragmentManager: FragmentManager?
        get() = host.childFragmentManager

    override fun <I, O> registerActivityResultLauncher(
        contract: ActivityResultContract<I, O>,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        return host.registerForActivityResult(contract, registry, callback)
    }

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        return host.registerForActivityResult(contract, callback)
    }

    /**
     * viewLifecycleOwner throws when the fragment has no view, and it ends when the view is
     * destroyed, which is earlier than the fragment's own lifecycle behind lifecycleScope below.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = host.viewLifecycleOwner

    override val bundleData: Bundle?
        get() = host.arguments

    override fun startActivity(intent: Intent) {
        host.startActivity(intent)
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        host.startActivity(intent, options)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // Same rule as the other contexts: a launcher takes priority and requestCode then goes
        // unused.
        launcher?.launch(intent) ?: host.startActivityForResult(intent, requestCode)
    }

    /**
     * When the fragment is detached its activity is null, so finish does nothing and isFinishing
     * reports false.
     */
    override fun finish() {
        host.activity?.finish()
    }

    override fun isFinishing(): Boolean {
        return host.activity?.isFinishing ?: false
    }

    override fun lifecycleScope(): LifecycleCoroutineScope = host.lifecycleScope

}
