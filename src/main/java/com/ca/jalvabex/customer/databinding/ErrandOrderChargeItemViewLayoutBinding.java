/*
 * Gives typed access to the three views inside errand_order_charge_item_view_layout, whose root is
 * a ConstraintLayout the layout creates itself. The inflate overloads build that root, add it to a
 * parent only when asked, and pass it to bind. bind finds iv_question, tv_charge_amount and
 * tv_charge_title in that order and throws on the first that is absent.
 */
package com.ca.jalvabex.customer.databinding;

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

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for errand_order_charge_item_view_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ErrandOrderChargeItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final TextView tvChargeAmount;

  @NonNull
  public final TextView tvChargeTitle;

  private ErrandOrderChargeItemViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQuestion, @NonNull TextView tvChargeAmount,
      @NonNull TextView tvChargeTitle) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.tvChargeAmount = tvChargeAmount;
    this.tvChargeTitle = tvChargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrandOrderChargeItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given LayoutParams from a container;
    // whoever adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrandOrderChargeItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.errand_order_charge_item_view_layout, parent, false);
    // When attachToParent is true, the root is added as parent's last child after inflation, so
    // parent must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrandOrderChargeItemViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.tv_charge_amount;
      TextView tvChargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeAmount == null) {
        break missingId;
      }

      id = R.id.tv_charge_title;
      TextView tvChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. The cast runs after the three lookups and throws a
      // ClassCastException for any other root type.
      return new ErrandOrderChargeItemViewLayoutBinding((ConstraintLayout) rootView, ivQuestion,
          tvChargeAmount, tvChargeTitle);
    }
    // id still holds whichever of the three ids broke the block. For example, it is
    // R.id.tv_charge_amount when the image is found but the amount text is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
