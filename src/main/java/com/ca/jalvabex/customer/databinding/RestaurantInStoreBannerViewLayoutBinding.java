/*
 * Binds the in-store banner layout, whose LinearLayout root holds a header of three TextViews and
 * an arrow ImageView along with a RecyclerView. inflate produces the root and passes it to bind.
 * bind resolves all five ids before creating the binding, so a caller gets either every handle or
 * an exception naming the absent id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_in_store_banner_view_layout: the header (title, subtitle, "more") and the
 * horizontal list of in-store restaurants.
 */
public final class RestaurantInStoreBannerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInStoreBannerMoreArrow;

  @NonNull
  public final RecyclerView rvInStoreBannerList;

  @NonNull
  public final TextView tvInStoreBannerMore;

  @NonNull
  public final TextView tvInStoreBannerSubTitle;

  @NonNull
  public final TextView tvInStoreBannerTitle;

  private RestaurantInStoreBannerViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInStoreBannerMoreArrow, @NonNull RecyclerView rvInStoreBannerList,
      @NonNull TextView tvInStoreBannerMore, @NonNull TextView tvInStoreBannerSubTitle,
      @NonNull TextView tvInStoreBannerTitle) {
    this.rootView = rootView;
    this.ivInStoreBannerMoreArrow = ivInStoreBannerMoreArrow;
    this.rvInStoreBannerList = rvInStoreBannerList;
    this.tvInStoreBannerMore = tvInStoreBannerMore;
    this.tvInStoreBannerSubTitle = tvInStoreBannerSubTitle;
    this.tvInStoreBannerTitle = tvInStoreBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantInStoreBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; whoever adds getRoot() to a container must supply LayoutParams,
    // because none come from a parent here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantInStoreBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes can become LayoutParams; attaching is
    // done below so that the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.restaurant_in_store_banner_view_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantInStoreBannerViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_in_store_banner_more_arrow;
      // The arrow is looked up first; if it and the title are both absent, only
      // iv_in_store_banner_more_arrow is reported, because the first break ends the lookups.
      ImageView ivInStoreBannerMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInStoreBannerMoreArrow == null) {
        break missingId;
      }

      id = R.id.rv_in_store_banner_list;
      RecyclerView rvInStoreBannerList = ViewBindings.findChildViewById(rootView, id);
      if (rvInStoreBannerList == null) {
        break missingId;
      }

      id = R.id.tv_in_store_banner_more;
      TextView tvInStoreBannerMore = ViewBindings.findChildViewById(rootView, id);
      if (tvInStoreBannerMore == null) {
        break missingId;
      }

      id = R.id.tv_in_store_banner_sub_title;
      TextView tvInStoreBannerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInStoreBannerSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_in_store_banner_title;
      TextView tvInStoreBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInStoreBannerTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new RestaurantInStoreBannerViewLayoutBinding((LinearLayout) rootView,
          ivInStoreBannerMoreArrow, rvInStoreBannerList, tvInStoreBannerMore,
          tvInStoreBannerSubTitle, tvInStoreBannerTitle);
    }
    // id still holds the last id tried, which is the missing one, since every break comes right
    // after that id is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
