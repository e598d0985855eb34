/*
 * Holds the two IM customizations in static fields, so one value is shared by the whole process
 * and a setter replaces it for every later reader.
 */
package ca.jalvabex.android.im.impl;

import ca.jalvabex.android.im.api.model.recent.RecentCustomization;

import java.io.Serializable;

/**
 * IM界面的定制项：最近联系人摘要、单聊会话页
 */
public final class FTUIKitImpl {

    /**
     * 单聊会话页的定制，随Intent传给会话页
     */
    public static class SessionCustomization implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Null until setRecentCustomization is called.
     */
    private static RecentCustomization recentCustomization;
    /**
     * Starts as an empty instance, so the getter is non-null unless null is set.
     */
    private static SessionCustomization commonP2PSessionCustomization = new SessionCustomization();

    /**
     * No instances; all access is static.
     */
    private FTUIKitImpl() {
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public static void setRecentCustomization(RecentCustomization customization) {
        recentCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }
}
