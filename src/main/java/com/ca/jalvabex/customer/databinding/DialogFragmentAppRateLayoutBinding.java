/*
 * Holds the ConstraintLayout root of dialog_fragment_app_rate_layout together with its
 * LinearLayout, rating bar and title view. The one-argument inflate forwards to the three-argument
 * one with no parent and no attach. That overload inflates, optionally adds the root to parent,
 * and then calls bind. bind finds the three ids in order and casts the root only once all are
 * present.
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
 * Typed handles for dialog_fragment_app_rate_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class DialogFragmentAppRateLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast bind applies to its root argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final ScaleRatingBar scaleRatingBar;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogFragmentAppRateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDialog, @NonNull ScaleRatingBar scaleRatingBar,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.llDialog = llDialog;
    this.scaleRatingBar = scaleRatingBar;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAppRateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the caller owns adding the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAppRateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_app_rate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attached, a missing view makes bind throw after the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAppRateLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. With ll_dialog present but
      // scale_rating_bar absent, the message names scale_rating_bar and tv_dialog_title is never
      // looked up.
      id = R.id.ll_dialog;
      LinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.scale_rating_bar;
      ScaleRatingBar scaleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleRatingBar == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Cast after the three lookups succeed, so a root of another class throws ClassCastException
      // here.
      return new DialogFragmentAppRateLayoutBinding((ConstraintLayout) rootView, llDialog,
          scaleRatingBar, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
