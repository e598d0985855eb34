/*
 * Binds twelve child views of one layout, made up of layouts, images and text views, to final,
 * typed fields. inflate merges the layout into the given parent and binds that parent, so the
 * parent is the root that getRoot returns. bind looks up all twelve ids in declaration order, and
 * each found view is cast to the type of its field. The binding is built only if every lookup
 * succeeds; otherwise bind throws a NullPointerException naming the first missing id. Because the
 * fields are final, the binding keeps the views found at bind time even if the hierarchy changes
 * later.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class HomeFragmentThreeGuideRedPackageLayoutBinding implements ViewBinding {
  /**
   * Holds the view bind searched; when created by inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clToUse;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivSubtitle;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LinearLayout llPackage;

  /**
   * bind casts the view under R.id.rl_package_amount to ConstraintLayout, so the layout must use
   * that class, or a subclass, for this id.
   */
  @NonNull
  public final ConstraintLayout rlPackageAmount;

  /**
   * Unlike rlPackageAmount, this field is a RelativeLayout, and its cast in bind relies on that
   * class.
   */
  @NonNull
  public final RelativeLayout rlTotalPackage;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvToUse;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvUnit;

  /**
   * Private, so bind is the only way to create a binding, and every argument it passes has already
   * been checked for null.
   */
  private HomeFragmentThreeGuideRedPackageLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clToUse, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivSubtitle, @NonNull AppCompatImageView ivTitle,
      @NonNull LinearLayout llPackage, @NonNull ConstraintLayout rlPackageAmount,
      @NonNull RelativeLayout rlTotalPackage, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvToUse,
      @NonNull AppCompatTextView tvTotal, @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.clToUse = clToUse;
    this.ivArrow = ivArrow;
    this.ivSubtitle = ivSubtitle;
    this.ivTitle = ivTitle;
    this.llPackage = llPackage;
    this.rlPackageAmount = rlPackageAmount;
    this.rlTotalPackage = rlTotalPackage;
    this.tvAmount = tvAmount;
    this.tvDes = tvDes;
    this.tvToUse = tvToUse;
    this.tvTotal = tvTotal;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is added straight into parent, and parent then becomes the root, so a parent is
   * required and there is no way to inflate without attaching.
   */
  @NonNull
  public static HomeFragmentThreeGuideRedPackageLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects null at runtime even though the parameter is annotated @NonNull, with the message
    // naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_fragment_three_guide_red_package_layout, parent);
    // Binds from parent, so the lookups search the parent's children, which now include the views
    // inflated into it.
    return bind(parent);
  }

  /**
   * rootView must already hold all twelve ids among its children, for example a parent filled by
   * inflate.
   */
  @NonNull
  public static HomeFragmentThreeGuideRedPackageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view, which
    // skips the constructor call.
    missingId: {
      id = R.id.cl_to_use;
      ConstraintLayout clToUse = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clToUse == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_subtitle;
      AppCompatImageView ivSubtitle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // llPackage is the first of three layout fields found in a row, each cast to a different
      // class: LinearLayout, ConstraintLayout and RelativeLayout.
      id = R.id.ll_package;
      LinearLayout llPackage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.rl_package_amount;
      ConstraintLayout rlPackageAmount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPackageAmount == null) {
        break missingId;
      }

      id = R.id.rl_total_package;
      RelativeLayout rlTotalPackage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTotalPackage == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_to_use;
      AppCompatTextView tvToUse = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToUse == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null; the arguments follow the
      // constructor's parameter order.
      return new HomeFragmentThreeGuideRedPackageLayoutBinding(rootView, clToUse, ivArrow,
          ivSubtitle, ivTitle, llPackage, rlPackageAmount, rlTotalPackage, tvAmount, tvDes, tvToUse,
          tvTotal, tvUnit);
    }
    // For example, if the first seven views exist but tv_amount is missing, id holds
    // R.id.tv_amount and its resource name is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so a layout missing any required id fails on the first bind rather than
    // when the field is later used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
