/*
 * Wraps a layout whose root is a LinearLayout and which exposes no child views, so the binding
 * carries only that root. inflate creates the root, optionally adds it to parent, and passes it to
 * bind, which does no lookups.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for my_message_list_im_last_mark_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MyMessageListImLastMarkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MyMessageListImLastMarkLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMessageListImLastMarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMessageListImLastMarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_message_list_im_last_mark_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMessageListImLastMarkLayoutBinding bind(@NonNull View rootView) {
    // No ids are checked, so any LinearLayout is accepted; any other view type fails the cast with
    // ClassCastException.
    return new MyMessageListImLastMarkLayoutBinding((LinearLayout) rootView);
  }
}
