/*
 * Supplies the plugin table that HBPluginManager reads for each page. Only the async list has
 * entries: each pairs one or more method names with a fully qualified class name. Both preload
 * maps and the sync list come back empty. The manager maps every listed method to its class and
 * builds that class by reflection on the first call. If a class string does not resolve, getPlugin
 * returns null for its methods.
 */
package ca.jalvabex.android.hybrid.common.plugins.impl;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import ca.jalvabex.android.hybrid.core.plugins.HBPluginRegister;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用 hybrid 插件（本包各子包中以 {@link com.jalvabex.hybrid.annotation.Plugin} 标记的类）的登记，
 * 方法名与各插件注解中的 methods 一致。插件均为异步插件，首次调用时按类名创建；
 * 类不在包内时 {@link ca.jalvabex.android.hybrid.core.HBPluginManager} 找不到该插件。
 */
public class HBPluginRegisterImpl implements HBPluginRegister {

    /**
     * Empty map, so no plugin here is built before its first call.
     */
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
        // A fresh list on each call. The manager writes these entries in order by method name, so
        // a method listed twice would end up on the later class.
        List<HBPluginEntry> list = new ArrayList<>();
        list.add(HBPluginEntry.of(Arrays.asList("finishActivityWithResult"), "ca.jalvabex.android.hybrid.common.plugins.impl.activityController.FinishActivityWithDataPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("launchGoogleMap"), "ca.jalvabex.android.hybrid.common.plugins.impl.map.LaunchGoogleMapPlugins"));
        list.add(HBPluginEntry.of(Arrays.asList("launchGoogleNavigation"), "ca.jalvabex.android.hybrid.common.plugins.impl.map.LaunchGoogleNavigationPlugins"));
        // One class serves both the register and unregister calls. The manager keeps one instance
        // per class per page, so both methods reach the same object.
        list.add(HBPluginEntry.of(Arrays.asList("registerNativeObserver", "unregisterNativeObserver"), "ca.jalvabex.android.hybrid.common.plugins.impl.observer.NativeObserverPlugins"));
        list.add(HBPluginEntry.of(Arrays.asList("openBrowser"), "ca.jalvabex.android.hybrid.common.plugins.impl.open.OpenBrowserPlugins"));
        list.add(HBPluginEntry.of(Arrays.asList("startAppNotificationSetting"), "ca.jalvabex.android.hybrid.common.plugins.impl.setting.GoAppNotificationSettingPlugin"));
        list.add(HBPluginEntry.of(Arrays.asList("registerEventListener", "unregisterEventListener"), "ca.jalvabex.android.hybrid.common.plugins.impl.subscription.EventObserverMethod"));
        return list;
    }

    /**
     * Empty list, so this register adds no sync plugins.
     */
    @Override
    public List<HBPluginEntry> attachSyncPlugins() {
        return new ArrayList<>();
    }
}
