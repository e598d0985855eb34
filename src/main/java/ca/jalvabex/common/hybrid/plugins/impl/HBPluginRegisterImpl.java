/*
 * Supplies the hybrid bridge's plugin table. Each entry maps one or more bridge method names to a
 * plugin class given by its fully qualified name as a string. Only the asynchronous list has
 * entries, 25 of them; the preload and synchronous lists are always empty. Every attach method
 * builds a new collection on each call.
 */
package ca.jalvabex.common.hybrid.plugins.impl;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import ca.jalvabex.android.hybrid.core.plugins.HBPluginRegister;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HBPluginRegisterImpl implements HBPluginRegister {

    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadAsyncPlugins() {
        return new HashMap<>();
    }

    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadSyncPlugins() {
        return new HashMap<>();
    }

    @Override
    public List<HBPluginEntry> attachAsyncPlugins() {
        List<HBPluginEntry> list = new ArrayList<>();

        // Entries with a single name bind one bridge method to one dedicated plugin class.
        list.add(HBPluginEntry.of(Arrays.asList("startOrderPackageCouponsDetail"),"ca.jalvabex.common.hybrid.plugins.impl.StartOrderPackageCouponsDetailPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("startPayingOnBehalf"),"ca.jalvabex.common.hybrid.plugins.impl.StartPayingOnBehalfPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("startUserIdentityVerify"),"ca.jalvabex.common.hybrid.plugins.impl.StartUserIdentityVerifyPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("orderCreateNotifyShopCartRefresh"),"ca.jalvabex.common.hybrid.plugins.impl.OrderCreateNotifyShopCartRefreshPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("startCreateOrderComplete"),"ca.jalvabex.common.hybrid.plugins.impl.StartCreateOrderCompletePlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("orderCreateSuccess"),"ca.jalvabex.common.hybrid.plugins.impl.OrderCreateSuccessPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("startBatchLotAddressActivity"),"ca.jalvabex.common.hybrid.plugins.impl.StartBatchLotAddressActivityPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("startBindMobile"),"ca.jalvabex.common.hybrid.plugins.impl.StartBindMobilePlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("startSelectOrderVoucherCoupon"),"ca.jalvabex.common.hybrid.plugins.impl.StartSelectOrderVoucherCouponPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("startActivityForResult"),"ca.jalvabex.common.hybrid.plugins.impl.StartActivityForResultPlugin"));
        // Here the bridge name uploadGrafanaData maps to a class whose name differs from it,
        // ReportGrafanaPlugin.
        list.add(HBPluginEntry.of(Arrays.asList("uploadGrafanaData"),"ca.jalvabex.common.hybrid.plugins.impl.ReportGrafanaPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("orderCreateNotifyChangeShippingType"),"ca.jalvabex.common.hybrid.plugins.impl.OrderCreateNotifyChangeShippingTypePlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("getRemoteConfig"),"ca.jalvabex.common.hybrid.plugins.impl.RemoteConfigPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("cacheOrderShippingAddressId"),"ca.jalvabex.common.hybrid.plugins.impl.CacheOrderShippingAddressIdPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("loadOrderRemarkCache"),"ca.jalvabex.common.hybrid.plugins.impl.LoadOrderRemarkCachePlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("previewImage"),"ca.jalvabex.common.hybrid.plugins.impl.PreviewImagePlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("startModifyOrderRemark"),"ca.jalvabex.common.hybrid.plugins.impl.StartModifyOrderRemarkPlugin"));
        // One LoginUserPlugin instance serves all eight login and user-info calls, so those names
        // share the class that handles them.
        list.add(HBPluginEntry.of(Arrays.asList("doLoginApp", "getLoginStatus", "getLoginType", "getLoginUserInfo", "getLoginToken",
                "getUserServiceInfo", "clearUserInfo", "updateUserInfo"), "ca.jalvabex.common.hybrid.plugins.impl.LoginUserPlugin"));
        // Device, language, HTTP parameter and hot-config queries are all grouped under
        // AppDeviceInfoPlugin.
        list.add(HBPluginEntry.of(Arrays.asList("getDeviceType", "getAppLanguage", "getDeviceId", "getHttpCommonParams",
                "getHttpHeader", "getAppHotConfig"), "ca.jalvabex.common.hybrid.plugins.impl.AppDeviceInfoPlugin"));
        // Toasts, loading indicators and dialogs are handled by PagePromptPlugin.
        list.add(HBPluginEntry.of(Arrays.asList("showToast", "showLoading", "dismissLoading", "showDialog",
                "localLifeShowNotificationPopDialog"), "ca.jalvabex.common.hybrid.plugins.impl.PagePromptPlugin"));
        // Phone, email, captcha, migration and IM pages are all launched through AppLaunchPlugin.
        list.add(HBPluginEntry.of(Arrays.asList("callPhoneDialog", "launchAppEmail", "startServerMigratingPage", "startCaptchaPage",
                "startIMListPage", "startIMChatPage"), "ca.jalvabex.common.hybrid.plugins.impl.AppLaunchPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("qrCodeScan"), "ca.jalvabex.common.hybrid.plugins.impl.QrCodeScanPlugin"));
        // Both the unread-count query and the change listener are handled by ImUnreadCountPlugin.
        list.add(HBPluginEntry.of(Arrays.asList("GetImUnreadCount", "imChangedListener"), "ca.jalvabex.common.hybrid.plugins.impl.ImUnreadCountPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("getCurrentLocation"), "ca.jalvabex.common.hybrid.plugins.impl.CurrentLocationPlugin"));
        // The address picker is the address change page that also serves openChangeRegionalAddress.
        list.add(HBPluginEntry.of(Arrays.asList("changeAddress"), "com.ca.jalvabex.customer.app.hybrid.plugins.business.StartChangeAddressActivityBusinessPlugin"));

        return list;
    }

    @Override
    public List<HBPluginEntry> attachSyncPlugins() {
        return new ArrayList<>();
    }
}
