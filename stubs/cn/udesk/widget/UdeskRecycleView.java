// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module):
// cn.udesk.widget.UdeskRecycleView, the list of structured (table) messages. Here a plain
// RecyclerView that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class UdeskRecycleView extends RecyclerView {

    public UdeskRecycleView(Context context) {
        super(context);
    }

    public UdeskRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UdeskRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
