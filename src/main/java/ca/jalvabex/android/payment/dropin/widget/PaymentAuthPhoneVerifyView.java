/*
 * Collects a phone number and a verification code, and asks the server to send a code to the
 * number. After a send succeeds, the send button is locked for a 60-tick countdown. initView
 * inflates the layout, wires the clear icon and the send button, and sets the button to its
 * clickable starting state. sendAuthCode shows a loading dialog, posts the request on an io thread
 * and handles the reply on the main thread. A zero reply code calls startCountDown, which drives
 * subscribeToCountDown and updateSendCodeStatus. Every request and timer subscription goes into
 * the shared CompositeDisposable, which destroy clears.
 */
package ca.jalvabex.android.payment.dropin.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.model.request.auth.PaymentSendAuthCodeRequest;
import ca.jalvabex.android.payment.net.beans.BaseResponse;
import ca.jalvabex.android.payment.net.observer.BaseObserver;
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK;
import ca.jalvabex.android.payment.service.AppApiService;
import ca.jalvabex.android.payment.util.InputUtil;
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog;
import ca.jalvabex.lib_net.FTRetrofitClientV3;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class PaymentAuthPhoneVerifyView extends LinearLayout {

    /**
     * Number of countdown ticks; subscribeToCountDown emits them one second apart, starting
     * immediately.
     */
    private static final int COUNT_DOWN_TOTAL = 60;
    /**
     * Status codes for updateSendCodeStatus; the switch only needs them to be distinct.
     */
    private static final int COUNT_DOWN_BEGIN = -1;
    private static final int COUNT_DOWN_PROGRESS = 1;
    private static final int COUNT_DOWN_FINISH = 2;

    private TextView tvPhoneCode;

    private EditText etPhone;
    private ImageView ivClear;
    private EditText etInputVerify;
    private TextView tvVerify;

    /**
     * Set through setActivity. While it is null, showLoadingDialog does nothing and captchaVerify
     * receives null.
     */
    private Activity activity;

    private LoadingDialog loadingDialog;
    /**
     * Holds the send-code request and countdown subscriptions so destroy can cancel both together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public PaymentAuthPhoneVerifyView(Context context) {
        super(context);
        initView(context);
    }

    public PaymentAuthPhoneVerifyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaymentAuthPhoneVerifyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Creates the dialog on first use and reuses it afterwards; any exception from show is printed
     * and otherwise ignored.
     */
    private void showLoadingDialog() {
        if (activity == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.payment_view_auth_phone_vertify, this);
        tvPhoneCode = view.findViewById(R.id.tv_auth_bankcard_phone_code);
        etPhone = view.findViewById(R.id.et_auth_bankcard_phone);
        ivClear = view.findViewById(R.id.iv_clear_phone_number);
        etInputVerify = view.findViewById(R.id.et_auth_bankcard_verifycode);
        tvVerify = view.findViewById(R.id.tv_auth_bankcard_verify);
        initPhoneEdittext();

        // Starts with the send button clickable and showing its initial label.
        updateSendCodeStatus(COUNT_DOWN_BEGIN);

        tvVerify.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the phone field's text as it stands, untrimmed and without an emptiness
                // check.
                sendAuthCode(etPhone.getText().toString());
            }
        });
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text runs the text watcher's empty branch, which hides this icon
                // again.
                etPhone.setText("");
                getFocus(etPhone);
                InputUtil.showSoftKeyboard(etPhone);
            }
        });
    }

    /**
     * Makes the field focusable, focuses it and puts the cursor after the last character.
     */
    private void getFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().toString().length());
    }

    private void initPhoneEdittext() {

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text bolds the field and shows the clear icon; empty text hides the
                // icon and refocuses the field, so clearing keeps the cursor there.
                int length = s.length();
                if (length > 0) {
                    etPhone.getPaint().setFakeBoldText(true);
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                    getFocus(etPhone);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The clear icon shows only while the field has focus and holds text; losing focus always
        // hides it.
        etPhone.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String phone = etPhone.getText().toString();
                if (hasFocus && !TextUtils.isEmpty(phone)) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fails with a toast when the trimmed phone or the untrimmed code is empty, so a code made
     * only of spaces passes.
     */
    public boolean checkValue() {
        String phone = etPhone.getText().toString().trim();
        String verifyCode = etInputVerify.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode)) {
            FTPaymentSDK.INSTANCE.showToast(activity.getString(R.string.payment_auth_bankcard_info_empty_tips));
            return false;
        }
        return true;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every field except the number is fixed: country code +86, country name CN and source login.
     */
    public void sendAuthCode(String moble) {

        // show loading Dialog
        showLoadingDialog();
        PaymentSendAuthCodeRequest request = new PaymentSendAuthCodeRequest();
        request.setMobileCountryCode("+86");
        request.setMobileCountryName("CN");
        request.setSource("login");
        request.setMobile(moble);
        // The subscription is added to disposables as soon as it starts, so destroy can cancel a
        // request still in flight; results come back on the main thread because the handlers touch
        // views.
        FTRetrofitClientV3.INSTANCE.getService(AppApiService.class)
                .requestSendAuthCode(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> disposables.add(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse baseResponse) {
                        dismissLoadingDialog();
                        // Code 0 starts the countdown. Code 2110 passes the activity to the
                        // configured feature provider's captchaVerify, if a provider is set. Any
                        // other code shows the server message.
                        if (baseResponse.getCode() == 0) {
                            startCountDown();
                        } else if (2110 == baseResponse.getCode()) {
                            Optional.ofNullable(FTPaymentSDK.INSTANCE.getPaymentConfig().getFeatureProvider())
                                    .ifPresent(featureProvider -> featureProvider.captchaVerify(activity));
                        } else {
                            FTPaymentSDK.INSTANCE.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(@NonNull Throwable e) {
                        // Both outcomes dismiss the dialog first, so the dialog does not outlive
                        // the request.
                        dismissLoadingDialog();
                        FTPaymentSDK.INSTANCE.showToast(e.getLocalizedMessage());
                    }
                });

    }

    /**
     * Shows the sent toast and locks the button, then relabels it on each tick; completion or an
     * error unlocks it with the retry label.
     */
    private void startCountDown() {
        FTPaymentSDK.INSTANCE.showToast(getResources().getString(R.string.payment_auth_bankcard_code_send));
        updateSendCodeStatus(COUNT_DOWN_PROGRESS);
        subscribeToCountDown(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull Long second) {
                String countDownFormat = "(%ds)";
                // The label is the retry text plus the remaining seconds, e.g. (60s) on the first
                // tick and (1s) on the last.
                tvVerify.setText(getResources().getString(R.string.payment_auth_bankcard_verifycode_retry) + String.format(countDownFormat, second));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                updateSendCodeStatus(COUNT_DOWN_FINISH);
            }

            @Override
            public void onComplete() {
                updateSendCodeStatus(COUNT_DOWN_FINISH);
            }
        });
    }

    /**
     * intervalRange emits 0 through 59, one second apart with no initial delay, and the map turns
     * them into 60 down to 1. The stream then completes.
     */
    public void subscribeToCountDown(Observer<Long> observer) {
        Observable.intervalRange(0, COUNT_DOWN_TOTAL, 0, 1, TimeUnit.SECONDS)
                .map(aLong -> COUNT_DOWN_TOTAL - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * PROGRESS leaves the label text to the countdown ticks. BEGIN and FINISH differ only in label
     * text. Any other status changes nothing.
     */
    private void updateSendCodeStatus(int status) {
        switch (status) {
            case COUNT_DOWN_BEGIN:
                tvVerify.setText(R.string.payment_auth_bankcard_verifycode);
                tvVerify.setTextColor(getResources().getColor(R.color.payment_color_13C2C2));
                tvVerify.setClickable(true);
                break;
            case COUNT_DOWN_PROGRESS:
                tvVerify.setTextColor(getResources().getColor(R.color.payment_color_333333));
                tvVerify.setClickable(false);
                break;
            case COUNT_DOWN_FINISH:
                tvVerify.setText(R.string.payment_auth_bankcard_verifycode_retry);
                tvVerify.setTextColor(getResources().getColor(R.color.payment_color_13C2C2));
                tvVerify.setClickable(true);
                break;
        }

    }

    /**
     * Joins four values with commas, in the order phone code, verification code, phone number,
     * then the literal bind_mobile; e.g. code 1234 and number 555 give
     * <phoneCode>,1234,555,bind_mobile.
     */
    public String getValue() {
        String phoneCode = tvPhoneCode.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String verifyCode = etInputVerify.getText().toString().trim();
        return phoneCode + "," + verifyCode + "," + phone + "," + "bind_mobile";
    }

    /**
     * Dismisses the dialog and cancels every subscription still held, then sets the container
     * field to null.
     */
    public void destroy() {
        dismissLoadingDialog();
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }
}
