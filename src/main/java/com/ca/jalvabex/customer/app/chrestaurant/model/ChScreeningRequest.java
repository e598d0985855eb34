/*
 * Carries the parameters of a restaurant screening query: location, keyword, two lists of filter
 * Items, source tags, shipping type, paging, session id and character ids. Each setter stores its
 * value and returns this, so a request can be built in one chained expression. The object can pass
 * through Java serialization or through a Parcel. On the Parcel path, writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.ca.jalvabex.customer.app.chrestaurant.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ChScreeningRequest implements Serializable, Parcelable {

    /**
     * Coordinates default to 0.0 until set; nothing here checks their range.
     */
    protected double lng;
    protected double lat;
    protected String keyword;
    /**
     * items and originItems are independent lists; setting one never changes the other.
     */
    protected List<Item> items;
    protected List<Item> originItems;
    protected String source;
    protected int shippingType;
    protected int limit;
    protected int page;
    protected String sessionId;
    protected String requestSource;
    protected List<Integer> characterIdList;


    /**
     * Leaves every reference null and every number zero, so page and limit are 0 until set.
     */
    public ChScreeningRequest() {
    }

    public double getLng() {
        return lng;
    }

    /**
     * Returns this for chaining, e.g. new ChScreeningRequest().setLat(lat).setLng(lng).setPage(1).
     */
    public ChScreeningRequest setLng(double lng) {
        this.lng = lng;
        return this;
    }

    public double getLat() {
        return lat;
    }

    public ChScreeningRequest setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public ChScreeningRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in the request; the take-out
     * list fragment casts it to ArrayList.
     */
    public List<Integer> getCharacterIdList() {
        return characterIdList;
    }

    public ChScreeningRequest setCharacterIdList(List<Integer> characterIdList) {
        this.characterIdList = characterIdList;
        return this;
    }

    public List<Item> getItems() {
        return items;
    }

    public ChScreeningRequest setItems(List<Item> items) {
        this.items = items;
        return this;
    }

    public List<Item> getOriginItems() {
        return originItems;
    }

    public ChScreeningRequest setOriginItems(List<Item> originItems) {
        this.originItems = originItems;
        return this;
    }

    public String getSource() {
        return source;
    }

    public ChScreeningRequest setSource(String source) {
        this.source = source;
        return this;
    }

    public int getShippingType() {
        return shippingType;
    }

    public ChScreeningRequest setShippingType(int shippingType) {
        this.shippingType = shippingType;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    public ChScreeningRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public int getPage() {
        return page;
    }

    public ChScreeningRequest setPage(int page) {
        this.page = page;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public ChScreeningRequest setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public ChScreeningRequest setRequestSource(String requestSource) {
        this.requestSource = requestSource;
        return this;
    }

    /**
     * Reads fields in the order writeToParcel writes them; a list written as null comes back as
     * null, not empty.
     */
    protected ChScreeningRequest(Parcel in) {
        lng = in.readDouble();
        lat = in.readDouble();
        keyword = in.readString();
        items = in.createTypedArrayList(Item.CREATOR);
        originItems = in.createTypedArrayList(Item.CREATOR);
        source = in.readString();
        shippingType = in.readInt();
        limit = in.readInt();
        page = in.readInt();
        sessionId = in.readString();
        requestSource = in.readString();
        // readArrayList builds an ArrayList and needs a class loader, because writeList stores
        // each Integer as a tagged generic value.
        characterIdList = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<ChScreeningRequest> CREATOR = new Creator<ChScreeningRequest>() {
        @Override
        public ChScreeningRequest createFromParcel(Parcel in) {
            return new ChScreeningRequest(in);
        }

        @Override
        public ChScreeningRequest[] newArray(int size) {
            return new ChScreeningRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeString(keyword);
        dest.writeTypedList(items);
        dest.writeTypedList(originItems);
        dest.writeString(source);
        dest.writeInt(shippingType);
        dest.writeInt(limit);
        dest.writeInt(page);
        dest.writeString(sessionId);
        dest.writeString(requestSource);
        // Must stay last to match the read order in the Parcel constructor.
        dest.writeList(characterIdList);
    }
}
