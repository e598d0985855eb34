/*
 * Holds one ranking of a category as a Parcelable that round-trips through a Parcel, with a
 * mutable selected flag. RankingListAdapter reads the flag to draw the tab selected and bold.
 * CategoryListBean.getCategoryAndRankingName uses the first selected ranking in the title.
 */
package com.ca.jalvabex.customer.app.rankinglist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 榜单类型: one ranking of a category (e.g. sales, rating), the link of its restaurant list and
 * whether it is the one selected. Parcel order: rankType, rankName, rankDetailLink, isSelected.
 */
public class RankingTypeList implements Parcelable {
    private String rankType;
    private String rankName;
    private String rankDetailLink;
    private boolean isSelected;

    public String getRankType() {
        return rankType;
    }

    public String getRankName() {
        return rankName;
    }

    public String getRankDetailLink() {
        return rankDetailLink;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The selected flag is the only field that changes after creation. Whoever changes it must
     * also keep the other rankings of the same category in step.
     */
    public void setSelect(boolean select) {
        isSelected = select;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Reordering one side without
     * the other puts values into the wrong fields.
     */
    protected RankingTypeList(Parcel in) {
        rankType = in.readString();
        rankName = in.readString();
        rankDetailLink = in.readString();
        // The boolean travels as a byte: 1 for true, 0 for false, and any nonzero byte reads back
        // as true.
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rankType);
        dest.writeString(rankName);
        dest.writeString(rankDetailLink);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RankingTypeList> CREATOR = new Creator<RankingTypeList>() {
        @Override
        public RankingTypeList createFromParcel(Parcel in) {
            return new RankingTypeList(in);
        }

        @Override
        public RankingTypeList[] newArray(int size) {
            return new RankingTypeList[size];
        }
    };
}
