/*
 * Polls the server to confirm a card vaulted through the Ant flow, then reports success or failure
 * through setAddPaymentMethodResult inherited from AbsPaymentCreditCard. addCreditCard stores the
 * params and a start time, and checkAddCardStatus sends antBindCard on an IO thread and handles
 * the reply on the main thread. bindCardResult succeeds on a non-empty card id; otherwise it hands
 * off to sessionStatusFailed, which repeats the request until a ten-second window from the start
 * time runs out. Network and business errors end the flow at once, with no further polling.
 */
package ca.jalvabex.android.payment.business.bind.credit.ant;

import android.text.TextUtils;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.business.PaymentProviderConstants;
import ca.jalvabex.android.payment.business.bind.credit.AbsPaymentCreditCard;
import ca.jalvabex.android.payment.business.bind.credit.IPaymentCreditCardParams;
import ca.jalvabex.android.payment.model.bean.PaymentAddPaymentMethodState;
import ca.jalvabex.android.payment.model.bean.PaymentMethodCardData;
import ca.jalvabex.android.payment.model.request.bind.PaymentBindChannelErrorBody;
import ca.jalvabex.android.payment.model.request.bind.PaymentCreditCardAntBody;
import ca.jalvabex.android.payment.model.response.bind.PaymentBindCardAntResult;
import ca.jalvabex.android.payment.net.observer.PaymentBizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

public class AntCreditCard extends AbsPaymentCreditCard<AntCreditCard.Params> {

    /**
     * Carries the ids that the bind call and error reports need; configId is sent to the server as
     * a string.
     */
    public static class Params implements Serializable {
        public int configId;
        public String vaultingSessionData;
        public String vaultingRequestId;
    }

    /**
     * Kept for the whole polling loop, because checkAddCardStatus reads it again on each retry.
     */
    private Params antCreditCardParams;
    /**
     * Start of the current polling window in epoch milliseconds; reset to 0 once the window
     * expires.
     */
    private long sessionStatusTime = 0;
    /**
     * Polling window in whole seconds, compared against truncated elapsed time in
     * sessionStatusFailed.
     */
    private int defaultSessionStatusLoopTime = 10;

    @Override
    protected void addCreditCard(Params creditCardParams, IPaymentCreditCardParams params) {
        antCreditCardParams = creditCardParams;
        // With null params no request is sent and this method sets no result.
        if (antCreditCardParams != null) {
            sessionStatusTime = System.currentTimeMillis();
            checkAddCardStatus();
        }
    }

    @Override
    protected void sendCreditCardBindErrorMsg(Params creditCardParams, String errorCode, String errorMsg) {
        PaymentBindChannelErrorBody error = new PaymentBindChannelErrorBody();
        error.errorCode = errorCode;
        error.errorMessage = errorMsg;
        // creditCardParams must be non-null, since its configId and vaultingRequestId are read
        // directly.
        error.configId = creditCardParams.configId;
        error.vaultingRequestId = creditCardParams.vaultingRequestId;
        setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(errorCode, errorMsg), error);
    }

    @Override
    protected PaymentProviderConstants.PaymentMethodProvider getPaymentMethodProvider() {
        return PaymentProviderConstants.PaymentMethodProvider.AntCreditCard;
    }


    private void checkAddCardStatus() {
        getHttpApi().antBindCard(new PaymentCreditCardAntBody(String.valueOf(antCreditCardParams.configId),
                antCreditCardParams.vaultingRequestId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentBizResultObserver<BaseResponse2<PaymentBindCardAntResult, ExtraData>>() {
                    @Override
                    public void onSuccess(BaseResponse2<PaymentBindCardAntResult, ExtraData> baseBizResponse) {
                        bindCardResult(baseBizResponse.getData());
                    }

                    @Override
                    public void onBizError(int errorCode, String errMsg) {
                        setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(errMsg));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(e.getLocalizedMessage()));
                    }
                });
    }

    /**
     * A null result or an empty card id is treated as not yet bound rather than as a failure, so
     * it triggers another poll.
     */
    private void bindCardResult(PaymentBindCardAntResult result) {
        if (result != null && !TextUtils.isEmpty(result.getCardId())) {
            setAddPaymentMethodResult(PaymentAddPaymentMethodState.Success(
                    new PaymentMethodCardData(result.getCardId(), getBindCardType(), "", result.getBizNo())
            ));
        } else {
            sessionStatusFailed();
        }
    }

    private void sessionStatusFailed() {
        // Elapsed time is divided by 1000 with integer truncation: 3500 ms gives 3 and retries,
        // 9999 ms gives 9 and retries, 10000 ms gives 10 and fails. Each retry is sent as soon as
        // the previous reply arrives, with no wait in between.
        if ((System.currentTimeMillis() - sessionStatusTime) / 1000 < defaultSessionStatusLoopTime) {
            checkAddCardStatus();
        } else {
            sessionStatusTime = 0;
            setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(getActivity().getString(R.string.payment_addCreditCard_dialog_failureToVerifyCard)));
        }
    }
}
