package com.ca.jalvabex.customer.app.rankinglist.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.R;

import java.util.List;

/**
 * 榜单分类: one category tab of the ranking page with its rankings. The group delivery filter uses
 * the same category with its categoryKey. Parcel order: categoryName, isSelected, ranks,
 * categoryKey.
 */
public class CategoryListBean implements Parcelable {
    private String categoryName;
    private boolean isSelected;
    private List<RankingTypeList> ranks;
    private String categoryKey;

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public List<RankingTypeList> getRanks() {
        return ranks;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    /**
     * The page title for the category and its selected ranking, e.g. "Pizza · Top sales"; the
     * category alone when no ranking is selected.
     */
    public String getCategoryAndRankingName(Context context) {
        String name = categoryName == null ? "" : categoryName;
        if (ranks != null) {
            for (RankingTypeList rank : ranks) {
                if (rank != null && rank.isSelected()) {
                    return name + context.getString(R.string.ranking_list_link) + rank.getRankName();
                }
            }
        }
        return name;
    }

    protected CategoryListBean(Parcel in) {
        categoryName = in.readString();
        isSelected = in.readByte() != 0;
        ranks = in.createTypedArrayList(RankingTypeList.CREATOR);
        categoryKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryName);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeTypedList(ranks);
        dest.writeString(categoryKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryListBean> CREATOR = new Creator<CategoryListBean>() {
        @Override
        public CategoryListBean createFromParcel(Parcel in) {
            return new CategoryListBean(in);
        }

        @Override
        public CategoryListBean[] newArray(int size) {
            return new CategoryListBean[size];
        }
    };
}
