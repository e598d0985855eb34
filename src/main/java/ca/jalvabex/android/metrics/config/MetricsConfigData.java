/*
 * Snapshot of the values returned by a MetricsConfig, copied once in create so later reads do not
 * call back into the config. Fields are set only inside create and have no setters. A null config
 * yields an instance with every field null and isEnable false. getApplicationId substitutes
 * "Default" for a missing id, while every other getter returns the stored value as is, including
 * null.
 */
package ca.jalvabex.android.metrics.config;

import android.text.TextUtils;

import java.util.Map;

/**
 * 指标配置数据
 *
 */
public final class MetricsConfigData {
    private Map<String, String> commonParams;
    private String applicationId;
    private String environment;
    private String net_environment;
    private Map<String, String> userExtra;
    private String userId;
    private String userName;
    private boolean isEnable;
    private String version;

    public boolean isEnable() {
        return isEnable;
    }

    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersion() {
        return version;
    }

    public String getApplicationId() {
        // Example: an applicationId of null or "" returns "Default", while "app" returns "app".
        return TextUtils.isEmpty(applicationId) ? "Default" : applicationId;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getNetEnvironment() {
        return net_environment;
    }

    public Map<String, String> getUserExtra() {
        return userExtra;
    }

    /**
     * Each config method is called once here. The returned maps are stored by reference, not
     * copied.
     */
    public static MetricsConfigData create(MetricsConfig config) {
        MetricsConfigData configData = new MetricsConfigData();
        if (config != null) {
            configData.commonParams = config.commonParams();
            configData.applicationId = config.applicationId();
            configData.environment = config.environment();
            configData.net_environment = config.net_environment();
            configData.userExtra = config.userExtraInfo();
            configData.userId = config.userId();
            configData.userName = config.userName();
            configData.isEnable = config.isEnable();
            configData.version = config.version();
        }
        return configData;
    }

    private MetricsConfigData() {

    }

}
