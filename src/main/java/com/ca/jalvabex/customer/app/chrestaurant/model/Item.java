/*
 * Describes one filter selection: a category code with its chosen ids, plus an optional name, a
 * single filter string, a filter list and a privately held list of unselected ids. The
 * constructors differ only in which of these optional fields they set. All fields round-trip
 * through a Parcel in a fixed order.
 */
package com.ca.jalvabex.customer.app.chrestaurant.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Item implements Serializable, Parcelable {

    /**
     * Known code values; ChScreeningResponse skips priority categories coded ORDER, and isDeals
     * compares against DEALS.
     */
    public static final String ORDER = "order";
    public static final String CUISINES = "cuisines";
    public static final String DEALS = "deals";

    public String name;
    public String code;
    public List<String> ids;
    private List<String> unSelectedIds;
    public List<String> filterList;
    public String filter;

    public Item(String code, List<String> ids) {
        this.code = code;
        this.ids = ids;
    }

    public Item(String code, String name, List<String> ids) {
        this.code = code;
        this.ids = ids;
        this.name = name;
    }

    public Item(String code, List<String> ids, String filter) {
        this.code = code;
        this.ids = ids;
        this.filter = filter;
    }

    public Item(String code, List<String> ids, List<String> filterList) {
        this.code = code;
        this.ids = ids;
        this.filterList = filterList;
    }

    /**
     * Never returns null: a missing list yields a fresh empty list, and additions to that list are
     * not stored in the Item.
     */
    public List<String> getIds() {
        return ids == null ? new ArrayList<>() : ids;
    }

    public List<String> getUnSelectedIds() {
        return unSelectedIds;
    }

    public void setUnSelectedIds(List<String> unSelectedIds) {
        this.unSelectedIds = unSelectedIds;
    }

    public Item() {
    }

    /**
     * TextUtils.equals treats two nulls as equal, but DEALS is non-null, so a null code is not
     * deals.
     */
    public boolean isDeals(){
        return TextUtils.equals(code,DEALS);
    }

    /**
     * Read order must mirror writeToParcel; createStringArrayList returns null for a list written
     * as null.
     */
    protected Item(Parcel in) {
        name = in.readString();
        code = in.readString();
        ids = in.createStringArrayList();
        unSelectedIds = in.createStringArrayList();
        filterList = in.createStringArrayList();
        filter = in.readString();
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeStringList(ids);
        dest.writeStringList(unSelectedIds);
        dest.writeStringList(filterList);
        dest.writeString(filter);
    }
}
