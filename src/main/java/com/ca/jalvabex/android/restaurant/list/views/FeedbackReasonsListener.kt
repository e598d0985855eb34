package com.ca.jalvabex.android.restaurant.list.views

/**
 * Callbacks of the "not interested" reasons panel: go back to the function view, or send the
 * chosen reason (its key).
 */
interface FeedbackReasonsListener {

    fun changeToFunctionView()

    fun sendReason(key: String)
}
