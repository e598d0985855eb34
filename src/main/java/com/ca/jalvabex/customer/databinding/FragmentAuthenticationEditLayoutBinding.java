/*
 * Binds an authentication edit layout rooted at a LinearLayout, which holds a card image and two
 * text actions labelled change and delete. The inflate overloads produce the root view, optionally
 * add it to a parent, and always finish in bind. bind requires all three children beneath the
 * root. It returns a binding whose fields are all non-null, or throws naming the first missing ID.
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

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class FragmentAuthenticationEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageView ivCardAuthenticationEdit;

  @NonNull
  public final AppCompatTextView tvChangeAuthenticationEdit;

  @NonNull
  public final AppCompatTextView tvDeleteAuthenticationEdit;

  private FragmentAuthenticationEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageView ivCardAuthenticationEdit,
      @NonNull AppCompatTextView tvChangeAuthenticationEdit,
      @NonNull AppCompatTextView tvDeleteAuthenticationEdit) {
    this.rootView = rootView;
    this.ivCardAuthenticationEdit = ivCardAuthenticationEdit;
    this.tvChangeAuthenticationEdit = tvChangeAuthenticationEdit;
    this.tvDeleteAuthenticationEdit = tvDeleteAuthenticationEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticationEditLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params, so any later addView uses the container's
    // default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationEditLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and attaching is decided separately below. This
    // keeps the returned root and the parent's layout params consistent.
    View root = inflater.inflate(R.layout.fragment_authentication_edit_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticationEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, change, delete. Only the first one that fails is reported,
    // even if later ones would also fail.
    missingId: {
      id = R.id.iv_card_authentication_edit;
      GlideImageView ivCardAuthenticationEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCardAuthenticationEdit == null) {
        break missingId;
      }

      id = R.id.tv_change_authentication_edit;
      AppCompatTextView tvChangeAuthenticationEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAuthenticationEdit == null) {
        break missingId;
      }

      id = R.id.tv_delete_authentication_edit;
      AppCompatTextView tvDeleteAuthenticationEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAuthenticationEdit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws here,
      // even though all three children were found.
      return new FragmentAuthenticationEditLayoutBinding((LinearLayout) rootView,
          ivCardAuthenticationEdit, tvChangeAuthenticationEdit, tvDeleteAuthenticationEdit);
    }
    // Example: if the delete text is missing, id still holds R.id.tv_delete_authentication_edit,
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
