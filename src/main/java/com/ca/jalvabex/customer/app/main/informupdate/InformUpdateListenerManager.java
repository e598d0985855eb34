/*
 * Holds at most one InformUpdateListener and one H5InformUpdateListener in a lazily created shared
 * instance, and forwards events to them. Callers register through the setters, then fire events
 * such as loginIn or pushLinkSkip. Each forward is skipped silently when the matching listener is
 * null, so an event sent before registration or after removal is lost, not queued.
 */
package com.ca.jalvabex.customer.app.main.informupdate;

import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.events.ReceivesMessageJumpEvent;

public class InformUpdateListenerManager {

    private static InformUpdateListenerManager manager;

    private InformUpdateListener informUpdateListener;
    private H5InformUpdateListener h5InformUpdateListener;

    /**
     * After unbound this creates a new instance with no listeners, so listeners must be registered
     * again.
     */
    public static InformUpdateListenerManager getInstance() {
        if (manager == null) {
            manager = new InformUpdateListenerManager();
        }
        return manager;
    }

    public void setInformUpdateListener(InformUpdateListener informUpdateListener) {
        this.informUpdateListener = informUpdateListener;
    }

    public void setH5InformUpdateListener(H5InformUpdateListener h5InformUpdateListener) {
        this.h5InformUpdateListener = h5InformUpdateListener;
    }

    public void removeInformUpdateListener() {
        if (informUpdateListener != null) {
            informUpdateListener = null;
        }
    }

    public void changeShippingAddress(ShippingAddress shippingAddress) {
        if (informUpdateListener != null) {
            informUpdateListener.changeShippingAddress(shippingAddress);
        }
    }

    /**
     * Only login reaches both listeners; every other event goes only to the InformUpdateListener.
     */
    public void loginIn() {
        if (informUpdateListener != null) {
            informUpdateListener.logIn();
        }
        if (h5InformUpdateListener != null) {
            h5InformUpdateListener.logIn();
        }
    }

    /**
     * A failed login is delivered to the listener as logOut.
     */
    public void loginFail() {
        if (informUpdateListener != null) {
            informUpdateListener.logOut();
        }
    }

    /**
     * 消息中心推送跳转过来的
     * @param event
     */
    public void pushLinkSkip(ReceivesMessageJumpEvent event) {
        if (informUpdateListener != null) {
            informUpdateListener.pushLinkSkip(event);
        }
    }

    /**
     * openinstall 带参安装
     * @param android_value 唤醒参数的值
     */
    public void pushOpenInstallSkip(String android_value) {
        if (informUpdateListener != null) {
            informUpdateListener.openInstallSkip(android_value);
        }
    }

    /**
     * Clears the static instance and the main listener; the H5 listener stays on the dropped
     * instance, reachable only through a reference someone still holds.
     */
    public void unbound() {
        if (manager != null) {
            manager = null;
        }
        if (informUpdateListener != null) {
            informUpdateListener = null;
        }
    }
}
