/*
 * OkHttp interceptor that logs each request before passing it on and each response after it
 * returns. The response is handed back unchanged. Output goes to Log.d under the tag chosen at
 * construction. showResponse can turn off printing of the response body, and isText decides for
 * both directions whether a body is printed.
 */
package com.library.okhttp3.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 请求日志：把请求的方法、地址、头、文本请求体以及响应的状态码和文本内容写到 Logcat。
 * Bodies that are not text (images, files, multipart) are not printed.
 */
public class LoggerInterceptor implements Interceptor {

    public static final String TAG = "OkHttpUtils";

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor() {
        this(TAG, true);
    }

    public LoggerInterceptor(String tag) {
        this(tag, true);
    }

    public LoggerInterceptor(String tag, boolean showResponse) {
        // A null or empty tag falls back to TAG, so Log.d always gets a tag.
        this.tag = TextUtils.isEmpty(tag) ? TAG : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logForRequest(request);
        // An IOException from proceed skips the response log and reaches the caller, since nothing
        // here catches it.
        Response response = chain.proceed(request);
        logForResponse(response);
        return response;
    }

    private void logForRequest(Request request) {
        Log.d(tag, "---------------------request log start---------------------");
        Log.d(tag, "method : " + request.method());
        Log.d(tag, "url : " + request.url());
        if (request.headers().size() > 0) {
            Log.d(tag, "headers : " + request.headers());
        }
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            MediaType mediaType = requestBody.contentType();
            if (mediaType != null) {
                Log.d(tag, "requestBody's contentType : " + mediaType);
            }
            // A body with no content type counts as not text, so it is never printed.
            if (isText(mediaType)) {
                try {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    // readUtf8 decodes the bytes as UTF-8 whatever charset the media type names.
                    Log.d(tag, "requestBody's content : " + buffer.readUtf8());
                } catch (IOException e) {
                    Log.d(tag, "requestBody's content : unreadable (" + e.getMessage() + ")");
                }
            } else {
                Log.d(tag, "requestBody's content : maybe [file part] , too large too print , ignored!");
            }
        }
        Log.d(tag, "---------------------request log end-----------------------");
    }

    private void logForResponse(Response response) {
        Log.d(tag, "---------------------response log start---------------------");
        Log.d(tag, "url : " + response.request().url());
        Log.d(tag, "code : " + response.code());
        Log.d(tag, "protocol : " + response.protocol());
        if (!TextUtils.isEmpty(response.message())) {
            Log.d(tag, "message : " + response.message());
        }
        // With showResponse false, url, code, protocol and message are still logged; only the body
        // is skipped.
        if (showResponse) {
            ResponseBody body = response.body();
            if (body != null) {
                MediaType mediaType = body.contentType();
                if (isText(mediaType)) {
                    try {
                        // peekBody leaves the body unread for the caller.
                        Log.d(tag, "responseBody's content : " + response.peekBody(Long.MAX_VALUE).string());
                    } catch (IOException e) {
                        Log.d(tag, "responseBody's content : unreadable (" + e.getMessage() + ")");
                    }
                } else {
                    Log.d(tag, "responseBody's content : maybe [file part] , too large too print , ignored!");
                }
            }
        }
        Log.d(tag, "---------------------response log end-----------------------");
    }

    private boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if ("text".equals(mediaType.type())) {
            return true;
        }
        String subtype = mediaType.subtype();
        return subtype.equals("json")
                || subtype.equals("xml")
                || subtype.equals("html")
                || subtype.equals("webviewhtml")
                || subtype.equals("x-www-form-urlencoded");
    }
}
