/*
 * Wraps the inflated activity_userinfo_update_pwd_mobile_layout in one object holding typed
 * references to its input field, custom toolbar and code-request text. The inflate overloads
 * produce the root, and bind looks up the three children by id in order. bind builds the binding
 * only when all three are found, and otherwise throws, naming the first one missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Typed handles for activity_userinfo_update_pwd_mobile_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityUserinfoUpdatePwdMobileLayoutBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to ConstraintLayout; callers reach it through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInputContent;

  /**
   * Typed as the project's custom toolbar class, so the layout must declare that class, or a
   * subclass, under title_bar_view.
   */
  @NonNull
  public final CusToolBar titleBarView;

  @NonNull
  public final TextView tvGetCodeUserInfo;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ActivityUserinfoUpdatePwdMobileLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInputContent, @NonNull CusToolBar titleBarView,
      @NonNull TextView tvGetCodeUserInfo) {
    this.rootView = rootView;
    this.etInputContent = etInputContent;
    this.titleBarView = titleBarView;
    this.tvGetCodeUserInfo = tvGetCodeUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoUpdatePwdMobileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoUpdatePwdMobileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_userinfo_update_pwd_mobile_layout, parent, false);
    // Passing true with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoUpdatePwdMobileLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A failed lookup breaks out with id set to the missing id, skipping the constructor call.
    missingId: {
      id = R.id.et_input_content;
      EditText etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      // The generic lookup casts on assignment; a view with this id but another class throws
      // ClassCastException rather than the missing-view error.
      CusToolBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_get_code_user_info;
      TextView tvGetCodeUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCodeUserInfo == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityUserinfoUpdatePwdMobileLayoutBinding((ConstraintLayout) rootView,
          etInputContent, titleBarView, tvGetCodeUserInfo);
    }
    // If et_input_content and tv_get_code_user_info are both absent, only et_input_content is
    // named, since lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
