/*
 * Gives typed access to the title bar, error layout, refresh layout and message list of
 * im_message_list_activity_layout, whose root is a ConstraintLayout. inflate creates the layout
 * detached from any parent, attaches it only on request, and then runs bind on the new root. bind
 * resolves the four children in order and either returns a complete binding or throws with the
 * first missing id, so a binding never holds a null view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

public final class ImMessageListActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final LinearLayoutCompat errorLayout;

  @NonNull
  public final CustomRefreshLayout messageRefreshLayout;

  @NonNull
  public final RecyclerView rvMessage;

  private ImMessageListActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull LinearLayoutCompat errorLayout,
      @NonNull CustomRefreshLayout messageRefreshLayout, @NonNull RecyclerView rvMessage) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.errorLayout = errorLayout;
    this.messageRefreshLayout = messageRefreshLayout;
    this.rvMessage = rvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller is responsible for adding
    // getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while keeping attachment
    // explicit; if attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.im_message_list_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageListActivityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayoutCompat errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.message_refresh_layout;
      CustomRefreshLayout messageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast runs only after all four children have
      // been found.
      return new ImMessageListActivityLayoutBinding((ConstraintLayout) rootView, cusTitle,
          errorLayout, messageRefreshLayout, rvMessage);
    }
    // Example: if error_layout is missing, cus_title has already been found and id still holds
    // error_layout, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
