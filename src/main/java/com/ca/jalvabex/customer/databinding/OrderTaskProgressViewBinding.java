/*
 * Exposes the progress bar row and info text of order_task_progress_view after placing that
 * layout's views directly into a caller-supplied parent. inflate requires the parent, inflates
 * into it, and binds against it, so getRoot returns that parent. bind can also be called alone on
 * a parent that already contains both children.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderTaskProgressViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is the caller's container, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat llOrderTaskProgressBar;

  @NonNull
  public final AppCompatTextView tvOrderTaskProgressInfo;

  private OrderTaskProgressViewBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat llOrderTaskProgressBar,
      @NonNull AppCompatTextView tvOrderTaskProgressInfo) {
    this.rootView = rootView;
    this.llOrderTaskProgressBar = llOrderTaskProgressBar;
    this.tvOrderTaskProgressInfo = tvOrderTaskProgressInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTaskProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup viewGroup) {
    // A null parent is rejected with the message parent, since the views need a container to be
    // added to.
    if (viewGroup == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to
    // viewGroup.
    inflater.inflate(R.layout.order_task_progress_view, viewGroup);
    return bind(viewGroup);
  }

  @NonNull
  public static OrderTaskProgressViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.ll_order_task_progress_bar;
      // llOrderTaskProgressBar is looked up first, so when both views are missing the error names
      // ll_order_task_progress_bar.
      LinearLayoutCompat llOrderTaskProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTaskProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_order_task_progress_info;
      AppCompatTextView tvOrderTaskProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTaskProgressInfo == null) {
        break missingId;
      }

      return new OrderTaskProgressViewBinding(rootView, llOrderTaskProgressBar,
          tvOrderTaskProgressInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
