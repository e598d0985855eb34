/*
 * Registers the storage-permission plugin with the hybrid plugin system. Of the four attach
 * methods, only attachAsyncPlugins returns an entry: the method name requestForStoragePermission
 * paired with the fully qualified name of ApplyStoragePermissionPlugin, given as a string so that
 * the class is named rather than instantiated here. The other three return empty collections, and
 * every call builds new collections.
 */
package ca.jalvabex.android.hybrid.plugin.permission_storage;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import ca.jalvabex.android.hybrid.core.plugins.HBPluginRegister;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 存储权限插件的登记：方法名与 {@link ApplyStoragePermissionPlugin} 注解中的 methods 一致，
 * 首次调用时按类名创建。
 */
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
        list.add(HBPluginEntry.of(Arrays.asList("requestForStoragePermission"), "ca.jalvabex.android.hybrid.plugin.permission_storage.ApplyStoragePermissionPlugin"));
        return list;
    }

    @Override
    public List<HBPluginEntry> attachSyncPlugins() {
        return new ArrayList<>();
    }
}
