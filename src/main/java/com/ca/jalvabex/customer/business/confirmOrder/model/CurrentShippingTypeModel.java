/*
 * Holds one shipping type's order draft: the create-order request body, the order details, and the
 * screen-side data kept alongside them. That data covers the address, pickup or fixed points,
 * gifts, time slots, tips and coupons.
 */
package com.ca.jalvabex.customer.business.confirmOrder.model;

import com.ca.jalvabex.customer.bean.AppointTimeBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.PickupPointsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.cart.CartGoods;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CurrentShippingTypeModel {
    public CreateOrderBean createOrderBean;
    public OrderDetailsModel orderDetailsModel;
    public DataConvertModel dataConvertModel;


    /**
     * All three parts are created here, so a freshly built draft never has a null createOrderBean,
     * orderDetailsModel or dataConvertModel.
     */
    public CurrentShippingTypeModel() {
        this.createOrderBean = new CreateOrderBean();
        this.orderDetailsModel = new OrderDetailsModel();
        this.dataConvertModel = new DataConvertModel();
    }

    /**
     * A non-static inner class, so each instance belongs to the CurrentShippingTypeModel that
     * created it.
     */
    public class DataConvertModel {
        /**
         * 对应 OrderBean#address_id
         */
        public ShippingAddress shippingAddress;
        public List<PickupPointsBean> pickupPointsList;
        /**
         * Selected indices start at 0, the first entry of the pickup-point or fixed-address list.
         */
        public int selectedPickupPointIndex = 0;
        public List<RestaurantsBean.BulkTargetAreasBean> sharedDeliveryFixedList;
        public RestaurantsBean.BulkTargetAreasBean sharedDeliveryFixedAddress;
        public int selectedSharedDeliveryPointIndex = 0;

        /**
         * 赠品
         */
        public ArrayList<CartGoods> giftsCartGoods;

        /**
         * LinkedHashMap keeps the date keys in insertion order when the time slots are iterated.
         */
        public Map<String, List<ArrayList<AppointTimeBean>>> appointTimeMap = new LinkedHashMap<>();
        public AppointTimeBean atTimeCache;
        public AppointTimeBean endTimeCache;
        public Map<String, List<ArrayList<AppointTimeBean>>> takeTimeMap = new LinkedHashMap<>();
        /**
         * -1 lies outside any list index, so no tip entry starts out selected.
         */
        public int selectedTipsIndex = -1;
        public double inputTipsCache = 0.00d;
        //是否是新的优惠券
        public boolean isNewCoupons = false;
        /**
         * 排序后的全部 Coupons
         */
        public ArrayList<CouponsBean> sortedAllCouponsList = new ArrayList<>();
    }
}
