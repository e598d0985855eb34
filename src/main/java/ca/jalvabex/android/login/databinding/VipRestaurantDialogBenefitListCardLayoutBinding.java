/*
 * Inflates the merge layout vip_restaurant_dialog_benefit_list_card_layout into a container the
 * caller supplies. It exposes nine views found under that container: ivPlus, two
 * GlideImageViewCompat images, two LinearLayouts, and left and right title and subtitle text
 * views. inflate adds the layout's children to parent and binds against parent, so the binding's
 * root is the container passed in. bind checks the ids in field order and throws at the first one
 * it cannot find, so a binding is built only when all nine views are present.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout vip_restaurant_dialog_benefit_list_card_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class VipRestaurantDialogBenefitListCardLayoutBinding implements ViewBinding {
  /**
   * The parent from inflate, or whatever view was passed to bind. It is not a view created by this
   * class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final GlideImageViewCompat ivVipRightsTimesLeft;

  @NonNull
  public final GlideImageViewCompat ivVipRightsTimesRight;

  @NonNull
  public final LinearLayout llBenefitLeft;

  @NonNull
  public final LinearLayout llBenefitRight;

  @NonNull
  public final TextView tvLeftBenefitSubTitle;

  @NonNull
  public final TextView tvLeftBenefitTitle;

  @NonNull
  public final TextView tvRightBenefitSubTitle;

  @NonNull
  public final TextView tvRightBenefitTitle;

  /**
   * The constructor is private, so bind is the only path here that creates an instance. This is
   * what guarantees that every public field is non-null.
   */
  private VipRestaurantDialogBenefitListCardLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivPlus, @NonNull GlideImageViewCompat ivVipRightsTimesLeft,
      @NonNull GlideImageViewCompat ivVipRightsTimesRight, @NonNull LinearLayout llBenefitLeft,
      @NonNull LinearLayout llBenefitRight, @NonNull TextView tvLeftBenefitSubTitle,
      @NonNull TextView tvLeftBenefitTitle, @NonNull TextView tvRightBenefitSubTitle,
      @NonNull TextView tvRightBenefitTitle) {
    this.rootView = rootView;
    this.ivPlus = ivPlus;
    this.ivVipRightsTimesLeft = ivVipRightsTimesLeft;
    this.ivVipRightsTimesRight = ivVipRightsTimesRight;
    this.llBenefitLeft = llBenefitLeft;
    this.llBenefitRight = llBenefitRight;
    this.tvLeftBenefitSubTitle = tvLeftBenefitSubTitle;
    this.tvLeftBenefitTitle = tvLeftBenefitTitle;
    this.tvRightBenefitSubTitle = tvRightBenefitSubTitle;
    this.tvRightBenefitTitle = tvRightBenefitTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRestaurantDialogBenefitListCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. The explicit check gives a null parent a clear
    // NullPointerException with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the merged children to parent. Without
    // that, bind(parent) would find none of them and would throw on iv_plus.
    inflater.inflate(R.layout.vip_restaurant_dialog_benefit_list_card_layout, parent);
    // The lookups search everything below parent, not only the children just added by this
    // inflate.
    return bind(parent);
  }

  @NonNull
  public static VipRestaurantDialogBenefitListCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order from iv_plus to tv_right_benefit_title. For example, if
    // ll_benefit_left is missing, the first three lookups succeed, id becomes
    // R.id.ll_benefit_left, and the break skips the remaining five.
    missingId: {
      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_vip_rights_times_left;
      GlideImageViewCompat ivVipRightsTimesLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRightsTimesLeft == null) {
        break missingId;
      }

      id = R.id.iv_vip_rights_times_right;
      GlideImageViewCompat ivVipRightsTimesRight = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRightsTimesRight == null) {
        break missingId;
      }

      id = R.id.ll_benefit_left;
      LinearLayout llBenefitLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBenefitLeft == null) {
        break missingId;
      }

      id = R.id.ll_benefit_right;
      LinearLayout llBenefitRight = ViewBindings.findChildViewById(rootView, id);
      if (llBenefitRight == null) {
        break missingId;
      }

      id = R.id.tv_left_benefit_sub_title;
      TextView tvLeftBenefitSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBenefitSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_benefit_title;
      TextView tvLeftBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBenefitTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_benefit_sub_title;
      TextView tvRightBenefitSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBenefitSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_benefit_title;
      TextView tvRightBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBenefitTitle == null) {
        break missingId;
      }

      return new VipRestaurantDialogBenefitListCardLayoutBinding(rootView, ivPlus,
          ivVipRightsTimesLeft, ivVipRightsTimesRight, llBenefitLeft, llBenefitRight,
          tvLeftBenefitSubTitle, tvLeftBenefitTitle, tvRightBenefitSubTitle, tvRightBenefitTitle);
    }
    // Only a break reaches here, so id always names the view that was not found. getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
