/*
 * Wraps the item_confirm_order_my_address_title layout, a FrameLayout root holding one required
 * TextView. inflate builds the tree and delegates to bind, which looks up that view and throws an
 * exception naming its ID if it is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class ItemConfirmOrderMyAddressTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBeyondInfo;

  private ItemConfirmOrderMyAddressTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvBeyondInfo) {
    this.rootView = rootView;
    this.tvBeyondInfo = tvBeyondInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmOrderMyAddressTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmOrderMyAddressTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, not parent; attaching follows
    // only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_confirm_order_my_address_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmOrderMyAddressTitleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always reports tv_beyond_info as the missing ID.
    missingId: {
      id = R.id.tv_beyond_info;
      TextView tvBeyondInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBeyondInfo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root class fails here.
      return new ItemConfirmOrderMyAddressTitleBinding((FrameLayout) rootView, tvBeyondInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
