package com.library.okhttp3.callback;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.Headers;

/**
 * 请求回调，全部在主线程调用。
 * <p>
 * A 2xx response goes to onSuccess with its body, headers and http code. Anything else goes to
 * onFailedUnformatted with the raw body, which by default turns the body into a readable message
 * and calls onFailed. A 401 response also posts an ErrorEvent (login expired), unless
 * isNotifyLoginInvalid is overridden to return false.
 */
public abstract class BodyAndHeadersCallback {

    /**
     * http code given to failures that produced no response (no network, timeout...).
     */
    public static final int CODE_NO_RESPONSE = -1;

    /**
     * 请求成功
     *
     * @param body    返回内容
     * @param headers 返回头
     * @param code    http 状态码
     */
    public abstract void onSuccess(String body, Headers headers, int code);

    /**
     * 请求失败
     *
     * @param e       异常
     * @param code    http 状态码，没有响应时为 {@link #CODE_NO_RESPONSE}
     * @param message 可直接展示的错误信息
     */
    public void onFailed(Exception e, int code, String message) {
    }

    /**
     * 请求失败，body 为服务端返回的原始内容（没有响应时为异常信息）
     */
    public void onFailedUnformatted(Exception e, int code, String body) {
        onFailed(e, code, formatErrorMessage(body, e));
    }

    /**
     * 请求耗时（毫秒），在 onSuccess / onFailed 之前回调
     */
    public void onRequestTime(String time) {
    }

    /**
     * 401 时是否发出登录失效事件
     */
    public boolean isNotifyLoginInvalid() {
        return true;
    }

    /**
     * Error bodies look like {"errors":{"field":["message", ...]}} or {"field":["message"]}; all
     * messages are joined with line breaks. A body that is not such json is returned as it is; an
     * empty body gives the exception's message.
     */
    protected String formatErrorMessage(String body, Exception e) {
        if (body == null || body.trim().isEmpty()) {
            return e == null ? "" : e.getMessage();
        }
        return formatHttpErrorBody(body);
    }

    /**
     * The readable message of an error body, as formatErrorMessage gives it: the joined messages
     * of such json, else the body as it is; "" for an empty body.
     */
    public static String formatHttpErrorBody(String body) {
        if (body == null || body.trim().isEmpty()) {
            return "";
        }
        try {
            JsonElement root = JsonParser.parseString(body);
            if (!root.isJsonObject()) {
                return body;
            }
            JsonObject object = root.getAsJsonObject();
            JsonElement errors = object.get("errors");
            StringBuilder builder = new StringBuilder();
            appendMessages(errors != null ? errors : object, builder);
            return builder.length() > 0 ? builder.toString() : body;
        } catch (RuntimeException parseError) {
            return body;
        }
    }

    private static void appendMessages(JsonElement element, StringBuilder builder) {
        if (element == null || element.isJsonNull()) {
            return;
        }
        if (element.isJsonPrimitive()) {
            String value = element.getAsString();
            if (!value.trim().isEmpty()) {
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(value);
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                appendMessages(item, builder);
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                appendMessages(entry.getValue(), builder);
            }
        }
    }
}
