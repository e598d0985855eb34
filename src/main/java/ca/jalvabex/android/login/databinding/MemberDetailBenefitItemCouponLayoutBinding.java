/*
 * Binds the <merge> layout member_detail_benefit_item_coupon_layout, so its six views are added
 * straight into the parent given to inflate. inflate attaches them and runs bind on that parent,
 * which becomes the binding's root. bind searches the ids in field order and builds the binding
 * only when all six resolve; otherwise it throws naming the first missing one. Nothing is kept
 * apart from the final fields.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitCouponSlidingView;

/**
 * Binding of the <merge> layout member_detail_benefit_item_coupon_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class MemberDetailBenefitItemCouponLayoutBinding implements ViewBinding {
  /**
   * The caller's parent or the view passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvBenefitCouponIndex;

  @NonNull
  public final TextView tvBenefitCouponRight;

  @NonNull
  public final TextView tvBenefitCouponTitle;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final MemberDetailBenefitCouponSlidingView viewBenefitCouponList;

  private MemberDetailBenefitItemCouponLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvArrow, @NonNull TextView tvBenefitCouponIndex,
      @NonNull TextView tvBenefitCouponRight, @NonNull TextView tvBenefitCouponTitle,
      @NonNull TextView tvCouponDesc,
      @NonNull MemberDetailBenefitCouponSlidingView viewBenefitCouponList) {
    this.rootView = rootView;
    this.tvArrow = tvArrow;
    this.tvBenefitCouponIndex = tvBenefitCouponIndex;
    this.tvBenefitCouponRight = tvBenefitCouponRight;
    this.tvBenefitCouponTitle = tvBenefitCouponTitle;
    this.tvCouponDesc = tvCouponDesc;
    this.viewBenefitCouponList = viewBenefitCouponList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailBenefitItemCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the merged children would have nowhere to go, so this throws at once with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches whenever the root is non-null, which is always the case here after
    // the check above.
    inflater.inflate(R.layout.member_detail_benefit_item_coupon_layout, parent);
    // parent is the root to search, so views it held before this call are searched along with the
    // new ones.
    return bind(parent);
  }

  @NonNull
  public static MemberDetailBenefitItemCouponLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records id before searching, so after a break id names exactly the view that was
    // absent.
    missingId: {
      id = R.id.tv_arrow;
      TextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_benefit_coupon_index;
      TextView tvBenefitCouponIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitCouponIndex == null) {
        break missingId;
      }

      id = R.id.tv_benefit_coupon_right;
      TextView tvBenefitCouponRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitCouponRight == null) {
        break missingId;
      }

      id = R.id.tv_benefit_coupon_title;
      TextView tvBenefitCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      // The last lookup: reaching the return below proves every earlier view was found.
      id = R.id.view_benefit_coupon_list;
      MemberDetailBenefitCouponSlidingView viewBenefitCouponList =
          ViewBindings.findChildViewById(rootView, id);
      if (viewBenefitCouponList == null) {
        break missingId;
      }

      // Unlike a layout with its own root, no cast is needed; rootView is kept as a plain View.
      return new MemberDetailBenefitItemCouponLayoutBinding(rootView, tvArrow, tvBenefitCouponIndex,
          tvBenefitCouponRight, tvBenefitCouponTitle, tvCouponDesc, viewBenefitCouponList);
    }
    // Example: if tv_arrow and tv_benefit_coupon_index exist but tv_benefit_coupon_right does not,
    // id is R.id.tv_benefit_coupon_right and the exception names it; tv_coupon_desc is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
