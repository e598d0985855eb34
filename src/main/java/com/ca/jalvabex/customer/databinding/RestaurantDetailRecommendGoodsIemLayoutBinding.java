/*
 * Holds typed references to the views of one RelativeLayout-rooted layout, built either by
 * inflating that layout or by binding a view that already contains it. Both inflate overloads end
 * in bind. bind looks up twelve child views by id in a fixed order and passes them, with the root,
 * to the private constructor, so every public field is non-null once an instance exists. If any
 * lookup fails, bind stops at that id and throws a NullPointerException naming the missing
 * resource instead of returning a partial binding.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodAddAndReduceView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.GoodTagsView;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailRecommendGoodsIemLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GoodAddAndReduceView goodsAddAndReduce;

    @NonNull
    public final StrickTextView goodsDashPrice;

    @NonNull
    public final FrameLayout goodsEstimatedPrice;

    @NonNull
    public final AppCompatTextView goodsName;

    @NonNull
    public final GlideImageView goodsPhoto;

    @NonNull
    public final AppCompatTextView goodsPrice;

    @NonNull
    public final GoodTagsView goodsTagsLayout;

    @NonNull
    public final ImageView ivAppointTimeDetail;

    @NonNull
    public final LinearLayout llAppointTime;

    @NonNull
    public final GlideImageView markIcon;

    @NonNull
    public final AppCompatTextView tvAppointTime;

    @NonNull
    public final AppCompatTextView tvAppointTimeWarning;

    /**
     * Reachable only through bind, which has already checked each view for null. Each field is
     * assigned once here and never reassigned.
     */
    private RestaurantDetailRecommendGoodsIemLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull GoodAddAndReduceView goodsAddAndReduce,
            @NonNull StrickTextView goodsDashPrice,
            @NonNull FrameLayout goodsEstimatedPrice, @NonNull AppCompatTextView goodsName,
            @NonNull GlideImageView goodsPhoto, @NonNull AppCompatTextView goodsPrice,
            @NonNull GoodTagsView goodsTagsLayout, @NonNull ImageView ivAppointTimeDetail,
            @NonNull LinearLayout llAppointTime, @NonNull GlideImageView markIcon,
            @NonNull AppCompatTextView tvAppointTime,
            @NonNull AppCompatTextView tvAppointTimeWarning) {
        this.rootView = rootView;
        this.goodsAddAndReduce = goodsAddAndReduce;
        this.goodsDashPrice = goodsDashPrice;
        this.goodsEstimatedPrice = goodsEstimatedPrice;
        this.goodsName = goodsName;
        this.goodsPhoto = goodsPhoto;
        this.goodsPrice = goodsPrice;
        this.goodsTagsLayout = goodsTagsLayout;
        this.ivAppointTimeDetail = ivAppointTimeDetail;
        this.llAppointTime = llAppointTime;
        this.markIcon = markIcon;
        this.tvAppointTime = tvAppointTime;
        this.tvAppointTimeWarning = tvAppointTimeWarning;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_* attributes of the root get no container to resolve
     * against and the root is not attached. The caller must add getRoot() to a view group itself.
     */
    @NonNull
    public static RestaurantDetailRecommendGoodsIemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to inflate with attachToRoot false, so it only supplies layout params for
     * the root. Attaching is then done by addView, and only when attachToParent is true. With
     * attachToParent true and a null parent, addView throws NullPointerException before any
     * binding runs.
     */
    @NonNull
    public static RestaurantDetailRecommendGoodsIemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.restaurant_detail_recommend_goods_iem_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view that already holds the layout's children, not only one from inflate.
     * Lookups run in field order and the first missing view decides the error. For example, if
     * goods_photo is absent, the first four lookups succeed, id is left at the goods_photo id, and
     * the exception message ends with that resource's name.
     */
    @NonNull
    public static RestaurantDetailRecommendGoodsIemLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each failed null check breaks out of this labeled block. That skips the return and falls
        // through to the error path with id still set to the failed lookup.
        missingId: {
            id = R.id.goods_add_and_reduce;
            GoodAddAndReduceView goodsAddAndReduce = ViewBindings.findChildViewById(rootView, id);
            if (goodsAddAndReduce == null) {
                break missingId;
            }

            id = R.id.goods_dash_price;
            StrickTextView goodsDashPrice = ViewBindings.findChildViewById(rootView, id);
            if (goodsDashPrice == null) {
                break missingId;
            }

            id = R.id.goods_estimated_price;
            FrameLayout goodsEstimatedPrice = ViewBindings.findChildViewById(rootView, id);
            if (goodsEstimatedPrice == null) {
                break missingId;
            }

            id = R.id.goods_name;
            AppCompatTextView goodsName = ViewBindings.findChildViewById(rootView, id);
            if (goodsName == null) {
                break missingId;
            }

            id = R.id.goods_photo;
            GlideImageView goodsPhoto = ViewBindings.findChildViewById(rootView, id);
            if (goodsPhoto == null) {
                break missingId;
            }

            id = R.id.goods_price;
            AppCompatTextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
            if (goodsPrice == null) {
                break missingId;
            }

            id = R.id.goods_tags_layout;
            GoodTagsView goodsTagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (goodsTagsLayout == null) {
                break missingId;
            }

            id = R.id.iv_appoint_time_detail;
            ImageView ivAppointTimeDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivAppointTimeDetail == null) {
                break missingId;
            }

            id = R.id.ll_appoint_time;
            LinearLayout llAppointTime = ViewBindings.findChildViewById(rootView, id);
            if (llAppointTime == null) {
                break missingId;
            }

            id = R.id.mark_icon;
            GlideImageView markIcon = ViewBindings.findChildViewById(rootView, id);
            if (markIcon == null) {
                break missingId;
            }

            id = R.id.tv_appoint_time;
            AppCompatTextView tvAppointTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAppointTime == null) {
                break missingId;
            }

            id = R.id.tv_appoint_time_warning;
            AppCompatTextView tvAppointTimeWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvAppointTimeWarning == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view. The cast means a root that is not
            // a RelativeLayout fails here with ClassCastException, even though every child was
            // found.
            return new RestaurantDetailRecommendGoodsIemLayoutBinding((RelativeLayout) rootView, goodsAddAndReduce, goodsDashPrice, goodsEstimatedPrice, goodsName, goodsPhoto, goodsPrice, goodsTagsLayout, ivAppointTimeDetail, llAppointTime, markIcon, tvAppointTime, tvAppointTimeWarning);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message is
        // readable. This line runs only after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
