package com.ca.jalvabex.customer.app.restaurants.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拼写纠错信息: the hint shown above the search result (may be HTML), the corrected keyword a tap
 * searches for, and the keyword source sent with that search. Parcel order: text, keyword,
 * spellCheckControlSource.
 */
public class SpellCheckVoBean implements Parcelable {
    private String text;
    private String keyword;
    private String spellCheckControlSource;

    public String getText() {
        return text;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSpellCheckControlSource() {
        return spellCheckControlSource;
    }

    protected SpellCheckVoBean(Parcel in) {
        text = in.readString();
        keyword = in.readString();
        spellCheckControlSource = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(keyword);
        dest.writeString(spellCheckControlSource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpellCheckVoBean> CREATOR = new Creator<SpellCheckVoBean>() {
        @Override
        public SpellCheckVoBean createFromParcel(Parcel in) {
            return new SpellCheckVoBean(in);
        }

        @Override
        public SpellCheckVoBean[] newArray(int size) {
            return new SpellCheckVoBean[size];
        }
    };
}
