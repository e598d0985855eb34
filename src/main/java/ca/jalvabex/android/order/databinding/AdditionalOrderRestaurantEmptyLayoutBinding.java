/*
 * Binds an empty-state layout rooted in a ConstraintLayout, with two text views and an image view.
 * Both inflate overloads end in the three-argument one, which creates the root and passes it to
 * bind. bind looks up each child by id and either builds the binding or throws, naming the first
 * view it could not find.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AdditionalOrderRestaurantEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyAction;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final AppCompatTextView emptyMessage;

  private AdditionalOrderRestaurantEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyAction, @NonNull AppCompatImageView emptyIcon,
      @NonNull AppCompatTextView emptyMessage) {
    this.rootView = rootView;
    this.emptyAction = emptyAction;
    this.emptyIcon = emptyIcon;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalOrderRestaurantEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalOrderRestaurantEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies the
    // root's layout params. The root is added by addView only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.additional_order_restaurant_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalOrderRestaurantEmptyLayoutBinding bind(@NonNull View rootView) {

    // Each step stores the id it is about to look up, so after a null result breaks out of the
    // block, id still names the missing view. For example, if empty_icon is absent, the action
    // lookup succeeds, the icon lookup breaks, empty_message is never searched, and the exception
    // reports empty_icon.
    int id;
    missingId: {
      id = R.id.empty_action;
      AppCompatTextView emptyAction = ViewBindings.findChildViewById(rootView, id);
      if (emptyAction == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_message;
      AppCompatTextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root; any other view class
      // fails here with a ClassCastException.
      return new AdditionalOrderRestaurantEmptyLayoutBinding((ConstraintLayout) rootView,
          emptyAction, emptyIcon, emptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
