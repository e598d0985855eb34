/*
 * Adapts a FragmentActivity to the window delegate contract. The activity itself is the context
 * and lifecycle owner, its support fragment manager is used, and finish closes it. There is no
 * fragment here, so getFragment returns null.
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

class ActivitySubmitWindowDelegate(activity: FragmentActivity) :
    SubmitWindowDelegate<FragmentActivity>(activity) {

    override fun registerStartActivityLauncher(registerLauncher: (resultCode: Int?, data: Intent?) -> Unit): ActivityResultLauncher<Intent> {
        // The activity must register this launcher before it reaches STARTED, so call it during
        // setup. The result code and data are passed on unchanged.
        return mWindow.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
            registerLauncher(activityResult.resultCode, activityResult.data)
        }
    }

    override fun getContext(): Context {
        return mWindow
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return mWindow
    }

    override fun getFragmentManager(): FragmentManager {
        return mWindow.supportFragmentManager
    }

    override fun getActivity(): FragmentActivity? {
        return mWindow
    }

    override fun getFragment(): Fragment? {
        return null
    }

    override fun finish() {
        mWindow.finish()
    }

    override fun getBackPressedDispatcher(backPressedDispatcher: () -> Unit) {
        // The callback stays enabled, so while the activity is started it consumes every back
        // press and the default back behaviour never runs. It is removed when the activity is
        // destroyed.
        mWindow.onBackPressedDispatcher.addCallback(getLifecycleOwner(), object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressedDispatcher()
            }
        })
    }
}
