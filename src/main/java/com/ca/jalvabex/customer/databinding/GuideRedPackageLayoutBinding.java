/*
 * Binds six views of a guide package layout that is merged into a caller-supplied parent, which
 * becomes the binding's root. inflate adds the layout's views to that parent and then binds the
 * parent. bind resolves a ConstraintLayout, a RelativeLayout and four AppCompatTextViews by id, in
 * alphabetical order of the id names. It returns the binding only when all six are found and
 * otherwise throws, naming the first absent id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GuideRedPackageLayoutBinding implements ViewBinding {
  /**
   * Kept as a plain View because it is the caller's parent, whatever its concrete type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clAmount;

  @NonNull
  public final RelativeLayout rlGuidePackage;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvUnit;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private GuideRedPackageLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clAmount, @NonNull RelativeLayout rlGuidePackage,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.clAmount = clAmount;
    this.rlGuidePackage = rlGuidePackage;
    this.tvAmount = tvAmount;
    this.tvCountDown = tvCountDown;
    this.tvDesc = tvDesc;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideRedPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The merged views need a parent to live in; a null parent fails here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so bind is run on parent.
    inflater.inflate(R.layout.guide_red_package_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GuideRedPackageLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.cl_amount;
      // Lookups stop at the first null, so the ids after a missing one are never searched.
      ConstraintLayout clAmount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAmount == null) {
        break missingId;
      }

      id = R.id.rl_guide_package;
      RelativeLayout rlGuidePackage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlGuidePackage == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      // Each text view must be an AppCompatTextView from the common widgets package; another class
      // under the same id raises ClassCastException.
      AppCompatTextView tvAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // No cast of the root is needed here, unlike the bindings whose root comes from their own
      // inflation.
      return new GuideRedPackageLayoutBinding(rootView, clAmount, rlGuidePackage, tvAmount,
          tvCountDown, tvDesc, tvUnit);
    }
    // If cl_amount, rl_guide_package and tv_amount are found but tv_count_down is absent, id still
    // holds tv_count_down, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
