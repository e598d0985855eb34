/*
 * Wraps the English category title item layout as an object holding its root LinearLayout, the
 * title TextView and the ImageView held in ivShowTips. Both inflate overloads end in bind, which
 * looks up the two children by id, title first, and builds the instance once both are found.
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
 * Typed handles for restaurant_goods_list_item_category_title_item_layout_en.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsListItemCategoryTitleItemLayoutEnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivShowTips;

  private RestaurantGoodsListItemCategoryTitleItemLayoutEnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull ImageView ivShowTips) {
    this.rootView = rootView;
    this.title = title;
    this.ivShowTips = ivShowTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsListItemCategoryTitleItemLayoutEnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsListItemCategoryTitleItemLayoutEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_goods_list_item_category_title_item_layout_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsListItemCategoryTitleItemLayoutEnBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.title;
      // findChildViewById returns whatever type the local declares. A view with this id that is
      // not a TextView therefore raises ClassCastException on this assignment rather than giving a
      // null result.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iv_show_tips;
      ImageView ivShowTips = ViewBindings.findChildViewById(rootView, id);
      if (ivShowTips == null) {
        break missingId;
      }

      return new RestaurantGoodsListItemCategoryTitleItemLayoutEnBinding((LinearLayout) rootView, title, ivShowTips);
    }
    // getResourceName gives the package-qualified name, such as one ending in id/iv_show_tips. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
