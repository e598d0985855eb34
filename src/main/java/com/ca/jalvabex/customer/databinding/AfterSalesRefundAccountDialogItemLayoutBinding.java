package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for after_sales_refund_account_dialog_item_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class AfterSalesRefundAccountDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat accountIcon;

  @NonNull
  public final TextView accountNameTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final View markView;

  @NonNull
  public final RecyclerView refundAccountList;

  @NonNull
  public final TextView refundAccountSubTitleTv;

  @NonNull
  public final ImageView selectStatusIcon;

  @NonNull
  public final TextView titleTv;

  private AfterSalesRefundAccountDialogItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat accountIcon, @NonNull TextView accountNameTv,
      @NonNull TextView cancelTv, @NonNull TextView confirmTv, @NonNull View markView,
      @NonNull RecyclerView refundAccountList, @NonNull TextView refundAccountSubTitleTv,
      @NonNull ImageView selectStatusIcon, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.accountNameTv = accountNameTv;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.markView = markView;
    this.refundAccountList = refundAccountList;
    this.refundAccountSubTitleTv = refundAccountSubTitleTv;
    this.selectStatusIcon = selectStatusIcon;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSalesRefundAccountDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSalesRefundAccountDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.after_sales_refund_account_dialog_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSalesRefundAccountDialogItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.account_icon;
      GlideImageViewCompat accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.account_name_tv;
      TextView accountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.mark_view;
      View markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.refund_account_list;
      RecyclerView refundAccountList = ViewBindings.findChildViewById(rootView, id);
      if (refundAccountList == null) {
        break missingId;
      }

      id = R.id.refund_account_sub_title_tv;
      TextView refundAccountSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAccountSubTitleTv == null) {
        break missingId;
      }

      id = R.id.select_status_icon;
      ImageView selectStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectStatusIcon == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new AfterSalesRefundAccountDialogItemLayoutBinding((ConstraintLayout) rootView,
          accountIcon, accountNameTv, cancelTv, confirmTv, markView, refundAccountList,
          refundAccountSubTitleTv, selectStatusIcon, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
