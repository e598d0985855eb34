package ca.jalvabex.android.login.view.sms;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import ca.jalvabex.android.login.BaseLoginActivity;
import ca.jalvabex.android.login.constant.FTLoginConstant;
import ca.jalvabex.android.login.contact.sms.BaseSmsCodeContact;
import ca.jalvabex.android.login.databinding.FtLoginSmsCodeActivityLayoutBinding;
import ca.jalvabex.android.login.presenter.sms.BaseSmsCodePresenter;
import ca.jalvabex.android.login.request.SendAuthCodeRequest;
import ca.jalvabex.android.login.widget.SmsCodeInputView;
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean;
import jalvabex.common.android.prompt.toast.FTToast;

/**
 * Page where the user types the SMS code just sent to INTENT_PHONE_NUM. The six digits go to
 * {@link #doNext(String)}, which each page implements; until the countdown of
 * INTENT_COUNTDOWN_TIME seconds is over the code cannot be asked for again.
 */
public abstract class BaseSmsCodeActivity<V extends BaseSmsCodeContact.View, P extends BaseSmsCodePresenter<V>>
        extends BaseLoginActivity<FtLoginSmsCodeActivityLayoutBinding, P> implements BaseSmsCodeContact.View {

    protected Context mContext;

    protected SmsCodeInputView smsCodeInputView;

    @NonNull
    @Override
    public FtLoginSmsCodeActivityLayoutBinding createViewBinding() {
        return FtLoginSmsCodeActivityLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        smsCodeInputView = getViewBinding().smsCodeInputView;
        smsCodeInputView.setPhone(getCountryNum(), getPhoneNum());
        smsCodeInputView.setOnSmsCodeCompleteListener(this::doNext);
        smsCodeInputView.setOnGetSmsCodeClickListener(v -> requestSmsCodeAgain());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The code was sent by the page before; its countdown continues here.
        getSupportPresenter().startCountDown(getCountdownTime());
    }

    /**
     * Called with the six digits once they are typed. The base only clears the error of the
     * previous attempt; each page sends the code on.
     */
    protected void doNext(String smsCode) {
        smsCodeInputView.hideError();
    }

    private void requestSmsCodeAgain() {
        SendAuthCodeRequest request = new SendAuthCodeRequest.Builder()
                .setMobile(getPhoneNum())
                .setMobileCountryCode(getCountryNum())
                .setMobileCountryName(getCountryName())
                .setSource(getActivityFrom())
                .setSendKind(getCurrentVerifyCodeType())
                .build();
        if (TextUtils.equals(FTLoginConstant.VerifyCodeType.PHONE_CODE.type, getCurrentVerifyCodeType())) {
            getSupportPresenter().getVoiceCode(request);
        } else {
            getSupportPresenter().getSmsCode(request);
        }
    }

    @Override
    public void getSmsCodeSuccess(SendVerifyCodeResultBean sendVerifyCodeResultBean) {
        Long countDown = sendVerifyCodeResultBean == null ? null : sendVerifyCodeResultBean.getCountDown();
        getSupportPresenter().startCountDown(countDown);
    }

    @Override
    public void setVerificationSecondsRemains(long time) {
        smsCodeInputView.showCountDown(time);
    }

    @Override
    public void setVerificationSecondsEnd() {
        smsCodeInputView.showGetSmsCode();
    }

    @Override
    public void loginFailed(String message) {
        if (!TextUtils.isEmpty(message)) {
            FTToast.INSTANCE.showToast(this, message);
        }
    }

    /**
     * The code was refused: the boxes are emptied for a new try.
     */
    @Override
    public void verificationCodeError() {
        smsCodeInputView.clearSmsCode();
        smsCodeInputView.showError(null);
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    protected String getPhoneNum() {
        return getIntent() == null ? null : getIntent().getStringExtra("INTENT_PHONE_NUM");
    }

    protected String getCountryNum() {
        return getIntent() == null ? null : getIntent().getStringExtra("INTENT_COUNTRY_NUM");
    }

    protected String getCountryName() {
        return getIntent() == null ? null : getIntent().getStringExtra("INTENT_COUNTRY_NAME");
    }

    protected String getActivityFrom() {
        return getIntent() == null ? null : getIntent().getStringExtra("INTENT_ACTIVITY_FROM");
    }

    protected String getCurrentVerifyCodeType() {
        return getIntent() == null ? null : getIntent().getStringExtra("INTENT_CURRENT_VERIFY_CODE_TYPE");
    }

    protected ArrayList<String> getVerifyCodeTypes() {
        return getIntent() == null ? null : getIntent().getStringArrayListExtra("INTENT_VERIFY_CODE_TYPES");
    }

    /**
     * Seconds left before a new code may be asked for; null uses the use case's default.
     */
    protected Long getCountdownTime() {
        if (getIntent() == null || !getIntent().hasExtra("INTENT_COUNTDOWN_TIME")) {
            return null;
        }
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get("INTENT_COUNTDOWN_TIME");
        return value instanceof Long ? (Long) value : null;
    }
}
