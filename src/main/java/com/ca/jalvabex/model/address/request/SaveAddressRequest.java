/*
 * Serves as both the save-address body and its own builder: each builder method stores one value
 * and returns this, so chained calls all fill the one object that Gson turns into JSON. Boxed
 * fields stay null until a builder method sets them, and with Gson's default settings null fields
 * are left out of the body. The object can also be written to a Parcel and rebuilt, so the Parcel
 * constructor and writeToParcel must list the fields in the same order with the same types.
 * Getters only read; isOnlySaveAddress is the one derived value.
 */
package com.ca.jalvabex.model.address.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.model.address.IsForOtherAnnotation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the save-address request. Built with {@link SaveAddressRequestDslKt#saveAddressRequest};
 * the confirm flags are set again on the same request when the user confirms a warning and it is
 * sent once more.
 */
public class SaveAddressRequest implements SaveAddressRequestBuilder, Parcelable {
    /**
     * name and the other strings are sent as given; nothing here trims or checks them.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("gender")
    private String gender;
    @SerializedName("shippingType")
    private String shippingType;
    @SerializedName("placeId")
    private String placeId;
    @SerializedName("restaurantId")
    private String restaurantId;
    @SerializedName("detailAddress")
    private String detailAddress;
    @SerializedName("fullAddress")
    private String fullAddress;
    @SerializedName("mobileCountryName")
    private String mobileCountryName;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("unitNumber")
    private String unitNumber;
    @SerializedName("buildingInside")
    private String buildingInside;
    @SerializedName("addressTag")
    private String addressTag;
    @SerializedName("addressNote")
    private String addressNote;
    @SerializedName("addressSupplement")
    private String addressSupplement;
    @SerializedName("buzzCode")
    private String buzzCode;
    @SerializedName("addressSource")
    private String addressSource;
    /**
     * Separate from batchCode below; each has its own JSON key and builder method.
     */
    @SerializedName("bulkSn")
    private String bulkSn;
    @SerializedName("ambiguousType")
    private String ambiguousType;
    /**
     * Boxed so that it is left out until isOther is called; the builder annotation limits it to
     * IsForOtherAnnotation values 0 or 1.
     */
    @SerializedName("isOther")
    private Integer isOther;
    @SerializedName("resultSource")
    private String resultSource;
    @SerializedName("arriveCallUp")
    private Boolean arriveCallUp;
    /**
     * Boxed Long, set from a Long parameter that may itself be null.
     */
    @SerializedName("visitTime")
    private Long visitTime;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    /**
     * Declared lon before lat, and the Parcel code follows the same order, so swapping the pair on
     * one side alone would swap the two values.
     */
    @SerializedName("userLon")
    private Double userLon;
    @SerializedName("userLat")
    private Double userLat;
    /**
     * The four confirm flags stay null until set; once set to false or true they are sent, since
     * only null values are left out.
     */
    @SerializedName("checkAmbiguationConfirm")
    private Boolean checkAmbiguationConfirm;
    @SerializedName("checkInRangeConfirm")
    private Boolean checkInRangeConfirm;
    @SerializedName("phoneConfirm")
    private Boolean phoneConfirm;
    @SerializedName("addressConfirm")
    private Boolean addressConfirm;
    /**
     * ownerMobile and ownerMobileCountryName are a number kept apart from mobile and
     * mobileCountryName; this body has no country code field for either number.
     */
    @SerializedName("ownerMobile")
    private String ownerMobile;
    @SerializedName("ownerMobileCountryName")
    private String ownerMobileCountryName;
    @SerializedName("businessAddress")
    private String businessAddress;
    @SerializedName("buildingName")
    private String buildingName;
    /**
     * Boxed Integer filled from the int builder parameter, so null means the builder never set it.
     */
    @SerializedName("buildingType")
    private Integer buildingType;
    @SerializedName("receivingWay")
    private String receivingWay;
    @SerializedName("batchCode")
    private String batchCode;
    @SerializedName("id")
    private String id;
    /** 地址备注图片 */
    @SerializedName("addressPhotos")
    private List<String> addressPhotos;

    /**
     * Gson and the builder chain start from this empty request, in which every field is null.
     */
    public SaveAddressRequest() {
    }

    /**
     * Read back in the order writeToParcel writes the fields.
     */
    protected SaveAddressRequest(Parcel in) {
        name = in.readString();
        gender = in.readString();
        shippingType = in.readString();
        placeId = in.readString();
        restaurantId = in.readString();
        detailAddress = in.readString();
        fullAddress = in.readString();
        mobileCountryName = in.readString();
        mobile = in.readString();
        unitNumber = in.readString();
        buildingInside = in.readString();
        addressTag = in.readString();
        addressNote = in.readString();
        addressSupplement = in.readString();
        buzzCode = in.readString();
        addressSource = in.readString();
        bulkSn = in.readString();
        ambiguousType = in.readString();
        // readValue returns what writeValue wrote, null included, so an unset isOther stays unset
        // after the round trip instead of becoming 0.
        isOther = (Integer) in.readValue(Integer.class.getClassLoader());
        resultSource = in.readString();
        // The Boolean fields use readValue too, which keeps all three states: null, false and
        // true.
        arriveCallUp = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The cast to Long works because writeValue tagged the value as a Long; null comes back as
        // null.
        visitTime = (Long) in.readValue(Long.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        userLon = (Double) in.readValue(Double.class.getClassLoader());
        userLat = (Double) in.readValue(Double.class.getClassLoader());
        checkAmbiguationConfirm = (Boolean) in.readValue(Boolean.class.getClassLoader());
        checkInRangeConfirm = (Boolean) in.readValue(Boolean.class.getClassLoader());
        phoneConfirm = (Boolean) in.readValue(Boolean.class.getClassLoader());
        addressConfirm = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ownerMobile = in.readString();
        ownerMobileCountryName = in.readString();
        businessAddress = in.readString();
        buildingName = in.readString();
        buildingType = (Integer) in.readValue(Integer.class.getClassLoader());
        receivingWay = in.readString();
        batchCode = in.readString();
        id = in.readString();
        // createStringArrayList pairs with writeStringList; it returns an ArrayList, or null when
        // a null list was written.
        addressPhotos = in.createStringArrayList();
    }

    /**
     * The order here is the contract with the Parcel constructor: moving gender ahead of name on
     * one side only would swap the two strings, and a misplaced writeValue would shift every later
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(shippingType);
        dest.writeString(placeId);
        dest.writeString(restaurantId);
        dest.writeString(detailAddress);
        dest.writeString(fullAddress);
        dest.writeString(mobileCountryName);
        dest.writeString(mobile);
        dest.writeString(unitNumber);
        dest.writeString(buildingInside);
        dest.writeString(addressTag);
        dest.writeString(addressNote);
        dest.writeString(addressSupplement);
        dest.writeString(buzzCode);
        dest.writeString(addressSource);
        dest.writeString(bulkSn);
        dest.writeString(ambiguousType);
        dest.writeValue(isOther);
        dest.writeString(resultSource);
        // writeValue writes a type tag before the value, so null Booleans, Longs and Doubles are
        // kept.
        dest.writeValue(arriveCallUp);
        dest.writeValue(visitTime);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(userLon);
        dest.writeValue(userLat);
        dest.writeValue(checkAmbiguationConfirm);
        dest.writeValue(checkInRangeConfirm);
        dest.writeValue(phoneConfirm);
        // Last of the four confirm flags; the order checkAmbiguationConfirm, checkInRangeConfirm,
        // phoneConfirm, addressConfirm must match the reads.
        dest.writeValue(addressConfirm);
        dest.writeString(ownerMobile);
        dest.writeString(ownerMobileCountryName);
        dest.writeString(businessAddress);
        dest.writeString(buildingName);
        dest.writeValue(buildingType);
        dest.writeString(receivingWay);
        dest.writeString(batchCode);
        dest.writeString(id);
        // A null list is written as the length -1 and read back as null.
        dest.writeStringList(addressPhotos);
    }

    @Override
    public int describeContents() {
        // 0: nothing here needs special marshalling such as file descriptors.
        return 0;
    }

    /**
     * The Parcel looks up this field by name to rebuild a request from its bytes.
     */
    public static final Creator<SaveAddressRequest> CREATOR = new Creator<SaveAddressRequest>() {
        @Override
        public SaveAddressRequest createFromParcel(Parcel in) {
            return new SaveAddressRequest(in);
        }

        @Override
        public SaveAddressRequest[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for reads of Parcelable
            // arrays.
            return new SaveAddressRequest[size];
        }
    };

    /**
     * Each builder method assigns one field and returns this, so the whole chain changes one
     * shared request; calling the same method twice keeps only the last value.
     */
    @Override
    public SaveAddressRequestBuilder name(String name) {
        this.name = name;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder gender(String gender) {
        this.gender = gender;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder shippingType(String shippingType) {
        this.shippingType = shippingType;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder placeId(String placeId) {
        this.placeId = placeId;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder restaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder detailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder fullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder mobileCountryName(String mobileCountryName) {
        this.mobileCountryName = mobileCountryName;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder mobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder unitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder buildingInside(String buildingInside) {
        this.buildingInside = buildingInside;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder addressTag(String addressTag) {
        this.addressTag = addressTag;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder addressNote(String addressNote) {
        this.addressNote = addressNote;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder addressSupplement(String addressSupplement) {
        this.addressSupplement = addressSupplement;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder buzzCode(String buzzCode) {
        this.buzzCode = buzzCode;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder addressSource(String addressSource) {
        this.addressSource = addressSource;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder bulkSn(String bulkSn) {
        this.bulkSn = bulkSn;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder ambiguousType(String ambiguousType) {
        this.ambiguousType = ambiguousType;
        return this;
    }

    /**
     * The int is boxed into isOther; once it is set, the builder cannot put it back to null.
     */
    @Override
    public SaveAddressRequestBuilder isOther(@IsForOtherAnnotation int isOther) {
        this.isOther = isOther;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder resultSource(String resultSource) {
        this.resultSource = resultSource;
        return this;
    }

    /**
     * Primitive parameter: once this is called, the field holds true or false, never null.
     */
    @Override
    public SaveAddressRequestBuilder arriveCallUp(boolean arriveCallUp) {
        this.arriveCallUp = arriveCallUp;
        return this;
    }

    /**
     * Unlike the flag setters, this accepts a null Long, which clears the value.
     */
    @Override
    public SaveAddressRequestBuilder visitTime(Long visitTime) {
        this.visitTime = visitTime;
        return this;
    }

    /**
     * A null here leaves latitude unset.
     */
    @Override
    public SaveAddressRequestBuilder latitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder longitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder userLon(Double userLon) {
        this.userLon = userLon;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder userLat(Double userLat) {
        this.userLat = userLat;
        return this;
    }

    /**
     * Setting this flag does not reset the other confirm flags; each keeps its last value when the
     * same request is sent again.
     */
    @Override
    public SaveAddressRequestBuilder checkAmbiguationConfirm(boolean checkAmbiguationConfirm) {
        this.checkAmbiguationConfirm = checkAmbiguationConfirm;
        return this;
    }

    /**
     * isOnlySaveAddress reads this flag, so setting it to true makes that method return true.
     */
    @Override
    public SaveAddressRequestBuilder checkInRangeConfirm(boolean checkInRangeConfirm) {
        this.checkInRangeConfirm = checkInRangeConfirm;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder phoneConfirm(boolean phoneConfirm) {
        this.phoneConfirm = phoneConfirm;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder addressConfirm(boolean addressConfirm) {
        this.addressConfirm = addressConfirm;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder ownerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder ownerMobileCountryName(String ownerMobileCountryName) {
        this.ownerMobileCountryName = ownerMobileCountryName;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder businessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder buildingName(String buildingName) {
        this.buildingName = buildingName;
        return this;
    }

    /**
     * Takes an int, so buildingType can be set to 0 but never back to null.
     */
    @Override
    public SaveAddressRequestBuilder buildingType(int buildingType) {
        this.buildingType = buildingType;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder receivingWay(String receivingWay) {
        this.receivingWay = receivingWay;
        return this;
    }

    /**
     * The parameter is named bulkCode but fills batchCode; bulkSn has its own method.
     */
    @Override
    public SaveAddressRequestBuilder batchCode(String bulkCode) {
        this.batchCode = bulkCode;
        return this;
    }

    @Override
    public SaveAddressRequestBuilder id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in the
     * request and in what is parcelled.
     */
    @Override
    public SaveAddressRequestBuilder addressPhotos(List<String> addressPhotos) {
        this.addressPhotos = addressPhotos;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it alter the request.
     */
    public List<String> getAddressPhotos() {
        return addressPhotos;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getShippingType() {
        return shippingType;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getMobileCountryName() {
        return mobileCountryName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public String getBuildingInside() {
        return buildingInside;
    }

    public String getAddressTag() {
        return addressTag;
    }

    public String getAddressNote() {
        return addressNote;
    }

    public String getAddressSupplement() {
        return addressSupplement;
    }

    public String getBuzzCode() {
        return buzzCode;
    }

    public String getAddressSource() {
        return addressSource;
    }

    public String getBulkSn() {
        return bulkSn;
    }

    public String getAmbiguousType() {
        return ambiguousType;
    }

    /**
     * null when isOther was never called.
     */
    public Integer getIsOther() {
        return isOther;
    }

    public String getResultSource() {
        return resultSource;
    }

    /**
     * null when never set, which differs from an explicit false.
     */
    public Boolean getArriveCallUp() {
        return arriveCallUp;
    }

    public Long getVisitTime() {
        return visitTime;
    }

    /**
     * Boxed Double; null when the builder never set it or set it to null.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getUserLon() {
        return userLon;
    }

    public Double getUserLat() {
        return userLat;
    }

    /**
     * Returns the boxed value, so callers must handle null before unboxing.
     */
    public Boolean getCheckAmbiguationConfirm() {
        return checkAmbiguationConfirm;
    }

    public Boolean getCheckInRangeConfirm() {
        return checkInRangeConfirm;
    }

    public Boolean getPhoneConfirm() {
        return phoneConfirm;
    }

    public Boolean getAddressConfirm() {
        return addressConfirm;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public String getOwnerMobileCountryName() {
        return ownerMobileCountryName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public Integer getBuildingType() {
        return buildingType;
    }

    public String getReceivingWay() {
        return receivingWay;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public String getId() {
        return id;
    }

    /**
     * The user chose to save an address outside the delivery range: it is saved but not taken for
     * the current order.
     */
    public boolean isOnlySaveAddress() {
        // Boolean.TRUE.equals treats null as false: a request whose flag was never set, or was set
        // to false, returns false, and only an explicit true returns true.
        return Boolean.TRUE.equals(checkInRangeConfirm);
    }
}
