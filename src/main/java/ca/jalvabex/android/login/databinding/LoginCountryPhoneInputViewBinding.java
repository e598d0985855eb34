/*
 * Binds a country-code and phone-number input layout whose top-level element is a <merge>, so it
 * has no root of its own. Its views live directly in a parent supplied by the caller. inflate adds
 * the views to that parent and then runs bind on it, and bind looks up four required children by
 * id, throwing for the first one missing.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.widget.FTFormatEditText;

/**
 * Binds login_country_phone_input_view: phone field, clear icon, country layout and country code
 * text, all required, added by inflate to the given parent (a <merge> layout).
 */
public final class LoginCountryPhoneInputViewBinding implements ViewBinding {
  /**
   * Unlike bindings with their own root, this is the parent that was passed in, typed as View
   * because bind accepts any view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FTFormatEditText etLoginMobile;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llCountryLayout;

  @NonNull
  public final TextView tvCountryNum;

  private LoginCountryPhoneInputViewBinding(@NonNull View rootView,
      @NonNull FTFormatEditText etLoginMobile, @NonNull ImageView ivClear,
      @NonNull LinearLayout llCountryLayout, @NonNull TextView tvCountryNum) {
    this.rootView = rootView;
    this.etLoginMobile = etLoginMobile;
    this.ivClear = ivClear;
    this.llCountryLayout = llCountryLayout;
    this.tvCountryNum = tvCountryNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  /**
   * The layout is a <merge>: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static LoginCountryPhoneInputViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, because a <merge> layout cannot be inflated
    // without a parent to receive its views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.login_country_phone_input_view, parent);
    // bind is given the parent rather than the inflate result, so the lookups cover all of the
    // parent's children, including any it held before.
    return bind(parent);
  }

  @NonNull
  public static LoginCountryPhoneInputViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.et_login_mobile;
      FTFormatEditText etLoginMobile = ViewBindings.findChildViewById(rootView, id);
      if (etLoginMobile == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_country_layout;
      LinearLayout llCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCountryLayout == null) {
        break missingId;
      }

      id = R.id.tv_country_num;
      TextView tvCountryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryNum == null) {
        break missingId;
      }

      return new LoginCountryPhoneInputViewBinding(rootView, etLoginMobile,
          ivClear, llCountryLayout, tvCountryNum);
    }
    // id holds the last lookup attempted, so when ll_country_layout and tv_country_num are both
    // absent the message names ll_country_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
