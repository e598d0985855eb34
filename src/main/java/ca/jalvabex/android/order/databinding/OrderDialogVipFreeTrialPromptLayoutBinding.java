/*
 * Binds order_dialog_vip_free_trial_prompt_layout: a close image, a title, a LinearLayout and two
 * VipFreeTrialDetailCardView cards, one left and one right. Both inflate overloads create the tree
 * and pass its root to bind. bind finds all five children by id and only then casts the root and
 * builds the binding. The public fields are final and set once, so a binding stays tied to the
 * tree it was made from.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import com.ca.jalvabex.android.orders.create.view.dialogs.vip_trial.VipFreeTrialDetailCardView;

/**
 * Binding of order_dialog_vip_free_trial_prompt_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class OrderDialogVipFreeTrialPromptLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final VipFreeTrialDetailCardView leftVipCard;

  @NonNull
  public final LinearLayout llVipTrial;

  @NonNull
  public final VipFreeTrialDetailCardView rightVipCard;

  @NonNull
  public final TextView tvTitle;

  private OrderDialogVipFreeTrialPromptLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull VipFreeTrialDetailCardView leftVipCard,
      @NonNull LinearLayout llVipTrial, @NonNull VipFreeTrialDetailCardView rightVipCard,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.leftVipCard = leftVipCard;
    this.llVipTrial = llVipTrial;
    this.rightVipCard = rightVipCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDialogVipFreeTrialPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and added nowhere; the caller places getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDialogVipFreeTrialPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It receives the root through addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_dialog_vip_free_trial_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDialogVipFreeTrialPromptLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order iv_close, left_vip_card, ll_vip_trial, right_vip_card, tv_title.
    // Since id is assigned just before each lookup, a break reports the first missing one. If
    // left_vip_card is absent, the three later lookups never run.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.left_vip_card;
      VipFreeTrialDetailCardView leftVipCard = ViewBindings.findChildViewById(rootView, id);
      if (leftVipCard == null) {
        break missingId;
      }

      id = R.id.ll_vip_trial;
      LinearLayout llVipTrial = ViewBindings.findChildViewById(rootView, id);
      if (llVipTrial == null) {
        break missingId;
      }

      id = R.id.right_vip_card;
      VipFreeTrialDetailCardView rightVipCard = ViewBindings.findChildViewById(rootView, id);
      if (rightVipCard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five children are found. A wrong root
      // type therefore throws a ClassCastException instead of the missing-view error.
      return new OrderDialogVipFreeTrialPromptLayoutBinding((ConstraintLayout) rootView, ivClose,
          leftVipCard, llVipTrial, rightVipCard, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
