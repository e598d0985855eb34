/*
 * Binds the five views of the activity_userinfo_update_mobile_layout layout to final fields: two
 * AppCompatTextViews, an AppCompatEditText, a LinearLayout and a CusToolBar. Callers get an
 * instance from inflate, which inflates the layout, may add it to a parent and then calls bind, or
 * from bind on an existing view tree. bind looks the ids up in a fixed order. It either builds the
 * binding or throws a NullPointerException with the first missing id's resource name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatEditText;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Instances exist only through bind, so each field is a view that was found, never null.
 */
public final class ActivityUserinfoUpdateMobileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView countryCodeTv;

  @NonNull
  public final AppCompatEditText etInputContent;

  @NonNull
  public final LinearLayout llGetCodeUserInfoResetPsw;

  @NonNull
  public final CusToolBar titleBarView;

  @NonNull
  public final AppCompatTextView tvGetCodeUserInfo;

  /**
   * Stores the five views bind has already checked, plus the LinearLayout root.
   */
  private ActivityUserinfoUpdateMobileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView countryCodeTv, @NonNull AppCompatEditText etInputContent,
      @NonNull LinearLayout llGetCodeUserInfoResetPsw, @NonNull CusToolBar titleBarView,
      @NonNull AppCompatTextView tvGetCodeUserInfo) {
    this.rootView = rootView;
    this.countryCodeTv = countryCodeTv;
    this.etInputContent = etInputContent;
    this.llGetCodeUserInfoResetPsw = llGetCodeUserInfoResetPsw;
    this.titleBarView = titleBarView;
    this.tvGetCodeUserInfo = tvGetCodeUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoUpdateMobileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityUserinfoUpdateMobileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_userinfo_update_mobile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is passed to bind after any addView, so a missing id throws with the root
    // already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoUpdateMobileLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups follow the order country_code_tv, et_input_content, ll_get_code_user_info_reset_psw,
    // title_bar_view, tv_get_code_user_info; if both of the last two are missing, only
    // title_bar_view is reported.
    missingId: {
      id = R.id.country_code_tv;
      AppCompatTextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTv == null) {
        break missingId;
      }

      id = R.id.et_input_content;
      AppCompatEditText etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.ll_get_code_user_info_reset_psw;
      LinearLayout llGetCodeUserInfoResetPsw = ViewBindings.findChildViewById(rootView, id);
      if (llGetCodeUserInfoResetPsw == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      CusToolBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_get_code_user_info;
      AppCompatTextView tvGetCodeUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCodeUserInfo == null) {
        break missingId;
      }

      return new ActivityUserinfoUpdateMobileLayoutBinding((LinearLayout) rootView, countryCodeTv,
          etInputContent, llGetCodeUserInfoResetPsw, titleBarView, tvGetCodeUserInfo);
    }
    // getResourceName turns the saved int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
