/*
 * Holds, process-wide, the data provider and the two optional callbacks that
 * UDeskManager.initUDeskLibrary passes in. The setters are package-private, so only udesk-package
 * code can replace them, while the getters are public; BridgePluginManager.create reads the
 * provider this way. Before init every getter returns null.
 */
package ca.jalvabex.android.udesk;

import ca.jalvabex.android.udesk.listener.CustomMethodsProvider;
import ca.jalvabex.android.udesk.listener.GioCallBack;
import ca.jalvabex.android.udesk.listener.IDataProvider;

/**
 * 保存App在初始化时设置的数据提供者和回调
 */
public class ListenerWrapper {

    private static final ListenerWrapper INSTANCE = new ListenerWrapper();

    /**
     * volatile makes a value set on one thread visible to readers on any other thread.
     */
    private volatile IDataProvider iDataProvider;
    private volatile CustomMethodsProvider customMethodsProvider;
    private volatile GioCallBack gioCallBack;

    private ListenerWrapper() {
    }

    public static ListenerWrapper getInstance() {
        return INSTANCE;
    }

    public IDataProvider getIDataProvider() {
        return iDataProvider;
    }

    void setIDataProvider(IDataProvider iDataProvider) {
        this.iDataProvider = iDataProvider;
    }

    public CustomMethodsProvider getCustomMethodsProvider() {
        return customMethodsProvider;
    }

    void setCustomMethodsProvider(CustomMethodsProvider customMethodsProvider) {
        this.customMethodsProvider = customMethodsProvider;
    }

    public GioCallBack getGioCallBack() {
        return gioCallBack;
    }

    void setGioCallBack(GioCallBack gioCallBack) {
        this.gioCallBack = gioCallBack;
    }
}
