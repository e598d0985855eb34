/*
 * Binds the payment_item_transactions layout, whose root is a LinearLayout, to an
 * AppCompatImageView, a LinearLayoutCompat and four text views. Either inflate builds the tree
 * without attaching it, attaches it only on request, and passes the root to bind. bind looks up
 * the six children in order and throws on the first one missing. A finished binding keeps no state
 * beyond its final fields.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

/**
 * Binding of payment_item_transactions. Its root must be a LinearLayout; bind throws unless every
 * view below is found.
 */
public final class PaymentItemTransactionsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout when it calls the constructor, so a layout whose root has
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTransactionExpand;

  @NonNull
  public final LinearLayoutCompat llTradeDetailsLayout;

  @NonNull
  public final TextView tvTransactionExpirationDate;

  @NonNull
  public final TextView tvTransactionName;

  @NonNull
  public final TextView tvTransactionTime;

  @NonNull
  public final TextView tvTransactionValue;

  /**
   * Only bind calls this, and only once all six views are found.
   */
  private PaymentItemTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTransactionExpand,
      @NonNull LinearLayoutCompat llTradeDetailsLayout,
      @NonNull TextView tvTransactionExpirationDate, @NonNull TextView tvTransactionName,
      @NonNull TextView tvTransactionTime, @NonNull TextView tvTransactionValue) {
    this.rootView = rootView;
    this.ivTransactionExpand = ivTransactionExpand;
    this.llTradeDetailsLayout = llTradeDetailsLayout;
    this.tvTransactionExpirationDate = tvTransactionExpirationDate;
    this.tvTransactionName = tvTransactionName;
    this.tvTransactionTime = tvTransactionTime;
    this.tvTransactionValue = tvTransactionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters have no container to resolve against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentItemTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater returns the new root itself rather than parent, while
    // parent still supplies layout parameters. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.payment_item_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentItemTransactionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block gives every failed lookup one shared exit, and id keeps the last id
    // tried. If tv_transaction_name is missing after the first three are found, the message names
    // tv_transaction_name and the two later views are not searched.
    missingId: {
      id = R.id.iv_transaction_expand;
      AppCompatImageView ivTransactionExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionExpand == null) {
        break missingId;
      }

      id = R.id.ll_trade_details_layout;
      LinearLayoutCompat llTradeDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTradeDetailsLayout == null) {
        break missingId;
      }

      id = R.id.tv_transaction_expiration_date;
      TextView tvTransactionExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionExpirationDate == null) {
        break missingId;
      }

      id = R.id.tv_transaction_name;
      TextView tvTransactionName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionName == null) {
        break missingId;
      }

      id = R.id.tv_transaction_time;
      TextView tvTransactionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTime == null) {
        break missingId;
      }

      id = R.id.tv_transaction_value;
      TextView tvTransactionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionValue == null) {
        break missingId;
      }

      return new PaymentItemTransactionsBinding((LinearLayout) rootView, ivTransactionExpand,
          llTradeDetailsLayout, tvTransactionExpirationDate, tvTransactionName, tvTransactionTime,
          tvTransactionValue);
    }
    // Turns the numeric id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
