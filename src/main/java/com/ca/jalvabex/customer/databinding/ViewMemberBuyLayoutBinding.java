/*
 * Inflates view_member_buy_layout, or wraps a view already inflated from it, and keeps its
 * LinearLayout root plus six children: a ConstraintLayout, a LinearLayout, a plain View and three
 * TextViews. Every inflate path ends in bind. bind finds the children by id under the root in
 * declaration order and builds the binding only once all six are found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for view_member_buy_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class ViewMemberBuyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBuyBtn;

  @NonNull
  public final LinearLayout llBuyPrime;

  /**
   * Declared as View, so bind accepts any view class found under member_buy_view.
   */
  @NonNull
  public final View memberBuyView;

  @NonNull
  public final TextView tvBuyPop;

  @NonNull
  public final TextView tvBuyPrimeReductionAmount;

  @NonNull
  public final TextView tvBuyPrimeTitle;

  private ViewMemberBuyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBuyBtn, @NonNull LinearLayout llBuyPrime,
      @NonNull View memberBuyView, @NonNull TextView tvBuyPop,
      @NonNull TextView tvBuyPrimeReductionAmount, @NonNull TextView tvBuyPrimeTitle) {
    this.rootView = rootView;
    this.clBuyBtn = clBuyBtn;
    this.llBuyPrime = llBuyPrime;
    this.memberBuyView = memberBuyView;
    this.tvBuyPop = tvBuyPop;
    this.tvBuyPrimeReductionAmount = tvBuyPrimeReductionAmount;
    this.tvBuyPrimeTitle = tvBuyPrimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMemberBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMemberBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false, so a given parent only supplies layout params. The addView
    // below does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.view_member_buy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMemberBuyLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cl_buy_btn;
      // The generic lookup is cast by this assignment, so a view under cl_buy_btn that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      ConstraintLayout clBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBuyBtn == null) {
        break missingId;
      }

      id = R.id.ll_buy_prime;
      LinearLayout llBuyPrime = ViewBindings.findChildViewById(rootView, id);
      if (llBuyPrime == null) {
        break missingId;
      }

      id = R.id.member_buy_view;
      View memberBuyView = ViewBindings.findChildViewById(rootView, id);
      if (memberBuyView == null) {
        break missingId;
      }

      id = R.id.tv_buy_pop;
      TextView tvBuyPop = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPop == null) {
        break missingId;
      }

      id = R.id.tv_buy_prime_reduction_amount;
      TextView tvBuyPrimeReductionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrimeReductionAmount == null) {
        break missingId;
      }

      id = R.id.tv_buy_prime_title;
      TextView tvBuyPrimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrimeTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup, so a root of another class
      // throws ClassCastException rather than the missing-view exception.
      return new ViewMemberBuyLayoutBinding((LinearLayout) rootView, clBuyBtn, llBuyPrime,
          memberBuyView, tvBuyPop, tvBuyPrimeReductionAmount, tvBuyPrimeTitle);
    }
    // Example: if cl_buy_btn is missing, the first lookup fails, the other five are skipped and
    // the message names cl_buy_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
