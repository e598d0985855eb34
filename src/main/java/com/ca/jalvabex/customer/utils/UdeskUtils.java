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

        /** The goods of the order, as one line. */
        private String goodsName;
        /** The order's total, with its currency unit. */
        private String total;
        /** The order's status text. */
        private String statusString;
        /** The image of the order (its restaurant's or first goods' picture). */
        private String url;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getStatusString() {
            return statusString;
        }

        public void setStatusString(String statusString) {
            this.statusString = statusString;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    private UdeskUtils() {
    }

    public static void startUdeskConversation(Context context) {
        UDeskManager.getInstance().startUDeskConversation(context);
    }

    /**
     * Opens the conversation with the order as its first message: one line each for its number,
     * restaurant, goods, total, status and image, those that are set.
     */
    public static void startUdeskConversation(Context context, UdeskProductBean productBean) {
        if (productBean == null) {
            startUdeskConversation(context);
            return;
        }
        StringBuilder message = new StringBuilder();
        String[] lines = {productBean.getSn(), productBean.getStoreName(), productBean.getGoodsName(),
                productBean.getTotal(), productBean.getStatusString(), productBean.getUrl()};
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(line);
            }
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
