// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.emotion.EmotionLayout,
// the emoji keyboard panel. Here a plain LinearLayout that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EmotionLayout extends LinearLayout {

    public EmotionLayout(Context context) {
        super(context);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
