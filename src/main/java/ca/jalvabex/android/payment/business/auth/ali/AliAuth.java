/*
 * Runs the Alipay authorization step. It parses the form's Alipay JSON and shows a confirm dialog
 * built from that form's texts. On confirm it starts the third-party ALI login with the form's
 * auth params. A returned token is uploaded as the Alipay auth result, while the dialog's cancel
 * button and a login failure or cancel each fail the payment with the form's cancel message. It
 * observes the activity lifecycle so the login object is released when the activity is destroyed.
 */
package ca.jalvabex.android.payment.business.auth.ali;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.business.auth.AbsPaymentAuth;
import ca.jalvabex.android.payment.model.request.auth.AlipayAuthInfo;
import ca.jalvabex.android.payment.model.request.auth.PaymentRiskAuthInfo;
import ca.jalvabex.android.payment.model.response.auth.PaymentAlipayFormInfo;
import ca.jalvabex.android.payment.model.response.pay.PaymentRiskAuthFormInfo;
import ca.jalvabex.android.payment.util.GsonUtils;
import ca.jalvabex.android.thirdlogin.constants.FtLoginType;
import ca.jalvabex.android.thirdlogin.intel.FtThirdLogin;
import ca.jalvabex.android.thirdlogin.intel.FtThirdLoginObserver;

import com.ca.jalvabex.crm.common.dialog.CommonAlertDialog;
import com.ca.jalvabex.crm.common.dialog.CusDialogOnclickListener;
import com.ca.jalvabex.crm.common.dialog.NormalDialogModel;

import java.util.HashMap;
import java.util.Map;

public class AliAuth extends AbsPaymentAuth implements LifecycleObserver {

  /**
   * Set in init to the same activity the base class stores.
   */
  private Activity activity;
  /**
   * Parsed in goToAuth and read later by the dialog and login callbacks, so it always holds the
   * latest form.
   */
  private PaymentAlipayFormInfo paymentAlipayFormInfo;
  private FtThirdLogin aliLogin;

  @Override protected String getAuthType() {
    return null;
  }

  @Override protected void goToAuth(PaymentRiskAuthFormInfo formInfo) {
    paymentAlipayFormInfo = GsonUtils.fromJson(formInfo.alipayFormInfo,
        PaymentAlipayFormInfo.class);
    // A missing or unparsable form, or empty authParams, fails at once with the data-error string
    // and shows no dialog.
    if (null == paymentAlipayFormInfo || TextUtils.isEmpty(paymentAlipayFormInfo.authParams)) {
      setPaymentFail(activity.getString(R.string.payment_pay_data_error));
      return;
    }
    FtLogger.d("AliAuth", "params : " + paymentAlipayFormInfo.authParams);
    showAuthDialog();
  }

  @Override public void init(AppCompatActivity activity) {
    super.init(activity);
    // Registering here makes onDestroy run on the activity's ON_DESTROY event.
    activity.getLifecycle().addObserver(this);
    this.activity = activity;
  }

  private void showAuthDialog() {
    NormalDialogModel dialogModel = new NormalDialogModel(paymentAlipayFormInfo.title,
        paymentAlipayFormInfo.msg,
        paymentAlipayFormInfo.buttonCancel,
        paymentAlipayFormInfo.buttonConfirm,
        true, false);
    CommonAlertDialog dialog = new CommonAlertDialog(activity);
    dialog.showAlertDialog(dialogModel, new CusDialogOnclickListener() {
      @Override public void onLeftBtnClick(AlertDialog dialog) {
        // The left button fails with the form's cancelMsg; the payment does not resume.
        setPaymentFail(paymentAlipayFormInfo.cancelMsg);
      }

      @Override public void onRightBtnClick(AlertDialog dialog) {
        doAuth();
      }
    });
  }

  private void doAuth() {
    // Each confirm creates a new login object and replaces the reference, so onDestroy reaches
    // only the latest one.
    aliLogin = FtThirdLogin.create(FtLoginType.ALI);
    Map<String, String> extras = new HashMap<>();
    extras.put("ali_auth", paymentAlipayFormInfo.authParams);
    aliLogin.login(activity, extras, new FtThirdLoginObserver() {
      @Override
      public void onThirdLoginSuccess(String token, FtLoginType loginType) {
        FtLogger.d("AliAuth", "token received");
        uploadAuthCode(token);
      }

      @Override
      public void onThirdLoginFailed(String error, FtLoginType loginType) {
        FtLogger.d("AliAuth", "failed : " + error);
        // A login failure ends the same way as a cancel, with cancelMsg rather than the login
        // error text.
        setPaymentFail(paymentAlipayFormInfo.cancelMsg);
      }

      @Override
      public void onThirdLoginCancel(String error, FtLoginType loginType) {
        FtLogger.d("AliAuth", "cancel : " + error);
        setPaymentFail(paymentAlipayFormInfo.cancelMsg);
      }
    });
  }

  private void uploadAuthCode(String token) {
    PaymentRiskAuthInfo authInfo = new PaymentRiskAuthInfo();
    AlipayAuthInfo alipayAuthInfo = new AlipayAuthInfo();
    alipayAuthInfo.authResult = token;
    authInfo.alipayAuthInfo = alipayAuthInfo;
    // The empty string picks the String overload, which sends null extra because the cvc is empty.
    uploadAuthResult(authInfo, "");
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) public void onDestroy() {
    // Null when the user never confirmed the dialog, so no login was started.
    if (null != aliLogin) {
      aliLogin.onDestroy();
    }
  }
}
