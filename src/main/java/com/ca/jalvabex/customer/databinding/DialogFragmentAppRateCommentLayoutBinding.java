/*
 * Holds the ConstraintLayout root of dialog_fragment_app_rate_comment_layout and six views found
 * inside it. The one-argument inflate calls the three-argument one with no parent and no attach.
 * That overload inflates detached, optionally adds the root to parent, and ends in bind. bind
 * resolves the ids in field order, throws naming the first one not found, and only after that
 * casts the root.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.ratingbar.ScaleRatingBar;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for dialog_fragment_app_rate_comment_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class DialogFragmentAppRateCommentLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its root argument. That cast ties this binding to
   * roots of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final ScaleRatingBar scaleRatingBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentAppRateCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDialog, @NonNull ScaleRatingBar scaleRatingBar,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llDialog = llDialog;
    this.scaleRatingBar = scaleRatingBar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAppRateCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so no LayoutParams are derived for the root. The caller
    // adds it wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAppRateCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_app_rate_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent before bind runs, so a missing id
    // leaves it attached while the exception propagates.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAppRateCommentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in field order and the first miss ends the block. If ll_dialog and
      // tv_title were both absent, only ll_dialog would appear in the message.
      id = R.id.ll_dialog;
      LinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.scale_rating_bar;
      // The generic result is cast to ScaleRatingBar on assignment, so a view of another class
      // under scale_rating_bar throws ClassCastException instead of the missing-view error.
      ScaleRatingBar scaleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleRatingBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups pass. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new DialogFragmentAppRateCommentLayoutBinding((ConstraintLayout) rootView, llDialog,
          scaleRatingBar, tvCancel, tvConfirm, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
