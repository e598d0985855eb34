/*
 * Fetches the hot configuration from the main API using a fixed group key and data id. For each
 * response with a payload, doOnNext caches the bean in application memory. It also stores whether
 * the splash should show the address choice page on every launch. These steps run before
 * downstream subscribers receive the response.
 */
package com.ca.jalvabex.customer.app.mainv2.usecase;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.HotConfigBean;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.mainv2.api.MainApiDefinition;
import com.ca.jalvabex.datastore.AuditSwitchManager;
import com.ca.jalvabex.datastore.BuildConfigDelegate;

import io.reactivex.Observable;

public class HotConfigUseCase extends NetUseCase<Void, HotConfigBean, ExtraData> {
    /**
     * The two fixed keys choose the config group and the properties entry that requestHotConfig
     * asks for.
     */
    private final String TAKEOUT_CONFIG = "takeoutConfig";
    private final String DATA_ID = "hot_config.properties";

    public HotConfigUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<HotConfigBean, ExtraData>> getObserver(Void request) {
        return loadHotConfigData();
    }

    protected Observable<BaseResponse2<HotConfigBean, ExtraData>> loadHotConfigData() {
        return FTRetrofitClientV3.INSTANCE.getService(MainApiDefinition.class)
                .requestHotConfig(TAKEOUT_CONFIG, DATA_ID)
                .doOnNext(hotConfigBeanBaseResponse2 -> {
                    // A null payload leaves both the cached bean and the stored audit flag as they
                    // were.
                    if (hotConfigBeanBaseResponse2.getData() != null) {
                        ApplicationMemory.getInstance().setHotConfigBean(hotConfigBeanBaseResponse2.getData());
                        // 是否每次启动都显示地址选择页面
                        AuditSwitchManager.Companion.getInstance().setSplashEveryTimeShowChoiceAddress(isSplashEveryTimeShowChoiceAddressPage(hotConfigBeanBaseResponse2.getData()));
                    }
                });
    }

    /**
     * Returns false if the config, its audit config or the channel list is null. Otherwise the
     * first list entry equal to the build channel decides, through the audit config's check for
     * version "6.92.0". For example, with list ["a","b"] and channel "b", the result is that
     * version check; with channel "c", the result is false.
     */
    public boolean isSplashEveryTimeShowChoiceAddressPage(HotConfigBean hotConfigData) {
        if (hotConfigData == null || hotConfigData.getAuditConfig() == null || hotConfigData.getAuditConfig().getSplashEveryTimeShowChoiceAddressList() == null) {
            return false;
        }
        for (String channelName : hotConfigData.getAuditConfig().getSplashEveryTimeShowChoiceAddressList()) {
            if (TextUtils.equals(channelName, BuildConfigDelegate.INSTANCE.getCHANNEL())) {
                return hotConfigData.getAuditConfig().isCurrentVersionOpenAuditConfig("6.92.0");
            }
        }
        return false;
    }
}
