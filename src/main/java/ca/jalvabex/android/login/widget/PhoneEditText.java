package ca.jalvabex.android.login.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;

import ca.jalvabex.android.login.utils.InputValidator;
import ca.jalvabex.android.widgets.cleartext.ClearEditText;

/**
 * Deprecated field that formats the phone number as it is typed and moves the cursor to match. It
 * always shows the phone keyboard.
 */
@Deprecated
public class PhoneEditText extends ClearEditText {

    /**
     * Callbacks for changes of the phone number text
     */
    public interface TextChangedListener {
        void onTextChanged();

        /**
         * Called after the text box data changes
         *
         * @param result The phone number after processing
         */
        void afterTextChanged(String result);
    }

    // Selection end before the text changes
    private int lastSelection;
    // Text length before the text changes
    private int lastLength;

    private TextChangedListener listener;

    /**
     * Stays null until setCountryCode is called. It is passed unchanged to InputValidator for both
     * formatting and cursor placement.
     */
    private String countryCode;

    // Toggled on each change so that the formatted text set below is not formatted again
    boolean flag = false;

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The phone number changes the callback
     *
     * @param listener Callback
     */
    public void setTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void init() {
        // Set the input box to a phone keyboard
        this.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // These are captured before every edit and read in afterTextChanged to place the cursor
        // after reformatting.
        lastSelection = this.getSelectionEnd();
        lastLength = s.length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // If the normalized number is empty, the listener gets an empty string and the flag is
        // left unchanged.
        String result = "";
        String phone = getPhoneNumber();
        if (!phone.isEmpty()) {
            String string = getFormatString(phone);
            flag = !flag;
            result = string;
            if (flag) {
                // setText's nested beforeTextChanged sets lastLength and lastSelection to the
                // edited text, so the length before the edit is read first; the cursor placed
                // below is the edited text's.
                int lengthBefore = lastLength;
                this.setText(string);
                // Keep the cursor at the end of the newly added number
                int lastSel;
                // If the formatted text is longer than the text before the edit, the edit is
                // treated as an insertion; otherwise it is treated as a deletion.
                if (lengthBefore < string.length()) {
                    lastSel = InputValidator.formatSelectionPlus(lastSelection, countryCode);
                } else {
                    lastSel = InputValidator.formatSelectionReduce(lastSelection, countryCode);
                }
                // The cursor position is clamped to the text length so setSelection never gets an
                // index past the end.
                this.setSelection(string.length() < lastSel ? string.length() : lastSel);
            }
        }
        if (listener != null) {
            listener.afterTextChanged(result);
        }
    }

    /**
     * Formats the number for the current country code
     */
    private String getFormatString(String mobile) {
        return InputValidator.validateAndFormatPhoneViaCountryCode(mobile, countryCode);
    }

    /**
     * Returns the current text normalized by InputValidator
     */
    public String getPhoneNumber() {
        String string = super.getText().toString();
        return InputValidator.formatPhoneNumber(string);
    }

    /**
     * Returns the raw text, including any formatting, unlike getPhoneNumber.
     */
    public String getOriginalNumber() {
        return getText().toString();
    }

    public void setCountryCode(String code) {
        this.countryCode = code;
    }


    public String getCountryCode() {
        return this.countryCode;
    }
}
