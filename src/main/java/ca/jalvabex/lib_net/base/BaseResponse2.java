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
    private int mCode;

    @SerializedName(value = "msg", alternate = {"message"})
    private String mMessage;

    @SerializedName("traceId")
    private String mTraceId;

    @SerializedName("data")
    private T mData;

    @SerializedName("extra_data")
    private E mExtraData;

    /**
     * The failure behind a response built on the client by BaseResponseKt.toResponse; null
     * for a response parsed from the server.
     */
    private transient Throwable mException;

    /**
     * The request url and the raw response text this response was parsed from, kept for error
     * reports (HRSentryMonitor); set by the converter, null for a response built on the client.
     */
    private transient String mRequest;

    private transient String mResponse;

    public BaseResponse2() {
    }

    public BaseResponse2(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getMsg() {
        return mMessage;
    }

    public void setMsg(String msg) {
        mMessage = msg;
    }

    public String getTraceId() {
        return mTraceId;
    }

    public void setTraceId(String traceId) {
        mTraceId = traceId;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    public E getExtra_data() {
        return mExtraData;
    }

    public void setExtra_data(E extra_data) {
        mExtraData = extra_data;
    }

    public Throwable getException() {
        return mException;
    }

    public void setException(Throwable exception) {
        mException = exception;
    }

    public String getRequest() {
        return mRequest;
    }

    public void setRequest(String request) {
        mRequest = request;
    }

    public String getResponse() {
        return mResponse;
    }

    public void setResponse(String response) {
        mResponse = response;
    }

    public boolean isSuccess() {
        return mCode == SUCCESS_CODE;
    }

    @Override
    public String toString() {
        return "BaseResponse2{code=" + mCode + ", message='" + mMessage + "', traceId='" + mTraceId
                + "', data=" + mData + ", extra_data=" + mExtraData + '}';
    }
}
