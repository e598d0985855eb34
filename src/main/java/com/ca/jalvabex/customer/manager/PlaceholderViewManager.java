/*
 * Builds a vertical, centred layout in code from one placeholder bean: an optional icon, then a
 * message, then the buttons for the bean's type. The constructor stores the bean and the listener
 * and calls initView exactly once. Each button is made by addButton. Its click first runs the
 * type's own action, only when the listener is a PlaceholderClass, and then calls the listener's
 * onButtonClick. The bean's btnText, when given, labels only the first button added.
 */
package com.ca.jalvabex.customer.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.bean.PlaceholderListener;

/**
 * The view shown in place of an empty list or a failed page: an icon, a message and the buttons
 * of the placeholder's type (see {@link PlaceholderBean}). Button presses go to the listener.
 */
public class PlaceholderViewManager extends LinearLayout {

    /**
     * Hears the buttons of every placeholder type; override the ones the screen offers.
     */
    public static abstract class PlaceholderClass extends com.ca.jalvabex.customer.bean.PlaceholderClass {
    }

    private final PlaceholderBean data;
    private final PlaceholderListener listener;
    /**
     * Set once btnText has labelled a button, so any later buttons fall back to their string
     * resources.
     */
    private boolean btnTextUsed;

    public PlaceholderViewManager(Context context, PlaceholderBean data, PlaceholderListener listener) {
        super(context);
        // A null bean is replaced by one built from 6, so initView and addButton never check data
        // for null.
        this.data = data == null ? new PlaceholderBean(6) : data;
        this.listener = listener;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(30);
        setPadding(padding, padding, padding, padding);
        // A value of 0 keeps the default background. The icon below treats 0 the same way, as no
        // resource.
        if (data.backgroundColor != 0) {
            setBackgroundColor(data.backgroundColor);
        }

        if (data.icon != 0) {
            ImageView iconView = new ImageView(getContext());
            iconView.setImageResource(data.icon);
            addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        // The bean's own text wins. When it is empty, the type's default is used. Types with no
        // default, such as 6, 7 and 8, show no message at all unless the bean brings one.
        String message = !TextUtils.isEmpty(data.text) ? data.text : defaultMessage(data.type);
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(getContext());
            messageView.setText(message);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTextColor(Color.parseColor("#999999"));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(12);
            addView(messageView, params);
        }

        // Types 4 and 8 get two buttons, 6 and 9 get one only when isShowBtn is set, and any type
        // without a case gets none. Each lambda casts the listener only at click time.
        switch (data.type) {
            case 0:
                addButton(R.string.placeholder_btn_go_order, () -> classListener().goToMain());
                break;
            case 4:
                addButton(R.string.placeholder_btn_login, () -> classListener().goToLogin());
                addButton(R.string.placeholder_btn_change_language, () -> classListener().toChangeLanguage());
                break;
            case 5:
                addButton(R.string.placeholder_btn_add_bank_card, () -> classListener().addBankCard());
                break;
            case 6:
                if (data.isShowBtn) {
                    addButton(R.string.placeholder_btn_sure, () -> classListener().commonBtnSure());
                }
                break;
            case 7:
                addButton(R.string.placeholder_btn_invite_friends, () -> classListener().inviteFriends());
                break;
            case 8:
                addButton(R.string.placeholder_btn_add_address, () -> classListener().addNewAddress());
                addButton(R.string.placeholder_btn_by_oneself, () -> classListener().byOneSelf());
                break;
            case 9:
                if (data.isShowBtn) {
                    // With no type action, the reload button only reaches the listener's
                    // onButtonClick.
                    addButton(R.string.home_loadAgain, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The type's own message, for beans that bring none.
     */
    private String defaultMessage(int type) {
        switch (type) {
            case 0:
                return getResources().getString(R.string.placeholder_no_order);
            case 1:
                return getResources().getString(R.string.emptyView_restaurant);
            case 3:
                return getResources().getString(R.string.placeholder_empty_cart);
            case 4:
                return getResources().getString(R.string.placeholder_not_login);
            case 5:
                return getResources().getString(R.string.placeholder_no_bank_card);
            case 9:
                return getResources().getString(R.string.common_servers_error_reload_text);
            default:
                return null;
        }
    }

    private void addButton(int textRes, Runnable typeAction) {
        Button button = new Button(getContext());
        button.setAllCaps(false);
        // For example, with type 4 and btnText set, the login button shows btnText and the
        // language button shows its own string.
        boolean useBtnText = !btnTextUsed && !TextUtils.isEmpty(data.btnText);
        btnTextUsed |= useBtnText;
        button.setText(useBtnText ? data.btnText : getResources().getString(textRes));
        button.setOnClickListener(v -> {
            // With no listener, the button shows but a click does nothing.
            if (listener == null) {
                return;
            }
            // The instanceof check guards the cast in classListener. A plain PlaceholderListener
            // gets only onButtonClick, which always runs after any type action.
            if (typeAction != null && listener instanceof com.ca.jalvabex.customer.bean.PlaceholderClass) {
                typeAction.run();
            }
            listener.onButtonClick(getContext());
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(16);
        addView(button, params);
    }

    /**
     * The listener's type must be checked first, as addButton does; otherwise this cast throws
     * ClassCastException.
     */
    private com.ca.jalvabex.customer.bean.PlaceholderClass classListener() {
        return (com.ca.jalvabex.customer.bean.PlaceholderClass) listener;
    }

    /**
     * Truncates rather than rounds. For example, 30 dp at density 2.0 gives 60 px, and at density
     * 1.33 it gives 39 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
