/*
 * Binds a goods item in the dine-in store product list: a ConstraintLayout root with a goods image
 * and TextViews for name, price and dash price. Callers inflate through either inflate overload or
 * bind an existing root. In each case bind checks all four ids before creating the binding through
 * the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for en_dine_in_store_product_good_item_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class EnDineInStoreProductGoodItemLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the public fields are all descendants of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivGoods;

  @NonNull
  public final TextView tvGoodsDashPrice;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  private EnDineInStoreProductGoodItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivGoods, @NonNull TextView tvGoodsDashPrice,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.tvGoodsDashPrice = tvGoodsDashPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnDineInStoreProductGoodItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so it has no container LayoutParams until something adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnDineInStoreProductGoodItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.en_dine_in_store_product_good_item_layout, parent, false);
    // Attaching happens before bind, but bind only searches under root, so the result is the same
    // either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnDineInStoreProductGoodItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById walks rootView's children and their descendants. It returns the first
      // view with the id, or null if none has it.
      id = R.id.iv_goods;
      GlideImageViewCompat ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_dash_price;
      TextView tvGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      // All four views are non-null at this point, which keeps the @NonNull fields true.
      return new EnDineInStoreProductGoodItemLayoutBinding((ConstraintLayout) rootView, ivGoods,
          tvGoodsDashPrice, tvGoodsName, tvGoodsPrice);
    }
    // id is the one whose lookup failed, resolved by getResourceName to package:type/entry text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
