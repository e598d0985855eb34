/*
 * Holds one page of the goods landing response: the goods, the session id for the next page, the
 * new-user countdown and rule, the tracking id strings and an optional alert.
 */
package com.ca.jalvabex.customer.app.restaurants.model;

import com.ca.jalvabex.model.good.GoodsDetailsBean;

import java.util.List;

/**
 * 折扣商品 / 新人专享落地页数据
 */
public class GoodsLandingPageBean {
    /**
     * 请求下一页数据需要携带的sessionId
     */
    private String sessionId;
    /**
     * 是否新人专享落地页
     */
    private boolean newUser;
    /**
     * 新人专享倒计时的时间戳，0 表示没有倒计时
     */
    private long timestamp;
    /**
     * 新人专享规则说明
     */
    private String rule;
    /**
     * Goods of this page; the view replaces its list with the first page and appends every later
     * page.
     */
    private List<GoodsDetailsBean> goodsList;
    /**
     * 埋点：本页餐厅id、商品id
     */
    private String restIdList;
    /**
     * Paired with restIdList; both are single strings here, not parsed lists.
     */
    private String goodIdList;
    /**
     * 需要弹窗提示的信息，code 为 0 时不提示
     */
    private AlertMessageBean alertMessage;

    public String getSessionId() {
        return sessionId;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getRule() {
        return rule;
    }

    public List<GoodsDetailsBean> getGoodsList() {
        return goodsList;
    }

    public String getRestIdList() {
        return restIdList;
    }

    public String getGoodIdList() {
        return goodIdList;
    }

    public AlertMessageBean getAlertMessage() {
        return alertMessage;
    }

    /**
     * Pairs a code with a message; only a non-zero code asks for the message to be shown.
     */
    public static class AlertMessageBean {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
