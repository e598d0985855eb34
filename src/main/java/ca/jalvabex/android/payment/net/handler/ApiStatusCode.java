package ca.jalvabex.android.payment.net.handler;

/**
 * Status codes of the payment API responses ("code" of the body), and the local code used when no
 * usable response arrived. 0 is success (BaseResponse2.SUCCESS_CODE); -1 is local and must not
 * collide with a server code.
 */
public enum ApiStatusCode {
    /** Java API: success */
    SUCCESS_CODE_JAVA(0),
    /** local: unknown failure */
    ERROR_UNKNOWN(-1);

    private final int apiStatusCode;

    ApiStatusCode(int apiStatusCode) {
        this.apiStatusCode = apiStatusCode;
    }

    public int getApiStatusCode() {
        return apiStatusCode;
    }
}
