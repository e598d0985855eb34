/*
 * Binds the pick-up middle marker layout, a RelativeLayout root containing a bubble container and
 * its text view, so callers can reach the bubble text through typed fields. Both inflate overloads
 * route through bind, which requires both children and throws if either is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class LayoutPickUpMiddleMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBubbleAddress;

  @NonNull
  public final AppCompatTextView tvBubbleContent;

  private LayoutPickUpMiddleMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBubbleAddress, @NonNull AppCompatTextView tvBubbleContent) {
    this.rootView = rootView;
    this.rlBubbleAddress = rlBubbleAddress;
    this.tvBubbleContent = tvBubbleContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickUpMiddleMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickUpMiddleMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so attachToParent true does not allow a
    // null parent.
    View root = inflater.inflate(R.layout.layout_pick_up_middle_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickUpMiddleMarkerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it names the missing child, checking
    // the bubble container first and then the text view.
    missingId: {
      id = R.id.rl_bubble_address;
      RelativeLayout rlBubbleAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlBubbleAddress == null) {
        break missingId;
      }

      id = R.id.tv_bubble_content;
      AppCompatTextView tvBubbleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleContent == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, because this cast is unchecked.
      return new LayoutPickUpMiddleMarkerBinding((RelativeLayout) rootView, rlBubbleAddress,
          tvBubbleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
