/*
 * Holds a helper that tells whether a package is installed.
 */
package com.jalvabex.ca.share.utils

import android.content.Context
import android.content.pm.PackageManager

object Utils {

    /**
     * True when the app with this package name is installed.
     */
    @JvmStatic
    fun checkApkExist(context: Context, packageName: String): Boolean {
        // An empty name returns false without asking the package manager.
        if (packageName.isEmpty()) {
            return false
        }
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
