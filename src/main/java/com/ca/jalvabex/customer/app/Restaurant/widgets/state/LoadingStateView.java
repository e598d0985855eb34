/*
 * Builds the loading page from its own layout instead of the shared error page. It takes every
 * touch on the page except those in a small top-left square.
 */
package com.ca.jalvabex.customer.app.Restaurant.widgets.state;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.Utils;

public class LoadingStateView extends BaseStateView {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View create(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_loading_page_layout, null);
        // Returning true consumes the event. For a touch whose x and y are both at most
        // Utils.dip2px(40), measured from the view's top-left corner, the listener returns false
        // and does not handle it, so the event can reach views underneath.
        view.setOnTouchListener((v, event) -> {
            //捕获点击事件，左上角区域除外
            if (event.getX() <= Utils.dip2px(40) && event.getY() <= Utils.dip2px(40)) {
                return false;
            }
            return true;
        });
        return view;
    }

    @Override
    public int state() {
        return LOADING;
    }
}
