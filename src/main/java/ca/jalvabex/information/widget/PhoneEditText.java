/*
 * Reformats a phone number in place as the user types, using the digits from getPhoneNumber and
 * the country code stored by setCountryCode. Each edit reaches afterTextChanged, which writes the
 * formatted string back with setText. That call reenters the same watcher methods, and the flag
 * field stops the nested pass from formatting again. The cursor is then placed from the selection
 * saved in beforeTextChanged, adjusted by whether the text grew or shrank.
 */
package ca.jalvabex.information.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;

import ca.jalvabex.information.utils.InputValidator;

public class PhoneEditText extends ClearEditText {
    private String countryCode;
    private int lastSelection, lastLength;
    /**
     * Flips on each non-empty pass: true on the outer pass that reformats, false on the nested
     * pass from setText, which skips reformatting.
     */
    boolean flag = false;
    private TextChangedListener listener;

    public void setTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }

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

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastSelection = getSelectionEnd();
        // setText in afterTextChanged calls this again first, so by the time the cursor is placed
        // these describe the text just typed, before formatting; afterTextChanged reads the
        // length before the edit ahead of that call.
        lastLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        String originalStr = getPhoneNumber();
        String formatStr = "";
        // With no digits the flag is left alone and the listener receives an empty string.
        if (originalStr.isEmpty() == false) {
            formatStr = getFormatString(originalStr);
            flag = !flag;
            if (flag == true) {
                int lengthBefore = lastLength;
                //textWatcher -> will be invoked each time setText is invoked
                this.setText(formatStr);
                // Growth uses formatSelectionPlus, otherwise formatSelectionReduce, both from the
                // cursor saved before the nested setText.
                int currentSelection = (lengthBefore < formatStr.length()) ?
                        InputValidator.formatSelectionPlus(lastSelection, countryCode) :
                        InputValidator.formatSelectionReduce(lastSelection, countryCode);
                // Clamped to the formatted length; e.g. a computed 14 on a 12-character string
                // puts the cursor at 12.
                this.setSelection((formatStr.length() < currentSelection) ? formatStr.length() : currentSelection);
            }
        }
        // Runs in the nested pass and again in the outer one, so a reformatting edit delivers the
        // formatted string twice.
        if(listener != null) {
            listener.afterTextChanged(formatStr);
        }
    }

    private String getFormatString(String s) {
        return InputValidator.validateAndFormatPhoneViaCountryCode(s, countryCode);
    }

    /* return purely number */
    public String getPhoneNumber() {
        String str = super.getText().toString();
        str = InputValidator.formatPhoneNumber(str);
        return str;
    }

    public String getOriginalNumber() {
        return getText().toString();
    }

    public void setCountryCode(String str) {
        countryCode = str;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public interface TextChangedListener{
        void onTextChanged();
        void afterTextChanged(String s);
    }
}
