/*
 * Binds the after-sales submission layout to typed references. inflate builds the view tree from
 * activity_after_sales_submit and hands it to bind. bind looks up ten child views by id in a fixed
 * order and passes them, with the root, to the private constructor. Callers use the public final
 * fields to reach the refund account card, goods list card, reason card, email input and submit
 * button, and use getRoot to place the screen. Every reference is set once and never reassigned,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.aftersales.view.card.AfterSalesGoodsListCard;
import com.ca.jalvabex.customer.app.aftersales.view.card.RefundAccountCard;
import com.ca.jalvabex.customer.app.p_order.services.view.card.OrderAfterSalesReasonSubmitCard;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class ActivityAfterSalesSubmitBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type from
   * View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RefundAccountCard refundAccountCardView;

  @NonNull
  public final ConstraintLayout submitApplications;

  @NonNull
  public final TextView submitApplicationsButton;

  @NonNull
  public final CusToolBar submitCusTitle;

  @NonNull
  public final EditText submitEmail;

  @NonNull
  public final View submitEmailLine;

  @NonNull
  public final TextView submitEmailTitle;

  @NonNull
  public final AfterSalesGoodsListCard submitGoodsView;

  @NonNull
  public final OrderAfterSalesReasonSubmitCard submitReasonView;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Private so instances come only from bind, which has already checked that each argument was
   * found; the values are stored as given, without further checks.
   */
  private ActivityAfterSalesSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefundAccountCard refundAccountCardView,
      @NonNull ConstraintLayout submitApplications, @NonNull TextView submitApplicationsButton,
      @NonNull CusToolBar submitCusTitle, @NonNull EditText submitEmail,
      @NonNull View submitEmailLine, @NonNull TextView submitEmailTitle,
      @NonNull AfterSalesGoodsListCard submitGoodsView,
      @NonNull OrderAfterSalesReasonSubmitCard submitReasonView,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.refundAccountCardView = refundAccountCardView;
    this.submitApplications = submitApplications;
    this.submitApplicationsButton = submitApplicationsButton;
    this.submitCusTitle = submitCusTitle;
    this.submitEmail = submitEmail;
    this.submitEmailLine = submitEmailLine;
    this.submitEmailTitle = submitEmailTitle;
    this.submitGoodsView = submitGoodsView;
    this.submitReasonView = submitReasonView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterSalesSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterSalesSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent, when given, only supplies layout params
    // for the root, and attaching is done by hand below, so both cases share one path.
    View root = inflater.inflate(R.layout.activity_after_sales_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even on a freshly inflated tree, so a layout that lacks any expected id fails here
    // rather than at first use of the field.
    return bind(root);
  }

  @NonNull
  public static ActivityAfterSalesSubmitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so the first id not found is the one reported and the ids after
    // it are not checked. findChildViewById searches below rootView, so the root's own id never
    // counts as a match.
    missingId: {
      id = R.id.refund_account_card_view;
      RefundAccountCard refundAccountCardView = ViewBindings.findChildViewById(rootView, id);
      if (refundAccountCardView == null) {
        break missingId;
      }

      id = R.id.submit_applications;
      ConstraintLayout submitApplications = ViewBindings.findChildViewById(rootView, id);
      if (submitApplications == null) {
        break missingId;
      }

      id = R.id.submit_applications_button;
      TextView submitApplicationsButton = ViewBindings.findChildViewById(rootView, id);
      if (submitApplicationsButton == null) {
        break missingId;
      }

      id = R.id.submit_cus_title;
      CusToolBar submitCusTitle = ViewBindings.findChildViewById(rootView, id);
      if (submitCusTitle == null) {
        break missingId;
      }

      id = R.id.submit_email;
      EditText submitEmail = ViewBindings.findChildViewById(rootView, id);
      if (submitEmail == null) {
        break missingId;
      }

      id = R.id.submit_email_line;
      View submitEmailLine = ViewBindings.findChildViewById(rootView, id);
      if (submitEmailLine == null) {
        break missingId;
      }

      id = R.id.submit_email_title;
      TextView submitEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (submitEmailTitle == null) {
        break missingId;
      }

      id = R.id.submit_goods_view;
      AfterSalesGoodsListCard submitGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (submitGoodsView == null) {
        break missingId;
      }

      id = R.id.submit_reason_view;
      OrderAfterSalesReasonSubmitCard submitReasonView = ViewBindings.findChildViewById(rootView, id);
      if (submitReasonView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityAfterSalesSubmitBinding((ConstraintLayout) rootView,
          refundAccountCardView, submitApplications, submitApplicationsButton, submitCusTitle,
          submitEmail, submitEmailLine, submitEmailTitle, submitGoodsView, submitReasonView,
          tvTips);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that int into a name of the form package:id/entry; if only the email field is absent, the
    // message ends in id/submit_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
