/*
 * Wraps the English unsaleable expand item layout as an object holding its root LinearLayout, the
 * ivArrow ImageView and the tvExpandInfo TextView. Both inflate overloads end in bind, which looks
 * up ivArrow first, then tvExpandInfo, and builds the instance only when both are found.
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
 * Typed handles for restaurant_goods_list_item_unsaleable_expand_item_layout_en.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsListItemUnsaleableExpandItemLayoutEnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvExpandInfo;

  private RestaurantGoodsListItemUnsaleableExpandItemLayoutEnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow,
      @NonNull TextView tvExpandInfo) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvExpandInfo = tvExpandInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsListItemUnsaleableExpandItemLayoutEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsListItemUnsaleableExpandItemLayoutEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; the parent, if any, only sets
    // layout params, and attachment follows when requested. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.restaurant_goods_list_item_unsaleable_expand_item_layout_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsListItemUnsaleableExpandItemLayoutEnBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Reached only when iv_arrow was found; if this lookup fails, the message names
      // id/tv_expand_info.
      id = R.id.tv_expand_info;
      TextView tvExpandInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandInfo == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when the root passed to bind is another
      // view class.
      return new RestaurantGoodsListItemUnsaleableExpandItemLayoutEnBinding((LinearLayout) rootView, ivArrow, tvExpandInfo);
    }
    // getResourceName throws Resources.NotFoundException instead if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
