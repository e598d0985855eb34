package ca.jalvabex.common.ktx

import android.content.Context

/**
 * True when UI can still be shown for this context: it is not null and, if it belongs to an
 * Activity, that Activity is neither finishing nor destroyed.
 */
fun Context?.isAvailable(): Boolean {
    if (this == null) return false
    val activity = asActivity() ?: return true
    return !activity.isFinishing && !activity.isDestroyed
}
