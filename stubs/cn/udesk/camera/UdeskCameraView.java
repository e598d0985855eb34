// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.camera.UdeskCameraView,
// the camera preview used to shoot photos and short videos. Here a plain FrameLayout that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UdeskCameraView extends FrameLayout {

    public UdeskCameraView(Context context) {
        super(context);
    }

    public UdeskCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UdeskCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
