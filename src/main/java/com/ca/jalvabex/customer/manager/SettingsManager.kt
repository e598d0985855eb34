/*
 * Stores settings JSON and prime rules JSON in CacheManager and reads single values back out of
 * them. The settings cache is a JSON array of SplashConfigBean.Setting entries, which
 * getSettingObject parses and searches by name. Every getter reads and parses the cache again on
 * each call, so a value saved by processSettingsJson is seen immediately. Getters give null, or
 * their stated default, when the cache is empty, the name is absent or the value is null. Prime
 * rules live in a separate cache, where a "value" field holds JSON that getPrimeRules turns into a
 * SettingsPrimeRulesBean.
 */
package com.ca.jalvabex.customer.manager

import android.text.TextUtils

import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.bean.SettingsPrimeRulesBean
import com.ca.jalvabex.customer.utils.JsonParseUtils

/**
 * Description :配置信息:营销活动 & 开关
 *    enable_pop = 0  热销弹窗标题
 */
object SettingsManager {
    /**
     * 订单支付失败自动关闭倒计时时长
     */
    private const val UNPAY_CLOSE_TIME = "unpay_close_time"

    /**
     * 费用参数配置
     */
    private const val FEE_DETAILS = "fee_details"

    /**
     * 配送方式减免提示值
     */
    private const val SHIPPING_OFFER_COST = "shipping_offer_cost"

    /**
     * ASAP跳点
     */
    private const val ASAP_STEP = "asap_step"

    /**
     * 商家闭店倒计时时长
     */
    private const val CLOSE_AT = "close_at"

    /**
     * 公告栏
     */
    private const val NOTICE = "notice"

    /**
     * Prime Status
     */
    private const val PRIME_STATUS = "prime_status"

    /**
     * Prime Rules
     */
    private const val PRIME_RULES = "prime_rules"

    /**
     * 优惠券按钮显示
     */
    private const val COUPON_TIPS = "coupon_tips"

    /**
     * 热销弹窗标题
     */
    private const val ENABLE_POPULAR = "enable_pop"


    /**
     * 配置信息:营销活动 & 开关
     */
    fun processSettingsJson(settingsJson: String?) {
        // A null or empty input returns without writing, so settings that were cached before are
        // kept.
        if (TextUtils.isEmpty(settingsJson)){
            return
        }
        CacheManager.setSettingsCache(FTApplication.getApp(), settingsJson)
    }


    /**
     * prime_rules配置信息保存
     */
    fun processPrimeRulesJson(json: String) {
        // Same rule as processSettingsJson: empty input leaves the earlier prime rules cache
        // unchanged.
        if (TextUtils.isEmpty(json)){
            return
        }
        CacheManager.setSettingsPrimeRulesCache(FTApplication.getApp(), json)
    }

    /**
     * 根据key获得对应的setting对象
     */
    private fun getSettingObject(key: String): SplashConfigBean.Setting? {
        val settingsCache = CacheManager.getSettingsCache(FTApplication.getApp())
        if (TextUtils.isEmpty(settingsCache)) {
            return null
        }

        // The cache is parsed in full on each lookup, with no in-memory copy.
        val list = JsonParseUtils.parseArrayJson(settingsCache, SplashConfigBean.Setting::class.java) as ArrayList<SplashConfigBean.Setting>
        if (list.isEmpty()) {
            return null
        }
        // If two entries share a name, the first one in the array wins; TextUtils.equals also
        // accepts a null name, which then never matches.
        list.forEach {
            if (TextUtils.equals(it.name, key)) {
                return it
            }
        }
        return null
    }

    /**
     * 获取asap_step的值，默认值是0
     */
    fun getAsapStep(): Int {
        var value = 0
        // Each getSettingObject call here parses the cache again. A value that is not an integer,
        // such as "abc", makes parseInt throw, the exception is swallowed, and the default 0 is
        // returned.
        if (getSettingObject(ASAP_STEP) != null && getSettingObject(ASAP_STEP)?.value != null) {
            try {
                value = Integer.parseInt(getSettingObject(ASAP_STEP)!!.value!!)

            } catch (e: Exception) {}

        }
        return value
    }

    /**
     * 获取close_at的值：当前店铺闭店信息，直接读取值就可以了
     */
    fun getCurrentLimiting(): String? {
        var value: String? = null
        if (getSettingObject(CLOSE_AT) != null && getSettingObject(CLOSE_AT)?.value != null) {
            try {
                // The close_at string is returned as stored, with no parsing.
                value = getSettingObject(CLOSE_AT)!!.value

            } catch (e: Exception) {}

        }
        return value
    }

    /**
     * 获取shipping_offer_cost的value
     */
    fun getShippingOfferCost(): String? {
        var value: String? = null
        if (getSettingObject(SHIPPING_OFFER_COST) != null && getSettingObject(SHIPPING_OFFER_COST)?.value != null) {
            try {
                // Like the other string getters, this returns null both when the key is missing
                // and when its value is null.
                value = getSettingObject(SHIPPING_OFFER_COST)!!.value

            } catch (e: Exception) {}

        }
        return value
    }

    /**
     * 获取公告栏的内容
     */
    fun getSettingNotice(): String? {
        var value: String? = null
        if (getSettingObject(NOTICE) != null && getSettingObject(NOTICE)?.value != null) {
            try {
                value = getSettingObject(NOTICE)!!.value

            } catch (e: Exception) {}

        }
        return value
    }

    /**
     * 获取订单支付失败自动关闭倒计时时长
     */
    fun getUnpayCloseTime(): String? {
        var value: String? = null
        if (getSettingObject(UNPAY_CLOSE_TIME) != null && getSettingObject(UNPAY_CLOSE_TIME)?.value != null) {
            try {
                value = getSettingObject(UNPAY_CLOSE_TIME)!!.value

            } catch (e: Exception) {}

        }
        return value
    }

    /**
     * 获取费用参数配置
     */
    fun getFeeDetailsSetting(): String? {
        var value: String? = null
        if (getSettingObject(FEE_DETAILS) != null && getSettingObject(FEE_DETAILS)?.value != null) {
            try {
                value = getSettingObject(FEE_DETAILS)!!.value

            } catch (e: Exception) {}

        }
        return value
    }

    /**
     * 获取优惠券那一行的提示内容
     */
    fun getCouponTipsSetting(): String? {
        var value: String? = null
        if (getSettingObject(COUPON_TIPS) != null && getSettingObject(COUPON_TIPS)?.value != null) {
            try {
                value = getSettingObject(COUPON_TIPS)!!.value

            } catch (e: Exception) {}

        }
        return value
    }

    /**
     * 获取prime的value，值为"0"代表非prime状态，"1"代表prime状态
     * prime_status的默认值为0
     */
    fun getPrimeStatus(): String {
        // The default "0" is returned when prime_status is missing, so this getter never returns
        // null.
        var value = "0"
        if (getSettingObject(PRIME_STATUS) != null && getSettingObject(PRIME_STATUS)?.value != null) {
            try {
                value = getSettingObject(PRIME_STATUS)!!.value!!

            } catch (e: Exception) {}

        }
        return value
    }

    /**
     * 获取prime信息
     */
    fun getPrimeRules(): SettingsPrimeRulesBean? {
        val json = CacheManager.getSettingsPrimeRulesCache(FTApplication.getApp())
        // Prime rules come from their own cache written by processPrimeRulesJson, not from the
        // settings array.
        if (json == null || json.isEmpty()) {
            return null
        }
        // The cached object's "value" field is itself a JSON string, and it is parsed a second
        // time below.
        val value = JsonParseUtils.getValueByKeyFromJson(json, "value")
        if (value == null || value.isEmpty()) {
            return null
        }
        return JsonParseUtils.parseObjectJson(value, SettingsPrimeRulesBean::class.java)
    }

    /**
     * 获取enable_pop的value，值为"0"代表不启用热销大图弹窗
     */
    fun getEnablePopular(): String? {
        // When enable_pop is missing this returns null rather than "0", so callers see a missing
        // setting as different from a disabled one.
        var value :String?= null
        if (getSettingObject(ENABLE_POPULAR) != null && getSettingObject(ENABLE_POPULAR)?.value != null) {
            try {
                value = getSettingObject(ENABLE_POPULAR)!!.value

            } catch (e: Exception) {}

        }
        return value
    }
}
