// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.scene.ComponentService.
package com.alipay.ams.component.scene;

/** Which scene ("COMPONENT", ...) the flow runs in. */
public class ComponentService {
    public static final String KEY = "ComponentService";

    private String scene;

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
