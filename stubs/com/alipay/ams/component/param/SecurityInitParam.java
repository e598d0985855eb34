// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.param.SecurityInitParam, the security SDK's start
// parameters.
package com.alipay.ams.component.param;

public class SecurityInitParam {
    private String appName;
    private String appKey;
    private String appId;
    private String workspaceId;
    private String gateway;

    public String getAppName() {
        return appName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getWorkspaceId() {
        return workspaceId;
    }

    public String getGateway() {
        return gateway;
    }

    @Override
    public String toString() {
        return "SecurityInitParam{appName='" + appName + "', appId='" + appId + "', workspaceId='" + workspaceId
                + "', gateway='" + gateway + "'}";
    }
}
