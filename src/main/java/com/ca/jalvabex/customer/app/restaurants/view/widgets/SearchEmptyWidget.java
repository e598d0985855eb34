/*
 * Shows the empty-search message inside a module widget. The layout id and view lookups come
 * through the base class hooks. bindDataUpdateView picks the message and the reset button from the
 * bean's filter flag. Taps on that button go to the registered listener.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ca.jalvabex.android.utils.NoDoubleClickListener;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.model.ui.SearchEmptyModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.basic.BasicRelativeModuleWidget;

public class SearchEmptyWidget extends BasicRelativeModuleWidget<SearchEmptyModuleBean> {

    private TextView tvContent;
    private TextView tvButton;

    public SearchEmptyWidget(Context context) {
        super(context);
    }

    public SearchEmptyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEmptyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchEmptyWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initParentViewConfig() {
        super.initParentViewConfig();
    }

    @Override
    protected int providerLayoutId() {
        return R.layout.search_empty_information_module_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvContent = findViewById(R.id.tv_search_empty_content);
        tvButton = findViewById(R.id.tv_search_empty_button);
    }

    @Override
    public void bindDataUpdateView(SearchEmptyModuleBean data) {
        // Calls super first, then returns on null data and leaves the earlier text and button
        // state unchanged.
        super.bindDataUpdateView(data);
        if (data == null) return;
        boolean haveFilter = data.isHaveFilter();
        // With filters the button shows and the message is pick_up_reset; without filters the
        // button hides and pick_up_empty is shown.
        tvButton.setVisibility(haveFilter ? View.VISIBLE : View.GONE);
        // A new handler replaces the old one on each bind; it reads the listener field at tap
        // time, so one registered later still works, and with none the tap does nothing.
        tvButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onResetButtonClick();
                }
            }
        });
        tvContent.setText(getContext().getResources().getString(haveFilter ? R.string.pick_up_reset : R.string.pick_up_empty));
    }

    private OnSearchEmptyResetClickListener listener;

    public void setOnSearchEmptyResetClickListener(OnSearchEmptyResetClickListener listener) {
        this.listener = listener;
    }

    public interface OnSearchEmptyResetClickListener {
        void onResetButtonClick();
    }
}
