/*
 * Models the rows of the order list and the order payload behind them. OrderListItemBean pairs an
 * int row type with a payload: title rows carry a localized String, and the three order row types
 * carry an OrderItemData. OrderItemData holds one order from the order list response. It derives
 * display values such as the icon, the image URL and the order kind from its raw fields. It can be
 * written to and rebuilt from a Parcel, nested map coordinates included.
 */
package com.ca.jalvabex.customer.app.orderlist.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusInfoCardBean;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

/**
 * The type parameter follows what each factory stores: String for TITLE_TYPE, OrderItemData for
 * the other three types, so callers must check getType() before casting getData().
 */
public class OrderListItemBean<T> {

    public final static int TITLE_TYPE = 0;
    //正在处理
    public final static int PROCESS_DATA_TYPE = 1;
    //正在配送
    public final static int PROCESS_DELIVERING_DATA_TYPE = 2;
    //已完成
    public final static int HISTORY_DATA_TYPE = 3;

    private int type;
    private T data;

    public OrderListItemBean(int type, T data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Each order factory fixes the row type to its section: ofHistory gives 3, ofProcess gives 1
     * and ofDelivering gives 2.
     */
    public static OrderListItemBean<OrderItemData> ofHistory(OrderItemData data) {
        return new OrderListItemBean<>(HISTORY_DATA_TYPE, data);
    }

    public static OrderListItemBean<OrderItemData> ofProcess(OrderItemData data) {
        return new OrderListItemBean<>(PROCESS_DATA_TYPE, data);
    }

    public static OrderListItemBean<OrderItemData> ofDelivering(OrderItemData data) {
        return new OrderListItemBean<>(PROCESS_DELIVERING_DATA_TYPE, data);
    }

    /**
     * Title text is read from string resources when the row is created, so it matches the
     * Context's locale at that moment and is not updated later.
     */
    public static OrderListItemBean<String> ofHistoryTitle(Context context){
        return new OrderListItemBean<>(TITLE_TYPE, context.getResources().getString(R.string.order_history_title));
    }

    public static OrderListItemBean<String> ofProcessTitle(Context context){
        return new OrderListItemBean<>(TITLE_TYPE, context.getResources().getString(R.string.order_actived_title));
    }

    public int getType() {
        return type;
    }


    public T getData() {
        return data;
    }

    /**
     * One order as returned by the order list request and passed between screens as a Parcelable.
     * No field has a setter, so values come from the response or from the Parcel constructor.
     */
    public static class OrderItemData implements Parcelable {

        private String order_id;
        private String photo;
        private String sn;
        private int wechat_id;
        private int shipping_type;
        private int status;
        private long countdown_time_interval;
        private float progress;
        private List<Integer> progress_node_list;
        private List<OrderDetailStatusInfoCardBean.StatusOptButton> buttons;
        private String name;
        private String status_string;
        private String order_content;
        private String order_des_text;
        private String unpaid_price;
        private String price;
        private String unit;
        private String price_text;
        private int restaurant_id;
        private String restaurant_name;
        private int is_r_deliver;//是否是餐厅配送
        private int deliverer_id;//骑手id
        private OrderItemMapBean map;// 地图信息仅正在配送订单中返回

        public String getOrder_id() {
            return order_id;
        }

        public String getSn() {
            return sn;
        }

        public int getShipping_type() {
            return shipping_type;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Runs the stored path through RequestUtils.assembleImageUrl on every call. The raw field
         * is what gets parceled, so a Parcel round trip does not apply the assembly twice.
         */
        public String getPhoto() {
            return RequestUtils.assembleImageUrl(photo);
        }

        public int getRestaurantId() {
            return restaurant_id;
        }

        public String getRestaurantName() {
            return restaurant_name;
        }

        public int getIs_r_deliver() {
            return is_r_deliver;
        }

        public int getDeliverer_id() {
            return deliverer_id;
        }

        /**
         * Maps shipping_type to a list icon: 1 or 2 gives delivery, 0 gives pickup, 3 or 4 gives
         * help-me-buy, and 12 or 13 gives shared delivery. Every other value falls to the VIP
         * icon, including 20, which isVipOrder tests for; 5, for example, would also show the VIP
         * icon.
         */
        public int getShippingTypeIconRes() {
            if (shipping_type == 1 || shipping_type == 2) {
                return R.mipmap.order_list_delivery_icon;
            } else if (shipping_type == 0) {
                return R.mipmap.order_list_pickup_icon;
            } else if (shipping_type == 3 || shipping_type == 4) {
                return R.mipmap.order_list_help_me_buy_icon;
            } else if (shipping_type == 12 || shipping_type == 13) {
                return R.mipmap.order_list_share_delivery_icon;
            } else {
                return R.mipmap.order_list_vip_icon;
            }
        }

        public boolean isVipOrder(){
            return this.shipping_type == 20;
        }

        /**
         * Uses the same values, 3 and 4, that select the help-me-buy icon above.
         */
        public boolean isHelpMeBuyOrder(){
            return this.shipping_type == 3 || this.shipping_type == 4;
        }

        public boolean isUnPaidOrder(){
            return this.status == OrderStatusEnums.STATUS_ENUM_M5.value;
        }

        public String getName() {
            return name;
        }

        public String getStatus_string() {
            return status_string;
        }

        public List<Integer> getProgress_node_list() {
            return progress_node_list;
        }

        public float getProgress() {
            return progress;
        }

        public String getOrder_content() {
            return order_content;
        }

        public String getPrice_text() {
            return price_text;
        }

        public String getOrderDesText() {
            return order_des_text;
        }

        public String getUnpaid_price() {
            return unpaid_price;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public int getWechat_id() {
            return wechat_id;
        }

        public String getWechat_name() {
            return wechat_name;
        }

        /**
         * Although declared down here among the getters, this field is still part of the parceled
         * state, written and read right after wechat_id.
         */
        private String wechat_name;

        public List<OrderDetailStatusInfoCardBean.StatusOptButton> getButtons() {
            return buttons;
        }

        public long getCountdown_time_interval() {
            return countdown_time_interval;
        }

        public OrderItemMapBean getMap() {
            return map;
        }

        /**
         * Rebuilds instances through the Parcel constructor; newArray only allocates the typed
         * array Android asks for.
         */
        public static final Creator<OrderItemData> CREATOR = new Creator<OrderItemData>() {
            @Override
            public OrderItemData createFromParcel(Parcel in) {
                return new OrderItemData(in);
            }

            @Override
            public OrderItemData[] newArray(int size) {
                return new OrderItemData[size];
            }
        };

        /**
         * Reads fields in exactly the order writeToParcel writes them. Any field added, removed or
         * moved must change both methods the same way, or every later value is read from the wrong
         * position.
         */
        protected OrderItemData(Parcel in) {
            order_id = in.readString();
            sn = in.readString();
            shipping_type = in.readInt();
            status = in.readInt();
            photo = in.readString();
            name = in.readString();
            status_string = in.readString();
            progress = in.readFloat();
            order_content = in.readString();
            price_text = in.readString();
            order_des_text = in.readString();
            unpaid_price = in.readString();
            price = in.readString();
            unit = in.readString();
            wechat_id = in.readInt();
            wechat_name = in.readString();
            // Rebuilds the list written by writeTypedList, using the StatusOptButton creator for
            // each element.
            buttons = in.createTypedArrayList(OrderDetailStatusInfoCardBean.StatusOptButton.CREATOR);
            countdown_time_interval = in.readLong();
            // The map is nested as its own Parcelable and needs its own class loader. A null map
            // is written as null and comes back null, so isDeliveringOrder stays false after a
            // round trip.
            map = in.readParcelable(OrderItemMapBean.class.getClassLoader());
            // The progress node list travels as a JSON string made by
            // JsonParseUtils.parseObjectToJson and is parsed back into Integer elements here.
            String list = in.readString();
            progress_node_list = JsonParseUtils.parseArrayJson(list, Integer.class);
            restaurant_id = in.readInt();
            restaurant_name = in.readString();
            is_r_deliver = in.readInt();
            deliverer_id = in.readInt();
        }

        /**
         * Mirrors the read order of the Parcel constructor; check both methods before changing
         * either one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(order_id);
            dest.writeString(sn);
            dest.writeInt(shipping_type);
            dest.writeInt(status);
            dest.writeString(photo);
            dest.writeString(name);
            dest.writeString(status_string);
            dest.writeFloat(progress);
            dest.writeString(order_content);
            dest.writeString(price_text);
            dest.writeString(order_des_text);
            dest.writeString(unpaid_price);
            dest.writeString(price);
            dest.writeString(unit);
            dest.writeInt(wechat_id);
            dest.writeString(wechat_name);
            dest.writeTypedList(buttons);
            dest.writeLong(countdown_time_interval);
            dest.writeParcelable(map, flags);
            String list = JsonParseUtils.parseObjectToJson(progress_node_list);
            dest.writeString(list);
            dest.writeInt(restaurant_id);
            dest.writeString(restaurant_name);
            dest.writeInt(is_r_deliver);
            dest.writeInt(deliverer_id);
        }

        /**
         * Zero, because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two Mapbox LatLng points parceled as nested Parcelables, delivery first and then
         * receiver; the constructor must read them in that order.
         */
        public static class OrderItemMapBean implements Parcelable {
            private LatLng delivery;//配送员位置，当前纬度、经度
            private LatLng receiver;//收货地纬度、经度

            public LatLng getDelivery() {
                return delivery;
            }

            public LatLng getReceiver() {
                return receiver;
            }

            public static final Creator<OrderItemMapBean> CREATOR = new Creator<OrderItemMapBean>() {
                @Override
                public OrderItemMapBean createFromParcel(Parcel in) {
                    return new OrderItemMapBean(in);
                }

                @Override
                public OrderItemMapBean[] newArray(int size) {
                    return new OrderItemMapBean[size];
                }
            };

            protected OrderItemMapBean(Parcel in) {
                delivery = in.readParcelable(LatLng.class.getClassLoader());
                receiver = in.readParcelable(LatLng.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(delivery, flags);
                dest.writeParcelable(receiver, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Any status other than these three counts as not history. OrderListPresenter separately
         * lets a shipping_type 20 order open its detail only in STATUS_ENUM_9.
         */
        public boolean isHistoryOrder() {
            return OrderStatusEnums.STATUS_ENUM_9.value == status || OrderStatusEnums.STATUS_ENUM_M1.value == status || OrderStatusEnums.STATUS_ENUM_M2.value == status;
        }

        /**
         * Decides by whether map data is present, not by status, so an order counts as delivering
         * exactly when the response included a map object.
         */
        public boolean isDeliveringOrder() {
            return  map != null;
        }
    }
}
