/*
 * Adapts a Fragment to the window delegate contract. Context comes from the attached host, the
 * parent fragment manager is used, and back presses go through the host activity's dispatcher.
 * finish is left empty, so calling it has no effect.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.window

import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

class FragmentSubmitWindowDelegate(fragment: Fragment) :
    SubmitWindowDelegate<Fragment>(fragment) {

    override fun registerStartActivityLauncher(registerLauncher: (resultCode: Int?, data: Intent?) -> Unit): ActivityResultLauncher<Intent> {
        // The fragment must call this before it reaches the created state. The result code and
        // data are forwarded unchanged.
        return mWindow.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
            registerLauncher(activityResult.resultCode, activityResult.data)
        }
    }

    override fun getContext(): Context {
        // Throws IllegalStateException while the fragment is not attached.
        return mWindow.requireContext()
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return mWindow
    }

    override fun getFragmentManager(): FragmentManager {
        return mWindow.parentFragmentManager
    }

    override fun getActivity(): FragmentActivity? {
        return mWindow.activity
    }

    override fun getFragment(): Fragment? {
        return mWindow
    }

    override fun finish() {

    }

    override fun getBackPressedDispatcher(backPressedDispatcher: () -> Unit) {
        // The activity is null while the fragment is detached, and then no callback is added.
        getActivity()?.onBackPressedDispatcher?.apply {
            addCallback(getLifecycleOwner(), object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback disables itself before dispatching again, so the press falls
                    // through to other callbacks or the activity default before the action runs.
                    // Only the first press is handled here.
                    isEnabled = false
                    this@apply.onBackPressed()
                    backPressedDispatcher()
                }
            })
        }
    }


}
