/*
 * Holds final references to one discount detail row's ConstraintLayout root and its four child
 * views. An instance comes from the inflate overloads or from bind on an existing row view, and
 * bind throws naming the first child ID it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MiniShopCartDiscountDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemAmountTv;

  @NonNull
  public final ConstraintLayout itemContentLayout;

  @NonNull
  public final AppCompatTextView itemTagTv;

  @NonNull
  public final AppCompatTextView itemTitleTv;

  /**
   * Private, so bind is the only source of instances.
   */
  private MiniShopCartDiscountDetailItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemAmountTv, @NonNull ConstraintLayout itemContentLayout,
      @NonNull AppCompatTextView itemTagTv, @NonNull AppCompatTextView itemTitleTv) {
    this.rootView = rootView;
    this.itemAmountTv = itemAmountTv;
    this.itemContentLayout = itemContentLayout;
    this.itemTagTv = itemTagTv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniShopCartDiscountDetailItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniShopCartDiscountDetailItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for the root's layout params. Attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mini_shop_cart_discount_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniShopCartDiscountDetailItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the first missing view.
    int id;
    // Each null result jumps past the return to the exception code. The four IDs are checked in
    // field order: with item_tag_tv and item_title_tv both absent, the message names item_tag_tv.
    missingId: {
      id = R.id.item_amount_tv;
      AppCompatTextView itemAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAmountTv == null) {
        break missingId;
      }

      id = R.id.item_content_layout;
      ConstraintLayout itemContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemContentLayout == null) {
        break missingId;
      }

      id = R.id.item_tag_tv;
      AppCompatTextView itemTagTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTagTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      AppCompatTextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // The root cast runs after all four children are found, so a root of another class throws
      // ClassCastException only when no child is missing.
      return new MiniShopCartDiscountDetailItemLayoutBinding((ConstraintLayout) rootView,
          itemAmountTv, itemContentLayout, itemTagTv, itemTitleTv);
    }
    // getResourceName turns the stored ID into a name of the form package:id/item_amount_tv when
    // that is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
