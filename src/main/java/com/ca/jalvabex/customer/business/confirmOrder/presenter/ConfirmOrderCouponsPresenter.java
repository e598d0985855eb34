/*
 * Loads global and personal coupons for the order confirmation screen and acts once three signals
 * have been counted: both coupon requests (success or failure) and the screen's initCompleted
 * call. On that point each coupon is tagged with an owner-type sort key and appended to the sorted
 * list of every supported shipping type. Delivery orders then get their automatic global coupon
 * codes written into each shipping type's CreateOrderBean, and the confirm-order presenter is
 * asked to run its pre-order. Run-errand orders instead run a pre-order here to learn the shipping
 * cost, re-sort the coupons and possibly auto-apply the top one. All state is read from and
 * written to the shared ConfirmOrderModel.
 */
package com.ca.jalvabex.customer.business.confirmOrder.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmOrderCouponsView;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.CurrentShippingTypeModel;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.manager.CouponsManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.ReducedPriceManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.google.gson.Gson;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;

public class ConfirmOrderCouponsPresenter<V extends IConfirmOrderCouponsView> extends BasePresenter<V> {

    private ConfirmOrderModel confirmOrderModel;
    /**
     * Counts completion signals; set to null once the delivery path has run, after which
     * sendHandlerMessage silently drops every later signal.
     */
    private ConfirmOrderCouponsHandler couponsHandler = new ConfirmOrderCouponsHandler();
    /**
     * These three strings are sent as Message.obj and double as the switch labels in
     * ConfirmOrderCouponsHandler.
     */
    private final String FLAG_GLOBAL = "COUPONS_GLOBAL";
    private final String FLAG_PERSON = "COUPONS_PERSON";
    private final String FLAG_INIT_COMPLETED = "FLAG_INIT_COMPLETED";


    /**
     * 发送消息到handler
     */
    private void sendHandlerMessage(String s) {
        if (couponsHandler != null) {
            // Message.obtain reuses pooled messages; only obj is set, because the handler switches
            // on obj's string value.
            Message msg = Message.obtain();
            msg.obj = s;
            couponsHandler.sendMessage(msg);
        }
    }

    private void removeConfirmOrderHandler() {
        if (couponsHandler != null) {
            // Passing null removes every pending message and callback, so a coupon result that is
            // still queued is never counted.
            couponsHandler.removeCallbacksAndMessages(null);
            couponsHandler = null;
        }
    }


    public ConfirmOrderCouponsPresenter(Context context, ConfirmOrderModel confirmOrderModel) {
        super(context);
        this.confirmOrderModel = confirmOrderModel;
    }

    /**
     * 请求优惠券
     */
    public void requestAllTypeCoupons(String funType) {
        // A successful load leaves a non-null list in the model, so later calls do nothing. After
        // two failed requests both lists stay null, and a new call requests both again.
        if (confirmOrderModel.globalCouponsList != null || confirmOrderModel.personCouponsList != null) {
            return;
        }
        // Only the delivery path shows a loading dialog here; the run-errand path shows its own in
        // requestPreOrderShippingCost.
        if (OrderManager.isDeliveryShippingType(confirmOrderModel.currentShippingType) && getView() != null) {
            getView().showLoadingDialog();
        }
        requestGlobalCoupons();
        requestPersonCoupons();
    }

    /**
     * 请求个人优惠券
     */
    private void requestPersonCoupons() {
        CouponsManager.requestPersonCoupons("owned", new CouponsManager.RequestPersonCouponsListener() {
            @Override
            public void onSuccess(List<CouponsBean> data) {
                // The list is copied into an ArrayList before it is stored. Both the success and
                // failure branches send the flag, so the counter still reaches its threshold when
                // a request fails.
                confirmOrderModel.personCouponsList = new ArrayList<>(data);
                sendHandlerMessage(FLAG_PERSON);
            }

            @Override
            public void onFailed() {
                sendHandlerMessage(FLAG_PERSON);
            }
        });
    }

    /**
     * 请求全局优惠券
     */
    private void requestGlobalCoupons() {
        CouponsManager.requestGlobalCoupons(new CouponsManager.RequestGlobalCouponsListener() {
            @Override
            public void onCouponsSuccess(List<CouponsBean> data) {
                // As with personal coupons, failure leaves globalCouponsList null, and
                // sortGlobalCoupons then skips it.
                confirmOrderModel.globalCouponsList = new ArrayList<>(data);
                sendHandlerMessage(FLAG_GLOBAL);
            }

            @Override
            public void onFailed() {
                sendHandlerMessage(FLAG_GLOBAL);
            }
        });
    }

    /**
     * 对个人优惠券进行排序
     */
    private void sortPersonCoupons() {
        ArrayList<CouponsBean> data = confirmOrderModel.personCouponsList;
        if (data != null) {
            for (CouponsBean bean : data) {
                // Personal coupons get owner type 2, the key that requestPreOrderShippingCost
                // leaves out when it picks a coupon to apply by owner type.
                bean.sort_condition_owner_type = 2;
            }
            // The same CouponsBean objects are appended to every supported shipping type's list,
            // so the lists share them. Calling this again would append duplicates.
            for (int shippingType : confirmOrderModel.supportShippingType) {
                CurrentShippingTypeModel.DataConvertModel convertModel = confirmOrderModel.getDataConvertModel(shippingType);
                convertModel.sortedAllCouponsList.addAll(data);
            }
        }
    }

    /**
     * 对全局优惠券排序
     */
    private void sortGlobalCoupons() {
        ArrayList<CouponsBean> data = confirmOrderModel.globalCouponsList;
        if (data != null) {
            for (CouponsBean bean : data) {
                // "Restaurant" coupons get owner type 1 and any other owner type gets 0; only
                // these two values count as global in the auto-apply check of
                // requestPreOrderShippingCost.
                if (bean.card.owner_type != null && (TextUtils.equals("Restaurant", bean.card.owner_type))) {
                    bean.sort_condition_owner_type = 1;
                } else {
                    bean.sort_condition_owner_type = 0;
                }
            }
            for (int shippingType : confirmOrderModel.supportShippingType) {
                CurrentShippingTypeModel.DataConvertModel convertModel = confirmOrderModel.getDataConvertModel(shippingType);
                convertModel.sortedAllCouponsList.addAll(data);
            }
        }
    }

    /**
     * 处理全局优惠券、个人优惠券获取与排序
     */
    private void onAllTypeCouponsCompleted() {
        // Global coupons are appended before personal ones, so each unsorted list starts with the
        // global entries.
        sortGlobalCoupons();
        sortPersonCoupons();
        // Shipping types that are neither delivery nor run-errand get sorted lists but trigger no
        // request.
        if (OrderManager.isDeliveryShippingType(confirmOrderModel.currentShippingType)) {
            convertAutoGlobalCardsId();
            if (getView() != null) {
                getView().getConfirmOrderPresenter().requestPreOrder();
            }
            // Only the delivery path removes the handler. On the run-errand path the counter stays
            // at or above 3, so any further message, such as another initCompleted call, runs this
            // method again.
            removeConfirmOrderHandler();
        } else if (OrderManager.isRunErrandShippingType(confirmOrderModel.currentShippingType)) {
            requestPreOrderShippingCost();
        }
    }

    /**
     * The third signal the handler waits for. It counts the same way as a coupon result, so it may
     * arrive before or after them.
     */
    public void initCompleted() {
        sendHandlerMessage(FLAG_INIT_COMPLETED);
    }


    /**
     * 跑腿的预下单，请求配送费用
     */
    private void requestPreOrderShippingCost() {
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        //存当前时间，作为Request Hash Code
        final long currentTimeMillis = System.currentTimeMillis();
        // The send time serves as a request token. If request A is sent at 1000 and request B at
        // 1500, the model holds 1500, so A's response (1000 < 1500) is ignored and only B's is
        // handled.
        confirmOrderModel.requestPreOrderHashCode = currentTimeMillis;

        // The body is a pre-order: create is set to 0 and tips to 0 before the current
        // CreateOrderBean is serialized, so the server prices the order without creating it.
        String preOrderUrl = FTApplication.getApp().getBaseUrl() + "orders";
        //预下单
        confirmOrderModel.getCreateOrderBean().create = 0;
        // 预下单 设置 tips 为0
        confirmOrderModel.getCreateOrderBean().order.tips = 0d;
        confirmOrderModel.getCreateOrderBean().order.local_time = new Date().toString();
        String body = new Gson().toJson(confirmOrderModel.getCreateOrderBean());
        //请求预下单
        OkHttpUtils.postString()
                .url(preOrderUrl).content(body)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList).execute(new BodyAndHeadersCallback() {

            @Override
            public void onFailed(Exception e, int code, String info) {
                // A superseded request leaves the dialog to the newer one, but its failure toast
                // is still shown.
                if (getView() != null && currentTimeMillis >= confirmOrderModel.requestPreOrderHashCode) {
                    getView().dismissLoadingDialog();
                }
                CusToast.showToast(info);
            }

            @Override
            public void onSuccess(String response, Headers headers, int code) {
                LogUtils.d(TAG, "预下单" + response);
                //根据 Hash Code 判断，如果小于最新请求的时间 说明这个响应已过期
                if (currentTimeMillis < confirmOrderModel.requestPreOrderHashCode) {
                    return;
                }
                // A response that cannot be parsed just closes the dialog; the previous order
                // details stay unchanged.
                OrderDetailsBean orderDetailsBean = JsonParseUtils.parseObjectJson(response, OrderDetailsBean.class);
                if (orderDetailsBean == null) {
                    if (getView() != null) {
                        getView().dismissLoadingDialog();
                    }
                    return;
                }

                // 处理下单结果
                confirmOrderModel.getOrderDetailsModel().orderDetailsBean = orderDetailsBean;
                //转换优惠券数据模型
                convertCouponsListData();

                // The list was re-sorted by convertCouponsListData just above, using the shipping
                // cost from this response, so index 0 is the best-ranked coupon.
                ArrayList<CouponsBean> sortedAllCouponsList = confirmOrderModel.getDataConvertModel().sortedAllCouponsList;
                if (sortedAllCouponsList != null && !sortedAllCouponsList.isEmpty()) {
                    CouponsBean couponsBean = sortedAllCouponsList.get(0);
                    // Auto-apply needs the top coupon to be available and either global (owner
                    // type 0 or 1) or flagged automatic; a personal coupon without the flag is
                    // never applied here.
                    if (couponsBean != null && couponsBean.sort_condition_available == 1 && (couponsBean.sort_condition_owner_type == 0 || couponsBean.sort_condition_owner_type == 1 || couponsBean.sort_condition_automatic == 1)) {
                        confirmOrderModel.getCreateOrderBean().order.coupon_code = couponsBean.card.code;
                        CusToast.showToast(context, context.getResources().getString(R.string.toastOrder_couponUsed));
                        if (getView() != null) {
                            // The method returns without dismissing the dialog, leaving it open
                            // while the confirm-order presenter repeats the pre-order with
                            // coupon_code set.
                            getView().getConfirmOrderPresenter().requestPreOrder();
                        }
                        return;
                    }
                }
                if (getView() != null) {
                    // With no coupon applied, the raw response goes to the confirm-order
                    // presenter.
                    getView().getConfirmOrderPresenter().processPreOrderResponse(response);
                    getView().dismissLoadingDialog();
                }

            }
        });
    }

    /**
     * 将全局优惠券id添加到额外采纳数组中
     */
    private void convertAutoGlobalCardsId() {
        ArrayList<CouponsBean> data = confirmOrderModel.globalCouponsList;
        if (data == null || data.isEmpty()) {
            return;
        }
        // Each supported shipping type gets its own list of codes, because whether gift coupons
        // apply depends on the restaurant and the shipping type.
        for (int shippingType : confirmOrderModel.supportShippingType) {
            //新建数组
            ArrayList<String> codes = new ArrayList<>();
            ArrayList<String> finalCodes = new ArrayList<>();
            //拿出当前配送方式下的商家信息 用于判断是否有赠品券
            boolean isUseGiftsCoupons = CouponsManager.isUseGiftsCoupons(confirmOrderModel.restaurantsBean, shippingType);
            //遍历优惠券
            for (CouponsBean bean : data) {
                // Entries without a card are skipped, so neither list holds a null code from them.
                if (bean == null || bean.card == null) {
                    continue;
                }
                //全部数据都加入codes，非赠品券才加入finalCodes
                codes.add(bean.card.code);
                if (isUseGiftsCoupons) {
                    //不是赠品券时才加入
                    List<CartGoods> giftsGoodsData = CouponsManager.judgeIsGiftsCoupons(bean);
                    // judgeIsGiftsCoupons returning null marks a non-gift coupon; only those go
                    // into finalCodes.
                    if (giftsGoodsData == null) {
                        finalCodes.add(bean.card.code);
                    }
                } else {
                    finalCodes.add(bean.card.code);
                }
            }
            // This repeats the isUseGiftsCoupons call made above with the same arguments and
            // selects the filtered list when gift coupons apply.
            if (CouponsManager.isUseGiftsCoupons(confirmOrderModel.restaurantsBean, shippingType)) {
                confirmOrderModel.getCreateOrderBean(shippingType).order.coupon_codes = finalCodes;
            } else {
                confirmOrderModel.getCreateOrderBean(shippingType).order.coupon_codes = codes;
            }
        }
    }

    /**
     * 处理全局优惠券数据
     */
    void convertCouponsListData() {
        ArrayList<CouponsBean> allCouponsList = confirmOrderModel.getDataConvertModel().sortedAllCouponsList;
        // The sorted result replaces the list with a new ArrayList instead of being sorted in
        // place. orderDetailsBean must already be set, because sorting reads its shipping cost.
        confirmOrderModel.getDataConvertModel().sortedAllCouponsList = new ArrayList<>(sortCouponsList(allCouponsList));
    }


    /**
     * 优惠券排序
     * 外卖使用总共的价格，跑腿使用配送费用
     */
    private List<CouponsBean> sortCouponsList(ArrayList<CouponsBean> couponsList) {
        List<CouponsBean> finalList;
        ArrayList<CartGoods> cartGoodsList = confirmOrderModel.cartGoodsList;
        double allCartGoodsPrice = 0;
        int allCartGoodsAmount = 0;
        // Delivery ranks coupons by cart total and item count. Any other type uses the shipping
        // cost as the price with an item count of 0; for example, a shipping_cost of "5.5" gives
        // price 5.5 and count 0.
        if (OrderManager.isDeliveryShippingType(confirmOrderModel.getCreateOrderBean().order.shipping_type)) {
            allCartGoodsPrice = CartDto.calculateAllCartGoodsPrice(cartGoodsList);
            allCartGoodsAmount = CartDto.calculateAllCartGoodsAmount(cartGoodsList);
        } else {
            // shipping_cost is parsed with 0 passed as the default value.
            allCartGoodsPrice = Utils.convertToDouble(confirmOrderModel.getOrderDetailsModel().orderDetailsBean.shipping_cost, 0);
        }
        //对优惠券排序
        finalList = CouponsManager.sortCouponsListByField(CouponsManager.sortCouponsList(
                couponsList
                , confirmOrderModel.getCreateOrderBean().order.shipping_type
                , confirmOrderModel.restaurantsBean
                , cartGoodsList
                , allCartGoodsPrice
                , allCartGoodsAmount
                , Utils.convertToDouble(confirmOrderModel.getOrderDetailsModel().orderDetailsBean.shipping_cost, 0)
                , ReducedPriceManager.INSTANCE.getReducedGoodsPrice(confirmOrderModel.getOrderDetailsModel().orderDetailsBean)
                , ReducedPriceManager.INSTANCE.getReducedDeliveryPrice(confirmOrderModel.getOrderDetailsModel().orderDetailsBean)
        ));

        // Two passes: CouponsManager.sortCouponsList is given the cart, prices, shipping cost and
        // reduced goods and delivery prices, and sortCouponsListByField then orders its result.
        return finalList;
    }


    /**
     * 自动设置全局优惠券
     */
    void autoSetGlobalCoupon() {
        // Auto-selection of a global coupon applies only to delivery orders.
        if (!OrderManager.isDeliveryShippingType(confirmOrderModel.currentShippingType)) {
            return;
        }
        //取出创建订单的订单信息
        CreateOrderBean.OrderBean orderBean = confirmOrderModel.getCreateOrderBean().order;
        if (orderBean == null) {
            return;
        }
        //清空已有的优惠券列表
        if (orderBean.coupon_codes != null && !orderBean.coupon_codes.isEmpty()) {
            // This clears the multi-coupon list, possibly set by convertAutoGlobalCardsId, before
            // a single coupon is picked; orderBean points at this same order object.
            confirmOrderModel.getCreateOrderBean().order.coupon_codes = null;
        }
        OrderDetailsBean.MetadataBean metadata = confirmOrderModel.getOrderDetailsModel().orderDetailsBean.metadata;
        CurrentShippingTypeModel.DataConvertModel dataConvertModel = confirmOrderModel.getDataConvertModel(confirmOrderModel.currentShippingType);
        //是否需要自动使用优惠券
        if (TextUtils.isEmpty(orderBean.coupon_code)
                && TextUtils.isEmpty(orderBean.coupon_id)
                && metadata != null
                && !TextUtils.isEmpty(metadata.card_id)
                && dataConvertModel != null) {
            // Only runs when the user has picked no coupon by code or id and the server metadata
            // names a card, so a user's choice is never overwritten.
            ArrayList<CouponsBean> sortedAllCouponsList = dataConvertModel.sortedAllCouponsList;
            if (sortedAllCouponsList != null && !sortedAllCouponsList.isEmpty()) {
                for (CouponsBean bean : sortedAllCouponsList) {
                    if (bean != null && bean.card != null && isCouponExist(metadata, bean)) {
                        //发送自动使用优惠券埋点
                        if (confirmOrderModel.restaurantsBean != null) {
                            OrderEventTracker.Companion.getInstance().sendOrderConfirmPageCouponAutoApplyEvent(bean, confirmOrderModel.currentShippingType, confirmOrderModel.restaurantsBean.id);
                        }
                        //设置优惠code
                        if (!TextUtils.isEmpty(bean.card.code)) {
                            // coupon_code and coupon_id are kept exclusive: a card with a code is
                            // sent by code, otherwise by the coupon's own id.
                            orderBean.coupon_code = bean.card.code;
                            orderBean.coupon_id = null;
                        } else {
                            orderBean.coupon_code = null;
                            orderBean.coupon_id = String.valueOf(bean.id);
                        }
                        CusToast.showToast(context.getString(R.string.toastOrder_couponUsed));

                        //是否赠品处理
                        if (getView() != null) {
                            // The confirm-order presenter converts gift data for every applied
                            // coupon, but a new pre-order is requested only when the coupon
                            // carries gift goods.
                            getView().getConfirmOrderPresenter().convertGiftsGoodsCouponData(bean);
                        }
                        List<CartGoods> giftsGoodsData = CouponsManager.judgeIsGiftsCoupons(bean);
                        if (giftsGoodsData != null && !giftsGoodsData.isEmpty() && getView() != null) {
                            getView().getConfirmOrderPresenter().requestPreOrder();
                        }

                        // Only the first match in sorted order is applied.
                        break;
                    }
                }
            }
        }
    }

    private boolean isCouponExist(OrderDetailsBean.MetadataBean metadata, CouponsBean bean) {
        if (metadata != null && bean != null && bean.card != null) {
            //直接判断metadata 中 coupon_id
            if (!TextUtils.isEmpty(metadata.coupon_id)) {
                // A coupon_id in metadata takes precedence and is compared with the coupon's own
                // id. Otherwise card_id is compared with the card's id. For example, coupon_id
                // "42" matches only a bean with id 42, and text that is not a number is parsed
                // with 0 as the default.
                return bean.id == Utils.convertToInt(metadata.coupon_id, 0);
            } else {
                return bean.card.id == Utils.convertToInt(metadata.card_id, 0);
            }
        } else {
            return false;
        }
    }


    /**
     * The handler is created on the thread that builds the presenter and uses that thread's
     * looper, so counting and onAllTypeCouponsCompleted run on that thread whichever thread the
     * callbacks used.
     */
    @SuppressLint("HandlerLeak")
    class ConfirmOrderCouponsHandler extends Handler {
        /**
         * This counts messages, not distinct flags: any three messages, repeats included, reach
         * the threshold.
         */
        private int taskCompletedCounter = 0;

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is always one of the flag strings, since sendHandlerMessage is the only
            // sender shown; an unknown string changes nothing but still triggers the threshold
            // check.
            switch (msg.obj.toString()) {
                case FLAG_GLOBAL:
                    taskCompletedCounter++;
                    break;

                case FLAG_PERSON:
                case FLAG_INIT_COMPLETED:
                    taskCompletedCounter++;
                    break;
            }

            //全部任务全部完成
            if (taskCompletedCounter >= 3) {
                onAllTypeCouponsCompleted();
            }
        }
    }
}
