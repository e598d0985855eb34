/*
 * Names the request header fields sent with calls: device and app identity, timestamp, nonce and
 * sign, login and refresh tokens, location, language, country and wake-up data. It also holds the
 * "N/A" placeholder for missing values and the header keys used to read paged responses.
 */
package com.ca.jalvabex.customer.anotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RequestParamsKey {
    String KEY_HEADER_DEVICE_TYPE = "deviceType";
    String KEY_HEADER_APP_ID = "appid";
    String KEY_HEADER_APP_CODE = "appCode";
    String KEY_HEADER_TIMESTAMP = "timestamp";
    String KEY_HEADER_NONCE = "nonce";
    String KEY_HEADER_SIGN = "sign";
    String KEY_HEADER_GOOGLE_ORDER_TOKEN = "rwgToken";
    String KEY_HEADER_GOOGLE_ORDER_MERCHANT_ID = "merchantId";
    String KEY_HEADER_USERNAME = "username";
    String KEY_HEADER_PASSWORD = "password";
    String KEY_HEADER_VERSION = "appVersion";
    String KEY_HEADER_F_CHANNEL = "f_channel";
    String KEY_HEADER_LAT = "lat";
    /**
     * The constant is named LON, but the header it names is "lng".
     */
    String KEY_HEADER_LON = "lng";
    String KEY_HEADER_TOKEN = "token";
    String KEY_HEADER_REFRESH_TOKEN = "refreshtoken";
    String KEY_HEADER_LANGUAGE = "appLang";
    String KEY_HEADER_COUNTRY_CODE = "country";
    String KEY_HEADER_BIZ_SOURCE = "bizSource";
    String KEY_HEADER_PKG = "packageName";
    String KEY_HEADER_WAKEUP_CHANNEL_CODE = "WakeChannelCode";
    String KEY_HEADER_WAKEUP_DATA = "WakeData";
    String KEY_HEADER_ID_TOKEN = "idToken";
    /**
     * A header key read from responses, holding the total item count for paged lists.
     */
    String KEY_HEADER_X_TOTAL_COUNT = "X-Total-Count";
    String RESERVE_USER_ID = "reservedUserId";
    String RESETVE_LOGIN_TYPE = "reservedLoginMethod";
    String DEFAULT_NULL_VALUE = "N/A";

    /**
     * The Link header value carries the URLs for the first, next and last pages, keyed by these
     * relation names.
     */
    String KEY_HEADER_LINK_KEY = "Link";
    String KEY_HEADER_LINK_FIRST = "first";
    String KEY_HEADER_LINK_NEXT = "next";
    String KEY_HEADER_LINK_LAST = "last";
}
