/*
 * Keeps a registry of link routes and dispatches each link to the first route that matches it. The
 * navigate overloads wrap an activity, fragment activity or fragment in a route context.
 * executeRoute then finds the route, runs it and reports the outcome through the success or error
 * callback instead of throwing. Registration order decides which route wins when several match.
 */
package com.ca.jalvabex.domain.logic.route

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.domain.logic.route.context.ActivityRouteContext
import com.ca.jalvabex.domain.logic.route.context.FragmentActivityRouteContext
import com.ca.jalvabex.domain.logic.route.context.FragmentRouteContext
import com.ca.jalvabex.domain.logic.route.context.RouteContext

import org.json.JSONException

object LinkRouteManager : LinkRouteProcessor {

    /**
     * Shared process-wide because this is a singleton object. Duplicates are kept, and the earlier
     * entry wins in lookup.
     */
    private val routeList: MutableList<LinkRoute<*>> = mutableListOf()

    //注册路由表
    fun registerRoute(route: LinkRoute<*>) {
        routeList.add(route)
    }

    fun registerRoutes(vararg route: LinkRoute<*>) {
        routeList.addAll(route)
    }

    /**
     * 分发路由到不同的处理器
     */
    override fun navigate(
        context: Context,
        link: String,
        launcher: ActivityResultLauncher<Intent>?,
        bundle: RouteExternalBundle?,
        success: ((String) -> Unit)?,
        error: ((Throwable) -> Unit)?
    ) {
        // Each branch smart-casts context, so the call resolves to the matching overload rather
        // than to this one. FragmentActivity is checked first because it is also an Activity. Any
        // other context only gets a ContextError.
        when (context) {
            is FragmentActivity -> {
                navigate(context, link, launcher, bundle, success, error)
            }
            is Activity -> {
                navigate(context, link, launcher, bundle, success, error)
            }
            else -> {
                error?.invoke(RouteExceptions.ContextError(link, "Context must be Activity."))
            }
        }
    }

    override fun navigate(
        activity: Activity,
        link: String,
        launcher: ActivityResultLauncher<Intent>?,
        bundle: RouteExternalBundle?,
        success: ((String) -> Unit)?,
        error: ((Throwable) -> Unit)?
    ) {
        executeRoute(
            ActivityRouteContext(activity, launcher),
            link, bundle, success, error
        )
    }

    override fun navigate(
        activity: FragmentActivity,
        link: String,
        launcher: ActivityResultLauncher<Intent>?,
        bundle: RouteExternalBundle?,
        success: ((String) -> Unit)?,
        error: ((Throwable) -> Unit)?
    ) {
        executeRoute(
            FragmentActivityRouteContext(activity, launcher),
            link, bundle, success, error
        )
    }

    override fun navigate(
        fragment: Fragment,
        link: String,
        launcher: ActivityResultLauncher<Intent>?,
        bundle: RouteExternalBundle?,
        success: ((String) -> Unit)?,
        error: ((Throwable) -> Unit)?
    ) {
        // Checked before building a FragmentRouteContext. A fragment with no context or no
        // activity gets a ContextError through the callback, and no route runs.
        if (fragment.context == null) {
            error?.invoke(
                RouteExceptions.ContextError(
                    link,
                    "Fragment \" + $fragment + \" not attached to an " + "context. $link"
                )
            )
        } else if (fragment.activity == null) {
            error?.invoke(
                RouteExceptions.ContextError(
                    link,
                    "Fragment \" + $fragment + \" not attached to an " + "activity. $link"
                )
            )
        } else {
            executeRoute(FragmentRouteContext(fragment, launcher), link, bundle, success, error)
        }
    }

    /**
     * 页面跳转
     */
    @Throws(RouteExceptions.CallError::class, RouteExceptions.ParamsConvert::class, JSONException::class)
    private fun navigateRoute(
        context: RouteContext<*>,
        linkRoute: LinkRoute<*>,
        link: String,
        bundle: RouteExternalBundle?
    ) {
        linkRoute.navigate(context, link, bundle)
    }

    private fun executeRoute(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        success: ((String) -> Unit)?,
        error: ((Throwable) -> Unit)?
    ) {
        // A blank link, or inCity() returning false, returns silently: neither success nor error
        // is called.
        if (link.isNullOrEmptyOrBlank() || !ApplicationMemory.getInstance().inCity()) {
            return
        }

        var exception: Throwable? = null
        try {
            // The first match in registration order wins. With no match, RouteNoFound is thrown
            // and caught below.
            val linkRoute: LinkRoute<*> =
                routeList.firstOrNull { route -> route.match(link) }
                    ?: throw RouteExceptions.RouteNoFound(link, "No found route for $link")

            navigateRoute(context, linkRoute, link, bundle)
        } catch (e: Throwable) {
            exception = e
        }
        if (exception != null) {
            error?.invoke(exception)
        } else {
            // success receives the original link once navigate returns without throwing, even if
            // an interceptor stopped the chain early.
            success?.invoke(link)
        }
    }

}
