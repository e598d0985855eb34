package com.ca.jalvabex.customer.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import ca.jalvabex.android.udesk.UDeskManager;

import java.util.Locale;

/**
 * The older screens' entry to customer service (Udesk): open a conversation, optionally starting
 * with an order's details, read the unread count, and switch the language its pages use.
 */
public class UdeskUtils {

    /**
     * Told the number of unread customer-service messages.
     */
    public interface UnreadMessageListener {
        void onUnreadMessage(int count);
    }

    /**
     * The order shown to the agent when the conversation opens.
     */
    public static class UdeskProductBean {
        private String sn;
        private String storeName;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

    private UdeskUtils() {
    }

    public static void startUdeskConversation(Context context) {
        UDeskManager.getInstance().startUDeskConversation(context);
    }

    /**
     * Opens the conversation with the order's number and goods as its first message.
     */
    public static void startUdeskConversation(Context context, UdeskProductBean productBean) {
        if (productBean == null) {
            startUdeskConversation(context);
            return;
        }
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(productBean.getSn())) {
            message.append(productBean.getSn());
        }
        if (!TextUtils.isEmpty(productBean.getStoreName())) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(productBean.getStoreName());
        }
        if (message.length() == 0) {
            startUdeskConversation(context);
        } else {
            UDeskManager.getInstance().startUDeskConversation(context, message.toString());
        }
    }

    public static void getUnreadMessage(Context context, UnreadMessageListener listener) {
        UDeskManager.getInstance().getUnreadMessage(context, count -> {
            if (listener != null) {
                listener.onUnreadMessage(count);
            }
        });
    }

    /**
     * Makes the app's resources, which the customer-service pages read, use the locale.
     */
    @SuppressWarnings("deprecation")
    public static void changeLocal(Context context, Locale locale) {
        if (context == null || locale == null) {
            return;
        }
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
