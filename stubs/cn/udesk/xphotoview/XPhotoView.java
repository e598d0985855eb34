// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.xphotoview.XPhotoView,
// the zoomable photo viewer. Here a plain ImageView that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.xphotoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class XPhotoView extends ImageView {

    public XPhotoView(Context context) {
        super(context);
    }

    public XPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
