// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.widget.CircleProgressBar,
// the round upload progress indicator. Here a plain View that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
