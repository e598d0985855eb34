/*
 * Gives typed access to the views of a merge layout with a container and seven TextViews for
 * price, dash price, discount tag, title, description, tvCdTime and payable time. A merge layout
 * has no root of its own, so inflate adds its children straight into the given parent and bind
 * then searches that parent. The binding's root is therefore the caller's parent, not a new view.
 * bind looks up eight ids in a fixed order and throws a NullPointerException naming the first one
 * not found.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

/**
 * Binding of the <merge> layout payment_view_sel_pay_vip_head: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class PaymentViewSelPayVipHeadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clVipPriceLayout;

  @NonNull
  public final TextView tvCdTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPayableTime;

  @NonNull
  public final TextView tvVipDashPrice;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvVipPriceDiscountTag;

  @NonNull
  public final TextView tvVipPriceTitle;

  private PaymentViewSelPayVipHeadBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clVipPriceLayout, @NonNull TextView tvCdTime,
      @NonNull TextView tvDesc, @NonNull TextView tvPayableTime, @NonNull TextView tvVipDashPrice,
      @NonNull TextView tvVipPrice, @NonNull TextView tvVipPriceDiscountTag,
      @NonNull TextView tvVipPriceTitle) {
    this.rootView = rootView;
    this.clVipPriceLayout = clVipPriceLayout;
    this.tvCdTime = tvCdTime;
    this.tvDesc = tvDesc;
    this.tvPayableTime = tvPayableTime;
    this.tvVipDashPrice = tvVipDashPrice;
    this.tvVipPrice = tvVipPrice;
    this.tvVipPriceDiscountTag = tvVipPriceDiscountTag;
    this.tvVipPriceTitle = tvVipPriceTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewSelPayVipHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent a merge layout cannot be inflated at all. This check fails early with the
    // message "parent", because the annotation alone does not stop a null passed from Java.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout requires. The view it
    // returns is parent itself, so it is not kept and bind searches parent instead.
    inflater.inflate(R.layout.payment_view_sel_pay_vip_head, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentViewSelPayVipHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id holding the id last tried. The lookups run
    // cl_vip_price_layout first and tv_vip_price_title last, so if cl_vip_price_layout and
    // tv_cd_time are found but tv_desc is not, the message names tv_desc.
    missingId: {
      id = R.id.cl_vip_price_layout;
      // The lookup searches below rootView. After inflate, those are the parent's children, so a
      // view with the same id added to the parent earlier could be found in place of this
      // layout's.
      ConstraintLayout clVipPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (clVipPriceLayout == null) {
        break missingId;
      }

      id = R.id.tv_cd_time;
      TextView tvCdTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCdTime == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_payable_time;
      TextView tvPayableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayableTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_dash_price;
      TextView tvVipDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_price_discount_tag;
      TextView tvVipPriceDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPriceDiscountTag == null) {
        break missingId;
      }

      id = R.id.tv_vip_price_title;
      TextView tvVipPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPriceTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every public field of the binding is
      // non-null.
      return new PaymentViewSelPayVipHeadBinding(rootView, clVipPriceLayout, tvCdTime, tvDesc,
          tvPayableTime, tvVipDashPrice, tvVipPrice, tvVipPriceDiscountTag, tvVipPriceTitle);
    }
    // The message is "Missing required view with ID: " followed by the resource name, which ends
    // in id/ and the missing id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
