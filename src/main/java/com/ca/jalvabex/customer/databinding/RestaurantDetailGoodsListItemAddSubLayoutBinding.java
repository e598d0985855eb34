/*
 * Wraps the add/subtract counter layout, a LinearLayout root holding an add icon, a count text and
 * a reduce icon, in a typed holder. Inflating always goes through bind, which resolves the three
 * children in a fixed order and throws on the first one missing, so callers get either a fully
 * filled binding or an exception.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailGoodsListItemAddSubLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final AppCompatTextView cartCountTv;

  @NonNull
  public final ImageView reduceIcon;

  private RestaurantDetailGoodsListItemAddSubLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addIcon, @NonNull AppCompatTextView cartCountTv,
      @NonNull ImageView reduceIcon) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.cartCountTv = cartCountTv;
    this.reduceIcon = reduceIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailGoodsListItemAddSubLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: nothing is attached and no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailGoodsListItemAddSubLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so the manual addView below is the
    // only attach path and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.restaurant_detail_goods_list_item_add_sub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailGoodsListItemAddSubLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Order matters for the error: with add_icon and cart_count_tv present but reduce_icon absent,
    // the third check breaks out and the message names reduce_icon.
    missingId: {
      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.cart_count_tv;
      AppCompatTextView cartCountTv = ViewBindings.findChildViewById(rootView, id);
      if (cartCountTv == null) {
        break missingId;
      }

      id = R.id.reduce_icon;
      ImageView reduceIcon = ViewBindings.findChildViewById(rootView, id);
      if (reduceIcon == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new RestaurantDetailGoodsListItemAddSubLayoutBinding((LinearLayout) rootView, addIcon,
          cartCountTv, reduceIcon);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
