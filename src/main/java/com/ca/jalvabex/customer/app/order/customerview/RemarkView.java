/*
 * Shows the order remark row and passes the chosen remark into the order request. updateView hides
 * the row when the order has no remark info. Otherwise it shows the default text and installs a
 * click handler with a 300 ms repeat guard, which hands the current text, the remark options and
 * the hint to the RemarkViewListener. updateRemarkMessage stores the text both as displayed text
 * and as the view's tag, and toRequestParams reads only the tag.
 */
package com.ca.jalvabex.customer.app.order.customerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import ca.jalvabex.common.ktx.NoDoubleClickListenerImpl;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import java.util.ArrayList;

/**
 * 订单备注view
 */
public class RemarkView extends BaseCustomView implements ParamsInterface {

    private AppCompatTextView message;
    private RemarkViewListener listener;

    public RemarkView(Context context) {
        super(context);
    }

    public RemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RemarkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.confirm_order_remark_view;
    }

    @Override
    protected void initView(View view) {
        message = view.findViewById(R.id.confirm_order_remark_message);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    /**
     * When default_info is null, the row becomes visible but keeps its previous message and tag.
     */
    public void updateView(OrderEntity orderEntity) {
        if (orderEntity == null || orderEntity.getRemark_info() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (orderEntity.getRemark_info().getDefault_info() != null) {
            updateRemarkMessage(orderEntity.getRemark_info().getDefault_info());
        }
        // Each call replaces the click listener, so the remark list and hint come from the latest
        // entity. The content passed on is the displayed text, not the tag.
        setOnClickListener(new NoDoubleClickListenerImpl(300L, view -> {
            if (listener != null)
                listener.onRemarkViewListener(message.getText().toString(), orderEntity.getRemark_info().getRemark_list(),
                        orderEntity.getRemark_info().getRemarkHint());
            return null;
        }));
    }

    /**
     * Callers must use this method rather than setting the text directly, because the tag is what
     * reaches the request.
     */
    public void updateRemarkMessage(String mess){
        message.setText(mess);
        message.setTag(mess);
    }

    public void setListener(RemarkViewListener listener) {
        this.listener = listener;
    }

    /**
     * The builder is returned unchanged unless the row is visible and the tag holds non-empty
     * text; a null tag counts as empty.
     */
    @Override
    public OrderRequestEntity.Builder toRequestParams(OrderRequestEntity.Builder builder) {
        if (getVisibility() == VISIBLE) {
            String remark = (String) message.getTag();
            if (getVisibility() != VISIBLE || TextUtils.isEmpty(remark)) return builder;
            builder.setUserRemark(remark);
        }
        return builder;
    }

    public interface RemarkViewListener {
        void onRemarkViewListener(String content, ArrayList<String> remarkList, String remarkHint);
    }

}
