package com.jalvabex.ca.permission.ktx

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * True when every one of the permissions is granted (and at least one is named).
 */
fun Context.isAllowPermission(vararg permissions: String): Boolean {
    if (permissions.isEmpty()) {
        return false
    }
    return permissions.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }
}
