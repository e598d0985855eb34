/*
 * Binds a row of the order task history list from order_task_history_item_layout. The row has a
 * content ConstraintLayout, an award logo image, and six text views for date, award, limit
 * condition, time, title and status. The inflate overloads build the row detached, add it to a
 * parent only when asked, and pass it to bind. bind looks up all eight children in one fixed
 * sequence, throws naming the first id not found, and otherwise builds a binding whose getRoot is
 * the row's ConstraintLayout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderTaskHistoryItemLayoutBinding implements ViewBinding {
  /**
   * The outermost ConstraintLayout of the row, separate from clOrderTaskHistoryContent, which is a
   * child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOrderTaskHistoryContent;

  @NonNull
  public final AppCompatImageView ivOrderTaskHistoryItemAwardLogo;

  @NonNull
  public final AppCompatTextView tvOrderTaskHistoryDate;

  @NonNull
  public final AppCompatTextView tvOrderTaskHistoryItemAward;

  @NonNull
  public final AppCompatTextView tvOrderTaskHistoryItemLimitCondition;

  @NonNull
  public final AppCompatTextView tvOrderTaskHistoryItemTime;

  @NonNull
  public final AppCompatTextView tvOrderTaskHistoryItemTitle;

  @NonNull
  public final AppCompatTextView tvOrderTaskHistoryStatus;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private OrderTaskHistoryItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrderTaskHistoryContent,
      @NonNull AppCompatImageView ivOrderTaskHistoryItemAwardLogo,
      @NonNull AppCompatTextView tvOrderTaskHistoryDate,
      @NonNull AppCompatTextView tvOrderTaskHistoryItemAward,
      @NonNull AppCompatTextView tvOrderTaskHistoryItemLimitCondition,
      @NonNull AppCompatTextView tvOrderTaskHistoryItemTime,
      @NonNull AppCompatTextView tvOrderTaskHistoryItemTitle,
      @NonNull AppCompatTextView tvOrderTaskHistoryStatus) {
    this.rootView = rootView;
    this.clOrderTaskHistoryContent = clOrderTaskHistoryContent;
    this.ivOrderTaskHistoryItemAwardLogo = ivOrderTaskHistoryItemAwardLogo;
    this.tvOrderTaskHistoryDate = tvOrderTaskHistoryDate;
    this.tvOrderTaskHistoryItemAward = tvOrderTaskHistoryItemAward;
    this.tvOrderTaskHistoryItemLimitCondition = tvOrderTaskHistoryItemLimitCondition;
    this.tvOrderTaskHistoryItemTime = tvOrderTaskHistoryItemTime;
    this.tvOrderTaskHistoryItemTitle = tvOrderTaskHistoryItemTitle;
    this.tvOrderTaskHistoryStatus = tvOrderTaskHistoryStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTaskHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a standalone row with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTaskHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the row take its layout params from the
    // parent; the row is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.order_task_history_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTaskHistoryItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the error can name it.
    int id;
    missingId: {
      // Lookup order is content, award logo, date, award, limit condition, time, title, status;
      // each step sets id before searching, so the failure path reports the right resource.
      id = R.id.cl_order_task_history_content;
      ConstraintLayout clOrderTaskHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (clOrderTaskHistoryContent == null) {
        break missingId;
      }

      id = R.id.iv_order_task_history_item_award_logo;
      AppCompatImageView ivOrderTaskHistoryItemAwardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTaskHistoryItemAwardLogo == null) {
        break missingId;
      }

      id = R.id.tv_order_task_history_date;
      // For example, if date and status are both missing, the lookups never reach status: the
      // break here leaves id as tv_order_task_history_date, and that name goes into the exception.
      AppCompatTextView tvOrderTaskHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTaskHistoryDate == null) {
        break missingId;
      }

      id = R.id.tv_order_task_history_item_award;
      AppCompatTextView tvOrderTaskHistoryItemAward = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTaskHistoryItemAward == null) {
        break missingId;
      }

      id = R.id.tv_order_task_history_item_limit_condition;
      AppCompatTextView tvOrderTaskHistoryItemLimitCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTaskHistoryItemLimitCondition == null) {
        break missingId;
      }

      id = R.id.tv_order_task_history_item_time;
      AppCompatTextView tvOrderTaskHistoryItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTaskHistoryItemTime == null) {
        break missingId;
      }

      id = R.id.tv_order_task_history_item_title;
      AppCompatTextView tvOrderTaskHistoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTaskHistoryItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_task_history_status;
      AppCompatTextView tvOrderTaskHistoryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTaskHistoryStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException here, after all eight lookups have passed.
      return new OrderTaskHistoryItemLayoutBinding((ConstraintLayout) rootView,
          clOrderTaskHistoryContent, ivOrderTaskHistoryItemAwardLogo, tvOrderTaskHistoryDate,
          tvOrderTaskHistoryItemAward, tvOrderTaskHistoryItemLimitCondition,
          tvOrderTaskHistoryItemTime, tvOrderTaskHistoryItemTitle, tvOrderTaskHistoryStatus);
    }
    // getResourceName yields a package:id/entry string for the failing id, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
