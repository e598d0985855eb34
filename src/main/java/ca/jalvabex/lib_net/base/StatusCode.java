package ca.jalvabex.lib_net.base;

/**
 * 本地错误码
 * Codes the client gives to failures that never produced a server code. They are negative, so
 * they cannot be mistaken for a code the server sends.
 */
public enum StatusCode {
    /**
     * 未知异常
     */
    ERROR_UNKNOWN(-1000),
    /**
     * 无网络或网络连接异常
     */
    ERROR_NET(-1001),
    /**
     * 服务器异常（HTTP 状态码非 2xx）
     */
    ERROR_SERVER(-1002),
    /**
     * json 解析异常
     */
    ERROR_JSON(-1003),
    /**
     * 返回数据为空或格式不对
     */
    ERROR_DATA(-1004);

    private final int statusCode;

    StatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
