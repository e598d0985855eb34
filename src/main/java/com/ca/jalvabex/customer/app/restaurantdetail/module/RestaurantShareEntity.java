/*
 * Carries the data for sharing a restaurant: plain share texts and links, optional mini-program
 * extras, a route path and an optional composite bitmap. The outer class and its nested extras
 * both travel as Android Parcelables whose read order mirrors the write order field by field.
 * Getters supply defaults where data is missing: the QR content falls back to the link, the share
 * type to "webpage" and the dialog title to an app string resource. The pipe-separated type string
 * is split into a list on demand.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RestaurantShareEntity implements Parcelable {

    protected String url;//用于生成二维码
    protected String types;//可用分享方式，多类型用|分割
    protected String title;//分享的标题
    protected String message;//分享的内容
    protected String sharePhoto;//分享需要的图片url
    protected String qrCode;//邀请二维码内容，为空时使用url
    private MiniProgramData ext;
    private String firstType;
    private String smsContent;

    public static class MiniProgramData implements Parcelable {
        /**
         * These fields are final and set only by the Parcel constructor, the only constructor
         * here, so instances come from a Parcel and never change afterwards.
         */
        private final String moneyCode;
        private final String starts;//评分
        private final String discountTag;
        private final String giftDesc;
        private final String giftAmount;
        private final String score;
        private final String inviteFloatTitle;//邀请好友分享弹窗
        private final String inviteFloatDesc;//邀请好友分享弹窗描述
        private final String shareButtonTag;//分享卡片气泡文案

        public String getMoneyCode() {
            return moneyCode;
        }

        public float getRating() {
            // Converts the starts text through Utils.convertToFloat, passing 0 as the second
            // argument; getScore does the same for score.
            return Utils.convertToFloat(starts, 0);
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public String getGiftAmount() {
            return giftAmount;
        }

        public String getDiscountTag() {
            return discountTag;
        }

        public float getScore() {
            return Utils.convertToFloat(score, 0);
        }

        public String getInviteFloatTitle() {
            return inviteFloatTitle;
        }

        public String getInviteFloatDesc() {
            return inviteFloatDesc;
        }

        public String getShareButtonTag() {
            return shareButtonTag;
        }

        /**
         * The read order (gift desc, gift amount, discount tag, score, starts, money code, then
         * the three popup texts) differs from the field declaration order but must match
         * writeToParcel exactly.
         */
        protected MiniProgramData(Parcel in) {
            giftDesc = in.readString();
            giftAmount = in.readString();
            discountTag = in.readString();
            score = in.readString();
            starts = in.readString();
            moneyCode = in.readString();
            inviteFloatTitle = in.readString();
            inviteFloatDesc = in.readString();
            shareButtonTag = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(giftDesc);
            dest.writeString(giftAmount);
            dest.writeString(discountTag);
            dest.writeString(score);
            dest.writeString(starts);
            dest.writeString(moneyCode);
            dest.writeString(inviteFloatTitle);
            dest.writeString(inviteFloatDesc);
            dest.writeString(shareButtonTag);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MiniProgramData> CREATOR = new Creator<MiniProgramData>() {
            @Override
            public MiniProgramData createFromParcel(Parcel in) {
                return new MiniProgramData(in);
            }

            @Override
            public MiniProgramData[] newArray(int size) {
                return new MiniProgramData[size];
            }
        };
    }
    /**
     * 分享时的小程序path
     */
    private String routePath;

    private Bitmap compositeBitmap;

    public Bitmap getCompositeBitmap() {
        return compositeBitmap;
    }

    /**
     * Returns this so the bitmap can be set within a call chain.
     */
    public RestaurantShareEntity setCompositeBitmap(Bitmap compositeBitmap) {
        this.compositeBitmap = compositeBitmap;
        return this;
    }

    public String getMiniProgramPath(){
        return routePath;
    }

    public MiniProgramData getExtData(){
        return ext;
    }

    public String getQrCode() {
        // A null or empty qrCode falls back to url, which may itself be null.
        if (TextUtils.isEmpty(qrCode)){
           return  url;
        }
        return qrCode;
    }

    public String getUrl() {
        return url;
    }

    public String getTypes() {
        return types;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public String getSharePhoto() {
        return sharePhoto;
    }

    public String getFirstType() {
        return firstType;
    }


    /**
     * @return 分享方式列表，types为空时返回null
     */
    public List<String> getShareTypes() {
        if (TextUtils.isEmpty(types)) {
            return null;
        }

        // The pipe is escaped because split takes a regular expression. For example, "wechat|mini"
        // gives ["wechat", "mini"], and trailing empty pieces are dropped, so "mini|" gives
        // ["mini"].
        String[] typeArr = types.split("\\|");
        // split never returns null, but the array can be empty: "|" splits into zero elements, and
        // that case returns null just as an empty string does.
        if (typeArr == null || typeArr.length == 0) {
            return null;
        }

        // Wrapped in a new ArrayList so callers get a list they can add to or remove from.
        return new ArrayList<>(Arrays.asList(typeArr));
    }

    /**
     * 获取分享type，未设置时为webpage
     */
    private String shareType;
    public String getShareType(){
        // A null or empty shareType gives "webpage".
        return TextUtils.isEmpty(shareType) ? "webpage" : shareType;
    }

    /**
     * 判断是否有小程序的分享类型
     */
    public boolean isHaveMiniShareType() {
        List<String> shareTypes = getShareTypes();
        // Matches only the exact, case-sensitive token "mini"; "Mini" or " mini" does not count.
        return shareTypes != null && shareTypes.contains("mini");
    }

    public String getShareDialogTitle() {
        String defaultTitle = FTApplication.getApp().getString(R.string.share_restaurantInfor);
        // The resource default is used when there is no extra data or when its popup title is null
        // or empty; otherwise the popup title is used.
        return ext==null ? defaultTitle : (TextUtils.isEmpty(ext.inviteFloatTitle) ? defaultTitle : ext.inviteFloatTitle) ;
    }

    public String getShareDialogDesc() {
        // Returns an empty string only when ext is missing; a present ext with no description
        // yields null.
        return ext==null ? "" : ext.inviteFloatDesc;
    }

    public String getShareBubbleContent() {
        return ext==null ? "" : ext.getShareButtonTag();
    }

    public boolean isShowShareBubbleContent(){
       return ext!=null && !TextUtils.isEmpty(ext.getShareButtonTag());
    }

    /**
     * Leaves every field null, so getShareType still returns "webpage" and getShareTypes returns
     * null.
     */
    public RestaurantShareEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(types);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(sharePhoto);
        dest.writeString(qrCode);
        dest.writeParcelable(ext, flags);
        dest.writeString(routePath);
        // The order here must match the Parcel constructor slot by slot; ext and compositeBitmap
        // may be null and then read back as null.
        dest.writeParcelable(compositeBitmap, flags);
        dest.writeString(shareType);
        dest.writeString(firstType);
        dest.writeString(smsContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected RestaurantShareEntity(Parcel in) {
        url = in.readString();
        types = in.readString();
        title = in.readString();
        message = in.readString();
        sharePhoto = in.readString();
        qrCode = in.readString();
        ext = in.readParcelable(MiniProgramData.class.getClassLoader());
        routePath = in.readString();
        compositeBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        shareType = in.readString();
        firstType = in.readString();
        smsContent = in.readString();
    }

    public static final Creator<RestaurantShareEntity> CREATOR = new Creator<RestaurantShareEntity>() {
        @Override
        public RestaurantShareEntity createFromParcel(Parcel in) {
            return new RestaurantShareEntity(in);
        }

        @Override
        public RestaurantShareEntity[] newArray(int size) {
            return new RestaurantShareEntity[size];
        }
    };
}
