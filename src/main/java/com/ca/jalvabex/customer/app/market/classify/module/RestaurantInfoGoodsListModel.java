/*
 * Holds the restaurant and cart identifiers of a market goods-list page and passes them between
 * components as a Parcelable. Values are set through plain getters and setters, or gathered on the
 * nested Builder, whose build() copies them into a new instance. writeToParcel and the parcel
 * constructor must handle the fields in the same order, so a new field must be added to both at
 * the same place. couldSubmitOrder begins as true, so an unconfigured model permits ordering.
 */
package com.ca.jalvabex.customer.app.market.classify.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The restaurant values a market goods-list page needs to read and change the cart: trace id, restaurant,
 * cart and serial number, and whether an order may be committed (with the toast shown when not).
 */
public class RestaurantInfoGoodsListModel implements Parcelable {

    private String rTraceId;
    private String restaurantId;
    private String cartId;
    private String sn;
    /**
     * Defaults to true, and it is written to the parcel as a single byte, 1 or 0.
     */
    private boolean couldSubmitOrder = true;
    private String commitOrderToast;

    public RestaurantInfoGoodsListModel() {
    }

    /**
     * Reads rTraceId, restaurantId, cartId, sn, the flag byte and commitOrderToast, matching the
     * write order. A nonzero byte becomes true.
     */
    protected RestaurantInfoGoodsListModel(Parcel in) {
        rTraceId = in.readString();
        restaurantId = in.readString();
        cartId = in.readString();
        sn = in.readString();
        couldSubmitOrder = in.readByte() != 0;
        commitOrderToast = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rTraceId);
        dest.writeString(restaurantId);
        dest.writeString(cartId);
        dest.writeString(sn);
        // The flag is stored as one byte, which the parcel constructor reads back at the same
        // point, after sn and before commitOrderToast.
        dest.writeByte((byte) (couldSubmitOrder ? 1 : 0));
        dest.writeString(commitOrderToast);
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel is a file descriptor, so 0 is returned.
        return 0;
    }

    /**
     * Lets the platform recreate the model from a parcel, such as Intent or Bundle extras, and
     * allocate arrays of it.
     */
    public static final Creator<RestaurantInfoGoodsListModel> CREATOR = new Creator<RestaurantInfoGoodsListModel>() {
        @Override
        public RestaurantInfoGoodsListModel createFromParcel(Parcel in) {
            return new RestaurantInfoGoodsListModel(in);
        }

        @Override
        public RestaurantInfoGoodsListModel[] newArray(int size) {
            return new RestaurantInfoGoodsListModel[size];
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
     * The get prefix means Kotlin code reads this as the property couldSubmitOrder.
     */
    public boolean getCouldSubmitOrder() {
        return couldSubmitOrder;
    }

    public void setCouldSubmitOrder(boolean couldSubmitOrder) {
        this.couldSubmitOrder = couldSubmitOrder;
    }

    public String getCommitOrderToast() {
        return commitOrderToast;
    }

    public void setCommitOrderToast(String commitOrderToast) {
        this.commitOrderToast = commitOrderToast;
    }

    /**
     * Gathers values on an internal model that is never returned itself, so one builder can
     * produce several models.
     */
    public static class Builder {
        private final RestaurantInfoGoodsListModel model = new RestaurantInfoGoodsListModel();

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

        public String getCommitOrderToast() {
            return model.commitOrderToast;
        }

        public void setCommitOrderToast(String commitOrderToast) {
            model.commitOrderToast = commitOrderToast;
        }

        /**
         * Each field is copied into a new instance, so later builder changes leave results already
         * built unchanged. For example, calling build, then setSn("2"), then build again yields
         * two models whose sn differ.
         */
        public RestaurantInfoGoodsListModel build() {
            RestaurantInfoGoodsListModel result = new RestaurantInfoGoodsListModel();
            result.rTraceId = model.rTraceId;
            result.restaurantId = model.restaurantId;
            result.cartId = model.cartId;
            result.sn = model.sn;
            result.couldSubmitOrder = model.couldSubmitOrder;
            result.commitOrderToast = model.commitOrderToast;
            return result;
        }
    }
}
