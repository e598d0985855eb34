/*
 * Wraps the map bubble layout, a RelativeLayout root with an address container and a content text
 * view, in a typed holder. Both inflate paths finish in bind, which needs both children. It
 * throws, naming the missing id, instead of returning a partly filled binding.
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

public final class RestaurantDetailMapBubbleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBubbleAddress;

  @NonNull
  public final AppCompatTextView tvBubbleContent;

  private RestaurantDetailMapBubbleLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static RestaurantDetailMapBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent-derived layout params until added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailMapBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.restaurant_detail_map_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailMapBubbleLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // rl_bubble_address is checked first, so when both children are missing the message names it
    // and tv_bubble_content is not searched.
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

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new RestaurantDetailMapBubbleLayoutBinding((RelativeLayout) rootView, rlBubbleAddress,
          tvBubbleContent);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
