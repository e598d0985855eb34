// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.widget.UdeskLoadingView,
// the loading indicator. Here a plain LinearLayout that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class UdeskLoadingView extends LinearLayout {

    public UdeskLoadingView(Context context) {
        super(context);
    }

    public UdeskLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UdeskLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
