/*
 * Binds the confirm_order_authentication_view layout to typed fields so callers can reach its
 * views without repeated findViewById calls. Both inflate overloads inflate the layout and hand
 * its root to bind, and callers that already hold an inflated root can call bind directly. bind
 * looks up five child views by id in a fixed order and builds the binding only when all of them
 * are found. Otherwise it throws and names the first id that is missing. The constructor is
 * private, so in this class every instance is created in bind with all fields non-null.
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

public final class ConfirmOrderAuthenticationViewBinding implements ViewBinding {
  /**
   * The layout's root. It is private and exposed through getRoot, which meets the ViewBinding
   * contract while keeping the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView confirmOrderAuthenticationArrowRight;

  @NonNull
  public final ImageView confirmOrderAuthenticationExplain;

  @NonNull
  public final AppCompatTextView confirmOrderAuthenticationMessage;

  @NonNull
  public final ImageView confirmOrderAuthenticationPhoto;

  @NonNull
  public final AppCompatTextView confirmOrderAuthenticationTitle;

  private ConfirmOrderAuthenticationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView confirmOrderAuthenticationArrowRight,
      @NonNull ImageView confirmOrderAuthenticationExplain,
      @NonNull AppCompatTextView confirmOrderAuthenticationMessage,
      @NonNull ImageView confirmOrderAuthenticationPhoto,
      @NonNull AppCompatTextView confirmOrderAuthenticationTitle) {
    this.rootView = rootView;
    this.confirmOrderAuthenticationArrowRight = confirmOrderAuthenticationArrowRight;
    this.confirmOrderAuthenticationExplain = confirmOrderAuthenticationExplain;
    this.confirmOrderAuthenticationMessage = confirmOrderAuthenticationMessage;
    this.confirmOrderAuthenticationPhoto = confirmOrderAuthenticationPhoto;
    this.confirmOrderAuthenticationTitle = confirmOrderAuthenticationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderAuthenticationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a parent and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderAuthenticationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below. The parent still
    // supplies layout params, and root stays the layout's own root rather than the parent that
    // inflate returns when attaching.
    View root = inflater.inflate(R.layout.confirm_order_authentication_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderAuthenticationViewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.confirm_order_authentication_arrow_right;
      // findChildViewById searches the root's descendants, not the root itself. A null result
      // means no descendant carries this id.
      ImageView confirmOrderAuthenticationArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAuthenticationArrowRight == null) {
        break missingId;
      }

      id = R.id.confirm_order_authentication_explain;
      ImageView confirmOrderAuthenticationExplain = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAuthenticationExplain == null) {
        break missingId;
      }

      id = R.id.confirm_order_authentication_message;
      AppCompatTextView confirmOrderAuthenticationMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAuthenticationMessage == null) {
        break missingId;
      }

      id = R.id.confirm_order_authentication_photo;
      ImageView confirmOrderAuthenticationPhoto = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAuthenticationPhoto == null) {
        break missingId;
      }

      id = R.id.confirm_order_authentication_title;
      AppCompatTextView confirmOrderAuthenticationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAuthenticationTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      return new ConfirmOrderAuthenticationViewBinding((ConstraintLayout) rootView,
          confirmOrderAuthenticationArrowRight, confirmOrderAuthenticationExplain,
          confirmOrderAuthenticationMessage, confirmOrderAuthenticationPhoto,
          confirmOrderAuthenticationTitle);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full name of the form
    // package:id/entry, for example one ending in id/confirm_order_authentication_title when the
    // title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The checks run in field order, so only the first missing view is reported even when several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
