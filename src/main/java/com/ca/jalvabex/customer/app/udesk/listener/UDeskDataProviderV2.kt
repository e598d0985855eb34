/*
 * Supplies the udesk web session with its settings: whether the back key works, which depends on a
 * remote config flag, a freshly built map from bridge plugin names to plugin instances, the URL
 * query parameters describing the current user and app, and the udesk host URL. All values are
 * read from app-wide singletons at the moment of each call, so every call reflects the current
 * login, VIP and language state.
 */
package com.ca.jalvabex.customer.app.udesk.listener

import android.webkit.WebSettings
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.push.PushManager
import ca.jalvabex.android.udesk.core.IBridgePlugin
import ca.jalvabex.android.udesk.listener.IDataProvider
import ca.jalvabex.android.udesk.model.UDeskChannelEnum
import ca.jalvabex.android.udesk.model.UDeskCommonParams
import ca.jalvabex.android.udesk.model.buildCommonParams
import ca.jalvabex.android.udesk.model.UDeskUserEnum
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.app.udesk.BridgePluginNames
import com.ca.jalvabex.customer.app.udesk.plugins.ApplyAfterSalesBridgePlugin
import com.ca.jalvabex.customer.app.udesk.plugins.CancelOrderBridgePlugin
import com.ca.jalvabex.customer.app.udesk.plugins.ContactDelivererBridgePlugin
import com.ca.jalvabex.customer.app.udesk.plugins.ContactMerchantBridgePlugin
import com.ca.jalvabex.customer.app.udesk.plugins.OrderUrgeBridgePlugin
import com.ca.jalvabex.customer.app.udesk.plugins.SkipOrderDetailBridgePlugin
import com.ca.jalvabex.customer.app.udesk.plugins.SkipVipCenterBridgePlugin
import com.ca.jalvabex.customer.app.udesk.plugins.SkipVipManagerBridgePlugin
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.datastore.user.UserAccountVipCacheUtil
import com.ca.jalvabex.remote_config.sync.RemoteConfigSync

/**
 *  udesk IDataProvider 实现类。提供url中的查询参数、远程配置的控制字段
 */
public class UDeskDataProviderV2 : IDataProvider {

    // 远程配置为"0"时禁用返回键
    override fun backPressedEnable(): Boolean = RemoteConfigSync.getStringProperty("udeskBackPressedConfig") != "0"

    /** 初始化udesk支持的插件 */
    override fun supportPlugins(): MutableMap<String, IBridgePlugin> =
        mutableMapOf(

            // 联系商家
            BridgePluginNames.CONTACT_MERCHANT.value to ContactMerchantBridgePlugin(),
            // 跳转账户等级说明
            BridgePluginNames.SKIP_VIP_MANAGER.value to SkipVipManagerBridgePlugin(),
            // 跳转到会员页
            BridgePluginNames.SKIP_VIP_CENTER.value to SkipVipCenterBridgePlugin(),
            // 发起退款
            BridgePluginNames.APPLY_AFTER_SALES.value to ApplyAfterSalesBridgePlugin(),
            // 跳转订单详情
            BridgePluginNames.SKIP_ORDER_DETAIL.value to SkipOrderDetailBridgePlugin(),
            // 取消订单
            BridgePluginNames.CANCEL_ORDER.value to CancelOrderBridgePlugin(),
            // 联系配送员
            BridgePluginNames.CONTACT_DELIVERER.value to ContactDelivererBridgePlugin(),
            // 催单
            BridgePluginNames.ORDER_URGE.value to OrderUrgeBridgePlugin(),
        )

    /** 初始化udesk所需要的url中的查询参数字段 */
    override fun getUrlQueryParams(): UDeskCommonParams {
        // The builder runs on every call and reads each singleton at that moment, so the
        // parameters follow login or VIP changes made after the provider was created.
        return buildCommonParams {
            // 推送的jpush设备的唯一id
            registrationID = PushManager.instance.jPushRegistrationId
            // 用户类型：已登录为用户，否则为访客
            customer = if (UserInfoHolder.getmInstance().isLogin) {
                // Login is checked on every call, so a user who has logged in since the last
                // session is sent as USER the next time.
                UDeskUserEnum.USER
            } else UDeskUserEnum.VISITOR
            // 访问渠道
            channel = UDeskChannelEnum.CUSTOMER
            // 1：vip、0：非vip
            vip = UserAccountVipCacheUtil.instance.getUserAccountInfoData()?.run {
                // Missing account info falls through to the elvis and gives "0", so a user with no
                // cached account data is reported as non-VIP.
                if (isVipUser()) "1" else "0"
            } ?: "0"
            // The language is the cached setting, looked up with the application context.
            lang = InternationalLanguageManager.instance.getCachedLanguageType(FTApplication.getApp())
            // 微信ID
            wechat = ApplicationMemory.getInstance().wechatId.toString()
            // 用户国家
            country = ApplicationMemory.getInstance().nation
            // 用户id
            userId = UserInfoHolder.getmInstance().userId?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: "visitor_${System.currentTimeMillis()}"

            version = BuildConfigDelegate.VERSION_NAME

            // With no user info bean the nickname is empty. Otherwise a blank nickname becomes
            // 未知用户(id): for example, an id of 42 gives 未知用户(42), and a VIP account turns that into
            // VIP_未知用户(42).
            nickName = UserInfoHolder.getmInstance().userInfoBean?.run {
                (nickname?.takeIf { it.isNotNullOrEmptyOrBlank() }
                    ?: "未知用户(${userId})")
                    .run {
                        // Inside this run, this is the chosen nickname; missing account info
                        // leaves it without a prefix.
                        UserAccountVipCacheUtil.instance.getUserAccountInfoData()?.let {
                            if (it.isVipUser()) "VIP_$this" else this
                        } ?: this
                    }
            } ?: ""
        }
    }

    override fun getUDeskWebUrl(): String {
        // A missing host URL gives an empty string rather than null, so callers always get a
        // non-null value.
        return ApplicationMemory.getInstance().uDeskHostUrl ?: ""
    }

    override fun createUserAgent(settings: WebSettings): String? {
        // 不修改ua，所以为null
        return null
    }
}
