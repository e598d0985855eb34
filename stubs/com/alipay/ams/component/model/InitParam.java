// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.model.InitParam, the security SDK's start
// parameters for one product scene.
package com.alipay.ams.component.model;

import org.json.JSONObject;

public class InitParam {
    private final String scene;
    private final JSONObject config;

    public InitParam(String scene, JSONObject config) {
        this.scene = scene;
        this.config = config;
    }

    public String getScene() {
        return scene;
    }

    public JSONObject getConfig() {
        return config;
    }
}
