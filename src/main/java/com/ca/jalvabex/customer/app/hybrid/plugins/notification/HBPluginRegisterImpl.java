/*
 * Registers three async hybrid plugins with the hybrid core: one opens the system notification
 * settings page, and two close or show a notification view. Each action name maps to the fully
 * qualified class name of its plugin. The preload and sync hooks return new empty collections, so
 * every plugin here is registered only through the async list.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.notification;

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
    public List<HBPluginEntry> attachAsyncPlugins() {
        List<HBPluginEntry> hbPluginEntryList = new ArrayList<>();
        // The class names are plain strings, so they must be kept in step with the plugin classes
        // by hand.
        hbPluginEntryList.add(HBPluginEntry.of(Arrays.asList("openSystemNotificationPage"), "com.ca.jalvabex.customer.app.hybrid.plugins.notification.OpenSystemNotificationSettingPagePlugin"));
        hbPluginEntryList.add(HBPluginEntry.of(Arrays.asList("closeSystemNotificationView"), "com.ca.jalvabex.customer.app.hybrid.plugins.notification.CloseNotificationViewPlugin"));
        hbPluginEntryList.add(HBPluginEntry.of(Arrays.asList("showSystemNotificationViewFlag"), "com.ca.jalvabex.customer.app.hybrid.plugins.notification.ShowNotificationViewPlugin"));
        return hbPluginEntryList;
    }

    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadSyncPlugins() {
        return new HashMap<>();
    }

    @Override
    public List<HBPluginEntry> attachSyncPlugins() {
        return new ArrayList<>();
    }
}
