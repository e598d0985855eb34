/*
 * Binds payment_activity_sel_method_v2 to five typed fields: a RecyclerView, two FrameLayouts, a
 * CusToolBar and a TextView. Both inflate overloads end in bind. bind searches the subtree below
 * rootView for each id in turn and constructs the binding only when all five resolve. A failed
 * lookup raises NullPointerException naming the resource, so a layout that drops or renames one of
 * these ids fails at bind time rather than when the field is used later.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Binding of payment_activity_sel_method_v2. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class PaymentActivitySelMethodV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView paymentChooseList;

  @NonNull
  public final FrameLayout paymentSelMethodEmptyView;

  @NonNull
  public final FrameLayout paymentSelMethodErrorView;

  @NonNull
  public final CusToolBar paymentSelToolbar;

  @NonNull
  public final TextView tvErrorTips;

  /**
   * Stores the views exactly as bind found them; no lookup or check happens here.
   */
  private PaymentActivitySelMethodV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView paymentChooseList, @NonNull FrameLayout paymentSelMethodEmptyView,
      @NonNull FrameLayout paymentSelMethodErrorView,
      @NonNull CusToolBar paymentSelToolbar, @NonNull TextView tvErrorTips) {
    this.rootView = rootView;
    this.paymentChooseList = paymentChooseList;
    this.paymentSelMethodEmptyView = paymentSelMethodEmptyView;
    this.paymentSelMethodErrorView = paymentSelMethodErrorView;
    this.paymentSelToolbar = paymentSelToolbar;
    this.tvErrorTips = tvErrorTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PaymentActivitySelMethodV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivitySelMethodV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards gives the same tree as
    // attaching during inflation, while still returning the layout's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.payment_activity_sel_method_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivitySelMethodV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and id is overwritten before each one, so after a break it names
    // the view that was missing.
    missingId: {
      id = R.id.payment_choose_list;
      RecyclerView paymentChooseList = ViewBindings.findChildViewById(rootView, id);
      if (paymentChooseList == null) {
        break missingId;
      }

      id = R.id.payment_sel_method_empty_view;
      FrameLayout paymentSelMethodEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelMethodEmptyView == null) {
        break missingId;
      }

      id = R.id.payment_sel_method_error_view;
      FrameLayout paymentSelMethodErrorView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelMethodErrorView == null) {
        break missingId;
      }

      id = R.id.payment_sel_toolbar;
      CusToolBar paymentSelToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelToolbar == null) {
        break missingId;
      }

      // tv_error_tips is searched from rootView like the other views, so it may sit anywhere below
      // the root, including inside one of the FrameLayouts.
      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      return new PaymentActivitySelMethodV2Binding((ConstraintLayout) rootView, paymentChooseList,
          paymentSelMethodEmptyView, paymentSelMethodErrorView,
          paymentSelToolbar, tvErrorTips);
    }
    // getResourceName gives the qualified name, so for a missing toolbar the message ends in the
    // form package:id/payment_sel_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
