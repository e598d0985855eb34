/*
 * Gives typed access to the three views of the activity_userinfo_update_nickname_layout layout,
 * looked up by the same ids as the email binding's layout: et_input_content, title_bar_view and
 * tv_desc. inflate builds the view tree and delegates to bind. bind either returns a binding with
 * all three views or throws a NullPointerException naming the first missing id.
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
 * The constructor is private, so bind is the only way to build one and every field is a found
 * view.
 */
public final class ActivityUserinfoUpdateNicknameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInputContent;

  @NonNull
  public final CusToolBar titleBarView;

  @NonNull
  public final AppCompatTextView tvDesc;

  private ActivityUserinfoUpdateNicknameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInputContent, @NonNull CusToolBar titleBarView,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.etInputContent = etInputContent;
    this.titleBarView = titleBarView;
    this.tvDesc = tvDesc;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrower than ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoUpdateNicknameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoUpdateNicknameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to parent below only when asked, so
    // inflate always returns the layout root.
    View root = inflater.inflate(R.layout.activity_userinfo_update_nickname_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoUpdateNicknameLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Example: a layout with et_input_content but no title_bar_view leaves id as
    // R.id.title_bar_view, and tv_desc is never looked up.
    missingId: {
      id = R.id.et_input_content;
      AppCompatEditText etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      CusToolBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ActivityUserinfoUpdateNicknameLayoutBinding((LinearLayout) rootView, etInputContent,
          titleBarView, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning, so a caller never receives a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
