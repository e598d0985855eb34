/*
 * Gives callers typed references to the views of item_after_sales_detail_progress_layout, which
 * has a RelativeLayout root. The inflate overloads inflate the layout detached, add it to the
 * parent only on request, and then delegate to bind. bind resolves eight required children and
 * throws, naming the first missing one.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class ItemAfterSalesDetailProgressLayoutBinding implements ViewBinding {
  /**
   * RelativeLayout because bind casts the root it is given; getRoot returns this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivProgressLast;

  /**
   * Declared as plain View, matching the untyped lookup in bind.
   */
  @NonNull
  public final View progressLine;

  /**
   * A RelativeLayout, like rvProgress and the root itself.
   */
  @NonNull
  public final RelativeLayout rvContent;

  @NonNull
  public final RelativeLayout rvProgress;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemStatusRemark;

  @NonNull
  public final TextView tvItemTime;

  /**
   * Private; instances come only from bind after all eight views have been found.
   */
  private ItemAfterSalesDetailProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivProgress, @NonNull ImageView ivProgressLast, @NonNull View progressLine,
      @NonNull RelativeLayout rvContent, @NonNull RelativeLayout rvProgress,
      @NonNull TextView tvItemContent, @NonNull TextView tvItemStatusRemark,
      @NonNull TextView tvItemTime) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.ivProgressLast = ivProgressLast;
    this.progressLine = progressLine;
    this.rvContent = rvContent;
    this.rvProgress = rvProgress;
    this.tvItemContent = tvItemContent;
    this.tvItemStatusRemark = tvItemStatusRemark;
    this.tvItemTime = tvItemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAfterSalesDetailProgressLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAfterSalesDetailProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for layout params. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_after_sales_detail_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAfterSalesDetailProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor, and falls through to
    // the exception below.
    missingId: {
      id = R.id.iv_progress;
      // Lookups run in a fixed order starting here, so if several ids are absent the message names
      // only the earliest.
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.iv_progress_last;
      ImageView ivProgressLast = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressLast == null) {
        break missingId;
      }

      id = R.id.progress_line;
      View progressLine = ViewBindings.findChildViewById(rootView, id);
      if (progressLine == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RelativeLayout rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_progress;
      RelativeLayout rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.tv_item_content;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tv_item_status_remark;
      TextView tvItemStatusRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatusRemark == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ItemAfterSalesDetailProgressLayoutBinding((RelativeLayout) rootView, ivProgress,
          ivProgressLast, progressLine, rvContent, rvProgress, tvItemContent, tvItemStatusRemark,
          tvItemTime);
    }
    // Reports the resource name of the last id assigned, which is the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
