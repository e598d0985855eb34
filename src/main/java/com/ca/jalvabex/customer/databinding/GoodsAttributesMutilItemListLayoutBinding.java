/*
 * Inflates or adopts a ConstraintLayout-rooted tree and holds eight of its descendants, three
 * ImageViews and five TextViews, as final fields. The one-argument inflate calls the full
 * overload, which inflates, optionally attaches to the given parent and passes the root to bind.
 * bind looks the eight ids up one after another and calls the private constructor only after all
 * of them resolve. On the first absent id it leaves the labeled block and throws a
 * NullPointerException naming that id, so a caller either gets every field filled or gets no
 * binding at all.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for goods_attributes_mutil_item_list_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class GoodsAttributesMutilItemListLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is always the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three ImageView fields and the five TextView fields are assigned from casts in bind, so
   * each matching view in the layout must be an ImageView or a TextView respectively, or binding
   * fails with ClassCastException.
   */
  @NonNull
  public final ImageView ivGoodsAttributesMultiItemAddIcon;

  @NonNull
  public final ImageView ivGoodsAttributesMultiItemReduceIcon;

  @NonNull
  public final ImageView ivGoodsAttributesNumberMaskBg;

  @NonNull
  public final TextView tvGoodsAttributesMultiItemAdd;

  @NonNull
  public final TextView tvGoodsAttributesMultiItemDashPrice;

  @NonNull
  public final TextView tvGoodsAttributesMultiItemName;

  @NonNull
  public final TextView tvGoodsAttributesMultiItemNumber;

  @NonNull
  public final TextView tvGoodsAttributesMultiItemPrice;

  /**
   * Private and called only from bind, once all eight lookups have returned non-null; the
   * arguments are stored in the same order bind passes them.
   */
  private GoodsAttributesMutilItemListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoodsAttributesMultiItemAddIcon,
      @NonNull ImageView ivGoodsAttributesMultiItemReduceIcon,
      @NonNull ImageView ivGoodsAttributesNumberMaskBg,
      @NonNull TextView tvGoodsAttributesMultiItemAdd,
      @NonNull TextView tvGoodsAttributesMultiItemDashPrice,
      @NonNull TextView tvGoodsAttributesMultiItemName,
      @NonNull TextView tvGoodsAttributesMultiItemNumber,
      @NonNull TextView tvGoodsAttributesMultiItemPrice) {
    this.rootView = rootView;
    this.ivGoodsAttributesMultiItemAddIcon = ivGoodsAttributesMultiItemAddIcon;
    this.ivGoodsAttributesMultiItemReduceIcon = ivGoodsAttributesMultiItemReduceIcon;
    this.ivGoodsAttributesNumberMaskBg = ivGoodsAttributesNumberMaskBg;
    this.tvGoodsAttributesMultiItemAdd = tvGoodsAttributesMultiItemAdd;
    this.tvGoodsAttributesMultiItemDashPrice = tvGoodsAttributesMultiItemDashPrice;
    this.tvGoodsAttributesMultiItemName = tvGoodsAttributesMultiItemName;
    this.tvGoodsAttributesMultiItemNumber = tvGoodsAttributesMultiItemNumber;
    this.tvGoodsAttributesMultiItemPrice = tvGoodsAttributesMultiItemPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAttributesMutilItemListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root is returned detached and gets no
    // LayoutParams from its layout_ attributes until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsAttributesMutilItemListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_attributes_mutil_item_list_layout, parent, false);
    // With true here, parent must be non-null; parent.addView then places the root as the last
    // child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsAttributesMutilItemListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: the add icon is
      // checked first and the price text last.
      id = R.id.iv_goods_attributes_multi_item_add_icon;
      ImageView ivGoodsAttributesMultiItemAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesMultiItemAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods_attributes_multi_item_reduce_icon;
      ImageView ivGoodsAttributesMultiItemReduceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesMultiItemReduceIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods_attributes_number_mask_bg;
      ImageView ivGoodsAttributesNumberMaskBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesNumberMaskBg == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_multi_item_add;
      TextView tvGoodsAttributesMultiItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesMultiItemAdd == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_multi_item_dash_price;
      TextView tvGoodsAttributesMultiItemDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesMultiItemDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_multi_item_name;
      TextView tvGoodsAttributesMultiItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesMultiItemName == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_multi_item_number;
      TextView tvGoodsAttributesMultiItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesMultiItemNumber == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_multi_item_price;
      TextView tvGoodsAttributesMultiItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesMultiItemPrice == null) {
        break missingId;
      }

      // All eight views are non-null here; the cast to ConstraintLayout throws ClassCastException
      // if bind is handed a root of another class.
      return new GoodsAttributesMutilItemListLayoutBinding((ConstraintLayout) rootView,
          ivGoodsAttributesMultiItemAddIcon, ivGoodsAttributesMultiItemReduceIcon,
          ivGoodsAttributesNumberMaskBg, tvGoodsAttributesMultiItemAdd,
          tvGoodsAttributesMultiItemDashPrice, tvGoodsAttributesMultiItemName,
          tvGoodsAttributesMultiItemNumber, tvGoodsAttributesMultiItemPrice);
    }
    // id keeps the value from the failed step, since each step overwrites it before its lookup.
    // For example, if both the number mask and the name text are missing, the mask is checked
    // first, so only its name appears, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a resource exception, so a caller catching only
    // resource errors will not catch a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
