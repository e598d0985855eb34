// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.widget.UDPullGetMoreListView,
// the conversation list that loads older messages when pulled. Here a plain ListView that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class UDPullGetMoreListView extends ListView {

    public UDPullGetMoreListView(Context context) {
        super(context);
    }

    public UDPullGetMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UDPullGetMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
