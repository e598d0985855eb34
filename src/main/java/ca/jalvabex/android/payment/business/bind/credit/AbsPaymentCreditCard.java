package ca.jalvabex.android.payment.business.bind.credit;

import ca.jalvabex.android.payment.business.bind.AbsPaymentMethod;
import ca.jalvabex.android.payment.model.bean.PaymentAddPaymentMethodState;
import ca.jalvabex.android.payment.model.bean.PaymentMethodCardData;

/**
 * Base of the card bind flows: the provider's configuration (T) and the card the form collected
 * go to addCreditCard; the flow reports the bound card through bindCardSuccess or a failure.
 */
public abstract class AbsPaymentCreditCard<T> extends AbsPaymentMethod<T> {

    private IPaymentCreditCardParams creditCardParams;

    protected abstract void addCreditCard(T params, IPaymentCreditCardParams paymentCreditCardParams);

    protected abstract void sendCreditCardBindErrorMsg(T params, String errorCode, String errorMsg);

    public void setCreditCardParams(IPaymentCreditCardParams creditCardParams) {
        this.creditCardParams = creditCardParams;
    }

    @Override
    protected void goAwayToBind(T params) {
        addCreditCard(params, creditCardParams);
    }

    protected void bindCardSuccess(String cardId, String bizNo) {
        setAddPaymentMethodResult(PaymentAddPaymentMethodState.Success(
                new PaymentMethodCardData(cardId, getBindCardType(), "", bizNo)));
    }

    public String getBindCardType() {
        return getBindType();
    }
}
