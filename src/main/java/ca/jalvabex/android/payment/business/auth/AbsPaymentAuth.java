/*
 * init binds an auth step to an activity and fetches the PaymentPayVM scoped to it. auth then
 * records the form's auth type and hands the form to the subclass's goToAuth. A subclass finishes
 * in one of three ways: uploadAuthResult sends the result through the view model's authPaySession
 * with that type, continuePay resumes the pay session, or setPaymentFail posts a Fail state. Every
 * helper reads the view model, so init must run first.
 */
package ca.jalvabex.android.payment.business.auth;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.payment.api.bean.PaymentTrackException;
import ca.jalvabex.android.payment.model.bean.PaymentState;
import ca.jalvabex.android.payment.model.request.auth.PaymentRiskAuthInfo;
import ca.jalvabex.android.payment.model.response.pay.PaymentRiskAuthFormInfo;
import ca.jalvabex.android.payment.service.ServerApi;
import ca.jalvabex.android.payment.track.PaymentTrackControl;
import ca.jalvabex.android.payment.vm.pay.PaymentPayVM;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理支付异常后的认证处理。
 */
public abstract class AbsPaymentAuth implements IPaymentAuth {

  public static final String KEY_AUTH_ERROR = "key_auth_error";
  private PaymentPayVM viewModel;
  protected String authType;
  private Activity activity;
  private String errorMsg;

  public PaymentPayVM getViewModel() {
    return viewModel;
  }

  public ServerApi getHttpApi() {
    // Fails with NullPointerException before init, while viewModel is still null.
    return viewModel.httpServer;
  }

  @Override public void init(AppCompatActivity activity) {
    this.activity = activity;
    // An activity-scoped ViewModelProvider returns the same PaymentPayVM instance for this
    // activity, so auth shares its state with the payment screen.
    viewModel = new ViewModelProvider(activity).get(PaymentPayVM.class);
  }

  @Override public void auth(PaymentRiskAuthFormInfo formInfo) {
    // Set before goToAuth so that uploads and failure reports made during auth carry this type.
    authType = formInfo.payAuthType;
    goToAuth(formInfo);
  }

  public Activity getActivity() {
    return activity;
  }

  public void uploadAuthResult(PaymentRiskAuthInfo authInfo, String cvc) {
    if (null == authInfo) {
      return;
    }
    // Replaces any payAuthType already on authInfo with the type from the latest auth call.
    authInfo.payAuthType = authType;
    // A null or empty cvc sends null extra instead of an empty map; "123" sends {"cvc": "123"}.
    if (!TextUtils.isEmpty(cvc)) {
      Map<String, String> extra = new HashMap<>();
      extra.put("cvc", cvc);
      getViewModel().authPaySession(authInfo, extra);
    } else {
      getViewModel().authPaySession(authInfo, null);
    }
  }

  public void uploadAuthResult(PaymentRiskAuthInfo authInfo, Map<String, String> extra) {
    if (null == authInfo) {
      return;
    }
    authInfo.payAuthType = authType;
    getViewModel().authPaySession(authInfo, extra);
  }

  public void continuePay() {
    getViewModel().paySession(null);
  }

  @Override public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public void setPaymentFail(String errorMsg) {
    // Falls back to the message stored by setErrorMsg when the argument is null or empty.
    // LiveData.setValue must run on the main thread.
    String error = TextUtils.isEmpty(errorMsg) ? this.errorMsg : errorMsg;
    getViewModel().getPayStateLive().setValue(PaymentState.Fail(error));
  }

  public void reportSentryFailException(String key) {
    PaymentTrackException.Builder builder = new PaymentTrackException.Builder();
    // The description is authType, a dash, then the key: "CVC_SOURCE" and "timeout" give
    // "CVC_SOURCE-timeout", and an empty key leaves "CVC_SOURCE-". A null authType makes new
    // StringBuilder throw NullPointerException, so auth must have run first.
    StringBuilder sb = new StringBuilder(authType).append("-");
    if (!TextUtils.isEmpty(key)) {
      sb.append(key);
    }
    builder.setEventModule("PAYMENT_SDK_AUTH_ERROR")
        .setEventKey("payment_sdk_auth_error")
        .setDesc(sb.toString());
    PaymentTrackControl.getInstance().trackException(builder.build());
  }

  protected abstract String getAuthType();

  /**
   * Called by auth after authType is recorded.
   */
  protected abstract void goToAuth(PaymentRiskAuthFormInfo formInfo);
}
