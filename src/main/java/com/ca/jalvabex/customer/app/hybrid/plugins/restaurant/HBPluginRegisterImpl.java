package com.ca.jalvabex.customer.app.hybrid.plugins.restaurant;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import ca.jalvabex.android.hybrid.core.plugins.HBPluginRegister;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * remark 插件注册管理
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
        List<HBPluginEntry> plugins = new ArrayList<>();
        plugins.add(HBPluginEntry.of(Arrays.asList("startSimilarMerchant"), StartSimilarMerchantPlugin.class.getName()));

        plugins.add(HBPluginEntry.of(Arrays.asList("getDislikeReasonsCache"), DislikeReasonsCachePlugin.class.getName()));
        return plugins;
    }

    @Override
    public List<HBPluginEntry> attachSyncPlugins() {
        List<HBPluginEntry> plugins = new ArrayList<>();
        return plugins;
    }
}
