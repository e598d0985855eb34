package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_home_tab_item_layout, which names no view of its own: only its root
 * ConstraintLayout.
 */
public final class UiHomeTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private UiHomeTabItemLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiHomeTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiHomeTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_home_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiHomeTabItemLayoutBinding bind(@NonNull View rootView) {
    return new UiHomeTabItemLayoutBinding((ConstraintLayout) rootView);
  }
}
