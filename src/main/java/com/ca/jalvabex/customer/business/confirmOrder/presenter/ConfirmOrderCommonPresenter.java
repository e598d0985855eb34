/*
 * Prepares the confirm-order screen's per-shipping-type order drafts from the restaurant and the
 * cart stored in the local database, then hands control to the view and the sibling presenters.
 * settleConfirmOrderData is the entry point and runs in a fixed order. It starts the coupon
 * request, fills the supported shipping types, loads the cart, builds one draft per type, and
 * finally lets the view and other presenters render. The ConfirmOrderModel passed to the
 * constructor holds every draft; the pickup-point and fixed-address lists are kept here only until
 * they are copied into those drafts. Later calls edit the drafts when the user changes the pickup
 * phone, the remark or the shipping type.
 */
package com.ca.jalvabex.customer.business.confirmOrder.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.PickupPointsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmOrderCommonView;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.CurrentShippingTypeModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.EnterOrderManager;
import com.ca.jalvabex.customer.manager.PayTypeCacheManager;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderCommonPresenter<V extends IConfirmOrderCommonView> extends BasePresenter<V> {
    /**
     * Must be an Activity, because initParamsModel casts it to read an intent extra.
     */
    private Context context;
    private ConfirmOrderModel confirmOrderModel;
    /**
     * Built only when the restaurant offers pickup; entry 0 is always the restaurant's own
     * address.
     */
    private List<PickupPointsBean> pickupPointsList;
    /**
     * Loaded only for fixed-address Shared Delivery restaurants.
     */
    private List<RestaurantsBean.BulkTargetAreasBean> sharedDeliveryFixedList;

    public ConfirmOrderCommonPresenter(Context context, ConfirmOrderModel confirmOrderModel) {
        super(context);
        this.context = context;
        this.confirmOrderModel = confirmOrderModel;
    }

    /**
     * restaurantsBean must already be set on the model. shippingType is the numeric code as a
     * string, or null to start on the first supported type. The steps run in this order because
     * initParamsModel needs supportShippingType from initRestaurantInfo and cartGoodsList from
     * initCartGoods, and nextStep renders only after every draft exists.
     */
    public void settleConfirmOrderData(String shippingType, ShippingAddress shippingAddress) {
        if (getView() != null) {
            // The coupon request starts before any draft exists; nextStep later tells the coupons
            // presenter that setup has completed.
            getView().getConfirmOrderCouponsPresenter().requestAllTypeCoupons(String.valueOf(confirmOrderModel.restaurantsBean.id));
        }
        initRestaurantInfo();
        initCartGoods();
        int initSelectPosition = initParamsModel(shippingAddress, shippingType);
        nextStep(initSelectPosition);
    }

    /**
     * @param shippingAddress 选中的收货地址(配送订单)
     */
    private int initParamsModel(ShippingAddress shippingAddress, String shippingType) {
        // Returns the index of the selected type within supportShippingType, not the type code
        // itself.
        List<Integer> shippingTypes = confirmOrderModel.supportShippingType;
        CurrentShippingTypeModel currentShippingTypeModel;
        // Each supported type gets its own fresh draft keyed by its code, so each type keeps its
        // own address, pay type and pickup data when the user switches.
        for (Integer type : confirmOrderModel.supportShippingType) {
            currentShippingTypeModel = new CurrentShippingTypeModel();
            confirmOrderModel.allShippingTypeModels.put(type, currentShippingTypeModel);
        }
        // Example: with supported [1, 0, 2], shippingType "0" gives index 1 and "2" gives index 2.
        // A null or unsupported code leaves index 0, the first supported type. A non-numeric
        // string makes Integer.parseInt throw NumberFormatException.
        int initSelectPosition = 0;
        //传入的配送方式在支持列表中时选中它
        if (shippingType != null && shippingTypes.indexOf(Integer.parseInt(shippingType)) >= 0) {
            initSelectPosition = shippingTypes.indexOf(Integer.parseInt(shippingType));
        }
        //默认配送方式
        confirmOrderModel.currentShippingType = 1;
        // The current type becomes the code at the chosen index, for example 0 for index 1 in [1,
        // 0, 2].
        if (shippingTypes != null && shippingTypes.size() > initSelectPosition) {
            confirmOrderModel.currentShippingType = shippingTypes.get(initSelectPosition);
        } else {
            confirmOrderModel.currentShippingType = shippingTypes.get(0);
        }

        // A single cart item with need_ID above zero marks every draft as needing ID; the loop
        // stops at the first match.
        boolean isNeedId = false;
        for (CartGoods cartGoods : confirmOrderModel.cartGoodsList) {
            if (cartGoods.need_ID > 0) {
                isNeedId = true;
                break;
            }
        }

        /**
         * 餐厅下单信息
         */
        for (Integer type : confirmOrderModel.supportShippingType) {
            // create 初始化为 0
            confirmOrderModel.getCreateOrderBean(type).create = 0;
            // Every draft's goods field points to the same cartGoodsList instance, so changes to
            // that list appear in all drafts.
            CreateOrderBean.OrderBean order = confirmOrderModel.getCreateOrderBean(type).order;
            order.restaurant_id = String.valueOf(confirmOrderModel.restaurantsBean.id);
            order.shipping_type = type;
            order.goods = confirmOrderModel.cartGoodsList;
            order.need_ID = isNeedId ? 1 : 0;
            // Shared Delivery drafts get a composite restaurant id made from the id, a hyphen and
            // the bulk delivery sn (id 25 and sn "A1" give "25-A1"). They also get a bulk_delivery
            // object carrying the bulk delivery id.
            if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(confirmOrderModel.restaurantsBean)) {
                order.restaurant_id = order.restaurant_id + '-' + confirmOrderModel.restaurantsBean.bulk_delivery.sn;
                order.bulk_delivery = new CreateOrderBean.OrderBean.BulkDeliveryBean(confirmOrderModel.restaurantsBean.bulk_delivery.id);
            }

            // A cached -1 is treated as no stored pay type. Pickup and Shared Delivery drafts also
            // ignore a cached 0: a cache of 0 leaves their pay_type unset while a delivery draft
            // gets "0". A cache of 3 goes into every draft.
            int type_cache = PayTypeCacheManager.INSTANCE.getLastPayType(true);
            if (type == 0 || RestaurantManager.getInstance().isSharedDeliveryRestaurant(confirmOrderModel.restaurantsBean)) {//自提、ShareDelivery 不沿用缓存的支付方式0
                if (type_cache != -1 && type_cache != 0) {
                    order.pay_type = String.valueOf(type_cache);
                }
            } else {
                if (type_cache != -1) {
                    order.pay_type = String.valueOf(type_cache);
                }
            }

            // Pickup and fixed-address Shared Delivery use a restaurant-side point instead of the
            // user's shipping address, and both take a contact phone here.
            if (type == 0
                    || RestaurantManager.getInstance().isSharedDeliveryRestaurantFixedAddress(confirmOrderModel.restaurantsBean)) {
                //自提和固定地址的Shared Delivery
                if (type == 0) {
                    // Defaults to entry 0, which convertPickupPointsListData always fills with the
                    // restaurant's own address.
                    if (pickupPointsList.size() > 0) {
                        order.pickup_address = pickupPointsList.get(0);
                    }
                    CurrentShippingTypeModel.DataConvertModel dataConvertModel = confirmOrderModel.getDataConvertModel(type);
                    dataConvertModel.pickupPointsList = pickupPointsList;
                    dataConvertModel.selectedPickupPointIndex = 0;

                } else if (RestaurantManager.getInstance().isSharedDeliveryRestaurantFixedAddress(confirmOrderModel.restaurantsBean)) {
                    order.address_type = "bulk";
                    // The fixed point comes from the launching intent, defaulting to 0. If that
                    // position is outside the list, the selected index stays 0 while address_id
                    // and sharedDeliveryFixedAddress stay unset.
                    int selectedAddressPosition = ((Activity) context).getIntent().getIntExtra("KEY_SHARED_DELIVERY_ADDRESS_POSITION", 0);
                    CurrentShippingTypeModel.DataConvertModel dataConvertModel = confirmOrderModel.getDataConvertModel(type);
                    dataConvertModel.sharedDeliveryFixedList = sharedDeliveryFixedList;
                    dataConvertModel.selectedSharedDeliveryPointIndex = 0;
                    if (sharedDeliveryFixedList.size() > selectedAddressPosition) {
                        confirmOrderModel.getCreateOrderBean(type).order.address_id = "" + sharedDeliveryFixedList.get(selectedAddressPosition).id;
                        confirmOrderModel.getDataConvertModel(type).sharedDeliveryFixedAddress = sharedDeliveryFixedList.get(selectedAddressPosition);
                        dataConvertModel.selectedSharedDeliveryPointIndex = selectedAddressPosition;
                    }
                }

                //将缓存的手机号取出来,设置进订单
                String oneselfOrderPhone = CacheManager.getOneselfOrderPhone(context);
                // A phone cached from an earlier pickup order wins. Otherwise the logged-in user's
                // contact mobile is used, and with no user info the mobile stays unset.
                if (!TextUtils.isEmpty(oneselfOrderPhone)) {
                    order.mobile = oneselfOrderPhone;
                } else {
                    UserInfoVoBean userInfoBean = UserInfoHolder.getmInstance().getUserInfoBean();
                    if (userInfoBean != null) {
                        order.mobile = userInfoBean.getContactMobile();
                    }
                }
            } else {
                // Delivery, next-day and non-fixed Shared Delivery drafts all receive the same
                // passed-in address, which is also cached in EnterOrderManager. With null they
                // keep no address, and isAvailableShippingAddress checks for that later.
                if (shippingAddress != null) {
                    confirmOrderModel.getCreateOrderBean(type).order.address_id = String.valueOf(shippingAddress.id);
                    confirmOrderModel.getDataConvertModel(type).shippingAddress = shippingAddress;
                    EnterOrderManager.INSTANCE.setShippingAddressCache(shippingAddress);
                }
            }
        }

        // The note cached for this restaurant goes to every draft and to the view through
        // setUserRemark, which also writes it back to the cache.
        String user_remark = CacheManager.getFillNoteCache(context, confirmOrderModel.restaurantsBean.id);
        setUserRemark(user_remark);
        return initSelectPosition;
    }

    /**
     * 获取当前订单购物车
     */
    private List<CartGoods> getCartGoodsList() {
        // Shared Delivery carts come from a separate table that is also keyed by the bulk delivery
        // sn. Both queries are scoped to the current user id, the restaurant id and the configured
        // country code.
        List<CartGoods> cartGoodsList = null;
        if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(confirmOrderModel.restaurantsBean)) {
            cartGoodsList = AppDatabase.getInstance(context).sharedDeliveryCartDao()
                    .querySharedDeliverySingleRestaurantsAllCartGoods(CacheManager.getUserId(context),
                            confirmOrderModel.restaurantsBean.id, confirmOrderModel.restaurantsBean.bulk_delivery.sn,
                            FTApplication.getConfig().getCountryCode());
        } else {
            cartGoodsList = AppDatabase.getInstance(context).cartDao().querySingleRestaurantsAllCartGoods(CacheManager.getUserId(context),
                    confirmOrderModel.restaurantsBean.id, FTApplication.getConfig().getCountryCode());
        }
        return cartGoodsList;
    }

    /**
     * True only for a mixed cart, with at least one presell item and at least one other item.
     * Example: three items with one presell give true; two presell items out of two, or none at
     * all, give false. Items with is_appoint of 0 or less are never counted.
     */
    public boolean isNeedAppointCartGoodsPrompt() {
        List<CartGoods> cartGoods = getCartGoodsList();
        int appointCount = 0;
        for (CartGoods item : cartGoods) {
            if (item.is_appoint > 0) {
                if (RestaurantGoodsManager.getInstance().isPresellGood(item.is_appoint, item.arrived_at)) {
                    appointCount++;
                }
            }
        }
        return appointCount != 0 && cartGoods.size() > appointCount;
    }

    private void initCartGoods() {
        List<CartGoods> cartGoodsList = getCartGoodsList();
        // Copied into a new ArrayList, so the model holds its own list rather than the one the
        // query returned.
        confirmOrderModel.cartGoodsList = new ArrayList(cartGoodsList);
    }

    /**
     * Fills supportShippingType in a fixed order, and that order is what the selected index in
     * initParamsModel refers to.
     */
    private void initRestaurantInfo() {
        RestaurantsBean restaurantsBean = confirmOrderModel.restaurantsBean;
        if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean)) {
            // Shared Delivery
            if (RestaurantManager.getInstance().isSharedDeliveryRestaurantFixedAddress(restaurantsBean)) {
                sharedDeliveryFixedList = EnterOrderManager.INSTANCE.getSharedDeliveryFixedPointsList(restaurantsBean);
            }
            // Shared Delivery with delivery_type 1 supports only type 12, and delivery_type 2 only
            // type 13; both return early. Any other delivery_type falls through to the regular
            // checks below.
            if (restaurantsBean.bulk_delivery.delivery_type == 1) {
                confirmOrderModel.supportShippingType.add(12);
                return;
            } else if (restaurantsBean.bulk_delivery.delivery_type == 2) {
                confirmOrderModel.supportShippingType.add(13);
                return;
            }
        }
        // Regular restaurants list delivery (1), then pickup (0), then next-day (2), each only
        // when its flag equals 1; for example, carry_out and is_next_day set gives [1, 2].
        if (restaurantsBean.carry_out == 1) {
            confirmOrderModel.supportShippingType.add(1);
        }

        if (restaurantsBean.is_by_oneself == 1) {
            confirmOrderModel.supportShippingType.add(0);
            convertPickupPointsListData();
        }

        if (restaurantsBean.is_next_day == 1) {
            confirmOrderModel.supportShippingType.add(2);
        }

    }

    /**
     * 转换自提点列表(餐厅地址加上自提点)
     */
    private void convertPickupPointsListData() {
        // Rebuilt on each call. The restaurant's own address, joined as address, city and province
        // with spaces, is always entry 0, followed by any configured pickup points.
        pickupPointsList = new ArrayList<>();
        RestaurantsBean restaurantsBean = confirmOrderModel.restaurantsBean;
        PickupPointsBean originPoints = new PickupPointsBean();
        originPoints.address = restaurantsBean.address + ' ' + restaurantsBean.city + ' ' + restaurantsBean.province;
        originPoints.latitude = restaurantsBean.latitude;
        originPoints.longitude = restaurantsBean.longitude;
        pickupPointsList.add(originPoints);

        List<PickupPointsBean> pickupPoints = restaurantsBean.pickup_points;
        if (pickupPoints != null && !pickupPoints.isEmpty()) {
            pickupPointsList.addAll(pickupPoints);
        }
    }

    /**
     * Passes the selected index, not the type code, to the view. Then it refreshes the main
     * confirm-order UI, and signals the coupons presenter last, once every draft is filled.
     */
    private void nextStep(int initSelectPosition) {
        if (getView() != null) {
            getView().initShippingTypeView(initSelectPosition);
            getView().getConfirmOrderPresenter().refreshConfirmOrderUI();
            getView().getConfirmOrderCouponsPresenter().initCompleted();
        }
    }

    /**
     * Only a switch away from pickup (current type 0) to another type can be blocked. It is
     * blocked when that type's draft has no shipping address: the user is prompted and false is
     * returned. Example: current 0 and value 1 with no address give false; current 1 and value 0
     * give true.
     */
    public boolean isAvailableShippingAddress(int value) {
        boolean isAvailableShippingAddress = true;
        if (confirmOrderModel.currentShippingType == 0
                && value != 0) {
            if (confirmOrderModel.getDataConvertModel(value).shippingAddress == null) {
                isAvailableShippingAddress = false;
                showSelectShippingAddressPrompt(value);
            }
        }
        return isAvailableShippingAddress;
    }

    private void showSelectShippingAddressPrompt(int willSelectShippingType) {
        PopupDialogDto popupDialog = PopupDialogDto.createOneDescTwoButton(String.format(context.getString(R.string.dialogDesc_confirmOrder_selectShippingAddress), getShippingTypeName(willSelectShippingType)),
                context.getString(R.string.dialogBtn_selectAddress), context.getString(R.string.dialogBtn_cancel));
        // Only the confirm button acts. It opens address selection and stores the requested type
        // in willSelectShippingType; cancelling changes nothing.
        CusPopupDialog.show(context, popupDialog, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                ((IConfirmOrderCommonView) getView()).startShippingAddressActivity();
                confirmOrderModel.willSelectShippingType = willSelectShippingType;
            }
        });
    }

    /**
     * Only codes 0, 1 and 2 have names; any other code, such as the Shared Delivery types 12 and
     * 13, gives an empty string.
     */
    public String getShippingTypeName(int shippingType) {
        if (shippingType == 1) {
            return context.getResources().getString(R.string.confirm_order_delivery_distribution);
        } else if (shippingType == 0) {
            return context.getResources().getString(R.string.confirm_order_oneself);
        } else if (shippingType == 2) {
            return context.getResources().getString(R.string.confirm_order_next_day_reach);
        }
        return "";
    }

    /**
     * An empty phone or country code is not cached. The current type's draft still receives the
     * mobile exactly as given, even when empty, and drafts of other types are left untouched.
     */
    public void setOneselfOrderPhoneCache(String countryCode, String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            CacheManager.setOneselfOrderPhone(context, mobile);
        }
        //缓存区号
        if (!TextUtils.isEmpty(countryCode)) {
            CacheManager.cacheOneselfOrderCountryCode(context, countryCode);
        }
        confirmOrderModel.getCreateOrderBean().order.mobile = mobile;
    }

    /**
     * Writes the note to every supported type's draft, skipping missing drafts. It then persists
     * the note per restaurant and updates the view, so the note carries across type switches and
     * is read back on the next setup.
     */
    public void setUserRemark(String user_remark) {
        for (Integer type : confirmOrderModel.supportShippingType) {
            CreateOrderBean createOrderBean = confirmOrderModel.getCreateOrderBean(type);
            if (createOrderBean != null && createOrderBean.order != null) {
                createOrderBean.order.user_remark = user_remark;
            }
        }
        CacheManager.setFillNoteCache(context, confirmOrderModel.restaurantsBean.id, user_remark);
        if (getView() != null) {
            getView().setUserRemarkView(user_remark);
        }
    }
}
