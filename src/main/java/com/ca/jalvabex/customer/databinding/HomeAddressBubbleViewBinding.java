/*
 * Holds references to the address bubble layout, whose root is a BubbleLayout holding a text view
 * and a close ImageView. bind looks up the two children and throws a NullPointerException naming
 * the first one missing. It uses the root itself for the addressBubbleRl field. inflate yields a
 * detached root unless asked to add it to a parent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.bubble.BubbleLayout;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class HomeAddressBubbleViewBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final AppCompatTextView addressBubbleContentTv;

  /**
   * The same object as the root, so getRoot() and this field return one and the same view.
   */
  @NonNull
  public final BubbleLayout addressBubbleRl;

  @NonNull
  public final ImageView ivAddressBubbleClose;

  private HomeAddressBubbleViewBinding(@NonNull BubbleLayout rootView,
      @NonNull AppCompatTextView addressBubbleContentTv,
      @NonNull BubbleLayout addressBubbleRl, @NonNull ImageView ivAddressBubbleClose) {
    this.rootView = rootView;
    this.addressBubbleContentTv = addressBubbleContentTv;
    this.addressBubbleRl = addressBubbleRl;
    this.ivAddressBubbleClose = ivAddressBubbleClose;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAddressBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAddressBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the bubble root rather than parent. A non-null parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.home_address_bubble_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAddressBubbleViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      // The text view is looked up first. If it is absent, the error names
      // address_bubble_content_tv and the close icon is never checked.
      id = R.id.address_bubble_content_tv;
      AppCompatTextView addressBubbleContentTv = ViewBindings.findChildViewById(rootView, id);
      if (addressBubbleContentTv == null) {
        break missingId;
      }

      // The root serves as this view, so it needs no lookup and cannot be missing. The cast throws
      // ClassCastException if the root is not a BubbleLayout, before the close icon is searched.
      // id is not updated here, which is harmless because no break can follow before the next
      // assignment.
      BubbleLayout addressBubbleRl = (BubbleLayout) rootView;

      // If the close icon is absent, id holds its id at the break and the message names
      // iv_address_bubble_close.
      id = R.id.iv_address_bubble_close;
      ImageView ivAddressBubbleClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressBubbleClose == null) {
        break missingId;
      }

      return new HomeAddressBubbleViewBinding((BubbleLayout) rootView, addressBubbleContentTv,
          addressBubbleRl, ivAddressBubbleClose);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
