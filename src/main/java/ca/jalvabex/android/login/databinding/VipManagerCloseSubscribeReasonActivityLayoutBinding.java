/*
 * Exposes the CusToolBar, a LinearLayout container, the reason RecyclerView and two text views of
 * vip_manager_close_subscribe_reason_activity_layout. inflate creates the tree and forwards its
 * root to bind. bind resolves the five IDs in declaration order and alone calls the private
 * constructor. The binding holds only these final references and no other state.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Binding of vip_manager_close_subscribe_reason_activity_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class VipManagerCloseSubscribeReasonActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  /**
   * The binding stores this container only as a LinearLayout; nothing here changes its children.
   */
  @NonNull
  public final LinearLayout llCancelReasonLayout;

  /**
   * The list is exposed as-is. Its adapter and layout manager are not set by the binding.
   */
  @NonNull
  public final RecyclerView rvReasonList;

  @NonNull
  public final TextView tvContinueToCloseSubscribe;

  @NonNull
  public final TextView tvContinueToUseVip;

  private VipManagerCloseSubscribeReasonActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull LinearLayout llCancelReasonLayout,
      @NonNull RecyclerView rvReasonList, @NonNull TextView tvContinueToCloseSubscribe,
      @NonNull TextView tvContinueToUseVip) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.llCancelReasonLayout = llCancelReasonLayout;
    this.rvReasonList = rvReasonList;
    this.tvContinueToCloseSubscribe = tvContinueToCloseSubscribe;
    this.tvContinueToUseVip = tvContinueToUseVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipManagerCloseSubscribeReasonActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree whose root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipManagerCloseSubscribeReasonActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than the parent. A true attachToParent then relies on
    // addView, which throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.vip_manager_close_subscribe_reason_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipManagerCloseSubscribeReasonActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // IDs are checked in order: cus_title, ll_cancel_reason_layout, rv_reason_list, then the two
    // text views. The scan stops at the first absent ID.
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.ll_cancel_reason_layout;
      LinearLayout llCancelReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCancelReasonLayout == null) {
        break missingId;
      }

      id = R.id.rv_reason_list;
      RecyclerView rvReasonList = ViewBindings.findChildViewById(rootView, id);
      if (rvReasonList == null) {
        break missingId;
      }

      id = R.id.tv_continue_to_close_subscribe;
      // A view under this ID that is not a TextView fails with ClassCastException at this
      // assignment, not with the missing-view message.
      TextView tvContinueToCloseSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueToCloseSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_continue_to_use_vip;
      TextView tvContinueToUseVip = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueToUseVip == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The cast then fails if the root
      // is not a ConstraintLayout.
      return new VipManagerCloseSubscribeReasonActivityLayoutBinding((ConstraintLayout) rootView,
          cusTitle, llCancelReasonLayout, rvReasonList, tvContinueToCloseSubscribe,
          tvContinueToUseVip);
    }
    // Example: if the toolbar and container are found but rv_reason_list is not, id equals
    // R.id.rv_reason_list and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
