package ca.jalvabex.android.push

/**
 * Told each time the push connection goes up or down.
 */
fun interface JPushConnectStatusListener {
    fun onConnectStatusChanged(isConnected: Boolean)
}
