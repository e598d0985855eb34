/*
 * Carries one page of restaurant reviews between Android components as Parcelable data and builds
 * the styled text the review rows show. RestaurantEvaluateBean wraps paging fields around a list
 * of ReviewInfoVosDTO. Each review nests small Parcelable types for identity tags, goods, photos,
 * the owner's reply, the deliverer review and a group-purchase product. Every writeToParcel writes
 * its fields in the exact order its Parcel constructor reads them, so any field added to one side
 * must be added at the same place on the other. Reviews also carry page state that is never
 * parcelled: the translation toggle, the reply unfold flag, cached spans and the translation bean.
 */
package com.ca.jalvabex.customer.app.evaluate.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean;
import com.ca.jalvabex.customer.app.evaluate.utils.EvaluateGoodsClickUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.model.common.RestaurantType;
import com.ca.jalvabex.model.order.common.OrderBusinessType;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of restaurant reviews. page, hasNext, reviewInfoVos, sessionId and vipOpen come from a Parcel.
 * viewTypeList is derived state and is set separately.
 */
public class RestaurantEvaluateBean implements Parcelable {
    /**
     * Nullable; getPage maps null to 0, so the raw null is only visible inside this class.
     */
    private final Integer page;
    /**
     * Three states on the wire (null, true, false); getHasNext folds null into false.
     */
    private final Boolean hasNext;
    private final List<ReviewInfoVosDTO> reviewInfoVos;
    private List<RestaurantEvaluateViewTypeBean> viewTypeList;
    private final String sessionId;
    /**
     * Whether the user's membership is open; the review list hands it on to its rows.
     */
    private final Boolean vipOpen;

    /**
     * The read order must match writeToParcel exactly: page, hasNext, reviewInfoVos, sessionId,
     * vipOpen.
     * viewTypeList is never parcelled, so it comes back null after a round trip and has to be set
     * again.
     */
    protected RestaurantEvaluateBean(Parcel in) {
        // A 0 byte means page was null and no int follows; any other byte means an int follows.
        // This mirrors the branch in writeToParcel.
        if (in.readByte() == 0) {
            page = null;
        } else {
            page = in.readInt();
        }
        byte tmpHasNext = in.readByte();
        // Byte 0 gives null, 1 gives true, and anything else gives false. For example, false is
        // written as 2, read back as 2, matches neither 0 nor 1, and becomes false.
        hasNext = tmpHasNext == 0 ? null : tmpHasNext == 1;
        // Typed lists are read with the element CREATOR. A list written as null by writeTypedList
        // comes back null, not empty.
        reviewInfoVos = in.createTypedArrayList(ReviewInfoVosDTO.CREATOR);
        sessionId = in.readString();
        // Same three states as hasNext.
        byte tmpVipOpen = in.readByte();
        vipOpen = tmpVipOpen == 0 ? null : tmpVipOpen == 1;
    }

    /**
     * Framework entry point for unparcelling; it delegates to the protected constructor so the
     * read order lives in one place.
     */
    public static final Creator<RestaurantEvaluateBean> CREATOR = new Creator<RestaurantEvaluateBean>() {
        @Override
        public RestaurantEvaluateBean createFromParcel(Parcel in) {
            return new RestaurantEvaluateBean(in);
        }

        @Override
        public RestaurantEvaluateBean[] newArray(int size) {
            return new RestaurantEvaluateBean[size];
        }
    };

    /**
     * No file descriptors or other special objects are flattened, so 0 is the right flag set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte first, then the int only when present, matching the constructor's readByte
        // check.
        if (page == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(page);
        }
        // Writes 0 for null, 1 for true and 2 for false; the constructor relies on exactly these
        // codes.
        dest.writeByte((byte) (hasNext == null ? 0 : hasNext ? 1 : 2));
        // Each review is written through ReviewInfoVosDTO.writeToParcel, so nested order rules
        // apply there too.
        dest.writeTypedList(reviewInfoVos);
        dest.writeString(sessionId);
        dest.writeByte((byte) (vipOpen == null ? 0 : vipOpen ? 1 : 2));
    }

    /**
     * Never returns null: an unset page reads as 0.
     */
    public Integer getPage() {
        return page == null ? 0 : page;
    }

    /**
     * Declared Boolean but never null, because a null hasNext is reported as false.
     */
    public Boolean getHasNext() {
        return hasNext != null && hasNext;
    }

    /**
     * Returns the held list itself, so callers that change it change this bean.
     */
    public List<ReviewInfoVosDTO> getReviewInfoVos() {
        return reviewInfoVos;
    }

    public List<RestaurantEvaluateViewTypeBean> getViewTypeList() {
        return viewTypeList;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * A missing vipOpen reads as false.
     */
    public boolean isVipOpen() {
        return vipOpen != null && vipOpen;
    }

    /**
     * Stores the reference as given. After unparcelling it must be called again, because
     * viewTypeList is not restored.
     */
    public void setViewTypeList(List<RestaurantEvaluateViewTypeBean> viewTypeList) {
        this.viewTypeList = viewTypeList;
    }

    /**
     * One review with its author, ratings, goods, photos, reply and deliverer rating. Most fields
     * are final and come only from the Parcel. byMe and up change when the user likes or unlikes,
     * and the span, translation and flag fields are page state that is not parcelled.
     */
    public static class ReviewInfoVosDTO implements Parcelable {
        private final String id;
        private final Integer rate;
        private final String rateComment;
        private final String authorTid;
        private final String authorName;
        private final String authorAvatar;
        private final List<AuthorIdentityListDTO> authorIdentityList;

        /**
         * Not final because the like toggle rewrites it through setByMe; only the value 1 counts
         * as liked.
         */
        private Integer byMe;

        private final String content;
        private final String createdAt;
        /**
         * Like count, changed in place by setUp; null reads as 0 through getUp.
         */
        private Integer up;
        private final Integer isTop;
        private final Integer isAnonymous;
        private final String restaurantId;
        private final String restaurantName;
        private final List<ChosenGoodsListDTO> chosenGoodsList;
        private final List<ChosenGoodsListDTO> likeGoodsList;
        private final List<AttachmentsVoListDTO> attachmentsVoList;
        private final OwnerCommentInfoDTO ownerCommentInfo;
        private final String rTraceId;

        public String getrTraceId() {
            return rTraceId;
        }

        /**
         * Ids of the reviews folded into this entry (the folded-review row); the folded-review page
         * asks for exactly these. Null on an ordinary review.
         */
        private final List<String> collectReviewIds;

        public List<String> getCollectReviewIds() {
            return collectReviewIds;
        }

        /**
         * Read as a flag by isShowTranslate, where only the value 1 means a translation is
         * available.
         */
        private final Integer needTranslate;
        private final String restaurantPhoto;
        private final Integer packageRate;
        private final String packageRateComment;
        private final String packageRateDesc;
        private final Integer tasteRate;
        private final String tasteRateComment;
        private final String tasteRateDesc;
        private final DelivererReview delivererReview;
        private final String commentDesc;
        private final String shopLink;

        public String getShopLink() {
            return shopLink;
        }

        /**
         * Primitive int, so it travels without a presence byte and defaults to 0 when absent.
         * isSuperMarket compares it with RestaurantType.FRESH.
         */
        private final int storeType;
        private final Integer shopWechatId;

        public int getStoreType() {
            return storeType;
        }

        /**
         * A missing shipping type is reported as 1.
         */
        public int getOrderShippingType() {
            return orderShippingType == null ? 1 : orderShippingType;
        }

        private final Integer orderShippingType;

        /**
         * A missing business type falls back to the type value of
         * OrderBusinessType.WM_BUSINESS_TYPE.
         */
        public int getBusinessType() {
            return businessType == null ? OrderBusinessType.WM_BUSINESS_TYPE.getType() : businessType;
        }

        private final Integer businessType;


        private final String shopWechatName;
        private final GroupPurchaseProductBean reviewGoods;

        public String getCommentDesc() {
            return commentDesc;
        }

        public GroupPurchaseProductBean getReviewGoods() {
            return reviewGoods;
        }

        /**
         * A missing id reads as 0, so callers always get an int.
         */
        public int getWechatId() {
            return shopWechatId == null ? 0 : shopWechatId;
        }

        public String getWechatName() {
            return shopWechatName;
        }

        /**
         * Cached span supplied by callers through the setter. It is not parcelled, so it is null
         * after a round trip until set again.
         */
        private SpannableStringBuilder recommendGoodsHighlightContent;

        public SpannableStringBuilder getRecommendGoodsHighlightContent() {
            return recommendGoodsHighlightContent;
        }

        public void setRecommendGoodsHighlightContent(SpannableStringBuilder recommendGoodsHighlightContent) {
            this.recommendGoodsHighlightContent = recommendGoodsHighlightContent;
        }

        private SpannableStringBuilder recommendGoodsContent;

        public SpannableStringBuilder getRecommendGoodsContent() {
            return recommendGoodsContent;
        }

        public void setRecommendGoodsContent(SpannableStringBuilder recommendGoodsContent) {
            this.recommendGoodsContent = recommendGoodsContent;
        }

        /**
         * Original-language span supplied by callers; getRestaurantHighLightContent returns it
         * while showTranslate is off, and it can be null if never set.
         */
        private SpannableStringBuilder translateBeforeContent;

        public SpannableStringBuilder getTranslateBeforeContent() {
            return translateBeforeContent;
        }

        public void setTranslateBeforeContent(SpannableStringBuilder translateBeforeContent) {
            this.translateBeforeContent = translateBeforeContent;
        }

        /**
         * With no translation bean this returns a fresh empty builder rather than null; otherwise
         * it returns the span held by the bean.
         */
        public SpannableStringBuilder getTranslateAfterContent() {
            return evaluateTranslateBean == null ? new SpannableStringBuilder() : evaluateTranslateBean.getReviewTranslatedSpan();
        }

        /**
         * Chooses by the user toggle showTranslate, not by needTranslate; switching the toggle
         * changes which span is shown without rebuilding anything.
         */
        public SpannableStringBuilder getRestaurantHighLightContent() {
            return showTranslate ? getTranslateAfterContent() : getTranslateBeforeContent();
        }

        public String getId() {
            return id;
        }

        /**
         * A missing overall rate reads as 0, as do the package and taste rates below.
         */
        public Integer getRate() {
            return rate == null ? 0 : rate;
        }

        public String getRateComment() {
            return rateComment;
        }

        public String getAuthorTid() {
            return authorTid;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public List<AuthorIdentityListDTO> getAuthorIdentityList() {
            return authorIdentityList;
        }

        /**
         * Only an exact 1 counts as liked; null or any other value is not liked.
         */
        public boolean isByMeLike() {
            return byMe != null && byMe == 1;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Integer getUp() {
            return up == null ? 0 : up;
        }

        /**
         * 1 when the user liked the review; a missing value reads as 0 (not liked), as in
         * isByMeLike.
         */
        public int getByMe() {
            return byMe == null ? 0 : byMe;
        }

        public void setByMe(int byMe) {
            this.byMe = byMe;
        }

        /**
         * Adjusts the count from the current byMe, so setByMe must run first. For example, up 5,
         * then setByMe(1) and setUp() gives 6; then setByMe(0) and setUp() gives 5 again. If up
         * was null it starts from 0.
         */
        public void setUp() {
            if (isByMeLike()) {
                this.up = getUp() + 1;
            } else {
                this.up = getUp() - 1;
            }
        }

        /**
         * Raw value that may be null; isTop below gives the boolean form, where only 1 is true.
         */
        public Integer getIsTop() {
            return isTop;
        }

        public boolean isTop() {
            return isTop != null && isTop == 1;
        }

        public boolean isAnonymous() {
            return isAnonymous != null && isAnonymous == 1;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public String getRestaurantName() {
            return restaurantName;
        }

        public List<ChosenGoodsListDTO> getChosenGoodsList() {
            return chosenGoodsList;
        }

        public List<ChosenGoodsListDTO> getLikeGoodsList() {
            return likeGoodsList;
        }

        public List<AttachmentsVoListDTO> getAttachmentsVoList() {
            return attachmentsVoList;
        }

        public OwnerCommentInfoDTO getOwnerCommentInfo() {
            return ownerCommentInfo;
        }

        /**
         * Returns "" when there is no reply object; with a reply present, the title itself may
         * still be null.
         */
        public String getRestaurantReplyTitle() {
            return ownerCommentInfo == null ? "" : ownerCommentInfo.getTitle();
        }

        public String getRestaurantReplyContent() {
            return ownerCommentInfo == null ? "" : ownerCommentInfo.getContent();
        }

        public String getRestaurantPhoto() {
            return restaurantPhoto;
        }

        public Integer getPackageRate() {
            return packageRate == null ? 0 : packageRate;
        }

        public String getPackageRateComment() {
            return packageRateComment;
        }

        public String getPackageRateDesc() {
            return packageRateDesc;
        }

        public Integer getTasteRate() {
            return tasteRate == null ? 0 : tasteRate;
        }

        public String getTasteRateComment() {
            return tasteRateComment;
        }

        public String getTasteRateDesc() {
            return tasteRateDesc;
        }

        public DelivererReview getDelivererReview() {
            return delivererReview;
        }

        /**
         * Returns "" when there is no deliverer review.
         */
        public String getDeliverSatisfyDesc() {
            return delivererReview == null ? "" : delivererReview.getSatisfyDesc();
        }

        /**
         * Unlike the text getters above, this returns null rather than an empty list when there is
         * no deliverer review.
         */
        public List<AuthorIdentityListDTO> getDeliverMarks() {
            return delivererReview == null ? null : delivererReview.getReviewMarks();
        }

        /**
         * Set once a translation has been fetched. It is not parcelled, so translated text is lost
         * after a round trip.
         */
        private EvaluateTranslateBean evaluateTranslateBean;

        public EvaluateTranslateBean getEvaluateTranslateBean() {
            return evaluateTranslateBean;
        }

        public void setEvaluateTranslateBean(EvaluateTranslateBean evaluateTranslateBean) {
            this.evaluateTranslateBean = evaluateTranslateBean;
        }

        /**
         * Both translated-text getters return "" when no translation bean is set.
         */
        public String getReviewTranslatedText() {
            return evaluateTranslateBean == null ? "" : evaluateTranslateBean.getReviewTranslatedText();
        }

        public String getCommentTranslatedText() {
            return evaluateTranslateBean == null ? "" : evaluateTranslateBean.getCommentTranslatedText();
        }

        /**
         * With the toggle on, an empty translation falls back to the original. For example, if
         * showTranslate is true and no bean is set, getReviewTranslatedText is "" and the original
         * content is returned.
         */
        public String getReview() {
            if (showTranslate) {
                return TextUtils.isEmpty(getReviewTranslatedText()) ? getContent() : getReviewTranslatedText();
            }
            return getContent();
        }

        /**
         * Same fallback as getReview, applied to the restaurant reply; with no reply object and no
         * translation, the result is "".
         */
        public String getRestaurantReply() {
            if (showTranslate) {
                return TextUtils.isEmpty(getCommentTranslatedText()) ? getRestaurantReplyContent() : getCommentTranslatedText();
            }
            return getRestaurantReplyContent();
        }

        public boolean isSuperMarket() {
            return storeType == RestaurantType.FRESH.getValue();
        }

        public boolean getShowTranslate() {
            return showTranslate;
        }

        public void setShowTranslate(boolean showTranslate) {
            this.showTranslate = showTranslate;
        }

        /**
         * User-facing toggle for showing translated text, separate from needTranslate, which
         * isShowTranslate reads from the data. It starts false and is not parcelled.
         */
        private boolean showTranslate;

        /**
         * Whether the restaurant reply still shows its unfold button; the EN review row clears it
         * once the reply is expanded. Page state only, not parcelled.
         */
        public boolean getShowReplayUnfoldBtn() {
            return showReplayUnfoldBtn;
        }

        public void setShowReplayUnfoldBtn(boolean showReplayUnfoldBtn) {
            this.showReplayUnfoldBtn = showReplayUnfoldBtn;
        }

        /**
         * Starts true for every review, including one rebuilt from a Parcel, since the flag is not
         * written.
         */
        private boolean showReplayUnfoldBtn = true;

        /**
         * Ids of the goods this review recommends (likeGoodsList), for the recommended-goods page.
         * The tapped goods, when given and in the list, comes first; "" keeps the list order.
         */
        public List<String> getLikeGoodsIdsList(String firstGoodsId) {
            List<String> ids = new ArrayList<>();
            if (CollectionUtils.checkCollectionEmpty(likeGoodsList)) {
                return ids;
            }
            for (ChosenGoodsListDTO goods : likeGoodsList) {
                if (goods != null && !TextUtils.isEmpty(goods.getGoodsId())) {
                    // Ids are compared with equals, so a null firstGoodsId never matches. Each
                    // match is inserted at index 0. For example, goods [a, b, c] with firstGoodsId
                    // "b" gives [b, a, c]; if two entries share the id, the later one ends up
                    // first.
                    if (goods.getGoodsId().equals(firstGoodsId)) {
                        ids.add(0, goods.getGoodsId());
                    } else {
                        ids.add(goods.getGoodsId());
                    }
                }
            }
            return ids;
        }

        /**
         * Reads must follow writeToParcel field for field. Each nullable Integer is a presence
         * byte followed by an optional int, while storeType is a bare int.
         */
        protected ReviewInfoVosDTO(Parcel in) {
            id = in.readString();
            if (in.readByte() == 0) {
                rate = null;
            } else {
                rate = in.readInt();
            }
            rateComment = in.readString();
            authorTid = in.readString();
            authorName = in.readString();
            authorAvatar = in.readString();
            authorIdentityList = in.createTypedArrayList(AuthorIdentityListDTO.CREATOR);
            if (in.readByte() == 0) {
                byMe = null;
            } else {
                byMe = in.readInt();
            }
            content = in.readString();
            createdAt = in.readString();
            if (in.readByte() == 0) {
                up = null;
            } else {
                up = in.readInt();
            }
            if (in.readByte() == 0) {
                isTop = null;
            } else {
                isTop = in.readInt();
            }
            if (in.readByte() == 0) {
                isAnonymous = null;
            } else {
                isAnonymous = in.readInt();
            }
            restaurantId = in.readString();
            restaurantName = in.readString();
            chosenGoodsList = in.createTypedArrayList(ChosenGoodsListDTO.CREATOR);
            likeGoodsList = in.createTypedArrayList(ChosenGoodsListDTO.CREATOR);
            attachmentsVoList = in.createTypedArrayList(AttachmentsVoListDTO.CREATOR);
            // Nested single objects use the class loader of their own type; an object written as
            // null comes back null.
            ownerCommentInfo = in.readParcelable(OwnerCommentInfoDTO.class.getClassLoader());
            if (in.readByte() == 0) {
                needTranslate = null;
            } else {
                needTranslate = in.readInt();
            }
            restaurantPhoto = in.readString();
            if (in.readByte() == 0) {
                packageRate = null;
            } else {
                packageRate = in.readInt();
            }
            packageRateComment = in.readString();
            packageRateDesc = in.readString();
            if (in.readByte() == 0) {
                tasteRate = null;
            } else {
                tasteRate = in.readInt();
            }
            tasteRateComment = in.readString();
            tasteRateDesc = in.readString();
            delivererReview = in.readParcelable(DelivererReview.class.getClassLoader());
            if (in.readByte() == 0) {
                shopWechatId = null;
            } else {
                shopWechatId = in.readInt();
            }
            shopWechatName = in.readString();
            reviewGoods = in.readParcelable(GroupPurchaseProductBean.class.getClassLoader());
            commentDesc = in.readString();
            shopLink = in.readString();
            // No presence byte here, because storeType is a primitive.
            storeType = in.readInt();
            if (in.readByte() == 0) {
                orderShippingType = null;
            } else {
                orderShippingType = in.readInt();
            }
            if (in.readByte() == 0) {
                businessType = null;
            } else {
                businessType = in.readInt();
            }
            rTraceId = in.readString();
            // A list written as null by writeStringList comes back null, which keeps ordinary
            // reviews apart from folded ones.
            collectReviewIds = in.createStringArrayList();
        }

        public static final Creator<ReviewInfoVosDTO> CREATOR = new Creator<ReviewInfoVosDTO>() {
            @Override
            public ReviewInfoVosDTO createFromParcel(Parcel in) {
                return new ReviewInfoVosDTO(in);
            }

            @Override
            public ReviewInfoVosDTO[] newArray(int size) {
                return new ReviewInfoVosDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the contract with the constructor above; keep the two in step
            // when adding fields.
            dest.writeString(id);
            if (rate == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(rate);
            }
            dest.writeString(rateComment);
            dest.writeString(authorTid);
            dest.writeString(authorName);
            dest.writeString(authorAvatar);
            dest.writeTypedList(authorIdentityList);
            if (byMe == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(byMe);
            }
            dest.writeString(content);
            dest.writeString(createdAt);
            if (up == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(up);
            }
            if (isTop == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(isTop);
            }
            if (isAnonymous == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(isAnonymous);
            }
            dest.writeString(restaurantId);
            dest.writeString(restaurantName);
            dest.writeTypedList(chosenGoodsList);
            dest.writeTypedList(likeGoodsList);
            dest.writeTypedList(attachmentsVoList);
            dest.writeParcelable(ownerCommentInfo, flags);
            if (needTranslate == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(needTranslate);
            }
            dest.writeString(restaurantPhoto);
            if (packageRate == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(packageRate);
            }
            dest.writeString(packageRateComment);
            dest.writeString(packageRateDesc);
            if (tasteRate == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(tasteRate);
            }
            dest.writeString(tasteRateComment);
            dest.writeString(tasteRateDesc);
            dest.writeParcelable(delivererReview, flags);
            if (shopWechatId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(shopWechatId);
            }
            dest.writeString(shopWechatName);
            dest.writeParcelable(reviewGoods, flags);
            dest.writeString(commentDesc);
            dest.writeString(shopLink);
            // Written as a bare int to match the constructor's plain readInt.
            dest.writeInt(storeType);
            if (orderShippingType == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(orderShippingType);
            }
            if (businessType == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(businessType);
            }
            dest.writeString(rTraceId);
            dest.writeStringList(collectReviewIds);
        }

        /**
         * Reflects the server flag needTranslate, where only 1 is true. Whether translated text is
         * actually shown is governed by showTranslate.
         */
        public boolean isShowTranslate() {
            return needTranslate != null && needTranslate == 1;
        }

        /**
         * Builds the review text (translated or original, per getReview) and turns every "#name#"
         * occurrence of each chosen goods into a clickable span. For example, in "Try #Noodles#
         * and #Noodles#" with goods "Noodles", spans cover [4,13) and [18,27).
         */
        public SpannableStringBuilder assembleHighLightContent(Context context) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String reviewContent = getReview();
            // A null context or empty review text gives an empty builder with no spans.
            if (context == null || TextUtils.isEmpty(reviewContent))
                return builder;
            builder.append(reviewContent);
            // Without chosen goods the plain review text is returned unstyled.
            if (CollectionUtils.checkCollectionEmpty(chosenGoodsList))
                return builder;
            for (final ChosenGoodsListDTO chosenGoods : chosenGoodsList) {
                if (chosenGoods == null || TextUtils.isEmpty(chosenGoods.getGoodsName()))
                    continue;
                // Only the marked form is searched, so a bare goods name in the text is not
                // linked.
                String goodsName = getIdentifierContent(chosenGoods.getGoodsName());
                int from = 0;
                int index = indexOfPosition(reviewContent, goodsName, from);
                while (index != -1) {
                    // The wrapped name is at least three characters, so from always moves past the
                    // match and the loop ends once indexOf returns -1.
                    from = index + goodsName.length();
                    // The builder holds exactly reviewContent, so indexes found in the string map
                    // one to one onto the builder. A tap reports the goods with source "content"
                    // only when the goods has a link.
                    builder.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            if (context != null && !TextUtils.isEmpty(chosenGoods.getGoodsLink())) {
                                                EvaluateGoodsClickUtils.getInstance().goodsClickCallBack(chosenGoods, "content");
                                            }
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.common_color_13C2C2));
                                            ds.setLinearText(false);
                                        }
                                    }
                            , index, from, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index = indexOfPosition(reviewContent, goodsName, from);
                }
            }
            return builder;
        }

        /**
         * For example, "Noodles" becomes "#Noodles#".
         */
        public String getIdentifierContent(String content) {
            return "#" + content + "#";
        }

        /**
         * Plain String.indexOf from the given offset; -1 means no further match.
         */
        private int indexOfPosition(String source, String target, int from) {
            return source.indexOf(target, from);
        }

        /**
         * Builds the same text without clickable spans.
         */
        public SpannableStringBuilder getRecommendGoods(Context context, String recommendText) {
            return getRecommendGoods(context, recommendText, false);
        }

        /**
         * Builds recommendText followed by each liked goods name. The separator string resource is
         * appended after every name except the one at the last list index. For example, "R: " with
         * goods [A, B] gives "R: A" + separator + "B".
         */
        public SpannableStringBuilder getRecommendGoods(Context context, String recommendText, boolean isHighLight) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // With no liked goods the result is empty, and even recommendText is not appended.
            if (CollectionUtils.checkCollectionEmpty(likeGoodsList))
                return builder;
            builder.append(recommendText);
            for (int i = 0; i < likeGoodsList.size(); i++) {
                final ChosenGoodsListDTO itemData = likeGoodsList.get(i);
                if (itemData == null || TextUtils.isEmpty(itemData.getGoodsName()))
                    continue;
                // start is taken before the append, so each span covers this item's name plus its
                // separator.
                int start = builder.length();
                if (i + 1 == likeGoodsList.size()) {
                    builder.append(itemData.getGoodsName());
                } else {
                    builder.append(itemData.getGoodsName() + context.getResources().getString(R.string.ft_login_privacy_await));
                }
                // Taps report the goods with source "recommend" and fire only when the goods has a
                // link.
                if (isHighLight) {
                    builder.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            if (context != null && !TextUtils.isEmpty(itemData.getGoodsLink())) {
                                                EvaluateGoodsClickUtils.getInstance().goodsClickCallBack(itemData, "recommend");
                                            }
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            ds.setColor(context.getResources().getColor(R.color.common_color_13C2C2));
                                            ds.setLinearText(false);
                                        }
                                    }
                            , start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return builder;
        }

        /**
         * Photo URLs for the image browser in attachment order, skipping null entries and empty
         * URLs. Returns an empty list when there are no attachments.
         */
        public List<Object> getBrowsePhotoList() {
            List<Object> imageList = new ArrayList<>();
            if (CollectionUtils.checkCollectionEmpty(attachmentsVoList))
                return imageList;
            for (AttachmentsVoListDTO itemData : attachmentsVoList) {
                if (itemData == null || TextUtils.isEmpty(itemData.getUrl()))
                    continue;
                imageList.add(itemData.getUrl());
            }
            return imageList;
        }

        /**
         * Styled tag with colors kept as strings; it serves both the author's identity tags and
         * the deliverer review marks.
         */
        public static class AuthorIdentityListDTO implements Parcelable {
            private final String bgColor;
            private final String borderColor;
            private final String content;
            private final String textColor;

            protected AuthorIdentityListDTO(Parcel in) {
                bgColor = in.readString();
                borderColor = in.readString();
                content = in.readString();
                textColor = in.readString();
            }

            public static final Creator<AuthorIdentityListDTO> CREATOR = new Creator<AuthorIdentityListDTO>() {
                @Override
                public AuthorIdentityListDTO createFromParcel(Parcel in) {
                    return new AuthorIdentityListDTO(in);
                }

                @Override
                public AuthorIdentityListDTO[] newArray(int size) {
                    return new AuthorIdentityListDTO[size];
                }
            };

            /**
             * Each color getter converts the stored string through Utils.getColor on every call
             * rather than caching the result.
             */
            public int getBgColor() {
                return Utils.getColor(bgColor);
            }

            public int getBorderColor() {
                return Utils.getColor(borderColor);
            }

            public String getContent() {
                return content;
            }

            public int getTextColor() {
                return Utils.getColor(textColor);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(bgColor);
                dest.writeString(borderColor);
                dest.writeString(content);
                dest.writeString(textColor);
            }
        }

        /**
         * Goods referenced by a review; the same type fills both chosenGoodsList (linked in the
         * text) and likeGoodsList (recommended list).
         */
        public static class ChosenGoodsListDTO implements Parcelable {
            private final String goodsId;
            private final String goodsName;
            private final String goodsLink;
            private final String gTraceId;
            private final String pic;
            /**
             * Whether the reviewer liked the dish (thumb up); null when the review does not say.
             */
            private final Boolean isLiked;

            protected ChosenGoodsListDTO(Parcel in) {
                goodsId = in.readString();
                goodsName = in.readString();
                goodsLink = in.readString();
                gTraceId = in.readString();
                pic = in.readString();
                // readValue and writeValue carry a type tag, so a null isLiked survives the round
                // trip as null.
                isLiked = (Boolean) in.readValue(Boolean.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(goodsId);
                dest.writeString(goodsName);
                dest.writeString(goodsLink);
                dest.writeString(gTraceId);
                dest.writeString(pic);
                dest.writeValue(isLiked);
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsLink() {
                return goodsLink;
            }

            public String getGTraceId() {
                return gTraceId;
            }

            public String getPic() {
                return pic;
            }

            public Boolean getIsLiked() {
                return isLiked;
            }

            public static final Creator<ChosenGoodsListDTO> CREATOR = new Creator<ChosenGoodsListDTO>() {
                @Override
                public ChosenGoodsListDTO createFromParcel(Parcel in) {
                    return new ChosenGoodsListDTO(in);
                }

                @Override
                public ChosenGoodsListDTO[] newArray(int size) {
                    return new ChosenGoodsListDTO[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * One photo attached to a review; getBrowsePhotoList uses only its url.
         */
        public static class AttachmentsVoListDTO implements Parcelable {
            private final String id;
            private final String url;

            protected AttachmentsVoListDTO(Parcel in) {
                id = in.readString();
                url = in.readString();
            }

            public static final Creator<AttachmentsVoListDTO> CREATOR = new Creator<AttachmentsVoListDTO>() {
                @Override
                public AttachmentsVoListDTO createFromParcel(Parcel in) {
                    return new AttachmentsVoListDTO(in);
                }

                @Override
                public AttachmentsVoListDTO[] newArray(int size) {
                    return new AttachmentsVoListDTO[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(url);
            }

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Restaurant's reply to the review. Its getters may return null, which the outer reply
         * getters pass through when the object exists.
         */
        public static class OwnerCommentInfoDTO implements Parcelable {
            private final String title;
            private final String content;

            protected OwnerCommentInfoDTO(Parcel in) {
                title = in.readString();
                content = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(content);
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public static final Creator<OwnerCommentInfoDTO> CREATOR = new Creator<OwnerCommentInfoDTO>() {
                @Override
                public OwnerCommentInfoDTO createFromParcel(Parcel in) {
                    return new OwnerCommentInfoDTO(in);
                }

                @Override
                public OwnerCommentInfoDTO[] newArray(int size) {
                    return new OwnerCommentInfoDTO[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * The reviewer's rating of the deliverer. satisfy uses the same presence-byte encoding as
         * the review's nullable Integers.
         */
        public static class DelivererReview implements Parcelable {
            private final String title;
            private final Integer satisfy;
            private final String satisfyDesc;
            private final List<AuthorIdentityListDTO> reviewMarks;

            public String getTitle() {
                return title;
            }

            /**
             * A missing satisfaction value reads as 0.
             */
            public Integer getSatisfy() {
                return satisfy == null ? 0 : satisfy;
            }

            public String getSatisfyDesc() {
                return satisfyDesc;
            }

            public List<AuthorIdentityListDTO> getReviewMarks() {
                return reviewMarks;
            }

            protected DelivererReview(Parcel in) {
                title = in.readString();
                if (in.readByte() == 0) {
                    satisfy = null;
                } else {
                    satisfy = in.readInt();
                }
                satisfyDesc = in.readString();
                reviewMarks = in.createTypedArrayList(AuthorIdentityListDTO.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                if (satisfy == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(satisfy);
                }
                dest.writeString(satisfyDesc);
                dest.writeTypedList(reviewMarks);
            }

            public static final Creator<DelivererReview> CREATOR = new Creator<DelivererReview>() {
                @Override
                public DelivererReview createFromParcel(Parcel in) {
                    return new DelivererReview(in);
                }

                @Override
                public DelivererReview[] newArray(int size) {
                    return new DelivererReview[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Group-purchase product attached to the review. Its fields are public and mutable, and
         * they are parcelled in declaration order.
         */
        public static class GroupPurchaseProductBean implements Parcelable {

            public String image;
            public String productName;
            public String priceInfo;
            public String originalPriceInfo;
            public String productLink;

            protected GroupPurchaseProductBean(Parcel in) {
                image = in.readString();
                productName = in.readString();
                priceInfo = in.readString();
                originalPriceInfo = in.readString();
                productLink = in.readString();
            }

            public static final Creator<GroupPurchaseProductBean> CREATOR = new Creator<GroupPurchaseProductBean>() {
                @Override
                public GroupPurchaseProductBean createFromParcel(Parcel in) {
                    return new GroupPurchaseProductBean(in);
                }

                @Override
                public GroupPurchaseProductBean[] newArray(int size) {
                    return new GroupPurchaseProductBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(image);
                dest.writeString(productName);
                dest.writeString(priceInfo);
                dest.writeString(originalPriceInfo);
                dest.writeString(productLink);
            }
        }
    }

}
