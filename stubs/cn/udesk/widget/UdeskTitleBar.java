// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.widget.UdeskTitleBar,
// the title bar of the Udesk screens. Here a plain RelativeLayout that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class UdeskTitleBar extends RelativeLayout {

    public UdeskTitleBar(Context context) {
        super(context);
    }

    public UdeskTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UdeskTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
