// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.logging.LogMetaProvider, the
// metadata sent with the SDK's logs.
package com.alipay.ams.component.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LogMetaProvider {

    private static final LogMetaProvider INSTANCE = new LogMetaProvider();

    private final Map<String, String> metaData = new ConcurrentHashMap<>();

    private LogMetaProvider() {
        metaData.put("sdkVersion", "1.31.1");
        metaData.put("osType", "ANDROID");
    }

    public static LogMetaProvider getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getMetaData() {
        return metaData;
    }
}
