/*
 * Looks up the six views of member_detail_benefit_item_goods_layout and holds them in final
 * fields. The layout has its own root, so inflate creates a detached tree, optionally adds it to a
 * parent, and hands that root to bind. bind checks each id in field order, casts the root to
 * ConstraintLayout only after all are found, and throws naming the first missing id otherwise.
 * Each call returns a new binding with no shared state.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of member_detail_benefit_item_goods_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class MemberDetailBenefitItemGoodsLayoutBinding implements ViewBinding {
  /**
   * Created by this layout, unlike the merge bindings, so the caller attaches it or lets inflate
   * do so.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivFreeChargeGoodPhoto;

  @NonNull
  public final TextView tvFreeChargeGoodDashPrice;

  @NonNull
  public final TextView tvFreeChargeGoodName;

  @NonNull
  public final TextView tvFreeChargeGoodPrice;

  @NonNull
  public final TextView tvFreeChargeGoodTag;

  @NonNull
  public final TextView tvFreeChargeRestaurantName;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private MemberDetailBenefitItemGoodsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivFreeChargeGoodPhoto,
      @NonNull TextView tvFreeChargeGoodDashPrice, @NonNull TextView tvFreeChargeGoodName,
      @NonNull TextView tvFreeChargeGoodPrice, @NonNull TextView tvFreeChargeGoodTag,
      @NonNull TextView tvFreeChargeRestaurantName) {
    this.rootView = rootView;
    this.ivFreeChargeGoodPhoto = ivFreeChargeGoodPhoto;
    this.tvFreeChargeGoodDashPrice = tvFreeChargeGoodDashPrice;
    this.tvFreeChargeGoodName = tvFreeChargeGoodName;
    this.tvFreeChargeGoodPrice = tvFreeChargeGoodPrice;
    this.tvFreeChargeGoodTag = tvFreeChargeGoodTag;
    this.tvFreeChargeRestaurantName = tvFreeChargeRestaurantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailBenefitItemGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no parent layout params; the caller must add it to a
    // parent before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailBenefitItemGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params that match it, while false keeps
    // the view unattached until the next step.
    View root = inflater.inflate(R.layout.member_detail_benefit_item_goods_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailBenefitItemGoodsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On the first null result, the break leaves id holding that view's id, so only one missing
    // view is ever reported.
    missingId: {
      id = R.id.iv_free_charge_good_photo;
      GlideImageViewCompat ivFreeChargeGoodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeChargeGoodPhoto == null) {
        break missingId;
      }

      id = R.id.tv_free_charge_good_dash_price;
      TextView tvFreeChargeGoodDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChargeGoodDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_free_charge_good_name;
      TextView tvFreeChargeGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChargeGoodName == null) {
        break missingId;
      }

      id = R.id.tv_free_charge_good_price;
      TextView tvFreeChargeGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChargeGoodPrice == null) {
        break missingId;
      }

      id = R.id.tv_free_charge_good_tag;
      TextView tvFreeChargeGoodTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChargeGoodTag == null) {
        break missingId;
      }

      id = R.id.tv_free_charge_restaurant_name;
      TextView tvFreeChargeRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChargeRestaurantName == null) {
        break missingId;
      }

      // The cast runs last, so a root that lacks a view reports the missing id; a root that has
      // every view but is not a ConstraintLayout fails here with a ClassCastException.
      return new MemberDetailBenefitItemGoodsLayoutBinding((ConstraintLayout) rootView,
          ivFreeChargeGoodPhoto, tvFreeChargeGoodDashPrice, tvFreeChargeGoodName,
          tvFreeChargeGoodPrice, tvFreeChargeGoodTag, tvFreeChargeRestaurantName);
    }
    // Example: if the photo and dash-price views are found but tv_free_charge_good_name is absent,
    // id holds R.id.tv_free_charge_good_name and the message ends with its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
