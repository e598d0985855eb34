/*
 * Holds one saved address as plain fields, filled either by Gson from the service's JSON or by the
 * Parcel constructor, and read and changed through getter and setter pairs. A few getters derive a
 * value instead of returning a field: getFullAddressWrapper and getRealFullAddress give display
 * text, getAddressId gives the id for requests, and isNeedCallUp gives the call-on-arrival choice.
 * writeToParcel and the Parcel constructor move every declared field in one fixed order. A field
 * added to the class must go into the same place in both methods, or every later value is read
 * into the wrong field. Primitive fields missing from the JSON read as 0 or false, and object
 * fields as null.
 */
package com.ca.jalvabex.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An address the user saved, as the address service returns it (Gson) and as it is passed between
 * screens (Parcelable). The older fields keep the snake_case names of the shipping address they come
 * from: ShippingAddress extends this class and keeps its table columns in these fields, so the
 * fields the two share also read the shipping address's JSON names (alternate).
 */
public class UserAddressModel implements Parcelable {
    /**
     * Stays 0 when the JSON has no id, and getAddressId treats 0 or less as an address that is not
     * saved yet.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("gender")
    private String gender;
    @SerializedName("mobile")
    public String mobile;
    /**
     * Accepts either "mobileCountryCode" or the shipping address's "mobile_country_code", and goes
     * with mobile.
     */
    @SerializedName(value = "mobileCountryCode", alternate = {"mobile_country_code"})
    public String mobile_country_code;
    @SerializedName(value = "mobileCountryName", alternate = {"mobile_country_name"})
    public String mobile_country_name;
    /** 1 when the address is for someone else (see IsForOtherAnnotation) */
    @SerializedName(value = "isOther", alternate = {"is_other"})
    public int is_other;
    /** mobile of the account owner when the address is for someone else */
    @SerializedName(value = "ownerMobile", alternate = {"owner_mobile"})
    public String owner_mobile;
    /**
     * Goes with owner_mobile when the address is for someone else; it accepts either the camelCase
     * or the snake_case name.
     */
    @SerializedName(value = "ownerMobileCountryCode", alternate = {"owner_mobile_country_code"})
    public String owner_mobile_country_code;
    @SerializedName(value = "ownerMobileCountryName", alternate = {"owner_mobile_country_name"})
    public String owner_mobile_country_name;
    /** city of the address */
    @SerializedName(value = "wechatId", alternate = {"wechat_id"})
    public int wechat_id;
    /**
     * One-line address. When it is null or empty, getRealFullAddress builds the text from
     * unitnumber and detailAddress instead.
     */
    @SerializedName(value = "fullAddress", alternate = {"full_address"})
    public String full_address;
    /**
     * The street part, used by getRealFullAddress only when full_address is empty.
     */
    @SerializedName("detailAddress")
    private String detailAddress;
    /** name of the place, e.g. a building or a shop */
    @SerializedName("businessAddress")
    private String businessAddress;
    /** map place id of the address */
    @SerializedName("placeId")
    private String placeId;
    /**
     * Read only from "city"; it has no alternate name.
     */
    @SerializedName("city")
    public String city;
    @SerializedName("country")
    private String country;
    /**
     * Accepts "unitNumber" or "unitnumber"; getRealFullAddress puts it before detailAddress.
     */
    @SerializedName(value = "unitNumber", alternate = {"unitnumber"})
    public String unitnumber;
    /**
     * Accepts "buzzCode" or "buzzcode".
     */
    @SerializedName(value = "buzzCode", alternate = {"buzzcode"})
    public String buzzcode;
    @SerializedName("addressNote")
    private String addressNote;
    /** example note shown as a hint */
    @SerializedName("addressNotesEg")
    private String addressNotesEg;
    /**
     * Null when the JSON has no photos; writeStringList and createStringArrayList keep that null
     * through the parcel.
     */
    @SerializedName("addressPhotos")
    private List<String> addressPhotos;
    @SerializedName("addressSupplement")
    private String addressSupplement;
    @SerializedName("addressTag")
    private String addressTag;
    /**
     * A primitive, so an address without coordinates reads as 0.0 rather than null.
     */
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    /** see BuildingTypeEnum */
    @SerializedName("buildingType")
    private Integer buildingType;
    /** how the order is handed over */
    @SerializedName("receivingWayType")
    private String receivingWayType;
    @SerializedName("receivingWayDesc")
    private String receivingWayDesc;
    @SerializedName("receivingIconUrl")
    private String receivingIconUrl;
    /** 1: call the customer on arrival */
    @SerializedName("arriveCallUp")
    private Integer arriveCallUp;
    /** show the extra address input of the building type */
    @SerializedName("displayAddressExtra")
    private boolean displayAddressExtra;
    /** the address cannot be routed to */
    @SerializedName(value = "routeErrorAddress", alternate = {"isRouteErrorAddress"})
    private boolean routeErrorAddress;
    /**
     * Plain text from the service; it is carried through the parcel as the last field.
     */
    @SerializedName("errorMessage")
    private String errorMessage;

    /**
     * No-argument constructor that Gson can use to create the object before it fills the fields.
     */
    public UserAddressModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileCountryCode() {
        return mobile_country_code;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobile_country_code = mobileCountryCode;
    }

    public String getMobileCountryName() {
        return mobile_country_name;
    }

    public void setMobileCountryName(String mobileCountryName) {
        this.mobile_country_name = mobileCountryName;
    }

    /**
     * 1 means the address is for someone else, and the owner_ fields then describe the account
     * owner.
     */
    public int getIsOther() {
        return is_other;
    }

    public void setIsOther(int isOther) {
        this.is_other = isOther;
    }

    public String getOwnerMobile() {
        return owner_mobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.owner_mobile = ownerMobile;
    }

    public String getOwnerMobileCountryCode() {
        return owner_mobile_country_code;
    }

    public void setOwnerMobileCountryCode(String ownerMobileCountryCode) {
        this.owner_mobile_country_code = ownerMobileCountryCode;
    }

    public String getOwnerMobileCountryName() {
        return owner_mobile_country_name;
    }

    public void setOwnerMobileCountryName(String ownerMobileCountryName) {
        this.owner_mobile_country_name = ownerMobileCountryName;
    }

    /**
     * Getter and setter keep the field's snake_case name.
     */
    public int getWechat_id() {
        return wechat_id;
    }

    public void setWechat_id(int wechat_id) {
        this.wechat_id = wechat_id;
    }

    public String getFull_address() {
        return full_address;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUnitnumber() {
        return unitnumber;
    }

    public void setUnitnumber(String unitnumber) {
        this.unitnumber = unitnumber;
    }

    public String getBuzzcode() {
        return buzzcode;
    }

    public void setBuzzcode(String buzzcode) {
        this.buzzcode = buzzcode;
    }

    public String getAddressNote() {
        return addressNote;
    }

    public void setAddressNote(String addressNote) {
        this.addressNote = addressNote;
    }

    public String getAddressNotesEg() {
        return addressNotesEg;
    }

    public void setAddressNotesEg(String addressNotesEg) {
        this.addressNotesEg = addressNotesEg;
    }

    public List<String> getAddressPhotos() {
        return addressPhotos;
    }

    public void setAddressPhotos(List<String> addressPhotos) {
        this.addressPhotos = addressPhotos;
    }

    public String getAddressSupplement() {
        return addressSupplement;
    }

    public void setAddressSupplement(String addressSupplement) {
        this.addressSupplement = addressSupplement;
    }

    public String getAddressTag() {
        return addressTag;
    }

    public void setAddressTag(String addressTag) {
        this.addressTag = addressTag;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Integer getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(Integer buildingType) {
        this.buildingType = buildingType;
    }

    public String getReceivingWayType() {
        return receivingWayType;
    }

    public void setReceivingWayType(String receivingWayType) {
        this.receivingWayType = receivingWayType;
    }

    public String getReceivingWayDesc() {
        return receivingWayDesc;
    }

    public void setReceivingWayDesc(String receivingWayDesc) {
        this.receivingWayDesc = receivingWayDesc;
    }

    public String getReceivingIconUrl() {
        return receivingIconUrl;
    }

    public void setReceivingIconUrl(String receivingIconUrl) {
        this.receivingIconUrl = receivingIconUrl;
    }

    public Integer getArriveCallUp() {
        return arriveCallUp;
    }

    public void setArriveCallUp(Integer arriveCallUp) {
        this.arriveCallUp = arriveCallUp;
    }

    public boolean isDisplayAddressExtra() {
        return displayAddressExtra;
    }

    public void setDisplayAddressExtra(boolean displayAddressExtra) {
        this.displayAddressExtra = displayAddressExtra;
    }

    public boolean isRouteErrorAddress() {
        return routeErrorAddress;
    }

    public void setRouteErrorAddress(boolean routeErrorAddress) {
        this.routeErrorAddress = routeErrorAddress;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Same value as getFull_address and may be null, unlike getFullAddressWrapper.
     */
    public String getFullAddress() {
        return full_address;
    }

    /** The full address, or "" when there is none. */
    public String getFullAddressWrapper() {
        // For example, a null address gives "", and "100 King St" is returned as it is.
        return full_address == null ? "" : full_address;
    }

    /**
     * The full address; without one, the unit number and the detail address ("12 - 100 King St"),
     * as the older shipping address did with its street.
     */
    public String getRealFullAddress() {
        // TextUtils.isEmpty counts both null and "" as missing, so an empty full_address also
        // falls through to the street.
        if (!TextUtils.isEmpty(full_address)) {
            return full_address;
        }
        // A null detail address becomes "", so the result is never null: unitnumber "12" with no
        // detail address gives "12 - ".
        String street = detailAddress == null ? "" : detailAddress;
        if (!TextUtils.isEmpty(unitnumber)) {
            return unitnumber + " - " + street;
        }
        // With no unit number the result is the street alone, which may be "".
        return street;
    }

    /**
     * Returns the same field as getBusinessAddress.
     */
    public String getBusinessAddressV2() {
        return businessAddress;
    }

    /** The id as the address requests send it, or null for an address that is not saved yet. */
    public String getAddressId() {
        // For example, id 345 gives "345", and id 0, the value for a new address or one whose JSON
        // has no id, gives null.
        return id > 0 ? String.valueOf(id) : null;
    }

    /**
     * Calling on arrival is the default: a missing value means yes, otherwise only 1 means yes.
     */
    public boolean isNeedCallUp() {
        // The null check comes first, so a null value never reaches the unboxing comparison, which
        // would throw. For example, null gives true, 1 gives true, and 0 or 2 gives false.
        return arriveCallUp == null || arriveCallUp == 1;
    }

    /**
     * Protected, so a subclass's own Parcel constructor can call it. Any extra subclass fields
     * must then be read after these, matching a write after super.writeToParcel.
     */
    protected UserAddressModel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        gender = in.readString();
        mobile = in.readString();
        mobile_country_code = in.readString();
        mobile_country_name = in.readString();
        is_other = in.readInt();
        owner_mobile = in.readString();
        owner_mobile_country_code = in.readString();
        owner_mobile_country_name = in.readString();
        wechat_id = in.readInt();
        full_address = in.readString();
        detailAddress = in.readString();
        businessAddress = in.readString();
        placeId = in.readString();
        city = in.readString();
        country = in.readString();
        unitnumber = in.readString();
        buzzcode = in.readString();
        addressNote = in.readString();
        addressNotesEg = in.readString();
        // Pairs with writeStringList, and a null photo list is read back as null.
        addressPhotos = in.createStringArrayList();
        addressSupplement = in.readString();
        addressTag = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // readValue pairs with writeValue, so a null building type stays null; the cast expects
        // the Integer that writeValue stored.
        buildingType = (Integer) in.readValue(Integer.class.getClassLoader());
        receivingWayType = in.readString();
        receivingWayDesc = in.readString();
        receivingIconUrl = in.readString();
        // Null survives here too, so an address without the field still gets true from
        // isNeedCallUp after the parcel.
        arriveCallUp = (Integer) in.readValue(Integer.class.getClassLoader());
        // Booleans travel as one byte, written as 1 or 0, and any non-zero byte reads as true.
        displayAddressExtra = in.readByte() != 0;
        routeErrorAddress = in.readByte() != 0;
        errorMessage = in.readString();
    }

    /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primitives are written as they are, so an absent id goes out as 0 and comes back as 0.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(mobile);
        dest.writeString(mobile_country_code);
        dest.writeString(mobile_country_name);
        dest.writeInt(is_other);
        dest.writeString(owner_mobile);
        dest.writeString(owner_mobile_country_code);
        dest.writeString(owner_mobile_country_name);
        dest.writeInt(wechat_id);
        dest.writeString(full_address);
        dest.writeString(detailAddress);
        dest.writeString(businessAddress);
        dest.writeString(placeId);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(unitnumber);
        dest.writeString(buzzcode);
        dest.writeString(addressNote);
        dest.writeString(addressNotesEg);
        // writeStringList marks a null list so createStringArrayList can return null for it.
        dest.writeStringList(addressPhotos);
        dest.writeString(addressSupplement);
        dest.writeString(addressTag);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // writeValue writes a type tag before the value, or a null marker, which lets readValue
        // restore either one.
        dest.writeValue(buildingType);
        dest.writeString(receivingWayType);
        dest.writeString(receivingWayDesc);
        dest.writeString(receivingIconUrl);
        dest.writeValue(arriveCallUp);
        // One byte per boolean, mirrored by readByte in the Parcel constructor.
        dest.writeByte((byte) (displayAddressExtra ? 1 : 0));
        dest.writeByte((byte) (routeErrorAddress ? 1 : 0));
        dest.writeString(errorMessage);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static creator the framework uses to rebuild the address. newArray gives an array of
     * nulls of the requested size.
     */
    public static final Creator<UserAddressModel> CREATOR = new Creator<UserAddressModel>() {
        @Override
        public UserAddressModel createFromParcel(Parcel in) {
            return new UserAddressModel(in);
        }

        @Override
        public UserAddressModel[] newArray(int size) {
            return new UserAddressModel[size];
        }
    };
}
