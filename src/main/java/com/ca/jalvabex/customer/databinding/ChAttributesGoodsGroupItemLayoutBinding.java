/*
 * Wraps the ch_attributes_goods_group_item_layout tree: a ConstraintLayout root holding a
 * GlideImageViewCompat photo, six TextViews and a plain View used as a mask. Either inflate
 * overload produces the root view and passes it to bind. bind checks the eight children in field
 * order and fails on the first absent one, before the private constructor stores them. No state is
 * shared between instances, and each bind call performs a fresh search.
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
 * Typed handles for ch_attributes_goods_group_item_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ChAttributesGoodsGroupItemLayoutBinding implements ViewBinding {
  /**
   * Holds the result of casting the view given to bind, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as GlideImageViewCompat, so a plain ImageView at iv_goods_group_photo would fail bind
   * with ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat ivGoodsGroupPhoto;

  @NonNull
  public final TextView tvGoodsGroupAdd;

  @NonNull
  public final TextView tvGoodsGroupDashPrice;

  @NonNull
  public final TextView tvGoodsGroupName;

  @NonNull
  public final TextView tvGoodsGroupPrice;

  @NonNull
  public final TextView tvGoodsGroupSelectAttrs;

  @NonNull
  public final TextView tvGoodsGroupSelectedInfo;

  /**
   * Declared as View, so any class at v_goods_group_mask passes the lookup. Callers get only View
   * methods on it.
   */
  @NonNull
  public final View vGoodsGroupMask;

  /**
   * Private. bind is the only caller, and it invokes this only after all eight references were
   * confirmed non-null.
   */
  private ChAttributesGoodsGroupItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivGoodsGroupPhoto, @NonNull TextView tvGoodsGroupAdd,
      @NonNull TextView tvGoodsGroupDashPrice, @NonNull TextView tvGoodsGroupName,
      @NonNull TextView tvGoodsGroupPrice, @NonNull TextView tvGoodsGroupSelectAttrs,
      @NonNull TextView tvGoodsGroupSelectedInfo, @NonNull View vGoodsGroupMask) {
    this.rootView = rootView;
    this.ivGoodsGroupPhoto = ivGoodsGroupPhoto;
    this.tvGoodsGroupAdd = tvGoodsGroupAdd;
    this.tvGoodsGroupDashPrice = tvGoodsGroupDashPrice;
    this.tvGoodsGroupName = tvGoodsGroupName;
    this.tvGoodsGroupPrice = tvGoodsGroupPrice;
    this.tvGoodsGroupSelectAttrs = tvGoodsGroupSelectAttrs;
    this.tvGoodsGroupSelectedInfo = tvGoodsGroupSelectedInfo;
    this.vGoodsGroupMask = vGoodsGroupMask;
  }

  /**
   * Returns the ConstraintLayout that bind received, the same object the inflate overloads
   * created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The root comes back unattached and without
   * LayoutParams taken from a parent.
   */
  @NonNull
  public static ChAttributesGoodsGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChAttributesGoodsGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_attributes_goods_group_item_layout, parent, false);
    // Adding the root to parent precedes bind. If bind throws, the root remains in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the new root only, so identically named ids elsewhere in parent cannot be
    // picked up.
    return bind(root);
  }

  @NonNull
  public static ChAttributesGoodsGroupItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null. If iv_goods_group_photo and v_goods_group_mask are both
      // missing, only iv_goods_group_photo is reported.
      id = R.id.iv_goods_group_photo;
      // The assignment casts the generic result. A view of the wrong class here throws
      // ClassCastException, not the missing-view error.
      GlideImageViewCompat ivGoodsGroupPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsGroupPhoto == null) {
        break missingId;
      }

      id = R.id.tv_goods_group_add;
      TextView tvGoodsGroupAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsGroupAdd == null) {
        break missingId;
      }

      id = R.id.tv_goods_group_dash_price;
      TextView tvGoodsGroupDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsGroupDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_group_name;
      TextView tvGoodsGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsGroupName == null) {
        break missingId;
      }

      id = R.id.tv_goods_group_price;
      TextView tvGoodsGroupPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsGroupPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_group_select_attrs;
      TextView tvGoodsGroupSelectAttrs = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsGroupSelectAttrs == null) {
        break missingId;
      }

      id = R.id.tv_goods_group_selected_info;
      TextView tvGoodsGroupSelectedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsGroupSelectedInfo == null) {
        break missingId;
      }

      id = R.id.v_goods_group_mask;
      View vGoodsGroupMask = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsGroupMask == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrongly typed root is detected only after every
      // child was found.
      return new ChAttributesGoodsGroupItemLayoutBinding((ConstraintLayout) rootView,
          ivGoodsGroupPhoto, tvGoodsGroupAdd, tvGoodsGroupDashPrice, tvGoodsGroupName,
          tvGoodsGroupPrice, tvGoodsGroupSelectAttrs, tvGoodsGroupSelectedInfo, vGoodsGroupMask);
    }
    // id still holds the failed lookup. getResourceName yields a name such as one ending in
    // id/tv_goods_group_price.
    String missingId = rootView.getResources().getResourceName(id);
    // The resulting NullPointerException names that resource, so the absent view can be identified
    // without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
