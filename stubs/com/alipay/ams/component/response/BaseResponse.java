// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.response.BaseResponse, a gateway
// response read as JSON.
package com.alipay.ams.component.response;

import com.alipay.ams.component.http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {
    protected final HttpResponse response;
    private final JSONObject json;

    public BaseResponse(HttpResponse response) {
        this.response = response;
        JSONObject parsed;
        try {
            parsed = response == null || response.body == null ? new JSONObject() : new JSONObject(response.body);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        this.json = parsed;
    }

    /** The response's "data" object, or the whole body when it has none. */
    public JSONObject getResultData() {
        JSONObject data = json.optJSONObject("data");
        return data != null ? data : json;
    }
}
