/*
 * Builds a typed holder over fragment_refund_tips_dialog_layout, whose root is a ConstraintLayout
 * holding ten looked-up views, including a custom AdapterLinearlayout. inflate yields a detached
 * root, attaches it to a parent only on request, and passes it to bind. bind checks each id in a
 * fixed sequence. A single absent view makes it throw a NullPointerException carrying that view's
 * resource name. Otherwise the views are exposed as final fields that never change afterward.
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
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of fragment_refund_tips_dialog_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class FragmentRefundTipsDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRefundAccount;

  @NonNull
  public final ImageView ivRefundSwitch;

  @NonNull
  public final AdapterLinearlayout llTipSelectGroup;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogPrompt;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvRefundAccountDesc;

  @NonNull
  public final TextView tvRefundAccountName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTipDesc;

  /**
   * Called only from bind after every lookup has returned non-null, which is what makes the
   * NonNull annotations hold.
   */
  private FragmentRefundTipsDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRefundAccount, @NonNull ImageView ivRefundSwitch,
      @NonNull AdapterLinearlayout llTipSelectGroup, @NonNull TextView tvCancel,
      @NonNull TextView tvDialogPrompt, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvRefundAccountDesc, @NonNull TextView tvRefundAccountName,
      @NonNull TextView tvSave, @NonNull TextView tvTipDesc) {
    this.rootView = rootView;
    this.clRefundAccount = clRefundAccount;
    this.ivRefundSwitch = ivRefundSwitch;
    this.llTipSelectGroup = llTipSelectGroup;
    this.tvCancel = tvCancel;
    this.tvDialogPrompt = tvDialogPrompt;
    this.tvDialogTitle = tvDialogTitle;
    this.tvRefundAccountDesc = tvRefundAccountDesc;
    this.tvRefundAccountName = tvRefundAccountName;
    this.tvSave = tvSave;
    this.tvTipDesc = tvTipDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefundTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attachment, so the caller attaches getRoot's view wherever it needs
    // to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefundTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's ConstraintLayout root instead of
    // parent. That root is what bind casts below.
    View root = inflater.inflate(R.layout.fragment_refund_tips_dialog_layout, parent, false);
    if (attachToParent) {
      // Attachment only happens when the flag is true, and then parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundTipsDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id of the lookup in progress. Any break leaves it pointing at the absent view,
    // and the lookups after it are skipped.
    missingId: {
      // The ids are checked in alphabetical order of their names, so when several are absent the
      // message names the earliest. For example, if both tv_save and tv_cancel are absent, it
      // names tv_cancel.
      id = R.id.cl_refund_account;
      ConstraintLayout clRefundAccount = ViewBindings.findChildViewById(rootView, id);
      if (clRefundAccount == null) {
        break missingId;
      }

      id = R.id.iv_refund_switch;
      ImageView ivRefundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRefundSwitch == null) {
        break missingId;
      }

      id = R.id.ll_tip_select_group;
      // The result is assigned to an AdapterLinearlayout variable. If the view with this id is
      // some other class, the assignment throws ClassCastException rather than breaking to the
      // missing-id path.
      AdapterLinearlayout llTipSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (llTipSelectGroup == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_prompt;
      TextView tvDialogPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPrompt == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_refund_account_desc;
      TextView tvRefundAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_refund_account_name;
      TextView tvRefundAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAccountName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a ConstraintLayout, regardless
      // of whether the children were all found.
      return new FragmentRefundTipsDialogLayoutBinding((ConstraintLayout) rootView, clRefundAccount,
          ivRefundSwitch, llTipSelectGroup, tvCancel, tvDialogPrompt, tvDialogTitle,
          tvRefundAccountDesc, tvRefundAccountName, tvSave, tvTipDesc);
    }
    // getResourceName gives the full name of the failing id, so the message points at the exact
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
