package ca.jalvabex.common.ktx

import android.content.Context
import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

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
