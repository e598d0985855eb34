package com.ca.jalvabex.customer.app.restaurantdetail.window

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * Lets the same code work with either an activity or a fragment host for context, results,
 * fragment manager and back handling.
 */
interface WindowDelegate<T> {
    fun getWindow(): T

    fun registerStartActivityLauncher(registerLauncher: (resultCode: Int?, data: Intent?) -> Unit): ActivityResultLauncher<Intent>

    fun getContext(): Context

    fun getLifecycleOwner(): LifecycleOwner

    fun getFragmentManager(): FragmentManager

    fun getActivity(): FragmentActivity?

    fun getFragment(): Fragment?

    fun finish()

    /**
     * Registers a back press callback rather than returning a dispatcher.
     */
    fun getBackPressedDispatcher(backPressedDispatcher: () -> Unit)
}
