/*
 * Builds the views of an order-details screen from one OrderDetailsBean and passes user actions
 * back to the activity through OrderDetailsActivity.OrderDetailsListener. The context, bean and
 * listener are fixed in the constructor and shared by every factory method. Most methods return a
 * fresh view that the caller places itself. orderDetailsDeliverView and inviteFriendsCard return
 * nothing: they fetch data first, then ask the listener to insert a card at the given position.
 * orderDetailsMonitorScroll swaps the title bar between its transparent and white looks as the
 * page scrolls, and it needs the stored context to be an Activity.
 */
package com.ca.jalvabex.customer.business.order.viewsPond;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AdsBean;
import com.ca.jalvabex.customer.bean.DelivererBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.OrderPhotoBean;
import com.ca.jalvabex.customer.business.order.activity.OrderDetailsActivity;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsAddressAndPriceView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsAfhalenView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsGoodsAndPriceView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsInfoView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsMapView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsMemberView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsPhotosView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsShippingView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsStatusView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsTitleNormalView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsTitleTransparencyView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsTitleView;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;

/**
 * Description 订单详情封装对象，所有的view 都有订单对象
 */
public class OrderDetailsViewsPond {

    private Context context;
    private OrderDetailsBean orderDetailsBean;
    /**
     * May be null; every callback in this class checks it first, so with no listener, clicks and
     * loaded cards are silently dropped.
     */
    private OrderDetailsActivity.OrderDetailsListener orderDetailsListener;

    public OrderDetailsViewsPond(Context context, OrderDetailsBean orderDetailsBean, OrderDetailsActivity.OrderDetailsListener orderDetailsListener) {
        this.context = context;
        this.orderDetailsBean = orderDetailsBean;
        this.orderDetailsListener = orderDetailsListener;
    }

    /**
     * 顶部 默认的图片
     */
    public ImageView orderDetailsTopImg(Context context) {
        ImageView iv_bg_map = new ImageView(context);
        // The 190dp height matches the 190dp header height used in the title alpha formula in
        // orderDetailsMonitorScroll.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(FTApplication.getApp(), 190));
        iv_bg_map.setLayoutParams(layoutParams);
        iv_bg_map.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Shipping type 20 shows a fixed local image; any other value loads the restaurant photo,
        // so orderDetailsBean.restaurant must be set for those orders.
        if (orderDetailsBean.shipping_type == 20) {
            iv_bg_map.setImageResource(R.mipmap.ic_member_plus);
        } else {
            // The same 375x157 placeholder picture is passed for both image arguments of the load.
            GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(orderDetailsBean.restaurant.photo), iv_bg_map,
                    PictureUtils.getPlaceholderPic(375, 157), PictureUtils.getPlaceholderPic(375, 157));
        }
        return iv_bg_map;
    }

    /**
     * 透明色的头部
     */
    public OrderDetailsTitleView orderDetailsTitle() {
        // Left click closes the screen through finishActivity and right click calls
        // startMeiQiaService; orderDetailsTitleNormalView wires the same two actions.
        OrderDetailsTitleView orderDetailsTitleView = new OrderDetailsTitleView(context, new OrderDetailsTitleView.OrderDetailStatusBarListener() {
            @Override
            public void clickLeft() {
                if (orderDetailsListener != null) {
                    orderDetailsListener.finishActivity();
                }
            }

            @Override
            public void clickRight() {
                if (orderDetailsListener != null) {
                    orderDetailsListener.startMeiQiaService();
                }
            }
        });
        return orderDetailsTitleView;
    }

    /**
     * 白色效果的头部
     */
    public OrderDetailsTitleNormalView orderDetailsTitleNormalView() {
        OrderDetailsTitleNormalView orderDetailsTitleView = new OrderDetailsTitleNormalView(context, new OrderDetailsTitleView.OrderDetailStatusBarListener() {
            @Override
            public void clickLeft() {
                if (orderDetailsListener != null) {
                    orderDetailsListener.finishActivity();
                }
            }

            @Override
            public void clickRight() {
                if (orderDetailsListener != null) {
                    orderDetailsListener.startMeiQiaService();
                }
            }
        });
        return orderDetailsTitleView;
    }

    /**
     * Both title states live inside one OrderDetailsTitleView: getTopBar is the transparent bar
     * and getTopBarNormal the white one, and this listener shows exactly one of them at a time.
     */
    public void orderDetailsMonitorScroll(NestedScrollView nestedScrollView, OrderDetailsTitleView orderDetailsTitleView) {
        //监听滑动
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 2dp of scroll the white bar is shown, but its alpha grows from near 0, so
                // it fades in rather than appearing at once.
                if (scrollY > Utils.dip2px(FTApplication.getApp(), 2)) {
                    //设置顶部不透明
                    orderDetailsTitleView.setBackgroundColor(FTApplication.getApp().getResources().getColor(R.color.color_FFFFFF));
                    OrderDetailsTitleNormalView orderDetailsTitleNormalView = orderDetailsTitleView.getTopBarNormal();
                    orderDetailsTitleNormalView.setVisibility(View.VISIBLE);
                    OrderDetailsTitleTransparencyView orderDetailsTitleTransparencyView = orderDetailsTitleView.getTopBar();
                    orderDetailsTitleTransparencyView.setVisibility(View.GONE);
                    //渐变顶部
                    float topUnitAlpha = (float) scrollY / (Utils.dip2px(context, 190) - NotchTools.getFullScreenTools().getStatusHeight(((Activity) context).getWindow()) - Utils.dip2px(context, 45));
                    orderDetailsTitleView.setAlpha(topUnitAlpha > 1 ? 1 : topUnitAlpha);
                } else {
                    //设置顶部透明
                    orderDetailsTitleView.setBackgroundColor(FTApplication.getApp().getResources().getColor(R.color.color_00000000));
                    OrderDetailsTitleNormalView orderDetailsTitleNormalView = orderDetailsTitleView.getTopBarNormal();
                    orderDetailsTitleNormalView.setVisibility(View.GONE);
                    OrderDetailsTitleTransparencyView orderDetailsTitleTransparencyView = orderDetailsTitleView.getTopBar();
                    orderDetailsTitleTransparencyView.setVisibility(View.VISIBLE);
                    // Back at the top, alpha returns to 1, so the transparent bar is fully drawn
                    // again.
                    orderDetailsTitleView.setAlpha(1);
                }
            }
        });
    }

    /**
     * 订单状态
     *
     * @param marginTop 顶部外边距（dp）
     */
    public OrderDetailsStatusView orderDetailsStatusView(int marginTop) {
        OrderDetailsStatusView orderDetailsStatusView = new OrderDetailsStatusView(context, orderDetailsBean, orderDetailsListener);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // marginTop is in dp and is converted to pixels here. The params are RelativeLayout ones,
        // so the view is meant for a RelativeLayout parent.
        layoutParams.setMargins(0, Utils.dip2px(context, marginTop), 0, 0);
        orderDetailsStatusView.setLayoutParams(layoutParams);
        return orderDetailsStatusView;
    }

    /**
     * 地图
     */
    public OrderDetailsMapView orderDetailsMapView() {
        OrderDetailsMapView orderDetailsMapView = new OrderDetailsMapView(context, orderDetailsBean, orderDetailsListener);
        return orderDetailsMapView;
    }

    /**
     * Adds no view itself: it requests the courier for this order's id and deliverer_id, both
     * turned into strings. On a non-null result it asks the listener to add the card at the
     * position captured at call time. A failure is ignored, so no card appears.
     */
    public void orderDetailsDeliverView(int position, boolean isShowDistance) {
        OrderManager.requestCourierInfo("" + orderDetailsBean.id, "" + orderDetailsBean.deliverer_id, new OrderManager.OrderCourierInforListener() {
            @Override
            public void onSuccess(DelivererBean data) {
                if (data != null) {
                    if (orderDetailsListener != null) {
                        orderDetailsListener.addDeliverCard(position, data, isShowDistance);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    public void inviteFriendsCard(int position) {
        // Only a success callback exists. A null AdsBean or a null listener means no invite card
        // is added.
        OrderManager.requestAdsType13(new OrderManager.OrderInviteFriendsListener() {
            @Override
            public void onSuccess(AdsBean adsBean) {
                if (adsBean != null) {
                    if (orderDetailsListener != null) {
                        orderDetailsListener.addInviteFriendsCard(position, adsBean);
                    }
                }
            }
        });
    }

    /**
     * 自取
     */
    public OrderDetailsAfhalenView orderDetailsAfhalenView() {
        OrderDetailsAfhalenView orderDetailsAfhalenView = new OrderDetailsAfhalenView(context, orderDetailsBean);
        return orderDetailsAfhalenView;
    }

    /**
     * 商品 和显示的价格
     */
    public OrderDetailsGoodsAndPriceView orderDetailsGoodsAndPriceView() {
        OrderDetailsGoodsAndPriceView orderDetailsGoodsAndPriceView = new OrderDetailsGoodsAndPriceView(context, orderDetailsBean, orderDetailsListener);
        return orderDetailsGoodsAndPriceView;
    }

    /**
     * 送货地址和价格
     */
    public OrderDetailsAddressAndPriceView orderDetailsAddressAndPriceView() {
        OrderDetailsAddressAndPriceView orderDetailsAddressAndPriceView = new OrderDetailsAddressAndPriceView(context, orderDetailsBean);
        return orderDetailsAddressAndPriceView;
    }

    /**
     * 配送信息
     */
    public OrderDetailsShippingView orderDetailsShippingView() {
        OrderDetailsShippingView orderDetailsShippingView = new OrderDetailsShippingView(context, orderDetailsBean);
        return orderDetailsShippingView;
    }


    /**
     * 基本信息
     */
    public OrderDetailsInfoView orderDetailsInfoView() {
        OrderDetailsInfoView OrderDetailsInfoView = new OrderDetailsInfoView(context, orderDetailsBean);
        return OrderDetailsInfoView;
    }


    /**
     * 会员特权
     */
    public OrderDetailsMemberView orderDetailsMemberView() {
        OrderDetailsMemberView orderDetailsMemberView = new OrderDetailsMemberView(context, orderDetailsBean);
        return orderDetailsMemberView;
    }

    /**
     * 订单照片，没有照片时返回 null
     */
    public OrderDetailsPhotosView orderDetailsPhotosView() {
        ArrayList<OrderPhotoBean> order_photos = orderDetailsBean.order_photos;
        //判空
        if (order_photos == null || order_photos.size() == 0) {
            return null;
        }
        OrderDetailsPhotosView orderDetailsPhotosView = new OrderDetailsPhotosView(context, orderDetailsBean);
        return orderDetailsPhotosView;
    }

}
