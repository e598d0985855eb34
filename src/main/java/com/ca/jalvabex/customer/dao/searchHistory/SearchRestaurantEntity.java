package com.ca.jalvabex.customer.dao.searchHistory;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved restaurant search term for one user in one country, stored in
 * search_restaurant_history.
 */
@Entity(tableName = "search_restaurant_history")
public class SearchRestaurantEntity implements Parcelable {
    /**
     * The constructor leaves this at 0, which the insert turns into NULL so SQLite assigns a new
     * row id.
     */
    @PrimaryKey(autoGenerate = true)
    public long _id;
    public String tag;

    public String countryCode;
    /**
     * The constructor never sets this, so it stays 0 unless assigned; it is still stored and
     * parceled.
     */
    public int user_id;
    public String userId;
    /**
     * The newer history lists (restaurant search screens, merchant search plugin) are scoped by
     * city (wechat id), grid and app language as well, and kept newest first by updateTime, the
     * last search time in ms. The older lists above leave them unset.
     */
    public String wechatId;
    public String gridId;
    public String language;
    public long updateTime;
    public SearchRestaurantEntity(String tag, String countryCode, String userId) {
        this.tag = tag;
        this.countryCode = countryCode;
        this.userId = userId;
    }


    /**
     * Reads fields in the same order writeToParcel writes them; change both together or the values
     * shift.
     */
    protected SearchRestaurantEntity(Parcel in) {
        _id = in.readLong();
        tag = in.readString();
        countryCode = in.readString();
        user_id = in.readInt();
        userId = in.readString();
        wechatId = in.readString();
        gridId = in.readString();
        language = in.readString();
        updateTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(_id);
        dest.writeString(tag);
        dest.writeString(countryCode);
        dest.writeInt(user_id);
        dest.writeString(userId);
        dest.writeString(wechatId);
        dest.writeString(gridId);
        dest.writeString(language);
        dest.writeLong(updateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchRestaurantEntity> CREATOR = new Creator<SearchRestaurantEntity>() {
        @Override
        public SearchRestaurantEntity createFromParcel(Parcel in) {
            return new SearchRestaurantEntity(in);
        }

        @Override
        public SearchRestaurantEntity[] newArray(int size) {
            return new SearchRestaurantEntity[size];
        }
    };
}
