package ca.jalvabex.android.common

import android.app.Activity
import android.content.Context
import android.content.Intent

import ca.jalvabex.common.ktx.createIntent as ktxCreateIntent

/**
 * Same as ca.jalvabex.common.ktx.createIntent: puts every pair into the extras.
 */
fun Intent.createIntent(vararg params: Pair<String, Any?>): Intent = ktxCreateIntent(*params)

@JvmName("createIntentOf")
fun createIntent(intent: Intent, vararg params: Pair<String, Any?>): Intent = intent.ktxCreateIntent(*params)

inline fun <reified T : Activity> Context.createIntent(vararg params: Pair<String, Any?>): Intent =
    Intent(this, T::class.java).ktxCreateIntent(*params)

/**
 * The same intent for callers that hold the context as an argument rather than a receiver.
 */
@JvmName("createIntentFor")
inline fun <reified T : Activity> createIntent(context: Context, vararg params: Pair<String, Any?>): Intent =
    context.createIntent<T>(*params)
