/*
 * Binds a prompt layout with a title bar, two image views and a text view beneath a LinearLayout
 * root. Either inflate overload inflates the layout resource and forwards the root to bind, which
 * resolves cus_title, both reminder images and privacy_text in that order. A binding is created
 * only when all four exist; otherwise bind throws naming the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class ActivityOrderStatusPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final ImageView ivJalvabexReminder;

  @NonNull
  public final ImageView ivNoteReminder;

  /**
   * Typed as the common widgets' AppCompatTextView, so the view under privacy_text must be that
   * class or a subclass, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView privacyText;

  private ActivityOrderStatusPromptBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull ImageView ivJalvabexReminder,
      @NonNull ImageView ivNoteReminder, @NonNull AppCompatTextView privacyText) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.ivJalvabexReminder = ivJalvabexReminder;
    this.ivNoteReminder = ivNoteReminder;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderStatusPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view tree; the caller attaches getRoot() itself, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderStatusPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent without adding it.
    View root = inflater.inflate(R.layout.activity_order_status_prompt, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderStatusPromptBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // If both reminder images are missing, the error names iv_jalvabex_reminder, because it is
    // checked first.
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.iv_jalvabex_reminder;
      ImageView ivJalvabexReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivJalvabexReminder == null) {
        break missingId;
      }

      id = R.id.iv_note_reminder;
      ImageView ivNoteReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteReminder == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      AppCompatTextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      return new ActivityOrderStatusPromptBinding((LinearLayout) rootView, cusTitle,
          ivJalvabexReminder, ivNoteReminder, privacyText);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
