/*
 * Binds a layout whose views are inflated straight into a container the caller supplies, so that
 * container becomes the binding's root and getRoot returns it. inflate requires a non-null parent,
 * attaches the inflated content to it, then runs bind on the parent. bind finds the RecyclerView
 * and the title view by id, or throws a NullPointerException naming the first id not found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailRecommendGoodsListLayoutBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container the caller passed, not a view
     * taken from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recommendGoodsList;

    @NonNull
    public final AppCompatTextView recommendTitleView;

    private RestaurantDetailRecommendGoodsListLayoutBinding(@NonNull View rootView,
            @NonNull RecyclerView recommendGoodsList,
            @NonNull AppCompatTextView recommendTitleView) {
        this.rootView = rootView;
        this.recommendGoodsList = recommendGoodsList;
        this.recommendTitleView = recommendTitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RestaurantDetailRecommendGoodsListLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly because the annotation alone does not stop a null at run time, and
        // the two-argument inflate below needs a parent to attach into.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so this overload has no attachToParent
        // flag. Calling it again with the same parent adds the layout's views to it a second time.
        inflater.inflate(R.layout.restaurant_detail_recommend_goods_list_layout, parent);
        // bind is given the parent, not the inflated view, because the layout's ids are looked up
        // under the container.
        return bind(parent);
    }

    @NonNull
    public static RestaurantDetailRecommendGoodsListLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.recommend_goods_list;
            RecyclerView recommendGoodsList = ViewBindings.findChildViewById(rootView, id);
            if (recommendGoodsList == null) {
                break missingId;
            }

            id = R.id.recommend_title_view;
            AppCompatTextView recommendTitleView = ViewBindings.findChildViewById(rootView, id);
            if (recommendTitleView == null) {
                break missingId;
            }

            // No cast is needed here because the root stays a plain View.
            return new RestaurantDetailRecommendGoodsListLayoutBinding(rootView, recommendGoodsList, recommendTitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
