package com.jalvabex.ca.common.widgets.edittext.format;

/**
 * Chinese mobile number, 11 digits as "138 0013 8000".
 */
public class ZHPhoneFormatter extends PhoneRegexFormatter {

    public ZHPhoneFormatter() {
        super(3, 4, 4);
    }
}
