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
