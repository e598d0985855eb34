/*
 * Wraps an inflated price-detail row layout and holds typed references to its seven named
 * children, so callers don't repeat lookups. Both inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind looks up each child by id in a fixed order and
 * stops at the first one that is absent, throwing an exception that names it. Otherwise it builds
 * the holder around the root, cast to ConstraintLayout. An instance keeps only these final
 * references, which never change after construction.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderPriceDetailViewV2Binding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatTextView confirmOrderPriceDetailDash;

  @NonNull
  public final ImageView confirmOrderPriceDetailExplain;

  @NonNull
  public final AppCompatTextView confirmOrderPriceDetailPrice;

  @NonNull
  public final AppCompatTextView confirmOrderPriceDetailTitle;

  @NonNull
  public final GlideImageView ivIcon;

  @NonNull
  public final GlideImageView ivRightIcon;

  /**
   * Private, so the only way to get an instance is bind, which passes only references it has
   * checked for null.
   */
  private ConfirmOrderPriceDetailViewV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatTextView confirmOrderPriceDetailDash,
      @NonNull ImageView confirmOrderPriceDetailExplain,
      @NonNull AppCompatTextView confirmOrderPriceDetailPrice,
      @NonNull AppCompatTextView confirmOrderPriceDetailTitle, @NonNull GlideImageView ivIcon,
      @NonNull GlideImageView ivRightIcon) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.confirmOrderPriceDetailDash = confirmOrderPriceDetailDash;
    this.confirmOrderPriceDetailExplain = confirmOrderPriceDetailExplain;
    this.confirmOrderPriceDetailPrice = confirmOrderPriceDetailPrice;
    this.confirmOrderPriceDetailTitle = confirmOrderPriceDetailTitle;
    this.ivIcon = ivIcon;
    this.ivRightIcon = ivRightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderPriceDetailViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to build LayoutParams from, so the layout_ attributes on the
    // root element are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderPriceDetailViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, so parent only supplies
    // LayoutParams and the add happens below through addView. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.confirm_order_price_detail_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderPriceDetailViewV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // A missing child breaks out of this labeled block to the throw after it; the return inside is
    // reached only when all seven lookups succeed.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches beneath rootView, so the root itself never counts as a match
      // for an id.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.confirm_order_price_detail_dash;
      AppCompatTextView confirmOrderPriceDetailDash = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceDetailDash == null) {
        break missingId;
      }

      id = R.id.confirm_order_price_detail_explain;
      ImageView confirmOrderPriceDetailExplain = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceDetailExplain == null) {
        break missingId;
      }

      id = R.id.confirm_order_price_detail_price;
      AppCompatTextView confirmOrderPriceDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceDetailPrice == null) {
        break missingId;
      }

      id = R.id.confirm_order_price_detail_title;
      AppCompatTextView confirmOrderPriceDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceDetailTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GlideImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      GlideImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is handed the root of a different layout.
      return new ConfirmOrderPriceDetailViewV2Binding((ConstraintLayout) rootView, clContent,
          confirmOrderPriceDetailDash, confirmOrderPriceDetailExplain, confirmOrderPriceDetailPrice,
          confirmOrderPriceDetailTitle, ivIcon, ivRightIcon);
    }
    // id still holds the id of the lookup that failed. If cl_content is found but
    // confirm_order_price_detail_dash is not, the message names confirm_order_price_detail_dash in
    // the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
