/*
 * Wraps a layout whose root is itself the text view, so the binding holds just that one view and
 * bind looks up no children.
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

public final class UiRestaurantTagFlowNormalBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private UiRestaurantTagFlowNormalBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRestaurantTagFlowNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRestaurantTagFlowNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below if asked.
    View root = inflater.inflate(R.layout.ui_restaurant_tag_flow_normal, parent, false);
    // parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRestaurantTagFlowNormalBinding bind(@NonNull View rootView) {
    // Rejects a null root with an exception named after the parameter, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an AppCompatTextView makes this cast throw ClassCastException.
    return new UiRestaurantTagFlowNormalBinding((AppCompatTextView) rootView);
  }
}
