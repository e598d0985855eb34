/*
 * Shows the order's basic information as a titled list of label/value rows, some with a copy
 * button. bindData hides the card for a null bean and hides the row container for a null or empty
 * list. Otherwise it rebuilds the rows from scratch, one per non-null item, through
 * getCardItemView. A row whose item is marked copyable shows a button that passes that row's value
 * to the copy listener. The listener is read at tap time, so it can be set before or after
 * binding.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.card;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailCardItemBean;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailOrderInfoCardBean;

import java.util.List;

/**
 * 订单详情页面 订单基本信息卡片
 */
public class OrderDetailInfoCard extends LinearLayout {
    private TextView mTitleView;
    private LinearLayoutCompat mInfoLayout;
    private LinearLayout mParentView;

    /**
     * Stays null until set; copy taps are then ignored.
     */
    private OnCopyOrderClickListener mCopyOrderClickListener;

    public void setOnCopyOrderClickListener(OnCopyOrderClickListener mCopyOrderClickListener) {
        this.mCopyOrderClickListener = mCopyOrderClickListener;
    }

    public OrderDetailInfoCard(Context context) {
        super(context);
        initViews(context);
    }

    public OrderDetailInfoCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderDetailInfoCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderDetailInfoCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Created at construction and reused for every row on every bind.
     */
    private LayoutInflater inflater;
    private void initViews(Context context) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.order_detail_orderinfo_card_layout,this,true);

        mTitleView =  findViewById(R.id.title);
        mInfoLayout = findViewById(R.id.info_layout);
    }

    public void bindData(OrderDetailOrderInfoCardBean bean) {

        if(bean == null) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(VISIBLE);
        mTitleView.setText(bean.getTitle());
        List<OrderDetailCardItemBean> content = bean.getContent();
        // Null and empty lists are treated alike: the title still shows and only the rows area is
        // hidden.
        if(content == null || content.size() == 0) {
            mInfoLayout.setVisibility(GONE);
        } else {
            // Removing old rows first keeps repeated binds from duplicating them; two binds of
            // four items leave four rows.
            mInfoLayout.removeAllViews();
            mInfoLayout.setVisibility(VISIBLE);
            for (OrderDetailCardItemBean item:content) {
                View cardItemView = getCardItemView(inflater, item);
                // Null items are dropped, so the row count can be lower than the list size.
                if(cardItemView == null) {
                    continue;
                }
                mInfoLayout.addView(cardItemView);
            }
        }
    }

    /**
     * Protected so a subclass can build rows differently; returning null skips the item.
     */
    protected View getCardItemView(LayoutInflater inflater, final OrderDetailCardItemBean bean) {
        if(bean == null) {
            return null;
        }

        // Inflated with no parent, so the container gives the row default layout params on
        // addView.
        View view = inflater.inflate(R.layout.order_detail_card_item_layout, null);
        TextView label = view.findViewById(R.id.label);
        TextView value = view.findViewById(R.id.value);

        TextView copyBtn = view.findViewById(R.id.copy_btn);
        label.setText(bean.getLabel());
        value.setText(bean.getValue());

        // An item with isCopy true shows the button and one with false hides it, but the click
        // handler below is attached either way.
        copyBtn.setVisibility(bean.isCopy() ? View.VISIBLE : View.GONE);
        // Captures this row's bean, so each button passes its own row's value.
        copyBtn.setOnClickListener(v -> {
            if(mCopyOrderClickListener != null) {
                mCopyOrderClickListener.onCopy(bean.getValue());
            }
        });
        return view;
    }

    /**
     * Gets the same value string that the row displays.
     */
    public interface OnCopyOrderClickListener{
        void onCopy(String copyText);
    }
}
