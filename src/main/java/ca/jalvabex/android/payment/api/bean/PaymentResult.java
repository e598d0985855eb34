package ca.jalvabex.android.payment.api.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * The outcome of one payment as the payment pages report it: the txn, the state ("success",
 * "fail" or "cancel"), an optional result code and message, the request's remark and extra data
 * (for example the biz no of the method that paid).
 */
public class PaymentResult extends PaymentBaseEntity {

    /** One of "success", "fail", "cancel". */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultState {
    }

    /** The page's result code (4000 fail, 3000 cancel, 2000 paid without the cashier, ...). */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultCode {
    }

    /** The message shown for or reported with the result. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultMessage {
    }

    private final String txn;
    private final String state;
    private Integer code;
    private String message;
    private final String remark;
    private final Map<String, String> paymentExtraData = new HashMap<>();

    public PaymentResult(String txn, @ResultState String state, @ResultCode Integer code,
                         @ResultMessage String message, String remark) {
        this.txn = txn;
        this.state = state;
        this.code = code;
        this.message = message;
        this.remark = remark;
    }

    /**
     * A result without a code (success and cancel carry none).
     */
    public PaymentResult(String txn, @ResultState String state, @ResultMessage String message, String remark) {
        this(txn, state, null, message, remark);
    }

    public String getTxn() {
        return txn;
    }

    public String getState() {
        return state;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRemark() {
        return remark;
    }

    public Map<String, String> getPaymentExtraData() {
        return paymentExtraData;
    }

    public boolean isSuccess() {
        return "success".equals(state);
    }

    public boolean isFail() {
        return "fail".equals(state);
    }

    public boolean isCancel() {
        return "cancel".equals(state);
    }

    public PaymentResult withCode(Integer code) {
        this.code = code;
        return this;
    }

    public PaymentResult withMessage(String message) {
        this.message = message;
        return this;
    }

    public PaymentResult withExtraData(Map<String, String> extraData) {
        if (extraData != null) {
            paymentExtraData.putAll(extraData);
        }
        return this;
    }
}
