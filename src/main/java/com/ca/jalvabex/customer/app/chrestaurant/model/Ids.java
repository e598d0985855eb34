package com.ca.jalvabex.customer.app.chrestaurant.model;

import android.text.TextUtils;

/**
 * One chosen filter value: the code of its category and the id under it. Two Ids are equal when
 * both code and id are equal, so a list of them can be searched with contains().
 */
public class Ids {

    public final String code;
    public final String id;

    public Ids(String code, String id) {
        this.code = code;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Ids)) {
            return false;
        }
        Ids other = (Ids) o;
        return TextUtils.equals(code, other.code) && TextUtils.equals(id, other.id);
    }

    @Override
    public int hashCode() {
        int result = code != null ? code.hashCode() : 0;
        return 31 * result + (id != null ? id.hashCode() : 0);
    }
}
