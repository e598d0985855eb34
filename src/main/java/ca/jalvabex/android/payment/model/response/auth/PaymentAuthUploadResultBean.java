package ca.jalvabex.android.payment.model.response.auth;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.uploadAuthInfo: status 0 means the authentication is done, 1 that it is
 * cancelled; any other status keeps the page open and may come with a tip to show.
 */
public class PaymentAuthUploadResultBean extends PaymentBaseEntity {

    private int status;
    private AlertMsg alertMsg;

    public int getStatus() {
        return status;
    }

    public AlertMsg getAlertMsg() {
        return alertMsg;
    }

    /**
     * The tip shown when the upload is not accepted.
     */
    public static class AlertMsg extends PaymentBaseEntity {
        private String tipMsg;

        public String getTipMsg() {
            return tipMsg;
        }
    }
}
