/*
 * Binds the order_detail_status_track_dialog_space_item layout. bind checks that its content
 * layout and schedule text exist under the given root, and throws naming the first one that is
 * absent. Both inflate overloads create the row detached, may add it to a parent, and then go
 * through bind, so a missing view fails when the binding is created rather than on first use.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binds the spacer row of the status track dialog: the cl_content bubble and the tv_schedule text.
 */
public final class OrderDetailStatusTrackDialogSpaceItemBinding implements ViewBinding {
  /**
   * Held as the LinearLayout the root was cast to, so getRoot can return that type without callers
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatTextView tvSchedule;

  private OrderDetailStatusTrackDialogSpaceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatTextView tvSchedule) {
    this.rootView = rootView;
    this.clContent = clContent;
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
    // With no parent, the row's layout params are not resolved against any container.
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
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      // clContent is checked before tvSchedule, so a row missing both reports the content id.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      AppCompatTextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      return new OrderDetailStatusTrackDialogSpaceItemBinding((LinearLayout) rootView, clContent,
          tvSchedule);
    }
    // Reached only through a break, when id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
