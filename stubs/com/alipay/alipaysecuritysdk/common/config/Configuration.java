// Stand-in for the Alipay security SDK (com.alipay.alipaysecuritysdk; a vendor artifact no registry
// here serves): com.alipay.alipaysecuritysdk.common.config.Configuration, the SDK's settings.
package com.alipay.alipaysecuritysdk.common.config;

import java.util.HashMap;
import java.util.Map;

/** The gateway, environment and extra entries the security SDK is started with. */
public class Configuration {

    private final String gateway;
    private final int environment;
    private final Map<String, String> extras;
    private final boolean debug;
    private final String version;

    private Configuration(String gateway, int environment, Map<String, String> extras, boolean debug, String version) {
        this.gateway = gateway;
        this.environment = environment;
        this.extras = extras == null ? new HashMap<String, String>() : new HashMap<>(extras);
        this.debug = debug;
        this.version = version;
    }

    public static Configuration createConfiguration(String gateway, int environment, Map<String, String> extras,
                                                    boolean debug, String version) {
        return new Configuration(gateway, environment, extras, debug, version);
    }

    public String getGateway() {
        return gateway;
    }

    public int getEnvironment() {
        return environment;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getVersion() {
        return version;
    }
}
