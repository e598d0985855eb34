package ca.jalvabex.common.net.observer;

/**
 * Status codes of the API responses ("code" of the body; for the older Ruby API, the HTTP status),
 * and the local codes used when no usable response arrived.
 *
 * The values the code names itself are kept: 0 is success (the Sentry code filter treats 0 as
 * success), 1311 an expired token (TokenRefreshInterceptor), 2111 the captcha challenge
 * (AutoCheckCaptchaUseCase), and 200 / 401 the HTTP answers of the Ruby API. The others follow
 * the same numbering and must match the server's table.
 */
public enum ApiStatusCode {
    /** Java API: success */
    SUCCESS_CODE_JAVA(0),
    /** Ruby API: success (HTTP 200) */
    SUCCESS_CODE_RUBY(200),
    /** Java API: not logged in */
    LOGIN_ERROR_JAVA(1310),
    /** Java API: token expired, refreshed by TokenRefreshInterceptor */
    LOGIN_ERROR_JAVA_1311(1311),
    /** Ruby API: not logged in (HTTP 401) */
    LOGIN_ERROR_RUBY(401),
    /** account not registered */
    ERROR_NOT_REGISTER(1312),
    /** the message of the response is to be shown as a toast */
    ERROR_TOAST(2000),
    /** graphic captcha required */
    ERROR_CAPTCHA_CODE(2111),
    /** local: unknown failure */
    ERROR_UNKNOWN(-1),
    /** local: no or empty data */
    ERROR_DATA(-2),
    /** local: the body could not be parsed */
    ERROR_JSON(-3);

    private final int apiStatusCode;

    ApiStatusCode(int apiStatusCode) {
        this.apiStatusCode = apiStatusCode;
    }

    public int getApiStatusCode() {
        return apiStatusCode;
    }
}
