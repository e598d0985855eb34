package com.ca.jalvabex.domain.logic.route

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * These are the routing entry points, one overload per host type. Everything after link defaults
 * to null. success receives the routed link, and error receives the failure. A FragmentActivity
 * argument resolves to its own overload, not the Activity one, because Kotlin picks the most
 * specific type.
 */
interface LinkRouteProcessor {
    /**
     * 根据 Activity 跳转处理
     * @param activity 用户传参，支持直接传递 Activity.
     * @param link 跳转协议
     * @param bundle 扩展数据
     */
    fun navigate(
        activity: Activity,
        link: String,
        launcher: ActivityResultLauncher<Intent>? = null,
        bundle: RouteExternalBundle? = null,
        success: ((String) -> Unit)? = null,
        error: ((Throwable) -> Unit)? = null
    )

    /**
     * 根据 Activity 跳转处理
     * @param activity 用户传参，支持直接传递 Activity.
     * @param link 跳转协议
     * @param bundle 扩展数据
     */
    fun navigate(
        activity: FragmentActivity,
        link: String,
        launcher: ActivityResultLauncher<Intent>? = null,
        bundle: RouteExternalBundle? = null,
        success: ((String) -> Unit)? = null,
        error: ((Throwable) -> Unit)? = null
    )

    /**
     * @param fragment 用户传参，支持直接传递 Fragment.
     * @param link 跳转协议
     * @param bundle 扩展数据
     */
    fun navigate(
        fragment: Fragment,
        link: String,
        launcher: ActivityResultLauncher<Intent>? = null,
        bundle: RouteExternalBundle? = null,
        success: ((String) -> Unit)? = null,
        error: ((Throwable) -> Unit)? = null
    )

    /**
     * @param context 用户传参，支持直接传递 Context
     * @param link 跳转协议
     * @param bundle 扩展数据
     */
    fun navigate(
        context: Context,
        link: String,
        launcher: ActivityResultLauncher<Intent>? = null,
        bundle: RouteExternalBundle? = null,
        success: ((String) -> Unit)? = null,
        error: ((Throwable) -> Unit)? = null
    )
}
