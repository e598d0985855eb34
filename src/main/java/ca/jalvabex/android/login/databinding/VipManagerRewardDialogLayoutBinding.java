/*
 * Gives typed access to the LinearLayout root of vip_manager_reward_dialog_layout and five
 * children: an ImageView, a VipDaysRewardView, a LinearLayout and two TextViews. Both inflate
 * overloads end in bind, which finds each child by ID in a fixed order and constructs the binding
 * only when all five exist. A missing child makes bind throw with that child's resource name, so a
 * caller never receives a partly bound instance.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import com.ca.jalvabex.android.vip.manager.widgets.VipDaysRewardView;

/**
 * Binding of vip_manager_reward_dialog_layout (the retention reward dialog); bind throws unless every view below is found.
 */
public final class VipManagerRewardDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the custom VipDaysRewardView, so callers can call its methods without casting.
   */
  @NonNull
  public final VipDaysRewardView vDaysReward;

  /**
   * Held as a LinearLayout container, into which callers can add child views.
   */
  @NonNull
  public final LinearLayout llCouponList;

  @NonNull
  public final TextView tvReceiveAward;

  @NonNull
  public final TextView tvCloseSubscribe;

  private VipManagerRewardDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull VipDaysRewardView vDaysReward,
      @NonNull LinearLayout llCouponList,
      @NonNull TextView tvReceiveAward,
      @NonNull TextView tvCloseSubscribe) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vDaysReward = vDaysReward;
    this.llCouponList = llCouponList;
    this.tvReceiveAward = tvReceiveAward;
    this.tvCloseSubscribe = tvCloseSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipManagerRewardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipManagerRewardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only supplies layout params, and the addView below
    // attaches only when asked to.
    View root = inflater.inflate(R.layout.vip_manager_reward_dialog_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with attachToParent true and parent null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipManagerRewardDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a break exits this block it names the first
    // view that was not found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.v_days_reward;
      // Assignment casts the found view to VipDaysRewardView; a view with this ID of another class
      // throws ClassCastException instead of the missing-view error.
      VipDaysRewardView vDaysReward = ViewBindings.findChildViewById(rootView, id);
      if (vDaysReward == null) {
        break missingId;
      }

      id = R.id.ll_coupon_list;
      LinearLayout llCouponList = ViewBindings.findChildViewById(rootView, id);
      if (llCouponList == null) {
        break missingId;
      }

      id = R.id.tv_receive_award;
      TextView tvReceiveAward = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAward == null) {
        break missingId;
      }

      // Trace: when tv_close_subscribe is the only absent view, four lookups succeed, id is
      // R.id.tv_close_subscribe at the break, and the message names it.
      id = R.id.tv_close_subscribe;
      TextView tvCloseSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseSubscribe == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a root that is not a LinearLayout is
      // detected only once every child has been found.
      return new VipManagerRewardDialogLayoutBinding((LinearLayout) rootView, ivClose, vDaysReward, llCouponList, tvReceiveAward, tvCloseSubscribe);
    }
    // getResourceName yields package:type/name, so the exception text shows the missing view's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
