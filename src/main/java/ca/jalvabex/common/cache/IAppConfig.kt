/*
 * Declares the app-wide configuration contract: read-only values for URLs, switches, intervals,
 * region and notification settings, plus getter functions that take a fallback argument. No state
 * or logic lives here, and each implementation decides where the values come from. The default
 * arguments on these functions are fixed by the interface, so every caller that omits the argument
 * passes the same fallback whatever the implementation.
 */
package ca.jalvabex.common.cache

import ca.jalvabex.common.entity.Address
import ca.jalvabex.common.entity.AppAbGroup
import ca.jalvabex.common.entity.HotConfigBean
import ca.jalvabex.common.entity.NationSettings
import ca.jalvabex.common.entity.NotificationSetting
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.entity.SearchExtConfigBean

/**
 * 所有配置项的获取封装
 */
interface IAppConfig {
    val recruitment: String

    /**
     * 用户协议
     */
    val userAgreement: String

    /**
     * 跳转K聊
     */
    val kpvValue: String

    /**
     * 跳转K聊key
     */
    val kpvKey: String

    val domainUrl: String

    /**
     * 轮询间隔
     */
    val orderListRefreshTime: Int?

    val pKVBean: HotConfigBean.PKVBean
    val zone: Int
    val notice: String

    val iosCode: String



    /**
     * 开屏彩蛋
     */
    val redEnvelope: String

    val reviewsTime: Long
    val showPushTipReminder: Int
    val jsUrl: String
    val userCenterUrl: String

    /**
     * 任务中心
     */
    val taskCenter: String

    val helpCenterUrl: String

    /**
     * 短信验证码间隔
     */
    val systemIntervalTime: Int?
    fun inCity(): Boolean

    /**
     * e-mail 验证码间隔
     */
    val emailIntervalTime: Int?

    val wechatIntervalTime: Int?

    val homePageSystemIntervalTime: Int?



    fun getCountryAndWeChatId(): String

    val accessTraceId: String


    val gatewayUrl: String

    val weight: String

    val regionalAlias: String

    val zeroTipsRule: String

    /**
     * 城市气泡文字
     */
    val bubbleContent: String

    val isShowBubble: Boolean

    /**
     * D1 banner PC 端小程序跳转地址
     */
    val cBBannerPickUrl: String

    /**
     * D1 banner 中文连接移动端H5跳转地址
     */
    val cBBannerActionUrl: String

    /**
     * D1 banner 英文连接移动端H5跳转地址
     */
    val cBBannerActionUrlEn: String
    val isShowOrderHelp: Boolean
    val nationSettings: NationSettings
    val job: String
    val address: Address
    val addressFeedbackUrl: String
    /**
     * Callers that omit def pass 0.0. An overriding implementation cannot declare a different
     * default, so changing it here changes it for every caller.
     */
    fun getAddressLatitude(def: Double = 0.0): Double
    fun getAddressLongitude(def: Double = 0.0): Double
    val selectCityPromptMaxCount: Int
    val delivererText: String

    fun getShowExchangeCouponGuideTimes(def: Int = 24): Int

    val isOpenSecondFloor: Boolean

    /**
     * 设备开关
     */
    val isDeviceOperationSwitch: Boolean
    val hotConfigData: HotConfigBean
    /**
     * Answers per userId, so the same config can give different results for different users.
     */
    fun isI18nWhiteUser(userId: String): Boolean
    val privacyBean: HotConfigBean.PrivacyBean
    fun getPrivacyPolicy(def: String = ""): String
    /**
     * The fallback is a constant from HotConfigBean rather than a literal, so changing that
     * constant changes what callers that omit def receive.
     */
    fun getSuggestTime(def: Double = HotConfigBean.DEF_TRIGGER): Double
    fun getFallingPopViewDelayTime(def: Int = 10): Int
    fun getFallingPopViewShowTime(def: Int = 5): Int
    fun getFallingPopViewShowDelayTime(def: Int = 1): Int
    val orderListPollingInterval: Int
    val homeInStorePayText: String
    val homeInStorePayLink: String
    fun getRemarkLength(def: Int = 100): Int
    fun getCountryCode(def: String = "CA"): String
    /**
     * Typed as MutableList, so a caller that receives it may add or remove entries through this
     * reference.
     */
    val loginWays: MutableList<String>
    fun getHomePageStyle(def: Int = 3): Int
    val cropWechatNotificationConfig: NotificationSetting
    val afterSaleRemindNotificationTimeConfig: Int
    val communityActivityNotificationConfig: NotificationSetting
    val collectionRemindNotificationTimeConfig: Int
    val couponsRemindNotificationTimeConfig: Int
    val localLifeRemindNotificationTimeConfig: Int
    fun getDeleteMessageTime(def: Int = 10): Int
    val appId: String
    val wechatNotificationConfig: NotificationSetting
    val systemNotificationConfig: NotificationSetting
    val emailNotificationConfig: NotificationSetting
    /**
     * One of the few nullable object values here, so callers must handle null, unlike non-null
     * beans such as nationSettings and address.
     */
    val searchExtConfigData: SearchExtConfigBean?
    val serviceTimeZone: String
    val areaId: String
    val speedyAreaId: String
    val netId: String
    val uDeskHostUrl: String
    val mergeUserRule: String
    val isOpenOrderCreateGrouponDetailDialog: Boolean
    val isUseNewCreateOrderPage: Boolean
    val cityProvince: String
    val myDineCouponListUrl: String
    val isCacheHomePageData: Boolean
    val isUploadAppSwitch: Boolean
    val isOpenCacheHybridResource: Boolean
    val isOpenWebP: Boolean
    val isShowSearchPageOptimization: Boolean
    val isSupportConvertMetrics:Boolean
    val isSupportPasswordLogin: Boolean
    val timeDiff: Long
    fun inChina(): Boolean
    val captchaType: Int
    val adChannelDataExpiredTime: Int?
    val ftGeoDto: Map<String, String>
    val tenants: String
    val isDianpingDisplaySwitch: Boolean
    val isOpenRemoteConfigServer: Boolean

}
