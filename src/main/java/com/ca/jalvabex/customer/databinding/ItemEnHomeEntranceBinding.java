/*
 * Binds the bubble image, icon image and title label of item_en_home_entrance, whose root is a
 * ConstraintLayout. The two inflate forms share one path: inflate detached, attach to parent only
 * on request, then bind. bind searches the root's descendants for entrance_bubble, entrance_icon
 * and entrance_title in that order and reports the first one it does not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ItemEnHomeEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat entranceBubble;

  @NonNull
  public final GlideImageViewCompat entranceIcon;

  @NonNull
  public final AppCompatTextView entranceTitle;

  private ItemEnHomeEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat entranceBubble, @NonNull GlideImageViewCompat entranceIcon,
      @NonNull AppCompatTextView entranceTitle) {
    this.rootView = rootView;
    this.entranceBubble = entranceBubble;
    this.entranceIcon = entranceIcon;
    this.entranceTitle = entranceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHomeEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHomeEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params without adding the view,
    // and the addView step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_en_home_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHomeEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.entrance_bubble;
      GlideImageViewCompat entranceBubble = ViewBindings.findChildViewById(rootView, id);
      if (entranceBubble == null) {
        break missingId;
      }

      id = R.id.entrance_icon;
      GlideImageViewCompat entranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (entranceIcon == null) {
        break missingId;
      }

      id = R.id.entrance_title;
      AppCompatTextView entranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (entranceTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after all three children have been found.
      return new ItemEnHomeEntranceBinding((ConstraintLayout) rootView, entranceBubble, entranceIcon,
          entranceTitle);
    }
    // For example, if entrance_icon is missing, the bubble check passes, id stays at
    // entrance_icon, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
