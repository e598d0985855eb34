/*
 * Inflates view_email_bind_info, or wraps a view already inflated from it, and collects its
 * LinearLayout root, one EditText, one ImageView and two TextViews. Every inflate path ends in
 * bind, which resolves each child by id under the root and builds the binding only if all four are
 * present.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for view_email_bind_info.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class ViewEmailBindInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding holds a reference to the EditText itself and keeps no copy of its text, so current
   * input must be read from this view.
   */
  @NonNull
  public final EditText etNameValue;

  @NonNull
  public final ImageView ivNameDes;

  @NonNull
  public final TextView tvNameSubtitle;

  @NonNull
  public final TextView tvNameTitle;

  private ViewEmailBindInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etNameValue,
      @NonNull ImageView ivNameDes, @NonNull TextView tvNameSubtitle,
      @NonNull TextView tvNameTitle) {
    this.rootView = rootView;
    this.etNameValue = etNameValue;
    this.ivNameDes = ivNameDes;
    this.tvNameSubtitle = tvNameSubtitle;
    this.tvNameTitle = tvNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmailBindInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmailBindInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even with a parent, so the parent only shapes the root's
    // layout params. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.view_email_bind_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmailBindInfoBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.et_name_value;
      EditText etNameValue = ViewBindings.findChildViewById(rootView, id);
      if (etNameValue == null) {
        break missingId;
      }

      id = R.id.iv_name_des;
      ImageView ivNameDes = ViewBindings.findChildViewById(rootView, id);
      if (ivNameDes == null) {
        break missingId;
      }

      id = R.id.tv_name_subtitle;
      TextView tvNameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup, so a root of another class
      // throws ClassCastException instead of the missing-view exception.
      return new ViewEmailBindInfoBinding((LinearLayout) rootView, etNameValue, ivNameDes,
          tvNameSubtitle, tvNameTitle);
    }
    // Example: if only tv_name_title is missing, all three earlier lookups succeed and id ends at
    // R.id.tv_name_title, which is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
