/*
 * Wraps the fragment_restaurants_result_pickup layout and exposes only its LinearLayout root;
 * inflate inflates and optionally attaches the layout, then bind checks and casts the root.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

public final class FragmentRestaurantsResultPickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentRestaurantsResultPickupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantsResultPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantsResultPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params; attaching happens below, so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_restaurants_result_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantsResultPickupBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at run time; with no child lookups, this
    // and the cast are the only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRestaurantsResultPickupBinding((LinearLayout) rootView);
  }
}
