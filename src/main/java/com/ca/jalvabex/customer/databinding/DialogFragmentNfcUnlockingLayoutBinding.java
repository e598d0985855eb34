/*
 * Inflates or wraps the NFC unlocking dialog layout and returns one object holding its
 * ConstraintLayout root, two LinearLayout sections and two TextViews. Both inflate overloads end
 * in bind, and bind is the only caller of the private constructor. bind looks up each child by id
 * and stops at the first one it cannot find. Callers either inflate fresh views or pass an already
 * inflated root to bind.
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

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for dialog_fragment_nfc_unlocking_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class DialogFragmentNfcUnlockingLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNfcUnlockingRewardAnimLayout;

  @NonNull
  public final LinearLayout llNfcUnlockingRewardErrorLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so every instance comes from bind and holds only views already checked for null.
   */
  private DialogFragmentNfcUnlockingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llNfcUnlockingRewardAnimLayout,
      @NonNull LinearLayout llNfcUnlockingRewardErrorLayout, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llNfcUnlockingRewardAnimLayout = llNfcUnlockingRewardAnimLayout;
    this.llNfcUnlockingRewardErrorLayout = llNfcUnlockingRewardErrorLayout;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNfcUnlockingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container; whoever adds it later
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNfcUnlockingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_nfc_unlocking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNfcUnlockingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are missing the message names the
      // first. For example, with tv_confirm and tv_content both absent, only tv_confirm is
      // reported.
      id = R.id.ll_nfc_unlocking_reward_anim_layout;
      LinearLayout llNfcUnlockingRewardAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNfcUnlockingRewardAnimLayout == null) {
        break missingId;
      }

      id = R.id.ll_nfc_unlocking_reward_error_layout;
      LinearLayout llNfcUnlockingRewardErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNfcUnlockingRewardErrorLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that is not a ConstraintLayout
      // then throws ClassCastException rather than the missing-view exception.
      return new DialogFragmentNfcUnlockingLayoutBinding((ConstraintLayout) rootView,
          llNfcUnlockingRewardAnimLayout, llNfcUnlockingRewardErrorLayout, tvConfirm, tvContent);
    }
    // Reached only through a break, when id still holds the id that failed. getResourceName turns
    // it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
