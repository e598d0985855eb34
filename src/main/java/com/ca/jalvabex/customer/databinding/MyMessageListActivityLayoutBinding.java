/*
 * Binds the message list screen layout to eight typed fields under a ConstraintLayout root. The
 * fields are an AppBarLayout, a LinearLayout, a SystemMessageCardView, a MessageTopEntranceView, a
 * CustomRefreshLayout, a RecyclerView, a SystemNotificationTopView and a CusToolBar. inflate
 * builds the tree, and bind resolves all eight children by id in a fixed order and passes them to
 * the private constructor. If any lookup fails, binding stops at that id and throws a
 * NullPointerException carrying the resource name, so no partly bound instance is returned.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.widgets.notification.SystemNotificationTopView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.message_v2.widget.MessageTopEntranceView;
import com.ca.jalvabex.customer.app.message_v2.widget.SystemMessageCardView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class MyMessageListActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout llMsgTop;

  @NonNull
  public final SystemMessageCardView messageCardView;

  @NonNull
  public final MessageTopEntranceView messageEntranceView;

  @NonNull
  public final CustomRefreshLayout messageRefreshLayout;

  @NonNull
  public final RecyclerView rvImMessage;

  @NonNull
  public final SystemNotificationTopView systemNotificationView;

  @NonNull
  public final CusToolBar toolbar;

  /**
   * Each argument is a view that bind has already found non-null; the constructor only stores
   * them.
   */
  private MyMessageListActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout llMsgTop,
      @NonNull SystemMessageCardView messageCardView,
      @NonNull MessageTopEntranceView messageEntranceView,
      @NonNull CustomRefreshLayout messageRefreshLayout, @NonNull RecyclerView rvImMessage,
      @NonNull SystemNotificationTopView systemNotificationView, @NonNull CusToolBar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.llMsgTop = llMsgTop;
    this.messageCardView = messageCardView;
    this.messageEntranceView = messageEntranceView;
    this.messageRefreshLayout = messageRefreshLayout;
    this.rvImMessage = rvImMessage;
    this.systemNotificationView = systemNotificationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMessageListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMessageListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done below by addView so that
    // bind receives the inflated root. A true attachToParent with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.my_message_list_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMessageListActivityLayoutBinding bind(@NonNull View rootView) {
    // Each step keeps the id it looks up, so a missing view can be reported by resource name.
    int id;
    // Eight checks guard the return. For example, if message_refresh_layout is missing, the
    // lookups for rv_im_message, system_notification_view and toolbar never run.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.ll_msg_top;
      LinearLayout llMsgTop = ViewBindings.findChildViewById(rootView, id);
      if (llMsgTop == null) {
        break missingId;
      }

      id = R.id.message_card_view;
      // Views of the app's own classes are matched by id only, and the type is applied by the cast
      // on assignment. A view with this id of another class throws ClassCastException instead of
      // breaking out.
      SystemMessageCardView messageCardView = ViewBindings.findChildViewById(rootView, id);
      if (messageCardView == null) {
        break missingId;
      }

      id = R.id.message_entrance_view;
      MessageTopEntranceView messageEntranceView = ViewBindings.findChildViewById(rootView, id);
      if (messageEntranceView == null) {
        break missingId;
      }

      id = R.id.message_refresh_layout;
      CustomRefreshLayout messageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_im_message;
      RecyclerView rvImMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvImMessage == null) {
        break missingId;
      }

      id = R.id.system_notification_view;
      SystemNotificationTopView systemNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup succeeded, so a root of
      // another type fails here with ClassCastException.
      return new MyMessageListActivityLayoutBinding((ConstraintLayout) rootView, appbarLayout,
          llMsgTop, messageCardView, messageEntranceView, messageRefreshLayout, rvImMessage,
          systemNotificationView, toolbar);
    }
    // id holds the id of the step that broke out, so the exception names exactly one view, the
    // first in lookup order that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
