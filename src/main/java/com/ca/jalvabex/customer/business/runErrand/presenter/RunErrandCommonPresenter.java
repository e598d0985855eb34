/*
 * Drives the two errand order flows, take-and-deliver (shipping type 4) and help-me-buy (type 3),
 * by editing the create-order bean of a ConfirmOrderModel shared with the confirm-order
 * presenters. An init method sets up the model with the shipping type and puts previously cached
 * form input back into the order and the view. For type 4 it also fetches service data from the
 * agency endpoint before coupons and a pre-order can be requested. Address and goods-info changes
 * write both the order and the cache, redraw the view, and go through checkAddressAndRequest,
 * which reloads coupons and asks for a pre-order once the needed addresses are set.
 * saveRunErrandCache stores the cache per flow, and for help-me-buy also per restaurant id.
 */
package com.ca.jalvabex.customer.business.runErrand.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.HelpMeBuyBean;
import com.ca.jalvabex.customer.bean.RunErrandCacheBean;
import com.ca.jalvabex.customer.bean.TakeDeliveryBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.CurrentShippingTypeModel;
import com.ca.jalvabex.customer.business.runErrand.iview.IRunErrandCommonView;
import com.ca.jalvabex.customer.business.runErrand.model.RunErrandCommonModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import okhttp3.Headers;

public class RunErrandCommonPresenter<V extends IRunErrandCommonView> extends BasePresenter<V> {

    private Context context;

    /**
     * Shared with the confirm-order presenters; its create-order bean holds the order that every
     * method here edits.
     */
    private ConfirmOrderModel confirmOrderModel;

    /**
     * Its cache object mirrors each form change, so saveRunErrandCache can store the current
     * input.
     */
    private RunErrandCommonModel runErrandCommonModel;

    public RunErrandCommonPresenter(Context context, ConfirmOrderModel confirmOrderModel, RunErrandCommonModel runErrandCommonModel) {
        super(context);
        this.context = context;
        this.confirmOrderModel = confirmOrderModel;
        this.runErrandCommonModel = runErrandCommonModel;
    }

//------------------------------------------------ init ---------------------------------------------------------------

    public void initTakeDeliveryShippingType() {
        // Order matters: the shipping type must be set before isAutoRequestPreOrder, which picks
        // the cache by the order's shipping_type.
        initModel(4);
        setShippingType(4);
        isAutoRequestPreOrder();
        // The take-delivery restaurant id only arrives in the agency response, so coupons and the
        // pre-order start from that callback, not from here.
        requestAgency();
    }

    public void initHelpMeBuyShippingType(HelpMeBuyBean helpMeBuyBean) {
        initModel(3);
        setShippingType(3);
        runErrandCommonModel.helpMeBuyBean = helpMeBuyBean;
        // With a null bean nothing else runs: no restaurant id, no cache restore, no coupon or
        // pre-order request.
        if (runErrandCommonModel.helpMeBuyBean != null) {
            setRestaurantId(runErrandCommonModel.helpMeBuyBean.id);
            // isAutoRequestPreOrder reads helpMeBuyBean.id for the cache key, so it needs the
            // non-null bean checked above.
            isAutoRequestPreOrder();//放在set商家后面
            if (getView() != null) {
                getView().initBanner();
                getView().initGoodsTagsView();
                // The help-me-buy restaurant id is already known, so coupons are requested at
                // once, and a pre-order follows only if a delivery address was restored.
                checkAddressAndRequest();
            }
        }
    }

    /**
     * Marks the type as current and supported, gives it a fresh per-type model and sets create to
     * 0 on the create-order bean.
     */
    private void initModel(int init_shipping_type) {

        // 初始化
        confirmOrderModel.currentShippingType = init_shipping_type;

        confirmOrderModel.supportShippingType.add(init_shipping_type);

        confirmOrderModel.allShippingTypeModels.put(init_shipping_type, new CurrentShippingTypeModel());

        confirmOrderModel.getCreateOrderBean().create = 0;

    }

//--------------------------------------------------- cache ------------------------------------------------------------

    private void isAutoRequestPreOrder() {
        // For any shipping type other than 3 or 4 no cache is looked up and nothing is restored.
        int currentShippingType = confirmOrderModel.getCreateOrderBean().order.shipping_type;

        RunErrandCacheBean runErrandCache = null;
        if (4 == currentShippingType) {
            // 取派
            runErrandCache = FTApplication.getConfig().getTakeDeliveryCache();

        } else if (3 == currentShippingType) {
            // 帮我买
            runErrandCache = FTApplication.getConfig().getHelpMeBuyCache(runErrandCommonModel.helpMeBuyBean.id);
        }

        if (runErrandCache != null) {
            LogUtils.d(TAG, runErrandCache.toString());
            // The found cache replaces the model's empty one, so later setters update the restored
            // object and saveRunErrandCache writes it back.
            runErrandCommonModel.runErrandCache = runErrandCache;

            // Counts the restored fields. For example, a cache holding only a pickup address gives
            // 1, which is enough to set isAutoPreOrderRunErrand.
            int o_count = 0;

            if (!TextUtils.isEmpty(runErrandCache.getErrandGoods())) {
                confirmOrderModel.getCreateOrderBean().order.errand_goods = runErrandCache.getErrandGoods();
                if (getView() != null) {
                    getView().setErrandGoodsView(confirmOrderModel.getCreateOrderBean().order.errand_goods);
                }
                o_count++;
            }
            if (!TextUtils.isEmpty(runErrandCache.getErrandWeight())) {
                confirmOrderModel.getCreateOrderBean().order.pickup_weight = runErrandCache.getErrandWeight();
                o_count++;
            }
            // The goods info view is redrawn only when both goods and weight were cached; goods
            // alone still fills the goods input above.
            if (!TextUtils.isEmpty(runErrandCache.getErrandGoods()) && !TextUtils.isEmpty(runErrandCache.getErrandWeight())) {
                if (getView() != null) {
                    getView().setGoodsInfoView();
                }
            }

            if (!TextUtils.isEmpty(runErrandCache.getUserRemark())) {
                confirmOrderModel.getCreateOrderBean().order.user_remark = runErrandCache.getUserRemark();
                o_count++;
                if (getView() != null) {
                    getView().setUserRemarkView();
                }
            }

            ShippingAddress startAddress = runErrandCache.getPickupAddress();
            if (startAddress != null) {
                // Address ids are kept as text in the order; an id of 12 is stored as "12".
                confirmOrderModel.getCreateOrderBean().order.pickup_address_id = String.valueOf(startAddress.id);
                o_count++;
                if (getView() != null) {
                    getView().setStartAddressView(startAddress);
                }
            }

            ShippingAddress endAddress = runErrandCache.getShippingAddress();
            if (endAddress != null) {
                confirmOrderModel.getCreateOrderBean().order.address_id = String.valueOf(endAddress.id);
                o_count++;
                if (getView() != null) {
                    getView().setEndAddressView(endAddress);
                }
            }

            if (o_count > 0) {
                runErrandCommonModel.isAutoPreOrderRunErrand = true;
            }

        }
    }

//-------------------------------------------- request ----------------------------------------------------------------

    private void requestAgency() {
        // With no view attached the request is skipped, so the take-delivery flow gets no
        // restaurant id and requests no coupons.
        if (getView() == null) {
            return;
        }

        String url = FTApplication.getApp().getBaseUrl() + "agency";
        GetBuilder httpUtils = OkHttpUtils.get().url(url);
        httpUtils.headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onSuccess(String response, Headers headers, int id) {
                // If parsing yields null, the view is not updated and no coupon or pre-order
                // request follows.
                runErrandCommonModel.takeDeliveryBean = JsonParseUtils.parseObjectJson(response, TakeDeliveryBean.class);
                if (runErrandCommonModel.takeDeliveryBean != null) {
                    if (getView() != null) {
                        getView().initBanner();
                        getView().initActualAmountView();
                    }
                    // The restaurant id is set before checkAddressAndRequest, so the coupon
                    // request uses it.
                    setRestaurantId(runErrandCommonModel.takeDeliveryBean.id);
                    checkAddressAndRequest();
                }
            }

            @Override
            public void onFailed(Exception e, int id, String errorMessage) {
                // On failure only the message is shown; no retry is made and the flow stops here.
                CusToast.showToast(errorMessage);
            }
        });

    }

//---------------------------------------------- 请求数据餐厅地址 ------------------------------------------------------------


    private void setRestaurantId(int restaurantId) {
        // Kept as text in the order; saveRunErrandCache parses it back to an int for the
        // help-me-buy cache key.
        confirmOrderModel.getCreateOrderBean().order.restaurant_id = String.valueOf(restaurantId);
    }

    private void setShippingType(int shippingType) {
        confirmOrderModel.getCreateOrderBean().order.shipping_type = shippingType;
    }

//------------------------------------------------ 更改地址 --------------------------------------------------------------

    public void setPickupAddress(@NonNull ShippingAddress shippingAddress) {
        // The id goes into the order and the whole address into the cache, so the choice is kept
        // on save and restored on the next init.
        confirmOrderModel.getCreateOrderBean().order.pickup_address_id = String.valueOf(shippingAddress.id);

        runErrandCommonModel.runErrandCache.setPickupAddress(shippingAddress);

        if (getView() != null) {
            getView().setStartAddressView(shippingAddress);
        }

        // Another chance to reach the pre-order once both addresses are set.
        checkAddressAndRequest();
    }

    public void setAddress(@NonNull ShippingAddress shippingAddress) {
        confirmOrderModel.getCreateOrderBean().order.address_id = String.valueOf(shippingAddress.id);

        runErrandCommonModel.runErrandCache.setShippingAddress(shippingAddress);

        if (getView() != null) {
            getView().setEndAddressView(shippingAddress);
        }

        checkAddressAndRequest();
    }

    /**
     * Returns whether the order may proceed and shows a toast when it may not. Type 4 needs both
     * pickup and delivery ids, type 3 only the delivery id, and any other type needs pre-order
     * data in the confirm-order presenter.
     */
    public boolean checkAddress() {
        CreateOrderBean.OrderBean orderBean = confirmOrderModel.getCreateOrderBean().order;
        if (orderBean.shipping_type == 4) {
            //取派
            if (TextUtils.isEmpty(orderBean.pickup_address_id) || TextUtils.isEmpty(orderBean.address_id)) {
                CusToast.showToast(context.getResources().getString(R.string.runErrand_inputSendReceiveAddress));
                return false;
            }
        } else if (orderBean.shipping_type == 3) {
            //帮我买
            if (TextUtils.isEmpty(orderBean.address_id)) {
                CusToast.showToast(context.getResources().getString(R.string.runErrand_inputReceiveAddress));
                return false;
            }
        } else {
            // If no view is attached this branch also fails.
            if (getView() == null || !getView().getConfirmOrderPresenter().isHadPreOrderData()) {
                CusToast.showToast(context.getResources().getString(R.string.runErrand_pleaseSetValidAddress));
                return false;
            }
        }
        return true;
    }

//------------------------------------------------ 查询 优惠券  计算金额 --------------------------------------------------------------

    private void checkAddressAndRequest() {
        // Coupons are requested on every call, even before the addresses are complete, using
        // whatever restaurant id the order holds.
        CreateOrderBean.OrderBean orderBean = confirmOrderModel.getCreateOrderBean().order;
        if (getView() != null) {
            getView().getConfirmOrderCouponsPresenter().requestAllTypeCoupons(orderBean.restaurant_id);
        }

        int shipping_type = orderBean.shipping_type;
        // Uses the same address rules as checkAddress but shows no toast, and requests nothing for
        // other shipping types.
        if (shipping_type == 4) {
            //取派
            if (!(TextUtils.isEmpty(orderBean.pickup_address_id) || TextUtils.isEmpty(orderBean.address_id))) {
                requestPreOrderRunErrand();
            }
        } else if (shipping_type == 3) {
            //帮我买
            if (!TextUtils.isEmpty(orderBean.address_id)) {
                requestPreOrderRunErrand();
            }
        }
    }

    /**
     * 取派、帮我买
     */
    private void requestPreOrderRunErrand() {
        if (getView() == null) {
            return;
        }

        // With no order details loaded, the pre-order is not sent and the coupon presenter's
        // initCompleted is called instead.
        if (confirmOrderModel.getOrderDetailsModel().orderDetailsBean == null) {
            getView().getConfirmOrderCouponsPresenter().initCompleted();
            return;
        }

        getView().getConfirmOrderPresenter().requestPreOrder();
    }

//------------------------------------------------ 商品信息 备注 --------------------------------------------------------------

    public void setGoodsInfo(String goods, String weight) {
        // Goods and weight go to both order and cache, then coupons and pre-order are requested
        // again as for an address change.
        confirmOrderModel.getCreateOrderBean().order.errand_goods = goods;
        confirmOrderModel.getCreateOrderBean().order.pickup_weight = weight;

        runErrandCommonModel.runErrandCache.setErrandGoods(goods);
        runErrandCommonModel.runErrandCache.setErrandWeight(weight);


        if (getView() != null) {
            getView().setGoodsInfoView();
        }

        checkAddressAndRequest();
    }

    /**
     * Updates order, cache and view but sends no new coupon or pre-order request.
     */
    public void setUserRemark(String remark) {
        confirmOrderModel.getCreateOrderBean().order.user_remark = remark;

        runErrandCommonModel.runErrandCache.setUserRemark(remark);

        if (getView() != null) {
            getView().setUserRemarkView();
        }

    }

    /**
     * Only order and cache change here: no view redraw and no request.
     */
    public void setErrandGoods(String goods) {
        confirmOrderModel.getCreateOrderBean().order.errand_goods = goods;

        runErrandCommonModel.runErrandCache.setErrandGoods(goods);
    }

//------------------------------------------------ cache --------------------------------------------------------------

    public void saveRunErrandCache() {
        // Take-delivery keeps a single cache, while help-me-buy keeps one cache per restaurant id.
        if (confirmOrderModel != null && confirmOrderModel.getCreateOrderBean() != null && runErrandCommonModel != null) {
            int currentShippingType = confirmOrderModel.getCreateOrderBean().order.shipping_type;
            if (4 == currentShippingType) {
                FTApplication.getConfig().setTakeDeliveryCache(runErrandCommonModel.runErrandCache);
            } else if (3 == currentShippingType) {
                // restaurant_id is parsed back from text, with 0 passed as the fallback; for
                // example "57" stores the cache under 57.
                int restaurantId = Utils.convertToInt(confirmOrderModel.getCreateOrderBean().order.restaurant_id, 0);
                FTApplication.getConfig().setHelpMeBuyCache(restaurantId, runErrandCommonModel.runErrandCache);
            }
        }
    }

}
