/*
 * Gives typed fields for six views of the <merge> layout order_success_reward_point_view: two
 * ImageViews, a RelativeLayout and three TextViews. inflate merges the layout's children into the
 * supplied parent and binds against that parent. bind searches the ids in a fixed order and either
 * builds the binding or throws a NullPointerException carrying the first missing id's resource
 * name.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_success_reward_point_view: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class OrderSuccessRewardPointViewBinding implements ViewBinding {
  /**
   * This is the container the layout was merged into; getRoot returns it, and it may hold views
   * that did not come from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPointDoubt;

  @NonNull
  public final ImageView ivVipHighlight;

  /**
   * If the layout gives rl_tip to a view that is not a RelativeLayout, bind throws
   * ClassCastException at the assignment rather than the missing-view exception.
   */
  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final TextView tvPlatformPoint;

  @NonNull
  public final TextView tvPlatformTotalPoint;

  @NonNull
  public final TextView tvPointLabel;

  private OrderSuccessRewardPointViewBinding(@NonNull View rootView,
      @NonNull ImageView ivPointDoubt, @NonNull ImageView ivVipHighlight,
      @NonNull RelativeLayout rlTip, @NonNull TextView tvPlatformPoint,
      @NonNull TextView tvPlatformTotalPoint, @NonNull TextView tvPointLabel) {
    this.rootView = rootView;
    this.ivPointDoubt = ivPointDoubt;
    this.ivVipHighlight = ivVipHighlight;
    this.rlTip = rlTip;
    this.tvPlatformPoint = tvPlatformPoint;
    this.tvPlatformTotalPoint = tvPlatformTotalPoint;
    this.tvPointLabel = tvPointLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSuccessRewardPointViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because merged children need an existing container, and this check
    // stops a null before the inflater sees it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so the merged views become parent's children and parent is then passed
    // to bind as the root.
    inflater.inflate(R.layout.order_success_reward_point_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderSuccessRewardPointViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup. If rl_tip is missing, the two ImageViews are found first, the
    // break leaves id at rl_tip, and the three text views are never searched.
    missingId: {
      id = R.id.iv_point_doubt;
      ImageView ivPointDoubt = ViewBindings.findChildViewById(rootView, id);
      if (ivPointDoubt == null) {
        break missingId;
      }

      id = R.id.iv_vip_highlight;
      ImageView ivVipHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivVipHighlight == null) {
        break missingId;
      }

      id = R.id.rl_tip;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.tv_platform_point;
      TextView tvPlatformPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformPoint == null) {
        break missingId;
      }

      id = R.id.tv_platform_total_point;
      TextView tvPlatformTotalPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformTotalPoint == null) {
        break missingId;
      }

      id = R.id.tv_point_label;
      TextView tvPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPointLabel == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views, so every field of the new
      // binding is set.
      return new OrderSuccessRewardPointViewBinding(rootView, ivPointDoubt, ivVipHighlight, rlTip,
          tvPlatformPoint, tvPlatformTotalPoint, tvPointLabel);
    }
    // Resolves the id to its resource name so the exception names the view instead of printing an
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
