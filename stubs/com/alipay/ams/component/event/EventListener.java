// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.event.EventListener.
package com.alipay.ams.component.event;

/** Receives the data of an event it subscribed to. */
public interface EventListener {
    void onEvent(String data);
}
