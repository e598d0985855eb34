/*
 * Inflates the time-selection dialog layout and binds a close icon and two RecyclerViews into an
 * immutable holder. inflate feeds its root to bind, which looks up the three ids in order and
 * throws on the first one it cannot find. Only a holder built by bind exists, and its fields are
 * final and never null.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for errand_order_select_time_dialog_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ErrandOrderSelectTimeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvDayList;

  @NonNull
  public final RecyclerView rvDayTimeList;

  private ErrandOrderSelectTimeDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvDayList,
      @NonNull RecyclerView rvDayTimeList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvDayList = rvDayList;
    this.rvDayTimeList = rvDayTimeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrandOrderSelectTimeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container LayoutParams, for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrandOrderSelectTimeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.errand_order_select_time_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so the holder refers to the attached views.
    return bind(root);
  }

  @NonNull
  public static ErrandOrderSelectTimeDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing, iv_close is reported
      // before either list.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_day_list;
      RecyclerView rvDayList = ViewBindings.findChildViewById(rootView, id);
      if (rvDayList == null) {
        break missingId;
      }

      // The two lists need distinct ids: if one id were found twice, each field would take
      // whichever view the search reached first.
      id = R.id.rv_day_time_list;
      RecyclerView rvDayTimeList = ViewBindings.findChildViewById(rootView, id);
      if (rvDayTimeList == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's ConstraintLayout root, and passing another view
      // fails with ClassCastException.
      return new ErrandOrderSelectTimeDialogLayoutBinding((ConstraintLayout) rootView, ivClose,
          rvDayList, rvDayTimeList);
    }
    // id still holds the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
