/*
 * Routes link strings by forwarding every call to LinkRouteManager.navigate with the host, the
 * link, an optional launcher and a RouteExternalBundle built from the shipping type, app id and,
 * for result calls, the request code. The nullable skipActivity overloads chain down to the
 * five-argument one, which may wrap the link for a third-party package and converts the delivery
 * type string before calling the Context-based startSkipActivity. Each navigate call is given
 * handleError as its error callback. The object holds no mutable state.
 */
package com.ca.jalvabex.domain.logic.route

import android.content.Context
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.metrics.SentryMetricsV2
import com.ca.jalvabex.customer.anotation.ShippingTypes

object LinkSkipActivityManager : LinkSkipActionInterface {

    /**
     * The module name is also the fingerprint, so every link failure reported here is grouped
     * under one key.
     */
    private const val SENTRY_MODULE = "LinkReport"
    private const val SENTRY_EVENT = "link"
    private const val SENTRY_ATTACHMENT_FILE_NAME = "link.txt"
    private const val SENTRY_STACK_ATTACHMENT_FILE_NAME = "activityStack.txt"

    override fun skipActivity(context: Context?, link: String?) {
        skipActivity(context, link, null)

    }
    override fun skipActivity(context: Context?, link: String?, deliveryType: String?) {
        skipActivity(context, link, null, null, deliveryType)
    }

    override fun skipActivity(context: Context?, link: String?, packageName: String?, onlyGooglePlay: String?, deliveryType: String?) {
        // Without a context the call returns silently: nothing is navigated and nothing is
        // reported.
        if (context == null) return
        // Links pointing into a third-party app are wrapped with its package name
        val realLink = if (TextUtils.isEmpty(link) || TextUtils.isEmpty(packageName)) {
            link
        } else RouteLinkBuilder.buildThirdAppLink(link, packageName, onlyGooglePlay)
        // A null link becomes an empty string and is still handed to navigate rather than dropped.
        // packageName is passed on as the external app id even when the link was not wrapped.
        startSkipActivity(context, realLink ?: "", ShippingTypes.Converter.fromValue(deliveryType), packageName)
    }

    /**
     * The non-result overloads pass no launcher and build the bundle without a request code.
     */
    override fun startSkipActivity(context: Context, link: String, shippingType: Int, appId: String?) {
        LinkRouteManager.navigate(
            context = context,
            link = link,
            launcher = null,
            bundle = RouteExternalBundle(type = shippingType, externalAppId = appId),
            error = ::handleError,
        )
    }

    override fun startSkipActivity(fragment: Fragment, link: String, shippingType: Int, appId: String?) {
        LinkRouteManager.navigate(
            fragment = fragment,
            link = link,
            launcher = null,
            bundle = RouteExternalBundle(type = shippingType, externalAppId = appId),
            error = ::handleError,
        )
    }

    override fun startSkipActivity(activity: FragmentActivity, link: String, shippingType: Int, appId: String?) {
        LinkRouteManager.navigate(
            activity = activity,
            link = link,
            launcher = null,
            bundle = RouteExternalBundle(type = shippingType, externalAppId = appId),
            error = ::handleError,
        )
    }

    override fun startSkipActivityForResult(
        context: Context,
        link: String,
        launcher: ActivityResultLauncher<in Intent>?,
        requestCode: Int,
        shippingType: Int,
        appId: String?
    ) {
        LinkRouteManager.navigate(
            context = context,
            link = link,
            launcher = @Suppress("UNCHECKED_CAST") (launcher as ActivityResultLauncher<Intent>?),
            bundle = RouteExternalBundle(type = shippingType, externalAppId = appId, requestCode = requestCode),
            error = ::handleError,
        )
    }

    override fun startSkipActivityForResult(
        fragment: Fragment,
        link: String,
        launcher: ActivityResultLauncher<in Intent>?,
        requestCode: Int,
        shippingType: Int,
        appId: String?
    ) {
        LinkRouteManager.navigate(
            fragment = fragment,
            link = link,
            launcher = @Suppress("UNCHECKED_CAST") (launcher as ActivityResultLauncher<Intent>?),
            bundle = RouteExternalBundle(type = shippingType, externalAppId = appId, requestCode = requestCode),
            error = ::handleError,
        )
    }

    override fun startSkipActivityForResult(
        activity: FragmentActivity,
        link: String,
        launcher: ActivityResultLauncher<in Intent>?,
        requestCode: Int,
        shippingType: Int,
        appId: String?
    ) {
        LinkRouteManager.navigate(
            activity = activity,
            link = link,
            launcher = @Suppress("UNCHECKED_CAST") (launcher as ActivityResultLauncher<Intent>?),
            bundle = RouteExternalBundle(type = shippingType, externalAppId = appId, requestCode = requestCode),
            error = ::handleError,
        )
    }

    /**
     * Each failure is sent as one event tagged with module, event key, fingerprint and throwable,
     * plus two text attachments.
     */
    private fun handleError(throwable: Throwable) {
        SentryMetricsV2.captureEvent {
            module(SENTRY_MODULE)
            eventKey(SENTRY_EVENT)
            fingerprint(listOf(SENTRY_MODULE))
            throwable(throwable)
            attachment {
                fileName(SENTRY_ATTACHMENT_FILE_NAME)
                // A RouteExceptions carries the link that failed, so link.txt holds that link. For
                // any other throwable it holds the toString text instead.
                if (throwable is RouteExceptions) {
                    stringContent(throwable.link)
                } else {
                    stringContent(throwable.toString())
                }
            }
            attachment {
                fileName(SENTRY_STACK_ATTACHMENT_FILE_NAME)
                // Each stack entry is resolved with get(). A cleared reference is written as
                // "null", giving one activity class name per line.
                stringContent(
                    ActivityStackManager.getInstance().activityStock
                        .joinToString(separator = "\n") { it.get()?.javaClass?.name ?: "null" }
                )
            }
        }
    }

}
