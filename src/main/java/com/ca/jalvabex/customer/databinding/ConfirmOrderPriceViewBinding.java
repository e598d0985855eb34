/*
 * Wraps the inflated order-price summary layout and holds typed references to its nine named
 * children: text labels, two LinearLayout containers, two plain divider views and an explain icon.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind resolves
 * each child by id in a fixed order and throws on the first one it cannot find. When every child
 * is present, it returns a holder whose fields are final and typed to match the layout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderPriceViewBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which keeps its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmOrderFavorableInterpretation;

  @NonNull
  public final LinearLayout confirmOrderPriceDiscounts;

  /**
   * Typed as plain View, so only View members such as setVisibility can be used without a cast;
   * the same holds for confirmOrderPriceExpenditureLine.
   */
  @NonNull
  public final View confirmOrderPriceDiscountsLine;

  @NonNull
  public final LinearLayout confirmOrderPriceExpenditure;

  @NonNull
  public final View confirmOrderPriceExpenditureLine;

  @NonNull
  public final ImageView confirmOrderPriceExplain;

  @NonNull
  public final AppCompatTextView confirmOrderTotalPrice;

  @NonNull
  public final AppCompatTextView extraDesc;

  @NonNull
  public final AppCompatTextView totalLabel;

  /**
   * Private, so an instance exists only after bind has found every one of the nine children.
   */
  private ConfirmOrderPriceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmOrderFavorableInterpretation,
      @NonNull LinearLayout confirmOrderPriceDiscounts,
      @NonNull View confirmOrderPriceDiscountsLine,
      @NonNull LinearLayout confirmOrderPriceExpenditure,
      @NonNull View confirmOrderPriceExpenditureLine, @NonNull ImageView confirmOrderPriceExplain,
      @NonNull AppCompatTextView confirmOrderTotalPrice, @NonNull AppCompatTextView extraDesc,
      @NonNull AppCompatTextView totalLabel) {
    this.rootView = rootView;
    this.confirmOrderFavorableInterpretation = confirmOrderFavorableInterpretation;
    this.confirmOrderPriceDiscounts = confirmOrderPriceDiscounts;
    this.confirmOrderPriceDiscountsLine = confirmOrderPriceDiscountsLine;
    this.confirmOrderPriceExpenditure = confirmOrderPriceExpenditure;
    this.confirmOrderPriceExpenditureLine = confirmOrderPriceExpenditureLine;
    this.confirmOrderPriceExplain = confirmOrderPriceExplain;
    this.confirmOrderTotalPrice = confirmOrderTotalPrice;
    this.extraDesc = extraDesc;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderPriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_ attributes stay unapplied until
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; when attachToParent is true the view is added afterwards
    // with addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.confirm_order_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderPriceViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // Any failed lookup breaks to the throw below this block; falling through to the return
    // happens only when all nine lookups find a view.
    missingId: {
      id = R.id.confirm_order_favorable_interpretation;
      AppCompatTextView confirmOrderFavorableInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderFavorableInterpretation == null) {
        break missingId;
      }

      id = R.id.confirm_order_price_discounts;
      // The generic result is cast to LinearLayout on assignment, so a child with this id but
      // another view type throws ClassCastException here instead of reaching the null check.
      LinearLayout confirmOrderPriceDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceDiscounts == null) {
        break missingId;
      }

      id = R.id.confirm_order_price_discounts_line;
      // Declared as View, so any view type with this id is accepted and only its absence stops the
      // binding.
      View confirmOrderPriceDiscountsLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceDiscountsLine == null) {
        break missingId;
      }

      id = R.id.confirm_order_price_expenditure;
      LinearLayout confirmOrderPriceExpenditure = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceExpenditure == null) {
        break missingId;
      }

      id = R.id.confirm_order_price_expenditure_line;
      View confirmOrderPriceExpenditureLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceExpenditureLine == null) {
        break missingId;
      }

      id = R.id.confirm_order_price_explain;
      ImageView confirmOrderPriceExplain = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceExplain == null) {
        break missingId;
      }

      id = R.id.confirm_order_total_price;
      AppCompatTextView confirmOrderTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderTotalPrice == null) {
        break missingId;
      }

      id = R.id.extra_desc;
      AppCompatTextView extraDesc = ViewBindings.findChildViewById(rootView, id);
      if (extraDesc == null) {
        break missingId;
      }

      id = R.id.total_label;
      AppCompatTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the inflated or supplied root is not a
      // ConstraintLayout.
      return new ConfirmOrderPriceViewBinding((ConstraintLayout) rootView,
          confirmOrderFavorableInterpretation, confirmOrderPriceDiscounts,
          confirmOrderPriceDiscountsLine, confirmOrderPriceExpenditure,
          confirmOrderPriceExpenditureLine, confirmOrderPriceExplain, confirmOrderTotalPrice,
          extraDesc, totalLabel);
    }
    // id keeps the last id tried. If every child through confirm_order_total_price is found but
    // extra_desc is not, the message names extra_desc, and total_label is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
