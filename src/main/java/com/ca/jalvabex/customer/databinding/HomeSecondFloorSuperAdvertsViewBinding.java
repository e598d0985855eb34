package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for home_second_floor_super_adverts_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class HomeSecondFloorSuperAdvertsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivTwoFloorAdverts;

  private HomeSecondFloorSuperAdvertsViewBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivTwoFloorAdverts) {
    this.rootView = rootView;
    this.ivTwoFloorAdverts = ivTwoFloorAdverts;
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
  public static HomeSecondFloorSuperAdvertsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_second_floor_super_adverts_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeSecondFloorSuperAdvertsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_two_floor_adverts;
      GlideImageViewCompat ivTwoFloorAdverts = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoFloorAdverts == null) {
        break missingId;
      }

      return new HomeSecondFloorSuperAdvertsViewBinding(rootView, ivTwoFloorAdverts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
