/*
 * Binds the inflated restaurant_detail_share_delivery_simple_prompt_layout, a LinearLayout holding
 * two text views and an icon, to typed fields. inflate builds the tree and passes its root to
 * bind. bind finds the three children in order and constructs the binding only if all of them
 * exist. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class RestaurantDetailShareDeliverySimplePromptLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deliveryTime;

  @NonNull
  public final TextView shareDeliveryCompleteTime;

  @NonNull
  public final ImageView shareDeliveryIcon;

  /**
   * Called only by bind, with non-null views.
   */
  private RestaurantDetailShareDeliverySimplePromptLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deliveryTime, @NonNull TextView shareDeliveryCompleteTime,
      @NonNull ImageView shareDeliveryIcon) {
    this.rootView = rootView;
    this.deliveryTime = deliveryTime;
    this.shareDeliveryCompleteTime = shareDeliveryCompleteTime;
    this.shareDeliveryIcon = shareDeliveryIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailShareDeliverySimplePromptLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailShareDeliverySimplePromptLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutParams come from parent if one is given, but the root is attached only by the addView
    // below.
    View root = inflater.inflate(R.layout.restaurant_detail_share_delivery_simple_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailShareDeliverySimplePromptLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves it on the missing view's id.
    int id;
    missingId: {
      id = R.id.delivery_time;
      TextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.share_delivery_complete_time;
      TextView shareDeliveryCompleteTime = ViewBindings.findChildViewById(rootView, id);
      if (shareDeliveryCompleteTime == null) {
        break missingId;
      }

      id = R.id.share_delivery_icon;
      ImageView shareDeliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareDeliveryIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RestaurantDetailShareDeliverySimplePromptLayoutBinding((LinearLayout) rootView,
          deliveryTime, shareDeliveryCompleteTime, shareDeliveryIcon);
    }
    // For example, with delivery_time present but share_delivery_complete_time absent, the block
    // breaks at the second lookup and the message names share_delivery_complete_time;
    // share_delivery_icon is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
