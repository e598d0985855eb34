/*
 * Holds a review's translated review text and translated comment text, and turns the review
 * translation into rich text in which each chosen goods name written as #name# becomes a colored,
 * clickable span. Only the two plain strings go into a Parcel; a span set through the setter stays
 * in memory only. assembleHighLightContent searches the plain string and places spans on a builder
 * that holds the same characters, so the found indexes fit both. A click on a span goes to
 * EvaluateGoodsClickUtils with the content source tag from EvaluateTrackUtils.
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
import com.ca.jalvabex.customer.app.evaluate.track.EvaluateTrackUtils;
import com.ca.jalvabex.customer.app.evaluate.utils.EvaluateGoodsClickUtils;

import java.util.List;

public class EvaluateTranslateBean implements Parcelable {

    /**
     * Rich text a caller can store for reuse. It is not written to the Parcel, so a bean rebuilt
     * from a Parcel has it null.
     */
    private SpannableStringBuilder reviewTranslatedSpan;

    public SpannableStringBuilder getReviewTranslatedSpan() {
        return reviewTranslatedSpan;
    }

    public void setReviewTranslatedSpan(
            SpannableStringBuilder reviewTranslatedSpan) {
        this.reviewTranslatedSpan = reviewTranslatedSpan;
    }

    private String reviewTranslatedText;

    public String getReviewTranslatedText() {
        return reviewTranslatedText;
    }

    public void setReviewTranslatedText(String reviewTranslatedText) {
        this.reviewTranslatedText = reviewTranslatedText;
    }

    private String commentTranslatedText;

    public String getCommentTranslatedText() {
        return commentTranslatedText;
    }

    public void setCommentTranslatedText(String commentTranslatedText) {
        this.commentTranslatedText = commentTranslatedText;
    }

    /**
     * A bean filled in by hand: the EN review row starts from empty texts and sets whichever
     * translation arrives.
     */
    public EvaluateTranslateBean(String reviewTranslatedText, String commentTranslatedText) {
        this.reviewTranslatedText = reviewTranslatedText;
        this.commentTranslatedText = commentTranslatedText;
    }

    /**
     * Reads the strings in the same order writeToParcel writes them. Changing one order without
     * the other would swap the review and comment texts.
     */
    protected EvaluateTranslateBean(Parcel in) {
        reviewTranslatedText = in.readString();
        commentTranslatedText = in.readString();
    }

    public static final Creator<EvaluateTranslateBean> CREATOR = new Creator<EvaluateTranslateBean>() {
        @Override
        public EvaluateTranslateBean createFromParcel(Parcel in) {
            return new EvaluateTranslateBean(in);
        }

        @Override
        public EvaluateTranslateBean[] newArray(int size) {
            return new EvaluateTranslateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reviewTranslatedText);
        dest.writeString(commentTranslatedText);
    }

    /**
     * Builds a new builder on each call. It is empty when context is null or there is no review
     * translation, holds the plain text when CollectionUtils reports the goods list empty, and
     * otherwise holds the text with one span per match.
     */
    public SpannableStringBuilder assembleHighLightContent(final Context context,
            final List<RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO> chosenGoodsList) {
        // The plain String is searched while spans are set on the builder. Both hold the same
        // characters, so positions found in one are valid in the other.
        String spannableString = reviewTranslatedText;
        SpannableStringBuilder spannableString2 = new SpannableStringBuilder();
        if (context == null || TextUtils.isEmpty(spannableString)) {
            return spannableString2;
        }
        spannableString2.append(spannableString);
        if (CollectionUtils.checkCollectionEmpty(chosenGoodsList)) {
            return spannableString2;
        }
        // Every "#goodsName#" occurrence in the text becomes a clickable, highlighted span
        for (final RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO chosenGoods : chosenGoodsList) {
            // Entries that are null or have an empty name are skipped, so they add no span.
            if (null != chosenGoods && !TextUtils.isEmpty(chosenGoods.getGoodsName())) {
                String goodsNmae = getIdentifierContent(chosenGoods.getGoodsName());
                // Each search resumes at the end of the previous match, so matches never overlap.
                // For "Try #Rice# and #Rice#", the first hit covers 4 to 10, and the next search,
                // starting at 10, finds 15.
                int position = 0;
                while (true) {
                    position = indexOfPosition(spannableString, goodsNmae, position);
                    if (position != -1) {
                        int end = position + goodsNmae.length();
                        spannableString2.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // A goods entry without a link is still colored, but clicking it
                                // does nothing.
                                if (context == null || TextUtils.isEmpty(chosenGoods.getGoodsLink())) {
                                    return;
                                }
                                EvaluateGoodsClickUtils.getInstance()
                                        .goodsClickCallBack(chosenGoods,
                                                EvaluateTrackUtils.GOODS_CONTENT);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // super.updateDrawState is not called, so the default link color
                                // and underline are not applied; only this color is set.
                                ds.setColor(
                                        context.getResources().getColor(R.color.common_color_13C2C2));
                                ds.setLinearText(false);
                            }
                        }, position, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        position = end;
                    } else {
                        break;
                    }
                }
            }
        }
        return spannableString2;
    }

    public String getIdentifierContent(String originGoodsName) {
        // Goods names match only when wrapped in '#'. For example, Rice is searched as #Rice#, so
        // a bare Rice in the text gets no span.
        return "#" + originGoodsName + "#";
    }

    private int indexOfPosition(String sourceText, String searchText, int startPosition) {
        // Returns -1 when the text is absent from startPosition onward, which ends the search loop
        // for that goods name.
        return sourceText.indexOf(searchText, startPosition);
    }
}
