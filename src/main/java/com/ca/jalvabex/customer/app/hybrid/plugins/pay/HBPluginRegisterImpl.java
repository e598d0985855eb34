package com.ca.jalvabex.customer.app.hybrid.plugins.pay;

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
        plugins.add(HBPluginEntry.of(Arrays.asList("doPay"), DoPayPlugin.class.getName()));

        plugins.add(HBPluginEntry.of(Arrays.asList("getClientMetadata"), GetPayCenterClientMetadataPlugin.class.getName()));
        plugins.add(HBPluginEntry.of(Arrays.asList("callPayCenter"), CallPayCenterPlugin.class.getName()));
        plugins.add(HBPluginEntry.of(Arrays.asList("getDefaultPayMethod"), GetDefaultPayMethodPlugin.class.getName()));
        //订单后付支付
        plugins.add(HBPluginEntry.of(Arrays.asList("orderGetPaymentClientMetadata", "orderLoadSelectedPayMethod"
                , "orderModifyPayMethod", "orderStartPostPay", "orderStartPrePay")
                , OrderStartPostPayPlugin.class.getName()));
        //选择支付方式
        plugins.add(HBPluginEntry.of(Arrays.asList("launchPayMethodList"), LaunchPayMethodListPlugin.class.getName()));
        //订单前付支付
        plugins.add(HBPluginEntry.of(Arrays.asList("startPrePay")
                , StartPrePayPlugin.class.getName()));
        //订单创建后付支付结果
        plugins.add(HBPluginEntry.of(Arrays.asList("orderCreateNotifyCompletion")
                , OrderCreateNotifyCompletionPlugin.class.getName()));
        plugins.add(HBPluginEntry.of(Arrays.asList("selectPayMethod"), SelectPayWayPlugin.class.getName()));

        return plugins;
    }

    @Override
    public List<HBPluginEntry> attachSyncPlugins() {
        List<HBPluginEntry> plugins = new ArrayList<>();
        return plugins;
    }
}
