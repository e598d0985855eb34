/*
 * Gson maps the legacy envelope's code, message and data into this class; a body that uses
 * "message" instead of "msg" still fills the message field.
 */
package ca.jalvabex.lib_net.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 旧版接口的数据外壳：{"code":0,"msg":"","data":{}}
 */
public class BaseResponse<T> implements Serializable {

    @SerializedName("code")
    private int mCode;

    @SerializedName(value = "msg", alternate = {"message"})
    private String mMessage;

    @SerializedName("data")
    private T mData;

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

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    /**
     * Success shares BaseResponse2's code, so only code 0 counts; a body without a code also
     * leaves mCode at its default 0 and so counts as success.
     */
    public boolean isSuccess() {
        return mCode == BaseResponse2.SUCCESS_CODE;
    }
}
