/*
 * Binds the four views of the activity_userinfo_update_pwd_layout layout, two AppCompatEditTexts,
 * a CusToolBar and an AppCompatTextView, to final fields. inflate inflates the layout, optionally
 * adds it to a parent, and passes the root to bind. bind checks et_input_psw, et_input_psw_again,
 * title_bar_view and tv_confirm_psw_finished_reset in that order. It either builds the binding or
 * throws naming the first absent id.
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

public final class ActivityUserinfoUpdatePwdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etInputPsw and etInputPswAgain come from separate lookups of distinct ids, so each must exist
   * in the layout even though both share one type.
   */
  @NonNull
  public final AppCompatEditText etInputPsw;

  @NonNull
  public final AppCompatEditText etInputPswAgain;

  @NonNull
  public final CusToolBar titleBarView;

  @NonNull
  public final AppCompatTextView tvConfirmPswFinishedReset;

  private ActivityUserinfoUpdatePwdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInputPsw, @NonNull AppCompatEditText etInputPswAgain,
      @NonNull CusToolBar titleBarView, @NonNull AppCompatTextView tvConfirmPswFinishedReset) {
    this.rootView = rootView;
    this.etInputPsw = etInputPsw;
    this.etInputPswAgain = etInputPswAgain;
    this.titleBarView = titleBarView;
    this.tvConfirmPswFinishedReset = tvConfirmPswFinishedReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoUpdatePwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoUpdatePwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout's root, which bind needs as its
    // search root.
    View root = inflater.inflate(R.layout.activity_userinfo_update_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoUpdatePwdLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // If et_input_psw_again is the first id not found, id holds R.id.et_input_psw_again when the
    // block exits, and the later lookups are skipped.
    missingId: {
      id = R.id.et_input_psw;
      AppCompatEditText etInputPsw = ViewBindings.findChildViewById(rootView, id);
      if (etInputPsw == null) {
        break missingId;
      }

      id = R.id.et_input_psw_again;
      AppCompatEditText etInputPswAgain = ViewBindings.findChildViewById(rootView, id);
      if (etInputPswAgain == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      CusToolBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_confirm_psw_finished_reset;
      AppCompatTextView tvConfirmPswFinishedReset = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPswFinishedReset == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; any other root type throws ClassCastException
      // after all four lookups pass.
      return new ActivityUserinfoUpdatePwdLayoutBinding((LinearLayout) rootView, etInputPsw,
          etInputPswAgain, titleBarView, tvConfirmPswFinishedReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
