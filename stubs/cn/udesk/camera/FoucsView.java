// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.camera.FoucsView,
// the focus ring drawn where the camera focuses. Here a plain View that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FoucsView extends View {

    public FoucsView(Context context) {
        super(context);
    }

    public FoucsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoucsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
