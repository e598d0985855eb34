/*
 * Carries one address search result from Gson-parsed JSON and can be put into a Parcel to pass it
 * on. The outer model and its nested city/country holder each write their fields to a Parcel. Each
 * reads them back through a protected constructor that its CREATOR calls, so both sides must keep
 * the same order and types. Getters and setters only read and write fields; nothing is checked or
 * derived.
 */
package com.ca.jalvabex.model.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A place found by the address search (by keyword, around a point or by place id), as the address
 * service returns it and as it is passed between screens.
 */
public class AddressSearchModel implements Parcelable {
    /** map place id */
    @SerializedName("placeId")
    private String placeId;
    @SerializedName("fullAddress")
    private String fullAddress;
    /** name of the place, e.g. a building or a shop */
    @SerializedName("businessAddress")
    private String businessAddress;
    /** street part of the address */
    @SerializedName("detailAddress")
    private String detailAddress;
    /** distance from the user, as shown */
    @SerializedName("userDistanceDesc")
    private String userDistanceDesc;
    /**
     * Nested Parcelable; a null location survives the Parcel because writeParcelable writes a null
     * marker and readParcelable returns null for it.
     */
    @SerializedName("location")
    private AddressLocationModel location;
    /**
     * Also written with writeParcelable, so the nested class needs its own CREATOR.
     */
    @SerializedName("addressDetailVo")
    private AddressDetailVo addressDetailVo;
    /** see BuildingTypeEnum */
    @SerializedName("buildingType")
    private Integer buildingType;
    /** only a name: the full address must be queried by placeId */
    @SerializedName("simpleAddress")
    private boolean simpleAddress;
    /** the address cannot be routed to */
    @SerializedName("routeErrorAddress")
    private boolean routeErrorAddress;
    @SerializedName("errorMessage")
    private String errorMessage;
    /** text of the dialog shown before a route-error address is used */
    @SerializedName("errorMessageAlert")
    private String errorMessageAlert;
    /** where the address came from, sent back when it is saved */
    @SerializedName("addressSource")
    private String addressSource;
    /** kind of ambiguity of a similar address, sent back when it is saved */
    @SerializedName("ambiguousType")
    private String ambiguousType;
    /** show the extra address input of the building type */
    @SerializedName("displayAddressExtra")
    private boolean displayAddressExtra;

    /**
     * Gson can build instances through this no-argument constructor; fields then hold only what
     * the JSON supplied, with absent booleans left false and absent objects null.
     */
    public AddressSearchModel() {
    }

    public String getPlaceId() {
        return placeId;
    }

    /**
     * Setters store the value as given, with no checks; null is accepted for every reference
     * field.
     */
    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getUserDistanceDesc() {
        return userDistanceDesc;
    }

    public void setUserDistanceDesc(String userDistanceDesc) {
        this.userDistanceDesc = userDistanceDesc;
    }

    /**
     * May be null when the JSON had no location object, so callers check before reading lat and
     * lon.
     */
    public AddressLocationModel getLocation() {
        return location;
    }

    public void setLocation(AddressLocationModel location) {
        this.location = location;
    }

    public AddressDetailVo getAddressDetailVo() {
        return addressDetailVo;
    }

    public void setAddressDetailVo(AddressDetailVo addressDetailVo) {
        this.addressDetailVo = addressDetailVo;
    }

    /**
     * Boxed, so a missing buildingType stays null instead of becoming 0.
     */
    public Integer getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(Integer buildingType) {
        this.buildingType = buildingType;
    }

    /**
     * Primitive: when the JSON value is missing or null, Gson leaves it false.
     */
    public boolean isSimpleAddress() {
        return simpleAddress;
    }

    public void setSimpleAddress(boolean simpleAddress) {
        this.simpleAddress = simpleAddress;
    }

    /**
     * Only the stored flag; it is separate from errorMessage and errorMessageAlert, which the
     * setter does not touch.
     */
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

    public String getErrorMessageAlert() {
        return errorMessageAlert;
    }

    public void setErrorMessageAlert(String errorMessageAlert) {
        this.errorMessageAlert = errorMessageAlert;
    }

    public String getAddressSource() {
        return addressSource;
    }

    public void setAddressSource(String addressSource) {
        this.addressSource = addressSource;
    }

    public String getAmbiguousType() {
        return ambiguousType;
    }

    public void setAmbiguousType(String ambiguousType) {
        this.ambiguousType = ambiguousType;
    }

    public boolean isDisplayAddressExtra() {
        return displayAddressExtra;
    }

    public void setDisplayAddressExtra(boolean displayAddressExtra) {
        this.displayAddressExtra = displayAddressExtra;
    }

    /**
     * A field added to this constructor or to writeToParcel must be added to the other at the same
     * position, or every later field reads the wrong bytes.
     */
    protected AddressSearchModel(Parcel in) {
        placeId = in.readString();
        fullAddress = in.readString();
        businessAddress = in.readString();
        detailAddress = in.readString();
        userDistanceDesc = in.readString();
        // The class loader lets the Parcel find AddressLocationModel's CREATOR when rebuilding the
        // object.
        location = in.readParcelable(AddressLocationModel.class.getClassLoader());
        addressDetailVo = in.readParcelable(AddressDetailVo.class.getClassLoader());
        // readValue pairs with writeValue, which writes a type tag first, so a null buildingType
        // comes back as null rather than 0.
        buildingType = (Integer) in.readValue(Integer.class.getClassLoader());
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads as
        // true.
        simpleAddress = in.readByte() != 0;
        routeErrorAddress = in.readByte() != 0;
        errorMessage = in.readString();
        errorMessageAlert = in.readString();
        addressSource = in.readString();
        ambiguousType = in.readString();
        displayAddressExtra = in.readByte() != 0;
    }

    /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(fullAddress);
        dest.writeString(businessAddress);
        dest.writeString(detailAddress);
        dest.writeString(userDistanceDesc);
        // flags are passed on so the nested parcelables see the same write flags.
        dest.writeParcelable(location, flags);
        dest.writeParcelable(addressDetailVo, flags);
        // writeValue rather than writeInt because the field is a boxed Integer that may be null;
        // writeInt would unbox it and fail on null.
        dest.writeValue(buildingType);
        dest.writeByte((byte) (simpleAddress ? 1 : 0));
        dest.writeByte((byte) (routeErrorAddress ? 1 : 0));
        dest.writeString(errorMessage);
        dest.writeString(errorMessageAlert);
        dest.writeString(addressSource);
        dest.writeString(ambiguousType);
        dest.writeByte((byte) (displayAddressExtra ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Parcelable needs this public static field named CREATOR; the Parcel looks it up by that name
     * to rebuild instances.
     */
    public static final Creator<AddressSearchModel> CREATOR = new Creator<AddressSearchModel>() {
        @Override
        public AddressSearchModel createFromParcel(Parcel in) {
            return new AddressSearchModel(in);
        }

        @Override
        public AddressSearchModel[] newArray(int size) {
            // Only allocates the array; its elements stay null until filled.
            return new AddressSearchModel[size];
        }
    };

    /**
     * City and country the address lies in.
     */
    public static class AddressDetailVo implements Parcelable {
        @SerializedName("city")
        private String city;
        @SerializedName("country")
        private String country;

        /**
         * Gson uses this constructor when parsing addressDetailVo; both fields start null.
         */
        public AddressDetailVo() {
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

        protected AddressDetailVo(Parcel in) {
            city = in.readString();
            country = in.readString();
        }

        /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, and the matching readString returns null for it.
            dest.writeString(city);
            dest.writeString(country);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer constructor reads AddressDetailVo through readParcelable, which needs this
         * CREATOR to rebuild the nested object.
         */
        public static final Creator<AddressDetailVo> CREATOR = new Creator<AddressDetailVo>() {
            @Override
            public AddressDetailVo createFromParcel(Parcel in) {
                return new AddressDetailVo(in);
            }

            @Override
            public AddressDetailVo[] newArray(int size) {
                return new AddressDetailVo[size];
            }
        };
    }
}
