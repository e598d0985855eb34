/*
 * Wraps a layout consisting of a single text view as its root; bind only checks and casts that
 * root, with no child lookups.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.common.ui.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class UiRestaurantTagFlowVipBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private UiRestaurantTagFlowVipBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRestaurantTagFlowVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRestaurantTagFlowVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done below.
    View root = inflater.inflate(R.layout.ui_restaurant_tag_flow_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRestaurantTagFlowVipBinding bind(@NonNull View rootView) {
    // A null root fails here with an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppCompatTextView.
    return new UiRestaurantTagFlowVipBinding((AppCompatTextView) rootView);
  }
}
