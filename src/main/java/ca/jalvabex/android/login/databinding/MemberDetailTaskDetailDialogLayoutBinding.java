/*
 * Binds a dialog layout whose ConstraintLayout root holds a close icon, a title, a description and
 * two task info cards. The inflate overloads inflate the layout without attaching it, add it to
 * the parent only when asked, and always finish with bind on the new root. bind finds the five
 * children in a fixed order and throws on the first missing ID, so a binding's fields are never
 * null.
 */
package ca.jalvabex.android.login.databinding;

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

import ca.jalvabex.android.login.R;
import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailTaskInfoCardView;

/**
 * Binding of member_detail_task_detail_dialog_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class MemberDetailTaskDetailDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return that type directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MemberDetailTaskInfoCardView orderAmountTaskInfoCard;

  @NonNull
  public final MemberDetailTaskInfoCardView orderCountTaskInfoCard;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private MemberDetailTaskDetailDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull MemberDetailTaskInfoCardView orderAmountTaskInfoCard,
      @NonNull MemberDetailTaskInfoCardView orderCountTaskInfoCard, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.orderAmountTaskInfoCard = orderAmountTaskInfoCard;
    this.orderCountTaskInfoCard = orderCountTaskInfoCard;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailTaskDetailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent and no layout params from one; suited to handing the view to a
    // dialog afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailTaskDetailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater never adds the root itself; that is
    // done only by the check below.
    View root = inflater.inflate(R.layout.member_detail_task_detail_dialog_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the one-argument inflate never reaches this, because it passes
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailTaskDetailDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its ID to id before looking, so a break leaves the missing view's ID in id
    // for the message below.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The two task info cards have the same type and differ only by ID, so swapping the IDs in
      // the layout would swap which field holds which card without any error.
      id = R.id.order_amount_task_info_card;
      MemberDetailTaskInfoCardView orderAmountTaskInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (orderAmountTaskInfoCard == null) {
        break missingId;
      }

      id = R.id.order_count_task_info_card;
      MemberDetailTaskInfoCardView orderCountTaskInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (orderCountTaskInfoCard == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root given to bind is not a ConstraintLayout, even when
      // all children were found.
      return new MemberDetailTaskDetailDialogLayoutBinding((ConstraintLayout) rootView, ivClose,
          orderAmountTaskInfoCard, orderCountTaskInfoCard, tvDescription, tvTitle);
    }
    // Only reached via break; the resource name of the missing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
