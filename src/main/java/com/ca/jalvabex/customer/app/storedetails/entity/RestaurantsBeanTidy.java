/*
 * Extends a store record with derived values: the shipping type this store can actually use, flags
 * for store-wide, self-pickup and special discounts, a shared-delivery flag, and a photo list that
 * is never empty. The discount checks read the checked shipping type, so setCheckedShippingType
 * must run before setFullDiscount, setSelfDiscount and setSpecialDiscount. Each flag is computed
 * once by its setter and then read through its getter.
 */
package com.ca.jalvabex.customer.app.storedetails.entity;

import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RestaurantsBeanTidy extends RestaurantsBean implements Parcelable {
    /**
     * 店铺的描述
     */
    @SerializedName("desc")
    private String mDesc;

    /**
     * 检查后的用餐方式
     */
    private String checkedShippingType;

    /**
     * 是否存在全场折扣
     */
    private boolean isFullDiscount;

    /**
     * 是否存在自取折扣
     */
    private boolean isSelfDiscount;
    /**
     * 是否是共骑单(默认为否)
     */
    private boolean isSharedDeliveryRestaurant;

    /**
     * detail_photos大小处理
     */
    private List<String> detailPhotosList;


    private boolean isSpecialDiscount;

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public String getCheckedShippingType() {
        return checkedShippingType;
    }

    public void setCheckedShippingType(String checkedShippingType) {
        // Stores the resolved type rather than the argument, so the stored value can differ from
        // the one requested.
        this.checkedShippingType = checkPreferShippingType(checkedShippingType);
    }

    public boolean isFullDiscount() {
        return isFullDiscount;
    }


    public void setFullDiscount() {
        isFullDiscount = isExistMenuDiscount();
    }

    public boolean isSelfDiscount() {
        return isSelfDiscount;
    }

    public void setSelfDiscount() {
        isSelfDiscount = isExistSelfDiscount();
    }

    public boolean isSharedDeliveryRestaurant() {
        return isSharedDeliveryRestaurant;
    }

    public void setSharedDeliveryRestaurant() {
        isSharedDeliveryRestaurant = isSharedDelivery();
    }

    private String checkPreferShippingType(String userExpect) {
        // Shared delivery here is decided by RestaurantManager, not by the local isSharedDelivery
        // check, and it forces code "1".
        if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(this)){
            return String.valueOf(1);
        }
        // Offered codes are collected in order: carry_out gives "1", is_next_day gives "2",
        // is_by_oneself gives "0". The requested code wins if offered, otherwise the first offered
        // code, otherwise "1". Example: carry_out 0, is_next_day 1, is_by_oneself 1 and request
        // "1" give ["2","0"], so the result is "2".
        List<String> checkedTypes = new ArrayList<>();
        if (carry_out == 1){
            checkedTypes.add(String.valueOf(1));
        }
        if(is_next_day == 1){
            checkedTypes.add(String.valueOf(2));
        }
        if (is_by_oneself == 1){
            checkedTypes.add(String.valueOf(0));
        }
        if (checkedTypes.contains(userExpect)){
            return userExpect;
        } else if (checkedTypes.size() > 0){
            return checkedTypes.get(0);
        } else {
            return String.valueOf(1);
        }
    }


    private boolean isSharedDelivery() {
        // A store counts as shared-delivery when it has a bulk_delivery with a non-empty sn.
        return bulk_delivery != null && !TextUtils.isEmpty(bulk_delivery.sn);
    }

    private boolean isExistMenuDiscount() {
        // Missing rules, or a null or empty shipping-type list, mean no discount.
        if (disc_off_rules ==null || off_shipping_types == null || off_shipping_types.isEmpty()){
            return false;
        }
        // Shared-delivery stores skip the shipping-type match and only need off above 0 and at
        // most 100.
        if (isSharedDelivery()){
            return disc_off_rules.off > 0 && disc_off_rules.off <= 100;
        } else if (disc_off_rules != null && disc_off_rules.off > 0 && disc_off_rules.off <= 100 && off_shipping_types.contains(getCheckedShippingType())){
            return true;
        } else {
            return false;
        }
    }

    private boolean isExistSelfDiscount() {
        if (disc_byself_rules ==null || byself_shipping_types == null || byself_shipping_types.isEmpty()){
            return false;
        }
        // Same rule as isExistMenuDiscount, applied to disc_byself_rules and
        // byself_shipping_types.
        if (isSharedDelivery()){
            return disc_byself_rules.off > 0 && disc_byself_rules.off <= 100;
        } else if(disc_byself_rules != null && disc_byself_rules.off > 0 && disc_byself_rules.off <= 100 && byself_shipping_types.contains(getCheckedShippingType())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSpecialDiscount() {
        return isSpecialDiscount;
    }

    public void setSpecialDiscount() {
        this.isSpecialDiscount = isExistSpecialDiscount();
    }

    /**
     * Public, and reads the checkedShippingType field directly. It is true when disc_special_rules
     * has at least one entry and, unless the store is shared-delivery, the checked type is in
     * special_shipping_types.
     */
    public boolean isExistSpecialDiscount(){
        if (disc_special_rules ==null || special_shipping_types == null || special_shipping_types.isEmpty()){
            return false;
        }
        if (isSharedDelivery()){
            return disc_special_rules.length > 0;
        } else if (disc_special_rules != null && disc_special_rules.length > 0 && special_shipping_types.contains(checkedShippingType)){
            return true;
        } else {
            return false;
        }
    }

    public List<String> getDetailPhotosList() {
        return detailPhotosList;
    }

    public void setDetailPhotosList() {
        // A null or empty photo list becomes one empty string so readers always get an entry;
        // otherwise detail_photos itself is kept, not a copy.
        if (detail_photos == null || detail_photos.isEmpty()){
            detailPhotosList = new ArrayList<>();
            detailPhotosList.add("");
        } else {
            detailPhotosList = detail_photos;
        }
    }
}
