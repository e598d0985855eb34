/*
 * Collects nine views of the <merge> layout order_success_reward_platform_point_view into final
 * fields, among them a StreamerView, an AppCompatTextView from the common widgets package and
 * several plain TextViews. inflate merges the children into a required parent and binds against
 * that parent, so getRoot returns the caller's container rather than a view from the layout. bind
 * checks the ids one after another and throws, naming the first id that is missing; no binding
 * exists until all nine are found.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.StreamerView;

/**
 * Binding of the <merge> layout order_success_reward_platform_point_view: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderSuccessRewardPlatformPointViewBinding implements ViewBinding {
  /**
   * This is the container the layout was merged into, so its other children, if any, are not
   * covered by the fields below.
   */
  @NonNull
  private final View rootView;

  /**
   * StreamerView is a project widget; the view carrying btn_streamer must be assignable to it, or
   * bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final StreamerView btnStreamer;

  @NonNull
  public final ImageView ivPointDoubt;

  @NonNull
  public final ImageView ivVipHighlight;

  @NonNull
  public final LinearLayout llVipPrompt;

  /**
   * AppCompatTextView here is the class imported from com.jalvabex.ca.common.widgets.basic, not
   * the AndroidX class with the same simple name, so the tv_get view must be of that type.
   */
  @NonNull
  public final AppCompatTextView tvGet;

  @NonNull
  public final TextView tvPlatformPoint;

  @NonNull
  public final TextView tvPlatformTotalPoint;

  @NonNull
  public final TextView tvPointLabel;

  @NonNull
  public final TextView tvVipCount;

  private OrderSuccessRewardPlatformPointViewBinding(@NonNull View rootView,
      @NonNull StreamerView btnStreamer, @NonNull ImageView ivPointDoubt,
      @NonNull ImageView ivVipHighlight, @NonNull LinearLayout llVipPrompt,
      @NonNull AppCompatTextView tvGet, @NonNull TextView tvPlatformPoint,
      @NonNull TextView tvPlatformTotalPoint, @NonNull TextView tvPointLabel,
      @NonNull TextView tvVipCount) {
    this.rootView = rootView;
    this.btnStreamer = btnStreamer;
    this.ivPointDoubt = ivPointDoubt;
    this.ivVipHighlight = ivVipHighlight;
    this.llVipPrompt = llVipPrompt;
    this.tvGet = tvGet;
    this.tvPlatformPoint = tvPlatformPoint;
    this.tvPlatformTotalPoint = tvPlatformTotalPoint;
    this.tvPointLabel = tvPointLabel;
    this.tvVipCount = tvVipCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSuccessRewardPlatformPointViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A <merge> layout has no root of its own and needs a parent to merge into, so a null parent
    // is rejected here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // parent may already hold other children; bind searches them as well and takes the first view
    // in child order that has each id.
    inflater.inflate(R.layout.order_success_reward_platform_point_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderSuccessRewardPlatformPointViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine lookups in a row share the id variable, and whichever returns null first leaves its id
    // for the message. If iv_vip_highlight and tv_vip_count are both missing, the message names
    // iv_vip_highlight, the third checked, and tv_vip_count is never searched.
    missingId: {
      id = R.id.btn_streamer;
      StreamerView btnStreamer = ViewBindings.findChildViewById(rootView, id);
      if (btnStreamer == null) {
        break missingId;
      }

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

      id = R.id.ll_vip_prompt;
      LinearLayout llVipPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llVipPrompt == null) {
        break missingId;
      }

      id = R.id.tv_get;
      AppCompatTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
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

      id = R.id.tv_vip_count;
      TextView tvVipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCount == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; rootView is passed without a cast, because
      // the root of a merged layout can be any container.
      return new OrderSuccessRewardPlatformPointViewBinding(rootView, btnStreamer, ivPointDoubt,
          ivVipHighlight, llVipPrompt, tvGet, tvPlatformPoint, tvPlatformTotalPoint, tvPointLabel,
          tvVipCount);
    }
    // Converts the failing id to its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
