/*
 * Binds the in-store dine-in product card, whose layout is a merge layout. Its children are
 * inflated straight into a caller-supplied ViewGroup, and bind then searches that ViewGroup for a
 * tag ConstraintLayout, a product photo and three TextViews. No inflate overload without a parent
 * exists, because a merged layout has no root of its own. The binding's root is the parent itself.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for dine_in_product_single_in_store_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class DineInProductSingleInStoreLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View, since it is whatever container the merged children were added to, not a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clTagInfo;

  @NonNull
  public final GlideImageViewCompat productPhoto;

  @NonNull
  public final TextView tvDineInProductDesc;

  @NonNull
  public final TextView tvDineInProductName;

  @NonNull
  public final TextView tvTagContent;

  private DineInProductSingleInStoreLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clTagInfo, @NonNull GlideImageViewCompat productPhoto,
      @NonNull TextView tvDineInProductDesc, @NonNull TextView tvDineInProductName,
      @NonNull TextView tvTagContent) {
    this.rootView = rootView;
    this.clTagInfo = clTagInfo;
    this.productPhoto = productPhoto;
    this.tvDineInProductDesc = tvDineInProductDesc;
    this.tvDineInProductName = tvDineInProductName;
    this.tvTagContent = tvTagContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static DineInProductSingleInStoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time. This check gives a clear exception
    // before LayoutInflater would reject a merge layout that has no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, which is what a
    // merge layout needs.
    inflater.inflate(R.layout.dine_in_product_single_in_store_layout, parent);
    // bind searches the whole parent. If the parent already holds views with these ids, such as
    // from an earlier inflate, the lookup returns the first match in child order.
    return bind(parent);
  }

  @NonNull
  public static DineInProductSingleInStoreLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_tag_info;
      ConstraintLayout clTagInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTagInfo == null) {
        break missingId;
      }

      id = R.id.product_photo;
      GlideImageViewCompat productPhoto = ViewBindings.findChildViewById(rootView, id);
      if (productPhoto == null) {
        break missingId;
      }

      id = R.id.tv_dine_in_product_desc;
      TextView tvDineInProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDineInProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_dine_in_product_name;
      TextView tvDineInProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvDineInProductName == null) {
        break missingId;
      }

      id = R.id.tv_tag_content;
      TextView tvTagContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTagContent == null) {
        break missingId;
      }

      // No cast is needed here, so any View containing the five children can be bound.
      return new DineInProductSingleInStoreLayoutBinding(rootView, clTagInfo, productPhoto,
          tvDineInProductDesc, tvDineInProductName, tvTagContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
