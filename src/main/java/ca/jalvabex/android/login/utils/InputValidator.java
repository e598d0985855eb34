/*
 * Formats and checks the phone, email and password inputs of the login screens. Phone numbers are
 * shown with dashes grouped by country code, and formatPhoneNumber strips them back to raw text.
 * formatSelectionPlus and formatSelectionReduce shift the cursor across the dashes the formatters
 * insert. The TextWatcher factories enable a next button only while two fields are non-empty, and
 * the last checks test email shape and phone length. All members are static and hold no state.
 */
package ca.jalvabex.android.login.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 *     function: 验证手机号码、邮箱
 * </pre>
 */
public class InputValidator {

    private static final String CENTER_LINE = "-";
    public static final int PHONE_NUMBER_LENGTH = 11;
    /**
     * 13 is 11 digits plus two dashes, as in 138-1234-5678.
     */
    public static final int FINAL_PHONE_NUMBER_LENGTH = 13;

    /**
     * 12 is 10 digits plus two dashes, as in 416-555-1234.
     */
    public static final int FINAL_PHONE_NUMBER_LENGTH_SHORT = 12;
    /**
     * Elevations the watchers give the next button when it is disabled and when it is enabled.
     */
    public static final int ELEVATION_DEFAULT = 0;
    public static final int ELEVATION_CLICKABLE = 8;

    public static final String EMAIL_SEPCIAL = "@";
    private static final String EMAIL_PATTERN = "^[\\w][\\w\\d_]*@\\w+\\.[A-Za-z]+$";

    /**
     * Undoes the formatters below: it trims, then drops every dash and space, e.g. "416-555-1234"
     * becomes "4165551234".
     */
    public static String formatPhoneNumber(String phoneNumber) {
        return phoneNumber.trim().replaceAll(CENTER_LINE, "").replaceAll(" ", "");
    }

    private static boolean validatePhoneAndOtherNull(String phoneNumber, String otherNumber) {
        return (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(otherNumber));
    }

    /**
     * Expects undashed input, since dashed text would gain extra dashes. US, CA and AU use
     * 3-3-rest grouping and CN uses 3-4-rest; any other code returns the phone unchanged.
     */
    public static String validateAndFormatPhoneViaCountryCode(String phone, String countryCode) {
        //其他国家的手机号码不格式化，原样返回
        if ("US".equals(countryCode) || "CA".equals(countryCode) || "AU".equals(countryCode)) {
            phone = formatCAAndUSPhone(phone);
        } else if ("CN".equals(countryCode)) {
            phone = formatCHNPhone(phone);
        }
        return phone;
    }

    /**
     * 按配置的国家代码格式化手机号
     */
    public static String validateAndFormatPhoneViaCountryCode(Context context, String phone) {
        // The context is not used; the country code comes from FTLoginUnifyManager's
        // configuration.
        String countryCode = FTLoginUnifyManager.getInstance().getConfigCountryCode();
        return validateAndFormatPhoneViaCountryCode(phone, countryCode);
    }

    /**
     * Groups grow as digits are typed: "4165551234" becomes "416-555-1234" and "4165" becomes
     * "416-5", while three or fewer characters stay as they are.
     */
    private static String formatCAAndUSPhone(String phone) {
        if (phone.length() > 6) {
            phone = phone.substring(0, 3) + CENTER_LINE + phone.substring(3, 6) + CENTER_LINE + phone.substring(6);
        } else if (phone.length() > 3) {
            phone = phone.substring(0, 3) + CENTER_LINE + phone.substring(3);
        }
        return phone;
    }

    /**
     * "13812345678" becomes "138-1234-5678" and "13812" becomes "138-12", while three or fewer
     * characters stay as they are.
     */
    private static String formatCHNPhone(String phone) {
        if (phone.length() > 7) {
            phone = phone.substring(0, 3) + CENTER_LINE + phone.substring(3, 7) + CENTER_LINE + phone.substring(7);
        } else if (phone.length() > 3) {
            phone = phone.substring(0, 3) + CENTER_LINE + phone.substring(3);
        }
        return phone;
    }

    public static void setPasswordCheckSateListener(CheckBox eyeCheck, EditText pwdEdi) {
        eyeCheck.setOnCheckedChangeListener((view, isChecked) -> {
            // Checked shows plain text. The cursor position is read before the swap and restored
            // after it, so toggling keeps the cursor where the user left it.
            int pos = pwdEdi.getSelectionStart();
            pwdEdi.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            pwdEdi.setSelection(pos);
        });
    }

    /**
     * A cursor at 4 or 8 (4 or 9 for CN), the offsets just after each dash in 416-555-1234 or
     * 138-1234-5678, moves one step right; any other position is returned unchanged. For example,
     * typing into 416-555 gives 416-5551 with the cursor at 8, and after reformatting to 416-555-1
     * it must be at 9.
     */
    public static int formatSelectionPlus(int currPos, String countryCode) {
        if ("CN".equals(countryCode)) {
            if (currPos == 4 || currPos == 9) {
                ++currPos;
            }
        } else {
            if (currPos == 4 || currPos == 8) {
                ++currPos;
            }
        }
        return currPos;
    }

    /**
     * Mirror of formatSelectionPlus: a cursor at 4 or 8 (4 or 9 for CN) moves one step left. For
     * example, deleting the 5 of 416-5 leaves 416- with the cursor at 4, and after formatting back
     * to 416 it must be at 3.
     */
    public static int formatSelectionReduce(int currPos, String countryCode) {
        if ("CN".equals(countryCode)) {
            if (currPos == 4 || currPos == 9) {
                --currPos;
            }
        } else {
            if (currPos == 4 || currPos == 8) {
                --currPos;
            }
        }
        return currPos;
    }


    /**
     * Both fields are read on every change, but only edits in the fields this watcher is added to
     * trigger the check; until then the button keeps its earlier state.
     */
    public static TextWatcher checkDoubleInputNullable(EditText one, EditText two, View nextButton) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean canClick = (!TextUtils.isEmpty(one.getText().toString()) && !TextUtils.isEmpty(two.getText().toString()));
                nextButton.setClickable(canClick);

                nextButton.setBackgroundResource(canClick ? R.drawable.ft_login_bg_login_button_dark : R.drawable.ft_login_bg_login_button_light);
                nextButton.setElevation(canClick ? ELEVATION_CLICKABLE : ELEVATION_DEFAULT);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public static TextWatcher addPhoneAndVerificationLinkageTextWatcher(EditText phoneNumber, EditText verification, View nextButton) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is tested, so the phone text is not checked for length or format
                // here.
                boolean canClick = validatePhoneAndOtherNull(phoneNumber.getText().toString(), verification.getText().toString());
                nextButton.setClickable(canClick);

                nextButton.setBackgroundResource(canClick ? R.drawable.ft_login_bg_login_button_dark : R.drawable.ft_login_bg_login_button_light);
                nextButton.setElevation(canClick ? ELEVATION_CLICKABLE : ELEVATION_DEFAULT);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Null or empty input counts as valid, so an email left blank passes. The pattern is compiled
     * on each call.
     */
    public static boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return true;
        }
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);

        return matcher.matches();
    }

    /**
     * Null or empty returns false; otherwise the result is that of isPhoneNumber.
     */
    public static boolean checkPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        } else {
            if (!isPhoneNumber(phoneNumber)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the length is checked: any 10 or 11 characters pass. Dashed text such as 416-555-1234
     * (12 characters) fails and must be stripped first.
     */
    private static boolean isPhoneNumber(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            return phone.length() == 10 || phone.length() ==11;
        }
        return false;
    }
}
