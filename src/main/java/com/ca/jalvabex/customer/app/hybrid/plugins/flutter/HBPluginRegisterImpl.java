/*
 * Registers the hybrid plugins for Flutter tab bar messages with the hybrid core. It supplies two
 * async entries, each mapping one action name to the fully qualified class name of its plugin. The
 * preload and sync hooks return new empty collections, so this register creates no plugin
 * instances up front and adds no sync handlers.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.flutter;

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
        // The plugin class is named only as a string, so renaming or moving the class means
        // changing this text too; the compiler cannot check it.
        hbPluginEntryList.add(HBPluginEntry.of(Arrays.asList("flutterTabbarUpdate"), "com.ca.jalvabex.customer.app.hybrid.plugins.flutter.FlutterTabBarUpdatePlugins"));
        hbPluginEntryList.add(HBPluginEntry.of(Arrays.asList("flutterTabbarBadgesChange"), "com.ca.jalvabex.customer.app.hybrid.plugins.flutter.FlutterTabBarBadgesChangePlugins"));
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
