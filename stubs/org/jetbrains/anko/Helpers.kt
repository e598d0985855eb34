// Stand-in for Anko (org.jetbrains.anko:anko-commons): runOnUiThread and startActivity on a Context.
@file:JvmName("HelpersKt")

package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.jetbrains.anko.internals.AnkoInternals

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [f] now when on the main thread, else posts it to the main thread. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) {
        f()
    } else {
        mainHandler.post { f() }
    }
}

/** Starts activity [T] with [params] as intent extras. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)
