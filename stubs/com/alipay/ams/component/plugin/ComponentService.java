// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.plugin.ComponentService.
package com.alipay.ams.component.plugin;

/** Which mode ("COMPONENT", ...) the processor runs in. */
public class ComponentService {
    public static final String SERVICE_NAME = "ComponentService";

    private String mode;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
