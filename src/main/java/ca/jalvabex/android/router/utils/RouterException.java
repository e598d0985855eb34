/*
 * Kinds of router failure, each carrying a fixed English reason string that is passed on as the
 * reason of an error report.
 */
package ca.jalvabex.android.router.utils;

/**
 * 路由的异常类型，reason 用于上报
 */
public enum RouterException {
    ROUTER_MAP_NOT_FOUND("router map not found"),
    CLASS_NOT_FIND("router class not found"),
    GET_PARAMS_EXCEPTION("router get params exception"),
    NAVIGATION_FAILED("router navigation failed");

    private final String reason;

    RouterException(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
