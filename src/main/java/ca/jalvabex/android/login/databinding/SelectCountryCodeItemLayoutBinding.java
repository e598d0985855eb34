/*
 * Binds one country code row, rooted in a ConstraintLayout, to its code text, icon and name views.
 * inflate builds the row and delegates to bind, which throws if any of the three children is
 * absent.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class SelectCountryCodeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countryCodeTv;

  @NonNull
  public final AppCompatImageView countryIcon;

  @NonNull
  public final AppCompatTextView countryNameTv;

  private SelectCountryCodeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countryCodeTv, @NonNull AppCompatImageView countryIcon,
      @NonNull AppCompatTextView countryNameTv) {
    this.rootView = rootView;
    this.countryCodeTv = countryCodeTv;
    this.countryIcon = countryIcon;
    this.countryNameTv = countryNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCountryCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params when given, but the inflater never attaches. The row is attached
   * only through addView when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static SelectCountryCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_country_code_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up country_code_tv, country_icon and country_name_tv in that order. The first missing id
   * stops the search and its resource name goes into the NullPointerException. The icon is typed
   * as AppCompatImageView, so the view with that id must be that class or a subclass, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public static SelectCountryCodeItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    missingId: {
      id = R.id.country_code_tv;
      AppCompatTextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTv == null) {
        break missingId;
      }

      id = R.id.country_icon;
      AppCompatImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.country_name_tv;
      AppCompatTextView countryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException.
      return new SelectCountryCodeItemLayoutBinding((ConstraintLayout) rootView, countryCodeTv,
          countryIcon, countryNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
