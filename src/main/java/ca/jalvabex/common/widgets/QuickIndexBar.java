package ca.jalvabex.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter index bar of the country code pages, as the layouts name it. It is the city pages'
 * index bar, com.ca.jalvabex.customer.business.changeCities.widget.QuickIndexBar, unchanged.
 */
public class QuickIndexBar extends com.ca.jalvabex.customer.business.changeCities.widget.QuickIndexBar {

    public QuickIndexBar(Context context) {
        super(context);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
