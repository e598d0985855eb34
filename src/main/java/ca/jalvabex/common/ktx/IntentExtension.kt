package ca.jalvabex.common.ktx

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

import kotlin.reflect.KClass

/**
 * Puts every pair into this intent's extras and returns the intent. Values must be of a type a
 * Bundle holds.
 */
fun Intent.createIntent(vararg params: Pair<String, Any?>): Intent {
    if (params.isNotEmpty()) {
        putExtras(bundleOf(*params))
    }
    return this
}

@JvmName("createIntentOf")
fun createIntent(intent: Intent, vararg params: Pair<String, Any?>): Intent =
    intent.createIntent(*params)

inline fun <reified T : Activity> Context.createIntent(vararg params: Pair<String, Any?>): Intent =
    Intent(this, T::class.java).createIntent(*params)

/**
 * The same intent for callers that hold the context as an argument rather than a receiver.
 */
@JvmName("createIntentFor")
inline fun <reified T : Activity> createIntent(context: Context, vararg params: Pair<String, Any?>): Intent =
    context.createIntent<T>(*params)

fun <T : Activity> KClass<T>.createIntent(context: Context, vararg params: Pair<String, Any?>): Intent =
    Intent(context, this.java).createIntent(*params)

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(createIntent<T>(*params))
}

/**
 * Sets the transition of an activity that is finishing: its caller runs it from finish(), after
 * super.finish().
 */
fun Activity.finishActivityAnimExit(enterAnim: Int, exitAnim: Int) {
    @Suppress("DEPRECATION")
    overridePendingTransition(enterAnim, exitAnim)
}
