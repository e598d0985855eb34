/*
 * Shows the rider card on the order page: avatar, name, a description line and a score. bindData
 * keeps the bean and hides the card when it is null. Otherwise it fills each view and loads the
 * avatar, with one fixed icon used both while loading and on failure.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.card;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailDeliveryPersonInfoCardBean;
import com.ca.jalvabex.customer.widget.ScoreView;

/**
 * 订单页面 骑手信息卡片
 */
public class OrderDetailDeliveryPersonInfoCard extends FrameLayout {
    private GlideImageView mAvatarIV;
    private TextView mNameTV;
    private TextView mDescTV;
    private ScoreView mScoreView;

    public OrderDetailDeliveryPersonInfoCard(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public OrderDetailDeliveryPersonInfoCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderDetailDeliveryPersonInfoCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderDetailDeliveryPersonInfoCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.order_detail_delivery_person_info_card_layout, this, true);
        mAvatarIV = findViewById(R.id.avatar);
        mNameTV = findViewById(R.id.name_tv);
        mDescTV = findViewById(R.id.desc_tv);
        mScoreView = findViewById(R.id.score_view);
    }

    /**
     * The last bound bean; binding null sets it to null.
     */
    private OrderDetailDeliveryPersonInfoCardBean mCardBean;
    public void bindData(OrderDetailDeliveryPersonInfoCardBean bean) {
        mCardBean = bean;
        if(mCardBean == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(VISIBLE);
            // Placeholder and error image are set before the load call, so they apply to this
            // request.
            mAvatarIV.setErrorHolder(R.mipmap.ic_deliver_order).setPlaceHolder(R.mipmap.ic_deliver_order).loadImageByUrl(mCardBean.getAvatar());
            mNameTV.setText(mCardBean.getName());
            mDescTV.setText(mCardBean.getDes());

            // The rate is read through doubleValue, so every non-null bean passed to bindData must
            // carry a non-null rate.
            mScoreView.setScoreNumber(mCardBean.getRate().doubleValue(),false);
        }
    }
}
