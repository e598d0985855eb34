/*
 * Wraps a single email EditText inflated from a layout and forwards every text-change event to at
 * most one OnEmailChangeListener. All four constructors end in initView, so the field and its
 * watcher exist whichever way the view is created. getEmailContent and setEmailContent read and
 * write that same EditText.
 */
package ca.jalvabex.android.login.view.cardView;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ca.jalvabex.android.login.R;

public class FTLoginEmailInputView extends LinearLayout {

    private EditText etEmailInput;
    private OnEmailChangeListener onEmailChangeListener;

    public FTLoginEmailInputView(Context context) {
        super(context);
        initView(context);
    }

    public FTLoginEmailInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FTLoginEmailInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FTLoginEmailInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // findViewById below can find the input.
        LayoutInflater.from(context).inflate(R.layout.login_email_input_view, this, true);
        etEmailInput = findViewById(R.id.et_email_input);
        etEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The listener is optional and may be set or replaced after construction. Events
                // that happen while it is null are dropped, not queued.
                if (onEmailChangeListener != null) {onEmailChangeListener.beforeTextChanged(s, start, count, after);}
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onEmailChangeListener != null) {onEmailChangeListener.onTextChanged(s, start, before, count);}
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onEmailChangeListener != null) {onEmailChangeListener.onAfterTextChanged(s);}
            }
        });
    }

    public String getEmailContent() {
        return etEmailInput.getText().toString();
    }

    public void setEmailContent(String emailContent) {
        // A null or empty value is ignored, so this call cannot clear text already in the field.
        if (!TextUtils.isEmpty(emailContent)) {
            etEmailInput.setText(emailContent);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnEmailChangeListener(OnEmailChangeListener onEmailChangeListener) {
        this.onEmailChangeListener = onEmailChangeListener;
    }

    /**
     * Mirrors the three TextWatcher callbacks with the same arguments; the last one is named
     * onAfterTextChanged rather than afterTextChanged.
     */
    public interface OnEmailChangeListener {

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void onAfterTextChanged(Editable s);
    }
}
