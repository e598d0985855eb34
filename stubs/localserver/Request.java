/*
 * Part of the stand-in for the app's back end (see LocalServer): one request as a route sees it.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import java.util.Map;

/** One request: its path and method, the query (and form) parameters, the headers and the JSON body. */
public final class Request {

    public final String path;
    public final String method;
    /** The query parameters, then the fields of a form body; the headers lat, lng and meta when the query has none. */
    public final Map<String, String> params;
    /** The JSON body; empty for a GET or a body that is not a JSON object. */
    public final JsonObject body;
    public final Headers headers;
    /** The body as sent (a multipart upload's parts). */
    public final byte[] raw;

    Request(String path, String method, Map<String, String> params, JsonObject body, Headers headers, byte[] raw) {
        this.path = path;
        this.method = method;
        this.params = params;
        this.body = body;
        this.headers = headers;
        this.raw = raw;
    }

    /** A header's value, or null. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    /** A field of the body, else the parameter of that name, as a string; "" when neither is given. */
    public String field(String name) {
        JsonElement value = body.get(name);
        if (value != null && !value.isJsonNull()) {
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        String param = params.get(name);
        return param == null ? "" : param;
    }

    /** A field of the app's "meta" JSON (the region wechatId, the deviceId, ...), as a string; null when absent. */
    public String meta(String name) {
        String meta = params.get("meta");
        if (meta == null || meta.isEmpty()) {
            return null;
        }
        try {
            JsonElement value = JsonParser.parseString(meta).getAsJsonObject().get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
