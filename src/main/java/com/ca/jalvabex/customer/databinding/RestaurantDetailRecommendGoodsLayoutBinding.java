/*
 * Binds a LinearLayout-rooted layout to three typed fields: a LinearLayout, a RecyclerView and a
 * text view. inflate inflates without attaching, optionally adds the root to parent, and hands the
 * root to bind. bind looks up each child in turn and either builds the binding with all three or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailRecommendGoodsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bubbleContentLayout;

    @NonNull
    public final RecyclerView goodsListView;

    @NonNull
    public final AppCompatTextView recommendTitle;

    private RestaurantDetailRecommendGoodsLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bubbleContentLayout, @NonNull RecyclerView goodsListView,
            @NonNull AppCompatTextView recommendTitle) {
        this.rootView = rootView;
        this.bubbleContentLayout = bubbleContentLayout;
        this.goodsListView = goodsListView;
        this.recommendTitle = recommendTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RestaurantDetailRecommendGoodsLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params for the root even when attachToParent is false. A true flag
     * with a null parent makes addView throw NullPointerException.
     */
    @NonNull
    public static RestaurantDetailRecommendGoodsLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.restaurant_detail_recommend_goods_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go in the order bubble_content_layout, goods_list_view, recommend_title. If only
     * recommend_title is absent, the first two succeed and the exception message names
     * recommend_title.
     */
    @NonNull
    public static RestaurantDetailRecommendGoodsLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.bubble_content_layout;
            LinearLayout bubbleContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (bubbleContentLayout == null) {
                break missingId;
            }

            id = R.id.goods_list_view;
            RecyclerView goodsListView = ViewBindings.findChildViewById(rootView, id);
            if (goodsListView == null) {
                break missingId;
            }

            id = R.id.recommend_title;
            AppCompatTextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (recommendTitle == null) {
                break missingId;
            }

            // The cast makes bind fail with ClassCastException when the given view is not a
            // LinearLayout, even if all three children exist.
            return new RestaurantDetailRecommendGoodsLayoutBinding((LinearLayout) rootView, bubbleContentLayout, goodsListView, recommendTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
