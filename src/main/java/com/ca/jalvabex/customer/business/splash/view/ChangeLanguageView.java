/*
 * Builds the splash screen's language picker from a layout and passes a tap on either option to
 * the ChangeLanguageListener supplied by SplashActivity, together with a language tag.
 */
package com.ca.jalvabex.customer.business.splash.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.business.splash.activity.SplashActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@SuppressLint("ViewConstructor")
public class ChangeLanguageView extends RelativeLayout {
    private Context context;
    private SplashActivity.ChangeLanguageListener listener;
    public ChangeLanguageView(Context context, SplashActivity.ChangeLanguageListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }
    private void initView(){
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_change_language, this, true);
        TextView tvChinese = view.findViewById(R.id.tv_chinese);
        tvChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the analytics agent before the language change is passed
                // on.
                VdsAgent.onClick(this, v);
                // With no listener the tap is only recorded and the language is not changed.
                if (listener!=null){
                    listener.changeChinese("zh-CN");
                }
            }
        });
        TextView tvEnglish = view.findViewById(R.id.tv_english);
        tvEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener!=null){
                    // The English option passes the bare tag "en", while the Chinese option passes
                    // the region-qualified "zh-CN".
                    listener.changeEnglish("en");
                }
            }
        });
    }
}
