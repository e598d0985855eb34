// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.render.RenderData, what the checkout page asks the app to render.
package com.alipay.ams.component.render;

import org.json.JSONObject;

public class RenderData {
    private final JSONObject data;

    public RenderData(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }
}
