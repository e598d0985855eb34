package com.ca.jalvabex.customer.app.aftersales.model;

import com.ca.jalvabex.model.common.CommonPromptDialogModel;
import com.ca.jalvabex.model.order.service.AfterSalesRefundAccountBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the after-sales form of an order is filled with: the goods that can be refunded and their
 * total, the refund explanation, the reason input's hint and length limit, the refund account
 * choice, the user's e-mail, the tips shown on top and the confirmation shown before submitting.
 */
public class AfterSalesGoodsInfoBean {

    @SerializedName("orderSn")
    private String orderSn;
    @SerializedName("totalAmount")
    private String totalAmount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("goodsInfos")
    private List<AfterSalesGoodsBean> goodsInfos;
    @SerializedName("refundInstruction")
    private RefundInstructionBean refundInstruction;
    @SerializedName("placeholderStr")
    private String placeholderStr;
    @SerializedName("refundReasonCharLimit")
    private int refundReasonCharLimit;
    @SerializedName("refundableAccountDto")
    private AfterSalesRefundAccountBean refundableAccountDto;
    @SerializedName("email")
    private String email;
    @SerializedName("topTips")
    private String topTips;
    @SerializedName("popupTips")
    private CommonPromptDialogModel popupTips;

    public String getOrderSn() {
        return orderSn;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public List<AfterSalesGoodsBean> getGoodsInfos() {
        return goodsInfos;
    }

    public RefundInstructionBean getRefundInstruction() {
        return refundInstruction;
    }

    public String getPlaceholderStr() {
        return placeholderStr;
    }

    public int getRefundReasonCharLimit() {
        return refundReasonCharLimit;
    }

    public AfterSalesRefundAccountBean getRefundableAccountDto() {
        return refundableAccountDto;
    }

    public String getEmail() {
        return email;
    }

    public String getTopTips() {
        return topTips;
    }

    public CommonPromptDialogModel getPopupTips() {
        return popupTips;
    }

    /**
     * How the refund amount is worked out (title and text of the prompt dialog) and how points
     * are given back.
     */
    public static class RefundInstructionBean {
        @SerializedName("instructionTitle")
        private String instructionTitle;
        @SerializedName("instructions")
        private String instructions;
        @SerializedName("intergralRefundInstruction")
        private String intergralRefundInstruction;

        public String getInstructionTitle() {
            return instructionTitle;
        }

        public String getInstructions() {
            return instructions;
        }

        public String getIntergralRefundInstruction() {
            return intergralRefundInstruction;
        }
    }
}
