/*
 * Shows a single order's details and keeps them up to date. initData reads the int order id and
 * asks the presenter to load it. The presenter is created lazily around a shared
 * OrderStatusModelNew, and initUI then fills the container with a view chosen by shipping type and
 * status string. The model holds the loaded bean, the list of live card views, and
 * orderDetailsListener, through which outside code calls back here to add cards, open the store,
 * start a support chat or start timers. A courier timer every 10 s and an unpaid countdown every
 * second both walk that view list; order events reload the page, and onDestroy cancels both
 * timers.
 */
package com.ca.jalvabex.customer.business.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AdsBean;
import com.ca.jalvabex.customer.bean.DelivererBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.OrderGoodsBean;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.business.order.iview.IOrderStatusViewNew;
import com.ca.jalvabex.customer.business.order.model.OrderStatusModelNew;
import com.ca.jalvabex.customer.business.order.presenter.OrderStatusPresenterNew;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsDeliverView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsInvitFriendsView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsMapView;
import com.ca.jalvabex.customer.business.order.view.OrderDetailsStatusView;
import com.ca.jalvabex.customer.business.order.viewsPond.OrderDetailsView;
import com.ca.jalvabex.customer.events.OrderListEvent;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.OrderStatusManager;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.UdeskUtils;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity extends BaseActivity implements IOrderStatusViewNew<OrderStatusPresenterNew> {

    /**
     * Created in the constructor, so it already exists when initData gives it the listener and the
     * presenter wraps it.
     */
    private OrderStatusModelNew orderStatusModel;
    private OrderStatusPresenterNew orderStatusPresenter;
    private FrameLayout flOrderContainer;
    private OrderDetailsView orderDetailsView;
    private OrderStatusManager orderStatusManager;
    /**
     * Courier polling timer. Each run of updateMapTimer replaces it with a new Timer instead of
     * reusing it.
     */
    private Timer mapTimer;

    /**
     * Per-second countdown timer. updateChildControlView cancels it when the unpaid time runs out,
     * and onDestroy cancels it too.
     */
    private Timer unpaidTimer;

    /**
     * Set from the listener's map-touch callback. updateChildControlView passes the negation to
     * initMarker, so marker refreshes receive false while this is true.
     */
    private boolean onTouchGoogleMap = false;

    /**
     * 0 when the intent has no "KEY_ORDER_DETAILS_ID" extra. It is also the id reloaded after an
     * OrderListEvent.
     */
    private int orderId;

    public OrderDetailsActivity() {
        orderStatusModel = new OrderStatusModelNew();
        orderStatusManager = new OrderStatusManager(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_detail_new;
    }

    @Override
    protected void initView() {
        flOrderContainer = findViewById(R.id.fl_order_detail);
    }

    @Override
    protected void initData() {
        // Must be assigned before the first request, so the presenter and the views built from the
        // result can call back into this activity.
        orderStatusModel.orderDetailsListener = orderDetailsListener;
        Intent intent = getIntent();
        orderId = intent.getIntExtra("KEY_ORDER_DETAILS_ID", 0);
        getOrderStatusPresenter().requestOrderDetails(orderId);
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    /**
     * Builds the presenter on first use and attaches this activity as its view; later calls return
     * that same instance.
     */
    public OrderStatusPresenterNew getOrderStatusPresenter() {
        if (orderStatusPresenter == null) {
            orderStatusPresenter = new OrderStatusPresenterNew<>(this, orderStatusModel);
            orderStatusPresenter.attachView(this);
        }
        return orderStatusPresenter;
    }

    /**
     * Callbacks handed to the model so code outside the activity can drive navigation, add cards
     * and start the two timers.
     */
    public interface OrderDetailsListener {

        void finishActivity();

        void orderStatusBtn(String orderStatus, OrderDetailsBean orderDetailsBean);

        void skipRestaurant();

        void startMeiQiaService();

        void addInviteFriendsCard(int idNumber, AdsBean adsBean);

        void addDeliverCard(int idNumber, DelivererBean delivererBean, boolean isShow);

        void setGoogleMapOnTouch(boolean onTouch);

        void updateDeliverInfo();

        void updateUnpaidTime();

    }

    OrderDetailsListener orderDetailsListener = new OrderDetailsListener() {

        @Override
        public void finishActivity() {
            finish();
        }

        @Override
        public void orderStatusBtn(String orderStatus, OrderDetailsBean orderDetailsBean) {
            getOrderStatusPresenter().routeOrderStatusNextStep(orderStatus, orderDetailsBean, "PAGE_TYPE_DETAILS");
        }

        @Override
        public void skipRestaurant() {
            Bundle bundle = new Bundle();
            // Reads the currently loaded bean, so this only works after details have arrived.
            bundle.putInt("KEY_RESTAURANTS_ID", orderStatusModel.orderDetailsBean.restaurant_id);
            bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", String.valueOf(orderStatusModel.orderDetailsBean.shipping_type));
            StoreDetailsRouter.startStoreDetailsActivity(context, bundle);
        }

        @SuppressLint("StringFormatInvalid")
        @Override
        public void startMeiQiaService() {
            OrderDetailsBean orderDetailsBean = orderStatusModel.orderDetailsBean;
            // The help tap is tracked first, then the chat card is built from the loaded bean.
            OrderEventTracker.Companion.getInstance().sendOrderDetailHelpIconClickEvent(String.valueOf(orderDetailsBean.shipping_type), String.valueOf(orderDetailsBean.status), String.valueOf(orderDetailsBean.sn));
            UdeskUtils.UdeskProductBean udeskProductBean = new UdeskUtils.UdeskProductBean();
            udeskProductBean.setSn(String.format(context.getString(R.string.udeskOrderInfo_sn), orderDetailsBean.sn));
            udeskProductBean.setStoreName(OrderManager.orderItemGoodName(context, orderDetailsBean));

            String eventImageUrl = "";
            String eventDes = "";
            // Image and description depend on shipping type. Types 3 and 4 use the errand goods
            // text, and 4 adds a weight limit. Type 20 uses the membership period, and every other
            // type uses the ordered goods.
            if (3 == orderDetailsBean.shipping_type) {
                eventDes = orderDetailsBean.errand_goods;
                eventImageUrl = "https://cdn.example/app/order_logo_help_me_buy.png";

            } else if (4 == orderDetailsBean.shipping_type) {
                // The cast truncates the pickup weight, e.g. 5.8 becomes 5, before it goes into
                // the limit message.
                int maxWeight = (int) orderDetailsBean.pickup_weight;
                String withinMessage = String.format(context.getResources().getString(R.string.runErrand_within), maxWeight + FTApplication.getConfig().getWeight());

                eventDes = orderDetailsBean.errand_goods + " (" + withinMessage + ")";
                eventImageUrl = "https://cdn.example/app/order_logo_run_errand.png";

            } else if (20 == orderDetailsBean.shipping_type) {
                eventDes = String.format(context.getString(R.string.order_memberDays), orderDetailsBean.prime_period + "");
                eventImageUrl = "https://cdn.example/app/order_logo_member.png";

            } else {
                List<OrderGoodsBean> goodsBeanList = orderDetailsBean.goods;
                //商品名称
                if (!CollectionUtils.checkCollectionEmpty(goodsBeanList)) {
                    // Only the first item's name is used. If that item is null the description
                    // stays empty, but the count suffix is still appended.
                    OrderGoodsBean goodsBean = goodsBeanList.get(0);
                    if (goodsBean != null) {
                        eventDes = goodsBean.name;
                    }

                    //商品数量
                    int goodsSize = goodsBeanList.size();
                    // For three items with "Rice" first, the description becomes "Rice" followed
                    // by order_goodsNumber formatted with 3; a single item gets no suffix.
                    if (goodsSize > 1) {
                        eventDes += String.format(context.getResources().getString(R.string.order_goodsNumber), goodsSize);
                    }
                }
                eventImageUrl = RequestUtils.assembleImageUrl(orderDetailsBean.restaurant.photo);

            }
            udeskProductBean.setUrl(eventImageUrl);
            udeskProductBean.setGoodsName(eventDes);
            // The total is the configured price unit followed by the price from
            // roundScale2ToString, wrapped in order_listTotalPrice.
            String formatPrice = Utils.roundScale2ToString(orderDetailsBean.price);
            String price = FTApplication.getConfig().getPriceUnit() + formatPrice;
            String total = String.format(context.getResources().getString(R.string.order_listTotalPrice), price);
            udeskProductBean.setTotal(total);

            // The status text is prefixed with three spaces before it goes on the card.
            udeskProductBean.setStatusString("   " + orderDetailsBean.status_string);

            UdeskUtils.startUdeskConversation(context, udeskProductBean);
        }

        @Override
        public void addInviteFriendsCard(int idNumber, AdsBean adsBean) {
            // Needs orderDetailsView, which initUI sets. The card joins the model's view list, and
            // its ad is reported as viewed.
            OrderDetailsInvitFriendsView invitView = orderDetailsView.getOrderDetailsInvitFriendsView(idNumber, adsBean);
            orderStatusModel.viewList.add(invitView);
            sendOrderDetailsAdsViewEvent(adsBean);

        }

        @Override
        public void addDeliverCard(int idNumber, DelivererBean delivererBean, boolean isShow) {
            // Added to the view list so updateChildControlView refreshes it through
            // changeDeliverInfo.
            OrderDetailsDeliverView deliverView = orderDetailsView.getDeliverCard(idNumber, delivererBean, orderStatusModel.orderDetailsBean, isShow);
            orderStatusModel.viewList.add(deliverView);
        }

        @Override
        public void setGoogleMapOnTouch(boolean onTouch) {
            onTouchGoogleMap = onTouch;
        }

        @Override
        public void updateDeliverInfo() {
            updateMapTimer();
        }

        @Override
        public void updateUnpaidTime() {
            updateUnpaidTimer();
        }
    };

    //广告浏览事件
    private void sendOrderDetailsAdsViewEvent(AdsBean adsBean) {
        // Null ads are skipped. The tracker takes a list, so the single ad is wrapped in a
        // one-element list.
        if (adsBean == null) {
            return;
        }

        ArrayList<AdsBean> adsList = new ArrayList<>();
        adsList.add(adsBean);
        OrderEventTracker.Companion.getInstance().sendOrderAdViewEvent(OrderEventTracker.Events.ORDER_DETAILS_PAGE_AD_VIEW.getMark(), adsList);
    }

    /**
     * Polls courier info immediately and then every 10,000 ms. Each call cancels the previous
     * Timer and replaces mapTimer; onDestroy cancels whichever timer the field holds.
     */
    private void updateMapTimer() {
        // With no loaded bean there is no order or courier id to poll, so no timer starts.
        if (orderStatusModel.orderDetailsBean == null) {
            return;
        }
        if (mapTimer != null) {
            mapTimer.cancel();
        }
        mapTimer = new Timer();
        mapTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The ids are read from the bean on every tick, so a reload that replaces the bean
                // is picked up; both are sent as strings.
                OrderManager.requestCourierInfo(orderStatusModel.orderDetailsBean.id + "", orderStatusModel.orderDetailsBean.deliverer_id + "", new OrderManager.OrderCourierInforListener() {
                    @Override
                    public void onSuccess(DelivererBean delivererBean) {
                        // A successful reply replaces the bean's courier and pushes it to the
                        // cards. Failures are ignored, and the next tick tries again.
                        orderStatusModel.orderDetailsBean.deliverer = delivererBean;
                        updateChildControlView(orderStatusModel.viewList, orderStatusModel.orderDetailsBean);
                    }

                    @Override
                    public void onFailed(String errMsg) {

                    }
                });
            }
        }, 0, 10000);
    }

    /**
     * Restarts the per-second refresh and cancels any previous one, so only one countdown runs.
     * Unlike updateMapTimer, it does not check for a loaded bean.
     */
    private void updateUnpaidTimer() {
        if (unpaidTimer != null) {
            unpaidTimer.cancel();
        }
        unpaidTimer = new Timer();
        unpaidTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateChildControlView(orderStatusModel.viewList, orderStatusModel.orderDetailsBean);
            }
        }, 0, 1000);
    }

    /**
     * 订单状态实时改变查询订单控件
     */
    private synchronized void updateChildControlView(List<View> list, OrderDetailsBean orderDetailsBean) {
        // Synchronized because both timer threads call it, so two walks over the list cannot
        // interleave.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View view = list.get(i);
                // Map, courier and status cards each get their own refresh; any other view in the
                // list is skipped.
                if (view instanceof OrderDetailsMapView) {
                    ((OrderDetailsMapView) view).initMarker(orderDetailsBean, !onTouchGoogleMap);
                } else if (view instanceof OrderDetailsDeliverView) {
                    ((OrderDetailsDeliverView) view).changeDeliverInfo(orderDetailsBean);
                } else if (view instanceof OrderDetailsStatusView) {
                    // The countdown applies only while the status string marks the order as
                    // awaiting payment.
                    if (orderStatusManager.isPreparingPay(orderDetailsBean.status_string)) {
                        long unpaidTime = OrderManager.unpaidOrderTimeDifference(orderDetailsBean);
                        ((OrderDetailsStatusView) view).updateUnpaidTimeMessage();
                        // Once the remaining time is 0 or below, the unpaid timer is cancelled so
                        // later ticks stop, and the order is reloaded on the UI thread to pick up
                        // its new status.
                        if (unpaidTime <= 0) {
                            if (unpaidTimer != null) {
                                unpaidTimer.cancel();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    orderStatusPresenter.requestOrderDetails(orderDetailsBean.id);
                                }
                            });
                        }
                    }
                }
            }
        }

    }

    @Override
    public void initUI() {
        // Returns if called before initView has found the container.
        if (flOrderContainer == null) {
            return;
        }
        // Clears the previous layout so a reload replaces the view instead of adding a second one.
        flOrderContainer.removeAllViews();
        orderDetailsView = (OrderDetailsView) getOrderStatusPresenter().getOrderView(orderStatusModel.orderDetailsBean.shipping_type, orderStatusModel.orderDetailsBean.status_string);
        if (orderDetailsView != null) {
            flOrderContainer.addView(orderDetailsView);
            // The unread count is fetched only when a view was created to show it. The page-view
            // event below is sent either way.
            setUnreadCount();
        }
        OrderEventTracker.Companion.getInstance().sendOrderDetailsPageViewEvent(orderStatusModel.orderDetailsBean.restaurant_id, orderStatusModel.orderDetailsBean.shipping_type, orderStatusModel.orderDetailsBean.status);
    }

    @Override
    public void reOrderEvent(int orderId, int shippingType, int orderStatus) {
        OrderEventTracker.Companion.getInstance().sendOrderDetailsPageReorderIconClickEvent(orderId, shippingType, orderStatus);
    }

    @Override
    public void receiptEvent(int shippingType, int orderStatus) {
        OrderEventTracker.Companion.getInstance().sendOrderDetailsPageReceiptIconClickEvent(shippingType, orderStatus);
    }

    private void setUnreadCount() {
        if (orderDetailsView != null) {
            // The callback writes the count into whichever orderDetailsView is current when it
            // arrives.
            UdeskUtils.getUnreadMessage(this, count -> {
                orderDetailsView.setUnreadCount(count);
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChangedEvent(OrderListEvent orderListEvent) {
        if (orderListEvent != null) {
            // Any non-null order event reloads this page's order, using the id from the intent.
            getOrderStatusPresenter().requestOrderDetails(orderId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread count each time the page returns to the foreground.
        setUnreadCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timers run on their own threads, so they are cancelled here to stop polling and the
        // countdown once the page is destroyed.
        if (mapTimer != null) {
            mapTimer.cancel();
        }
        if (unpaidTimer != null) {
            unpaidTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        orderStatusPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public FragmentActivity getPageActivity() {
        return this;
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this activity in to event bus registration, which onOrderStatusChangedEvent depends
        // on.
        return true;
    }
}
