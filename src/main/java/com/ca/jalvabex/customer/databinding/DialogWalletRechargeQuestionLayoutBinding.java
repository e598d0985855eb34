/*
 * Binds a wallet question dialog layout whose root is a LinearLayoutCompat holding a close icon, a
 * title container and three text views. inflate builds the root detached, attaches it only on
 * request and hands it to bind. bind resolves the five children in a fixed order, throws naming
 * the first one it cannot find, and otherwise casts the root and builds the holder.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class DialogWalletRechargeQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * A ConstraintLayout container found by id like the others; the holder only records it and sets
   * no layout on it.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvDialogContent;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogWalletRechargeQuestionLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatTextView tvDialogContent, @NonNull AppCompatTextView tvSure,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.titleLayout = titleLayout;
    this.tvDialogContent = tvDialogContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletRechargeQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletRechargeQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it below when asked, so a true flag with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_wallet_recharge_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletRechargeQuestionLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report which one is missing.
    int id;
    // Lookups go iv_close, title_layout, tv_dialog_content, tv_sure, tv_title. Example: with
    // title_layout and tv_sure both missing, the second lookup breaks, so only title_layout is
    // reported.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      AppCompatTextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; the root must be a LinearLayoutCompat, or
      // this cast throws ClassCastException.
      return new DialogWalletRechargeQuestionLayoutBinding((LinearLayoutCompat) rootView, ivClose,
          titleLayout, tvDialogContent, tvSure, tvTitle);
    }
    // Only a break lands here, so id holds the missing view, turned into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
