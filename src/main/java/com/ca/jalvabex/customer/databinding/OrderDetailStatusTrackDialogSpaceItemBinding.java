package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binds the spacer row of the status track dialog, which holds only tv_schedule.
 */
public final class OrderDetailStatusTrackDialogSpaceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvSchedule;

  private OrderDetailStatusTrackDialogSpaceItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvSchedule) {
    this.rootView = rootView;
    this.tvSchedule = tvSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailStatusTrackDialogSpaceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailStatusTrackDialogSpaceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_detail_status_track_dialog_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailStatusTrackDialogSpaceItemBinding bind(@NonNull View rootView) {
    // With a single view there is nothing to skip past, so the error is thrown in place rather
    // than through a labeled block.
    int id = R.id.tv_schedule;
    AppCompatTextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
    if (tvSchedule == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root other than a LinearLayout throws ClassCastException.
    return new OrderDetailStatusTrackDialogSpaceItemBinding((LinearLayout) rootView, tvSchedule);
  }
}
