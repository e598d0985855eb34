/*
 * Reads come from three cache singletons (search config, its ext config and hot config), fetched
 * again on every access through the private getters. The overrides turn those nullable beans into
 * the non-null values IAppConfig expects, and the protected *Value helpers give subclasses the
 * same lookups. The update* methods only fill in-memory fallbacks, read when the search config has
 * no value. The two writable properties pass a non-null value on to their cache util and ignore
 * null, so a read after a write returns whatever that util then returns.
 */
package ca.jalvabex.common.cache

import ca.jalvabex.common.entity.Address
import ca.jalvabex.common.entity.AppAbGroup
import ca.jalvabex.common.entity.HotConfigBean
import ca.jalvabex.common.entity.LoginType
import ca.jalvabex.common.entity.NationSettings
import ca.jalvabex.common.entity.NotificationSetting
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.entity.SearchExtConfigBean
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.model.restaurant.list.FeedbackDislikeReasonsBean

/**
 * IAppConfig read from the cached configs: the location-based search config (SearchConfigBeanV2),
 * its supplementary ext config and the CMS hot config (HotConfigBean). Each value is looked up on
 * every read, so it follows the last config stored through ApplicationMemory; a value the config
 * does not carry falls back to "", 0, false or the def argument.
 */
abstract class ApplicationMemoryCompat : IAppConfig {

    /**
     * Values set directly by the older start-up path (ConfigApplication); used when the search
     * config does not carry them.
     */
    private var memoryDomain: String? = null
    private var memoryUserCenterDomain: String? = null
    /**
     * 0 is the unset value; wechatIdValue falls back to it whenever the search config carries no
     * positive id.
     */
    private var memoryWeChatId: Int = 0
    private var memoryNation: String? = null
    private var memoryCountryCode: String? = null

    /**
     * No copy is held here: each access calls the cache util again, so two reads in one expression
     * can see different configs if a new one is stored in between.
     */
    private val hotConfig: HotConfigBean?
        get() = HotConfigCacheUtil.instance.getHotConfigCacheData()

    /**
     * Null until a search config has been cached; every search-based value then takes its
     * fallback.
     */
    private val searchConfig: SearchConfigBeanV2?
        get() = SearchConfigCacheUtil.instance.getSearchConfigCacheData()

    private val extConfig: SearchExtConfigBean?
        get() = SearchConfigExtCacheUtil.instance.getExtCacheData()

    /**
     * Null when either the hot config or its interfaceX part is missing; every interface URL below
     * then reads "".
     */
    private val interfaceBean: HotConfigBean.InterfaceBean?
        get() = hotConfig?.interfaceX

    /**
     * Same chain for the notification settings; the notification getters below then return a fresh
     * NotificationSetting() or 0.
     */
    private val notificationConfig: HotConfigBean.NotificationConfig?
        get() = hotConfig?.notificationConfig

    /**
     * Only the fallback changes: domainUrl still prefers a non-empty domain from the search
     * config.
     */
    fun updateDomainAndBaseUrl(domain: String?) {
        memoryDomain = domain
    }

    fun updateUserCenterDomain(userCenterDomain: String?) {
        memoryUserCenterDomain = userCenterDomain
    }

    fun updateWeChatId(weChatId: Int) {
        memoryWeChatId = weChatId
    }

    fun updateNation(nation: String?) {
        memoryNation = nation
    }

    fun updateCountryCode(countryCode: String?) {
        memoryCountryCode = countryCode
    }

    /**
     * Same positive-id-then-memory rule as wechatIdValue.
     */
    fun getWeChatId(): Int = wechatIdValue()

    fun getBaseUrl(): String = domainUrl

    /**
     * Calls getAddressLatitude with the def default declared by IAppConfig, so the result with no
     * cached address comes from that default.
     */
    val latitude: Double
        get() = getAddressLatitude()

    val longitude: Double
        get() = getAddressLongitude()

    /**
     * Comes from the signed-in user holder, not from any cached config.
     */
    val userId: String?
        get() = UserInfoHolder.getmInstance().userId

    /**
     * The getter always rereads the ext cache; assigning null leaves the stored ext config as it
     * was.
     */
    open var searchExtConfigBean: SearchExtConfigBean?
        get() = extConfig
        set(value) {
            if (value != null) {
                SearchConfigExtCacheUtil.instance.setExtCacheData(value)
            }
        }

    /**
     * Assigning null keeps the stored reasons; only a non-null list replaces them.
     */
    open var dislikeReasonsBean: List<FeedbackDislikeReasonsBean>?
        get() = DislikeReasonsCacheUtil.instance.getDislikeReasonsCacheData()
        set(value) {
            if (value != null) {
                DislikeReasonsCacheUtil.instance.setDislikeReasonsCacheData(value)
            }
        }

    override val recruitment: String
        get() = interfaceBean?.recruitment ?: ""

    override val userAgreement: String
        get() = hotConfig?.privacy?.userAgreement ?: ""

    override val kpvValue: String
        get() = hotConfig?.pKV?.v ?: ""

    override val kpvKey: String
        get() = hotConfig?.pKV?.k ?: ""

    /**
     * An empty search domain counts as missing: search "" with memoryDomain "a" gives "a"; both
     * missing gives "".
     */
    override val domainUrl: String
        get() = searchConfig?.domain?.takeIf { it.isNotEmpty() } ?: memoryDomain ?: ""

    override val orderListRefreshTime: Int?
        get() = hotConfig?.orderListRefreshTime

    /**
     * When there is no hot config or no pKV, each call builds a new empty PKVBean, so changes made
     * to it are not kept.
     */
    override val pKVBean: HotConfigBean.PKVBean
        get() = hotConfig?.pKV ?: HotConfigBean.PKVBean()

    override val zone: Int
        get() = searchConfig?.zone ?: 0

    /**
     * The search config wins whenever its notice is non-null, even an empty one; the hot config
     * notice is read only when it is null.
     */
    override val notice: String
        get() = searchConfig?.notice ?: hotConfig?.notice ?: ""

    /**
     * Goes through nationSettings, which is a fresh NationSettings() without a search config, so
     * this reads "" then.
     */
    override val iosCode: String
        get() = nationSettings.iosCode ?: ""

    protected fun inviteUrlValue(): String =
        interfaceBean?.invite ?: ""

    protected fun invitePriceValue(): String =
        interfaceBean?.invitePrice ?: ""

    override val redEnvelope: String
        get() = interfaceBean?.redEnvelope ?: ""

    /**
     * 0 when the hot config or its refreshTime is missing.
     */
    protected fun refreshTimeValue(): Long =
        hotConfig?.refreshTime ?: 0L

    override val reviewsTime: Long
        get() = hotConfig?.reviewsTime ?: 0L

    override val showPushTipReminder: Int
        get() = hotConfig?.showPushTipReminder ?: 0

    /**
     * Search config first, then the hot config's interface jsUrl, then "".
     */
    override val jsUrl: String
        get() = searchConfig?.jsUrl ?: interfaceBean?.jsUrl ?: ""

    /**
     * Same rule as domainUrl: a non-empty search value, else the value from
     * updateUserCenterDomain, else "".
     */
    override val userCenterUrl: String
        get() = searchConfig?.userCenterDomain?.takeIf { it.isNotEmpty() } ?: memoryUserCenterDomain ?: ""

    override val taskCenter: String
        get() = interfaceBean?.taskCenter ?: ""

    override val helpCenterUrl: String
        get() = interfaceBean?.helpCenter ?: ""

    override val systemIntervalTime: Int?
        get() = hotConfig?.systemIntervalTime

    /**
     * False, not null, when there is no search config.
     */
    override fun inCity(): Boolean = searchConfig?.inCity() == true

    override val emailIntervalTime: Int?
        get() = hotConfig?.emailIntervalTime

    override val wechatIntervalTime: Int?
        get() = hotConfig?.wechatIntervalTime

    override val homePageSystemIntervalTime: Int?
        get() = hotConfig?.homePageSystemIntervalTime

    protected fun deleteUserUrlValue(): String =
        interfaceBean?.deleteUser ?: ""

    /**
     * Only a positive id counts: search id 0 or negative with memoryWeChatId 7 gives 7; with
     * neither set the result is 0.
     */
    protected fun wechatIdValue(): Int =
        searchConfig?.wechatId?.takeIf { it > 0 } ?: memoryWeChatId

    /**
     * Nation followed by wechatId, e.g. "CA12"; the caches use it to keep one entry per region.
     */
    override fun getCountryAndWeChatId(): String = "${nationValue()}${wechatIdValue()}"

    override val accessTraceId: String
        get() = searchConfig?.accessTraceId ?: ""

    protected fun userRateCountValue(): Int =
        hotConfig?.userRateCount ?: 0

    override val gatewayUrl: String
        get() = searchConfig?.gatewayUrl ?: ""

    override val weight: String
        get() = nationSettings.weight ?: ""

    override val regionalAlias: String
        get() = searchConfig?.alias ?: ""

    override val zeroTipsRule: String
        get() = nationSettings.zeroTips ?: ""

    override val bubbleContent: String
        get() = hotConfig?.bubbleContent ?: ""

    override val isShowBubble: Boolean
        get() = hotConfig?.showBubble == true

    override val cBBannerPickUrl: String
        get() = hotConfig?.cBBannerPickUrl ?: ""

    override val cBBannerActionUrl: String
        get() = hotConfig?.cBBannerActionUrl ?: ""

    override val cBBannerActionUrlEn: String
        get() = hotConfig?.cBBannerActionUrlEn ?: ""

    override val isShowOrderHelp: Boolean
        get() = hotConfig?.showOrderHelp == true

    /**
     * A new default object each call when missing; the nation-based getters below read from it.
     */
    override val nationSettings: NationSettings
        get() = searchConfig?.nationSettings ?: NationSettings()

    override val job: String
        get() = interfaceBean?.job ?: ""

    override val address: Address
        get() = searchConfig?.address ?: Address()

    override val addressFeedbackUrl: String
        get() = interfaceBean?.addressFeedback ?: ""

    /**
     * def is returned when the search config, its address or lat is missing.
     */
    override fun getAddressLatitude(def: Double): Double = searchConfig?.address?.lat ?: def

    override fun getAddressLongitude(def: Double): Double = searchConfig?.address?.lng ?: def

    override val selectCityPromptMaxCount: Int
        get() = hotConfig?.selectCityPromptMaxCount ?: 0

    override val delivererText: String
        get() = extConfig?.delivererText ?: ""

    protected fun isJumpCnHomeValue(): Boolean =
        searchConfig?.jumpCnHome == true

    /**
     * def is used only when the hot config or the value is missing, not when the value is 0.
     */
    override fun getShowExchangeCouponGuideTimes(def: Int): Int = hotConfig?.showExchangeCouponGuideTimes ?: def

    override val isOpenSecondFloor: Boolean
        get() = extConfig?.openSecondFloor == true

    override val isDeviceOperationSwitch: Boolean
        get() = hotConfig?.deviceOperationSwitch == true

    override val hotConfigData: HotConfigBean
        get() = hotConfig ?: HotConfigBean()

    /**
     * False when there is no hot config or no white-user list.
     */
    override fun isI18nWhiteUser(userId: String): Boolean = hotConfig?.i18nWhiteUsers?.contains(userId) == true

    protected fun isShowPrivacyManagerValue(): Boolean =
        hotConfig?.showPrivacyManager == true

    override val privacyBean: HotConfigBean.PrivacyBean
        get() = hotConfig?.privacy ?: HotConfigBean.PrivacyBean()

    override fun getPrivacyPolicy(def: String): String = hotConfig?.privacy?.privacyPolicy ?: def

    override fun getSuggestTime(def: Double): Double = hotConfig?.suggestTime ?: def

    override fun getFallingPopViewDelayTime(def: Int): Int = hotConfig?.fallingPopViewDelayTime ?: def

    override fun getFallingPopViewShowTime(def: Int): Int = hotConfig?.fallingPopViewShowTime ?: def

    override fun getFallingPopViewShowDelayTime(def: Int): Int = hotConfig?.fallingPopViewShowDelayTime ?: def

    override val orderListPollingInterval: Int
        get() = hotConfig?.orderListPollingInterval ?: 0

    protected fun isOpenInStoreValue(): Boolean =
        extConfig?.openInStore == true

    override val homeInStorePayText: String
        get() = extConfig?.homeInStorePayText ?: ""

    override val homeInStorePayLink: String
        get() = extConfig?.homeInStorePayLink ?: ""

    protected fun isShowFlutterMerchantSearchValue(): Boolean =
        searchConfig?.appAbGroup?.isShowFlutterMerchantSearch() == true

    protected fun isSkipToRestaurantDetailV2Value(): Boolean =
        hotConfig?.skipToRestaurantDetailV2 == true

    override fun getRemarkLength(def: Int): Int = hotConfig?.remarkLength ?: def

    /**
     * Empty strings count as missing at both steps: search "" and memory "CA" give "CA"; both
     * empty give def.
     */
    override fun getCountryCode(def: String): String =
        searchConfig?.countryCode?.takeIf { it.isNotEmpty() } ?: memoryCountryCode?.takeIf { it.isNotEmpty() } ?: def

    /**
     * Without a search config each call returns a new empty list, so adding to it changes nothing
     * stored.
     */
    override val loginWays: MutableList<String>
        get() = searchConfig?.loginWays ?: mutableListOf()

    override fun getHomePageStyle(def: Int): Int = searchConfig?.homePageStyle ?: def

    override val cropWechatNotificationConfig: NotificationSetting
        get() = notificationConfig?.cropWechat ?: NotificationSetting()

    override val afterSaleRemindNotificationTimeConfig: Int
        get() = notificationConfig?.afterSaleRemindTime ?: 0

    override val communityActivityNotificationConfig: NotificationSetting
        get() = notificationConfig?.communityActivity ?: NotificationSetting()

    override val collectionRemindNotificationTimeConfig: Int
        get() = notificationConfig?.collectionRemindTime ?: 0

    override val couponsRemindNotificationTimeConfig: Int
        get() = notificationConfig?.couponsRemindTime ?: 0

    override val localLifeRemindNotificationTimeConfig: Int
        get() = notificationConfig?.localLifeRemindTime ?: 0

    override fun getDeleteMessageTime(def: Int): Int = hotConfig?.deleteMessageTime ?: def

    override val appId: String
        get() = searchConfig?.appId ?: ""

    override val wechatNotificationConfig: NotificationSetting
        get() = notificationConfig?.wechat ?: NotificationSetting()

    override val systemNotificationConfig: NotificationSetting
        get() = notificationConfig?.system ?: NotificationSetting()

    override val emailNotificationConfig: NotificationSetting
        get() = notificationConfig?.email ?: NotificationSetting()

    protected fun searchConfigDataValue(): SearchConfigBeanV2? =
        searchConfig

    override val searchExtConfigData: SearchExtConfigBean?
        get() = extConfig

    /**
     * The currency code from nationSettings, "" when missing.
     */
    protected fun priceUnitValue(): String =
        nationSettings.moneyCode ?: ""

    override val serviceTimeZone: String
        get() = searchConfig?.zoneName ?: ""

    override val areaId: String
        get() = searchConfig?.areaId ?: ""

    override val speedyAreaId: String
        get() = searchConfig?.speedyAreaId ?: ""

    /** 地图地址显示缩放比率；0 when the hot config has none. */
    protected fun createAddressMapZoomValue(): Double =
        (hotConfig?.createAddressMapZoom ?: 0).toDouble()

    protected fun uDeskSwitchFeatureValue(): Boolean =
        searchConfig?.uDeskSwitchFeature == true

    protected fun gridIdValue(): String =
        searchConfig?.gridId ?: ""

    override val netId: String
        get() = searchConfig?.netId ?: ""

    override val uDeskHostUrl: String
        get() = searchConfig?.uDeskHostUrl ?: ""

    /**
     * With no search config or no group, a group with all five arguments null is returned, and the
     * A/B checks read from that.
     */
    protected fun appAbGroupValue(): AppAbGroup =
        searchConfig?.appAbGroup ?: AppAbGroup(null, null, null, null, null)

    override val mergeUserRule: String
        get() = hotConfig?.mergeUserRule ?: ""

    override val isOpenOrderCreateGrouponDetailDialog: Boolean
        get() = hotConfig?.openOrderCreateGrouponDetailDialog == true

    override val isUseNewCreateOrderPage: Boolean
        get() = hotConfig?.useNewCreateOrderPage == true

    /**
     * Order: non-empty search nation, then nationSettings.nation (taken even if empty), then the
     * value from updateNation, then "". E.g. search nation "" and settings nation "CA" give "CA".
     */
    protected fun nationValue(): String =
        searchConfig?.nation?.takeIf { it.isNotEmpty() } ?: searchConfig?.nationSettings?.nation
        ?: memoryNation ?: ""

    override val cityProvince: String
        get() = searchConfig?.cityProvince ?: ""

    override val myDineCouponListUrl: String
        get() = interfaceBean?.myDineCouponList ?: ""

    override val isCacheHomePageData: Boolean
        get() = hotConfig?.cacheHomePageData == true

    override val isUploadAppSwitch: Boolean
        get() = hotConfig?.uploadAppSwitch == true

    override val isOpenCacheHybridResource: Boolean
        get() = hotConfig?.openCacheHybridResource == true

    override val isOpenWebP: Boolean
        get() = hotConfig?.openWebP == true

    /**
     * Goes through appAbGroupValue, so a missing search config still yields a group to ask.
     */
    override val isShowSearchPageOptimization: Boolean
        get() = appAbGroupValue().isShowSearchPageOptimization()

    override val isSupportConvertMetrics: Boolean
        get() = hotConfig?.supportConvertMetrics == true

    /**
     * False when loginWays is empty, including when no search config is cached.
     */
    override val isSupportPasswordLogin: Boolean
        get() = loginWays.contains(LoginType.PASSWORD.loginType)

    /**
     * Server clock minus device clock, in seconds, kept from the last search config.
     */
    override val timeDiff: Long
        get() = SearchConfigCacheUtil.instance.getTimeDiff()

    /**
     * Uses getCountryCode with IAppConfig's default def; the match with "CN" is exact and
     * case-sensitive.
     */
    override fun inChina(): Boolean = getCountryCode() == "CN"

    protected fun isOpenFeedbackValue(): Boolean =
        hotConfig?.openFeedback == true

    /**
     * 0 when the hot config has no captcha type.
     */
    override val captchaType: Int
        get() = hotConfig?.captchaType ?: 0

    /**
     * Null, not 0, when missing, so callers choose their own default.
     */
    override val adChannelDataExpiredTime: Int?
        get() = hotConfig?.adChannelDataExpiredTime

    /**
     * An empty map when the search config or its ftGeoDto is missing.
     */
    override val ftGeoDto: Map<String, String>
        get() = searchConfig?.ftGeoDto ?: emptyMap()

    override val tenants: String
        get() = interfaceBean?.tenants ?: ""

    /**
     * False unless the hot config sets the switch to true.
     */
    override val isDianpingDisplaySwitch: Boolean
        get() = hotConfig?.dianpingDisplaySwitch == true

    /**
     * Reads the hot config field isOpenRemoteConfigServer; false when there is no hot config.
     */
    override val isOpenRemoteConfigServer: Boolean
        get() = hotConfig?.isOpenRemoteConfigServer == true
}
