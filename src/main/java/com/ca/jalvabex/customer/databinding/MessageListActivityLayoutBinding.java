/*
 * Wraps message_list_activity_layout, a LinearLayout root holding a CusToolBar, an error
 * LinearLayout, a CustomRefreshLayout and a RecyclerView. The inflate methods create a new root,
 * add it to parent only when asked, and pass it to bind. bind finds the four views in order and
 * throws a NullPointerException naming the first one absent, so a returned binding always holds
 * all four.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

/**
 * Typed handles for message_list_activity_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MessageListActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final CustomRefreshLayout messageRefreshLayout;

  @NonNull
  public final RecyclerView rvMessage;

  private MessageListActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull LinearLayout errorLayout,
      @NonNull CustomRefreshLayout messageRefreshLayout, @NonNull RecyclerView rvMessage) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.errorLayout = errorLayout;
    this.messageRefreshLayout = messageRefreshLayout;
    this.rvMessage = rvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false; attaching is handled
    // just below.
    View root = inflater.inflate(R.layout.message_list_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListActivityLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // id is rewritten before every lookup, so after a break it names the missing view. If
      // cus_title is found but error_layout is not, the message names error_layout and the refresh
      // layout and list are never looked up.
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.message_refresh_layout;
      // The search is by id anywhere below rootView, so rv_message is found even if it sits inside
      // this refresh layout rather than directly under the root.
      CustomRefreshLayout messageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      return new MessageListActivityLayoutBinding((LinearLayout) rootView, cusTitle, errorLayout,
          messageRefreshLayout, rvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
