package ca.jalvabex.android.login.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.kit.codeInput.VerificationCodeView;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.databinding.SmsCodeInputViewBinding;

/**
 * The SMS code block of the code pages: the number the code went to, six code boxes, the
 * "get code again" text with its countdown, and an error line.
 */
public class SmsCodeInputView extends FrameLayout {

    /**
     * Called once all six digits are in.
     */
    public interface OnSmsCodeCompleteListener {
        void onSmsCodeComplete(String smsCode);
    }

    private final SmsCodeInputViewBinding binding;
    private OnSmsCodeCompleteListener onSmsCodeCompleteListener;

    public SmsCodeInputView(@NonNull Context context) {
        this(context, null);
    }

    public SmsCodeInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmsCodeInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = SmsCodeInputViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvCodeVerificationError.setVisibility(View.GONE);
        binding.vcvCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Any digit typed hides the error of the previous attempt.
                hideError();
                String code = getSmsCode();
                if (code.length() == SMS_CODE_LENGTH && onSmsCodeCompleteListener != null) {
                    onSmsCodeCompleteListener.onSmsCodeComplete(code);
                }
            }

            @Override
            public void deleteContent() {
                hideError();
            }
        });
    }

    private static final int SMS_CODE_LENGTH = 6;

    /**
     * The digits typed so far, never null.
     */
    @NonNull
    public String getSmsCode() {
        String code = binding.vcvCode.getInputContent();
        return code == null ? "" : code;
    }

    public void clearSmsCode() {
        binding.vcvCode.clearInputContent();
    }

    /**
     * Shows the number the code was sent to, e.g. "+1 6045551234".
     */
    public void setPhone(@Nullable String countryNum, @Nullable String phoneNum) {
        String country = TextUtils.isEmpty(countryNum) ? "" : "+" + countryNum.replace("+", "") + " ";
        binding.tvPhone.setText(country + (phoneNum == null ? "" : phoneNum));
    }

    public void setOnSmsCodeCompleteListener(OnSmsCodeCompleteListener listener) {
        this.onSmsCodeCompleteListener = listener;
    }

    public void setOnGetSmsCodeClickListener(OnClickListener listener) {
        binding.tvGetSmsCode.setOnClickListener(listener);
    }

    /**
     * While counting down the "get code again" text shows the seconds left and cannot be clicked.
     */
    public void showCountDown(long remainSeconds) {
        binding.tvGetSmsCode.setEnabled(false);
        binding.tvGetSmsCode.setText(getContext().getString(R.string.ft_login_sms_code_re_get_after, String.valueOf(remainSeconds)));
    }

    /**
     * The countdown is over: a new code can be asked for.
     */
    public void showGetSmsCode() {
        binding.tvGetSmsCode.setEnabled(true);
        binding.tvGetSmsCode.setText(R.string.ft_login_sms_code_re_get);
    }

    public void showError(@Nullable String message) {
        binding.tvCodeVerificationError.setText(TextUtils.isEmpty(message)
                ? getContext().getString(R.string.ft_login_sms_code_error) : message);
        binding.tvCodeVerificationError.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        binding.tvCodeVerificationError.setVisibility(View.GONE);
    }
}
