/*
 * A labelled input row for the address form. It holds a title, a PhoneEditText, a clear button and
 * a country-code label that passes clicks on to a listener. The constructor inflates the layout
 * and wires a focus listener and a text watcher, which together show the clear button only while
 * the field has focus and is not empty. setInputType switches the field to phone input and shows
 * the country label. setCountryCode stores the code and reformats the current text for it.
 */
package com.ca.jalvabex.customer.business.shippingAddress.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.jalvabex.information.utils.InputValidator;
import ca.jalvabex.information.widget.PhoneEditText;

import com.ca.jalvabex.customer.R;

/**
 * Address组合控件，包含文字和内容编辑框
 */
@SuppressLint({"ViewConstructor"})
public class AddressCombinationControlView extends LinearLayout {
    private Context context;
    private TextView tvTitle;
    private PhoneEditText etContent;
    private RelativeLayout rlClear;
    // Records the field's focus state, because afterTextChanged gets no focus information of its
    // own.
    private boolean hasFocus;
    private String countryCode;
    private TextView countryCodeText;
    private CountryCodeClickListener countryCodeClickListener;

    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            AddressCombinationControlView.this.hasFocus = hasFocus;
            String etUserName = etContent.getText().toString();
            // The clear button is hidden when focus is lost or the field is empty.
            if (!hasFocus || TextUtils.isEmpty(etUserName)) {
                rlClear.setVisibility(GONE);
            } else {
                rlClear.setVisibility(VISIBLE);
            }
        }
    };
    private TextWatcher phoneInputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The watcher is removed before setText so that its own text change does not call it
            // again recursively. It is added back afterwards.
            etContent.removeTextChangedListener(phoneInputTextWatcher);
            // Dashes are stripped first, so the formatter starts from the text without the
            // separators of the last pass.
            String formatPhone = InputValidator.validateAndFormatPhoneViaCountryCode(s.toString().replaceAll("-", ""), countryCode);
            etContent.setText(formatPhone);
            // Moves the caret to the end of the reformatted text.
            etContent.setSelection(formatPhone.length());
            etContent.addTextChangedListener(phoneInputTextWatcher);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Uses the same visibility rule as the focus listener, so the button reacts to typing
            // as well as to focus changes.
            if (TextUtils.isEmpty(text) || !hasFocus) {
                rlClear.setVisibility(GONE);
            } else {
                rlClear.setVisibility(VISIBLE);
            }
        }
    };

    public AddressCombinationControlView(Context context, int inputType) {
        super(context);
        this.context = context;
        initView(inputType);
    }

    public void initView(int inputType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot set to true, so the layout's children are added directly into
        // this LinearLayout.
        View view = inflater.inflate(R.layout.layout_address_combination_control, this, true);
        tvTitle = view.findViewById(R.id.tv_title_address);
        etContent = view.findViewById(R.id.et_content_address);
        // The input type comes from the constructor. setInputType can later override it to phone
        // input.
        etContent.setInputType(inputType);
        etContent.setOnFocusChangeListener(onFocusChangeListener);
        etContent.addTextChangedListener(textWatcher);
        rlClear = view.findViewById(R.id.rl_clear_address);
        countryCodeText = view.findViewById(R.id.tv_country_address);
        countryCodeText.setOnClickListener(v -> {
            if (countryCodeClickListener != null) {
                countryCodeClickListener.click();
            }
        });
        // Clearing the text fires textWatcher, which then hides the button.
        rlClear.setOnClickListener(v -> etContent.setText(""));
    }

    public void setAreaCode(String areaCode) {
        // Only changes the label text. The countryCode field used for formatting is set separately
        // through setCountryCode.
        countryCodeText.setText(context.getResources().getString(R.string.information_country_code_placeholder, areaCode));
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        etContent.setCountryCode(countryCode);
        // Reformats the existing trimmed text with formatPhoneNumber, then with
        // validateAndFormatPhoneViaCountryCode for the new code.
        setText(InputValidator.validateAndFormatPhoneViaCountryCode(InputValidator.formatPhoneNumber(getText()), countryCode));
    }

    public void initInfo(String title, String hint) {
        tvTitle.setText(title);
        etContent.setHint(hint);
    }

    public EditText getEditText() {
        return etContent;
    }

    public void setText(String text) {
        etContent.setText(text);
        // The caret is moved only for non-empty text, and it is placed at the length of the
        // trimmed content.
        if (!TextUtils.isEmpty(text)) {
            etContent.setSelection(getText().length());
        }
    }

    // Always switches to phone input and reveals the country-code label.
    public void setInputType() {
        etContent.setInputType(InputType.TYPE_CLASS_PHONE);
        countryCodeText.setVisibility(VISIBLE);
    }

    public String getText() {
        // Returns the content with leading and trailing whitespace trimmed.
        return etContent.getText().toString().trim();
    }

    public void setCountryCodeClickListener(CountryCodeClickListener countryCodeClickListener) {
        this.countryCodeClickListener = countryCodeClickListener;
    }

    // A callback for clicks on the country-code label. A click does nothing while no listener is
    // set.
    public interface CountryCodeClickListener {
        void click();
    }
}
