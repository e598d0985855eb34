package com.ca.jalvabex.model.order.detail;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情状态卡片上的操作按钮。Action types 3 (order again), 5 (evaluate) and 6 (contact
 * deliverer) are those the order buttons delegate and the older status button handle.
 */
public class OrderDetailStatusOptButton {
    private static final int ACTION_AGAIN_ORDER = 3;
    private static final int ACTION_EVALUATE = 5;
    private static final int ACTION_CONTACT_DELIVERY = 6;

    private int actionType;
    private String title;
    private String iconUrl;
    private int style;
    private boolean isRedPoint;
    private String integralDesc;
    private String platformPoint;

    public int getActionType() {
        return actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getStyle() {
        return style;
    }

    public String getIntegralDesc() {
        return integralDesc;
    }

    public String getPlatformPoint() {
        return platformPoint;
    }

    public boolean isShowRedPoint() {
        return isRedPoint;
    }

    /**
     * A style of -1 or below is the greyed-out button.
     */
    public boolean isDisableStyle() {
        return style <= -1;
    }

    public boolean isAgainOrderType() {
        return actionType == ACTION_AGAIN_ORDER;
    }

    public boolean isEvaluateType() {
        return actionType == ACTION_EVALUATE;
    }

    public boolean isContactDelivery() {
        return actionType == ACTION_CONTACT_DELIVERY;
    }

    /**
     * Joins the non-empty values of platformPoint and integralDesc with "+"; "" when both are
     * empty.
     */
    public String getEvaluateBtnTagText() {
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(platformPoint)) {
            tags.add(platformPoint);
        }
        if (!TextUtils.isEmpty(integralDesc)) {
            tags.add(integralDesc);
        }
        return TextUtils.join("+", tags);
    }
}
