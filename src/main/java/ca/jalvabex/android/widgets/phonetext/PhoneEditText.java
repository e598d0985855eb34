/*
 * Exposes the login module's phone input under this widgets package; each constructor passes its
 * arguments unchanged to the parent and adds no behaviour of its own.
 */
package ca.jalvabex.android.widgets.phonetext;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 控件库中的手机号输入框，行为同 {@link ca.jalvabex.android.login.widget.PhoneEditText}
 */
public class PhoneEditText extends ca.jalvabex.android.login.widget.PhoneEditText {

    public PhoneEditText(Context context) {
        super(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
