/*
 * Shows a single title line inside a custom template; initView must bind tvTitle before initData
 * sets its text.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;

/**
 * 带标题view
 */
public class TitleView extends BaseCustomTemplateView {

    private TextView tvTitle;

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_template_title;
    }

    @Override
    protected void initView(View root) {
        tvTitle = root.findViewById(R.id.tv_template_title);
    }

    /**
     * Sets the text as given; unlike ThreeCaseView, an empty title leaves the view visible.
     */
    public void initData(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
