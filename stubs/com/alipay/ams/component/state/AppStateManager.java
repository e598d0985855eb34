// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.state.AppStateManager, which
// follows the payment flow's state and page.
package com.alipay.ams.component.state;

public class AppStateManager {

    private static final AppStateManager INSTANCE = new AppStateManager();

    private volatile String state;
    private volatile Object watched;

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /** Follows the given page container. */
    public void watch(Object container) {
        this.watched = container;
    }
}
