package com.jalvabex.ca.common.widgets.edittext.format;

/**
 * North American number, 10 digits as "415 555 0132".
 */
public class USPhoneFormatter extends PhoneRegexFormatter {

    public USPhoneFormatter() {
        super(3, 3, 4);
    }
}
