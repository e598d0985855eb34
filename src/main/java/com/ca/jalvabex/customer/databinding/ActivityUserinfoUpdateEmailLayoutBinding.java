/*
 * Binds the three views of the activity_userinfo_update_email_layout layout, an AppCompatEditText,
 * a CusToolBar and an AppCompatTextView, to final fields. inflate inflates the layout, optionally
 * adds it to a parent and passes the root to bind. bind finds et_input_content, title_bar_view and
 * tv_desc in that order and throws a NullPointerException naming the first one absent.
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

public final class ActivityUserinfoUpdateEmailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInputContent;

  @NonNull
  public final CusToolBar titleBarView;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * Called only from bind once all three views are non-null.
   */
  private ActivityUserinfoUpdateEmailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInputContent, @NonNull CusToolBar titleBarView,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.etInputContent = etInputContent;
    this.titleBarView = titleBarView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoUpdateEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoUpdateEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when parent is set; parent is
    // then used only to build LayoutParams.
    View root = inflater.inflate(R.layout.activity_userinfo_update_email_layout, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoUpdateEmailLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each break leaves id at the failing lookup, which the code after the block turns into the
    // error message.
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

      // The root must be a LinearLayout; this cast runs only after the three lookups succeed.
      return new ActivityUserinfoUpdateEmailLayoutBinding((LinearLayout) rootView, etInputContent,
          titleBarView, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
