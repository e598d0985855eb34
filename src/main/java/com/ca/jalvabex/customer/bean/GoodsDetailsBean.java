/*
 * Models one goods item: sale state, stock and limits, prices and taxes, photos, attribute groups
 * and schedule data. It passes between Android components as a Parcelable, but sale_hours,
 * origin_id, selected_attrs, category, pick_hours, tags, restaurant, sourceType,
 * preferShippingType and lineCountTitle are not written. After unparceling, the last two hold
 * their initial values and the others are null. Items sort ascending by distance, and getSku
 * hashes the restaurant id, goods id and selected attributes into one key.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.utils.Utils;
import ca.jalvabex.information.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsDetailsBean implements Comparable<GoodsDetailsBean>, Parcelable {

    public int numbers;
    public int daily_saled;
    public int is_stock;
    public boolean off_sale_for_day;
    public int real_on_sale;
    public String name;
    public int id;
    public String desc;//商品详情
    /**
     * Typed as Object, so its runtime type depends on how the bean is filled; toString prints it
     * but it is not parceled.
     */
    public Object origin_id;
    public int need_ID;
    public String dash_price;
    public int stock;
    public int on_sale;
    public String photo;
    public int has_attr;
    public int category_id;
    public int limited;
    public SaleHoursBean sale_hours;
    public String price;
    public String purchase_price;
    /**
     * Typed as Object; getSku treats null or an empty Map as no attributes and otherwise uses its
     * toString, so the form it holds changes the SKU key.
     */
    public Object selected_attrs;
    public int restaurant_id;
    public CategoryBean category;
    public List<Integer> business_days;
    public List<PickHoursBean> pick_hours;
    public List<String> detail_photos;
    public List<?> tags;
    public int weekly_saled;
    /**
     * Rebuilt from a Parcel by readArrayList with AttrsBean's class loader, so each Parcelable
     * element goes through AttrsBean.CREATOR.
     */
    public ArrayList<AttrsBean> attrs;
    /**
     * Kept as text; compareTo parses it to a float each time it compares.
     */
    public String distance;//距离商店的远近
    public RestaurantBean restaurant;
    public String created_at;
    public String updated_at;
    public int is_deleted;

    public double gst;
    public double pst;
    public int weights;
    public int min;
    public String unit;
    public int is_appoint;
    public String arrived_at;
    public int appoint_days;
    public int daily_limit;
    public int monthly_saled;
    public int lineCountTitle = -1;   // 商品名字展示的行数 默认 -1

    /**
     * Raw source label; read it through getSourceType, which maps it to "1" or "0".
     */
    public String sourceType;

    /**
     * Every constructor except the six-argument one leaves this at "1"; that one overwrites it
     * with its argument, even null. It is not parceled, so an unparceled copy is back to "1".
     */
    public String preferShippingType="1";
    public List<Integer> badges;//	商品在某一段时间上了什么标签
    /**
     * 获取商品的类型
     * 0-常规商品， 1-推荐商品
     */
    public String getSourceType() {
        // An exact, case-sensitive match on "recommend"; null or any other value, such as
        // "Recommend", gives "0".
        return TextUtils.equals(sourceType, "recommend") ? "1" : "0";
    }

    public static class RestaurantBean {
        public String name;
    }

    public static class PickHoursBean {
        public String fromtime;
        public String totime;

        @Override
        public String toString() {
            return "PickHoursBean{" +
                    "fromtime='" + fromtime + '\'' +
                    ", totime='" + totime + '\'' +
                    '}';
        }
    }

    /**
     * Leaves every field at its default, apart from preferShippingType "1" and lineCountTitle -1.
     */
    public GoodsDetailsBean() {

    }

    /**
     * Builds a minimal item from these six values only; rid goes to restaurant_id, and lists such
     * as attrs and badges stay null.
     */
    public GoodsDetailsBean(int id, int rid, String name, String price, int stock, String prefershippingType) {
        this.id = id;
        this.restaurant_id = rid;
        this.name = name;
        this.price = price;
        this.stock = stock;
        this.preferShippingType = prefershippingType;
    }

    /**
     * Reads in exactly the writeToParcel order. Field initializers still run first, which is why
     * preferShippingType and lineCountTitle end up "1" and -1 here.
     */
    protected GoodsDetailsBean(Parcel in) {
        id = in.readInt();
        restaurant_id = in.readInt();
        category_id = in.readInt();
        name = in.readString();
        price = in.readString();
        purchase_price = in.readString();
        photo = in.readString();
        stock = in.readInt();
        on_sale = in.readInt();
        desc = in.readString();
        is_deleted = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        limited = in.readInt();
        is_stock = in.readInt();
        is_appoint = in.readInt();
        arrived_at = in.readString();
        appoint_days = in.readInt();
        daily_limit = in.readInt();
        gst = in.readDouble();
        pst = in.readDouble();
        weights = in.readInt();
        min = in.readInt();
        unit = in.readString();
        dash_price = in.readString();
        need_ID = in.readInt();
        has_attr = in.readInt();
        numbers = in.readInt();
        daily_saled = in.readInt();
        // Stored as one byte; any non-zero value is true.
        off_sale_for_day = in.readByte() != 0;
        real_on_sale = in.readInt();
        // Pairs with writeStringList; a list written as null comes back null.
        detail_photos = in.createStringArrayList();
        weekly_saled = in.readInt();
        distance = in.readString();
        // The class loader must be able to find AttrsBean so its CREATOR rebuilds each element;
        // business_days and badges hold Integers.
        attrs = in.readArrayList(AttrsBean.class.getClassLoader());
        business_days = in.readArrayList(Integer.class.getClassLoader());
        monthly_saled = in.readInt();
        badges = in.readArrayList(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format shared with the Parcel constructor; adding a write here
        // without the matching read shifts every later value.
        dest.writeInt(id);
        dest.writeInt(restaurant_id);
        dest.writeInt(category_id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(purchase_price);
        dest.writeString(photo);
        dest.writeInt(stock);
        dest.writeInt(on_sale);
        dest.writeString(desc);
        dest.writeInt(is_deleted);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeInt(limited);
        dest.writeInt(is_stock);
        dest.writeInt(is_appoint);
        dest.writeString(arrived_at);
        dest.writeInt(appoint_days);
        dest.writeInt(daily_limit);
        dest.writeDouble(gst);
        dest.writeDouble(pst);
        dest.writeInt(weights);
        dest.writeInt(min);
        dest.writeString(unit);
        dest.writeString(dash_price);
        dest.writeInt(need_ID);
        dest.writeInt(has_attr);
        dest.writeInt(numbers);
        dest.writeInt(daily_saled);
        dest.writeByte((byte) (off_sale_for_day ? 1 : 0));
        dest.writeInt(real_on_sale);
        dest.writeStringList(detail_photos);
        dest.writeInt(weekly_saled);
        dest.writeString(distance);
        // writeList records each element's type so readArrayList can rebuild AttrsBean and Integer
        // elements; a null list is read back as null.
        dest.writeList(attrs);
        dest.writeList(business_days);
        dest.writeInt(monthly_saled);
        dest.writeList(badges);
    }

    public static final Creator<GoodsDetailsBean> CREATOR = new Creator<GoodsDetailsBean>() {
        @Override
        public GoodsDetailsBean createFromParcel(Parcel in) {
            return new GoodsDetailsBean(in);
        }

        @Override
        public GoodsDetailsBean[] newArray(int size) {
            return new GoodsDetailsBean[size];
        }
    };

    /**
     * Prints most fields but leaves out monthly_saled, badges, lineCountTitle, sourceType and
     * preferShippingType.
     */
    @Override
    public String toString() {
        return "GoodsDetailsBean{" +
                "id=" + id +
                ", restaurant_id=" + restaurant_id +
                ", category_id=" + category_id +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", purchase_price='" + purchase_price + '\'' +
                ", photo='" + photo + '\'' +
                ", stock=" + stock +
                ", on_sale=" + on_sale +
                ", desc='" + desc + '\'' +
                ", is_deleted=" + is_deleted +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", limited=" + limited +
                ", is_stock=" + is_stock +
                ", is_appoint=" + is_appoint +
                ", arrived_at='" + arrived_at + '\'' +
                ", appoint_days=" + appoint_days +
                ", daily_limit=" + daily_limit +
                ", sale_hours=" + sale_hours +
                ", gst=" + gst +
                ", pst=" + pst +
                ", weights=" + weights +
                ", min=" + min +
                ", unit='" + unit + '\'' +
                ", dash_price='" + dash_price + '\'' +
                ", origin_id=" + origin_id +
                ", need_ID=" + need_ID +
                ", has_attr=" + has_attr +
                ", numbers=" + numbers +
                ", selected_attrs=" + selected_attrs +
                ", category=" + category +
                ", daily_saled=" + daily_saled +
                ", off_sale_for_day=" + off_sale_for_day +
                ", real_on_sale=" + real_on_sale +
                ", business_days=" + business_days +
                ", tags=" + tags +
                ", pick_hours=" + pick_hours +
                ", detail_photos=" + detail_photos +
                ", weekly_saled=" + weekly_saled +
                ", attrs=" + attrs +
                ", distance='" + distance + '\'' +
                ", restaurant=" + restaurant +
                '}';
    }


    /**
     * 按照距离升序排序
     */
    @Override
    public int compareTo(@NonNull GoodsDetailsBean o) {
        // Utils.convertToFloat is given 0 as the fallback for this distance.
        float f1 = Utils.convertToFloat(distance, 0);
        // A null other is compared using an empty distance string rather than being dereferenced.
        float f2 = Utils.convertToFloat(o != null ? o.distance : "", 0);
        // Float.compare gives ascending order: distances "1.5" and "3" give a negative result, so
        // the nearer item sorts first.
        return Float.compare(f1, f2);
    }

    public static class SaleHoursBean {
        public String fromtime;
        public String totime;

        @Override
        public String toString() {
            return "SaleHoursBean{" +
                    "fromtime='" + fromtime + '\'' +
                    ", totime='" + totime + '\'' +
                    '}';
        }
    }

    /**
     * Category summary; the two-argument constructor sets only id and name and leaves the
     * timestamps null and weight 0.
     */
    public static class CategoryBean {
        public String updated_at;
        public String created_at;
        public int id;
        public String name;
        public int weight;

        public CategoryBean() {
        }

        public CategoryBean(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * One attribute group of a goods item. isSelect is not written to the Parcel, so an unparceled
     * copy comes back unselected. The class's only constructor reads from a Parcel.
     */
    public static class AttrsBean implements Parcelable {

        public boolean isSelect = false;

        public int id;
        public int restaurant_id;
        public String name;
        public String symbol;
        public int min;
        public int max;
        public String created_at;
        public String updated_at;
        public List<ValuesBean> values;

        /**
         * Reads in the writeToParcel order; values is rebuilt through readArrayList with
         * ValuesBean's class loader.
         */
        protected AttrsBean(Parcel in) {
            id = in.readInt();
            restaurant_id = in.readInt();
            name = in.readString();
            symbol = in.readString();
            min = in.readInt();
            max = in.readInt();
            created_at = in.readString();
            updated_at = in.readString();
            values = in.readArrayList(ValuesBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(restaurant_id);
            dest.writeString(name);
            dest.writeString(symbol);
            dest.writeInt(min);
            dest.writeInt(max);
            dest.writeString(created_at);
            dest.writeString(updated_at);
            // writeList stores each ValuesBean with its type, which lets readArrayList in the
            // constructor find ValuesBean.CREATOR.
            dest.writeList(values);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AttrsBean> CREATOR = new Creator<AttrsBean>() {
            @Override
            public AttrsBean createFromParcel(Parcel in) {
                return new AttrsBean(in);
            }

            @Override
            public AttrsBean[] newArray(int size) {
                return new AttrsBean[size];
            }
        };

        /**
         * One option of an attribute group. Only name, price and purchase_price travel through a
         * Parcel, so isSelect and position reset to false and 0.
         */
        public static class ValuesBean implements Parcelable {
            public boolean isSelect = false;
            public int position;

            public String name;
            public String price;
            public String purchase_price;

            protected ValuesBean(Parcel in) {
                name = in.readString();
                price = in.readString();
                purchase_price = in.readString();
            }

            public static final Creator<ValuesBean> CREATOR = new Creator<ValuesBean>() {
                @Override
                public ValuesBean createFromParcel(Parcel in) {
                    return new ValuesBean(in);
                }

                @Override
                public ValuesBean[] newArray(int size) {
                    return new ValuesBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(price);
                dest.writeString(purchase_price);
            }
        }
    }

    /**
     * Hashes the text "restaurant_id#id#extras" with MD5Utils.stringToMD5; with restaurant_id 12,
     * id 34 and no attributes, the input is "12#34#{}".
     */
    public String getSku() {
        // This default stands for no attributes, so null and an empty Map give the same key.
        String extras = "{}";
        if (selected_attrs != null) {
            // 空的Map按无属性处理
            if (!(selected_attrs instanceof Map) || !((Map) selected_attrs).isEmpty()) {
                // A non-Map object or a non-empty Map contributes its toString, so for a Map the
                // text follows its iteration order.
                extras = selected_attrs.toString();
            }
        }
        return MD5Utils.stringToMD5(restaurant_id + "#" + id + "#" + extras);
    }
}
