/*
 * Inflates or binds order_list_un_evaluate_dialog_layout and holds its LinearLayout root plus
 * seven child views: one ImageView, two GlideImageViewCompat and four TextView handles. The
 * inflate overloads create the tree and pass it to bind, which checks the seven ids in a fixed
 * order and builds the binding only when all of them are found. The constructor is private and is
 * called only from bind, so every field has passed that check.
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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_list_un_evaluate_dialog_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderListUnEvaluateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Declared as GlideImageViewCompat, so the view with this id must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat deliveryPhoto;

  @NonNull
  public final TextView orderTimeTv;

  @NonNull
  public final TextView restaurantNameTv;

  @NonNull
  public final GlideImageViewCompat restaurantPhotoIv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView tipMessageTv;

  private OrderListUnEvaluateDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull GlideImageViewCompat deliveryPhoto,
      @NonNull TextView orderTimeTv, @NonNull TextView restaurantNameTv,
      @NonNull GlideImageViewCompat restaurantPhotoIv, @NonNull TextView submitTv,
      @NonNull TextView tipMessageTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.deliveryPhoto = deliveryPhoto;
    this.orderTimeTv = orderTimeTv;
    this.restaurantNameTv = restaurantNameTv;
    this.restaurantPhotoIv = restaurantPhotoIv;
    this.submitTv = submitTv;
    this.tipMessageTv = tipMessageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListUnEvaluateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListUnEvaluateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; attachToParent is honoured by the addView below, so the binding root is
    // this layout's LinearLayout in both cases.
    View root = inflater.inflate(R.layout.order_list_un_evaluate_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListUnEvaluateDialogLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a break fires, id names the view that was not
      // found. For example, with delivery_photo absent the lookup stops at the second step and the
      // message ends in a name of the form package:id/delivery_photo.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.delivery_photo;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException here instead of breaking out to the missing-view message.
      GlideImageViewCompat deliveryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPhoto == null) {
        break missingId;
      }

      id = R.id.order_time_tv;
      TextView orderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeTv == null) {
        break missingId;
      }

      id = R.id.restaurant_name_tv;
      TextView restaurantNameTv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameTv == null) {
        break missingId;
      }

      id = R.id.restaurant_photo_iv;
      GlideImageViewCompat restaurantPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPhotoIv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tip_message_tv;
      TextView tipMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (tipMessageTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four of them are TextViews, so
      // two swapped in place would still compile and would bind the wrong views.
      return new OrderListUnEvaluateDialogLayoutBinding((LinearLayout) rootView, closeIv,
          deliveryPhoto, orderTimeTv, restaurantNameTv, restaurantPhotoIv, submitTv, tipMessageTv);
    }
    // getResourceName turns the int id back into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
