/*
 * Binds thirteen views of a merged VIP level card layout beneath a caller's parent group: text
 * views, image views, a linear layout and a plain view. inflate attaches the layout's children to
 * that parent and then runs bind on the parent, which looks up each id in the same order the
 * fields are declared. The private constructor receives only views that passed their null checks,
 * so a returned binding has every field set; a missing view instead ends in an exception naming
 * its id. The fields are final, so a binding never changes which views it points at.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout vip_detail_level_card_layout: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class VipDetailLevelCardLayoutBinding implements ViewBinding {
  /**
   * Holds the parent that was passed in, which may contain views besides the thirteen bound here.
   */
  @NonNull
  private final View rootView;

  /**
   * The view with id fl_task_title must be a TextView; a view of any other class fails with a
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView flTaskTitle;

  @NonNull
  public final ImageView ivRenewalFailure;

  @NonNull
  public final ImageView ivTaskInfo;

  @NonNull
  public final ImageView ivVipLevelLogo;

  @NonNull
  public final LinearLayout llVipTaskTips;

  @NonNull
  public final TextView tvNeverOpenSubTitle;

  @NonNull
  public final TextView tvSubTips;

  @NonNull
  public final TextView tvTaskTips;

  @NonNull
  public final TextView tvVipManagerPage;

  @NonNull
  public final TextView tvVipSubTitle;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final TextView tvVipUnlockTitle;

  /**
   * Typed as a plain View, so a view of any class with id v_vip_level_line satisfies it.
   */
  @NonNull
  public final View vVipLevelLine;

  /**
   * The argument order follows the order of the lookups in bind. Swapping two arguments of the
   * same type, such as two TextViews, would compile but wire fields to the wrong views.
   */
  private VipDetailLevelCardLayoutBinding(@NonNull View rootView, @NonNull TextView flTaskTitle,
      @NonNull ImageView ivRenewalFailure, @NonNull ImageView ivTaskInfo,
      @NonNull ImageView ivVipLevelLogo, @NonNull LinearLayout llVipTaskTips,
      @NonNull TextView tvNeverOpenSubTitle, @NonNull TextView tvSubTips,
      @NonNull TextView tvTaskTips, @NonNull TextView tvVipManagerPage,
      @NonNull TextView tvVipSubTitle, @NonNull TextView tvVipTitle,
      @NonNull TextView tvVipUnlockTitle, @NonNull View vVipLevelLine) {
    this.rootView = rootView;
    this.flTaskTitle = flTaskTitle;
    this.ivRenewalFailure = ivRenewalFailure;
    this.ivTaskInfo = ivTaskInfo;
    this.ivVipLevelLogo = ivVipLevelLogo;
    this.llVipTaskTips = llVipTaskTips;
    this.tvNeverOpenSubTitle = tvNeverOpenSubTitle;
    this.tvSubTips = tvSubTips;
    this.tvTaskTips = tvTaskTips;
    this.tvVipManagerPage = tvVipManagerPage;
    this.tvVipSubTitle = tvVipSubTitle;
    this.tvVipTitle = tvVipTitle;
    this.tvVipUnlockTitle = tvVipUnlockTitle;
    this.vVipLevelLine = vVipLevelLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDetailLevelCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runs before inflation, so a null parent is reported by name instead of failing inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating a second time into the same parent adds another set of views with the same ids,
    // and bind would then return the first set it finds, not the new one.
    inflater.inflate(R.layout.vip_detail_level_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VipDetailLevelCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The thirteen lookups run in sequence. For example, with tv_task_tips missing, seven succeed,
    // the eighth breaks out, and the remaining five are not searched.
    missingId: {
      id = R.id.fl_task_title;
      TextView flTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTaskTitle == null) {
        break missingId;
      }

      id = R.id.iv_renewal_failure;
      ImageView ivRenewalFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewalFailure == null) {
        break missingId;
      }

      id = R.id.iv_task_info;
      ImageView ivTaskInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskInfo == null) {
        break missingId;
      }

      id = R.id.iv_vip_level_logo;
      ImageView ivVipLevelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevelLogo == null) {
        break missingId;
      }

      id = R.id.ll_vip_task_tips;
      LinearLayout llVipTaskTips = ViewBindings.findChildViewById(rootView, id);
      if (llVipTaskTips == null) {
        break missingId;
      }

      id = R.id.tv_never_open_sub_title;
      TextView tvNeverOpenSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNeverOpenSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_tips;
      TextView tvSubTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTips == null) {
        break missingId;
      }

      id = R.id.tv_task_tips;
      TextView tvTaskTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_manager_page;
      TextView tvVipManagerPage = ViewBindings.findChildViewById(rootView, id);
      if (tvVipManagerPage == null) {
        break missingId;
      }

      id = R.id.tv_vip_sub_title;
      TextView tvVipSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_unlock_title;
      TextView tvVipUnlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUnlockTitle == null) {
        break missingId;
      }

      // A plain View is requested here, so this lookup can fail only on a missing id, never on a
      // type mismatch.
      id = R.id.v_vip_level_line;
      View vVipLevelLine = ViewBindings.findChildViewById(rootView, id);
      if (vVipLevelLine == null) {
        break missingId;
      }

      return new VipDetailLevelCardLayoutBinding(rootView, flTaskTitle, ivRenewalFailure,
          ivTaskInfo, ivVipLevelLogo, llVipTaskTips, tvNeverOpenSubTitle, tvSubTips, tvTaskTips,
          tvVipManagerPage, tvVipSubTitle, tvVipTitle, tvVipUnlockTitle, vVipLevelLine);
    }
    // Reached only by a break, so id names the single view that stopped the chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
