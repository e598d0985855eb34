package ca.jalvabex.common.ktx

import android.content.Context
import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import ca.jalvabex.common.base.BaseApplication

import jalvabex.common.android.prompt.toast.FTToast

fun Context?.showToast(msg: String?) = FTToast.showToast(this, msg)

fun Context?.showToast(@StringRes resId: Int) = FTToast.showToast(this, resId)

fun Fragment.showToast(msg: String?) = FTToast.showToast(context, msg)

fun Fragment.showToast(@StringRes resId: Int) = FTToast.showToast(context, resId)

fun View.showToast(msg: String?) = FTToast.showToast(context, msg)

fun View.showToast(@StringRes resId: Int) = FTToast.showToast(context, resId)

@JvmName("showToastOf")
fun showToast(context: Context?, msg: String?) = FTToast.showToast(context, msg)

@JvmName("showToastOf")
fun showToast(context: Context?, @StringRes resId: Int) = FTToast.showToast(context, resId)

/** Shows this text with the application context; a null or blank text shows nothing. */
fun String?.showToast() = FTToast.showToast(BaseApplication.getApplication(), this)

/** Shows this string resource with the application context. */
fun Int.showToast() = FTToast.showToast(BaseApplication.getApplication(), this)

/** Shows [msg] with the application context, for callers with no context at hand. */
@JvmName("showAppToast")
fun showToast(msg: String?) = FTToast.showToast(BaseApplication.getApplication(), msg)

/** Shows the string resource [resId] with the application context. */
@JvmName("showAppToast")
fun showToast(@StringRes resId: Int) = FTToast.showToast(BaseApplication.getApplication(), resId)
