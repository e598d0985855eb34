/*
 * Inflates home_bottom_activity_container_layout into a caller's ViewGroup and wraps that
 * ViewGroup; with no child lookups, bind never throws and inflate throws its own exception only on
 * a null parent.
 */
package ca.jalvabex.android.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.other.R;

/**
 * Binding of the <merge> layout home_bottom_activity_container_layout, which names no view: the
 * parent passed to inflate is the root.
 */
public final class HomeBottomActivityContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HomeBottomActivityContainerLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomActivityContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Merge content has no standalone root, so inflation needs a real parent; this run-time check
    // backs up the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_bottom_activity_container_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeBottomActivityContainerLayoutBinding bind(@NonNull View rootView) {
    // Accepts any view, since nothing is looked up under it.
    return new HomeBottomActivityContainerLayoutBinding(rootView);
  }
}
