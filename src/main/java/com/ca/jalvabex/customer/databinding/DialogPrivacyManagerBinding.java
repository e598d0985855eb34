/*
 * Binds a privacy dialog layout whose ConstraintLayout root holds a close image and two text
 * views. inflate builds the root detached, adds it to the parent only on request and passes it to
 * bind, which looks the three children up in order, throws naming the first one missing, and
 * otherwise casts the root and builds the holder.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class DialogPrivacyManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the platform ImageView, so any ImageView subclass in the layout at iv_close satisfies
   * the lookup.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogPrivacyManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater; it needs a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_privacy_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report which one is missing.
    int id;
    // Example: if only tv_title is absent, iv_close and tv_privacy resolve, the third lookup
    // breaks with id at tv_title, and that name is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new DialogPrivacyManagerBinding((ConstraintLayout) rootView, ivClose, tvPrivacy,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
