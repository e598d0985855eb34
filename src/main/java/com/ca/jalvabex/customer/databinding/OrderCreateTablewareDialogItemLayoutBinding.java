/*
 * Wraps the views of order_create_tableware_dialog_item_layout, whose root is a LinearLayout, in
 * typed fields. Either inflate overload builds the view tree and hands its root to bind, which
 * looks up the icon and the text view under that root and constructs the holder only when both
 * exist. Callers can also call bind directly on a tree they inflated themselves, provided its root
 * is a LinearLayout.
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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_create_tableware_dialog_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderCreateTablewareDialogItemLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast; bind supplies it by casting the
   * root it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageViewCompat labelIcon;

  @NonNull
  public final AppCompatTextView tvContent;

  private OrderCreateTablewareDialogItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageViewCompat labelIcon, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateTablewareDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateTablewareDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout's own root
    // rather than parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.order_create_tableware_dialog_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateTablewareDialogItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.label_icon;
      GlideImageViewCompat labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was called on a root that is not a
      // LinearLayout, even after both lookups succeeded.
      return new OrderCreateTablewareDialogItemLayoutBinding((LinearLayout) rootView, labelIcon,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
