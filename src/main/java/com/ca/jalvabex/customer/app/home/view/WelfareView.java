/*
 * Shows a welfare text block whose content may carry HTML, plus a "look" button that is handed to
 * a listener supplied with the data.
 */
package com.ca.jalvabex.customer.app.home.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;

/**
 * 福利view
 */
public class WelfareView extends BaseCustomTemplateView {
    /**
     * Set in initData; stays null until then, so an earlier click on the button does nothing.
     */
    private WelfareViewListener listener;
    private TextView welfareContent;

    public WelfareView(Context context) {
        super(context);
    }

    public WelfareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WelfareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(View view) {
        welfareContent = view.findViewById(R.id.welfare_content);
        // The view itself is registered as the button's click listener.
        view.findViewById(R.id.welfare_look).setOnClickListener(this);
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        // Only the "look" button is handled here.
        if (view.getId() == R.id.welfare_look) {
            if (listener != null)
                listener.clickWelfareLook();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_welfare;
    }

    public void initData(String dataList, WelfareViewListener listener) {
        // The listener is stored before the empty check, so it is updated even when no content is
        // given.
        this.listener = listener;
        // Empty or null content leaves the old text; otherwise Html.fromHtml renders the markup as
        // styled text.
        if (!TextUtils.isEmpty(dataList))
            welfareContent.setText(Html.fromHtml(dataList));
    }

    public interface WelfareViewListener {
        void clickWelfareLook();
    }
}
