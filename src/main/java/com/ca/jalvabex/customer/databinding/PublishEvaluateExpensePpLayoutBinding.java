/*
 * Binds publish_evaluate_expense_pp_layout, whose LinearLayout root holds an EditText and a
 * TextView that bind finds by id. Callers either inflate the layout, optionally adding it to a
 * parent, or call bind on a tree they already have. Both paths produce a binding only when both
 * children exist.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for publish_evaluate_expense_pp_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class PublishEvaluateExpensePpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so a view with this id that is not an EditText makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final EditText etExpensePpPrice;

  @NonNull
  public final TextView tvExpensePpTitle;

  private PublishEvaluateExpensePpLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etExpensePpPrice, @NonNull TextView tvExpensePpTitle) {
    this.rootView = rootView;
    this.etExpensePpPrice = etExpensePpPrice;
    this.tvExpensePpTitle = tvExpensePpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishEvaluateExpensePpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishEvaluateExpensePpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. A parent, if any, only supplies
    // its layout parameters.
    View root = inflater.inflate(R.layout.publish_evaluate_expense_pp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishEvaluateExpensePpLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.et_expense_pp_price;
      EditText etExpensePpPrice = ViewBindings.findChildViewById(rootView, id);
      if (etExpensePpPrice == null) {
        break missingId;
      }

      // Tried only after et_expense_pp_price was found. With both missing, the message names
      // et_expense_pp_price.
      id = R.id.tv_expense_pp_title;
      TextView tvExpensePpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpensePpTitle == null) {
        break missingId;
      }

      return new PublishEvaluateExpensePpLayoutBinding((LinearLayout) rootView, etExpensePpPrice,
          tvExpensePpTitle);
    }
    // Only reached through a break, so id holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
