package ca.jalvabex.common.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 热发布配置
 *
 * The CMS (hot release) config: links, switches, intervals and texts that can change without a
 * release. Parsed by Gson, so any key missing from the reply stays null; cached by
 * HotConfigCacheUtil and read through ApplicationMemory, which supplies the fallbacks.
 */
@Parcelize
data class HotConfigBean(
    val privacy: PrivacyBean? = null,
    /**
     * The JSON key is "interface", a keyword, so the field is named interfaceX.
     */
    @SerializedName("interface")
    val interfaceX: InterfaceBean? = null,
    @SerializedName("pKV")
    val pKV: PKVBean? = null,
    val auditConfig: AuditConfig? = null,
    val notificationConfig: NotificationConfig? = null,
    /** 地图地址显示缩放比率 */
    val createAddressMapZoom: Int? = null,
    /** 订单列表轮询间隔 */
    val orderListRefreshTime: Int? = null,
    val orderListPollingInterval: Int? = null,
    val notice: String? = null,
    val refreshTime: Long? = null,
    val reviewsTime: Long? = null,
    val showPushTipReminder: Int? = null,
    /** 短信、邮件、微信验证码间隔 */
    val systemIntervalTime: Int? = null,
    val emailIntervalTime: Int? = null,
    val wechatIntervalTime: Int? = null,
    val homePageSystemIntervalTime: Int? = null,
    val userRateCount: Int? = null,
    val bubbleContent: String? = null,
    val showBubble: Boolean? = null,
    val cBBannerPickUrl: String? = null,
    val cBBannerActionUrl: String? = null,
    val cBBannerActionUrlEn: String? = null,
    val showOrderHelp: Boolean? = null,
    val selectCityPromptMaxCount: Int? = null,
    val showExchangeCouponGuideTimes: Int? = null,
    val deviceOperationSwitch: Boolean? = null,
    val i18nWhiteUsers: List<String>? = null,
    val showPrivacyManager: Boolean? = null,
    /** 地址联想的防抖时间，秒 */
    val suggestTime: Double? = null,
    val fallingPopViewDelayTime: Int? = null,
    val fallingPopViewShowTime: Int? = null,
    val fallingPopViewShowDelayTime: Int? = null,
    val skipToRestaurantDetailV2: Boolean? = null,
    val remarkLength: Int? = null,
    val deleteMessageTime: Int? = null,
    val mergeUserRule: String? = null,
    val openOrderCreateGrouponDetailDialog: Boolean? = null,
    val useNewCreateOrderPage: Boolean? = null,
    val cacheHomePageData: Boolean? = null,
    val uploadAppSwitch: Boolean? = null,
    val openCacheHybridResource: Boolean? = null,
    val openWebP: Boolean? = null,
    val supportConvertMetrics: Boolean? = null,
    val openFeedback: Boolean? = null,
    val captchaType: Int? = null,
    /** 广告渠道数据有效期，小时 */
    val adChannelDataExpiredTime: Int? = null,
    val dianpingDisplaySwitch: Boolean? = null,
    val isOpenRemoteConfigServer: Boolean? = null
) : Parcelable, Serializable {

    companion object {
        /**
         * Default debounce, in seconds, before an address suggestion request is sent.
         */
        const val DEF_TRIGGER = 0.5
    }

    /**
     * 隐私协议与用户协议
     */
    @Parcelize
    data class PrivacyBean(
        val privacyPolicy: String? = null,
        val userAgreement: String? = null,
        val defaultSelected: Boolean = false
    ) : Parcelable, Serializable

    /**
     * H5 links of the app.
     */
    @Parcelize
    data class InterfaceBean(
        val redEnvelope: String? = null,
        val integral: String? = null,
        val tenants: String? = null,
        val job: String? = null,
        val recruitment: String? = null,
        val jsUrl: String? = null,
        val userCenter: String? = null,
        val taskCenter: String? = null,
        val helpCenter: String? = null,
        val deleteUser: String? = null,
        val invite: String? = null,
        val invitePrice: String? = null,
        val addressFeedback: String? = null,
        val myDineCouponList: String? = null
    ) : Parcelable, Serializable

    /**
     * Key and value of the K chat jump (跳转K聊).
     */
    @Parcelize
    data class PKVBean(
        val k: String? = null,
        val v: String? = null
    ) : Parcelable, Serializable

    /**
     * App-store review settings: the channels that show the address choice on every splash, and
     * the app versions for which review mode is on.
     */
    @Parcelize
    data class AuditConfig(
        val splashEveryTimeShowChoiceAddressList: List<String>? = null,
        val auditVersions: List<String>? = null
    ) : Parcelable, Serializable {

        fun isCurrentVersionOpenAuditConfig(versionName: String): Boolean {
            return auditVersions?.contains(versionName) == true
        }
    }

    /**
     * Notification prompts: which are switched on and, for the reminders, the interval in days.
     */
    @Parcelize
    data class NotificationConfig(
        val wechat: NotificationSetting? = null,
        val cropWechat: NotificationSetting? = null,
        val system: NotificationSetting? = null,
        val email: NotificationSetting? = null,
        val communityActivity: NotificationSetting? = null,
        val afterSaleRemindTime: Int? = null,
        val collectionRemindTime: Int? = null,
        val couponsRemindTime: Int? = null,
        val localLifeRemindTime: Int? = null
    ) : Parcelable, Serializable
}
