package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;
import java.util.List;

/**
 * A wallet account as the server lists it: its card face, name and type, and one entry per
 * currency with the balances in it. The nested types are the pieces the pay pages show.
 */
public class PaymentWalletMethod extends PaymentBaseEntity {

    private String bgUrl;
    private String walletName;
    private String walletTypeLabel;
    private List<PaymentWalletCardInfo> cardList;

    public String getBgUrl() {
        return bgUrl;
    }

    public String getWalletName() {
        return walletName;
    }

    public String getWalletTypeLabel() {
        return walletTypeLabel;
    }

    public List<PaymentWalletCardInfo> getCardList() {
        return cardList;
    }

    /**
     * One currency of the wallet: its available balance and the balances it is made of.
     */
    public static class PaymentWalletCardInfo extends PaymentBaseEntity {
        private String availBalanceTitle;
        private String availBalanceTxt;
        private List<PaymentBalanceInfo> balanceList;

        public String getAvailBalanceTitle() {
            return availBalanceTitle;
        }

        public String getAvailBalanceTxt() {
            return availBalanceTxt;
        }

        public List<PaymentBalanceInfo> getBalanceList() {
            return balanceList;
        }
    }

    /**
     * One balance row; balancePopup is the explanation behind its question icon, if any.
     */
    public static class PaymentBalanceInfo extends PaymentBaseEntity {
        private String balanceTitle;
        private String balanceLabel;
        private PromptInfo balancePopup;

        public String getBalanceTitle() {
            return balanceTitle;
        }

        public String getBalanceLabel() {
            return balanceLabel;
        }

        public PromptInfo getBalancePopup() {
            return balancePopup;
        }
    }

    /**
     * A balance line of the wallet pay method (personal or enterprise amount).
     */
    public static class PaymentWalletAmountInfo extends PaymentBaseEntity {
        private String balanceType;
        private String balanceTitle;
        private String balanceLabel;
        private String additionalRemark;

        public String getBalanceType() {
            return balanceType;
        }

        public String getBalanceTitle() {
            return balanceTitle;
        }

        public String getBalanceLabel() {
            return balanceLabel;
        }

        public String getAdditionalRemark() {
            return additionalRemark;
        }
    }

    /**
     * The recharge entry shown on a wallet that cannot pay the amount.
     */
    public static class PaymentWalletChargeInfo extends PaymentBaseEntity {
        private String buttonText;
        private String promotionText;

        public String getButtonText() {
            return buttonText;
        }

        public String getPromotionText() {
            return promotionText;
        }
    }

    /**
     * The popup behind a question icon, shown by showPromptDialog. The field names "title" and
     * "content" are a guess (no caller shows the server's names): confirm them against the API.
     */
    public static class PromptInfo extends PaymentBaseEntity {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
