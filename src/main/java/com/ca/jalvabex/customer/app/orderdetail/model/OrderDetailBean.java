/*
 * Holds a complete order detail record: scalar order fields plus nested card beans for status,
 * ads, pickup, delivery, contact, map, tracking, marketing and refund sections, carried between
 * Android components through a Parcel. The protected constructor and writeToParcel must list every
 * field in the same order with matching encodings, so a new field goes into both at the same
 * position. Booleans travel as one byte each, and the nullable storeType travels as a presence
 * byte followed by the int. Several getters reach into nested beans and return null or an empty
 * string when that bean is absent.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.customer.app.p_order.detail.model.OrderDetailGuideRedPackageInfo;
import com.ca.jalvabex.customer.app.p_order.services.model.AfterSalesReasonEntity;
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean;
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo;
import com.ca.jalvabex.model.order.detail.OrderDetailAddDeliveryRewardVo;
import com.ca.jalvabex.model.order.detail.OrderDetailAfterSalesCardBean;
import com.ca.jalvabex.model.order.detail.OrderDetailDeliveryInfoCardBean;
import com.ca.jalvabex.model.order.detail.OrderDetailDeliveryOptionCardBean;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailDeliveryPersonInfoCardBean;
import com.ca.jalvabex.model.order.detail.OrderDetailOrderInfoCardBean;
import com.ca.jalvabex.model.order.detail.OrderDetailPinCodeEntity;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailProductPhotoCardBean;
import com.ca.jalvabex.model.order.detail.OrderDetailReceiptInfoModel;
import com.ca.jalvabex.model.order.detail.OrderDetailRefundTipModel;
import com.ca.jalvabex.model.order.detail.OrderDetailRewardDelivererCardBean;

import java.util.List;

public class OrderDetailBean implements Parcelable {
    /**
     * The declaration order of these fields does not matter; the Parcel order is fixed by the
     * constructor and writeToParcel alone.
     */
    private String appLink;
    private String orderId;
    private String sn;
    private int shippingType;
    private int status;

    private String photo;
    private String mobile;
    private String unpaidPrice;
    private String price;
    private int restaurantId;
    private String restaurantName;
    private int isRDeliver;
    private int delivererId;


    /**
     * 订单状态相关内容
     */
    private OrderDetailStatusInfoCardBean orderStatusInfo;
    /**
     * 广告位相关信息
     */
    private List<OrderDetailAdsCardBean> adsInfoList;
    /**
     * 取餐方式相关信息
     */

    private OrderDetailPickupInfoCardBean pickupInfo;
    private OrderDetailDeliveryPersonInfoCardBean deliveryPersonInfo;

    private OrderDetailReceiptInfoModel receiptInfo;

    /**
     * Order Information
     */

    private OrderDetailOrderInfoCardBean orderInfo;
    private OrderDetailDeliveryInfoCardBean deliveryInfo;
    private OrderDetailContactInfoBean contactInfo;
    private OrderDetailBottomCardBean bottom;
    private OrderDetailServiceInfoBean serviceInfo;
    private OrderDetailDeliveryOptionCardBean deliveryOptionInfo;
    private OrderDetailProductPhotoCardBean orderPhotos;

    /**
     * 客服相关信息
     */

    private OrderDetailAfterSalesCardBean customServiceInfo;

    /**
     * Its presence alone decides isShowMapView.
     */
    private OrderDetailMapInfoBean mapInfo;
    private OrderDetailDeliveryImInfoBean deliveryImInfo;
    /**
     * Can be null after unparcelling when null was written; getOrderStatusTrackNodeList returns it
     * unchanged.
     */
    private List<OrderDetailStatusTrackBean> trackingNodeList;

    private String paymentOrderId;
    private boolean usePaymentCart;
    /**
     * Separate from mobile; this value is what getRestaurantPhone returns.
     */
    private String restaurantMobile;
    /**
     * isThirdPartyDelivery counts every non-zero value as a partner channel, so 0 gives false
     * while 1 or 3 give true.
     */
    private int deliveryChannel;
    private String partnerDeliveryText;
    private String rTraceId;
    /**
     * Boxed so it can be null; it is parcelled behind a presence byte so that the null case
     * survives a round trip.
     */
    private Integer storeType;
    /**
     *
     * 是否可以跳过商家
     */
    private boolean couldSkipRestaurant;
    private OrderDetailRewardDelivererCardBean rewardDelivererInfo;
    private OrderDetailPinCodeEntity confirmationCode;

    private OrderDetailGuideRedPackageInfo smartMarketingInfo;

    private OrderDetailRefundTipModel refundTipInfo;

    /**
     * Backs getAdditionalType, which returns null when this field is null.
     */
    private OrderDetailAddDeliveryRewardVo addDeliveryRewardVo;

    public OrderDetailAddDeliveryRewardVo getAddDeliveryRewardVo() {
        return addDeliveryRewardVo;
    }

    public String getAdditionalType(){
        // Returns null rather than an empty string when addDeliveryRewardVo is absent, so callers
        // must check for null.
        return addDeliveryRewardVo == null ? null : addDeliveryRewardVo.getAdditionalType();
    }

    public OrderTaskStatusBean getTaskOrderUserInfos(){
        // Returns null when smartMarketingInfo is absent; otherwise the value comes straight from
        // that bean.
        return smartMarketingInfo == null ? null : smartMarketingInfo.getTaskOrderUserInfo();
    }


    public ThreeGuideRedPackageInfo getThreeGuideRedPackageInfo() {
        // Uses the same null fallback as getTaskOrderUserInfos but reads the invite order section
        // instead.
        if (smartMarketingInfo != null) {
            return smartMarketingInfo.getInviteOrder();
        }
        return null;
    }

    public OrderDetailRefundTipModel getRefundTipInfo() {
        return refundTipInfo;
    }

    public String getPremiumDeliveryDesc() {
        // Returns an empty string only when the status card is absent; a present card may still
        // hand back null.
        return orderStatusInfo == null ? "" :orderStatusInfo.getPremiumDeliveryDesc();
    }

    public OrderDetailRewardDelivererCardBean getRewardDelivererInfo() {
        return rewardDelivererInfo;
    }

    public OrderDetailPinCodeEntity getConfirmationCode() {
        return confirmationCode;
    }

    public String getRTraceId() {
        return rTraceId;
    }

    /**
     * Backed by a byte in the Parcel; any non-zero byte read makes this true.
     */
    public boolean couldSkipRestaurant() {
        return couldSkipRestaurant;
    }

    public Integer getStoreType() {
        return storeType;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getRestaurantPhone(){
        // Returns restaurantMobile, which is a different field from the one getMobile returns.
        return restaurantMobile;
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them; one mismatch shifts every later
     * read and corrupts or breaks the rest of the object.
     */
    protected OrderDetailBean(Parcel in) {
        appLink = in.readString();
        orderId = in.readString();
        sn = in.readString();
        shippingType = in.readInt();
        status = in.readInt();
        photo = in.readString();
        mobile = in.readString();
        unpaidPrice = in.readString();
        price = in.readString();
        restaurantId = in.readInt();
        restaurantName = in.readString();
        isRDeliver = in.readInt();
        delivererId = in.readInt();
        // Each readParcelable passes the nested type's class loader so that its CREATOR can be
        // found, and yields null where null was written.
        orderStatusInfo =  in.readParcelable(OrderDetailStatusInfoCardBean.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList wrote a null list, so this list
        // and trackingNodeList can be null after unparcelling.
        adsInfoList = in.createTypedArrayList(OrderDetailAdsCardBean.CREATOR);
        pickupInfo = in.readParcelable(OrderDetailPickupInfoCardBean.class.getClassLoader());
        deliveryPersonInfo = in.readParcelable(OrderDetailDeliveryPersonInfoCardBean.class.getClassLoader());
        receiptInfo = in.readParcelable(OrderDetailReceiptInfoModel.class.getClassLoader());
        orderInfo = in.readParcelable(OrderDetailOrderInfoCardBean.class.getClassLoader());
        deliveryInfo = in.readParcelable(OrderDetailDeliveryInfoCardBean.class.getClassLoader());
        contactInfo = in.readParcelable(OrderDetailContactInfoBean.class.getClassLoader());
        bottom = in.readParcelable(OrderDetailBottomCardBean.class.getClassLoader());
        serviceInfo = in.readParcelable(OrderDetailServiceInfoBean.class.getClassLoader());
        deliveryOptionInfo = in.readParcelable(OrderDetailDeliveryOptionCardBean.class.getClassLoader());
        orderPhotos = in.readParcelable(OrderDetailProductPhotoCardBean.class.getClassLoader());
        customServiceInfo = in.readParcelable(OrderDetailAfterSalesCardBean.class.getClassLoader());
        mapInfo = in.readParcelable(OrderDetailMapInfoBean.class.getClassLoader());
        deliveryImInfo = in.readParcelable(OrderDetailDeliveryImInfoBean.class.getClassLoader());
        trackingNodeList = in.createTypedArrayList(OrderDetailStatusTrackBean.CREATOR);
        paymentOrderId = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 0 or 1.
        usePaymentCart = in.readByte() != 0;
        restaurantMobile = in.readString();
        deliveryChannel = in.readInt();
        partnerDeliveryText = in.readString();
        rTraceId = in.readString();
        // A 0 presence byte means storeType was null and no int follows; any other byte means the
        // next int is the value.
        if (in.readByte() == 0) {
            storeType = null;
        } else {
            storeType = in.readInt();
        }
        couldSkipRestaurant = in.readByte() != 0;
        rewardDelivererInfo = in.readParcelable(OrderDetailRewardDelivererCardBean.class.getClassLoader());
        confirmationCode = in.readParcelable(OrderDetailPinCodeEntity.class.getClassLoader());
        smartMarketingInfo = in.readParcelable(OrderDetailGuideRedPackageInfo.class.getClassLoader());
        refundTipInfo = in.readParcelable(OrderDetailRefundTipModel.class.getClassLoader());
        // This is the last field in the stream, so new fields must be appended after this read and
        // after the matching write.
        addDeliveryRewardVo=in.readParcelable(OrderDetailAddDeliveryRewardVo.class.getClassLoader());
    }

    /**
     * Mirrors the constructor field by field and passes flags on to every nested writeParcelable
     * call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appLink);
        dest.writeString(orderId);
        dest.writeString(sn);
        dest.writeInt(shippingType);
        dest.writeInt(status);
        dest.writeString(photo);
        dest.writeString(mobile);
        dest.writeString(unpaidPrice);
        dest.writeString(price);
        dest.writeInt(restaurantId);
        dest.writeString(restaurantName);
        dest.writeInt(isRDeliver);
        dest.writeInt(delivererId);
        dest.writeParcelable(orderStatusInfo, flags);
        // Writes a length and then each element through its own writeToParcel; a null list is
        // written as a marker that the constructor turns back into null.
        dest.writeTypedList(adsInfoList);
        dest.writeParcelable(pickupInfo, flags);
        dest.writeParcelable(deliveryPersonInfo, flags);
        dest.writeParcelable(receiptInfo, flags);
        dest.writeParcelable(orderInfo, flags);
        dest.writeParcelable(deliveryInfo, flags);
        dest.writeParcelable(contactInfo, flags);
        dest.writeParcelable(bottom, flags);
        dest.writeParcelable(serviceInfo, flags);
        dest.writeParcelable(deliveryOptionInfo, flags);
        dest.writeParcelable(orderPhotos, flags);
        dest.writeParcelable(customServiceInfo, flags);
        dest.writeParcelable(mapInfo, flags);
        dest.writeParcelable(deliveryImInfo, flags);
        dest.writeTypedList(trackingNodeList);
        dest.writeString(paymentOrderId);
        dest.writeByte((byte) (usePaymentCart ? 1 : 0));
        dest.writeString(restaurantMobile);
        dest.writeInt(deliveryChannel);
        dest.writeString(partnerDeliveryText);
        dest.writeString(rTraceId);
        // For example, storeType 5 writes byte 1 and then int 5, while null writes only byte 0.
        if (storeType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(storeType);
        }
        dest.writeByte((byte) (couldSkipRestaurant ? 1 : 0));
        dest.writeParcelable(rewardDelivererInfo, flags);
        dest.writeParcelable(confirmationCode, flags);
        dest.writeParcelable(smartMarketingInfo, flags);
        dest.writeParcelable(refundTipInfo, flags);
        dest.writeParcelable(addDeliveryRewardVo,flags);
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are declared.
        return 0;
    }

    /**
     * Rebuilds instances through the protected constructor; newArray only allocates an array whose
     * slots are all null.
     */
    public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel in) {
            return new OrderDetailBean(in);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            return new OrderDetailBean[size];
        }
    };

    public String getPartnerDeliveryText() {
        // Turns both null and empty text into an empty string so that callers never receive null.
        return TextUtils.isEmpty(partnerDeliveryText) ? "" : partnerDeliveryText;
    }

    public boolean isThirdPartyDelivery() {
        // Depends only on deliveryChannel; partnerDeliveryText is not consulted.
        return deliveryChannel != 0;
    }

    public OrderDetailMapInfoBean getMapInfo() {
        return mapInfo;
    }

    public List<OrderDetailStatusTrackBean> getOrderStatusTrackNodeList() {
        return trackingNodeList;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIsRDeliver() {
        return isRDeliver;
    }

    public int getDelivererId() {
        return delivererId;
    }

    public boolean isShowMapView(){
        // True whenever mapInfo was present in the data; no other field affects whether the map
        // shows.
        return mapInfo != null;
    }


    public String getOrderId() {
        return orderId;
    }

    public String getSn() {
        return sn;
    }

    public int getShippingType() {
        return shippingType;
    }

    public int getStatus() {
        return status;
    }

    public String getPhoto() {

        // Null becomes an empty string; an empty value is returned as is.
        return photo == null ? "" : photo;
    }

    public String getUnpaidPrice() {
        return unpaidPrice;
    }

    public String getPrice() {
        return price;
    }

    public OrderDetailStatusInfoCardBean getOrderStatusInfo() {
        return orderStatusInfo;
    }

    public List<AfterSalesReasonEntity> getAfterSalesReasonList(){
       // Delegates to the status card and returns null, not an empty list, when that card is
       // absent.
       return orderStatusInfo != null ? orderStatusInfo.getOrderHelpEntranceDtos():null;
    }

    public List<OrderDetailAdsCardBean> getAdsInfoList() {
        // Returns the stored list itself rather than a copy, so changes a caller makes to it are
        // seen here.
        return adsInfoList;
    }

    public OrderDetailPickupInfoCardBean getPickupInfo() {
        return pickupInfo;
    }

    public OrderDetailDeliveryPersonInfoCardBean getDeliveryPersonInfo() {
        return deliveryPersonInfo;
    }

    public OrderDetailReceiptInfoModel getReceiptInfo() {
        return receiptInfo;
    }

    public OrderDetailOrderInfoCardBean getOrderInfo() {
        return orderInfo;
    }

    public OrderDetailDeliveryInfoCardBean getDeliveryInfo() {
        return deliveryInfo;
    }

    public OrderDetailContactInfoBean getContactInfo() {
        return contactInfo;
    }

    public OrderDetailBottomCardBean getBottom() {
        return bottom;
    }

    public OrderDetailServiceInfoBean getServiceInfo() {
        return serviceInfo;
    }

    public OrderDetailAfterSalesCardBean getCustomServiceInfo() {
        return customServiceInfo;
    }

    public OrderDetailDeliveryOptionCardBean getDelivery_option() {
        return deliveryOptionInfo;
    }

    public OrderDetailProductPhotoCardBean getOrderPhotos() {
        return orderPhotos;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public boolean getUsePaymentCart() {
        return usePaymentCart;
    }

    public OrderDetailDeliveryImInfoBean getDeliveryImInfo() {
        return deliveryImInfo;
    }
}
