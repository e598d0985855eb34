/*
 * Binds a two-child layout, a FrameLayout content container and a title bar, under a LinearLayout
 * root. inflate produces the view tree and passes it to bind, which looks up content_container
 * before cus_title and returns a binding only when both are found, otherwise throwing a
 * NullPointerException with the missing id's name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class ActivityOrderPackageDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final CusToolBar cusTitle;

  private ActivityOrderPackageDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull CusToolBar cusTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.cusTitle = cusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: with no parent, layout params declared on the XML root are not applied
   * and nothing is attached.
   */
  @NonNull
  public static ActivityOrderPackageDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPackageDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because with true the inflater returns the parent rather than
    // the inflated root; attaching is done by the explicit addView, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_order_package_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPackageDetailsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // content_container is checked first, so if both children are missing the message names
    // content_container and cus_title is never looked up.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      return new ActivityOrderPackageDetailsLayoutBinding((LinearLayout) rootView,
          contentContainer, cusTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
