/*
 * Runs the order-confirmation screen. It fills the CreateOrderBean held by ConfirmOrderModel and
 * posts it to the orders endpoint twice: first as a pre-order (create = 0) to get prices, tips and
 * time slots back, then with create = 1 to place the real order. Each pre-order reply is stored in
 * the OrderDetailsModel and turned into coupon, appointment-time and tip data in the
 * DataConvertModel. refreshConfirmOrderUI then pushes that data into the IConfirmOrderView. Most
 * user changes (pay type, address, pickup point, coupon, VIP, shipping type) edit the request bean
 * and call requestPreOrder again, so totals are recomputed by the server. A timestamp saved on the
 * model lets late replies from older pre-orders be ignored.
 */
package com.ca.jalvabex.customer.business.confirmOrder.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.DbUtils;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils;
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AppointTimeBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.OrderErrorBean;
import com.ca.jalvabex.customer.bean.PickupPointsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.authentication.AuthenticationActivity;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmOrderView;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.CurrentShippingTypeModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.events.BySelfForShoppingCartEvent;
import com.ca.jalvabex.customer.events.CouponsEvent;
import com.ca.jalvabex.customer.events.OrderListEvent;
import com.ca.jalvabex.customer.manager.CouponsManager;
import com.ca.jalvabex.customer.manager.EnterOrderManager;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.PayTypeCacheManager;
import com.ca.jalvabex.customer.manager.ReducedPriceManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.ApiErrorCodeUtils;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.OpenInstallReporter;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.google.gson.Gson;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.PostStringBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;
import com.library.okhttp3.callback.BodyAndHeadersCallback2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.Headers;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * V is bound to IConfirmOrderView so every screen callback used below is reachable through
 * getView(). getView() is null-checked before nearly every use, so network callbacks that arrive
 * after the view is gone do not touch the UI.
 */
public class ConfirmOrderPresenter<V extends IConfirmOrderView> extends BasePresenter<V> {

    /**
     * Used for toasts, resource strings and popup dialogs, and cast to Activity when the
     * identity-authentication screen is started for a result.
     */
    private Context context;
    /**
     * Holds the request beans, converted data and pre-order results. It offers both no-argument
     * getters and per-shipping-type overloads; loops over supportShippingType use the overloads to
     * write one value into every supported type's request.
     */
    private ConfirmOrderModel confirmOrderModel;
    /**
     * Appended as a query parameter only to the real create-order URL, never to the pre-order URL,
     * and only when it is non-empty.
     */
    private String rTraceId;

    public ConfirmOrderPresenter(Context context, ConfirmOrderModel confirmOrderModel) {
        super(context);
        this.context = context;
        this.confirmOrderModel = confirmOrderModel;
    }

    public void setRTraceId(String rTraceId) {
        this.rTraceId = rTraceId;
    }

    /**
     * Sends the current request as a pre-order. The reply is converted and the whole screen is
     * redrawn from it; a reply from an older call is dropped.
     */
    public void requestPreOrder() {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        // The current time serves as a request id. It is saved on the model, and each callback
        // compares its own captured copy with the saved one. Example: request A starts at 1000 and
        // request B at 1005; when A's reply arrives, 1000 < 1005 and A is ignored. Two calls in
        // the same millisecond get equal ids, and both are then treated as current.
        long requestHashCode = System.currentTimeMillis();
        confirmOrderModel.requestPreOrderHashCode = requestHashCode;
        String url = FTApplication.getApp().getBaseUrl() + "orders";

        // create：0-预下单；1-创建下单。
        getCreateOrderBean().create = 0;
        // The tip is reset to 0 for every pre-order. calculateTips later writes the chosen tip
        // back into the request, unless the shipping type or pay type is 0.
        getCreateOrderBean().order.tips = 0;
        // 预下单的商品必须是所有的商品。
        getCreateOrderBean().order.goods = confirmOrderModel.getOrderParamsGoods();
        // Gift goods come from the selected coupon (see convertGiftsGoodsCouponData) and are null
        // when that coupon carries no gifts.
        getCreateOrderBean().order.gifts = getDataConvertModel().giftsCartGoods;
        // Date.toString() gives the device's local time as text in the JVM's default format and
        // time zone.
        getCreateOrderBean().order.local_time = new Date().toString();
        getCreateOrderBean().order.mobile_country_name = confirmOrderModel.countryCode;
        Gson gson = new Gson();
        // The whole CreateOrderBean is serialized, including the create flag, not only the order
        // part.
        String json = gson.toJson(confirmOrderModel.getCreateOrderBean());
        PostStringBuilder postStringBuilder = OkHttpUtils.postString()
                .url(url)
                .content(json);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        postStringBuilder.mediaType(mediaType)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onSuccess(String body, Headers headers, int httpCode) {
                        LogUtils.d(TAG, "预下单" + body);
                        // A stale reply also leaves the loading dialog open, so the newer request
                        // is the one that dismisses it.
                        if (requestHashCode < confirmOrderModel.requestPreOrderHashCode) { //不相等说明数据不是这次请求得到的
                            return;
                        }
                        // Parsing and redrawing happen before the dialog is dismissed, so the user
                        // never sees the old totals with the dialog gone.
                        processPreOrderResponse(body);
                        if (getView() != null) {
                            getView().dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailedUnformatted(Exception exception, int httpCode, String body) {
                        // A body containing the bulk_delivery error code gets the view's
                        // shared-delivery dialog with the server messages. Every other failure
                        // becomes a plain toast. Both are shown even when this request is no
                        // longer the newest.
                        boolean sharedDeliveryOverlap = ApiErrorCodeUtils.INSTANCE.isExist(body, "bulk_delivery");
                        LogUtils.d(TAG, "预下单 error  " + body);
                        if (sharedDeliveryOverlap && getView() != null) {
                            String msg = ApiErrorCodeUtils.INSTANCE.getErrorMsgs(body);
                            getView().showSharedDeliveryStatusDialog(msg);
                        } else {
                            String errorMsg = BodyAndHeadersCallback.formatHttpErrorBody(body);
                            CusToast.showToast(context, errorMsg);
                        }
                        // The appointment view is cleared and the dialog closed only when this
                        // failed request is still the newest, so an old failure cannot wipe out
                        // data shown by a newer request.
                        if (getView() != null && requestHashCode >= confirmOrderModel.requestPreOrderHashCode) {
                            getView().setAppointTimeViewEmpty();
                        }
                        if (getView() != null && requestHashCode >= confirmOrderModel.requestPreOrderHashCode) {
                            getView().dismissLoadingDialog();
                        }

                        // Every failure is reported through the view with the request JSON, HTTP
                        // code, body and the exception message, or an empty string when there is
                        // no exception.
                        if (getView() != null) {
                            if (exception != null) {
                                getView().sentryPreOrder(json, String.valueOf(httpCode), body, exception.getMessage());
                            } else {
                                getView().sentryPreOrder(json, String.valueOf(httpCode), body, "");
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception exception, int httpCode, String body) {

                    }
                });
    }

    /**
     * An unparsable body returns early and keeps the previous pre-order data and UI. Otherwise the
     * reply is stored first, because the conversion and refresh steps both read it from the model.
     */
    void processPreOrderResponse(String body) {
        OrderDetailsBean orderDetailsBean = JsonParseUtils.parseObjectJson(body, OrderDetailsBean.class);
        if (orderDetailsBean == null) {
            return;
        }
        getOrderDetailsModel().orderDetailsBean = orderDetailsBean;
        convertPreOrderData();
        refreshConfirmOrderUI();
    }

    /**
     * isNewCoupons is set by changedCoupons and cleared here on the first refresh after that
     * change, so the "coupon used" toast appears at most once per coupon change. The toast needs
     * either coupon_id or coupon_code still set on the request when the refresh runs.
     */
    private synchronized void showNewCouponsPrompt() {
        // 新一轮的预下单。
        if (getDataConvertModel().isNewCoupons) {
            getDataConvertModel().isNewCoupons = false;
            // 优惠券是否使用成功了。coupon_id/coupon_code。目前都在判断有没有代金券，满减券。必须有一种优惠券。
            if (!TextUtils.isEmpty(getCreateOrderBean().order.coupon_id)
                    || !TextUtils.isEmpty(getCreateOrderBean().order.coupon_code)) {
                CusToast.showToast(context.getResources().getString(R.string.toastOrder_couponUsed));
            }
        }
    }

    /**
     * Order matters here. Coupons are set and listed first, then the time-slot maps are rebuilt,
     * then the tip is recalculated, and refreshConfirmOrderUI reads all three. calculateTips
     * dereferences orderDetailsBean, which the null guard protects.
     */
    private void convertPreOrderData() {
        if (getOrderDetailsModel().orderDetailsBean == null) {
            return;
        }
        if (getView() != null) {
            if (getView().getConfirmOrderCouponsPresenter() != null) {
                getView().getConfirmOrderCouponsPresenter().autoSetGlobalCoupon();
                getView().getConfirmOrderCouponsPresenter().convertCouponsListData();
            }
        }
        convertAppointTimeListData();
        calculateTips();
    }

    /*******************  确认订单 UI 显示  ***********************/
    void refreshConfirmOrderUI() {
        // This is also called by changedShippingType before the new type's pre-order returns, so
        // each section may be drawn from data that is missing or belongs to an earlier reply.
        if (getView() == null) {
            return;
        }
        getView().setMapBox();
        // The pre-order-dependent sections are visible only while orderDetailsBean exists.
        setPreOrderViewVisible();

        getView().initAddressView();
        // When the request has no appointment yet, this picks the first available slot. It must
        // run after the address view and before the coupon and amount sections, matching the
        // screen order.
        setAppointTime();
        getView().setHelpMeBuyEndAddress();

        getView().initRestaurantsLayout();
        getView().initCartGoodsLayout();
        getView().initGiftsLayout();
        getView().initCouponsText();
        // The coupon toast is checked right after the coupon text is drawn.
        showNewCouponsPrompt();

        getView().setPayTypeView();
        getView().setTipsView();
        getView().initSubtotalCostView();

        // The payable amount is shown only with pre-order data, because it is read from the reply.
        if (getOrderDetailsModel().orderDetailsBean != null) {
            getView().setActualAmountView();
        }
    }

    private void setPreOrderViewVisible() {
        if (getView() != null) {
            boolean isVisible = confirmOrderModel.getOrderDetailsModel().orderDetailsBean != null;
            getView().setPreOrderViewVisible(isVisible);
        }
    }

    /********************* 小费数据 ***************************/
    private void calculateTips() {
        // Derives the tip from the server's tip options and puts it into the price. Example: price
        // 25.00 with tips "2.00" gives a subtotal of 23.00. An option of 0.15 is a percentage,
        // giving 3.45 and a price of 26.45. An option of 3 is a fixed amount, giving a price of
        // 26.00. With shipping type 0 or pay type 0 the price drops to the 23.00 subtotal, and
        // neither order.tips nor the tips text is written.
        List<Double> tipsList = getOrderDetailsModel().orderDetailsBean.tips_list;
        // With no pay type chosen, or no tip options, the server price and tips are left
        // untouched.
        if (TextUtils.isEmpty(getCreateOrderBean().order.pay_type)
                || tipsList == null || tipsList.size() == 0) {
            return;
        }
        int selectIndex = getDataConvertModel().selectedTipsIndex;
        // An index outside the current list, for example one kept from an earlier, longer list,
        // falls back to the server's default_tips_index.
        if (selectIndex<0 || selectIndex>=tipsList.size()) {
            selectIndex = getOrderDetailsModel().orderDetailsBean.default_tips_index;
        }
        // The tip already in the server price is removed first, so recomputing after another tip
        // choice does not stack tips. Double.parseDouble needs tips to hold a number.
        double subTotalCost = getOrderDetailsModel().orderDetailsBean.price
                - Double.parseDouble(getOrderDetailsModel().orderDetailsBean.tips);
        // -1 matches none of the branches below, so an invalid default index yields a tip of 0.
        double selectTips = -1;
        if (selectIndex >= 0 && selectIndex<tipsList.size()) {
            selectTips = tipsList.get(selectIndex);
        }
        double tips = 0;
        // A zero option means the user's typed amount, but only when the configured zero-tips rule
        // is "0"; otherwise the tip stays 0.
        if (selectTips == 0) {
            if (TextUtils.equals("0", FTApplication.getConfig().getZeroTipsRule())) {
                tips = getDataConvertModel().inputTipsCache;
            }
        } else if (selectTips > 0 && selectTips < 1) {
            tips = subTotalCost * selectTips;
        } else if (selectTips >= 1) {
            tips = selectTips;
        }
        // pay_type is parsed as an integer here, so it must hold a numeric string whenever it is
        // non-empty.
        if (getOrderDetailsModel().orderDetailsBean.shipping_type == 0
                || (!TextUtils.isEmpty(getCreateOrderBean().order.pay_type) && Integer.parseInt(getCreateOrderBean().order.pay_type) == 0)) {
            tips = 0;
        } else {
            getCreateOrderBean().order.tips = tips;
            getOrderDetailsModel().orderDetailsBean.tips = String.valueOf(tips);
        }
        // The price is rebuilt as subtotal plus the final tip for every path that gets past the
        // early return.
        getOrderDetailsModel().orderDetailsBean.price = subTotalCost + tips;
    }

    /********************* 预约时间部分 ***************************/
    /**
     * 预约时间列表，将转换数据放进map里面，并获取第一个时间设置为createOrder的时间
     */
    private void convertAppointTimeListData() {
        OrderDetailsBean orderDetailsBean = getOrderDetailsModel().orderDetailsBean;
        if (orderDetailsBean == null) {
            return;
        }

        // 后台转换，比本地更准确。
        List<List<String>> appointTimeList = orderDetailsBean.appointed_list;
        // The map is cleared before rebuilding, so an empty or missing server list leaves no
        // slots. setFirstAppointTime will then clear the request's times.
        getDataConvertModel().appointTimeMap.clear();
        if (appointTimeList == null || appointTimeList.isEmpty()) {
            if (getView() != null) {
                getView().setAppointTimeViewEmpty();
            }
            return;
        }
        // 如果是外卖，即时间要加在本地最前面
        if (OrderManager.isDeliveryShippingType(confirmOrderModel.currentShippingType)) {
            ArrayList<AppointTimeBean> atTimeBeans = convertImmediateTime();
            saveAppointTimeListMap(atTimeBeans, getDataConvertModel().appointTimeMap);
        }
        for (List<String> list : appointTimeList) {
            // Only exact [start, end] pairs are used; malformed entries are skipped rather than
            // failing the whole list.
            if (list == null || list.size() != 2) {
                continue;
            }
            String unformatted1 = list.get(0);
            String unformatted2 = list.get(1);
            ArrayList<AppointTimeBean> appointTimeBeans = OrderManager.convertIsoAppointTimeToBean(unformatted1, unformatted2);
            saveAppointTimeListMap(appointTimeBeans, getDataConvertModel().appointTimeMap);
        }
        // Shipping type 4 also needs takeTimeMap, which is built from the slots just stored.
        if (4 == orderDetailsBean.shipping_type) {
            convertTakeTimeMapData();
        }
    }

    /**
     * Builds a one-slot pair from asap_time to asap_time plus asap_step minutes; for example, a
     * step of 20 puts the end 1,200,000 ms later. Returns null when there is no reply or no
     * asap_time, and saveAppointTimeListMap ignores null.
     */
    private ArrayList<AppointTimeBean> convertImmediateTime() {
        OrderDetailsBean orderDetailsBean = confirmOrderModel.getOrderDetailsModel().orderDetailsBean;
        if (orderDetailsBean == null) {
            return null;
        }
        String asap_time = orderDetailsBean.asap_time;
        int asap_step = orderDetailsBean.asap_step;

        if (TextUtils.isEmpty(asap_time)) {
            return null;
        }
        long asapTimeDate = DateUtils.convertIsoTimeToTimeStamp(asap_time);
        String fromTime = DateUtils.convertTimeStamp_SSSXXX(String.valueOf(asapTimeDate));
        String toTime = DateUtils.convertTimeStamp_SSSXXX(String.valueOf(asapTimeDate + asap_step * 60 * 1000));
        return OrderManager.convertIsoAppointTimeToBean(fromTime, toTime);
    }

    /**
     * 自取时间主要用配送距离/配送时间判断餐厅可在哪些时间点配送
     * 1、将后台返回的配送时间拆分到
     *      appointTimeMap 的各个时间点中，用于筛选可自取的时间点
     * 2、[15:00, 15:30], [16:00, 16:30], [18:30, 19:00] 先转为
     *      [[15:00, 15:30], [16:00, 16:30], [16:30, 17:00]] 然后筛选
     *      显示 [15:00, 15:30], [16:00, 16:30]
     */
    private void convertTakeTimeMapData() {
        // (A) 可配送的时间点
        List<ArrayList<AppointTimeBean>> appointTimeList = new ArrayList<>();
        // Flattens every day's slots into one list, because each shifted slot may fall inside a
        // slot from any day.
        Map<String, List<ArrayList<AppointTimeBean>>> appointTimeMap = getDataConvertModel().appointTimeMap;
        for (Map.Entry<String, List<ArrayList<AppointTimeBean>>> entry : appointTimeMap.entrySet()) {
            List<ArrayList<AppointTimeBean>> appointTimeBeans = entry.getValue();
            appointTimeList.addAll(appointTimeBeans);
        }

        // (B) 自取时间点 appointTime + shipping_time
        List<ArrayList<AppointTimeBean>> takeTimeList = new ArrayList<>();
        // Each slot's start and end are converted with shipping_time, cast to int so any fraction
        // is dropped. The result's calculatedTimeStamp values are compared below.
        for (ArrayList<AppointTimeBean> beans_i : appointTimeList) {
            ArrayList<AppointTimeBean> takeTimeBean = new ArrayList<>();
            takeTimeBean.add(OrderManager.convertTakeAndAppointTime(beans_i.get(0), (int) (getOrderDetailsModel().orderDetailsBean.shipping_time)));
            takeTimeBean.add(OrderManager.convertTakeAndAppointTime(beans_i.get(1), (int) (getOrderDetailsModel().orderDetailsBean.shipping_time)));
            takeTimeList.add(takeTimeBean);
        }

        // (C) 一个自取整段时间应该在某个时间点内
        getDataConvertModel().takeTimeMap.clear();
        // A converted slot is kept only if one original slot contains it entirely, meaning
        // original start ≤ converted start and original end ≥ converted end. For example,
        // converted 16:00 to 16:30 fits an original 16:00 to 17:00 slot. The break stores each
        // converted slot at most once.
        for (ArrayList<AppointTimeBean> beans_i : takeTimeList) { // {15:00, 15:30}
            for (ArrayList<AppointTimeBean> beans_j : appointTimeList) { // [15:00, 16:30]
                if (beans_j.get(0).timeStamp <= beans_i.get(0).calculatedTimeStamp
                        && beans_j.get(1).timeStamp >= beans_i.get(1).calculatedTimeStamp) {
                    saveAppointTimeListMap(beans_i, getDataConvertModel().takeTimeMap);
                    break;
                }
            }
        }
    }

    /**
     * 时间点列表根据星期几分类存放
     */
    private void saveAppointTimeListMap(ArrayList<AppointTimeBean> appointTimeBeans,
                                        Map<String, List<ArrayList<AppointTimeBean>>> appointTimeMap) {
        // Only two-element [start, end] lists are stored, grouped by the start bean's
        // getLevel1Category(). Slots are appended to an existing group in arrival order, so the
        // first slot added for a day stays first.
        if (appointTimeBeans != null && appointTimeBeans.size() == 2) {   //一天的某个时间段
            if (appointTimeMap.containsKey(appointTimeBeans.get(0).getLevel1Category())) {
                Objects.requireNonNull(appointTimeMap.get(appointTimeBeans.get(0).getLevel1Category())).add(appointTimeBeans);
            } else {
                List<ArrayList<AppointTimeBean>> appointTimeList = new ArrayList<>();
                appointTimeList.add(appointTimeBeans);
                appointTimeMap.put(appointTimeBeans.get(0).getLevel1Category(), appointTimeList);
            }
        }
    }

    private void setAppointTime() {
        // With no time on the request, the first available slot is chosen. Otherwise delivery
        // types redraw the cached pair from setCreateOrderAppointParams together with the
        // request's not_first flag, and other types leave the view as it is.
        OrderDetailsBean orderDetailsBean = confirmOrderModel.getOrderDetailsModel().orderDetailsBean;
        CreateOrderBean.OrderBean orderBean = getCreateOrderBean().order;
        if (orderDetailsBean == null || orderBean == null) {
            return;
        }
        // 自己的时间不能用来判断。
        if (TextUtils.isEmpty(orderBean.appointed_at) && TextUtils.isEmpty(orderBean.appointed_end)) {
            setFirstAppointTime();
        } else {
            if (OrderManager.isDeliveryShippingType(orderDetailsBean.shipping_type)) {
                ArrayList<AppointTimeBean> currentAppointTimes = new ArrayList<>();
                // Both caches are set by setCreateOrderAppointParams and cleared by
                // clearAppointTime.
                currentAppointTimes.add(confirmOrderModel.getDataConvertModel().atTimeCache);
                currentAppointTimes.add(confirmOrderModel.getDataConvertModel().endTimeCache);
                if (getView() != null) {
                    getView().setAppointTimeView(confirmOrderModel.getCreateOrderBean().order.not_first, currentAppointTimes, false);
                }
            } else {
                // 预下单无法得到自取时间（外卖可以从预下单的appointed字段得到时间）
            }
        }
    }

    /**
     * Shows the first slot of the first map key and returns its text, or clears the appointment
     * and returns null when none applies. It never writes appointed_at itself; only
     * setAppointTimeViewEmpty changes the request here. showAppointInvalidPrompt uses the returned
     * text.
     */
    private String setFirstAppointTime() {
        // 校园跑腿目前没有时间可选。
        if (20 == confirmOrderModel.currentShippingType) {
            setAppointTimeViewEmpty();
            return null;
        }
        Map<String, List<ArrayList<AppointTimeBean>>> appointTimeMap;
        // Type 4 chooses from the shipping-time-filtered takeTimeMap; all other types use the raw
        // slot map.
        if (4 == confirmOrderModel.currentShippingType) {
            appointTimeMap = getDataConvertModel().takeTimeMap;
        } else {
            appointTimeMap = getDataConvertModel().appointTimeMap;
        }

        if (appointTimeMap == null || appointTimeMap.isEmpty()) {
            setAppointTimeViewEmpty();
            return null;
        }
        // Which day comes first depends on the map's own iteration order.
        String firstKey = appointTimeMap.keySet().iterator().next();
        List<ArrayList<AppointTimeBean>> appointTimeBeans = appointTimeMap.get(firstKey);
        if (appointTimeBeans == null || appointTimeBeans.isEmpty()) {
            setAppointTimeViewEmpty();
            return null;
        }
        ArrayList<AppointTimeBean> theFirstTwoTime = appointTimeBeans.get(0);
        if (theFirstTwoTime == null || theFirstTwoTime.isEmpty()) {
            setAppointTimeViewEmpty();
            return null;
        }
        AppointTimeBean appointTimeBean = theFirstTwoTime.get(0);
        // 需要区分一下是哪种类型的。
        if (OrderManager.isDeliveryShippingType(confirmOrderModel.currentShippingType)) {
            // 外卖需要有ASAP时间，共享配送则直接使用第一个时间段。
            if (!TextUtils.isEmpty(confirmOrderModel.getOrderDetailsModel().orderDetailsBean.asap_time)
                    || OrderManager.isSharedDeliveryShippingType (confirmOrderModel.currentShippingType)) {
                if (getView() != null) {
                    getView().setAppointTimeView(false, theFirstTwoTime, true);
                }
                return processAppointTimeSlot(theFirstTwoTime).toString();
            }
        } else {
            // Non-delivery types take the first slot only if it falls on the current day in the
            // device's default time zone; a first slot on a later day leaves the appointment
            // empty.
            if (DateUtils.convertCurrentDay(appointTimeBean.timeStamp, TimeZone.getDefault()) == 0) {
                if (getView() != null) {
                    getView().setAppointTimeView(false, theFirstTwoTime, true);
                }
                return processAppointTimeSlot(theFirstTwoTime).toString();
            }
        }
        setAppointTimeViewEmpty();
        return null;
    }

    /**
     * Clears the request's appointment fields and sets not_first to true. The cached start and end
     * beans are left as they are, which is not what clearAppointTime does.
     */
    private void setAppointTimeViewEmpty() {
        if (getView() != null) {
            getView().setAppointTimeViewEmpty();
        }
        // not_first 创建订单不需要。
        getCreateOrderBean().order.not_first = true;
        getCreateOrderBean().order.appointed_at = null;
        getCreateOrderBean().order.appointed_end = null;
        getCreateOrderBean().order.meal_time = null;
    }

    /**
     * 在选择完时间之后调用。设置预约时间相关参数。
     */
    public void setCreateOrderAppointParams(boolean not_first, ArrayList<AppointTimeBean> appointTimeBeanList) {
        // Needs a list of at least two beans and an existing orderDetailsBean. The branch follows
        // the reply's shipping_type, not currentShippingType. Type 4 sends the calculated ISO
        // times and uses the start's unformatted time as meal_time; other types send both
        // unformatted times.
        getCreateOrderBean().order.not_first = not_first;
        AppointTimeBean startAppointTimeBean = appointTimeBeanList.get(0);
        AppointTimeBean endAppointTimeBean = appointTimeBeanList.get(1);
        if (4 == getOrderDetailsModel().orderDetailsBean.shipping_type) {
            getCreateOrderBean().order.appointed_at = startAppointTimeBean.calculatedIso;
            getCreateOrderBean().order.appointed_end = endAppointTimeBean.calculatedIso;
            getCreateOrderBean().order.meal_time = startAppointTimeBean.unformatted;
        } else {
            getCreateOrderBean().order.appointed_at = startAppointTimeBean.unformatted;
            getCreateOrderBean().order.appointed_end = endAppointTimeBean.unformatted;
        }
        // 显示用。后台转换不用显示。
        getDataConvertModel().atTimeCache = startAppointTimeBean;
        getDataConvertModel().endTimeCache = endAppointTimeBean;
    }

    public Spanned processAppointTimeSlot(ArrayList<AppointTimeBean> timeSlot) {
        // Formatting depends on the request's shipping type as well as on the slot itself.
        return OrderManager.convertIsoAppointTimeToSpanned(timeSlot, getCreateOrderBean().order.shipping_type);
    }

    public Spanned processCalculateAppointTime(AppointTimeBean calculatedTime) {
        return OrderManager.convertCalculateAppointTimeToSpanned(calculatedTime);
    }

    /**********************   创建订单部分 创建订单之前需要检查   **********************************/
    /**
     * 创建订单前必须检查一遍参数。
     */
    public void checkOrderParamsAndCreateOrder() {
        // Checks run in order and the first failure stops the submit. A missing user exits
        // silently, a missing contact mobile opens the bind dialog, and then the order parameters
        // are validated before the real order is sent.
        UserInfoVoBean userInfoVoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        if (userInfoVoBean == null) {
            return;
        }

        if (TextUtils.isEmpty(userInfoVoBean.getContactMobile())) {

            final String desc = context.getString(R.string.dialogDesc_bindMobile);
            final String leftBtn = context.getString(R.string.dialogBtn_cancel);
            final String rightBtn = context.getString(R.string.dialogBtn_bind);
            // The second argument is the confirming button's label, so "bind" leads to
            // startBindMobileActivity.
            PopupDialogDto popupDialogDto = PopupDialogDto.createOneDescTwoButton(desc, rightBtn, leftBtn);
            CusPopupDialog.show(context, popupDialogDto, new PopupDialogListener() {
                @Override
                public void onConfirmClickListener() {
                    if (getView() != null) {
                        getView().startBindMobileActivity();
                    }
                }
            });
            return;
        }
        // 校验订单参数
        boolean check = checkOrderParams();
        if (!check) {
            return;
        }
        requestCreateRealOrder();
    }

    /**
     * 选择支付方式之后同步给每种配送方式并重新预下单。
     */
    public void changedPayType(int payType) {
        // The pay type is written into every supported shipping type's request, so switching type
        // keeps the choice.
        for (Integer shippingType : confirmOrderModel.supportShippingType) {
            confirmOrderModel.getCreateOrderBean(shippingType).order.pay_type = String.valueOf(payType);
        }
        OrderDetailsBean orderDetailsBean = getOrderDetailsModel().orderDetailsBean;
        // The pay type is cached only when the current reply is for a delivery type.
        if (orderDetailsBean != null && OrderManager.isDeliveryShippingType(orderDetailsBean.shipping_type)) {
            PayTypeCacheManager.INSTANCE.insertPayTypeCache(payType);
        }
        // A new pre-order is needed because tips and totals depend on the pay type.
        requestPreOrder();
    }

    /**
     * 创建真正的订单。
     */
    public void requestCreateRealOrder() {
        // Disables the submit button to block a second submit while the request runs. Each
        // callback re-enables it when the view still exists.
        if (getView() != null) {
            getView().setCreateOrderBtnClickable(false);
        }
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        String trace = TextUtils.isEmpty(rTraceId) ? "" : "?rTraceId=" + rTraceId;
        String url = FTApplication.getApp().getBaseUrl() + "orders" + trace;
        // 创建订单前重新设置所有商品。
        getCreateOrderBean().create = 1;
        getCreateOrderBean().order.mobile_country_name = confirmOrderModel.countryCode;
        getCreateOrderBean().order.goods = confirmOrderModel.getOrderParamsGoods();
        Gson gson = new Gson();
        String json = gson.toJson(confirmOrderModel.getCreateOrderBean());
        PostStringBuilder postStringBuilder = OkHttpUtils.postString()
                .url(url)
                .content(json);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        postStringBuilder.mediaType(mediaType)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback2() {
                    @Override
                    public void onSuccess(String body, Headers headers, int httpCode) {
                        if (getView() != null) {
                            getView().dismissLoadingDialog();
                            getView().setCreateOrderBtnClickable(true);
                        }
                        // An unparsable success body only restores the button; nothing else
                        // happens.
                        OrderDetailsBean orderDetailsBean = JsonParseUtils.parseObjectJson(body, OrderDetailsBean.class);
                        if (orderDetailsBean != null) {
                            if (getView() != null) {
                                // Analytics, cart clearing and navigation run only while the view
                                // exists.
                                OpenInstallReporter.reportOrderCreated();
                                OrderEventTracker.Companion.getInstance().sendOrderCreatedEvent(orderDetailsBean);
                                FireBaseUtils.initGrowingIo(FireBaseEventTracker.clickOrderCreated(orderDetailsBean.id, orderDetailsBean.sn, orderDetailsBean.restaurant_id, orderDetailsBean.pay_type, orderDetailsBean.shipping_type, orderDetailsBean.goods_price, orderDetailsBean.price, orderDetailsBean.metadata != null ? orderDetailsBean.metadata.card_id : "", orderDetailsBean.coupon_price));

                                // The created order replaces the pre-order reply, so the payment
                                // presenter routes payment using the real order.
                                getOrderDetailsModel().orderDetailsBean = orderDetailsBean;
                                getView().getConfirmPaymentPresenter().routePayTypes();
                                // The cart is cleared by the shipping type on the request that was
                                // just sent.
                                clearCurrentRestaurantsCart(getCreateOrderBean().order.shipping_type);
                                //返回到并删除所有的购物车fragment
                                EventBus.getDefault().post(new OrderListEvent(null, -1));
                            }
                        }
                    }

                    @Override
                    public void onFailedUnformatted(Exception exception, int httpCode, String body) {
                        if (getView() != null) {
                            getView().dismissLoadingDialog();
                            getView().setCreateOrderBtnClickable(true);
                        }
                        boolean sharedDeliveryOverlap = ApiErrorCodeUtils.INSTANCE.isExist(body, "bulk_delivery");
                        if (sharedDeliveryOverlap && getView() != null) {
                            String msg = ApiErrorCodeUtils.INSTANCE.getErrorMsgs(body);
                            getView().showSharedDeliveryStatusDialog(msg);
                        } else {
                            OrderErrorBean orderErrorBean = JsonParseUtils.parseObjectJson(body, OrderErrorBean.class);
                            // 创建订单失败。可能是时间已经过期了。
                            if (orderErrorBean != null && !TextUtils.isEmpty(orderErrorBean.appointed_timeout)) {
                                getOrderDetailsModel().orderDetailsBean = orderErrorBean.order;
                                convertAppointTimeListData();

                                showAppointInvalidPrompt();
                            } else {
                                // 提示错误信息
                                CusToast.showToast(context, BodyAndHeadersCallback.formatHttpErrorBody(body));
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception exception, int httpCode, String body) {

                    }
                });
    }

    /**
     * 根据时间段获取预约时间描述字符串
     */
    public String getAppointTimeWar(ArrayList<AppointTimeBean> timeList) {
        // The text always starts with the regional alias and the data_time string, and a null list
        // or one whose size is not two leaves it at that. The times are formatted in the
        // configured service time zone.
        StringBuilder appointTimeStr = new StringBuilder();
        appointTimeStr.append(FTApplication.getConfig().getRegionalAlias());
        appointTimeStr.append(context.getResources().getString(R.string.data_time));
        if (timeList != null && timeList.size() == 2) {
            AppointTimeBean startTime =
                    DateUtils.formatAppointDate(DateUtils.convertIsoTimeToTimeStamp(timeList.get(0).unformatted), DateUtils.getTimeZone(FTApplication.getConfig().getServiceTimeZone()));
            AppointTimeBean endTime =
                    DateUtils.formatAppointDate(DateUtils.convertIsoTimeToTimeStamp(timeList.get(1).unformatted), DateUtils.getTimeZone(FTApplication.getConfig().getServiceTimeZone()));
            // Shipping type 0 shows only the end time. Other types show "start-end", or just the
            // start when both format to the same text, such as "18:00-18:30" versus "18:00".
            if (confirmOrderModel.currentShippingType == 0) {
                appointTimeStr.append(endTime.appointTimeSlot);
            } else {
                appointTimeStr.append(startTime.appointTimeSlot);
                if (!TextUtils.equals(startTime.appointTimeSlot, endTime.appointTimeSlot)) {
                    appointTimeStr.append("-");
                    appointTimeStr.append(endTime.appointTimeSlot);
                }
            }
        }
        return appointTimeStr.toString();
    }

    /**
     * Stores the chosen option index and typed amount, then recomputes the tip on top of the
     * current price without a new pre-order, and redraws only the subtotal and payable amount.
     */
    public void changedTipsRules(int changedIndex, double inputTipsStr) {
        LogUtils.d(TAG, "changedTipsRules ----------  " + changedIndex);
        getDataConvertModel().selectedTipsIndex = changedIndex;
        getDataConvertModel().inputTipsCache = inputTipsStr;
        calculateTips();
        if (getView() == null) {
            return;
        }
        getView().initSubtotalCostView();
        getView().setActualAmountView();
    }

    /**
     * 在选择了收货地址之后同步给每种模式配送方式。
     */
    public void selectedShippingAddress(@Nullable ShippingAddress shippingAddress) {
        // A null address cancels any pending shipping-type switch. With no pending switch, an
        // unsupported type, or the type already current, the address goes to the current type;
        // otherwise initShippingAddress also switches to the pending type.
        if (shippingAddress == null) {
            confirmOrderModel.willSelectShippingType = -1;
            return;
        }
        if (confirmOrderModel.willSelectShippingType == -1
                || confirmOrderModel.supportShippingType.contains(confirmOrderModel.willSelectShippingType) == false
                || confirmOrderModel.willSelectShippingType == confirmOrderModel.currentShippingType) {
            // 1 设置选中的地址
            changedShippingAddress(shippingAddress);
        } else {
            initShippingAddress(shippingAddress);
        }
    }

    /**
     * 根据创建订单的需求，需要初始化所有的创建订单bean，主要是用添加地址或者一些缓存的购物车地址
     */
    private void initShippingAddress(@NonNull ShippingAddress shippingAddress) {
        // The address is applied to every supported type and cached for delivery pre-orders; the
        // cache is set again on each pass of the loop with the same value.
        for (int shippingType : confirmOrderModel.supportShippingType) {
            confirmOrderModel.getCreateOrderBean(shippingType).order.address_id = String.valueOf(shippingAddress.id);
            confirmOrderModel.getDataConvertModel(shippingType).shippingAddress = shippingAddress;
            // 外卖预下单需要用到缓存数据
            EnterOrderManager.INSTANCE.setShippingAddressCache(shippingAddress);
        }
        if (getView() != null) {
            // The tab indicator moves to the pending type's position in supportShippingType.
            int moveIndex = confirmOrderModel.supportShippingType.indexOf(confirmOrderModel.willSelectShippingType);
            getView().moveMagicIndicator(moveIndex);
        }
        // The pending type is passed on before the field is reset to -1, so the switch uses the
        // right value.
        changedShippingType(confirmOrderModel.willSelectShippingType);
        confirmOrderModel.willSelectShippingType = -1;
    }

    /**
     * 在选择了配送地址之后同步给每种模式配送方式。
     */
    private void changedShippingAddress(@NonNull ShippingAddress shippingAddress) {
        // Any old appointment is dropped, because slots depend on the address.
        clearAppointTime();

        for (int shippingType : confirmOrderModel.supportShippingType) {
            // Only types 1, 2 and shared-delivery types take the new address; other types keep
            // their own.
            if (shippingType == 1
                    || shippingType == 2
                    || OrderManager.isSharedDeliveryShippingType(shippingType)) {
                // 外卖预下单需要用到缓存数据
                confirmOrderModel.getDataConvertModel(shippingType).shippingAddress = shippingAddress;
                confirmOrderModel.getCreateOrderBean(shippingType).order.address_id = String.valueOf(shippingAddress.id);
            }
        }
        EnterOrderManager.INSTANCE.setShippingAddressCache(shippingAddress);

        if (getView() != null) {
            getView().initAddressView();
        }
        // A new pre-order is needed because fees, slots and tips depend on the address.
        requestPreOrder();
    }

    /**
     * 在选择了取餐地址之后重新预下单。
     */
    public void changedPickupPoints(@NonNull PickupPointsBean pickup_address) {
        // A pickup point replaces any delivery address for the current type only, and the old
        // appointment is cleared before re-pricing.
        clearAppointTime();
        confirmOrderModel.getCreateOrderBean().order.address_id = "";
        confirmOrderModel.getCreateOrderBean().order.pickup_address = pickup_address;
        requestPreOrder();
    }

    /**
     * 在选择了共享配送地址之后重新预下单。
     */
    public void changedSharedDeliveryPoints(@NonNull RestaurantsBean.BulkTargetAreasBean address) {
        clearAppointTime();
        // The shared-delivery area's id becomes the address_id, and the area object is kept for
        // display.
        confirmOrderModel.getCreateOrderBean().order.address_id = address.id + "";
        confirmOrderModel.getDataConvertModel().sharedDeliveryFixedAddress = address;
        requestPreOrder();
    }

    /**
     * 切换配送方式之后刷新界面并重新预下单。
     */
    public void changedShippingType(int shippingType) {
        // The type is set first because refreshConfirmOrderUI and requestPreOrder both read
        // currentShippingType. The screen is redrawn at once with existing data and again when the
        // pre-order returns.
        confirmOrderModel.currentShippingType = shippingType;
        refreshConfirmOrderUI();
        requestPreOrder();
    }

    /**
     * 自动选择券/手动选择券的时候，要清除以前优惠券参数。
     */
    private void clearCoupons() {
        // Clears every coupon field and the coupon's gifts, so no earlier coupon carries into the
        // next pre-order.
        getCreateOrderBean().order.coupon_id = null;
        getCreateOrderBean().order.coupon_code = null;
        getCreateOrderBean().order.coupon_codes = null;
        getDataConvertModel().giftsCartGoods = null;
    }

    /**
     * 传null 则不使用券
     */
    public void changedCoupons(CouponsBean couponsBean) {
        // A coupon counts as usable only when sort_condition_available is 1; anything else, like
        // null, means no coupon. A usable coupon sends either its id or its card code, never both,
        // so couponsBean.card must be present.
        if (couponsBean == null || couponsBean.sort_condition_available != 1) {
            clearCoupons();
        } else {
            convertGiftsGoodsCouponData(couponsBean);
            // code说明有优惠码
            if (TextUtils.isEmpty(couponsBean.card.code)) {
                getCreateOrderBean().order.coupon_id = String.valueOf(couponsBean.id);
                getCreateOrderBean().order.coupon_code = null;
            } else {
                getCreateOrderBean().order.coupon_id = null;
                getCreateOrderBean().order.coupon_code = couponsBean.card.code;
            }
        }
        // Flags the next refresh to show the coupon-used toast.
        getDataConvertModel().isNewCoupons = true;
        requestPreOrder();
    }

    /**
     * 转换礼品数据
     */
    void convertGiftsGoodsCouponData(CouponsBean couponsBean) {
        // 查询是否有礼品
        List<CartGoods> cartGoods = CouponsManager.judgeIsGiftsCoupons(couponsBean);
        // The gift goods are copied into a new list; null means the coupon has no gifts.
        if (cartGoods != null) {
            getDataConvertModel().giftsCartGoods = new ArrayList<>(cartGoods);
            LogUtils.d(TAG, "convertGiftsGoodsCouponData --- " + getDataConvertModel().giftsCartGoods.toString());
        } else {
            getDataConvertModel().giftsCartGoods = null;
            LogUtils.d(TAG, "convertGiftsGoodsCouponData --- " + null);
        }
    }

    /********************* 用户条约**********************************/

    public void setSelectProtocol(boolean selectProtocol) {
        // Read by checkOrderParams as the last check before creating the order.
        confirmOrderModel.isAgreeProtocol = selectProtocol;
    }

    public void startUserProtocolActivity() {
        // Opens the privacy-policy URL from config in a web view, with the user-agreement title.
        String url = FTApplication.getConfig().getPrivacyPolicy();
        LinkSkipActivityManager.getInstance().skipCommonWebviewActivity(context, url, context.getResources().getString(R.string.title_userAgreement));
    }

    /********************* 检查订单参数 创建订单之前必须验证. **********************************/
    /**
     * 验证input输入框
     */
    private boolean checkOrderParams() {
        // Starts as false, so a shipping type that is neither a delivery nor an errand type fails
        // here without any prompt. The protocol check runs only after the type-specific checks
        // pass.
        CreateOrderBean.OrderBean orderBean = getCreateOrderBean().order;
        boolean checkOrderSuccess = false;
        if (OrderManager.isDeliveryShippingType(orderBean.shipping_type)) {
            checkOrderSuccess = checkDeliveryOrderParams();
        } else if (OrderManager.isRunErrandShippingType(orderBean.shipping_type)) {
            checkOrderSuccess = checkRunErrandOrderParams();
        }

        if (!checkOrderSuccess) {
            return false;
        }

        if ( !confirmOrderModel.isAgreeProtocol) {
            CusToast.showToast(context.getResources().getString(R.string.toastOrder_agreeProtocol));
            return false;
        }

        return true;
    }

    private void showAgreeProtocolDialog() {
        // The confirm button is labelled with authentication_send and starts the authentication
        // screen with request code 16385; the other button only closes the dialog.
        String desc = context.getResources().getString(R.string.confirm_order_popup_content_id_card);
        final String leftBtn = context.getResources().getString(R.string.authentication_send);
        final String rightBtn = context.getResources().getString(R.string.dialogBtn_cancel);
        //popupDialog dto
        PopupDialogDto dto = PopupDialogDto.createOneDescTwoButton(desc, leftBtn, rightBtn);
        CusPopupDialog.show(context, dto, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                Intent intent = new Intent(context, AuthenticationActivity.class);
                ((Activity) context).startActivityForResult(intent, 16385);
            }
        });
    }

    /**
     * 验证外卖订单信息，如果地址是空，时间是空，提示
     */
    private boolean checkDeliveryOrderParams() {
        // Checks stop at the first problem, each with its own prompt. The address is required for
        // types 1 and 2 or a restaurant in a shared-delivery area. The mobile is required for type
        // 0 or fixed-address shared delivery. An appointment needs at least one of start and end.
        // Then come the pay type, the VIP pay-type rule and identity verification.
        CreateOrderBean.OrderBean orderBean = getCreateOrderBean().order;
        if ((1 == orderBean.shipping_type || 2 == orderBean.shipping_type
                || RestaurantManager.getInstance().isSharedDeliveryRestaurantDeliveryArea(confirmOrderModel.restaurantsBean))
                && TextUtils.isEmpty(orderBean.address_id)) {
            CusToast.showToast(context.getResources().getString(R.string.toastOrder_choiceTakeAddress));
            return false;
        }
        // 检查手机号和 时间和 支付方式
        if (TextUtils.isEmpty(orderBean.mobile) && (orderBean.shipping_type == 0 || (RestaurantManager.getInstance().isSharedDeliveryRestaurantFixedAddress(confirmOrderModel.restaurantsBean)))) {
            if (getView() != null) {
                getView().scrollToOneselfPhoneView();
            }
            return false;
        }
        // 验证预约时间。
        if (TextUtils.isEmpty(orderBean.appointed_at) && TextUtils.isEmpty(orderBean.appointed_end)) {
            if (getView() != null) {
                getView().showSelectAppointTimeDialog();
            }
            return false;
        }

        if (TextUtils.isEmpty(orderBean.pay_type)) {
            if (getView() != null) {
                getView().showPayTypePopupWindow();
            }
            return false;
        }

        // A VIP purchase is not allowed with pay type "0". The pay type is cleared and the user
        // must pick again.
        if (!TextUtils.isEmpty(orderBean.prime_price) && TextUtils.equals(orderBean.pay_type, String.valueOf(0))) {
            showBuyVipSelectPayTypePrompt();
            return false;
        }
        // 身份认证
        if (orderBean.need_ID > 0) {
            UserInfoVoBean userInfoVoBean = UserInfoHolder.getmInstance().getUserInfoBean();
            if (userInfoVoBean == null || TextUtils.isEmpty(userInfoVoBean.getIdCard())) {
                showAgreeProtocolDialog();
                return false;
            }
        }

        return true;
    }

    private boolean checkRunErrandOrderParams() {
        // Type 4 needs both addresses, goods and weight, and all three time fields. Type 3 needs
        // goods, a receive address and at least one appointment field. Every errand type needs a
        // pay type, which is the only check for errand types other than 3 and 4.
        CreateOrderBean.OrderBean orderBean = getCreateOrderBean().order;
        // 寄件
        if (orderBean.shipping_type == 4) {
            if (TextUtils.isEmpty(orderBean.address_id) || TextUtils.isEmpty(orderBean.pickup_address_id)) {
                CusToast.showToast(context.getResources().getString(R.string.runErrand_inputSendReceiveAddress));
                return false;
            }
            if (TextUtils.isEmpty(orderBean.errand_goods) || TextUtils.isEmpty(orderBean.pickup_weight)) {
                CusToast.showToast(context.getResources().getString(R.string.confirm_order_select_item_type_weight));
                return false;
            }
            if (TextUtils.isEmpty(orderBean.appointed_at) || TextUtils.isEmpty(orderBean.appointed_end) || TextUtils.isEmpty(orderBean.meal_time)) {
                CusToast.showToast(context.getResources().getString(R.string.confirm_order_select_pickup_time));
                return false;
            }
        } else if (orderBean.shipping_type == 3) {
            if (TextUtils.isEmpty(orderBean.errand_goods)) {
                CusToast.showToast(context.getResources().getString(R.string.confirm_order_need_to_buy_goods));
                return false;
            }
            if (TextUtils.isEmpty(orderBean.address_id)) {
                CusToast.showToast(context.getResources().getString(R.string.runErrand_inputReceiveAddress));
                return false;
            }
            if (TextUtils.isEmpty(orderBean.appointed_at) && TextUtils.isEmpty(orderBean.appointed_end)) {
                CusToast.showToast(context.getResources().getString(R.string.runErrand_pleaseSelectDeliveryTime));
                return false;
            }
        }
        if (TextUtils.isEmpty(orderBean.pay_type)) {
            CusToast.showToast(context.getResources().getString(R.string.toastOrder_choicePay));
            return false;
        }
        return true;
    }

    /**
     * 提交订单时预约时间已经过期，需要显示弹框提示用户。
     * 根据有没有可选的立即送货时间显示不同的提示。
     */
    private void showAppointInvalidPrompt() {
        // Runs after a create-order failure caused by an expired time, once the slot maps have
        // been rebuilt from the returned order. Delivery types handle it differently depending on
        // whether the time was auto-picked or chosen by the user.
        if (OrderManager.isDeliveryShippingType(confirmOrderModel.currentShippingType)) {
            // 在设置first期间不好呈现效果
            boolean notFirst = getCreateOrderBean().order.not_first;
            clearAppointTime();
            // 外卖/自取
            if (notFirst == false) {
                // not_first false means the expired time was auto-picked. A new first slot is
                // chosen, and its text fills the dialog when an ASAP time exists.
                String currentAppointTime = setFirstAppointTime();
                String typeName = getTimeTypeNameOnOverdue();
                if (hasCanSelectImmediateTime()) {
                    String desc = String.format(context.getResources().getString(R.string.dialogDesc_appointTimeOverdue_hasImmediate), typeName, currentAppointTime);
                    String rightBtn = context.getString(R.string.dialogBtn_iGotIt);
                    PopupDialogDto popupDialogDto = PopupDialogDto.createOneDescOneButton(desc, rightBtn);
                    CusPopupDialog.show(context, popupDialogDto, null);
                } else {
                    // With no ASAP time, the appointment is shown empty and the dialog's button
                    // opens the time picker.
                    if (getView() != null) {
                        getView().setAppointTimeViewEmpty();
                    }
                    String desc = String.format(context.getResources().getString(R.string.dialogDesc_appointTimeOverdue_noneImmediate), typeName);
                    String rightBtn = context.getResources().getString(R.string.dialogBtn_goSelect);
                    final PopupDialogDto popupDialogDto = PopupDialogDto.createOneDescOneButton(desc, rightBtn);
                    CusPopupDialog.show(context, popupDialogDto, new PopupDialogListener() {
                        @Override
                        public void onConfirmClickListener() {
                            if (getView() != null) {
                                getView().showSelectAppointTimeDialog();
                            }
                        }
                    });
                }
            } else {
                // A time the user picked is not replaced automatically; the view is cleared and
                // the picker opens at once.
                if (getView() != null) {
                    getView().setAppointTimeViewEmpty();
                    getView().showSelectAppointTimeDialog();
                }
            }
        } else if (OrderManager.isRunErrandShippingType(confirmOrderModel.currentShippingType)) {
            // 跑腿
            setFirstAppointTime();
            String desc = context.getResources().getString(R.string.dialogDesc_appointTimeOverdue);
            String rightBtn = context.getResources().getString(R.string.dialogBtn_iSee);
            PopupDialogDto popupDialogDto = PopupDialogDto.createOneDescOneButton(desc, rightBtn);
            CusPopupDialog.show(context, popupDialogDto, null);
        }
    }

    private String getTimeTypeNameOnOverdue() {
        // Fills the %s in the overdue dialogs. Type 0 uses the pickup wording, types 1 and 2 use
        // the ASAP wording, and every other type gets an empty string.
        switch (confirmOrderModel.currentShippingType) {
            case 0:
                return context.getString(R.string.dialogDesc_appointTimeOverdue_timePickup);
            case 1:
            case 2:
                return context.getString(R.string.dialogDesc_appointTimeOverdue_timeASAP);
            default:
                return  "";
        }
    }

    private boolean hasCanSelectImmediateTime() {
        // True only for delivery types whose current reply has an asap_time, which after an
        // expired-time failure is the order returned with the error.
        OrderDetailsBean orderDetailsBean = confirmOrderModel.getOrderDetailsModel().orderDetailsBean;
        if (orderDetailsBean != null
                && OrderManager.isDeliveryShippingType(confirmOrderModel.currentShippingType)
                && !TextUtils.isEmpty(orderDetailsBean.asap_time)) {
            return true;
        }
        return false;
    }

    private void clearAppointTime() {
        // Clears the cached beans and the request times, but unlike setAppointTimeViewEmpty it
        // neither redraws the view nor changes not_first.
        getDataConvertModel().atTimeCache = null;
        getDataConvertModel().endTimeCache = null;
        getCreateOrderBean().order.appointed_at = null;
        getCreateOrderBean().order.appointed_end = null;
        getCreateOrderBean().order.meal_time = null;
    }

    private void clearCurrentRestaurantsCart(int currentShippingType) {
        // Only delivery types clear the cart after an order is created.
        if (!OrderManager.isDeliveryShippingType(currentShippingType)) {
            return;
        }
        // The first lambda runs the deletes as a database task and returns an empty string; the
        // second receives that result and posts the cart event.
        DbUtils.runDbTaskForExcutors(() -> {
            // Shared-delivery carts are deleted by restaurant id and bulk-delivery sn, and are
            // skipped when either is missing.
            if (OrderManager.isSharedDeliveryShippingType(currentShippingType)) {
                if (confirmOrderModel.restaurantsBean != null && confirmOrderModel.restaurantsBean.bulk_delivery != null) {
                    CartDto.deleteSharedDeliveryCurrentRestaurantsAllGoods(confirmOrderModel.restaurantsBean.id, confirmOrderModel.restaurantsBean.bulk_delivery.sn);
                }
            } else {
                // Otherwise the local cart is deleted and the server cart is cleared with
                // {"type":"clear","data":{"restaurant_id":id}}; the reply is ignored.
                CartDto.deleteCurrentRestaurantsAllGoods(confirmOrderModel.restaurantsBean.id);
                Map<String, Object> params = new HashMap<>();
                Map<String, Object> data = new HashMap<>();
                data.put("restaurant_id", confirmOrderModel.restaurantsBean.id);
                params.put("type", "clear");
                params.put("data", data);
                CartDto.requestPutCartData(new Gson().toJson(params), new CartDto.RequestCartListener() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
            return "";
        }, s -> {
            CartGoods cartGoods = new CartGoods();
            // The event carries the restaurant and a CartGoods whose numbers is -1.
            cartGoods.numbers = -1;
            EventBus.getDefault().post(new BySelfForShoppingCartEvent(confirmOrderModel.restaurantsBean, cartGoods));
        });

    }


    /*************************   其他  **********************************/
    public CouponsEvent getSelectCouponsEvent() {
        // 初始化选择券EventBus数据
        CouponsEvent couponsEvent = new CouponsEvent();
        // A missing reply gives a shipping cost of 0, and a cost that is not a number also becomes
        // 0 through the default passed to convertToDouble.
        if (getOrderDetailsModel().orderDetailsBean != null) {
            couponsEvent.shippingCost = Utils.convertToDouble(getOrderDetailsModel().orderDetailsBean.shipping_cost, 0d);
        } else {
            couponsEvent.shippingCost = 0d;
        }
        couponsEvent.sortedAllCouponsList = confirmOrderModel.getDataConvertModel().sortedAllCouponsList;
        couponsEvent.shippingType = confirmOrderModel.currentShippingType;
        couponsEvent.restaurantsBean = confirmOrderModel.restaurantsBean;
        couponsEvent.goods = confirmOrderModel.cartGoodsList;
        // 外卖时需要设置地址用于过滤代金券.
        couponsEvent.shippingAddress = null;
        couponsEvent.reducedPrice= ReducedPriceManager.INSTANCE.getReducedGoodsPrice(confirmOrderModel.getOrderDetailsModel().orderDetailsBean);
        if (!TextUtils.isEmpty(getCreateOrderBean().order.address_id)) {
            couponsEvent.shippingAddress = getDataConvertModel().shippingAddress;
        }
        couponsEvent.reducedDeliveryPrice= ReducedPriceManager.INSTANCE.getReducedDeliveryPrice(confirmOrderModel.getOrderDetailsModel().orderDetailsBean);
        return couponsEvent;
    }

    /********************** 购买VIP套餐 **************************/
    public void setBuyVip(boolean isCheck) {
        // Checking uses the price in prime_info and re-prices the order. Without pre-order data or
        // prime_info nothing changes, and the view state is not updated. Unchecking asks first and
        // keeps the VIP price until the dialog's cancel action.
        if (isCheck) {
            OrderDetailsBean orderDetailsBean = getOrderDetailsModel().orderDetailsBean;
            if (orderDetailsBean == null || orderDetailsBean.prime_info == null) {
                return;
            }
            getCreateOrderBean().order.prime_price = String.valueOf(orderDetailsBean.prime_info.price);
            if (getView() != null) {
                getView().setBuyVipSelectState();
            }
            requestPreOrder();
        } else {
            showBuyVipCanceledPrompt();
        }
    }

    /**
     * 购买VIP套餐之后应该强制选择支付方式。
     */
    private void showBuyVipSelectPayTypePrompt() {
        // 清空支付方式
        getCreateOrderBean().order.pay_type = null;
        // Clearing pay_type makes the next submit stop at the pay-type check until one is chosen
        // again; the tips view is redrawn too, because tips depend on the pay type.
        if (getView() != null) {
            getView().setPayTypeView();
            getView().setTipsView();
        }
        String title = context.getResources().getString(R.string.dialog_reselectPayType_BuyVip_title);
        String desc = context.getResources().getString(R.string.dialog_reselectPayType_BuyVip_desc);
        String rightBtn = context.getResources().getString(R.string.dialog_reselectPayType_BuyVip_btnConfirm);
        PopupDialogDto dto = PopupDialogDto.createOneTitleOneDescOneButton(title, desc, rightBtn);
        CusPopupDialog.show(context, dto, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                if (getView() != null) {
                    getView().showPayTypePopupWindow();
                }
            }
        });
    }

    /**
     * 取消购买VIP时提示，确认取消后清除VIP价格并重新预下单。
     */
    private void showBuyVipCanceledPrompt() {
        // The VIP price is removed only from onCancelClickListener. onConfirmClickListener is not
        // overridden here, so that button leaves prime_price as it is.
        String title = context.getResources().getString(R.string.dialog_canceledBuyVip_title);
        String desc = context.getResources().getString(R.string.dialog_canceledBuyVip_desc);
        String leftBtn = context.getResources().getString(R.string.dialog_canceledBuyVip_btnConfirm);
        String rightBtn = context.getResources().getString(R.string.dialog_canceledBuyVip_btnCancel);
        PopupDialogDto dto = PopupDialogDto.createOneTitleOneDescTwoButton(title, desc, leftBtn, rightBtn);
        CusPopupDialog.show(context, dto, new PopupDialogListener() {
            @Override
            public void onCancelClickListener() {
                getCreateOrderBean().order.prime_price = null;
                if (getView() != null) {
                    getView().setBuyVipSelectState();
                }
                requestPreOrder();
            }
        });
    }

    public boolean isHadPreOrderData() {
        // True once any pre-order or create reply has been stored for the model's current details.
        return getOrderDetailsModel().orderDetailsBean != null;
    }

    /**
     * These helpers read the model again on every call instead of caching, so every access follows
     * whatever the model returns at that moment.
     */
    private CurrentShippingTypeModel.DataConvertModel getDataConvertModel() {
        return confirmOrderModel.getDataConvertModel();
    }

    private CreateOrderBean getCreateOrderBean() {
        return confirmOrderModel.getCreateOrderBean();
    }

    private OrderDetailsModel getOrderDetailsModel() {
        return confirmOrderModel.getOrderDetailsModel();
    }
}
