/*
 * Provides typed handles to the five children of a prompt dialog's LinearLayout root: a close
 * image, confirm and content texts, a MaxHeightScrollView and a title. Either inflate overload
 * inflates the layout without attaching it, adds it to the parent if asked, and passes it to bind.
 * A binding made by bind on an existing view holds that same view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.ca.jalvabex.customer.app.order.view.MaxHeightScrollView;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_confirm_premium_delivery_prompt_dialog_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderConfirmPremiumDeliveryPromptDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final TextView titleTv;

  private OrderConfirmPremiumDeliveryPromptDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView confirmTv, @NonNull TextView contentTv,
      @NonNull MaxHeightScrollView scrollView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmPremiumDeliveryPromptDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no generated layout params, so layout_ attributes on
    // the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmPremiumDeliveryPromptDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params. attachToRoot is
    // false, so the call returns the layout's own root.
    View root = inflater.inflate(R.layout.order_confirm_premium_delivery_prompt_dialog_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmPremiumDeliveryPromptDialogLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // close_iv is checked first. When several ids are absent, the message names the earliest in
      // this sequence: close_iv, confirm_tv, content_tv, scroll_view, title_tv.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new OrderConfirmPremiumDeliveryPromptDialogLayoutBinding((LinearLayout) rootView,
          closeIv, confirmTv, contentTv, scrollView, titleTv);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message ends
    // in something like :id/scroll_view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
