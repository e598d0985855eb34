/*
 * Binds one normal row of the status track dialog: an icon and two text views from the
 * order_detail_status_track_dialog_normal_item layout. The inflate overloads build a detached row,
 * optionally add it to a parent, then pass it to bind. bind resolves the three children in a fixed
 * order and returns a binding whose getRoot is the row's LinearLayout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderDetailStatusTrackDialogNormalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final AppCompatTextView statusStr;

  @NonNull
  public final AppCompatTextView statusTime;

  private OrderDetailStatusTrackDialogNormalItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView statusIcon, @NonNull AppCompatTextView statusStr,
      @NonNull AppCompatTextView statusTime) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.statusStr = statusStr;
    this.statusTime = statusTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailStatusTrackDialogNormalItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailStatusTrackDialogNormalItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params from that parent; the
    // row is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.order_detail_status_track_dialog_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailStatusTrackDialogNormalItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the error can name it.
    int id;
    missingId: {
      // Lookups run status_icon, then status_str, then status_time; if both status_icon and
      // status_time are absent, the error names status_icon because the first failure ends the
      // block.
      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_str;
      AppCompatTextView statusStr = ViewBindings.findChildViewById(rootView, id);
      if (statusStr == null) {
        break missingId;
      }

      id = R.id.status_time;
      AppCompatTextView statusTime = ViewBindings.findChildViewById(rootView, id);
      if (statusTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new OrderDetailStatusTrackDialogNormalItemBinding((LinearLayout) rootView, statusIcon,
          statusStr, statusTime);
    }
    // getResourceName turns the stored numeric id into a string of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
