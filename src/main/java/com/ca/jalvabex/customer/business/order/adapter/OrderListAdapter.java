/*
 * Binds each order in a RecyclerView list to a card row showing a picture, goods text, time,
 * price, title, up to three action buttons, a type icon and the status, plus a map of the
 * deliverer and the order position while delivering. Clicks on buttons and on the map go out
 * through the OrderNextStatusListener. When deliverer coordinates are missing, a courier request
 * runs and its result is passed back to the same listener; on failure it passes a bean that
 * carries only the order id. For lists whose type is not "finished", a row is given a one-second
 * CountDownTimer when it is attached, if its order status equals STATUS_ENUM_M5 and
 * getIntervalTime() is positive. The timers are kept in a SparseArray keyed by order id and
 * cancelled on detach or by destroy(). Each tick rewrites the row's time text, and the end of a
 * countdown is reported through OnCountDownFinishListener.
 */
package com.ca.jalvabex.customer.business.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.DelivererBean;
import com.ca.jalvabex.customer.bean.MapBoxBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.order.fragment.OrderTagFragment;
import com.ca.jalvabex.customer.manager.OrderAppointTimeManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.OrderStatusManager;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.OrderListMapBoxView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderDetailsBean, BaseViewHolder> {

    private Context context;

    /**
     * Compared with "finished" in convert and in the attach and detach callbacks; any other value,
     * including null, is treated as a list of orders still in progress.
     */
    private String type;//为"finished"时为历史订单

    /**
     * Receives every row action: opening details, button clicks and deliverer data. Each use is
     * null-checked, so a null listener just makes clicks do nothing.
     */
    private OrderTagFragment.OrderNextStatusListener listener;//功能按钮点击监听

    /**
     * Shared status checker used by convert and getOrderItemStatus; addStatusBtn builds its own
     * instance instead.
     */
    private OrderStatusManager orderStatusManager;

    /**
     * Every row uses the same item layout, so convert must reset every view it might have changed
     * for an earlier order bound to a recycled holder.
     */
    public OrderListAdapter(Context mContext, List<OrderDetailsBean> mData, String type,OrderTagFragment.OrderNextStatusListener listener) {
        super(R.layout.layout_order_item_one, mData);
        context = mContext;
        this.type = type;
        this.listener = listener;
        orderStatusManager = new OrderStatusManager(mContext);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Called for each row as it is bound, so all the view state below is rewritten on every bind,
     * including the load-more end message.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean item) {
        // History lists get a real end-of-list text and a separator line; other lists get an empty
        // end message.
        if (TextUtils.equals(type, "finished")) {
            setCustomNoMoreMessage(true, context.getResources().getString(R.string.brvah_history_order_load_end));
            setHistoryOrdersShowLine(true);
        } else {
            setCustomNoMoreMessage(true, "");
        }
        ImageView imageView = helper.getView(R.id.iv_goods_photo_order);
        // Shipping type 20 and types 3 and 4 use fixed local pictures. Every other type loads the
        // restaurant photo, so item.restaurant must be non-null for those orders.
        if (20 == item.shipping_type) {//会员
            imageView.setImageResource(R.mipmap.ic_order_member_photo);
        } else if (3 != item.shipping_type && 4 != item.shipping_type) {
            //订单商家图片
            GlideUtils.getInstance().LoadContextBitmap(
                    RequestUtils.assembleImageUrl(item.restaurant.photo), imageView, PictureUtils.getPlaceholderPic(100, 60),
                    PictureUtils.getPlaceholderPic(100, 60));
        } else {
            imageView.setImageResource(R.mipmap.ic_order_run_errand_photo);
        }
        // The map is shown only for the two delivery statuses; every other status hides it through
        // setGone(..., false).
        if (orderStatusManager.isDelivering(item.status_string) || orderStatusManager.isDeliveryGoods(item.status_string)) {
            helper.setGone(R.id.order_list_mapbox, true);
            // A courier request is made only if requestDeliverData is false and the deliverer or
            // either coordinate string is missing. On that bind the map is made visible but gets
            // no markers; the data comes back through listener.updateDeliverInfo.
            if (!item.requestDeliverData && (item.deliverer == null ||
                    TextUtils.isEmpty(item.deliverer.latitude) ||
                    TextUtils.isEmpty(item.deliverer.longitude))) {//请求骑手数据
                OrderManager.requestCourierInfo(item.id + "", item.deliverer_id + "", new OrderManager.OrderCourierInforListener() {
                    @Override
                    public void onSuccess(DelivererBean deliverer) {
                        if (listener != null) {
                            listener.updateDeliverInfo(deliverer);
                        }
                    }

                    @Override
                    public void onFailed(String orderID) {
                        if (listener != null) {
                            DelivererBean delivererBean = new DelivererBean();
                            // On failure, a bean holding only the order id (0 if the id string
                            // does not parse) lets the listener tell which order's request failed.
                            delivererBean.order_id = Utils.convertToInt(orderID, 0);
                            listener.updateDeliverInfo(delivererBean);
                        }
                    }
                });
            } else {
                OrderListMapBoxView mapview = helper.getView(R.id.order_list_mapbox);
                if (item != null && item.deliverer != null) {
                    LatLng userLatLng = new LatLng(item.latitude, item.longitude);
                    // Deliverer coordinates arrive as strings and fall back to 0.0 when they do
                    // not parse. The order's own latitude and longitude are used as the other
                    // marker.
                    LatLng delivererLatLng = new LatLng(Utils.convertToDouble(item.deliverer.latitude, 0.0), Utils.convertToDouble(item.deliverer.longitude, 0.0));
                    // Both markers are drawn 30dp in size, converted to pixels for this context.
                    MapBoxBean markerBean = new MapBoxBean(userLatLng,
                            R.mipmap.ic_shipping_marker, delivererLatLng,
                            R.mipmap.ic_delivery_marker, Utils.dip2px(context, 30));
                    // The click listener is replaced on each bind, so a recycled map view always
                    // opens the order now bound to it. Map and marker clicks do the same thing.
                    mapview.setMapClickListener(new OrderListMapBoxView.MapClickListener() {
                        @Override
                        public void onMapClick() {
                            if (listener != null) listener.goToDetails(item);
                        }

                        @Override
                        public void onMarkerClick() {
                            if (listener != null) listener.goToDetails(item);
                        }

                    });
                    mapview.setMapAsync(0, markerBean);
                }
            }
        } else {
            helper.setGone(R.id.order_list_mapbox, false);
        }
        //订单商品名 & 总数
        TextView goodsName = helper.getView(R.id.tv_goods_name_order);
        TextView goodsNumber = helper.getView(R.id.tv_goods_number_order);
        // Shipping type 4 appends the weight: pickup_weight is cast to int before being combined
        // with the configured weight value, so 5.8 becomes 5. The count field is hidden for types
        // 4, 3 and 20.
        if (4 == item.shipping_type) {//帮我送显示重量
            goodsName.setText(item.errand_goods + " (" + String.format(context.getResources().getString(R.string.runErrand_within), (int) item.pickup_weight + FTApplication.getConfig().getWeight()) + ")");
            goodsNumber.setText("");
            goodsNumber.setVisibility(View.INVISIBLE);
        } else if (3 == item.shipping_type) {//帮我买
            goodsName.setText(item.errand_goods);
            goodsNumber.setText("");
            goodsNumber.setVisibility(View.INVISIBLE);
        } else if (20 == item.shipping_type) {//会员
            goodsName.setText(String.format(context.getString(R.string.order_memberDays), item.prime_period + ""));
            goodsNumber.setText("");
            goodsNumber.setVisibility(View.INVISIBLE);
        } else if (item.goods_info != null && item.goods_info.first != null) {
            goodsName.setText(item.goods_info.first.name);
            // The count is shown only for more than one item. With a count of 1, the text is
            // cleared and the view is made INVISIBLE, so it keeps its layout space.
            if (item.goods_info.count > 1) {
                goodsNumber.setText(String.format(context.getResources().getString(R.string.order_goodsNumber), item.goods_info.count));
                goodsNumber.setVisibility(View.VISIBLE);
            } else {
                goodsNumber.setText("");
                goodsNumber.setVisibility(View.INVISIBLE);
            }
        } else {
            goodsName.setText("");
            goodsNumber.setText("");
            goodsNumber.setVisibility(View.INVISIBLE);
        }
        //实时订单&预定订单
        TextView timeText = helper.getView(R.id.tv_time_order_list);
        String status_str = item.status_string;
        // Completed and cancelled orders show their creation time. The preparing-pay status shows
        // a countdown text that the attached timer then keeps updating. Any other status shows
        // appointment text, or nothing when there is none.
        if (orderStatusManager.isCompleted(status_str) || orderStatusManager.isCanceled(status_str)) {//下单时间
            timeText.setText(DateUtils.convertLongFormatToPattern(item.created_at, "yyyy-MM-dd HH:mm"));
        } else if (orderStatusManager.isPreparingPay(status_str)) {//未支付时间段显示支付倒计时
            long intervalTime = item.getIntervalTime();
            timeText.setText(item.getOrderUnPayCountDownDesc(intervalTime));
        } else {//进行中的订单才需要判断时间类型
            Spanned appointTimeShowContent = OrderAppointTimeManager.getInstance().getAppointTimeContent(item);
            if (appointTimeShowContent != null) {//预定
                timeText.setText(appointTimeShowContent);
            } else {
                timeText.setText("");
            }
        }
        //订单总金额
        TextView priceText = helper.getView(R.id.tv_price_order);
        // The price is rounded to two decimals and prefixed with the configured price unit, then
        // placed into the total-price string.
        String price = FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(item.price);
        priceText.setText(String.format(context.getResources().getString(R.string.order_listTotalPrice), price));
        //订单title
        TextView titleText = helper.getView(R.id.tv_title_order_item);
        titleText.setText(orderItemGoodName(item));
        //订单功能btn
        TextView orderState1 = helper.getView(R.id.tv_order_status1);
        TextView orderState2 = helper.getView(R.id.tv_order_status2);
        TextView orderState3 = helper.getView(R.id.tv_order_status3);
        // All three buttons are hidden first so a recycled row does not keep buttons left from a
        // previous order.
        orderState1.setVisibility(View.GONE);
        orderState2.setVisibility(View.GONE);
        orderState3.setVisibility(View.GONE);
        List<String> orderStateBtnList;
        // Button titles are built once with the "PAGE_TYPE_LIST" page type and cached on the item.
        // Later binds reuse the cache, so orderStateBtnList must be cleared on the bean for its
        // buttons to be rebuilt.
        if (item.orderStateBtnList != null) {
            orderStateBtnList = item.orderStateBtnList;
        } else {
            orderStateBtnList = OrderManager.addOrderStateBtn(context, item, "PAGE_TYPE_LIST");
            item.orderStateBtnList = orderStateBtnList;
        }
        if (orderStateBtnList != null && orderStateBtnList.size() > 0) {
            // Only the first three titles get a button; any further entries are ignored.
            for (int i = 0; i < orderStateBtnList.size(); i++) {
                if (i == 0) {
                    addStatusBtn(orderState1, item, orderStateBtnList.get(i));
                    orderState1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    addStatusBtn(orderState2, item, orderStateBtnList.get(i));
                    orderState2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    addStatusBtn(orderState3, item, orderStateBtnList.get(i));
                    orderState3.setVisibility(View.VISIBLE);
                }
            }
        }
        //订单类型 & 状态
        ImageView typeImage = helper.getView(R.id.iv_type_order_item);
        getOrderItemType(item, typeImage);
        TextView statusText = helper.getView(R.id.tv_order_status);
        getOrderItemStatus(item, statusText, item.status_string);
        //会员取消时不显示右边
        if (orderStatusManager.isCanceled(status_str) && item.shipping_type == 20) {
            helper.setGone(R.id.iv_right_order_list, false);
        } else {
            helper.setGone(R.id.iv_right_order_list, true);
        }
    }

    /**
     * Clicks and styling both work by comparing the button's text with the quick-button strings.
     * The look-status title opens details, and any other title is passed to onOrderNextStatusClick
     * as it is.
     */
    private void addStatusBtn(TextView btnView, OrderDetailsBean item, String btnTitle) {
        OrderStatusManager orderStatusManager = new OrderStatusManager(context);
        btnView.setText(btnTitle);
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (orderStatusManager.getOrderQuickBtn().getLookStatusStr().equals(btnTitle)) {
                        listener.goToDetails(item);
                    } else {
                        listener.onOrderNextStatusClick(item, btnTitle);
                    }
                }
            }
        });
        // The to-pay title gets its own background and white text, online-pay and pay-difference
        // share a second style, and all other titles use the grey outline style.
        if (orderStatusManager.getOrderQuickBtn().getToPayStr().equals(btnTitle)) {//canpay status
            //立即支付
            btnView.setBackgroundResource(R.drawable.order_list_item_unpay_button_drawable);
            btnView.setTextColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF));
        } else if (orderStatusManager.getOrderQuickBtn().getOnlinePayStr().equals(btnTitle) ||
                orderStatusManager.getOrderQuickBtn().getPayDiffStr().equals(btnTitle)) {//canCash status
            //选择支付方式
            btnView.setBackgroundResource(R.drawable.order_list_item_special_button_drawable);
            btnView.setTextColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_13c2c2));
        } else {
            //普通
            btnView.setBackgroundResource(R.drawable.annulus_grey_middle_white_angle_15);
            btnView.setTextColor(ContextCompat.getColor(FTApplication.getApp(), R.color.color_666666));
        }
    }

    /**
     * 订单类型图标
     */
    private void getOrderItemType(OrderDetailsBean item, ImageView typeImage) {
        // Types 1 and 2 share one icon, and 0 has its own. Run-errand and shared-delivery types
        // are decided by OrderManager, which is checked in this order, so the first match wins.
        if (1 == item.shipping_type || 2 == item.shipping_type) {//外卖
            typeImage.setImageResource(R.mipmap.ic_order_take_out);
        } else if (item.shipping_type == 0) {
            typeImage.setImageResource(R.mipmap.ic_order_by_oneself);
        } else if (OrderManager.isRunErrandShippingType(item.shipping_type)) {//跑腿
            typeImage.setImageResource(R.mipmap.ic_order_run_errand);
        } else if (20 == item.shipping_type) {//会员
            typeImage.setImageResource(R.mipmap.ic_order_member);
        } else if (OrderManager.isSharedDeliveryShippingType(item.shipping_type)) {//共享配送
            typeImage.setImageResource(R.mipmap.ic_order_shared_delivery);
        }

    }

    /**
     * 显示订单状态
     */
    private void getOrderItemStatus(OrderDetailsBean item, TextView statusText, String statusValue) {
        // An empty or null status leaves the status view as it is.
        if (TextUtils.isEmpty(statusValue)) {
            return;
        }
        // Cancelled and completed orders use grey normal text; every other status uses the
        // highlight colour in bold.
        if (orderStatusManager.isCanceled(statusValue) || orderStatusManager.isCompleted(statusValue)) {
            statusText.setTextColor(FTApplication.getApp().getResources().getColor(R.color.color_666666));
            statusText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            statusText.setText(item.status_string);
        } else {
            statusText.setTextColor(FTApplication.getApp().getResources().getColor(R.color.color_1CB9B6));
            statusText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            statusText.setText(item.status_string);
        }
    }

    /**
     * 商品名称
     */
    private String orderItemGoodName(OrderDetailsBean item) {
        String name;
        // Type 4 titles show a take-delivery prefix plus the errand goods, type 3 titles show a
        // help-me-buy prefix plus the restaurant name, type 20 titles show the membership text,
        // and all others show the restaurant name, so restaurant must be non-null for those.
        if (4 == item.shipping_type) {//帮我送
            name = context.getResources().getString(R.string.runErrand_takeDelivery) + "-" + item.errand_goods;
        } else if (3 == item.shipping_type) {//帮我买
            name = context.getResources().getString(R.string.runErrand_helpMeBuy) + "-" + item.restaurant.name;
        } else if (20 == item.shipping_type) {//会员
            name = context.getResources().getString(R.string.order_memberShip);
        } else {
            name = item.restaurant.name;
        }
        return name;
    }

    /**
     * Stops the timer of the order leaving the screen, so only visible rows keep ticking. History
     * lists return early because they never start timers.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if(TextUtils.equals(type,"finished")){
            return;
        }
        int layoutPosition = holder.getLayoutPosition();
        // A holder without a layout position cannot be mapped to an order, so nothing is
        // cancelled.
        if (layoutPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (mData != null && mData.size() > layoutPosition) {
            OrderDetailsBean item = mData.get(layoutPosition);
            if (item == null) {
                return;
            }
            CountDownTimer countDownTimer = timerSparseArray.get(item.id);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                timerSparseArray.remove(item.id);
            }
        }
    }

    /**
     * Starts the countdown for a row as it comes on screen, using the time left from
     * getIntervalTime(). For example, 90000 ms left gives about 90 ticks one second apart.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if(TextUtils.equals(type,"finished")){
            return;
        }
        int layoutPosition = holder.getLayoutPosition();
        if (layoutPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (mData != null && mData.size() > layoutPosition) {
            OrderDetailsBean item = mData.get(layoutPosition);
            if (item == null) {
                return;
            }
            long intervalTime = item.getIntervalTime();
            if (intervalTime > 0 && item.status == OrderStatusEnums.STATUS_ENUM_M5.value) {
                // Any timer still held for this order id is cancelled first, so each order has at
                // most one running timer.
                CountDownTimer countDownTimer = timerSparseArray.get(item.id);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    timerSparseArray.remove(item.id);
                }

                CountDownTimer orderPayCountDownTimer = new OrderPayCountDownTimer(intervalTime, 1000, item);
                orderPayCountDownTimer.start();
                timerSparseArray.put(item.id, orderPayCountDownTimer);
            }
        }
    }

    /**
     * 停止全部定时器
     */
    public void destroy() {
        // Cancels every stored timer and then empties the array, so no tick or finish callback
        // fires after the adapter is torn down.
        if (timerSparseArray != null && timerSparseArray.size() > 0) {
            int size = timerSparseArray.size();
            for (int i = 0; i < size; i++) {
                int orderId = timerSparseArray.keyAt(i);
                CountDownTimer countDownTimer = timerSparseArray.get(orderId);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
            timerSparseArray.clear();
        }
    }

    /**
     * Holds the running timers keyed by order id. It is filled only by onViewAttachedToWindow and
     * emptied by detach and destroy().
     */
    private SparseArray<CountDownTimer> timerSparseArray = new SparseArray<>();//key为orderid

    /**
     * A countdown bound to one order bean. It finds that bean's row again on every tick instead of
     * keeping a view reference.
     */
    private class OrderPayCountDownTimer extends CountDownTimer {

        private OrderDetailsBean orderDetailsBean;

        public OrderPayCountDownTimer(long millisInFuture, long countDownInterval, OrderDetailsBean orderDetailsBean) {
            super(millisInFuture, countDownInterval);
            this.orderDetailsBean = orderDetailsBean;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The position is looked up with indexOf on each tick because rows may have moved.
            // When the row is not laid out, the holder is null and the tick is skipped.
            int i = mData.indexOf(orderDetailsBean);
            BaseViewHolder baseViewHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(i);
            if (baseViewHolder == null) {
                return;
            }
            View view = baseViewHolder.getView(R.id.tv_time_order_list);
            TextView timeText = (TextView) view;
            timeText.setText(orderDetailsBean.getOrderUnPayCountDownDesc(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // The finish event carries no order, so the listener must work out for itself what to
            // refresh.
            if (mCountDownFinishListener != null) {
                mCountDownFinishListener.onFinish();
            }
        }
    }

    /**
     * Optional callback told when any payment countdown reaches zero.
     */
    private OnCountDownFinishListener mCountDownFinishListener;

    public void setOnCountDownFinishListener(OnCountDownFinishListener countDownFinishListener) {
        this.mCountDownFinishListener = countDownFinishListener;
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

}
