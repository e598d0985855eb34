/*
 * Immutable result with an int status, a message and optional data. Status 0 means success, and
 * every other value counts as failure.
 */
package ca.jalvabex.android.hybrid.core.entity;

/**
 * 插件执行结果：状态码、信息与数据
 */
public class HBResultEntity {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAIL = -1;

    private final int status;
    private final String message;
    private final Object data;

    public HBResultEntity(int status, String message, Object data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    /**
     * Both success factories use the message "success". The no-argument form leaves data null.
     */
    public static HBResultEntity success() {
        return new HBResultEntity(STATUS_SUCCESS, "success", null);
    }

    public static HBResultEntity success(Object data) {
        return new HBResultEntity(STATUS_SUCCESS, "success", data);
    }

    public static HBResultEntity fail(String message) {
        return new HBResultEntity(STATUS_FAIL, message, null);
    }

    /**
     * Status is stored as given, and isSuccess compares it with STATUS_SUCCESS. For example,
     * fail(2, msg) reports failure with status 2 instead of -1.
     */
    public static HBResultEntity fail(int status, String message) {
        return new HBResultEntity(status, message, null);
    }

    @Override
    public String toString() {
        return "HBResultEntity{status=" + status + ", message='" + message + "', data=" + data + '}';
    }
}
