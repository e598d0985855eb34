package com.ca.jalvabex.customer.app.restaurants.view.widgets.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowClickGioListener;
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowClickListener;

/**
 * Base of an information flow module drawn in a LinearLayout: it inflates the subclass's layout
 * ({@link #providerLayoutId()}), lets the subclass find its views ({@link #initViews()}), keeps the
 * module data with its view type and feed position, and hands the data to
 * {@link #bindDataUpdateView(Object)}. It holds the flow's click, click-tracking and
 * exposure-tracking listeners; exposure is reported when the view is attached.
 *
 * @param <T> the module data
 */
public abstract class BasicLinearModuleWidget<T> extends LinearLayout {

    protected InformationFlowClickListener mFlowClickListener;
    protected InformationFlowClickGioListener mFlowClickGioListener;
    @SuppressWarnings("rawtypes")
    protected OnViewAnalyticsListener mViewAnalyticsListener;
    /**
     * The module's position in the flow
     */
    protected int feedPosition;
    protected int viewType;
    private T data;

    public BasicLinearModuleWidget(Context context) {
        super(context);
        init();
    }

    public BasicLinearModuleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasicLinearModuleWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BasicLinearModuleWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        initParentViewConfig();
        LayoutInflater.from(getContext()).inflate(providerLayoutId(), this, true);
        initViews();
    }

    /**
     * The module's layout, inflated into this view.
     */
    protected abstract @LayoutRes int providerLayoutId();

    /**
     * Configures this view itself before the layout is inflated.
     */
    protected void initParentViewConfig() {
    }

    /**
     * Finds the module's views once the layout is inflated.
     */
    protected void initViews() {
    }

    /**
     * Binds the module at a feed position; null data leaves the views as they are.
     */
    public void bindData(T data, int type, int position) {
        this.data = data;
        this.viewType = type;
        this.feedPosition = position;
        if (data != null) {
            bindDataUpdateView(data);
        }
    }

    /**
     * Shows the module data; called with non-null data only.
     */
    protected void bindDataUpdateView(T data) {
    }

    public T getData() {
        return data;
    }

    public void setInformationFlowClickListener(InformationFlowClickListener listener) {
        this.mFlowClickListener = listener;
    }

    public void setOnInformationFlowClickGioListener(InformationFlowClickGioListener listener, int position) {
        this.mFlowClickGioListener = listener;
        this.feedPosition = position;
    }

    @SuppressWarnings("rawtypes")
    public void setOnViewAnalyticsListener(OnViewAnalyticsListener listener) {
        this.mViewAnalyticsListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewAnalyticsListener != null && data != null) {
            mViewAnalyticsListener.onViewAttachToWindow(data, viewType, feedPosition);
        }
    }
}
