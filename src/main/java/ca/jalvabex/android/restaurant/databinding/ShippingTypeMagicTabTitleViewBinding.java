/*
 * Binds a layout whose root is itself the tab title text view, so the root and tvMagicTabTitle are
 * the same AppCompatTextView object. inflate creates the view and hands it to bind, which only
 * casts it.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * 切换配送方式  tab title view
 */
public final class ShippingTypeMagicTabTitleViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvMagicTabTitle;

  private ShippingTypeMagicTabTitleViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvMagicTabTitle) {
    this.rootView = rootView;
    this.tvMagicTabTitle = tvMagicTabTitle;
  }

  @NonNull
  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingTypeMagicTabTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingTypeMagicTabTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout params, and it is added
    // by hand below. This means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shipping_type_magic_tab_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingTypeMagicTabTitleViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the layout root is the text view. A root of any other type
    // fails this cast with ClassCastException.
    AppCompatTextView tvMagicTabTitle = (AppCompatTextView) rootView;

    return new ShippingTypeMagicTabTitleViewBinding((AppCompatTextView) rootView, tvMagicTabTitle);
  }
}
