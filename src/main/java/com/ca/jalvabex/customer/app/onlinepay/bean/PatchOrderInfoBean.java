/*
 * Read-only response model that Gson fills by the SerializedName keys, down to the nested
 * TipsInfoBean and its list of TipsListBean. An absent key, object or list comes back null from
 * its getter, so getSettlementInfo and getTipsInfo must be checked before use.
 */
package com.ca.jalvabex.customer.app.onlinepay.bean;

import com.ca.jalvabex.customer.app.order.model.OrderSettlementItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 补单（现金转线上支付）信息：应付金额 amount、价格明细 settlementInfo、小费档位 tipsInfo，以及
 * 加载支付方式用的 paymentClientSecret。
 */
public class PatchOrderInfoBean {
    /**
     * The amount is kept as the server's string; nothing here parses it into a number.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("settlementInfo")
    private List<OrderSettlementItemEntity> settlementInfo;
    @SerializedName("tipsInfo")
    private TipsInfoBean tipsInfo;
    @SerializedName("paymentClientSecret")
    private String paymentClientSecret;

    public String getAmount() {
        return amount;
    }

    public List<OrderSettlementItemEntity> getSettlementInfo() {
        return settlementInfo;
    }

    public TipsInfoBean getTipsInfo() {
        return tipsInfo;
    }

    public String getPaymentClientSecret() {
        return paymentClientSecret;
    }

    /**
     * 小费区：标题和可选档位。
     */
    public static class TipsInfoBean {
        @SerializedName("title")
        private String title;
        /**
         * Each entry is one tip option for the user to pick from; the list is null if the response
         * omits it.
         */
        @SerializedName("tipsList")
        private List<TipsListBean> tipsList;

        public String getTitle() {
            return title;
        }

        public List<TipsListBean> getTipsList() {
            return tipsList;
        }
    }
}
