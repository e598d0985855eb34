/*
 * Sets user, visitor and evar attributes, and the user id, on the analytics server reached through
 * AnalyticsManager.growingIOServer. createBaseParams gathers the shared device, country, wechat,
 * language and channel values that both user and visitor attributes send. The ...ByLoginState
 * methods resend these values for the app state, an address change or a language change, and they
 * send user attributes only when CacheManager reports a login. setLoginState sets the user id and
 * profile first, then the evar channel. One shared instance lives in the companion, and the
 * methods are open for overriding.
 */
package com.ca.jalvabex.customer.business.gioTracker

import android.content.Context
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.cache.AdjustDeepLinkDataCacheUtil
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.UserCenterInfo
import ca.jalvabex.common.entity.UserInfoVoBean
import ca.jalvabex.android.json.JsonParseUtils
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.manager.CacheManager
import com.ca.jalvabex.domain.DeviceUtils
import org.json.JSONObject

open class UserEventTracker : BaseEventTracker() {
    companion object {
        val instance: UserEventTracker by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UserEventTracker()
        }

        /**
         * The key for the channel code taken from the cached deep-link data. It is used both as an
         * evar and in the base params.
         */
        const val OS_WAKEUP_KEY = "channelID_oiopen"
    }

    /**
     * 设置用户属性
     */
    open fun setUserInfo(userInfoVoBean: UserInfoVoBean?) {
        // With no bean, nothing is sent, not even the user id.
        if (userInfoVoBean == null) {
            return
        }
        val userId = userInfoVoBean.userId
        setUserId(userId)
        val nickname = userInfoVoBean.nickname
        val sex = userInfoVoBean.sex
        // The sex value drives the gender mapping below, and the nickname may be blank.
        setPeopleVariable(sex, nickname)
    }

    /**
     * 设置用户属性
     */
    open fun setPeopleVariable(gender: String, nickName: String?) {
        val params = createBaseParams()
        //name字段，如果名字为空，则传空字符串
        params.put("nickname", if (nickName.isNullOrBlank()) "" else nickName)
        /*
         * 常量定义
         * 男：1
         * 女：2
         * */
        when (gender) {
            "1" -> {
                // Only "1" and "2" map to a value. Anything else, e.g. "0" or "", is sent as an
                // empty gender.
                params.put("gender", "男")
            }
            "2" -> {
                params.put("gender", "女")
            }
            else -> {
                params.put("gender", "")
            }
        }
        AnalyticsManager.growingIOServer.setPeopleVariable(params)
    }

    /**
     * 重新设置USER属性
     */
    open fun setPeopleVariable() {
        // Sends only the base params, with no nickname or gender.
        val params = createBaseParams()
        AnalyticsManager.growingIOServer.setPeopleVariable(params)
    }

    /**
     * 设置VISITOR属性
     */
    open fun setVisitorVariable() {
        val params = createBaseParams()
        AnalyticsManager.growingIOServer.setVisitor(params)
    }

    /**
     * 设置evar数据
     */
    open fun setEvarParams() {
        val params = JSONObject()
        // A channel code is added only when it is non-null and non-empty. Otherwise an empty
        // object is still passed to setEvar.
        val channelCode = AdjustDeepLinkDataCacheUtil.instance.getCacheData()?.channelCode
        if (channelCode != null && channelCode.isNotEmpty()) {
            params.put(OS_WAKEUP_KEY, channelCode)
        }
        AnalyticsManager.growingIOServer.setEvar(params)
    }

    /**
     * 根据登录状态重新设置USER、VISITOR、EVAR属性
     */
    open fun setVisitorAppByLoginState(context: Context) {
        // User attributes are resent only for a logged-in user. Visitor attributes and the evar
        // are set either way.
        if (CacheManager.isLogin(context)) {
            setPeopleVariable()
        }
        setVisitorVariable()
        setEvarParams()
    }

    /**
     * 修改地址，需要更新USER、VISITOR属性
     */
    open fun setChangeAddressByLoginState(context: Context) {
        // Works like setVisitorAppByLoginState but skips the evar step.
        if (CacheManager.isLogin(context)) {
            setPeopleVariable()
        }
        setVisitorVariable()
    }

    /**
     * 修改语言，需要更新USER、VISITOR属性
     */
    open fun setChangeLanguageByLoginState(context: Context) {
        if (CacheManager.isLogin(context)) {
            setPeopleVariable()
        }
        setVisitorVariable()
    }

    /**
     * 登录后的埋点
     */
    open fun setLoginState(userInfoVoBean: UserInfoVoBean?) {
        // The user id and profile go first, then the evar channel.
        setUserInfo(userInfoVoBean)
        setEvarParams()
    }

    /**
     * 登录后的埋点, from the login's user JSON (a UserCenterInfo, as the login callers store it);
     * its userInfoVo carries the user attributes.
     */
    open fun setLoginState(userCenterInfoJson: String?) {
        // If parsing yields no UserCenterInfo, or it has no userInfoVo, setUserInfo returns early
        // and only the evar step runs.
        setLoginState(JsonParseUtils.parseObjectJson(userCenterInfoJson, UserCenterInfo::class.java)?.userInfoVo)
    }

    /**
     * 通用参数
     */
    open fun createBaseParams(): JSONObject {
        val params = JSONObject()
        // deviceId is always present, even when the app config is missing.
        params.put("deviceId", DeviceUtils.getUuid(FTApplication.getApp()))
        // With no config, the object holds only deviceId, and country, wechat, language and
        // channel are all skipped.
        if (FTApplication.getConfig() == null) return params
        //国家
        if (ApplicationMemory.getInstance().getCountryCode("CA").isNotEmpty()) {
            // Country is added only when getCountryCode, called with "CA", returns a non-empty
            // code.
            params.put("country", ApplicationMemory.getInstance().getCountryCode("CA"))
        }
        if (ApplicationMemory.getInstance().wechatId != -1) {
            // A wechatId of -1 is left out; any other value is sent as a string.
            params.put("wechatID", ApplicationMemory.getInstance().wechatId.toString())
        }
        //语言
        params.put("language", InternationalLanguageManager.getInstance().getCachedLanguageType(FTApplication.getApp()))

        //channelID
        val channelCode = AdjustDeepLinkDataCacheUtil.instance.getCacheData()?.channelCode
        // Follows the same channel rule as setEvarParams.
        if (channelCode != null && channelCode.isNotEmpty()) {
            params.put(OS_WAKEUP_KEY, channelCode)
        }
        return params
    }

    //设置userId
    open fun setUserId(userId: String) {
        AnalyticsManager.growingIOServer.setUserId(userId)
    }

    //清除userId
    open fun clearUserId() {
        AnalyticsManager.growingIOServer.clearUserId()
    }
}
