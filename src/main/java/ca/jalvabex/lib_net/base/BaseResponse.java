package ca.jalvabex.lib_net.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 旧版接口的数据外壳：{"code":0,"msg":"","data":{}}
 */
public class BaseResponse<T> implements Serializable {

    @SerializedName("code")
    private int code;

    @SerializedName(value = "msg", alternate = {"message"})
    private String message;

    @SerializedName("data")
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
        return code == BaseResponse2.SUCCESS_CODE;
    }
}
