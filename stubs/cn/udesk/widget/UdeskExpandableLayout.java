// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.widget.UdeskExpandableLayout,
// the expandable agent-status banner. Here a plain LinearLayout that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class UdeskExpandableLayout extends LinearLayout {

    public UdeskExpandableLayout(Context context) {
        super(context);
    }

    public UdeskExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UdeskExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
