/*
 * Runs a card payment through AntChannelSDKManager and turns its callbacks into PaymentState
 * results for the channel. init registers the object as a lifecycle observer and creates the
 * manager. goAwayToPay checks the session data, configures the manager with a listener, then
 * submits. ON_DESTROY releases the payment component, and the params kept from goAwayToPay supply
 * the ids for error reports.
 */
package ca.jalvabex.android.payment.business.pay.ant;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.payment.business.PaymentBizConstants;
import ca.jalvabex.android.payment.common.PaymentPayUnknownError;
import ca.jalvabex.android.payment.model.bean.PaymentState;
import ca.jalvabex.android.payment.model.request.pay.PaymentPayChannelErrorBody;

import java.io.Serializable;

/**
 * Description:ant卡支付
 */
public class AntCardPay extends AntPayChannel<AntCardPay.Params> implements LifecycleEventObserver {
    public static class Params implements Serializable {
        public String paymentSessionData;
        public int configId;
        public boolean requireCVC;
        public String paymentRequestId;
    }


    private Params cardPayParmas;
    private AntChannelSDKManager channelSDKManager;

    @Override
    public void init(AppCompatActivity activity) {
        super.init(activity);
        // Registering here lets onStateChanged release the payment component when the activity is
        // destroyed.
        getActivity().getLifecycle().addObserver(this);
        channelSDKManager = new AntChannelSDKManager(activity);
    }

    @Override
    protected void goAwayToPay(Params cardPayParmas) {
        // Stored before the check so setPayErrorResult can read configId and paymentRequestId when
        // a callback arrives later.
        this.cardPayParmas = cardPayParmas;
        if (TextUtils.isEmpty(cardPayParmas.paymentSessionData)) {
            setPaymentResult(PaymentState.Fail(
                            PaymentPayUnknownError.antPayParamsNullError.getErrorMsg())
                    , new PaymentPayChannelErrorBody(
                            String.valueOf(PaymentPayUnknownError.antPayParamsNullError.getErrorCode())
                            , PaymentPayUnknownError.antPayParamsNullError.getErrorMsg()));
            return;
        }

        // The manager exists only after init, so calling this earlier stores the params and does
        // nothing else.
        if (null != channelSDKManager) {
            // initPayConfig must run before submitPayInfo, because submitPayInfo builds the
            // component from the configuration and session data set here.
            channelSDKManager.initPayConfig(cardPayParmas.paymentSessionData, cardPayParmas.requireCVC, new AntChannelSDKManager.PayResultListener() {
                @Override
                public void payProcessing() {
                    // A processing payment is reported as success tagged with the data
                    // "PROCESSING", so callers must check the data to tell it from a finished
                    // payment.
                    setPaymentResult(PaymentState.Success().withData("PROCESSING"));
                }


                @Override
                public void paySuccess() {
                    setPaymentResult(PaymentState.Success());
                }

                @Override
                public void payFailed(String errorCode) {
                    // The manager passes an SDK event name here, or an exception message when
                    // component creation throws; the error message field is always left empty.
                    setPayErrorResult(errorCode, "");
                }

                @Override
                public void payCancel() {
                    setPaymentResult(PaymentState.Cancel());
                }


                @Override
                public void payUnKnowError(String errorCode) {
                    setPayErrorResult(errorCode, "");
                }
            });
            channelSDKManager.submitPayInfo();
        }
    }

    private void setPayErrorResult(String errorCode, String errorMsg) {
        PaymentPayChannelErrorBody error = new PaymentPayChannelErrorBody();
        error.configId = String.valueOf(cardPayParmas.configId);
        error.errorCode = errorCode;
        error.errorMessage = errorMsg;
        error.paymentRequestId = cardPayParmas.paymentRequestId;

        // The failure state itself carries no message; the detail is only in the error body.
        setPaymentResult(PaymentState.Fail(), error);
    }

    @Override
    protected PaymentBizConstants.PaymentBiz getPaymentBiz() {
        return PaymentBizConstants.PaymentBiz.AntCard;
    }


    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_DESTROY == event) {
            if (null != channelSDKManager) {
                channelSDKManager.destroyPay();
            }
        }
    }
}
