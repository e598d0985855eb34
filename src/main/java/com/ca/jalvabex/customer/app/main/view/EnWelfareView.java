/*
 * Shows a line of welfare text with a button whose taps are forwarded to an EnWelfareViewListener.
 * initView binds the text and registers this view as the button's click listener. initData
 * supplies the text and the listener, and onNotFastClickCallBack passes a tap on that button to
 * the listener.
 */
package com.ca.jalvabex.customer.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;

public class EnWelfareView extends BaseCustomTemplateView {

    private TextView welfareContent;

    private EnWelfareViewListener listener;

    public EnWelfareView(Context context) {
        super(context);
    }

    public EnWelfareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnWelfareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnWelfareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_welfare_en;
    }

    @Override
    protected void initView(View view) {
        welfareContent = view.findViewById(R.id.welfare_content_en);
        View welfarePage = view.findViewById(R.id.welfare_look_en);
        welfarePage.setOnClickListener(this);
    }

    /**
     * Replaces the stored listener on every call; passing null makes later button taps do nothing.
     */
    public void initData(String content, EnWelfareViewListener listener){
        this.listener = listener;
        welfareContent.setText(content);
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        // Only the button's id is matched, so any other view routed here is ignored.
        if(view.getId() == R.id.welfare_look_en){
            if(listener != null){
                listener.clickWelfareLook();
            }
        }
    }

    /**
     * Implemented by the host to react when the welfare button is tapped.
     */
    public interface EnWelfareViewListener{
        void clickWelfareLook();
    }
}
