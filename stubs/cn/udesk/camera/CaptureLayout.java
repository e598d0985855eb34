// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.camera.CaptureLayout,
// the capture/record button bar of the camera screen. Here a plain FrameLayout that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CaptureLayout extends FrameLayout {

    public CaptureLayout(Context context) {
        super(context);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
