// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.bus.BridgeRegistry.
package com.alipay.ams.component.bus;

import com.alipay.ams.component.bridge.ComponentBridgeHandler;
import com.alipay.ams.component.checkout.BaseCheckout;

/** Registers a bridge handler on a checkout's bus under a module name. */
public class BridgeRegistry {

    private BridgeRegistry() {
    }

    public static void register(BaseCheckout.BridgeBus bus, ComponentBridgeHandler handler, String module) {
        if (bus != null && handler != null && module != null) {
            bus.put(module, handler);
        }
    }
}
