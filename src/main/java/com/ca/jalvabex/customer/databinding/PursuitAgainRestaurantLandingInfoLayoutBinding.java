/*
 * Wraps pursuit_again_restaurant_landing_info_layout, a LinearLayout root holding a TextView with
 * id tv_sub_title, in typed fields. Each inflate overload inflates the layout and passes its root
 * to bind. bind finds tv_sub_title and builds the binding, or throws naming the missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for pursuit_again_restaurant_landing_info_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class PursuitAgainRestaurantLandingInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubTitle;

  private PursuitAgainRestaurantLandingInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PursuitAgainRestaurantLandingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PursuitAgainRestaurantLandingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root and not parent;
    // parent, if given, only shapes layout params.
    View root = inflater.inflate(R.layout.pursuit_again_restaurant_landing_info_layout, parent,
        false);
    if (attachToParent) {
      // Attaching happens here instead, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PursuitAgainRestaurantLandingInfoLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root is cast without a check and must be a LinearLayout.
      return new PursuitAgainRestaurantLandingInfoLayoutBinding((LinearLayout) rootView,
          tvSubTitle);
    }
    // Only tv_sub_title is looked up, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
