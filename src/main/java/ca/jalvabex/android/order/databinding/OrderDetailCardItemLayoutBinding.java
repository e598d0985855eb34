/*
 * Binds one row of an order detail card: label, value, sub-name, copy button, arrow, divider, a
 * barrier and an inner value container, all under a ConstraintLayout root. It is used alone
 * through inflate or bind. The delivery card item binding also calls bind on an included row. bind
 * requires all eight children and casts the root, so the root must be a ConstraintLayout.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderDetailCardItemLayoutBinding implements ViewBinding {
  /**
   * The row's own root, cast in bind; other bindings that include this row hand that included view
   * to bind.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clValueLayout;

  /**
   * A constraint helper treated like any other child: it must exist and carry its id, or bind
   * fails even though nothing draws it.
   */
  public final Barrier contentBottomBarrier;

  public final AppCompatImageView copyBtn;

  public final AppCompatImageView ivArrow;

  public final AppCompatTextView label;

  public final View sectionDividerView;

  public final AppCompatTextView tvSubName;

  public final AppCompatTextView value;

  private OrderDetailCardItemLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout clValueLayout, Barrier contentBottomBarrier,
      AppCompatImageView copyBtn, AppCompatImageView ivArrow,
      AppCompatTextView label, View sectionDividerView,
      AppCompatTextView tvSubName, AppCompatTextView value) {
    this.rootView = rootView;
    this.clValueLayout = clValueLayout;
    this.contentBottomBarrier = contentBottomBarrier;
    this.copyBtn = copyBtn;
    this.ivArrow = ivArrow;
    this.label = label;
    this.sectionDividerView = sectionDividerView;
    this.tvSubName = tvSubName;
    this.value = value;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OrderDetailCardItemLayoutBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached row.
    return inflate(inflater, null, false);
  }

  public static OrderDetailCardItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the row itself; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.order_detail_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, cl_value_layout through value; the first absent id stops the
   * scan, so later missing ids are not reported.
   */
  public static OrderDetailCardItemLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_value_layout;
      ConstraintLayout clValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (clValueLayout == null) {
        break missingId;
      }

      id = R.id.content_bottom_barrier;
      Barrier contentBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomBarrier == null) {
        break missingId;
      }

      id = R.id.copy_btn;
      AppCompatImageView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.section_divider_view;
      View sectionDividerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDividerView == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      AppCompatTextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a wrong root type fails with ClassCastException only
      // if every child id is present.
      return new OrderDetailCardItemLayoutBinding((ConstraintLayout) rootView, clValueLayout,
          contentBottomBarrier, copyBtn, ivArrow, label, sectionDividerView, tvSubName, value);
    }
    // id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
