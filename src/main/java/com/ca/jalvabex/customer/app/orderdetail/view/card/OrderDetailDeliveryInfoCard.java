/*
 * Displays the order's delivery details as a titled list of label/value rows. bindData hides the
 * card for a null bean, and hides only the row container when the content list is null or empty.
 * Otherwise it clears the container and inflates one row per non-null item through
 * getCardItemView. Every constructor creates the shared inflater through initViews, so bindData
 * can run any number of times after construction.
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
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailDeliveryInfoCardBean;

import java.util.List;

/**
 * 订单详情页面 订单邮寄信息
 */
public class OrderDetailDeliveryInfoCard extends LinearLayout {
    private TextView mTitleView;
    private LinearLayoutCompat mInfoLayout;

    public OrderDetailDeliveryInfoCard(Context context) {
        super(context);
        initViews(context);
    }

    public OrderDetailDeliveryInfoCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderDetailDeliveryInfoCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderDetailDeliveryInfoCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Created at construction and reused for every row on every bind.
     */
    private LayoutInflater inflater;
    private void initViews(Context context) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.order_detail_delivery_info_card_layout,this,true);

        mTitleView =  findViewById(R.id.title);
        mInfoLayout = findViewById(R.id.info_layout);
    }

    public void bindData(OrderDetailDeliveryInfoCardBean bean) {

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
            mInfoLayout.setVisibility(VISIBLE);
            // Clearing first stops repeated binds from stacking rows; binding three items twice
            // leaves three rows, not six.
            mInfoLayout.removeAllViews();
            for (OrderDetailCardItemBean item:content) {
                View cardItemView = getCardItemView(inflater, item);
                // Null items give a null view and are skipped, so a list of two items with one
                // null yields one row.
                if(cardItemView == null) {
                    continue;
                }
                mInfoLayout.addView(cardItemView);
            }
        }
    }

    /**
     * Protected so a subclass can build its own row; returning null drops that item.
     */
    protected View getCardItemView(LayoutInflater inflater, OrderDetailCardItemBean bean) {
        if(bean == null) {
            return null;
        }

        // Inflated with no parent, so the row root's layout params from the XML are dropped and
        // the container gives it default ones on addView.
        View view = inflater.inflate(R.layout.order_detail_card_item_layout, null);
        TextView label = view.findViewById(R.id.label);
        TextView value = view.findViewById(R.id.value);

        TextView copyBtn = view.findViewById(R.id.copy_btn);
        label.setText(bean.getLabel());
        value.setText(bean.getValue());

        // Delivery rows never offer copying; the button is hidden whatever the item holds.
        copyBtn.setVisibility(GONE);
        return view;
    }
}
