/*
 * Renders an advert banner on the order page. The layout is inflated into the card once, at
 * construction. bindData then either hides the whole card, or shows it, records an ad-view event
 * and loads the image from the bean's photo URL. A tap on the image passes the bean's link URL to
 * the listener. The listener is read at tap time, so it may be set before or after binding.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.card;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailAdsCardBean;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;

/**
 * 订单详情页面 广告卡片
 */
public class OrderDetailAdvertInfoCard extends LinearLayout {
    private GlideImageView mAdsView;

    /**
     * Stays null until set; taps are then ignored.
     */
    private OnAdsImageClickListener mAdsImageClickListener;

    public void setOnAdsImageClickListener(OnAdsImageClickListener mAdsImageClickListener) {
        this.mAdsImageClickListener = mAdsImageClickListener;
    }

    public OrderDetailAdvertInfoCard(Context context) {
        super(context);
        initViews(context);
    }

    public OrderDetailAdvertInfoCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderDetailAdvertInfoCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderDetailAdvertInfoCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }


    private LayoutInflater mInflater;
    private void initViews(Context context) {
        mInflater = LayoutInflater.from(context);
        // Attaching to this (third argument true) makes the inflated layout the card's own
        // children, so findViewById on the card finds the image view.
        mInflater.inflate(R.layout.order_detail_ads_card_layout,this,true);
        mAdsView = findViewById(R.id.ads_iv);
    }

    public void bindData(final OrderDetailAdsCardBean cardBean) {
        // A null bean or a null or empty photo URL hides the card; no event is sent and no image
        // is loaded.
        if(cardBean == null || TextUtils.isEmpty(cardBean.getPhotoUrl())) {
            setVisibility(View.GONE);
        } else {
            // Fires on every bind that shows an image, so binding the same bean twice records two
            // views.
            OrderEventTracker.Companion.getInstance().sendOrderDetailAdViewEvent(cardBean.getPhotoUrl());
            setVisibility(VISIBLE);
            mAdsView.loadImageByUrl(cardBean.getPhotoUrl());
            // Each bind replaces the previous handler, so a tap always uses the link of the latest
            // bean.
            mAdsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mAdsImageClickListener != null) {
                        mAdsImageClickListener.onClick(cardBean.getLinkUrl());
                    }
                }
            });
        }
    }




    /**
     * Receives the link URL, which may be null or empty since bindData checks only the photo URL.
     */
    public interface OnAdsImageClickListener{
        void onClick(String url);
    }
}
