/*
 * Declares the ways to open a link string. The nullable skipActivity overloads accept a missing
 * context or link, and the startSkipActivity overloads take a non-null Context, Fragment or
 * FragmentActivity host. The ForResult variants add an optional result launcher and a required
 * request code. Every start overload defaults shippingType to 1 and appId to null.
 */
package com.ca.jalvabex.domain.logic.route

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface LinkSkipActionInterface {

    fun skipActivity(context: Context?, link: String?)
    fun skipActivity(context: Context?, link: String?, deliveryType: String?)
    fun skipActivity(context: Context?, link: String?, packageName: String?, onlyGooglePlay: String?, deliveryType: String?)
    fun startSkipActivity(context: Context, link: String, shippingType: Int = 1, appId: String? = null)
    fun startSkipActivity(fragment: Fragment, link: String, shippingType: Int = 1, appId: String? = null)
    fun startSkipActivity(activity: FragmentActivity, link: String, shippingType: Int = 1, appId: String? = null)
    /**
     * The launcher is typed with in Intent, so a launcher declared for Intent or for any supertype
     * of Intent is accepted.
     */
    fun startSkipActivityForResult(context: Context, link: String, launcher: ActivityResultLauncher<in Intent>? = null, requestCode: Int, shippingType: Int = 1, appId: String? = null)
    fun startSkipActivityForResult(fragment: Fragment, link: String, launcher: ActivityResultLauncher<in Intent>? = null, requestCode: Int, shippingType: Int = 1, appId: String? = null)
    fun startSkipActivityForResult(activity: FragmentActivity, link: String, launcher: ActivityResultLauncher<in Intent>? = null, requestCode: Int, shippingType: Int = 1, appId: String? = null)
}
