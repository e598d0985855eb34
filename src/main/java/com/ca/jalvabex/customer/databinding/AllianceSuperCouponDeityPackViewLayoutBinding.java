/*
 * Binds alliance_super_coupon_deity_pack_view_layout, a merge layout whose RecyclerView and two
 * TextViews become children of a host ViewGroup. inflate requires that host, inflates into it and
 * hands it to bind. bind resolves the three views by id and constructs the binding only if all
 * three exist.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for alliance_super_coupon_deity_pack_view_layout (SuperCouponDeityPackView), a merge
 * layout inflated into its host: the host is the root.
 */
public final class AllianceSuperCouponDeityPackViewLayoutBinding implements ViewBinding {
  /**
   * This is the host passed in, not a view created by the layout. getRoot therefore returns the
   * caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvDeityPackList;

  @NonNull
  public final TextView tvDeityPackExpirationDate;

  @NonNull
  public final TextView tvDeityPackTitle;

  private AllianceSuperCouponDeityPackViewLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView rvDeityPackList, @NonNull TextView tvDeityPackExpirationDate,
      @NonNull TextView tvDeityPackTitle) {
    this.rootView = rootView;
    this.rvDeityPackList = rvDeityPackList;
    this.tvDeityPackExpirationDate = tvDeityPackExpirationDate;
    this.tvDeityPackTitle = tvDeityPackTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no parentless overload, because merge content has nothing to sit in without a host.
   */
  @NonNull
  public static AllianceSuperCouponDeityPackViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null host up front with a NullPointerException named "parent", before
    // LayoutInflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the three views are added to it immediately,
    // after whatever children it already held.
    inflater.inflate(R.layout.alliance_super_coupon_deity_pack_view_layout, parent);
    // Passing parent, not a single inflated view, means the lookups scan every child of parent.
    return bind(parent);
  }

  @NonNull
  public static AllianceSuperCouponDeityPackViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Order here matters only for reporting. With rv_deity_pack_list and tv_deity_pack_title
      // both absent, just rv_deity_pack_list is named.
      id = R.id.rv_deity_pack_list;
      RecyclerView rvDeityPackList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeityPackList == null) {
        break missingId;
      }

      id = R.id.tv_deity_pack_expiration_date;
      TextView tvDeityPackExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackExpirationDate == null) {
        break missingId;
      }

      id = R.id.tv_deity_pack_title;
      TextView tvDeityPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackTitle == null) {
        break missingId;
      }

      // No cast is applied to rootView, unlike single-root bindings, so any host class is
      // accepted.
      return new AllianceSuperCouponDeityPackViewLayoutBinding(rootView, rvDeityPackList,
          tvDeityPackExpirationDate, tvDeityPackTitle);
    }
    // Builds the message from the id left by the failed lookup, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
