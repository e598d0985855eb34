/*
 * Binds pursuit_restaurant_landing_top_layout, whose LinearLayout root holds a back ImageView, a
 * CusToolBar and a title TextView. inflate builds the view tree and passes its root to bind. bind
 * searches for the three ids in order and returns a binding only when all three are found. On the
 * first miss it stops and throws an exception naming that id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Typed handles for pursuit_restaurant_landing_top_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class PursuitRestaurantLandingTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CusToolBar titleBar;

  @NonNull
  public final TextView tvTitle;

  private PursuitRestaurantLandingTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull CusToolBar titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PursuitRestaurantLandingTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PursuitRestaurantLandingTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind; parent, when
    // non-null, only provides layout params.
    View root = inflater.inflate(R.layout.pursuit_restaurant_landing_top_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PursuitRestaurantLandingTopLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Each lookup starts again from rootView, not from the view found before it.
      id = R.id.title_bar;
      CusToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast unchecked, so it must be a LinearLayout.
      return new PursuitRestaurantLandingTopLayoutBinding((LinearLayout) rootView, ivBack, titleBar,
          tvTitle);
    }
    // For example, if iv_back and title_bar are found but tv_title is not, id still holds
    // R.id.tv_title and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
