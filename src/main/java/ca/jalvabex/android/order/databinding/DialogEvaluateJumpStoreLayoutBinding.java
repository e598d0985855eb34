/*
 * Gives typed access to seven views of a dialog layout, among them an inner ConstraintLayout, a
 * FrameLayout and an EvaluatePublishValidIconView. Both inflate overloads inflate the layout
 * unattached and pass its root to bind. bind finds the ids one by one and either returns a binding
 * or throws a NullPointerException naming the first id missing. The root is added to parent only
 * when the caller asks.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.order.R;
import com.ca.jalvabex.android.evaluate.view.card.EvaluatePublishValidIconView;

/**
 * View binding for dialog_evaluate_jump_store_layout: the root and the views its callers use, all non-null after bind.
 */
public final class DialogEvaluateJumpStoreLayoutBinding implements ViewBinding {
  /**
   * The inflated root; clDialog below is a separate view found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found only among the root's descendants, since findChildViewById searches the root's children
   * and never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDialogSubTitle;

  @NonNull
  public final EvaluatePublishValidIconView ivIcon;

  @NonNull
  public final TextView tvDialogSubmit;

  @NonNull
  public final FrameLayout blTag;

  @NonNull
  public final TextView tvTag;

  private DialogEvaluateJumpStoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog,
      @NonNull TextView tvDialogTitle,
      @NonNull TextView tvDialogSubTitle,
      @NonNull EvaluatePublishValidIconView ivIcon,
      @NonNull TextView tvDialogSubmit,
      @NonNull FrameLayout blTag,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogSubTitle = tvDialogSubTitle;
    this.ivIcon = ivIcon;
    this.tvDialogSubmit = tvDialogSubmit;
    this.blTag = blTag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateJumpStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluateJumpStoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached; a given parent only resolves the root's layout params here.
    View root = inflater.inflate(R.layout.dialog_evaluate_jump_store_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluateJumpStoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order follows the field list. If bl_tag is missing, the first five views were found,
    // id stays on bl_tag, and tv_tag is never searched.
    missingId: {
      id = R.id.cl_dialog;
      ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sub_title;
      TextView tvDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // Assigning the generic lookup to EvaluatePublishValidIconView throws ClassCastException if
      // the view with this id is some other class.
      EvaluatePublishValidIconView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_dialog_submit;
      TextView tvDialogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubmit == null) {
        break missingId;
      }

      id = R.id.bl_tag;
      FrameLayout blTag = ViewBindings.findChildViewById(rootView, id);
      if (blTag == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all the lookups but fails on this cast.
      return new DialogEvaluateJumpStoreLayoutBinding((ConstraintLayout) rootView, clDialog, tvDialogTitle, tvDialogSubTitle, ivIcon, tvDialogSubmit, blTag, tvTag);
    }
    // The message names the id left by the failed lookup, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
