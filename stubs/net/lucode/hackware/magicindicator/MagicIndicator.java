// Stand-in for MagicIndicator (net.lucode.hackware:magicindicator, not served):
// net.lucode.hackware.magicindicator.MagicIndicator, the tab-strip container that the order-list
// layout names. The project keeps its own copy of that library in com.library.kit.indicator, and
// the code that drives the view uses that copy, so this class is that container under the
// library's name.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;

public class MagicIndicator extends com.library.kit.indicator.MagicIndicator {

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
