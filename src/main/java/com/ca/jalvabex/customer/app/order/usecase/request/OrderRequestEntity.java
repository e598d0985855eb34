/*
 * Gathers every value an order quote or submit needs and serializes itself as the JSON body of
 * those calls. build() copies the builder's fields by reference. Some fields exist only on the
 * entity and can be set only after building, such as the user position, the merchant coupon
 * package, vipParams, couponPackageId and the flash-order and repeat-order flags. The
 * exchange-purchase and group-buy helpers edit their map and list in place as counts change, and
 * reerectionPackageId merges two package choices into one field. Both convertRequestBody and
 * writeToParcel serialize the whole object through JsonParseUtils, so a value is included only if
 * it is set before either call.
 */
package com.ca.jalvabex.customer.app.order.usecase.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.customer.app.order.model.OrderCouponRequestEntity;
import com.ca.jalvabex.customer.app.order.model.OrderNewUserGoodsEntity;
import com.ca.jalvabex.customer.app.p_vip.order.widget.VipRequestParams;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.model.address.PickupPointsBean;
import com.ca.jalvabex.model.order.create.request.DisplayedCouponPackageDTO;
import com.ca.jalvabex.model.order.create.request.GrouponProductsRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request body of the create-order page (pre-order, submit, coupon lists). The page builds it
 * through {@link Builder}: each card writes its part, then the presenter adjusts the built entity
 * through the setters. With Gson's default naming a field name is its JSON key. It also travels
 * between pages as a Parcelable (a JSON string of itself).
 */
public class OrderRequestEntity implements Parcelable {

    private String restaurant_id;
    private String restaurant_type;
    private String selected_coupon_id;
    private String selected_coupon_type;
    private String selectedMerchantCouponId;
    private String selectedMerchantCouponType;
    /**
     * An int flag with no builder counterpart, so it stays 0 until setNotUseMerchantCoupon runs on
     * the built entity.
     */
    private int notUseMerchantCoupon;
    private String merchantCouponPackageId;
    private String bulk_delivery_id;
    private String bulkSn;
    private int selected_prime;
    private int shipping_type;
    /**
     * 1 when the coupon card chose no discount and 0 otherwise. Only Builder.setSelectedCoupon
     * writes it.
     */
    private int not_use_discount;
    private String address_id;
    private String address_type;
    // The user's current position, written just before sending for the shipping and address types
    // that need it (RequestPreOrderVoucherPromptUseCase); left null otherwise.
    private Double user_lat;
    private Double user_lng;
    private PickupPointsBean pickup_address;
    private String pickupContactName;
    /**
     * pay_type and paymentType are separate fields, each with its own builder setter. Setting one
     * never sets the other.
     */
    private String pay_type;
    private String paymentType;
    private String clientPaymentParameter;
    private String appointed_at;
    private String appointed_end;
    /**
     * A primitive, so it serializes as false when no appointment was set, unlike the boxed
     * expressTime.
     */
    private boolean time_slot;
    /**
     * Boxed, so it stays null when no express choice was made. setIs_express below always stores
     * true or false instead.
     */
    private Boolean expressTime;
    private String deliveryOptionType;
    private String slotId;
    /**
     * Only the builder sets these two. The entity has getters for them but no setters.
     */
    private String local_time;
    private String local_zone;
    private String mobile_country_name;
    private String mobile;
    /**
     * Set through the builder or setGoodsData. Each GoodsEntity serializes its id, numbers and
     * selected_attrs.
     */
    private List<GoodsEntity> goods;
    private List<OrderNewUserGoodsEntity> order_goods;
    private String user_remark;
    private String tips;
    private String tipsCategory;
    /**
     * These boxed tip fields stay null until set, not 0 or false. The two error flags are read
     * through getters that turn null into false.
     */
    private Integer tipsIndex;
    private Boolean isOrderTipUnSelectedError;
    private Boolean isOrderTipSelectedCardError;
    private String selected_delivery_option;
    /**
     * clearDeliveryOptionParams and a null builder argument both leave this list null rather than
     * empty.
     */
    private List<String> selected_delivery_sub_options;
    private String delivery_notes;
    private boolean needCallPhone;
    private List<String> addressPhotos;
    private String cart_id;
    private String placeOrderSessionId;
    private String institutionId;
    private String is_busy;
    private String tid;
    /**
     * Kept as text although the builder takes an int. For example, 2 becomes "2".
     */
    private String tablewareNum;
    private Boolean tablewareRemember;
    private String orderTicketName;
    private String orderTicketEmail;
    private Integer isPremiumDelivery;
    private String premiumAmount;
    private String outStockOptionType;
    private Boolean isOpenConfirmationCode;
    private Boolean isMobileProtectionSelected;
    private Boolean isPrivacyPackagingSelected;
    private String membershipConfigId;
    private String membershipPrimeType;
    private String primeCouponPackageId;
    /**
     * Entity-only flags with no builder setter, so they are false after build() until set on the
     * entity.
     */
    private boolean needPurchaseMembership;
    private boolean needPurchaseCouponPackage;
    private boolean displayVipFreeTrialDialog;
    private boolean displayVoucherPackageBuyPrompt;
    private VipRequestParams vipParams;
    private String couponPackPackageId;
    private String deityPackPackageId;
    /**
     * Written only by reerectionPackageId, so it holds what that method chose on its last run, not
     * whatever the pack ids hold now.
     */
    private String couponPackageId;
    private DisplayedCouponPackageDTO displayedCouponPackageDTO;
    /**
     * When created here it is a LinkedHashMap, which keeps goods in the order they were first
     * added. A map handed to the builder is used as it is, whatever its type.
     */
    private Map<String, Integer> exchangeOffer;
    private List<GrouponProductsRequest> grouponProducts;
    /**
     * Only setClearGrouponTag sets this to true, and nothing resets it, so once set it is sent
     * with every later request from this entity.
     */
    private boolean clearGrouponTag;
    /**
     * Plain ints with setters but no getters. They stay 0 until their setters run.
     */
    private int confirmFlashOrderExpired;
    private int repeatOrderCreate;
    private String createOrderSource;
    private String orderPromotion;

    /**
     * Every field stays null, 0 or false until a setter runs.
     */
    public OrderRequestEntity() {
    }

    /**
     * Copies references, not contents: the lists are the builder's own.
     */
    public OrderRequestEntity(Builder builder) {
        // Fields the builder lacks keep their defaults, such as user_lat, vipParams,
        // confirmFlashOrderExpired and couponPackageId. Because the lists and maps are shared, a
        // later appGoodsItem on the same builder can also change this entity's goods.
        this.restaurant_id = builder.restaurant_id;
        this.restaurant_type = builder.restaurant_type;
        this.selected_coupon_id = builder.selected_coupon_id;
        this.selected_coupon_type = builder.selected_coupon_type;
        this.selectedMerchantCouponId = builder.selectedMerchantCouponId;
        this.selectedMerchantCouponType = builder.selectedMerchantCouponType;
        this.shipping_type = builder.shipping_type;
        this.address_id = builder.address_id;
        this.address_type = builder.address_type;
        this.pickup_address = builder.pickup_address;
        this.pickupContactName = builder.pickupContactName;
        this.pay_type = builder.pay_type;
        this.paymentType = builder.paymentType;
        this.clientPaymentParameter = builder.clientPaymentParameter;
        this.appointed_at = builder.appointed_at;
        this.appointed_end = builder.appointed_end;
        this.time_slot = builder.time_slot;
        this.expressTime = builder.expressTime;
        this.deliveryOptionType = builder.deliveryOptionType;
        this.slotId = builder.slotId;
        this.local_time = builder.local_time;
        this.local_zone = builder.local_zone;
        this.bulk_delivery_id = builder.bulk_delivery_id;
        this.bulkSn = builder.bulkSn;
        this.not_use_discount = builder.not_use_discount;
        this.selected_prime = builder.selected_prime;
        this.goods = builder.goods;
        this.mobile = builder.mobile;
        this.mobile_country_name = builder.mobile_country_name;
        this.user_remark = builder.user_remark;
        this.tips = builder.tips;
        this.tipsCategory = builder.tipsCategory;
        this.tipsIndex = builder.tipsIndex;
        this.isOrderTipUnSelectedError = builder.isOrderTipUnSelectedError;
        this.isOrderTipSelectedCardError = builder.isOrderTipSelectedCardError;
        this.selected_delivery_option = builder.selected_delivery_option;
        this.selected_delivery_sub_options = builder.selected_delivery_sub_options;
        this.delivery_notes = builder.delivery_notes;
        this.needCallPhone = builder.needCallPhone;
        this.addressPhotos = builder.addressPhotos;
        this.cart_id = builder.cart_id;
        this.placeOrderSessionId = builder.placeOrderSessionId;
        this.institutionId = builder.institutionId;
        this.is_busy = builder.is_busy;
        this.tid = builder.tid;
        this.tablewareNum = builder.tablewareNum;
        this.tablewareRemember = builder.tablewareRemember;
        this.orderTicketName = builder.orderTicketName;
        this.orderTicketEmail = builder.orderTicketEmail;
        this.isPremiumDelivery = builder.isPremiumDelivery;
        this.premiumAmount = builder.premiumAmount;
        this.outStockOptionType = builder.outStockOptionType;
        this.isOpenConfirmationCode = builder.isOpenConfirmationCode;
        this.isMobileProtectionSelected = builder.isMobileProtectionSelected;
        this.isPrivacyPackagingSelected = builder.isPrivacyPackagingSelected;
        this.membershipConfigId = builder.membershipConfigId;
        this.membershipPrimeType = builder.membershipPrimeType;
        this.primeCouponPackageId = builder.primeCouponPackageId;
        this.displayVipFreeTrialDialog = builder.displayVipFreeTrialDialog;
        this.displayVoucherPackageBuyPrompt = builder.displayVoucherPackageBuyPrompt;
        this.couponPackPackageId = builder.couponPackPackageId;
        this.deityPackPackageId = builder.deityPackPackageId;
        this.exchangeOffer = builder.exchangeOffer;
        this.grouponProducts = builder.grouponProducts;
    }

    /**
     * Serializes the fields as they are at call time, so finish all setters first. The body is
     * sent as UTF-8 JSON.
     */
    public RequestBody convertRequestBody() {
        // The JSON text is produced at this point, so setters called afterwards do not reach the
        // RequestBody already returned. Call this again to include them.
        String jsonString = JsonParseUtils.parseObjectToJson(this);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
    }

    /**
     * Sets couponPackageId, the one package id the server reads, from the package the page chose
     * last: a bought coupon pack wins over a deity pack; with neither it is null.
     */
    public void reerectionPackageId() {
        // TextUtils.isEmpty treats null and empty alike. With couponPackPackageId null and
        // deityPackPackageId "d1" the result is "d1". With both null the result is null, which
        // clears any id from an earlier call. Call this after both pack setters and before
        // convertRequestBody.
        if (!TextUtils.isEmpty(couponPackPackageId)) {
            couponPackageId = couponPackPackageId;
        } else if (!TextUtils.isEmpty(deityPackPackageId)) {
            couponPackageId = deityPackPackageId;
        } else {
            couponPackageId = null;
        }
    }

    /**
     * Only the chosen option, its sub-options and the notes are cleared. deliveryOptionType and
     * slotId keep their values.
     */
    public void clearDeliveryOptionParams() {
        selected_delivery_option = null;
        selected_delivery_sub_options = null;
        delivery_notes = null;
    }

    /**
     * Adds one more of an exchange-purchase goods; the map is created on first use.
     */
    public void addExchangeOffer(String goodsId, int count) {
        // A null id is ignored, so this method never puts a null key in the map.
        if (goodsId == null) {
            return;
        }
        if (exchangeOffer == null) {
            exchangeOffer = new LinkedHashMap<>();
        }
        // put replaces the stored count. Calling with ("g1", 2) after ("g1", 1) leaves 2, not 3,
        // so the caller passes the new total.
        exchangeOffer.put(goodsId, count);
    }

    /**
     * Lowers an exchange-purchase goods to count; a count of 0 or less drops it.
     */
    public void removeExchangeOffer(String goodsId, int count) {
        // Without a map there is nothing to lower, and this method never creates one.
        if (goodsId == null || exchangeOffer == null) {
            return;
        }
        if (count <= 0) {
            exchangeOffer.remove(goodsId);
        } else {
            // A positive count also inserts the id when it was absent, so this can add an entry as
            // well as lower one.
            exchangeOffer.put(goodsId, count);
        }
    }

    /**
     * Adds a group-buy product, or raises the count of the one with the same merchant and product.
     */
    public void addGrouponProducts(GrouponProductsRequest product) {
        if (product == null) {
            return;
        }
        if (grouponProducts == null) {
            grouponProducts = new ArrayList<>();
        }
        // Matching uses TextUtils.equals on both ids, which counts two nulls as equal. Products
        // whose merchant and product ids are both null therefore match each other.
        for (GrouponProductsRequest item : grouponProducts) {
            if (TextUtils.equals(item.getMerchantId(), product.getMerchantId())
                    && TextUtils.equals(item.getProductId(), product.getProductId())) {
                // The existing entry keeps its place and its object and takes the incoming count,
                // not the sum. The passed product object is not stored.
                item.setCount(product.getCount());
                return;
            }
        }
        // Only a product with no match is appended, so products added through this method give at
        // most one entry per merchant and product pair.
        grouponProducts.add(product);
    }

    /**
     * Takes the given count for the same merchant and product; a count of 0 or less drops it.
     */
    public void removeGrouponProducts(GrouponProductsRequest product) {
        if (product == null || grouponProducts == null) {
            return;
        }
        // The method returns right after a remove, so the index shift cannot skip an entry. With
        // no match the list is left unchanged, because this method never adds a product.
        for (int i = 0; i < grouponProducts.size(); i++) {
            GrouponProductsRequest item = grouponProducts.get(i);
            if (TextUtils.equals(item.getMerchantId(), product.getMerchantId())
                    && TextUtils.equals(item.getProductId(), product.getProductId())) {
                if (product.getCount() <= 0) {
                    grouponProducts.remove(i);
                } else {
                    item.setCount(product.getCount());
                }
                return;
            }
        }
    }

    /**
     * Asks the server to drop the group-buy products it kept for this order.
     */
    public void setClearGrouponTag() {
        // The list is dropped at the same time, so none of its products are sent. A later
        // addGrouponProducts starts a new list while clearGrouponTag stays true.
        this.clearGrouponTag = true;
        this.grouponProducts = null;
    }

    /**
     * Replaces the goods list reference. The list passed in becomes the entity's own and is
     * serialized as it stands at send time.
     */
    public void setGoodsData(List<GoodsEntity> datas) {
        this.goods = datas;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getRestaurant_type() {
        return restaurant_type;
    }

    public String getSelected_coupon_id() {
        return selected_coupon_id;
    }

    public void setSelected_coupon_id(String selected_coupon_id) {
        this.selected_coupon_id = selected_coupon_id;
    }

    public String getSelected_coupon_type() {
        return selected_coupon_type;
    }

    public void setSelected_coupon_type(String selected_coupon_type) {
        this.selected_coupon_type = selected_coupon_type;
    }

    public String getSelectedMerchantCouponId() {
        return selectedMerchantCouponId;
    }

    public void setSelectedMerchantCouponId(String selectedMerchantCouponId) {
        this.selectedMerchantCouponId = selectedMerchantCouponId;
    }

    public String getSelectedMerchantCouponType() {
        return selectedMerchantCouponType;
    }

    public void setSelectedMerchantCouponType(String selectedMerchantCouponType) {
        this.selectedMerchantCouponType = selectedMerchantCouponType;
    }

    public int getNotUseMerchantCoupon() {
        return notUseMerchantCoupon;
    }

    public void setNotUseMerchantCoupon(int notUseMerchantCoupon) {
        this.notUseMerchantCoupon = notUseMerchantCoupon;
    }

    public String getMerchantCouponPackageId() {
        return merchantCouponPackageId;
    }

    public void setMerchantCouponPackageId(String merchantCouponPackageId) {
        this.merchantCouponPackageId = merchantCouponPackageId;
    }

    public String getBulk_delivery_id() {
        return bulk_delivery_id;
    }

    public String getBulkSn() {
        return bulkSn;
    }

    public void setBulkSn(String bulkSn) {
        this.bulkSn = bulkSn;
    }

    public int getSelected_prime() {
        return selected_prime;
    }

    public int getShipping_type() {
        return shipping_type;
    }

    public int getNot_use_discount() {
        return not_use_discount;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_type() {
        return address_type;
    }

    public Double getUser_lat() {
        return user_lat;
    }

    public void setUser_lat(Double user_lat) {
        this.user_lat = user_lat;
    }

    public Double getUser_lng() {
        return user_lng;
    }

    public void setUser_lng(Double user_lng) {
        this.user_lng = user_lng;
    }

    public PickupPointsBean getPickup_address() {
        return pickup_address;
    }

    public String getPickupContactName() {
        return pickupContactName;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getClientPaymentParameter() {
        return clientPaymentParameter;
    }

    public void setClientPaymentParams(String clientPaymentParameter) {
        this.clientPaymentParameter = clientPaymentParameter;
    }

    public String getAppointed_at() {
        return appointed_at;
    }

    public void setAppointed_at(String appointed_at) {
        this.appointed_at = appointed_at;
    }

    public String getAppointed_end() {
        return appointed_end;
    }

    public void setAppointed_end(String appointed_end) {
        this.appointed_end = appointed_end;
    }

    public boolean isTime_slot() {
        return time_slot;
    }

    public void setTime_slot(boolean time_slot) {
        this.time_slot = time_slot;
    }

    public String getDeliveryOptionType() {
        return deliveryOptionType;
    }

    public void setDeliveryOptionType(String deliveryOptionType) {
        this.deliveryOptionType = deliveryOptionType;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * The chosen time's is_express flag (1 = express), kept as expressTime; 0 clears it.
     */
    public void setIs_express(int isExpress) {
        // Any value other than 1, such as 2 or -1, also stores false, so after this call
        // expressTime is never null.
        this.expressTime = isExpress == 1;
    }

    /**
     * The quote's order promotion, sent back with the submit.
     */
    public String getOrderPromotion() {
        return orderPromotion;
    }

    public void setOrderPromotion(String orderPromotion) {
        this.orderPromotion = orderPromotion;
    }

    /**
     * True when no address is chosen: the address id is empty or 0 (an address id of 0 counts as
     * no address), so the page shows the missing-address toast.
     */
    public boolean isShowAddressSelectToast() {
        // For example, "0" gives true, while "00" or " 0" gives false, because only the exact text
        // "0" is matched.
        return address_id == null || address_id.isEmpty() || "0".equals(address_id);
    }

    public String getLocal_time() {
        return local_time;
    }

    public String getLocal_zone() {
        return local_zone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile_country_name() {
        return mobile_country_name;
    }

    public List<GoodsEntity> getGoods() {
        // Returns the list itself, so edits to it change the goods sent next.
        return goods;
    }

    public List<OrderNewUserGoodsEntity> getOrder_goods() {
        return order_goods;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTipsCategory() {
        return tipsCategory;
    }

    public void setTipsCategory(String tipsCategory) {
        this.tipsCategory = tipsCategory;
    }

    public Integer getTipsIndex() {
        return tipsIndex;
    }

    public void setTipsIndex(Integer tipsIndex) {
        this.tipsIndex = tipsIndex;
    }

    /**
     * Boolean.TRUE.equals turns a null flag into false, so an unset flag reads as no error.
     */
    public boolean isOrderTipUnSelectedError() {
        return Boolean.TRUE.equals(isOrderTipUnSelectedError);
    }

    public boolean isOrderTipSelectedCardError() {
        return Boolean.TRUE.equals(isOrderTipSelectedCardError);
    }

    /**
     * These getter names differ from the fields, and the JSON keys follow the fields,
     * selected_delivery_option and selected_delivery_sub_options.
     */
    public String getDelivery_option_id() {
        return selected_delivery_option;
    }

    public List<String> getDelivery_sub_option_id() {
        return selected_delivery_sub_options;
    }

    public String getDelivery_notes() {
        return delivery_notes;
    }

    public void setDelivery_notes(String delivery_notes) {
        this.delivery_notes = delivery_notes;
    }

    public boolean isNeedCallPhone() {
        return needCallPhone;
    }

    public void setNeedCallPhone(boolean needCallPhone) {
        this.needCallPhone = needCallPhone;
    }

    public List<String> getAddressPhotos() {
        return addressPhotos;
    }

    public void setAddressPhotos(List<String> addressPhotos) {
        this.addressPhotos = addressPhotos;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getPlaceOrderSessionId() {
        return placeOrderSessionId;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public String getIs_busy() {
        return is_busy;
    }

    public String getTid() {
        return tid;
    }

    public String getTablewareNum() {
        return tablewareNum;
    }

    public String getOrderTicketName() {
        return orderTicketName;
    }

    public String getOrderTicketEmail() {
        return orderTicketEmail;
    }

    /**
     * Returns the boxed value, which is null when it was never set. Unboxing it then throws
     * NullPointerException.
     */
    public Integer getIsPremiumDelivery() {
        return isPremiumDelivery;
    }

    public void setIsPremiumDelivery(Integer isPremiumDelivery) {
        this.isPremiumDelivery = isPremiumDelivery;
    }

    public String getOutStockOptionType() {
        return outStockOptionType;
    }

    public String getMembershipConfigId() {
        return membershipConfigId;
    }

    public String getMembershipPrimeType() {
        return membershipPrimeType;
    }

    public String getPrimeCouponPackageId() {
        return primeCouponPackageId;
    }

    /**
     * Separate from couponPackageId, which only reerectionPackageId fills. setSelectPrime on the
     * builder writes this too.
     */
    public void setPrimeCouponPackageId(String primeCouponPackageId) {
        this.primeCouponPackageId = primeCouponPackageId;
    }

    public boolean isNeedPurchaseMembership() {
        return needPurchaseMembership;
    }

    public void setNeedPurchaseMembership(boolean needPurchaseMembership) {
        this.needPurchaseMembership = needPurchaseMembership;
    }

    public boolean isNeedPurchaseCouponPackage() {
        return needPurchaseCouponPackage;
    }

    public void setNeedPurchaseCouponPackage(boolean needPurchaseCouponPackage) {
        this.needPurchaseCouponPackage = needPurchaseCouponPackage;
    }

    public boolean isDisplayVipFreeTrialDialog() {
        return displayVipFreeTrialDialog;
    }

    /**
     * Set by the voucher package card when its package is shown but not ticked and the user has
     * not yet answered the buy prompt; the presenter then shows the prompt instead of submitting.
     */
    public boolean isDisplayVoucherPackageBuyPrompt() {
        return displayVoucherPackageBuyPrompt;
    }

    public VipRequestParams getVipParams() {
        return vipParams;
    }

    public void setVipParams(VipRequestParams vipParams) {
        this.vipParams = vipParams;
    }

    public String getCouponPackPackageId() {
        return couponPackPackageId;
    }

    public void setCouponPackPackageId(String couponPackPackageId) {
        // Changing a pack id on the entity does not change couponPackageId until
        // reerectionPackageId runs again.
        this.couponPackPackageId = couponPackPackageId;
    }

    public String getDeityPackPackageId() {
        return deityPackPackageId;
    }

    public void setDeityPackPackageId(String deityPackPackageId) {
        this.deityPackPackageId = deityPackPackageId;
    }

    public String getCouponPackageId() {
        return couponPackageId;
    }

    public DisplayedCouponPackageDTO getDisplayedCouponPackageDTO() {
        return displayedCouponPackageDTO;
    }

    public void setDisplayedCouponPackageDTO(DisplayedCouponPackageDTO displayedCouponPackageDTO) {
        this.displayedCouponPackageDTO = displayedCouponPackageDTO;
    }

    public Map<String, Integer> getExchangeOffer() {
        // Returns the live map, or null before the first add. Changes made to it change what is
        // sent.
        return exchangeOffer;
    }

    public List<GrouponProductsRequest> getGrouponProducts() {
        // Returns the live list, which is null before the first add and after setClearGrouponTag.
        return grouponProducts;
    }

    public void setConfirmFlashOrderExpired(int confirmFlashOrderExpired) {
        this.confirmFlashOrderExpired = confirmFlashOrderExpired;
    }

    public void setRepeatOrderCreate(int repeatOrderCreate) {
        this.repeatOrderCreate = repeatOrderCreate;
    }

    public String getCreateOrderSource() {
        return createOrderSource;
    }

    public void setCreateOrderSource(String createOrderSource) {
        this.createOrderSource = createOrderSource;
    }

    /**
     * Each setter overwrites one field or group of fields and returns the builder for chaining.
     * build() can run more than once. Every built entity shares the builder's goods list, photo
     * list, sub-option list, exchange map and group-buy list.
     */
    public static class Builder {
        private String restaurant_id;
        private String restaurant_type;
        private String selected_coupon_id;
        private String selected_coupon_type;
        private String selectedMerchantCouponId;
        private String selectedMerchantCouponType;
        private String bulk_delivery_id;
        private String bulkSn;
        private int selected_prime;
        private int shipping_type;
        private int not_use_discount;
        private String address_id;
        private String address_type;
        private PickupPointsBean pickup_address;
        private String pickupContactName;
        private String pay_type;
        private String paymentType;
        private String clientPaymentParameter;
        private String appointed_at;
        private String appointed_end;
        private boolean time_slot;
        private Boolean expressTime;
        private String deliveryOptionType;
        private String slotId;
        private String local_time;
        private String local_zone;
        private String mobile_country_name;
        private String mobile;
        private String user_remark;
        private String tips;
        private String tipsCategory;
        private Integer tipsIndex;
        private Boolean isOrderTipUnSelectedError;
        private Boolean isOrderTipSelectedCardError;
        private List<GoodsEntity> goods;
        private String selected_delivery_option;
        private List<String> selected_delivery_sub_options;
        private String delivery_notes;
        private boolean needCallPhone;
        private List<String> addressPhotos;
        private String cart_id;
        private String placeOrderSessionId;
        private String institutionId;
        private String is_busy;
        private String tid;
        private String tablewareNum;
        private Boolean tablewareRemember;
        private String orderTicketName;
        private String orderTicketEmail;
        private Integer isPremiumDelivery;
        private String premiumAmount;
        private String outStockOptionType;
        private Boolean isOpenConfirmationCode;
        private Boolean isMobileProtectionSelected;
        private Boolean isPrivacyPackagingSelected;
        private String membershipConfigId;
        private String membershipPrimeType;
        private String primeCouponPackageId;
        private boolean displayVipFreeTrialDialog;
        private boolean displayVoucherPackageBuyPrompt;
        private String couponPackPackageId;
        private String deityPackPackageId;
        private Map<String, Integer> exchangeOffer;
        private List<GrouponProductsRequest> grouponProducts;

        public Builder setRestaurantId(String rId) {
            this.restaurant_id = rId;
            return this;
        }

        /**
         * Stored as text, so a restaurantType of 2 becomes "2".
         */
        public Builder setRestaurantType(int restaurantType) {
            this.restaurant_type = String.valueOf(restaurantType);
            return this;
        }

        public Builder setInstitutionId(String institutionId) {
            this.institutionId = institutionId;
            return this;
        }

        public Builder setPlaceOrderSessionId(String placeOrderSessionId) {
            this.placeOrderSessionId = placeOrderSessionId;
            return this;
        }

        public Builder setShopCartInfo(String cartId) {
            this.cart_id = cartId;
            return this;
        }

        public Builder setBulkSn(String bulkSn) {
            this.bulkSn = bulkSn;
            return this;
        }

        public Builder setBulkDeliveryId(String id) {
            this.bulk_delivery_id = id;
            return this;
        }

        /**
         * Without this call, shipping_type stays 0 in the built entity.
         */
        public Builder setShippingType(int type) {
            this.shipping_type = type;
            return this;
        }

        /**
         * The coupon chosen on the coupon card. A null entity changes nothing; "no discount" sets
         * not_use_discount and keeps any coupon set earlier; otherwise the coupon's id and type
         * are taken when present.
         */
        public Builder setSelectedCoupon(OrderCouponRequestEntity entity) {
            if (entity != null) {
                this.not_use_discount = entity.isNotUseDiscount() ? 1 : 0;
                if (!entity.isNotUseDiscount()) {
                    // For example, suppose a coupon is already set and the entity passed in has a
                    // null id and type "T". The old id stays, the type becomes "T" and
                    // not_use_discount becomes 0. An id or type set by an earlier call is never
                    // cleared here.
                    if (!TextUtils.isEmpty(entity.getSelected_coupon_id())) {
                        this.selected_coupon_id = entity.getSelected_coupon_id();
                    }
                    if (!TextUtils.isEmpty(entity.getSelected_coupon_type())) {
                        this.selected_coupon_type = entity.getSelected_coupon_type();
                    }
                }
            }
            return this;
        }

        /**
         * The store voucher the page shows applied, sent again with every re-priced order.
         */
        public Builder setSelectedMerchantCoupon(String couponId, String couponType) {
            // Both values are replaced together, and nulls clear a voucher set earlier.
            this.selectedMerchantCouponId = couponId;
            this.selectedMerchantCouponType = couponType;
            return this;
        }

        public Builder setAddressType(String type) {
            this.address_type = type;
            return this;
        }

        /**
         * Leaves address_type as it was.
         */
        public Builder setAddressInfo(String addressId) {
            this.address_id = addressId;
            return this;
        }

        public Builder setAddressInfo(String addressId, String type) {
            this.address_id = addressId;
            this.address_type = type;
            return this;
        }

        /**
         * Stores the pickup point object itself, which is serialized in full with the request.
         */
        public Builder setPickupAddressInfo(PickupPointsBean address) {
            this.pickup_address = address;
            return this;
        }

        public Builder setPickupContactName(String name) {
            this.pickupContactName = name;
            return this;
        }

        public Builder setPayType(String type) {
            this.pay_type = type;
            return this;
        }

        public Builder setPaymentType(String paymentType) {
            this.paymentType = paymentType;
            return this;
        }

        public Builder setClientPaymentParams(String clientPaymentParameter) {
            this.clientPaymentParameter = clientPaymentParameter;
            return this;
        }

        //是否预约,预约时间
        public Builder setAppointTimeInfo(boolean isAppoint, String start, String end) {
            // All three are replaced together, so a call with false and two nulls clears a window
            // set earlier.
            this.time_slot = isAppoint;
            this.appointed_at = start;
            this.appointed_end = end;
            return this;
        }

        /**
         * Unlike the entity's setIs_express, this accepts null and leaves the flag unset.
         */
        public Builder setExpressTime(Boolean expressTime) {
            this.expressTime = expressTime;
            return this;
        }

        public Builder setDeliveryOptionType(String type) {
            this.deliveryOptionType = type;
            return this;
        }

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        /**
         * Replaces the option, sub-options and notes together. setDeliveryNotes below changes only
         * the notes and keeps the rest.
         */
        public Builder setDeliveryOptionInfo(String option_id, List<String> sub_option_ids, String delivery_notes) {
            this.selected_delivery_option = option_id;
            this.selected_delivery_sub_options = sub_option_ids;
            this.delivery_notes = delivery_notes;
            return this;
        }

        public Builder setDeliveryNotes(String notes) {
            this.delivery_notes = notes;
            return this;
        }

        public Builder setNeedCallPhone(boolean needCallPhone) {
            this.needCallPhone = needCallPhone;
            return this;
        }

        /**
         * Stores the caller's list itself, which every entity built afterwards shares.
         */
        public Builder setAddressPhotos(List<String> addressPhotos) {
            this.addressPhotos = addressPhotos;
            return this;
        }

        /**
         * Time and zone are stored as the text given. The builder never reads the device clock.
         */
        public Builder setLocalInfo(String time, String zone) {
            this.local_time = time;
            this.local_zone = zone;
            return this;
        }

        /**
         * The country value comes first and is stored as mobile_country_name, and the number
         * second. This is the reverse of the assignment order below.
         */
        public Builder setMobileInfo(String country_code, String mobile) {
            this.mobile = mobile;
            this.mobile_country_name = country_code;
            return this;
        }

        public Builder setUserRemark(String userRemark) {
            this.user_remark = userRemark;
            return this;
        }

        /**
         * Stores the tip amount text in tips, the field that the entity's getTips reads.
         */
        public Builder setTipPrice(String tips_price) {
            this.tips = tips_price;
            return this;
        }

        public Builder setTipCategory(String tipCategory) {
            this.tipsCategory = tipCategory;
            return this;
        }

        /**
         * Accepts null as well as an index, and null clears an index set earlier.
         */
        public Builder setTipIndex(Integer tipIndex) {
            this.tipsIndex = tipIndex;
            return this;
        }

        /**
         * Through the entity's getters, null and false both read as no error.
         */
        public Builder setIsOrderTipUnSelectedError(Boolean error) {
            this.isOrderTipUnSelectedError = error;
            return this;
        }

        public Builder setIsOrderTipSelectedCardError(Boolean error) {
            this.isOrderTipSelectedCardError = error;
            return this;
        }

        public Builder setIsBusy(String isBusy) {
            this.is_busy = isBusy;
            return this;
        }

        public Builder setTid(String tid) {
            this.tid = tid;
            return this;
        }

        /** The chosen tableware count as the card keeps it; -1 (nothing chosen) is sent as is. */
        public Builder setTablewareNum(int tablewareNum) {
            this.tablewareNum = String.valueOf(tablewareNum);
            return this;
        }

        /** The card's remember flag, 1 = remember the choice (as tableware_remember in the answer). */
        public Builder setTablewareRemember(int tablewareRemember) {
            // Any value other than 1, such as 0 or 2, stores false, so the flag is never null once
            // this setter runs.
            this.tablewareRemember = tablewareRemember == 1;
            return this;
        }

        public Builder setTicketName(String name) {
            this.orderTicketName = name;
            return this;
        }

        public Builder setTicketEmail(String email) {
            this.orderTicketEmail = email;
            return this;
        }

        public Builder setIsPremiumDelivery(Integer isPremiumDelivery) {
            this.isPremiumDelivery = isPremiumDelivery;
            return this;
        }

        /**
         * Kept as text. The entity has no getter for it, so it reaches the server only through the
         * JSON.
         */
        public Builder setPremiumAmount(String premiumAmount) {
            this.premiumAmount = premiumAmount;
            return this;
        }

        public Builder setOutStockOptionType(String outStockOptionType) {
            this.outStockOptionType = outStockOptionType;
            return this;
        }

        /**
         * Boxed, so null stays distinct from false in the built entity. The entity has no getters
         * for these three flags.
         */
        public Builder setIsOpenConfirmationCode(Boolean isOpen) {
            this.isOpenConfirmationCode = isOpen;
            return this;
        }

        public Builder setIsMobileProtectionSelected(Boolean selected) {
            this.isMobileProtectionSelected = selected;
            return this;
        }

        public Builder setIsPrivacyPackagingSelected(Boolean selected) {
            this.isPrivacyPackagingSelected = selected;
            return this;
        }

        /**
         * The VIP card the user chose: config id, prime type and the coupon package bought with it.
         */
        public Builder setSelectPrime(String configId, String primeType, String couponPackageId) {
            this.membershipConfigId = configId;
            this.membershipPrimeType = primeType;
            this.primeCouponPackageId = couponPackageId;
            return this;
        }

        /**
         * An int flag, set independently of the ids in setSelectPrime.
         */
        public Builder setSelectedPrime(int selected_prime) {
            this.selected_prime = selected_prime;
            return this;
        }

        public Builder setDisplayVipFreeTrialDialog(boolean display) {
            this.displayVipFreeTrialDialog = display;
            return this;
        }

        public Builder setDisplayVoucherPackageBuyPrompt(boolean display) {
            this.displayVoucherPackageBuyPrompt = display;
            return this;
        }

        /**
         * Both pack ids may be set at once. reerectionPackageId on the built entity later picks
         * one of them.
         */
        public Builder setCouponPackPackageId(String packageId) {
            this.couponPackPackageId = packageId;
            return this;
        }

        public Builder setDeityPackPackageId(String packageId) {
            this.deityPackPackageId = packageId;
            return this;
        }

        /**
         * Stores the caller's map itself, so the entity's addExchangeOffer and removeExchangeOffer
         * later change that same map.
         */
        public Builder setExchangeOffer(Map<String, Integer> exchangeOffer) {
            this.exchangeOffer = exchangeOffer;
            return this;
        }

        /**
         * Stores the caller's list itself, so the entity's group-buy helpers edit the caller's
         * list in place.
         */
        public Builder setGrouponProducts(List<GrouponProductsRequest> grouponProducts) {
            this.grouponProducts = grouponProducts;
            return this;
        }

        public Builder setGoodsList(List<GoodsEntity> goodsList) {
            this.goods = goodsList;
            return this;
        }

        /**
         * Appends to the list given to setGoodsList when there is one, so the caller's list grows.
         * A later setGoodsList drops every item added here. Null items are accepted as they are.
         */
        public Builder appGoodsItem(GoodsEntity goodsEntity) {
            if (goods == null) {
                goods = new ArrayList<>();
            }
            goods.add(goodsEntity);
            return this;
        }

        public OrderRequestEntity build() {
            return new OrderRequestEntity(this);
        }
    }

    /**
     * One cart line: goods id, quantity and chosen attributes.
     */
    public static class GoodsEntity implements Parcelable {

        private int id;
        private Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>> selected_attrs;
        private int numbers;

        /**
         * Keeps the attribute map reference, which is serialized as it stands when the request is
         * sent or parcelled.
         */
        public GoodsEntity(int id, int numbers, Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>> selected_attrs) {
            this.id = id;
            this.numbers = numbers;
            this.selected_attrs = selected_attrs;
        }

        /**
         * Reads id, numbers and then the attribute JSON, the order writeToParcel writes them. The
         * attributes travel as one JSON string rather than as nested parcelables.
         */
        protected GoodsEntity(Parcel in) {
            id = in.readInt();
            numbers = in.readInt();
            selected_attrs = JsonParseUtils.parseObjectJson(in.readString(), Map.class);
        }

        public int getId() {
            return id;
        }

        public int getNumbers() {
            return numbers;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(numbers);
            dest.writeString(JsonParseUtils.parseObjectToJson(selected_attrs));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GoodsEntity> CREATOR = new Creator<GoodsEntity>() {
            @Override
            public GoodsEntity createFromParcel(Parcel in) {
                return new GoodsEntity(in);
            }

            @Override
            public GoodsEntity[] newArray(int size) {
                return new GoodsEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The whole entity travels as one JSON string, read back by the CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonParseUtils.parseObjectToJson(this));
    }

    public static final Creator<OrderRequestEntity> CREATOR = new Creator<OrderRequestEntity>() {
        @Override
        public OrderRequestEntity createFromParcel(Parcel in) {
            // When the parser yields null for the JSON, an empty entity with all defaults is
            // returned instead of null.
            OrderRequestEntity entity = JsonParseUtils.parseObjectJson(in.readString(), OrderRequestEntity.class);
            return entity != null ? entity : new OrderRequestEntity();
        }

        @Override
        public OrderRequestEntity[] newArray(int size) {
            return new OrderRequestEntity[size];
        }
    };
}
