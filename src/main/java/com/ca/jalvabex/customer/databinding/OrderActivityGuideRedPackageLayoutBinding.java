/*
 * Binds a layout whose views are inflated straight into a caller's parent, so that parent becomes
 * the binding's root. inflate adds the layout's views under the parent and then hands that same
 * parent to bind. bind looks up four required child views by id and stores them, with the root, in
 * final fields. If any lookup fails, bind throws before an instance exists, so every constructed
 * binding holds four non-null views.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderActivityGuideRedPackageLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clOrderRedPackage;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayoutCompat llOrderPackage;

  @NonNull
  public final AppCompatTextView tvOrderPackageTitle;

  private OrderActivityGuideRedPackageLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clOrderRedPackage, @NonNull ImageView ivTitle,
      @NonNull LinearLayoutCompat llOrderPackage, @NonNull AppCompatTextView tvOrderPackageTitle) {
    this.rootView = rootView;
    this.clOrderRedPackage = clOrderRedPackage;
    this.ivTitle = ivTitle;
    this.llOrderPackage = llOrderPackage;
    this.tvOrderPackageTitle = tvOrderPackageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityGuideRedPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a Java caller can still pass null; without this check the
    // layout would have no container to be inflated into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. Passing parent rather than the
    // returned view to bind makes every lookup below search that parent's hierarchy.
    inflater.inflate(R.layout.order_activity_guide_red_package_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderActivityGuideRedPackageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the id that
    // failed; the first absent view in this order is the one reported.
    missingId: {
      id = R.id.cl_order_red_package;
      ConstraintLayout clOrderRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (clOrderRedPackage == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_order_package;
      LinearLayoutCompat llOrderPackage = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPackage == null) {
        break missingId;
      }

      id = R.id.tv_order_package_title;
      AppCompatTextView tvOrderPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPackageTitle == null) {
        break missingId;
      }

      return new OrderActivityGuideRedPackageLayoutBinding(rootView, clOrderRedPackage, ivTitle,
          llOrderPackage, tvOrderPackageTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
