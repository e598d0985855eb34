/*
 * Binds payment_activity_sel_pay_v2, exposing nine views, including two fields typed only as View.
 * inflate builds the tree from the layout resource and passes it to bind. bind resolves the nine
 * ids one after another and returns a binding only if none is missing. All fields are final and
 * set once in the private constructor, so a binding refers to the views found at bind time even if
 * the tree changes afterwards.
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
 * Binding of payment_activity_sel_pay_v2. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class PaymentActivitySelPayV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView paymentPayConfirm;

  @NonNull
  public final RecyclerView paymentPayContent;

  /**
   * Declared as View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View paymentPayPos;

  @NonNull
  public final CusToolBar paymentPayToolbar;

  @NonNull
  public final FrameLayout paymentSelPayEmptyView;

  @NonNull
  public final FrameLayout paymentSelPayErrorView;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvErrorTips;

  /**
   * Also typed as plain View; bind accepts whatever view carries view_bottom_tips.
   */
  @NonNull
  public final View viewBottomTips;

  /**
   * The parameter order matches the order in which bind looks the views up, which is alphabetical
   * by id.
   */
  private PaymentActivitySelPayV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView paymentPayConfirm, @NonNull RecyclerView paymentPayContent,
      @NonNull View paymentPayPos, @NonNull CusToolBar paymentPayToolbar,
      @NonNull FrameLayout paymentSelPayEmptyView, @NonNull FrameLayout paymentSelPayErrorView,
      @NonNull TextView tvBottomTips, @NonNull TextView tvErrorTips,
      @NonNull View viewBottomTips) {
    this.rootView = rootView;
    this.paymentPayConfirm = paymentPayConfirm;
    this.paymentPayContent = paymentPayContent;
    this.paymentPayPos = paymentPayPos;
    this.paymentPayToolbar = paymentPayToolbar;
    this.paymentSelPayEmptyView = paymentSelPayEmptyView;
    this.paymentSelPayErrorView = paymentSelPayErrorView;
    this.tvBottomTips = tvBottomTips;
    this.tvErrorTips = tvErrorTips;
    this.viewBottomTips = viewBottomTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentActivitySelPayV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivitySelPayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's top view; with true, inflate would return
    // the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.payment_activity_sel_pay_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivitySelPayV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each missing id stops the search at its position. For example, a missing tv_bottom_tips, the
    // seventh lookup, means six views were found and two were never searched for.
    missingId: {
      id = R.id.payment_pay_confirm;
      // The generic return type is inferred from the variable, so a view with this id but of
      // another class fails here with ClassCastException rather than returning null.
      TextView paymentPayConfirm = ViewBindings.findChildViewById(rootView, id);
      if (paymentPayConfirm == null) {
        break missingId;
      }

      id = R.id.payment_pay_content;
      RecyclerView paymentPayContent = ViewBindings.findChildViewById(rootView, id);
      if (paymentPayContent == null) {
        break missingId;
      }

      id = R.id.payment_pay_pos;
      View paymentPayPos = ViewBindings.findChildViewById(rootView, id);
      if (paymentPayPos == null) {
        break missingId;
      }

      id = R.id.payment_pay_toolbar;
      CusToolBar paymentPayToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentPayToolbar == null) {
        break missingId;
      }

      id = R.id.payment_sel_pay_empty_view;
      FrameLayout paymentSelPayEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelPayEmptyView == null) {
        break missingId;
      }

      id = R.id.payment_sel_pay_error_view;
      FrameLayout paymentSelPayErrorView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelPayErrorView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.view_bottom_tips;
      View viewBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomTips == null) {
        break missingId;
      }

      // The root is cast last, and only after all nine children are found.
      return new PaymentActivitySelPayV2Binding((ConstraintLayout) rootView, paymentPayConfirm,
          paymentPayContent, paymentPayPos, paymentPayToolbar, paymentSelPayEmptyView,
          paymentSelPayErrorView, tvBottomTips, tvErrorTips, viewBottomTips);
    }
    // id is the last value assigned before the break, for example R.id.tv_bottom_tips in the case
    // above, and its resource name is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
