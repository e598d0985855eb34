/*
 * Describes a points-redeemable item (name, texts, point cost, image links, stock, type,
 * visibility, weights) and can travel between Android components as a Parcelable. The parcel
 * carries only the fields written in writeToParcel. metadata, wechat_id, card_id and card_name are
 * not written, so a copy made through CREATOR has them null.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 积分兑换商品
 */

public class PointsGoodsBean implements Parcelable {
    public int id;
    public String name;
    public String description;
    public String remarks;
    public int point;
    public String img_url;
    public String stock;
    public int prod_type;//0：ortho，1：card
    public boolean visible;

    public MetadataBean metadata;
    public Object wechat_id;
    public String created_at;
    public String updated_at;
    public int weights;
    public Object card_id;
    public Object card_name;
    public List<String> images;

    /**
     * Reads fields in the same order and with the same types as writeToParcel writes them, so
     * adding a field means adding it to both at the same position.
     */
    protected PointsGoodsBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        remarks = in.readString();
        point = in.readInt();
        img_url = in.readString();
        stock = in.readString();
        prod_type = in.readInt();
        // visible is stored as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        visible = in.readByte() != 0;
        created_at = in.readString();
        updated_at = in.readString();
        weights = in.readInt();
        // Builds a new list from the parcel; a list written as null is read back as null.
        images = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(remarks);
        dest.writeInt(point);
        dest.writeString(img_url);
        dest.writeString(stock);
        dest.writeInt(prod_type);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeInt(weights);
        dest.writeStringList(images);
    }

    /**
     * Lists every field for logging, including those the parcel leaves out.
     */
    @Override
    public String toString() {
        return "PointsGoodsBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", remarks='" + remarks + '\'' +
                ", point=" + point +
                ", img_url='" + img_url + '\'' +
                ", stock=" + stock +
                ", prod_type=" + prod_type +
                ", visible=" + visible +
                ", metadata=" + metadata +
                ", wechat_id=" + wechat_id +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", weights=" + weights +
                ", card_id=" + card_id +
                ", card_name=" + card_name +
                ", images=" + images +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PointsGoodsBean> CREATOR = new Creator<PointsGoodsBean>() {
        @Override
        public PointsGoodsBean createFromParcel(Parcel in) {
            return new PointsGoodsBean(in);
        }

        @Override
        public PointsGoodsBean[] newArray(int size) {
            return new PointsGoodsBean[size];
        }
    };

    /**
     * Object-typed, so card_id and card_name accept any JSON value.
     */
    public static class MetadataBean {
        public Object card_id;
        public Object card_name;
    }
}
