/*
 * Binds the home_receive_button_layout resource, whose root is a RelativeLayout holding an image,
 * a progress bar and a text view. inflate creates a standalone root and optionally adds it to a
 * parent, then bind resolves the three children and keeps the root typed as RelativeLayout. A
 * missing child ends bind with a NullPointerException naming its id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class HomeReceiveButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCouponsReceived;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvReceiveCoupons;

  private HomeReceiveButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCouponsReceived, @NonNull ProgressBar progressBar,
      @NonNull TextView tvReceiveCoupons) {
    this.rootView = rootView;
    this.ivCouponsReceived = ivCouponsReceived;
    this.progressBar = progressBar;
    this.tvReceiveCoupons = tvReceiveCoupons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeReceiveButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from any parent; the caller must add it to a
    // container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeReceiveButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; addView then attaches the root
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_receive_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeReceiveButtonLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The three lookups run in a fixed order, and the first null breaks out with id naming that
    // view; if progress_bar is missing, tv_receive_coupons is never searched.
    missingId: {
      id = R.id.iv_coupons_received;
      ImageView ivCouponsReceived = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponsReceived == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_receive_coupons;
      TextView tvReceiveCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCoupons == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout; bind on any other root type throws
      // ClassCastException even when all three children are found.
      return new HomeReceiveButtonLayoutBinding((RelativeLayout) rootView, ivCouponsReceived,
          progressBar, tvReceiveCoupons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
