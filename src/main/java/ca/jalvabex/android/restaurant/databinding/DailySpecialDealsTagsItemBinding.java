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
 * The layout's root is the text view itself, so this binding has no child views to look up.
 */
public final class DailySpecialDealsTagsItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private DailySpecialDealsTagsItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySpecialDealsTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailySpecialDealsTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand so that the inflated view, not parent, is
    // returned and bound. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.daily_special_deals_tags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailySpecialDealsTagsItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not this common-widgets AppCompatTextView.
    return new DailySpecialDealsTagsItemBinding((AppCompatTextView) rootView);
  }
}
