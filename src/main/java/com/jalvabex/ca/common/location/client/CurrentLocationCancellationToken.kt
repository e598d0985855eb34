/*
 * Supplies a token that never reports cancellation; registering a listener returns a fresh,
 * unrelated token, so the listener is never called.
 */
package com.jalvabex.ca.common.location.client

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

internal class CurrentLocationCancellationToken : CancellationToken() {
    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
        return CancellationTokenSource().token
    }

    override fun isCancellationRequested(): Boolean {
        return false
    }
}
