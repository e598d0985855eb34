/*
 * Holds one delivery or pickup address for an order (contact, coordinates, display titles,
 * delivery notes and photos) and carries it between screens as a Parcelable. There is no public
 * constructor or setter for the parcelled fields. The getters return them unchanged except for a
 * few derived values: isStrangeAddress and isNeedCallPhone turn nullable Integer flags into
 * booleans, and getUserLat and getUserLng turn a missing current position into 0. user_lat and
 * user_lng are the only fields with setters and are not written to the Parcel.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.ca.jalvabex.customer.app.order.model.SuggestAddressEntity;

public class OrderAddressEntity implements Parcelable {
    private long id;
    private String full_address;//用户地址文字
    private String lat; // 地址纬度
    private String lng; // 地址经度
    private String mobile_country_name;//用户电话区号
    private String mobile;//用户电话
    private String map_label;//用户地址标签
    private String name;//用户姓名
    private String business_address;//搜索地址经过改造后的地址，给用户看的地址
    private String detail_address;//详细地址描述
    private String byself_distance;
    /**
     * These are marked transient and left out of writeToParcel, so the current position is lost
     * when the entity is parcelled and reads back as 0 through the getters.
     */
    private transient Double user_lat; // 用户当前地址纬度
    private transient Double user_lng; // 用户当前地址经度
    private SuggestAddressEntity suggestAddress;
    private String addressTitle;//地址弹窗title
    private String addressPageTitle;//地址页面title
    private String pickupContactName;//取货联系人姓名
    private String addressType;//订单默认地址类型
    private boolean isShowPickUpContact;//是否显示取货联系人
    //送货时打电话开关
    private Integer arriveCallUp;
    //配送备注
    private String addressNotes;
    //配送备注图片
    private List<String> addressPhotos;
    private String businessAddressV2;
    //自定义地址开关
    private Integer isStrangeAddress;

    /**
     * Only the value 1 counts. null, 0 or any other number gives false.
     */
    public boolean isStrangeAddress() {
        return isStrangeAddress != null && isStrangeAddress == 1;
    }

    /**
     * Unlike isStrangeAddress, a missing flag defaults to true, so the switch is on unless
     * arriveCallUp is present and not 1. For example, null gives true, 1 gives true and 0 gives
     * false.
     */
    public boolean isNeedCallPhone() {
        if(arriveCallUp == null){
            return true;
        }
        return arriveCallUp == 1;
    }

    public String getBusinessAddressV2() {
        return businessAddressV2;
    }

    public String getAddressNotes() {
        return addressNotes;
    }

    public List<String> getAddressPhotos() {
        return addressPhotos;
    }

    /**
     * The read order must match writeToParcel exactly, and it differs from the declaration order;
     * for example, addressType comes right after byself_distance. Each nullable Integer is read as
     * a presence byte, followed by the int only when that byte is non-zero. A null addressPhotos
     * list comes back as null from createStringArrayList.
     */
    protected OrderAddressEntity(Parcel in) {
        id = in.readLong();
        full_address = in.readString();
        lat = in.readString();
        lng = in.readString();
        mobile_country_name = in.readString();
        mobile = in.readString();
        map_label = in.readString();
        name = in.readString();
        business_address = in.readString();
        detail_address = in.readString();
        byself_distance = in.readString();
        addressType = in.readString();
        addressTitle = in.readString();
        addressPageTitle = in.readString();
        suggestAddress = in.readParcelable(SuggestAddressEntity.class.getClassLoader());
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        isShowPickUpContact = in.readByte() != 0;
        pickupContactName = in.readString();
        if (in.readByte() == 0) {
            arriveCallUp = null;
        } else {
            arriveCallUp = in.readInt();
        }
        addressNotes = in.readString();
        businessAddressV2 = in.readString();
        if (in.readByte() == 0) {
            isStrangeAddress = null;
        } else {
            isStrangeAddress = in.readInt();
        }
        addressPhotos = in.createStringArrayList();
    }

    public static final Creator<OrderAddressEntity> CREATOR = new Creator<OrderAddressEntity>() {
        @Override
        public OrderAddressEntity createFromParcel(Parcel in) {
            return new OrderAddressEntity(in);
        }

        @Override
        public OrderAddressEntity[] newArray(int size) {
            return new OrderAddressEntity[size];
        }
    };

    public SuggestAddressEntity getSuggestAddress() {
        return suggestAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(full_address);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(mobile_country_name);
        dest.writeString(mobile);
        dest.writeString(map_label);
        dest.writeString(name);
        dest.writeString(business_address);
        dest.writeString(detail_address);
        dest.writeString(byself_distance);
        dest.writeString(addressType);
        dest.writeString(addressTitle);
        dest.writeString(addressPageTitle);
        dest.writeParcelable(suggestAddress, flags);
        dest.writeByte((byte) (isShowPickUpContact ? 1 : 0));
        dest.writeString(pickupContactName);
        // A presence byte of 0 marks null and is followed by nothing; otherwise a 1 is followed by
        // the int. The constructor relies on this to keep later reads aligned. For example,
        // arriveCallUp 0 is written as byte 1 and then int 0, and it reads back as 0, not null.
        if (arriveCallUp == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(arriveCallUp);
        }
        dest.writeString(addressNotes);
        dest.writeString(businessAddressV2);
        if (isStrangeAddress == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(isStrangeAddress);
        }
        dest.writeStringList(addressPhotos);
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public String getAddressPageTitle() {
        return addressPageTitle;
    }

    public boolean isShowPickUpContact() {
        return isShowPickUpContact;
    }

    public String getPickupContactName() {
        return pickupContactName;
    }

    public long getId() {
        return id;
    }

    public String getFullAddress() {
        return full_address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMobileCountryName() {
        return mobile_country_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMapLabel() {
        return map_label;
    }

    public String getName() {
        return name;
    }

    public String getBusinessAddress() {
        return business_address;
    }

    public String getDetailAddress() {
        return detail_address;
    }

    public String getByselfDistance() {
        return byself_distance;
    }

    /**
     * Returns 0 instead of null when no position has been set, so callers cannot tell an unset
     * position from a real 0 coordinate.
     */
    public Double getUserLat() {
        return user_lat != null ? user_lat : 0D;
    }

    public void setUserLat(Double user_lat) {
        this.user_lat = user_lat;
    }

    public Double getUserLng() {
        return user_lng != null ? user_lng : 0D;
    }

    public void setUserLng(Double user_lng) {
        this.user_lng = user_lng;
    }

    public String getAddressType() {
        return addressType;
    }
}
