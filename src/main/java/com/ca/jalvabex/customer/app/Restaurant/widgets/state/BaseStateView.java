/*
 * Base for the page-state overlays. It holds a reload callback for subclasses to call, and it
 * inflates the shared error-page layout that EmptyStateView, ResetScreenStateView and
 * ServerErrorStateView fill in. Factory maps a state code to an instance.
 */
package com.ca.jalvabex.customer.app.Restaurant.widgets.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ca.jalvabex.customer.R;

public abstract class BaseStateView implements IStateView {

    public interface Factory {
        BaseStateView create(int state);
    }

    public interface OnReloadListener {
        void load();
    }

    protected OnReloadListener listener;

    public void setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
    }

    protected final OnReloadListener getReloadListener() {
        return listener;
    }

    @Override
    public View create(Context context) {
        // The layout is inflated with no parent, so the caller must attach the returned view
        // itself. The empty click listener that follows makes the view clickable, so taps on the
        // page are consumed here.
        View view = LayoutInflater.from(context).inflate(R.layout.common_error_page_layout,  null);
        //必须消费点击事件
        view.setOnClickListener(v -> {
        });
        return view;
    }
}
