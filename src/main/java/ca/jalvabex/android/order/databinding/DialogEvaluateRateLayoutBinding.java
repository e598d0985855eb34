/*
 * Turns the dialog_evaluate_rate_layout resource into a typed holder for its root ConstraintLayout
 * and five child views. Both inflate overloads inflate the layout without attaching it, add it to
 * a parent if asked, and pass the root to bind. bind looks up each child by id in a fixed order.
 * It either builds the holder or throws, naming the first id it could not find.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.ratingbar.ScaleRatingBar;

/**
 * View binding for dialog_evaluate_rate_layout: the root and the views its callers use, all non-null after bind.
 */
public final class DialogEvaluateRateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ScaleRatingBar scaleRatingBar;

  private DialogEvaluateRateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivLogo,
      @NonNull TextView tvTitle,
      @NonNull ScaleRatingBar scaleRatingBar) {
    // Each field is set once, here, from bind's lookups, and is final. The holder never searches
    // the tree again, so a view swapped into the hierarchy later is not reflected in these fields.
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
    this.scaleRatingBar = scaleRatingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateRateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived LayoutParams and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluateRateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams. The returned view is then the
    // layout's own root, not the parent, which bind needs in order to cast it.
    View root = inflater.inflate(R.layout.dialog_evaluate_rate_layout, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluateRateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first absent child
    // and skips every later lookup. For example, if iv_logo is absent, id equals R.id.iv_logo and
    // tv_title is never searched.
    missingId: {
      id = R.id.cl_dialog;
      ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.scale_rating_bar;
      ScaleRatingBar scaleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleRatingBar == null) {
        break missingId;
      }

      // The bound root must itself be a ConstraintLayout; any other root type throws
      // ClassCastException here even if all five children were found.
      return new DialogEvaluateRateLayoutBinding((ConstraintLayout) rootView, clDialog, ivClose, ivLogo, tvTitle, scaleRatingBar);
    }
    // getResourceName converts the int id into its full resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
