/*
 * Gives typed access to the ConstraintLayout root of vip_manager_records_item_layout and six
 * children: one ImageView and five TextViews. inflate creates the view tree and passes its root to
 * bind, which resolves the children in a fixed order and stops at the first one it cannot find.
 * The finished binding keeps all seven references in final fields, so callers fill or show the
 * views through those fields.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of vip_manager_records_item_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class VipManagerRecordsItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRefundFailIcon;

  @NonNull
  public final TextView tvRecordsDate;

  @NonNull
  public final TextView tvRecordsPrice;

  @NonNull
  public final TextView tvRecordsRefund;

  @NonNull
  public final TextView tvRecordsStatus;

  @NonNull
  public final TextView tvRecordsTitle;

  private VipManagerRecordsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRefundFailIcon, @NonNull TextView tvRecordsDate,
      @NonNull TextView tvRecordsPrice, @NonNull TextView tvRecordsRefund,
      @NonNull TextView tvRecordsStatus, @NonNull TextView tvRecordsTitle) {
    this.rootView = rootView;
    this.ivRefundFailIcon = ivRefundFailIcon;
    this.tvRecordsDate = tvRecordsDate;
    this.tvRecordsPrice = tvRecordsPrice;
    this.tvRecordsRefund = tvRecordsRefund;
    this.tvRecordsStatus = tvRecordsStatus;
    this.tvRecordsTitle = tvRecordsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipManagerRecordsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipManagerRecordsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root; parent only
    // shapes its layout params, and attaching is left to the optional addView below.
    View root = inflater.inflate(R.layout.vip_manager_records_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipManagerRecordsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just searched,
    // skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.iv_refund_fail_icon;
      // The found view is cast to ImageView on assignment; a view with this ID but another class
      // throws ClassCastException instead of reaching the missing-view path.
      ImageView ivRefundFailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRefundFailIcon == null) {
        break missingId;
      }

      id = R.id.tv_records_date;
      TextView tvRecordsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsDate == null) {
        break missingId;
      }

      id = R.id.tv_records_price;
      TextView tvRecordsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsPrice == null) {
        break missingId;
      }

      id = R.id.tv_records_refund;
      TextView tvRecordsRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsRefund == null) {
        break missingId;
      }

      // Trace of a missing view: if tv_records_status is absent, the icon, date, price and refund
      // lookups succeed, id is R.id.tv_records_status at the break, and the exception names it.
      id = R.id.tv_records_status;
      TextView tvRecordsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsStatus == null) {
        break missingId;
      }

      id = R.id.tv_records_title;
      TextView tvRecordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout is detected only after all
      // six children are found.
      return new VipManagerRecordsItemLayoutBinding((ConstraintLayout) rootView, ivRefundFailIcon,
          tvRecordsDate, tvRecordsPrice, tvRecordsRefund, tvRecordsStatus, tvRecordsTitle);
    }
    // getResourceName renders id in package:type/name form, so the message names the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
