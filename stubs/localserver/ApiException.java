/*
 * Part of the stand-in for the app's back end (see LocalServer): an answer with an error code.
 */
package localserver;

import com.google.gson.JsonElement;

/**
 * Thrown by a route for wrong input or a refused request: the server answers HTTP 200 with this code
 * and message in the app's envelope (and data, when given), as the app's error handling reads them.
 */
public final class ApiException extends RuntimeException {

    public final int code;
    public final JsonElement data;

    public ApiException(int code, String msg) {
        this(code, msg, null);
    }

    public ApiException(int code, String msg, JsonElement data) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
