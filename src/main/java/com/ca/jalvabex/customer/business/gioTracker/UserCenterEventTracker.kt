/*
 * Wraps the user-center page's tracking events. Each public method picks a UserCenterEvent mark,
 * or in mineClickEvent a key given by the caller. It builds an optional JSONObject of attributes
 * and hands both to the inherited sendEvent. Callers reach one shared instance through the
 * companion. Several methods pass their params through assembleLoginStatus, which writes the
 * current login state into the same object before it is sent.
 */
package com.ca.jalvabex.customer.business.gioTracker

import android.text.TextUtils
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.model.user.UserCenterEvent
import org.json.JSONObject

/**
 * userCenter页面埋点，对涉及统计需求的埋点进行封装
 */
class UserCenterEventTracker : BaseEventTracker() {
    companion object {
        /**
         * The shared instance, for callers that ask for it as getInstance().
         */
        @JvmStatic
        fun getInstance(): UserCenterEventTracker = instance

        /**
         * Renames the JVM getter so that it does not clash with the getInstance() function above.
         * Both return the same object, created once under a lock on first use.
         */
        @get:JvmName("instanceValue")
        val instance: UserCenterEventTracker by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UserCenterEventTracker()
        }
        private const val TAB = "tab"
        private const val SOURCE = "source"
        /**
         * The key for restaurant ids, sent on the wire as "restID".
         */
        private const val TESTID = "restID"
        private const val LOGIN_STATUS = "loginStatus"
        private const val URL = "url"
        private const val CARD_TYPE_LIST = "cardTypeList"
        private const val COUNT = "count"
    }

    fun sendAccountPageGetHelpClick() {
        sendEvent(UserCenterEvent.ACCOUNT_PAGE_GET_HELP_CLICK.mark)
    }

    fun sendCouponPageAllCouponRulesClick() {
        sendEvent(UserCenterEvent.COUPON_PAGE_ALL_COUPON_RULES_CLICK.mark)
    }

    fun sendAccountPageBrowseEvent() {
        // The browse event carries only the loginStatus attribute.
        sendEvent(UserCenterEvent.ACCOUNT_PAGE_VIEW.mark, assembleLoginStatus())
    }

    fun sendMyReviewPageEvent(tab: String?) {
        val params = JSONObject()
        // Unlike the coupon click, the tab key is always present here: a null or empty tab is sent
        // as an empty string.
        params.put(TAB, if (tab.isNullOrEmpty()) "" else tab)
        sendEvent(UserCenterEvent.REVIEW_PAGE_VIEW.mark, params)
    }

    fun sendCouponPageClick(tab: String?) {
        val params = JSONObject()
        // A null or empty tab leaves the key out, so the event may carry an empty object.
        if (!TextUtils.isEmpty(tab)) {
            params.put(TAB, tab)
        }
        sendEvent(UserCenterEvent.COUPON_PAGE_CLICK.mark, params)
    }

    /**
     * A coupon opened its restaurant: the tab as in the one-argument form, plus the restaurant id.
     */
    fun sendCouponPageClick(tab: String?, restId: String?) {
        val params = JSONObject()
        if (!TextUtils.isEmpty(tab)) {
            params.put(TAB, tab)
        }
        // Each field is checked on its own, so tab, restID, both or neither may be present.
        if (!TextUtils.isEmpty(restId)) {
            params.put(TESTID, restId)
        }
        sendEvent(UserCenterEvent.COUPON_PAGE_CLICK.mark, params)
    }

    /**
     * 收藏夹中餐馆点击
     */
    fun sendMyCollectionClickEvent(restId: Int) {
        val params = JSONObject()
        // The numeric id is sent as a string, e.g. 42 becomes "42".
        params.put(TESTID, restId.toString())
        sendEvent(UserCenterEvent.FAVORITE_RESTS_CLICK.mark, params)
    }

    /**
     * 我的界面广告浏览: how many banners the account page showed. Nothing is sent for none.
     */
    fun sendAccountPageAdViewEvent(ads: List<*>?) {
        // A null or empty list sends no event at all, rather than a count of 0.
        if (ads.isNullOrEmpty()) {
            return
        }
        val params = JSONObject()
        // The count is the list size, e.g. three banners give count 3. The elements themselves are
        // not inspected.
        params.put(COUNT, ads.size)
        sendEvent(UserCenterEvent.ACCOUNT_PAGE_AD_VIEW.mark, params)
    }

    /**
     * 我的界面广告点击, with the banner's link.
     */
    fun sendAccountPageAdClickEvent(adUrl: String?) {
        val params = JSONObject()
        // A null link leaves out the url key, but the login status is still added.
        adUrl?.let {
            params.put(URL, it)
        }
        sendEvent(UserCenterEvent.ACCOUNT_PAGE_AD_CLICK.mark, assembleLoginStatus(params))
    }

        fun sendCouponPageEvent(tab: String?,cardTypeList: String?) {
        val params = JSONObject()
        // Uses the same tab rule as the review page. The card types are added only when non-empty.
        params.put(TAB, if (tab.isNullOrEmpty()) "" else tab)
        if (!TextUtils.isEmpty(cardTypeList)) {
            params.put(CARD_TYPE_LIST, cardTypeList)
        }
        sendEvent(UserCenterEvent.COUPON_PAGE_VIEW.mark, params)
    }

    fun sendRewardPageEvent() {
        sendEvent(UserCenterEvent.REWARD_PAGE_VIEW.mark)
    }

    fun sendCheckINBannerView() {
        sendEvent(UserCenterEvent.ACCOUNT_PAGE_CHECK_IN_BANNER_VIEW.mark)
    }

    fun sendCheckINBannerClickEvent() {
        sendEvent(UserCenterEvent.ACCOUNT_PAGE_CHECK_IN_BANNER_CLICK.mark)
    }

    fun sendMyMessagesPageView() {
        sendEvent(UserCenterEvent.MyMessagesPageView.mark)
    }

    /**
     * The notification prompt on top of the message center was shown.
     */
    fun sendMyMessagesNotificationDisplay() {
        sendEvent(UserCenterEvent.MyMessagesNotificationDisplay.mark)
    }

    fun sendMyMessagesClick(messageURL: String) {
        val params = JSONObject()
        // The signature requires a non-null URL, so this key is always present.
        params.put("messageURL", messageURL)
        sendEvent(UserCenterEvent.MyMessagesClick.mark, params)
    }

    fun sendSystemMessageItemClick() {
        // Sent with an empty object rather than with no params.
        val params = JSONObject()
        sendEvent(UserCenterEvent.MyMessagesSystemMessagesClick.mark, params)
    }

    fun accountInviteFriendsClick(url: String?) {
        val params = JSONObject()
        url?.let {
            params.put(URL, it)
        }
        sendEvent(
            UserCenterEvent.ACCOUNT_INVITE_FRIENDS_CLICK.mark,
            assembleLoginStatus(params),
        )
    }

    fun sendMessageClick(source: Int) {
        val params = JSONObject()
        // The source number is sent as a string, e.g. 2 becomes "2".
        params.put(SOURCE, source.toString())
        sendEvent(
            UserCenterEvent.MyMessagesEntranceClick.mark,
            assembleLoginStatus(params),
        )
    }

    fun mineClickEvent(key: String) {
        // The event name comes straight from the caller and not from UserCenterEvent, so any key
        // is sent as given, with only the login status attached.
        sendEvent(key, assembleLoginStatus())
    }

    /**
     * Writes loginStatus "1" when UserInfoHolder reports a logged-in user, else "0". Given a json,
     * it puts the key into that same object and returns it, because JSONObject.put returns the
     * receiver; any earlier loginStatus is replaced. Given null, it returns a new object holding
     * only that key.
     */
    private fun assembleLoginStatus(json: JSONObject? = null): JSONObject {
        return json?.put(
            LOGIN_STATUS,
            if (UserInfoHolder.getmInstance().isLogin) "1" else "0",
        ) ?: JSONObject().put(
            LOGIN_STATUS,
            if (UserInfoHolder.getmInstance().isLogin) "1" else "0",
        )
    }
}
