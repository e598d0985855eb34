/*
 * A screen with no interaction of its own that runs an add-payment-method flow through
 * PaymentAddPaymentMethodVM. initView reads the bind type, country code and source from the
 * intent, hands them to the VM and observes its result state. initData starts the flow.
 * onNewIntent and onActivityResult are forwarded to the VM. The first result state is copied into
 * the static LiveData that a caller registered, and then the activity finishes. Back presses and
 * clicks do nothing, so only a result ends the screen.
 */
package ca.jalvabex.android.payment.dropin.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.payment.business.bind.IPaymentMethodCardData;
import ca.jalvabex.android.payment.databinding.PaymentActivityAddPaymentMethodBinding;
import ca.jalvabex.android.payment.dropin.base.PaymentBaseActivity;
import ca.jalvabex.android.payment.model.bean.PaymentAddPaymentMethodState;
import ca.jalvabex.android.payment.vm.bind.PaymentAddPaymentMethodVM;

import java.util.Optional;

/**
 * 绑卡
 */
public class PaymentAddPaymentMethodActivity
    extends PaymentBaseActivity<PaymentActivityAddPaymentMethodBinding> {
  /**
   * Created in initView. onNewIntent and onActivityResult forward to it, so they rely on initView
   * having run.
   */
  private PaymentAddPaymentMethodVM mPaymentVM;
  /**
   * The field is static, so all instances share it. A caller registers it before launching, and
   * any instance's onDestroy clears it, except one destroyed to be recreated for a configuration
   * change.
   */
  private static MutableLiveData<PaymentAddPaymentMethodState<IPaymentMethodCardData>> AddPaymentMethodStateResult;
  /**
   * The "" defaults stay only when there is no intent. With an intent, each missing extra becomes
   * null, because getStringExtra returns null for absent keys.
   */
  String bindType = "";
  String countryId = "";
  String source = "";

  public static void setAddPaymentMethodStateResult(
      MutableLiveData<PaymentAddPaymentMethodState<IPaymentMethodCardData>> liveData) {
    AddPaymentMethodStateResult = liveData;
  }

  @Override
  protected PaymentActivityAddPaymentMethodBinding initBinding() {
    return PaymentActivityAddPaymentMethodBinding.inflate(getLayoutInflater());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    mPaymentVM.onNewIntent(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Locks the screen to portrait on every release except Android 8.0 (API 26). The request is
    // made before super.onCreate.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    super.onCreate(savedInstanceState);
  }

  @Override public void initView() {
    // The provider scopes the VM to this activity, so the same VM outlives a configuration-change
    // recreation.
    mPaymentVM = new ViewModelProvider(this).get(PaymentAddPaymentMethodVM.class);
    Optional.ofNullable(getIntent()).ifPresent(intent -> {
      bindType = intent.getStringExtra("key_bind_type");
      countryId = intent.getStringExtra("key_country_code");
      source = intent.getStringExtra("key_bind_source");
    });
    // init must receive the parameters before startAddPaymentMethod runs in initData.
    mPaymentVM.init(this, bindType, countryId, source);
    // Bound to this activity's lifecycle. Each state delivered while the activity is started
    // triggers checkAddPaymentMethodResult, which finishes the screen.
    mPaymentVM.getAddPaymentMethodStateLive()
        .observe(this, this::checkAddPaymentMethodResult);
  }

  @Override
  public void initData() {
    mPaymentVM.startAddPaymentMethod();
  }

  private void checkAddPaymentMethodResult(PaymentAddPaymentMethodState result) {
    // With no registered holder, the result is dropped, but the activity still finishes.
    if (AddPaymentMethodStateResult != null) {
      AddPaymentMethodStateResult.setValue(result);
    }
    finish();
  }

  @Override
  public void finish() {
    super.finish();
    // Passing 0, 0 removes the exit animation, so closing appears instant.
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    mPaymentVM.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onClick(View v) {
    //NO OP
  }

  @Override public void onBackPressed() {
    // 禁止返回
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The shared holder is cleared, so the next launch must register again. A recreation keeps it
    // for the new instance.
    if (!isChangingConfigurations()) {
      AddPaymentMethodStateResult = null;
    }
  }
}
