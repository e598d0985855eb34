/*
 * Binds the authentication layout, a LinearLayout root holding a CusToolBar title and a
 * FrameLayout, to typed fields. inflate builds the tree from activity_authentication and passes it
 * to bind. bind finds both children by id, the title first, and throws an error naming the first
 * id it cannot find.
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

public final class ActivityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final FrameLayout flAuthentication;

  private ActivityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull FrameLayout flAuthentication) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.flAuthentication = flAuthentication;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The parent only lends layout params, and the
    // addView below attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The title is checked before the frame, so if both are absent the message names cus_title,
    // not fl_authentication.
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.fl_authentication;
      FrameLayout flAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (flAuthentication == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout; otherwise ClassCastException
      // is thrown rather than the missing-view error.
      return new ActivityAuthenticationBinding((LinearLayout) rootView, cusTitle,
          flAuthentication);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
