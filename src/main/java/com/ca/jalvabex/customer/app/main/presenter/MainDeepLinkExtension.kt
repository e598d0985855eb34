package com.ca.jalvabex.customer.app.main.presenter

import androidx.fragment.app.FragmentActivity
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.app.mainv2.utils.LinkSkipHelper
import kotlinx.coroutines.delay

/**
 * Opens the deep link the main page was started with (MainIntentBean.deepLink). Other intent
 * types, or no intent bean, do nothing. It waits [delay] ms first so the main page has laid out
 * before the linked page opens on top of it, and drops the link if the page is closing by then.
 */
internal suspend fun dealDeepLinkInternal(
    delay: Long,
    presenter: MainV2PagePresenter,
    activity: FragmentActivity,
    intentBean: MainIntentBean?
) {
    if (intentBean?.type != MainIntentBean.DEEP_LINK) {
        return
    }
    val appLinkEntity = intentBean.appLinkEntity ?: return
    delay(delay)
    if (activity.isFinishing || activity.isDestroyed || presenter.getView() == null) {
        return
    }
    LinkSkipHelper.getInstants().skipFromLink(appLinkEntity)
}
