/*
 * Shows one ad banner on the order details screen. The image is loaded from the ad's photo path
 * with corners rounded to 4, using the same drawable as placeholder and error image. A tap opens
 * the ad's url through LinkSkipActivityManager and sends an order-details ad click event carrying
 * that url.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.AdsBean;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * @Description: 邀请好友布局
 */
@SuppressLint("ViewConstructor")
public class OrderDetailsInvitFriendsView extends RelativeLayout {
    private Context context;
    private AdsBean adsBean;

    public OrderDetailsInvitFriendsView(Context context, AdsBean adsBean) {
        super(context);
        this.context = context;
        this.adsBean = adsBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_invit_friends, this, true);
        ImageView imageView = view.findViewById(R.id.iv_invit_friends_order_details);
        // adsBean.photo is read during construction, so callers must pass a non-null ad.
        GlideUtils.getInstance().LoadContextRoundBitmap(RequestUtils.assembleImageUrl(adsBean.photo),
                imageView, 4, R.drawable.bg_white_radius_4, R.drawable.bg_white_radius_4);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Navigation and tracking both run only when an ad is present, and they use the
                // same url.
                if (adsBean != null) {
                    //跳转地址
                    LinkSkipActivityManager.getInstance().skipActivity(context, adsBean.url, String.valueOf(1));
                    OrderEventTracker.Companion.getInstance().sendOrderAdClickEvent(OrderEventTracker.Events.ORDER_DETAILS_PAGE_AD_CLICK.getMark(),adsBean.url);
                }
            }
        });
    }
}
