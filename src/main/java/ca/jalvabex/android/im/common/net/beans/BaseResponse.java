/*
 * Envelope of an IM API reply holding code, message and data; isSuccess is true only when code is
 * 0.
 */
package ca.jalvabex.android.im.common.net.beans;

import java.io.Serializable;

/**
 * IM接口的返回：code为0表示成功
 */
public class BaseResponse<T> implements Serializable {

    public static final int SUCCESS_CODE = 0;

    /**
     * The field defaults to 0, so a reply whose code is never set counts as success.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
