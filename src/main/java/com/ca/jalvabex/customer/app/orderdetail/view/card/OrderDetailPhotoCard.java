/*
 * Shows the shop image at the top of the order detail, filled in by bindData from either a bundled
 * VIP image or a URL, or hidden.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Transit note : 电子小票上方店铺图片卡片
 *
 */
public class OrderDetailPhotoCard extends LinearLayout {
    private GlideImageView mPhotoView;

    public OrderDetailPhotoCard(Context context) {
        super(context);
        initViews(context);
    }

    public OrderDetailPhotoCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderDetailPhotoCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.order_detail_photo_card_layout, this, true);
        mPhotoView = findViewById(R.id.photo);
    }

    /***
     * 绑定数据
     * @param type 订单类型
     * @param isShow 是否显示
     * @param url 图片链接
     */
    public void bindData(int type, boolean isShow, String url) {
        // Showing needs both isShow and a type other than 3 or 4; for example type 3 with isShow
        // true still ends up GONE.
        if (isShow && !(type == 3 || type == 4)) {
            setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(this, VISIBLE);
            // 类型 20 使用固定的 VIP 图片
            if (type == 20) {
                // For this type the url argument is ignored.
                mPhotoView.setImageResource(R.mipmap.order_list_vip_photo);
            } else {
                // Every other shown type loads the given URL into the Glide-backed view.
                mPhotoView.loadImageByUrl(url);
            }
        } else {
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility(this, GONE);
        }
    }
}
