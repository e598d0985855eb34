package ca.jalvabex.lib_net.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务端返回的数据外壳：{"code":0,"msg":"","traceId":"","data":{},"extra_data":{}}
 *
 * @param <T> data 的类型
 * @param <E> extra_data 的类型
 */
public class BaseResponse2<T, E extends ExtraData> implements Serializable {

    /**
     * 服务端成功码
     */
    public static final int SUCCESS_CODE = 0;

    @SerializedName("code")
    private int code;

    @SerializedName(value = "msg", alternate = {"message"})
    private String message;

    @SerializedName("traceId")
    private String traceId;

    @SerializedName("data")
    private T data;

    @SerializedName("extra_data")
    public E extra_data;

    /**
     * The failure behind a response built on the client by BaseResponseKt.toResponse; null
     * for a response parsed from the server.
     */
    private transient Throwable exception;

    public BaseResponse2() {
    }

    public BaseResponse2(int code, String message) {
        this.code = code;
        this.message = message;
    }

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

    public String getMsg() {
        return message;
    }

    public void setMsg(String msg) {
        this.message = msg;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public E getExtra_data() {
        return extra_data;
    }

    public void setExtra_data(E extra_data) {
        this.extra_data = extra_data;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    @Override
    public String toString() {
        return "BaseResponse2{code=" + code + ", message='" + message + "', traceId='" + traceId
                + "', data=" + data + ", extra_data=" + extra_data + '}';
    }
}
