package com.ca.jalvabex.customer.app.hybrid.plugins.share;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import ca.jalvabex.android.hybrid.core.plugins.HBPluginRegister;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the async hook registers anything. The other hooks return new empty collections rather than
 * null.
 */
public class HBPluginRegisterImpl implements HBPluginRegister {
    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadAsyncPlugins() {
        return new HashMap<>();
    }

    @Override
    public List<HBPluginEntry> attachAsyncPlugins() {
        List<HBPluginEntry> hbPluginEntryList = new ArrayList<>();
        // The class is named by string, so moving or renaming it is not caught at compile time.
        hbPluginEntryList.add(HBPluginEntry.of(Arrays.asList("CallShare"), "com.ca.jalvabex.customer.app.hybrid.plugins.share.CallSharePlugin"));
        hbPluginEntryList.add(HBPluginEntry.of(Arrays.asList("DirectShare"), "com.ca.jalvabex.customer.app.hybrid.plugins.share.DirectSharePlugin"));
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
