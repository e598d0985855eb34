/*
 * Custom LinearLayout that inflates a language-switch layout into itself and gives its inner
 * container a shadow background through ShadowDrawable. Callers then pass a language code to
 * setLanguageType to choose the label text. Each constructor stores the context before calling
 * initView, because initView reads that field.
 */
package com.ca.jalvabex.customer.business.login.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.utils.ShadowDrawable;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;

/**
 * Description - 切换语言的的View <br>
 * <p>
 */
public class CusChangeLanguageView extends LinearLayout {
    /**
     * Used by initView for inflation and resource lookups; it must be assigned before initView
     * runs or inflation would get a null context.
     */
    private Context context;

    public CusChangeLanguageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public CusChangeLanguageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public CusChangeLanguageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public CusChangeLanguageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    public void initView() {
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view itself, so the cast to LinearLayout holds.
        LinearLayout inflate = (LinearLayout) View.inflate(context, R.layout.cus_layout_change_language_view, this);
        LinearLayout llLanguageChange = inflate.findViewById(R.id.ll_language_change);
        ShadowDrawable.setShadowDrawable(llLanguageChange, context.getResources().getColor(R.color.color_FFFFFF), Utils.dip2px(context, 17.0F), context.getResources().getColor(R.color.color_1A000000), Utils.dip2px(context, 10.0F), 0, 0);
    }

    /**
     * Shows the language of the cached language type ("en" is English, any other type Chinese).
     */
    public void setLanguageType(String languageType) {
        TextView tvLanguage = findViewById(R.id.tv_language);
        // The comparison is case-sensitive and accepts null, so "EN" or a null type also shows the
        // Chinese label.
        tvLanguage.setText(TextUtils.equals("en", languageType) ? R.string.language_en : R.string.language_zh_cn);
    }
}
