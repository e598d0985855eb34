/*
 * Holds the restaurant and cart identifiers of a market classify page and carries them between
 * components as a Parcelable. Fields are set through getters and setters or collected on the
 * nested Builder, whose build() copies them into a fresh model. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so a new field must go into both at the
 * same position. couldSubmitOrder starts as true, so a model that was never configured allows
 * ordering.
 */
package com.ca.jalvabex.customer.app.market.classify.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The restaurant values a market classify page needs to read and change the cart: trace id, restaurant,
 * cart and serial number, and whether an order may be committed (with the toast shown when not).
 */
public class RestaurantInfoClassifyModel implements Parcelable {

    private String rTraceId;
    private String restaurantId;
    private String cartId;
    private String sn;
    /**
     * Defaults to true. In a parcel it travels as one byte, 1 for true and 0 for false.
     */
    private boolean couldSubmitOrder = true;
    private String commitOrderMsg;

    public RestaurantInfoClassifyModel() {
    }

    /**
     * Reads in the same order writeToParcel writes. Any flag byte other than 0 reads back as true.
     */
    protected RestaurantInfoClassifyModel(Parcel in) {
        rTraceId = in.readString();
        restaurantId = in.readString();
        cartId = in.readString();
        sn = in.readString();
        couldSubmitOrder = in.readByte() != 0;
        commitOrderMsg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rTraceId);
        dest.writeString(restaurantId);
        dest.writeString(cartId);
        dest.writeString(sn);
        // The flag is packed into a byte, and the parcel constructor reads it back at this same
        // position, between sn and commitOrderMsg.
        dest.writeByte((byte) (couldSubmitOrder ? 1 : 0));
        dest.writeString(commitOrderMsg);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }

    /**
     * The platform uses this to rebuild the model from a parcel, for example from Intent or Bundle
     * extras, and to create typed arrays of it.
     */
    public static final Creator<RestaurantInfoClassifyModel> CREATOR = new Creator<RestaurantInfoClassifyModel>() {
        @Override
        public RestaurantInfoClassifyModel createFromParcel(Parcel in) {
            return new RestaurantInfoClassifyModel(in);
        }

        @Override
        public RestaurantInfoClassifyModel[] newArray(int size) {
            return new RestaurantInfoClassifyModel[size];
        }
    };

    public String getRTraceId() {
        return rTraceId;
    }

    public void setRTraceId(String rTraceId) {
        this.rTraceId = rTraceId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Because it uses the get prefix, Kotlin callers see it as the property couldSubmitOrder.
     */
    public boolean getCouldSubmitOrder() {
        return couldSubmitOrder;
    }

    public void setCouldSubmitOrder(boolean couldSubmitOrder) {
        this.couldSubmitOrder = couldSubmitOrder;
    }

    public String getCommitOrderMsg() {
        return commitOrderMsg;
    }

    public void setCommitOrderMsg(String commitOrderMsg) {
        this.commitOrderMsg = commitOrderMsg;
    }

    /**
     * Collects values on a private working model that callers never receive directly. build() can
     * be called more than once.
     */
    public static class Builder {
        private final RestaurantInfoClassifyModel model = new RestaurantInfoClassifyModel();

        public String getRTraceId() {
            return model.rTraceId;
        }

        public void setRTraceId(String rTraceId) {
            model.rTraceId = rTraceId;
        }

        public String getRestaurantId() {
            return model.restaurantId;
        }

        public void setRestaurantId(String restaurantId) {
            model.restaurantId = restaurantId;
        }

        public String getCartId() {
            return model.cartId;
        }

        public void setCartId(String cartId) {
            model.cartId = cartId;
        }

        public String getSn() {
            return model.sn;
        }

        public void setSn(String sn) {
            model.sn = sn;
        }

        public boolean getCouldSubmitOrder() {
            return model.couldSubmitOrder;
        }

        public void setCouldSubmitOrder(boolean couldSubmitOrder) {
            model.couldSubmitOrder = couldSubmitOrder;
        }

        public String getCommitOrderMsg() {
            return model.commitOrderMsg;
        }

        public void setCommitOrderMsg(String commitOrderMsg) {
            model.commitOrderMsg = commitOrderMsg;
        }

        /**
         * Copies each field into a new model, so a built result does not change when the builder
         * is set again afterwards. For example, calling build, then setCartId("b"), then build
         * again gives two models with different cart ids.
         */
        public RestaurantInfoClassifyModel build() {
            RestaurantInfoClassifyModel result = new RestaurantInfoClassifyModel();
            result.rTraceId = model.rTraceId;
            result.restaurantId = model.restaurantId;
            result.cartId = model.cartId;
            result.sn = model.sn;
            result.couldSubmitOrder = model.couldSubmitOrder;
            result.commitOrderMsg = model.commitOrderMsg;
            return result;
        }
    }
}
