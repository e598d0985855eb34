// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.framework.security.SecurityServicePollingCallback.
package com.alipay.ams.component.framework.security;

/** Receives the security values once they are ready or the polling ends (as JSON text). */
public interface SecurityServicePollingCallback {
    void respEnvInfoWithSecurityCode(String envInfoJson);

    void respApdidToken(String apdidTokenJson);
}
