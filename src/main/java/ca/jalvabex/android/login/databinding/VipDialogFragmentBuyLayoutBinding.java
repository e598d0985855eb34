/*
 * Holds typed references to the eight views of vip_dialog_fragment_buy_layout. A caller gets an
 * instance in one of two ways: inflate builds the tree and hands its root to bind, or the caller
 * runs bind on a tree inflated elsewhere. Both paths end in the private constructor, which only
 * stores what bind found. The fields are final, so a binding stays tied to the one tree it was
 * made from.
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
import com.ca.jalvabex.android.vip.detail.view.widgets.VipBuyDialogCouponCardView;
import com.ca.jalvabex.android.vip.restaurant.view.widget.VipCreateOrderView;

/**
 * Binding of vip_dialog_fragment_buy_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class VipDialogFragmentBuyLayoutBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, stored under its cast type, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final VipCreateOrderView createOrderView;

  /**
   * It is declared as a plain View, so bind accepts any view class carrying this ID, and callers
   * must cast it to reach anything more specific.
   */
  @NonNull
  public final View payMethodCardView;

  @NonNull
  public final VipBuyDialogCouponCardView selectCouponView;

  @NonNull
  public final TextView tvVipRenewalInstructions;

  @NonNull
  public final TextView tvVipRuleDesc;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final View vipRightsDoubleCardView;

  private VipDialogFragmentBuyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull VipCreateOrderView createOrderView,
      @NonNull View payMethodCardView, @NonNull VipBuyDialogCouponCardView selectCouponView,
      @NonNull TextView tvVipRenewalInstructions, @NonNull TextView tvVipRuleDesc,
      @NonNull TextView tvVipTitle, @NonNull View vipRightsDoubleCardView) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.createOrderView = createOrderView;
    this.payMethodCardView = payMethodCardView;
    this.selectCouponView = selectCouponView;
    this.tvVipRenewalInstructions = tvVipRenewalInstructions;
    this.tvVipRuleDesc = tvVipRuleDesc;
    this.tvVipTitle = tvVipTitle;
    this.vipRightsDoubleCardView = vipRightsDoubleCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDialogFragmentBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent form: the root gets no layout params from a container, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipDialogFragmentBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params and the return value
    // is the layout's own root rather than the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.vip_dialog_fragment_buy_layout, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent reaches addView and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipDialogFragmentBuyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID looked up most recently. A break therefore leaves it naming the first
    // absent view, and the IDs after it are never checked.
    missingId: {
      id = R.id.cl_container;
      // The generic result is cast to the declared type at assignment. A view of the wrong class
      // under this ID throws ClassCastException instead of breaking out of the block.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.create_order_view;
      VipCreateOrderView createOrderView = ViewBindings.findChildViewById(rootView, id);
      if (createOrderView == null) {
        break missingId;
      }

      id = R.id.pay_method_card_view;
      View payMethodCardView = ViewBindings.findChildViewById(rootView, id);
      if (payMethodCardView == null) {
        break missingId;
      }

      id = R.id.select_coupon_view;
      VipBuyDialogCouponCardView selectCouponView = ViewBindings.findChildViewById(rootView, id);
      if (selectCouponView == null) {
        break missingId;
      }

      id = R.id.tv_vip_renewal_instructions;
      TextView tvVipRenewalInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRenewalInstructions == null) {
        break missingId;
      }

      id = R.id.tv_vip_rule_desc;
      TextView tvVipRuleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRuleDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.vip_rights_double_card_view;
      View vipRightsDoubleCardView = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsDoubleCardView == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed. A tree that has every ID but whose
      // root is not a ConstraintLayout fails here with ClassCastException.
      return new VipDialogFragmentBuyLayoutBinding((ConstraintLayout) rootView, clContainer,
          createOrderView, payMethodCardView, selectCouponView, tvVipRenewalInstructions,
          tvVipRuleDesc, tvVipTitle, vipRightsDoubleCardView);
    }
    // Example: if the first six lookups succeed but tv_vip_title is absent, id still equals
    // R.id.tv_vip_title, and the message ends with that entry's full resource name as returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
