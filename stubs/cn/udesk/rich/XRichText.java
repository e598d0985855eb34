// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.rich.XRichText,
// the text view that renders rich (HTML) messages. Here a plain TextView that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.rich;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class XRichText extends TextView {

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
