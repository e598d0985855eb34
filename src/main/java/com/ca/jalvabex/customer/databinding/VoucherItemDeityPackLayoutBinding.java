/*
 * Wraps an inflated layout whose root must be a LinearLayout and whose children include a
 * RecyclerView, three TextViews and a plain View. Both inflate overloads end in bind, which finds
 * every child or throws, and only then casts the root. The one-argument form inflates with no
 * parent and never attaches.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for voucher_item_deity_pack_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherItemDeityPackLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDeityPackList;

  @NonNull
  public final TextView tvDeityPackDay;

  @NonNull
  public final TextView tvDeityPackDesc;

  @NonNull
  public final TextView tvDeityPackTitle;

  @NonNull
  public final View vDeityPackLine;

  private VoucherItemDeityPackLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDeityPackList, @NonNull TextView tvDeityPackDay,
      @NonNull TextView tvDeityPackDesc, @NonNull TextView tvDeityPackTitle,
      @NonNull View vDeityPackLine) {
    this.rootView = rootView;
    this.rvDeityPackList = rvDeityPackList;
    this.tvDeityPackDay = tvDeityPackDay;
    this.tvDeityPackDesc = tvDeityPackDesc;
    this.tvDeityPackTitle = tvDeityPackTitle;
    this.vDeityPackLine = vDeityPackLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemDeityPackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing from which to build LayoutParams for the root, so
    // the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemDeityPackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that parent only supplies LayoutParams and the inflater
    // returns the layout's own LinearLayout; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.voucher_item_deity_pack_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemDeityPackLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.rv_deity_pack_list;
      RecyclerView rvDeityPackList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeityPackList == null) {
        break missingId;
      }

      id = R.id.tv_deity_pack_day;
      TextView tvDeityPackDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackDay == null) {
        break missingId;
      }

      id = R.id.tv_deity_pack_desc;
      TextView tvDeityPackDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackDesc == null) {
        break missingId;
      }

      id = R.id.tv_deity_pack_title;
      TextView tvDeityPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackTitle == null) {
        break missingId;
      }

      id = R.id.v_deity_pack_line;
      // Typed as plain View, so any view class with this id is accepted.
      View vDeityPackLine = ViewBindings.findChildViewById(rootView, id);
      if (vDeityPackLine == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every child has been found.
      return new VoucherItemDeityPackLayoutBinding((LinearLayout) rootView, rvDeityPackList,
          tvDeityPackDay, tvDeityPackDesc, tvDeityPackTitle, vDeityPackLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
