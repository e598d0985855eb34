// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.widget.UdeskImageView,
// the rounded image view for avatars and thumbnails. Here a plain ImageView that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class UdeskImageView extends ImageView {

    public UdeskImageView(Context context) {
        super(context);
    }

    public UdeskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UdeskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
