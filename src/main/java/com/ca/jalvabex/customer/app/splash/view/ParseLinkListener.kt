/*
 * Implements the splash link-parsing callback for one Activity: it finishes the Activity, opens
 * the main screen, or hands a parsed link onward. Every action that uses the Activity first checks
 * that it is not already finishing.
 */
package com.ca.jalvabex.customer.app.splash.view

import android.app.Activity

import ca.jalvabex.android.analytics.AnalyticsManager

import com.ca.jalvabex.customer.SplashSkipToMainDelegate
import com.ca.jalvabex.customer.app.mainv2.observer.LinkSkipSubscription
import com.ca.jalvabex.customer.app.splash.utils.SplashLinkParseUtils
import com.ca.jalvabex.customer.manager.AppLinkEntity

class ParseLinkListener(activity: Activity) : SplashLinkParseUtils.ParseLinkCallBack {
    private val mActivity: Activity = activity
    override fun finishCurrentActivity() {
        if (checkActivity(mActivity)) {
            mActivity.finish()
        }
    }

    override fun goToMainActivity() {
        if (checkActivity(mActivity)) {
            // The main screen is launched while this Activity is still alive, and only then is the
            // splash finished.
            SplashSkipToMainDelegate.startMainActivity(mActivity)
            mActivity.finish()
        }
    }

    override fun sendToMainSkipLink(link: AppLinkEntity?) {
        link?.let {
            // Adjust links first report the launching intent's data URI to the Adjust server. A
            // null link skips both steps.
            if (link.isAdjustLink()) {
                appWillOpenUrl(mActivity)
            }
            LinkSkipSubscription.getInstance().sendLinkAndSkip(link)
        }
    }

    private fun checkActivity(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing
    }

    private fun appWillOpenUrl(activity: Activity) {
        if (checkActivity(activity)) {
            AnalyticsManager.getAdjustServer().appWillOpenUrl(activity.intent?.data, activity)
        }
    }
}
