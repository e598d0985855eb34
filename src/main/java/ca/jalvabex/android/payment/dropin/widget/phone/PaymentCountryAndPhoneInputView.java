/*
 * Combines a country selector with a phone field that shows digits in dash-separated groups and
 * offers a clear button. bindData picks the grouping for the country, stores the code, shows the
 * dialling number through a string resource, fills in the phone and wires the click handlers. Each
 * edit toggles the clear button and notifies the listener. The getters read back the code, the
 * displayed number and the phone without separators. The click lambdas read the listener field
 * when they run, so the listener can be set before or after bindData.
 */
package ca.jalvabex.android.payment.dropin.widget.phone;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.android.payment.R;

public class PaymentCountryAndPhoneInputView extends ConstraintLayout {
    /**
     * Only this country code selects the 3-4-4 grouping; every other code uses 3-3-5.
     */
    private static final String COUNTRY_CODE_CHN = "CN";

    private LinearLayout llCountryLayout;
    private TextView tvCountryNum;
    private PaymentPhoneInputFormatView etLoginMobile;
    private ImageView ivClear;

    /**
     * May be null; each callback checks it before use.
     */
    private OnCountryViewClickListener mCountryViewClick;

    /**
     * Null until bindData runs.
     */
    private String countryCode;

    public PaymentCountryAndPhoneInputView(Context context) {
        super(context);
        init(context);
    }

    public PaymentCountryAndPhoneInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PaymentCountryAndPhoneInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PaymentCountryAndPhoneInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.payment_view_country_phone_input, this, true);

        llCountryLayout = findViewById(R.id.ll_country_layout);
        tvCountryNum = findViewById(R.id.tv_country_num);
        etLoginMobile = findViewById(R.id.et_login_mobile);
        ivClear = findViewById(R.id.iv_clear);

        // Registered at inflation, so the clear icon follows the text even before bindData is
        // called.
        etLoginMobile.setOnTextChangeListener(new PaymentPhoneInputFormatView.OnTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(TextUtils.isEmpty(s.toString()) ? GONE : VISIBLE);

                if (mCountryViewClick != null) {
                    mCountryViewClick.onPhoneTextChanged();
                }
            }
        });
    }

    /**
     * Keeps the phone already entered by reading it without separators and passing it back in, so
     * it is regrouped under the new country's pattern.
     */
    public void bindData(String countryCode, String countryNum) {
        bindData(countryCode, countryNum, getMobileNum());
    }

    public void bindData(String countryCode, String countryNum, String phone) {
        // The pattern must be set before setTextToSeparate so that the phone is grouped with this
        // country's sizes.
        setPhoneEditTextFormat(countryCode);

        this.countryCode = countryCode;
        tvCountryNum.setText(getResources().getString(R.string.payment_country_code_placeholder, countryNum));
        etLoginMobile.setTextToSeparate(phone);

        // Handlers are set again on each bind and replace the earlier ones.
        llCountryLayout.setOnClickListener(v -> {
            if (mCountryViewClick != null) {
                mCountryViewClick.onViewClick();
            }
        });

        ivClear.setOnClickListener(v -> etLoginMobile.setText(""));
    }

    private void setPhoneEditTextFormat(String countryCode) {
        // TextUtils.equals handles null, so a null code gets the 3-3-5 grouping.
        boolean isChina = TextUtils.equals(COUNTRY_CODE_CHN, countryCode);

        if (isChina) {
            // Group sizes 3, 4 and 4; both patterns add up to 11 digits.
            etLoginMobile.setPattern(new int[]{3, 4, 4});
        } else {
            etLoginMobile.setPattern(new int[]{3, 3, 5});
        }

        etLoginMobile.setSeparator("-");
    }

    public void setOnCountryViewClickListener(OnCountryViewClickListener listener) {
        mCountryViewClick = listener;
    }

    /**
     * 获取国家代码
     */
    public String getCountryName() {
        return countryCode;
    }

    /**
     * 获取区号，eg：+86
     */
    public String getCountryNum() {
        // Returns the label exactly as the string resource formatted it, so any prefix the
        // placeholder adds is included.
        return tvCountryNum.getText().toString();
    }

    /**
     * 获取不带加号的区号，eg：86
     */
    public String getCountryNumNotPlus() {
        String countryNum = tvCountryNum.getText().toString();
        // Every plus sign is removed, not only a leading one.
        return countryNum.replace("+", "");
    }

    /**
     * 获取手机号码
     */
    public String getMobileNum() {
        // Returns the digits without the dash separators added for display.
        return etLoginMobile.getNonSeparatorText();
    }

    /**
     * Receives taps on the country area and every phone text change.
     */
    public interface OnCountryViewClickListener {
        void onViewClick();

        void onPhoneTextChanged();
    }
}
