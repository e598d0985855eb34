package ca.jalvabex.android.payment.model.response.pay;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;
import java.util.List;

/**
 * The method list of the pay page (getPaymentList): the default method data plus the page texts,
 * the head shown above the list, the order with its pay countdown, and the confirm popup shown
 * when the user leaves the page. Whether the order is paid comes only from order.status.
 */
public class PaymentMethodList extends PaymentMethodDefaultData {

    private PaymentOrder order;
    private String pageTitle;
    private String buttonContent;
    private String buttonTip;
    private String payOrderSource;
    private PaymentPayHeadShowInfo payInfo;
    private PaymentLeaveConfig leaveConfig;
    /** the button text and head shown instead while the wallet needs supplementary input */
    private String supplementaryButtonContent;
    private PaymentPayHeadShowInfo supplementaryPayInfo;

    public PaymentOrder getOrder() {
        return order;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getButtonContent() {
        return buttonContent;
    }

    public void setButtonContent(String buttonContent) {
        this.buttonContent = buttonContent;
    }

    public String getSupplementaryButtonContent() {
        return supplementaryButtonContent;
    }

    public PaymentPayHeadShowInfo getSupplementaryPayInfo() {
        return supplementaryPayInfo;
    }

    public String getButtonTip() {
        return buttonTip;
    }

    /**
     * Which head the page shows (HeaderViewFactory picks it with memberPayInfo).
     */
    public String getPayOrderSource() {
        return payOrderSource;
    }

    public PaymentPayHeadShowInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PaymentPayHeadShowInfo payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * Null when leaving needs no confirmation.
     */
    public PaymentLeaveConfig getLeaveConfig() {
        return leaveConfig;
    }

    /**
     * The head above the method list: HTML lines, the member tips, the VIP head's member price card,
     * and the margins (dp) and the background colour (#RRGGBB) around them.
     */
    public static class PaymentPayHeadShowInfo extends PaymentBaseEntity {
        private List<String> htmlText;
        private List<String> memberPayInfo;
        private PaymentVipPriceCardData vipPriceCardData;
        private int marginTop;
        private int marginBottom;
        private String backgroundColor;

        public List<String> getHtmlText() {
            return htmlText;
        }

        public List<String> getMemberPayInfo() {
            return memberPayInfo;
        }

        public PaymentVipPriceCardData getVipPriceCardData() {
            return vipPriceCardData;
        }

        public int getMarginTop() {
            return marginTop;
        }

        public int getMarginBottom() {
            return marginBottom;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }
    }

    /**
     * The member price card of the VIP head: discount tag, title, struck-through original price and
     * the price to pay (HTML).
     */
    public static class PaymentVipPriceCardData extends PaymentBaseEntity {
        private String discountDesc;
        private String titleDesc;
        private String originPriceDesc;
        private String purchasePriceDesc;

        public String getDiscountDesc() {
            return discountDesc;
        }

        public String getTitleDesc() {
            return titleDesc;
        }

        public String getOriginPriceDesc() {
            return originPriceDesc;
        }

        public String getPurchasePriceDesc() {
            return purchasePriceDesc;
        }
    }

    /**
     * The popup asking the user to confirm leaving the pay page. Only the showDialog extension (not
     * written yet) reads it; the field names are a guess to be confirmed against the API.
     */
    public static class PaymentLeaveConfig extends PaymentBaseEntity {
        private String title;
        private String content;
        private String positiveText;
        private String negativeText;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPositiveText() {
            return positiveText;
        }

        public String getNegativeText() {
            return negativeText;
        }
    }
}
