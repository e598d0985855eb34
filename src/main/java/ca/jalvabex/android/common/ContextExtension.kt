/*
 * Extension helpers for Context. They inflate layouts, open private SharedPreferences, unwrap
 * wrapper contexts to reach an Activity, fetch the Application through reflection on
 * ActivityThread, and register broadcast receivers. The helpers are independent of each other, and
 * DisplayMetricsExtension uses getApplication for its metrics.
 */
package ca.jalvabex.android.common

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

val Context.inflater: LayoutInflater
    get() = LayoutInflater.from(this)

fun Context.inflateLayout(layoutId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = false): View =
    inflater.inflate(layoutId, parent, attachToRoot)

fun Context.getSharePreference(fileName: String): SharedPreferences =
    getSharedPreferences(fileName, Context.MODE_PRIVATE)

fun Context?.asActivity(): Activity? {
    return this?.getActivity()
}

/**
 * 遍历到真正的Activity
 */
private fun Context.getActivity(): Activity? {
    var context: Context? = this
    // Follows baseContext through each wrapper layer until it finds an Activity. An Application
    // context ends at a non-wrapper base and yields null.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}


fun getApplication(): Application? {
    try {
        // Any reflection failure is swallowed, and the function returns null.
        val metClass = Class.forName("android.app.ActivityThread")
        val currentApplicationMethod = metClass.getDeclaredMethod("currentApplication")
        currentApplicationMethod.isAccessible = true
        val result = currentApplicationMethod.invoke(null)
        if (result is Application) {
            return result
        }
    } catch (e: Exception) {
    }
    return null
}

fun Context?.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) {
    // The overload that takes flags exists from API 26, so below that the flags are dropped; a
    // null receiver registers nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        this?.registerReceiver(
            receiver, filter,
            flags
        )
    } else {
        this?.registerReceiver(receiver, filter)
    }
}
