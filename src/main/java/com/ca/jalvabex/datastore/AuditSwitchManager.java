package com.ca.jalvabex.datastore;

import ca.jalvabex.android.cache.CacheManager;
import ca.jalvabex.android.cache.ICacheProxy;
import ca.jalvabex.common.cache.HotConfigCacheUtil;
import ca.jalvabex.common.entity.HotConfigBean;

/**
 * App-store review switches. While the running version is under review (its version name is in
 * the hot config's auditConfig.auditVersions), the screens hide what reviewers must not be led to
 * (the maps, the local-life entrance, the message list, the merchant sign-up), show the map
 * provider's logo, and let the user choose an address by hand on the first launch.
 * <p>
 * Reached from Kotlin as {@code AuditSwitchManager.getInstance()} or {@code AuditSwitchManager.instance}
 * and from Java as {@code AuditSwitchManager.Companion.getInstance()}.
 */
public final class AuditSwitchManager {

    private static final String AUDIT_SWITCH_CACHE_FILE = "audit_switch_cache";
    private static final String KEY_SPLASH_EVERY_TIME_SHOW_CHOICE_ADDRESS = "splash_every_time_show_choice_address";

    public static final AuditSwitchManager instance = new AuditSwitchManager();

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public AuditSwitchManager getInstance() {
            return instance;
        }
    }

    public static AuditSwitchManager getInstance() {
        return instance;
    }

    private AuditSwitchManager() {
    }

    /**
     * Whether the running version is one the hot config lists as under review; false while no hot
     * config has been loaded.
     */
    public boolean isAuditVersion() {
        HotConfigBean hotConfig = HotConfigCacheUtil.Companion.getInstance().getHotConfigCacheData();
        if (hotConfig == null || hotConfig.getAuditConfig() == null) {
            return false;
        }
        return hotConfig.getAuditConfig().isCurrentVersionOpenAuditConfig(BuildConfigDelegate.INSTANCE.getVERSION_NAME());
    }

    /**
     * 审核期间隐藏地图
     */
    public boolean isHiddenMapView() {
        return isAuditVersion();
    }

    /**
     * 审核期间显示地图logo
     */
    public boolean isShowMapLogo() {
        return isAuditVersion();
    }

    /**
     * 审核期间隐藏本地生活入口
     */
    public boolean isHideLocalLifeEntrance() {
        return isAuditVersion();
    }

    /**
     * 审核期间隐藏消息列表
     */
    public boolean isHideMessageList() {
        return isAuditVersion();
    }

    /**
     * 审核期间隐藏商家入驻
     */
    public boolean isHiddenMerchantSettlement() {
        return isAuditVersion();
    }

    /**
     * 审核期间首次启动展示地址选择页面
     */
    public boolean isShowChoiceAddressPage() {
        return isAuditVersion();
    }

    /**
     * Whether every launch shows the address choice page; set from the hot config of the last
     * launch (this build's channel in auditConfig.splashEveryTimeShowChoiceAddressList) and kept for
     * the next one, since the splash reads it before the hot config arrives.
     */
    public boolean isSplashEveryTimeShowChoiceAddress() {
        return getCache().getBoolean(KEY_SPLASH_EVERY_TIME_SHOW_CHOICE_ADDRESS, false);
    }

    public void setSplashEveryTimeShowChoiceAddress(boolean show) {
        getCache().putBoolean(KEY_SPLASH_EVERY_TIME_SHOW_CHOICE_ADDRESS, show);
    }

    private ICacheProxy getCache() {
        return CacheManager.INSTANCE.getPreferenceCacheProxy(AUDIT_SWITCH_CACHE_FILE);
    }
}
