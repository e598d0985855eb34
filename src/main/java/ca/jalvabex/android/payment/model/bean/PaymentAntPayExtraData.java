package ca.jalvabex.android.payment.model.bean;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * The merchant options of an Antom payment with a stored card ("merchantAppointParam"): whether
 * the card's CVV must be entered. The JSON keys storedCard / needCVV are a guess at the names the
 * Antom SDK reads; no document in the tree names them.
 */
public class PaymentAntPayExtraData extends PaymentBaseEntity {

    private PaymentAntPayCVVInfo storedCard;

    public PaymentAntPayCVVInfo getStoredCard() {
        return storedCard;
    }

    public void setStoredCard(PaymentAntPayCVVInfo storedCard) {
        this.storedCard = storedCard;
    }

    public static class PaymentAntPayCVVInfo extends PaymentBaseEntity {

        private boolean needCVV;

        public PaymentAntPayCVVInfo(boolean needCVV) {
            this.needCVV = needCVV;
        }

        public boolean isNeedCVV() {
            return needCVV;
        }
    }
}
