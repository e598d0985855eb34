// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.widget.UdeskMaxHeightView,
// a container capped at a maximum height. Here a plain LinearLayout that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class UdeskMaxHeightView extends LinearLayout {

    public UdeskMaxHeightView(Context context) {
        super(context);
    }

    public UdeskMaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UdeskMaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
