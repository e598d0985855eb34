/*
 * Resolves an app link or advert URL into an AppLinkEntity and routes it from the topmost usable
 * activity, and also reports push clicks and parses push extras into an address. skipFromAppLink
 * parses, then skipFromLink picks the top activity via getTopActivityExcludeActivities and
 * branches, in this order: NFC reward dialog, order-parse dialog, change-address dialog when the
 * link's wechat does not match, otherwise a plain page jump. Each branch needs the top activity to
 * be a FragmentActivity, because every dialog is shown through its supportFragmentManager. The
 * helper keeps no state of its own beyond the shared singleton.
 */
package com.ca.jalvabex.customer.app.mainv2.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.asActivity

import com.ca.jalvabex.customer.app.ShortCutRouterActivity
import com.ca.jalvabex.customer.app.nfc.NFCLadingActivity
import com.ca.jalvabex.customer.app.p_main.main.view.AppLinksChangeAddressDialogFragment
import com.ca.jalvabex.customer.app.p_main.main.view.AppLinksJalvabexOrderParseDialog
import com.ca.jalvabex.customer.app.p_main.main.view.NfcLinkUnlockingRewardDialogFragment
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat
import com.ca.jalvabex.customer.app.splash.view.ChoiceAddressActivity
import com.ca.jalvabex.customer.manager.AppLinkAddress
import com.ca.jalvabex.customer.manager.NFCTagLinkParseHelper
import com.ca.jalvabex.customer.wxapi.WXEntryActivity
import com.ca.jalvabex.datasource.home.repository.HomePageApiRepository
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.common.AppLinkEntity

import io.reactivex.schedulers.Schedulers

import org.json.JSONException
import org.json.JSONObject

class LinkSkipHelper {

    companion object {

        /**
         * Matched by exact class, so a subclass of one of these classes is not skipped.
         */
        private val excludeActivity = listOf(
            EnSplashActivityCompat::class.java,
            WXEntryActivity::class.java,
            NFCLadingActivity::class.java,
            ChoiceAddressActivity::class.java,
            ShortCutRouterActivity::class.java
        )

        /**
         * Matched as case-insensitive substrings of the activity's string form, and only in debug
         * builds.
         */
        private val chuckerActivities = listOf<String>(
            "com.chuckerteam.chucker.internal.ui.MainActivity",
            "com.chuckerteam.chucker.internal.ui.transaction.TransactionActivity",
        )

        @get:JvmName("instantsValue")
        val instants: LinkSkipHelper
            get() = Holder.instance

        /**
         * The same instance, for the callers that ask for it as getInstants().
         */
        @JvmStatic
        fun getInstants(): LinkSkipHelper = Holder.instance
    }

    /**
     * The nested object is initialised on first access, so both companion accessors return this
     * one instance.
     */
    private object Holder {
        val instance = LinkSkipHelper()
    }

    /**
     * 解析app链接或者advert url返回AppLinkEntity对象
     * @param intent
     * @param advertUrl
     */
    fun getDeepLinkEntity(
        intent: Intent?,
        advertUrl: String?,
    ): AppLinkEntity? {
        return parseDeepLink(intent, advertUrl)
    }

    /**
     * 获取顶层Activity堆栈，过滤掉不需要的Activity
     */
    fun getTopActivityExcludeActivities(): Activity? {
        // Entries whose get() returns null are dropped before the walk.
        val activityStock = ActivityStackManager.getInstance().activityStock.mapNotNull {
            it.get()
        }.toMutableList()
        // Walks from the last entry backward and returns the first activity that is not excluded,
        // not a Chucker screen and not finishing; if every entry fails, the result is null.
        activityStock.reversed().forEach {
            if (!excludeActivity.contains(it.javaClass)) {
                if (!isChuckerActivity(it.toString())) {
                    if (!it.isFinishing) {
                        return it
                    }
                }
            }
        }
        return null
    }

    /**
     * 判断Activity是否为chucker界面
     */
    private fun isChuckerActivity(str: String): Boolean {
        // In non-debug builds no activity counts as Chucker, so none is skipped for that reason.
        if (!BuildConfigDelegate.isDebug()) {
            return false
        }
        chuckerActivities.forEach {
            if (str.contains(it, ignoreCase = true)) return true
        }
        return false
    }

    /**
     * 根据intent跳转
     * @param intent
     * @param advertUrl
     */
    fun skipFromAppLink(
        intent: Intent?,
        advertUrl: String?,
    ) {
        val appLink = getDeepLinkEntity(intent, advertUrl) ?: return
        skipFromLink(appLink)
    }

    /**
     * 根据appLink解析跳转
     *
     * @param appLinkEntity
     */
    fun skipFromLink(
        appLinkEntity: AppLinkEntity,
    ) {
        // With no eligible activity the link is dropped rather than queued.
        val topActivity = getTopActivityExcludeActivities() ?: return
        if (topActivity.isFinishing) return
        // If the top activity is not a FragmentActivity, nothing happens at all.
        if (topActivity is FragmentActivity) {
            // 如果不为nfc链接则在后续流程里直接pass跳过
            if (NFCTagLinkParseHelper.isFtNfcQrUrl(appLinkEntity.link)) {
                // nfc链接只弹奖励弹窗，不再继续跳转
                showNfcLinkDialogCompat(topActivity, appLinkEntity)
                return
            } else if (appLinkEntity.isJalvabexOrderAppLink) {
                // 解析饭团订单链接
                showAppLinksJalvabexOrderParseDialog(topActivity, appLinkEntity.link)
                return
            }
            // The NFC and order checks come first, so an address on those links never triggers the
            // change-address dialog.
            if (appLinkEntity.appLinkAddress != null) {
                // 如果wechatId不相同弹窗提示更换地址
                if (!appLinkEntity.isCurrentWechat(ApplicationMemory.getInstance().wechatId, ApplicationMemory.getInstance().getCountryCode())) {
                    // The link goes with the dialog and isDeepLink is true, so the jump is left to
                    // that dialog instead of skipPageSingleLink.
                    showChangeAddressDialog(topActivity, appLinkEntity.appLinkAddress!!, appLinkEntity.link, true)
                    return
                }
            }
            skipPageSingleLink(topActivity, appLinkEntity.link)
        }
    }

    /**
     * 根据链接单独跳转
     *
     * @param context
     * @param link
     */
    fun skipPageSingleLink(context: Context, link: String?) {
        LinkSkipActivityManager.skipActivity(context, link)
    }

    /**
     * 地址变更弹窗
     */
    fun showChangeAddressDialog(context: Context?, appLinkAddress: AppLinkAddress, link: String? = null, isDeepLink: Boolean = false) {
        // Returns quietly when the context is null, resolves to no activity, or is not a
        // FragmentActivity.
        val activity = context.asActivity() ?: return
        if (activity !is FragmentActivity) return

        AppLinksChangeAddressDialogFragment.showDialog(activity.supportFragmentManager, appLinkAddress, link, isDeepLink)
    }

    /**
     * 兼容nfc链接parse弹窗
     */
    fun showNfcLinkDialogCompat(activity: FragmentActivity, appLinkEntity: AppLinkEntity): Boolean {
        val link = appLinkEntity.link
        // Returns false for a non-NFC link, or when the sc value is null or blank, or when the
        // activity is finishing.
        if (!NFCTagLinkParseHelper.isFtNfcQrUrl(link)) return false
        val nfcSc = NFCTagLinkParseHelper.getNfcLinkSc(link).takeIf {
            it.isNotNullOrEmptyOrBlank() && !activity.isFinishing
        } ?: return false

        // 设置nfc渠道标识
        NFCTagLinkParseHelper.setNfcFChannel(link)

        // 展示弹窗
        val fragmentManager = activity.supportFragmentManager
        // If the reward dialog is already showing, no second one is added, but the result is still
        // true and the channel was still set.
        if (!NfcLinkUnlockingRewardDialogFragment.isDialogShowing(fragmentManager)) {
            NfcLinkUnlockingRewardDialogFragment.showDialog(fragmentManager, nfcSc)
        }

        return true
    }

    /**
     * app links解析订单链接弹窗
     */
    fun showAppLinksJalvabexOrderParseDialog(activity: FragmentActivity, jalvabexOrderUrl: String?) {
        // A null, empty or blank URL, or a finishing activity, shows nothing.
        val orderUrl = jalvabexOrderUrl?.takeIf {
            it.isNotNullOrEmptyOrBlank() && !activity.isFinishing
        } ?: return

        // 展示弹窗
        AppLinksJalvabexOrderParseDialog.showDialog(activity.supportFragmentManager, orderUrl)
    }

}

/**
 * 推送点击事件上报：the push's extras go to the server as they are; the result is not used.
 */
fun reportPushClickEvent(extras: String?) {
    // Runs on the IO scheduler, and both handlers are empty, so failures are swallowed and nothing
    // is returned to the caller.
    HomePageApiRepository().reportPushClickEvent(extras)
        .subscribeOn(Schedulers.io())
        .subscribe({}, {})
}

/**
 * The place a push's extras carry (keys city, country, wechatId, lat, lng), or null when the
 * extras are empty or not JSON. A missing or non-numeric value comes out null (city as "").
 */
fun parseJsonStringToLatLng(extras: String?): AppLinkAddress? {
    // Null, empty or blank extras give null without trying to parse.
    if (extras.isNullOrEmptyOrBlank()) {
        return null
    }
    return try {
        // For example, {"lat":"31.2","lng":"121.4"} gives lat 31.2 and lng 121.4, city "", country
        // null and wechatId null, because optString returns "" for a missing key.
        val json = JSONObject(extras!!)
        AppLinkAddress(
            json.optString("city"),
            json.optString("country").takeIf { it.isNotEmpty() },
            json.optString("wechatId").toIntOrNull(),
            json.optString("lat").toDoubleOrNull(),
            json.optString("lng").toDoubleOrNull()
        )
    } catch (e: JSONException) {
        null
    }
}
