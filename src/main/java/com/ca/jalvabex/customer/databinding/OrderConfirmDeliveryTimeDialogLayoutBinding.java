/*
 * Binds a dialog layout rooted at a LinearLayout: a close icon, a tip icon, a title row with its
 * text view, and three RecyclerViews. inflate builds the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind resolves all seven children by id in a fixed order and
 * stores them in final fields. Any missing id aborts bind with a NullPointerException naming that
 * id. The binding only holds references; adapters and content for the lists are set up elsewhere.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderConfirmDeliveryTimeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final RecyclerView dayTimeList;

  @NonNull
  public final RecyclerView deliveryTimeTypeList;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final AppCompatTextView tvDeliveryTimeTitle;

  private OrderConfirmDeliveryTimeDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull RecyclerView dayList,
      @NonNull RecyclerView dayTimeList, @NonNull RecyclerView deliveryTimeTypeList,
      @NonNull AppCompatImageView ivTip, @NonNull LinearLayout llTitle,
      @NonNull AppCompatTextView tvDeliveryTimeTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dayList = dayList;
    this.dayTimeList = dayTimeList;
    this.deliveryTimeTypeList = deliveryTimeTypeList;
    this.ivTip = ivTip;
    this.llTitle = llTitle;
    this.tvDeliveryTimeTitle = tvDeliveryTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmDeliveryTimeDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmDeliveryTimeDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the layout's own root, not
    // parent; bind below relies on that, because it casts the root to LinearLayout.
    View root = inflater.inflate(R.layout.order_confirm_delivery_time_dialog_layout, parent, false);
    // Attaching happens separately so parent can supply layout params without being attached; a
    // true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmDeliveryTimeDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id keeps the last one tried, so on a break it names the
    // first child the layout does not contain.
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.day_list;
      RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      id = R.id.day_time_list;
      RecyclerView dayTimeList = ViewBindings.findChildViewById(rootView, id);
      if (dayTimeList == null) {
        break missingId;
      }

      id = R.id.delivery_time_type_list;
      RecyclerView deliveryTimeTypeList = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeTypeList == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time_title;
      AppCompatTextView tvDeliveryTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTimeTitle == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point; the cast still throws ClassCastException
      // if rootView is not a LinearLayout.
      return new OrderConfirmDeliveryTimeDialogLayoutBinding((LinearLayout) rootView, closeIcon,
          dayList, dayTimeList, deliveryTimeTypeList, ivTip, llTitle, tvDeliveryTimeTitle);
    }
    // The resource name gives the message a readable id instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
