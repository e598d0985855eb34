/*
 * Keeps references to the eight views of a layout with a ConstraintLayout root: a MoneyEditText
 * inside a LinearLayout, four text views and two plain View dividers. The inflate overloads
 * inflate the resource unattached and pass the root to bind. bind resolves each id in a fixed
 * order and either builds the holder or throws, naming the first id it could not find. The private
 * constructor means every instance comes from bind with all fields non-null.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.edittext.MoneyEditText;

public final class DialogRefundTipsInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MoneyEditText etAmountInput;

  @NonNull
  public final LinearLayout llInputAmount;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  @NonNull
  public final AppCompatTextView tvOrderTipDesc;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Typed as a plain View, so a view of any class at this id is accepted.
   */
  @NonNull
  public final View viewBottomDivider;

  @NonNull
  public final View viewDivider;

  /**
   * Reached only from bind once all eight lookups have returned a view.
   */
  private DialogRefundTipsInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MoneyEditText etAmountInput, @NonNull LinearLayout llInputAmount,
      @NonNull AppCompatTextView tvCurrency, @NonNull AppCompatTextView tvDialogTitle,
      @NonNull AppCompatTextView tvOrderTipDesc, @NonNull AppCompatTextView tvSave,
      @NonNull View viewBottomDivider, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.etAmountInput = etAmountInput;
    this.llInputAmount = llInputAmount;
    this.tvCurrency = tvCurrency;
    this.tvDialogTitle = tvDialogTitle;
    this.tvOrderTipDesc = tvOrderTipDesc;
    this.tvSave = tvSave;
    this.viewBottomDivider = viewBottomDivider;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefundTipsInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params until
    // the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundTipsInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned root is the inflated ConstraintLayout, not parent. Attaching
    // happens on the next line and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_refund_tips_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefundTipsInputLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // The lookups rely on an unchecked generic cast. A view of another class at a typed id, such
    // as et_amount_input, throws ClassCastException at that assignment. The two dividers, typed as
    // View, never do.
    missingId: {
      id = R.id.et_amount_input;
      MoneyEditText etAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (etAmountInput == null) {
        break missingId;
      }

      id = R.id.ll_input_amount;
      LinearLayout llInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (llInputAmount == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      AppCompatTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_tip_desc;
      AppCompatTextView tvOrderTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogRefundTipsInputLayoutBinding((ConstraintLayout) rootView, etAmountInput,
          llInputAmount, tvCurrency, tvDialogTitle, tvOrderTipDesc, tvSave, viewBottomDivider,
          viewDivider);
    }
    // For example, a layout missing only view_divider fails at the last lookup, and the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
