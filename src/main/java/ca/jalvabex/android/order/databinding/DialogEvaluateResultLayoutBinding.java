/*
 * Wraps the dialog_evaluate_result_layout resource in a typed holder for its root ConstraintLayout
 * and seven child views. The inflate overloads produce a detached root, attach it to a parent only
 * on request, and pass it to bind. bind resolves the children one by one in declaration order and
 * stops at the first id it cannot find. The finished holder exposes each view as a final field and
 * returns the root from getRoot.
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
 * View binding for dialog_evaluate_result_layout: the root and the views its callers use, all non-null after bind.
 */
public final class DialogEvaluateResultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ScaleRatingBar scaleRatingBar;

  @NonNull
  public final TextView tvLeftButton;

  @NonNull
  public final TextView tvRightButton;

  private DialogEvaluateResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog,
      @NonNull ImageView ivLogo,
      @NonNull TextView tvTitle,
      @NonNull TextView tvContent,
      @NonNull ScaleRatingBar scaleRatingBar,
      @NonNull TextView tvLeftButton,
      @NonNull TextView tvRightButton) {
    // These assignments only run after every lookup in bind has succeeded, so no field is ever
    // left null.
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.scaleRatingBar = scaleRatingBar;
    this.tvLeftButton = tvLeftButton;
    this.tvRightButton = tvRightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as passing a null parent and false. The root has no parent
    // LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluateResultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach the root to parent, so it returns the layout's
    // ConstraintLayout root rather than parent. bind depends on receiving that root.
    View root = inflater.inflate(R.layout.dialog_evaluate_result_layout, parent, false);
    if (attachToParent) {
      // Callers that pass true must also pass a real parent; with null, addView is called on null
      // and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluateResultLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block jumps straight to the error path, with id still set to
    // the lookup that failed.
    missingId: {
      id = R.id.cl_dialog;
      ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.scale_rating_bar;
      ScaleRatingBar scaleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleRatingBar == null) {
        break missingId;
      }

      // Lookups are sequential, so the error reports only the first gap. For example, if only
      // tv_right_button is absent, the six earlier lookups succeed and the message names
      // tv_right_button.
      id = R.id.tv_left_button;
      TextView tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = R.id.tv_right_button;
      TextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new DialogEvaluateResultLayoutBinding((ConstraintLayout) rootView, clDialog, ivLogo, tvTitle, tvContent, scaleRatingBar, tvLeftButton, tvRightButton);
    }
    // The failing int id is mapped to its resource name so the NullPointerException tells which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
