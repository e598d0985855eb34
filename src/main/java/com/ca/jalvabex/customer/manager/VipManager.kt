/*
 * Answers Prime membership questions from shared app state. The region's Prime status and purchase
 * threshold come from SettingsManager. The VIP and renewal checks parse the user's ISO expiry time
 * and compare it with the corrected clock from TimeCorrectManager. isVipUser takes user info from
 * the caller, while isCanContinueBuy reads it from UserInfoHolder.
 */
package com.ca.jalvabex.customer.manager

import ca.jalvabex.common.entity.UserServiceInfo
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.utils.DateUtils

object VipManager {

    /**
     * Prime状态：0-关闭，1-仅可使用，2-开启
     */
    const val PRIME_STATUS_CLOSE = "0"
    const val PRIME_STATUS_ONLY_USE = "1"
    const val PRIME_STATUS_OPEN = "2"


    /**
     * 距过期不超过5天才允许续买
     */
    private const val FIVE_DAY_TS = (5 * 24 * 60 * 60) * 1000L//86400*1000 是1天

    /**
     * 当前区域的Prime状态
     */
    fun isOpenVipWithArea(): String {
        return SettingsManager.getPrimeStatus()
    }

    /**
     * 判断是否是VIP用户，通过传进来的userServiceInfo
     * @param userServiceInfo 用户服务信息
     */
    fun isVipUser(userServiceInfo: UserServiceInfo?): Boolean {
        // Logged-out users are never VIP, even with a future expiry date.
        val isLogin = CacheManager.isLogin(FTApplication.getApp())
        if (!isLogin) {
            return false
        }
        if (userServiceInfo == null) {
            return false
        }
        val primeExpiredAt = userServiceInfo.getPrime_expired_at()
        if (primeExpiredAt == null || primeExpiredAt.isEmpty()) {
            return false
        }
        val vipExpiredAt = DateUtils.convertIsoTimeToTimeStamp(primeExpiredAt)
        // 校正后的当前时间，单位为秒
        val now = TimeCorrectManager.getCorrectedTime().toLong()
        // Seconds are scaled to milliseconds before the comparison, and an expiry equal to now
        // counts as not VIP.
        return vipExpiredAt - now * 1000 > 0
    }

    /**
     * 是否可以继续购买VIP，距过期时间不超过5天
     */
    fun isCanContinueBuy(): Boolean {
        // Reads the globally held user info and, unlike isVipUser, does not check login.
        val userServiceBean = UserInfoHolder.getmInstance().userServiceBean ?: return false
        val primeExpiredAt = userServiceBean.getPrime_expired_at()
        if (primeExpiredAt == null || primeExpiredAt.isEmpty()) {
            return false
        }
        val vipExpiredAt = DateUtils.convertIsoTimeToTimeStamp(primeExpiredAt)
        val now = TimeCorrectManager.getCorrectedTime().toLong()
        // There is no lower bound, so an expiry already past, say three days ago, gives a negative
        // gap and still returns true.
        return vipExpiredAt - now * 1000 <= FIVE_DAY_TS
    }

    val primeThreshold: Double //Prime门槛
        get() {
            val rules = SettingsManager.getPrimeRules()
            // Falls back to 0.0 when no Prime rules are loaded.
            return rules?.threshold ?: 0.0
        }



}
