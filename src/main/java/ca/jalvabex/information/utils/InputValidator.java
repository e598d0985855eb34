/*
 * Helpers for the login and sign-up forms. Phone numbers are stripped of separators and regrouped
 * with dashes by country code, and cursor positions are shifted across those dashes. Email,
 * phone-length and password-repeat checks return booleans. The TextWatcher factories and the
 * checkbox listener tie EditText contents to a button's clickable state, background and elevation,
 * or to password visibility. All members are static and hold no state; the country code comes from
 * the caller or from LoginDelegate's cached value.
 */
package ca.jalvabex.information.utils;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import ca.jalvabex.information.R;
import ca.jalvabex.information.login.LoginDelegate;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.regex.Pattern;

public class InputValidator {
    //number formatter
    public static final int PHONE_NUMBER_LENGTH = 11;
    /**
     * 13 is an 11-digit number plus the two dashes formatCHNPhone inserts, and 12 is a 10-digit
     * number plus the two dashes formatCAAndUSPhone inserts.
     */
    public static final int FINAL_PHONE_NUMBER_LENGTH = 13;
    public static final int FINAL_PHONE_NUMBER_LENGTH_SHORT = 12;
    private static final String CENTER_LINE = "-";
    private static final String EMAIL_PATTERN =
            "^[\\w][\\w\\d_]*@\\w+\\.[A-Za-z]+$";
    public static final String EMAIL_SEPCIAL = "@";
    //格式化电话号码
    public static String formatPhoneNumber(String phoneNumber) {
        // Undoes the dash grouping: it trims, then removes every dash and space, so "416-555 1234"
        // becomes "4165551234". The argument must not be null.
        return phoneNumber.trim()
                .replaceAll(CENTER_LINE, "")
                .replaceAll(" ", "");
    }

    /**
     * 验证电话和验证码是否为空
     */
    private static boolean validatePhoneAndOtherNull(String phone, String verification) {
        return !(TextUtils.isEmpty(phone) || TextUtils.isEmpty(verification));
    }

    /**
     * 判断国家格式化手机号码
     */
    public static String validateAndFormatPhoneViaCountryCode(String phone, String countryCode) {
        // Only US, CA and CN are regrouped; any other code, including null, returns phone
        // unchanged. Input should have no separators, such as the output of formatPhoneNumber,
        // because existing dashes are counted as digits.
        if ("US".equals(countryCode) ||
                "CA".equals(countryCode)) {
            return formatCAAndUSPhone(phone);
        } else if ("CN".equals(countryCode)) {
            return formatCHNPhone(phone);
        }
        return phone;
    }

    public static String validateAndFormatPhoneViaCountryCode (Context context, String phone) {
        return validateAndFormatPhoneViaCountryCode(phone, LoginDelegate.getLoginBridge().getCachedCountryCode(context));
    }

    private static String formatCAAndUSPhone(String phone) {
        // Groups 3-3-rest: "4165551234" becomes "416-555-1234" and "41655" becomes "416-55"; three
        // characters or fewer are returned unchanged.
        if (phone.length() > 6) {
            phone = phone.substring(0, 3) + "-" + phone.substring(3, 6) + "-" + phone.substring(6);
        } else if (phone.length() > 3) {
            phone = phone.substring(0, 3) + "-" + phone.substring(3);
        }
        return phone;
    }

    private static String formatCHNPhone(String phone) {
        // Groups 3-4-rest: "13812345678" becomes "138-1234-5678"; with four to seven characters,
        // only the first dash is added.
        if (phone.length() > 7) {
            phone = phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7);
        } else if (phone.length() > 3) {
            phone = phone.substring(0, 3) + "-" + phone.substring(3);
        }
        return phone;
    }

    public static final int ELEVATION_CLICKABLE = 8;
    public static final int ELEVATION_DEFAULT = 0;

    //设置监听联动功能
    public static void setPasswordCheckSateListener(CheckBox checkBox, EditText passwordEditText) {
        // Checked shows the password as plain text and unchecked masks it. Swapping the
        // transformation method can move the cursor, so its position is saved first and restored
        // afterwards.
        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            VdsAgent.lambdaOnCheckedChangedCompoundButton(compoundButton, isChecked);
            int index = passwordEditText.getSelectionStart();
            passwordEditText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            passwordEditText.setSelection(index);
        });
    }

    //两个输入框双重联动变灰的check
    public static TextWatcher checkDoubleInputNullable(EditText editTextA, EditText editTextB, View clickLayout) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both fields are read rather than the changed text, so one watcher instance can
                // be attached to each field. The button is enabled only when both fields are
                // non-empty.
                boolean clickable = !TextUtils.isEmpty(editTextA.getText().toString())
                        && !TextUtils.isEmpty(editTextB.getText().toString());
                clickLayout.setClickable(clickable);
                clickLayout.setBackgroundResource(clickable ? R.drawable.bg_login_button_dark : R.drawable.bg_login_button_light);
                // setElevation needs API 21, which is why the RequiresApi annotation is there.
                clickLayout.setElevation(clickable ? ELEVATION_CLICKABLE : ELEVATION_DEFAULT);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    //添加手机号和验证码两个框的联动判断，用于判断当然button背景
    public static TextWatcher addPhoneAndVerificationLinkageTextWatcher(EditText phoneEditText,
                                                                        EditText verificationEditText, View clickLayout) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as checkDoubleInputNullable, applied through
                // validatePhoneAndOtherNull.
                boolean validateClicked = validatePhoneAndOtherNull(
                        phoneEditText.getText().toString(),
                        verificationEditText.getText().toString());
                clickLayout.setClickable(validateClicked);
                clickLayout.setBackgroundResource(validateClicked ?
                        R.drawable.bg_login_button_dark : R.drawable.bg_login_button_light);
                clickLayout.setElevation(validateClicked ?
                        ELEVATION_CLICKABLE : ELEVATION_DEFAULT);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    public static boolean validateEmail(String emailNumber) {
        // Null or empty text counts as valid; only non-empty text is matched against
        // EMAIL_PATTERN.
        if(TextUtils.isEmpty(emailNumber)) {
            return true;
    }
        return Pattern.compile(EMAIL_PATTERN).matcher(emailNumber).matches();
    }

    public static boolean checkPhoneNumber(String phoneNum) {
        if(TextUtils.isEmpty(phoneNum)) {
            return false;
        } else {
               return isPhoneNumber(phoneNum);
        }

    }

    private static boolean isPhoneNumber(String phoneNum) {
        // Only the length is checked. Because && binds tighter than ||, this reads: empty, or
        // (length not 10 and length not 11).
        if(TextUtils.isEmpty(phoneNum) || (phoneNum.length() != 10 ) && (phoneNum.length() != 11 ) ) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkPasswordSame(Context context, String password, String passwordAgain) {
        // The checks run in order and stop at the first failure, showing one toast: missing
        // password, then missing repeat, then mismatch.
        boolean hasDone = true;
        if(TextUtils.isEmpty(password)) {
            hasDone = false;
            ToastUtils.showToast(context, context.getString(R.string.loginToast_input_password));
        } else if(TextUtils.isEmpty(passwordAgain)) {
            hasDone = false;
            ToastUtils.showToast(context, context.getString(R.string.loginToast_inputPasswordAgain));
        } else if (!TextUtils.equals(password, passwordAgain)) {
            hasDone = false;
            ToastUtils.showToast(context, context.getString(R.string.loginToast_inputPasswordNotMatch));
        }
        return hasDone;
    }

    //    for plus
    public static int formatSelectionPlus(int start, String areaCode) {
        // Moves the cursor one step right when it sits just after an inserted dash. That is
        // position 4 or 8 for CA/US, since "416-555-1234" has dashes at 3 and 7. It is position 4
        // or 9 for CN, since "138-1234-5678" has dashes at 3 and 8.
        if ("CA".equals(areaCode) ||
                "US".equals(areaCode)) {
            if (start == 4 || start == 8) {
                start++;
            }
        } else if ("CN".equals(areaCode)) {
            if (start == 4 || start == 9) {
                start++;
            }
        }
        return start;
    }

    //    for reduce
    public static int formatSelectionReduce(int start, String areaCode) {
        // Mirror of formatSelectionPlus for deletion: the same positions move one step left, so a
        // CN cursor at 9 becomes 8.
        if ("CA".equals(areaCode) ||
                "US".equals(areaCode)) {
            if (start == 4 || start == 8) {
                start--;
            }
        } else if ("CN".equals(areaCode)) {
            if (start == 4 || start == 9) {
                start--;
            }
        }
        return start;
    }
}
