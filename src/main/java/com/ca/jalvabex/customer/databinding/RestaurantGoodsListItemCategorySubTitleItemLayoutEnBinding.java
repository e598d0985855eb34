/*
 * Wraps the English category sub-title item layout as an object holding its root LinearLayout, a
 * TextView and an ImageView. inflate creates the tree and passes it to bind, and bind can also be
 * called on a tree built elsewhere. bind looks up the two children in a fixed order and builds the
 * instance only after both lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_goods_list_item_category_sub_title_item_layout_en.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsListItemCategorySubTitleItemLayoutEnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subTitleName;

  @NonNull
  public final ImageView ivSubTitleArrow;

  private RestaurantGoodsListItemCategorySubTitleItemLayoutEnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subTitleName,
      @NonNull ImageView ivSubTitleArrow) {
    this.rootView = rootView;
    this.subTitleName = subTitleName;
    this.ivSubTitleArrow = ivSubTitleArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsListItemCategorySubTitleItemLayoutEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsListItemCategorySubTitleItemLayoutEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params, and attachment happens in the next step. Because
    // of that, the returned view is the layout root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.restaurant_goods_list_item_category_sub_title_item_layout_en, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsListItemCategorySubTitleItemLayoutEnBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // If sub_title_name is found but iv_sub_title_arrow is not, id already holds
      // R.id.iv_sub_title_arrow when the break happens, so the message ends in
      // id/iv_sub_title_arrow.
      id = R.id.sub_title_name;
      TextView subTitleName = ViewBindings.findChildViewById(rootView, id);
      if (subTitleName == null) {
        break missingId;
      }

      id = R.id.iv_sub_title_arrow;
      ImageView ivSubTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubTitleArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new RestaurantGoodsListItemCategorySubTitleItemLayoutEnBinding((LinearLayout) rootView, subTitleName, ivSubTitleArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
