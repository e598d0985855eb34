/*
 * A mutable settings bean passed to FTIMSDKManager.initialize, which keeps this object and copies
 * baseUrl into its own host field. Fields start as null, false and 0 until set.
 */
package ca.jalvabex.android.im.api;

/**
 * IM SDK初始化配置
 */
public class FTIMSDKConfig {

    private String appKey;
    private String appSecret;
    private String baseUrl;
    private boolean debug;
    private boolean loadSessionInfo;
    /**
     * The manager reads this on each getClientType call through its stored reference, so later
     * changes to this object still show there.
     */
    private int fromClientType;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isLoadSessionInfo() {
        return loadSessionInfo;
    }

    public void setLoadSessionInfo(boolean loadSessionInfo) {
        this.loadSessionInfo = loadSessionInfo;
    }

    public int getFromClientType() {
        return fromClientType;
    }

    public void setFromClientType(int fromClientType) {
        this.fromClientType = fromClientType;
    }
}
